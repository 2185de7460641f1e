/*
 * Shows the "mine" page as a Tangram list inside a RecyclerView: the page is drawn at once from a
 * cached or bundled JSON config, then redrawn when the network config for tabId arrives. Each call
 * to initTangram tears down the previous engine and scroll listener, builds a new engine, attaches
 * the banner loader and the click handler, and feeds it the card JSON. Clicks read each cell's
 * extras and can require login, certification or a face scan before opening a native event or a
 * web page. The engine, scroll listener and main-thread handler are shared by these methods, and
 * refreshInfo acts on whichever engine is current.
 */
package com.briverex.hrb.ecity.home.fragment;

import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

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
import com.briverex.hrb.ecity.activity.face.baiduface.BaiduFaceCallback;
import com.briverex.hrb.ecity.activity.face.baiduface.BaiduFaceResultModel;
import com.briverex.hrb.ecity.activity.face.baiduface.BaiduFaceUtils;
import com.briverex.hrb.ecity.databinding.FragmentMineTangramBinding;
import com.briverex.hrb.ecity.home.model.HomeModel;
import com.briverex.hrb.ecity.http.RequestCallback;
import com.briverex.hrb.ecity.tangram.support.SampleClickSupport;
import com.briverex.hrb.ecity.tangram.support.SampleErrorSupport;
import com.briverex.hrb.ecity.utils.Go;
import com.briverex.hrb.ecity.utils.L;
import com.briverex.hrb.ecity.utils.MySPUtils;
import com.briverex.hrb.ecity.utils.MyUtils;
import com.briverex.hrb.ecity.utils.UserHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：“我的”页面的Tangram Fragment
 */
public class MineTangramFragment extends BaseFragment<FragmentMineTangramBinding> {
    /**
     * The engine is replaced every time a config is applied, so other code must not keep a
     * reference to an older engine.
     */
    RecyclerView recyclerView;
    TangramEngine engine;
    /**
     * Kept so that the next initTangram can remove this listener before adding a new one;
     * otherwise listeners would pile up on the same RecyclerView.
     */
    private RecyclerView.OnScrollListener mScrollListener;

    /**
     * Created in initView before the first initTangram call, because the card loader posts its
     * work through it.
     */
    private Handler mMainHandler;
    /**
     * When this is null (for example, when the no-argument constructor is used), getData skips the
     * network request and only the local config is shown.
     */
    String tabId;

    public MineTangramFragment() {
    }

    public MineTangramFragment(String tabId) {
        this.tabId = tabId;
    }

