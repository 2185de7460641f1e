/*
 * Builds the community mine page as a Tangram layout inside a RecyclerView, loaded from the
 * bundled iCommunityMinePage.json asset when no JSON is passed. initTangram creates the engine
 * once, then registers a card loader, a click handler and an error handler, binds the engine to
 * the list and sets the data. onResume calls refresh on the engine once it exists, so cells rebind
 * each time the fragment resumes. Cell taps check login and certification first. They then act on
 * the onClick value by its prefix: event URIs, servPoolId strings, or http links.
 */
package com.briverex.hrb.icommunity.fragment;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.libra.Utils;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.support.InternalErrorSupport;
import com.tmall.wireless.tangram.support.async.AsyncLoader;
import com.tmall.wireless.tangram.support.async.AsyncPageLoader;
import com.tmall.wireless.tangram.support.async.CardLoadSupport;
import com.briverex.hrb.ecity.MyApplication;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.databinding.FragmentCommunityMineTangramBinding;
import com.briverex.hrb.ecity.home.fragment.BaseFragment;
import com.briverex.hrb.ecity.tangram.support.SampleClickSupport;
import com.briverex.hrb.ecity.tangram.support.SampleErrorSupport;
import com.briverex.hrb.ecity.utils.Go;
import com.briverex.hrb.ecity.utils.L;
import com.briverex.hrb.ecity.utils.MyUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 社区我的
 */
public class CMineTangramFragment extends BaseFragment<FragmentCommunityMineTangramBinding> {
    private TangramEngine engine;
    private RecyclerView recyclerView;
    private int scrollY = 0;
    private String tabId;


    /**
     * The no-argument constructor leaves tabId null.
     */
    public CMineTangramFragment() {
    }

    public CMineTangramFragment(String tabId) {
        this.tabId = tabId;
    }

    @Override
    public FragmentCommunityMineTangramBinding getLayoutBinding() {
        return FragmentCommunityMineTangramBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back on the tab (e.g. after a login from the header), the cells bind again, so the
        // header shows the current user.
        if (engine != null) {
            // engine is null until initTangram has run, so the refresh is skipped on a resume that
            // comes before the view is set up.
            engine.refresh();
        }
    }

    @Override
    public void initView(View view) {
        recyclerView = mBinding.mainView;
        recyclerView.setBackgroundColor(getResources().getColor(R.color.gray_bg));
        initTangram("");
    }

    private void initTangram(String json) {
        initTangram(json, false);
    }

    private void initTangram(String json, boolean isRefresh) {
        scrollY = 0;
        // Only engine creation is guarded. The supports, bindView and scroll listener below run
        // again on every call.
        if (engine == null) {
            engine = MyApplication.tangramBuilder.build();
            Utils.setUedScreenWidth(750);
        }
        //获取 engine 中的 CardLoadSupport
        engine.addCardLoadSupport(new CardLoadSupport(new AsyncLoader() {
            @Override
            public void loadData(Card card, final LoadedCallback callback) {
                if ("getBanner".equals(card.load)) {  // 根据load参数判断不同请求

                }
            }
        }, new AsyncPageLoader() {
            @Override
            public void loadData(final int page, final Card card, final LoadedCallback callback) {
            }
        }));

        //控件触发的简单事件，用 engine 中 ClickSupport 进行捕获
        engine.addSimpleClickSupport(new SampleClickSupport() {
            @Override
            public void defaultClick(View targetView, BaseCell cell, int eventType) {
                super.defaultClick(targetView, cell, eventType);
                try {
                    JSONObject extras = new JSONObject(cell.extras.toString());
                    String onClick = extras.optString("onClick", "");
                    String title = extras.optString("title", "");
                    // getJSONObject throws when onClickParams is absent. The catch below then ends
                    // the tap after only the base handling in super.defaultClick.
                    JSONObject onClickParams = extras.getJSONObject("onClickParams");
                    String onClickEventId = onClickParams.optString("onClickEventId", "");
                    boolean needLogin = onClickParams.optBoolean("needLogin");
                    boolean needCert = onClickParams.optBoolean("needCert");
                    boolean needNavBar = onClickParams.optBoolean("needNavBar", true);
                    String helpUrl = onClickParams.optString("helpUrl");


                    L.i("Home json=" + cell.extras.toString());
                    L.d("helpUrl=" + helpUrl);
                    L.d("onClick=" + onClick);
                    L.d("onClickEventId=" + onClickEventId);
                    L.d("needLogin=" + needLogin);
                    L.d("needCert=" + needCert);
                    L.d("needNavBar=" + needNavBar);
                    // Login is checked before certification, and each check returns, so at most
                    // one redirect happens per tap.
                    if (needLogin && !MyApplication.isLogin()) {
                        Go.loginPage(mContext, false);
                        return;
                    }
                    if (needCert && !MyApplication.isCertified()) {
                        Go.authPage(mContext, false);
                        return;
                    }
                    if (onClick.startsWith("event")) {
                        Uri uri = Uri.parse(onClick);
                        String scheme = uri.getScheme();
                        String authority = uri.getAuthority();
                        String eventId = uri.getQueryParameter("eventId");
                        String event = uri.getQueryParameter("event");

                        L.d("scheme=" + scheme);
                        L.d("authority=" + authority);
                        L.d("eventId=" + eventId);
                        L.d("event=" + event);
                        // Authority NotValid shows a not-yet-available toast. Any authority other
                        // than NotValid or SimpleClick does nothing.
                        if ("NotValid".equals(authority)) {
                            ToastUtils.showShort("功能暂未上线，敬请期待");
                        } else if ("SimpleClick".equals(authority)) {
                            Go.goEventClick(mContext, eventId, event);
                        }

                    } else if (onClick.startsWith("servPoolId")) {
                        // For servPoolId values, the raw onClick string is shown as a toast.
                        ToastUtils.showShort(onClick);
                        String id = onClick.replace("servPoolId:", "");
                    } else if (onClick.startsWith("http")) {
                        // Links starting with http open in a web page, using the cell's title,
                        // helpUrl and needNavBar.
                        Go.webViewPage(getContext(), onClick, title, helpUrl, needNavBar, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 开启自动加载更多特性
        engine.enableAutoLoadMore(true);

        // 注册 engine 的异常处理器
        engine.register(InternalErrorSupport.class, new SampleErrorSupport());
        // 绑定engine到RecyclerView
        engine.bindView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll events are forwarded so the engine's enabled auto load-more can react to
                // scrolling.
                engine.onScrolled();
            }
        });

        //给engine填入数据
        if (TextUtils.isEmpty(json)) {
            // The asset bytes are decoded with the platform default charset.
            json = new String(MyUtils.getAssertsFile(mContext, "iCommunityMinePage.json"));
        }
        try {
            // A parse failure is only printed, and the engine is left without data.
            JSONArray dataArray = new JSONArray(json);
            engine.setData(dataArray);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void getData() {


    }

    @Override
    public void initListener(View view) {

    }

}