    @Override
    public FragmentMineTangramBinding getLayoutBinding() {
        return FragmentMineTangramBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(View view) {
        // The view and the handler have to be set before initTangram runs, since initTangram binds
        // to recyclerView and the loader uses mMainHandler.
        recyclerView = mBinding.mainView;
        recyclerView.setBackgroundColor(Color.WHITE);

        mMainHandler = new Handler(Looper.getMainLooper());

        L.d("initView MineTangramFragment ");
        // parse data and trigger first screen render,
        initTangram(loadDefaultConfig());

        // Runs after the first render, so the cached or bundled page stays visible until the
        // network result replaces it.
        getData();
    }

    @Override
    public void initListener(View view) {
    }

    /**
     * Can be called several times (from initView and again from getData's callbacks), so it first
     * releases whatever the previous call set up.
     */
    private void initTangram(String jsonData) {
        // Destroys the old engine before a new one is built so that two engines never drive the
        // same RecyclerView.
        if (engine != null) {
            engine.destroy();
        }
        if (mScrollListener != null) {
            recyclerView.removeOnScrollListener(mScrollListener);
        }
        engine = MyApplication.tangramBuilder.build();
        // This is set before any data is parsed below, so the cards parsed by setData use this
        // design width.
        Utils.setUedScreenWidth(750);
        engine.addCardLoadSupport(new CardLoadSupport(new AsyncLoader() {
            @Override
            public void loadData(final Card card, final LoadedCallback callback) {
                // Loading is delayed 200 ms on the main thread, so cell extras and
                // notifyDataChange are touched on the UI thread.
                mMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) return; // a removed fragment (a rebuilt tab bar) does nothing more
                        // Only the "getBanner" load key gets data here; the banner list comes from
                        // a bundled asset, not from the network.
                        if (card.load.equals("getBanner")) {//banner轮播图数据
                            String json = new String(MyUtils.getAssertsFile(getContext(), "bannerList.json"));
                            try {
                                JSONObject object = new JSONObject(json);
                                JSONArray data = object.getJSONArray("data");
                                for (int i = 0; i < card.getCells().size(); i++) {
                                    BaseCell cell = card.getCells().get(i);
                                    JSONArray dataSource = cell.optJsonArrayParam("dataSource");
                                    // A cell that already has a non-empty dataSource from the
                                    // config keeps it; only empty or missing ones get the asset
                                    // list.
                                    if (dataSource == null || dataSource.length() == 0) {
                                        cell.extras.put("dataSource", data);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Reached for every load key and also after a JSON parse failure, so the
                        // card is always notified and the loader is always told it has finished.
                        card.notifyDataChange();
                        callback.finish();
                    }
                }, 200);
            }
        }, new AsyncPageLoader() {
            @Override
            public void loadData(final int page, final Card card, final LoadedCallback callback) {
            }
        }));

        engine.addSimpleClickSupport(new SampleClickSupport() {
            @Override
            public void defaultClick(View targetView, BaseCell cell, int eventType) {
                super.defaultClick(targetView, cell, eventType);
                try {
                    // The extras are parsed again from their string form, so that the opt* readers
                    // below fall back to defaults when a key is missing.
                    JSONObject json = new JSONObject(cell.extras.toString());
                    String onClick = json.optString("onClick", "");    //跳转地址
                    String title = json.optString("title", "");    //标题

                    String onClickEventId = "";   //eventId
                    boolean needLogin = false;   //是否需要登录
                    boolean needCert = false;    //是否需要认证
                    // The nav bar defaults to shown, both when onClickParams is absent and when it
                    // has no needNavBar key.
                    boolean needNavBar = true;    //跳转是否需要导航栏
                    boolean needCAID = false;    //是否需要人脸识别
                    String helpUrl = "";    //帮助文档地址
                    JSONObject onClickParams = json.optJSONObject("onClickParams");
                    if (onClickParams != null) {
                        onClickEventId = onClickParams.optString("onClickEventId", "");
                        needLogin = onClickParams.optBoolean("needLogin");
                        needCert = onClickParams.optBoolean("needCert");
                        needCAID = onClickParams.optBoolean("needCAID", false);
                        helpUrl = onClickParams.optString("helpUrl", "");
                        needNavBar = onClickParams.optBoolean("needNavBar", true);
                    }
                    L.i("Mine json=" + cell.extras.toString());

                    L.d("onClick=" + onClick);
                    L.d("onClickEventId=" + onClickEventId);
                    L.d("needLogin=" + needLogin);
                    L.d("needCert=" + needCert);
                    L.d("needNavBar=" + needNavBar);
                    L.d("needCAID=" + needCAID);
                    L.d("helpUrl=" + helpUrl);

                    // The checks run in order: login, then certification, then face scan. Each one
                    // that applies returns early, so the click record at the end of this handler
                    // is made only for event, http or other onClick values.
                    if (needLogin && !MyApplication.isLogin()) {    //判断 是否需要登陆
                        Go.loginPage(mContext, false);
                        return;
                    }
                    if (needCert && !MyApplication.isCertified()) {    //判断 是否需要认证
                        Go.authPage(mContext, false);
                        return;
                    }
                    if (needCAID) {    //判断 是否需要人脸识别
                        // Copied into effectively final locals so that the anonymous callback can
                        // capture them.
                        String finalHelpUrl = helpUrl;
                        boolean finalNeedNavBar = needNavBar;
                        BaiduFaceUtils.startBaiduFaceScan(mContext, UserHelper.getUserName(), UserHelper.getUserIdCard(), true, new BaiduFaceCallback() {
                            @Override
                            public void onSuccess(BaiduFaceResultModel dataBean) {
                                try {
                                    // A score of 80 or below shows a failure toast. A passing
                                    // score opens a page only when onClick is an http address;
                                    // event URIs do nothing here.
                                    if (dataBean.verify_result.score > 80) {//人脸比对分数阈值
                                        if (onClick != null && onClick.startsWith("http")) {//TODO 这里只判断了onclick直接是http地址的情况
                                            Go.webViewPage(mContext, onClick, title, finalHelpUrl, finalNeedNavBar, false);
                                        }
                                    } else {
                                        ToastUtils.showShort("人脸校验失败");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtils.showShort("人脸识别失败。");
                                }
                            }

                            @Override
                            public void onError(String errMsg) {
                                ToastUtils.showShort(errMsg);
                            }
                        });
                        return;
                    }

                    if (onClick.startsWith("event")) {    //原生页面
                        Uri uri = Uri.parse(onClick);
                        String scheme = uri.getScheme();
                        String authority = uri.getAuthority();
                        String eventId = uri.getQueryParameter("eventId");
                        L.d("scheme=" + scheme);
                        L.d("authority=" + authority);
                        L.d("eventId=" + eventId);
                        if ("NotValid".equals(authority)) {
                            ToastUtils.showShort("功能暂未上线，敬请期待");
                        } else if ("SimpleClick".equals(authority)) {
                                Go.goEventClick(mContext, eventId, "");
                        }
                    } else if (onClick.startsWith("http")) {    //H5页面
                        // onClick defaults to "", so an empty value matches neither branch and
                        // only the click record below runs.
                        Go.webViewPage(getContext(), onClick, title, helpUrl, needNavBar, false);
                    }

                    //TODO 后台点击记录
                    new HomeModel(mContext).savePoint("", onClickEventId, onClick);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Works together with the scroll listener below, which forwards each scroll to the engine.
        engine.enableAutoLoadMore(true);
        engine.register(InternalErrorSupport.class, new SampleErrorSupport());
        // The engine is bound to the view before setData, so the parsed cards render straight into
        // this RecyclerView.
        engine.bindView(recyclerView);
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                engine.onScrolled();
            }
        };
        recyclerView.addOnScrollListener(mScrollListener);
        // Empty input falls back to the bundled minepage.json, so the engine always gets some
        // config.
        if (TextUtils.isEmpty(jsonData)) {
            jsonData = new String(MyUtils.getAssertsFile(getContext(), "minepage.json"));
        }
        // If the JSON fails to parse, the error is only logged and the new engine stays bound with
        // no cards.
        try {
            // set data 刷新界面
            engine.setData(new JSONArray(jsonData));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //获取首页Ui信息
    private void getData() {
        // On success with a non-empty body, the page is rebuilt from the network JSON and that
        // JSON is cached for loadDefaultConfig. An empty body, an error or a null tabId all
        // rebuild the page from the local config instead.
        if (tabId != null) {
            new HomeModel(mContext).getHomePages(tabId, new RequestCallback() {
                @Override
                public void onSuccess(String json) {
                    if (!TextUtils.isEmpty(json)) {
                        initTangram(json);
                        MySPUtils.getInstance().saveMinePage(json);   //缓存首页配置信息
                        L.i("###我的### 加载网络数据");
                    } else {
                        initTangram(loadDefaultConfig());
                    }
                }

                @Override
                public void onError(String errMessage) {
                    initTangram(loadDefaultConfig());
                }
            }, false);
        } else {
            initTangram(loadDefaultConfig());
        }
    }

    //加载配置或本地数据
    private String loadDefaultConfig() {
        // The cached network config from an earlier getData comes first; the bundled asset is used
        // only when nothing is cached.
        String localConfig = MySPUtils.getInstance().loadMinePage();  //加载本地配置
        if (isEmpty(localConfig)) {
            localConfig = new String(MyUtils.getAssertsFile(mContext, "minepage.json"));
            L.w("###我的### 加载预置数据");
        } else {
            L.w("###我的### 加载网络缓存");
        }
        return localConfig;
    }

    /**
     * 刷新用户基本信息
     */
    public void refreshInfo() {
        // Depends on the current config having a card with id "mineTopContainer"; notifying it
        // makes that card re-render, for example to show updated user info.
        if (engine != null) {
            Card card = engine.getCardById("mineTopContainer");
            card.notifyDataChange();
        }
    }
}
