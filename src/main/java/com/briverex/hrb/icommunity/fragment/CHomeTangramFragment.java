/*
 * Builds the community home page as a Tangram layout inside a RecyclerView. initTangram creates
 * the engine once from the application's builder and registers a card loader, a click handler and
 * an error handler. It then binds the engine to the list and feeds it JSON, read from the bundled
 * iCommunityHomePage.json asset when no JSON is passed. Cards whose load value is getScrollNews
 * are filled asynchronously: getScrollNews fetches the news through HomeModel and caches the raw
 * response. setNewsData then writes the news into cells that have no dataSource yet and signals
 * the card and callback. Cell taps are routed by their extras to login, certification or a web
 * page.
 */
package com.briverex.hrb.icommunity.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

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
import com.briverex.hrb.ecity.databinding.FragmentCommunityHomeBinding;
import com.briverex.hrb.ecity.home.fragment.BaseFragment;
import com.briverex.hrb.ecity.home.model.HomeModel;
import com.briverex.hrb.ecity.http.RequestCallback;
import com.briverex.hrb.ecity.tangram.support.SampleClickSupport;
import com.briverex.hrb.ecity.tangram.support.SampleErrorSupport;
import com.briverex.hrb.ecity.utils.Go;
import com.briverex.hrb.ecity.utils.L;
import com.briverex.hrb.ecity.utils.MySPUtils;
import com.briverex.hrb.ecity.utils.MyUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 社区首页
 */
public class CHomeTangramFragment extends BaseFragment<FragmentCommunityHomeBinding> {
    private TangramEngine engine;
    private RecyclerView recyclerView;
    private int scrollY = 0;
    private String tabId;


    public CHomeTangramFragment(String tabId) {
        this.tabId = tabId;
    }

    @Override
    public FragmentCommunityHomeBinding getLayoutBinding() {
        return FragmentCommunityHomeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(View view) {
        recyclerView = mBinding.mainView;
        recyclerView.setBackgroundColor(getResources().getColor(R.color.gray_bg));
        // Passing an empty string makes initTangram load the layout from the asset file.
        initTangram("");
    }

    @Override
    public void initListener(View view) {
        mBinding.ivHomeClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button finishes the hosting activity rather than only this fragment.
                mContext.finish();
            }
        });

    }


    private void initTangram(String json) {
        initTangram(json, false);
    }

    private void initTangram(String json, boolean isRefresh) {
        scrollY = 0;
        // Only engine creation is guarded. The load support, click support, bindView and scroll
        // listener below run again on every call.
        if (engine == null) {
            engine = MyApplication.tangramBuilder.build();
            // Sets the design width that Tangram layout sizes are scaled against to 750.
            Utils.setUedScreenWidth(750);
        }
        //获取 engine 中的 CardLoadSupport
        engine.addCardLoadSupport(new CardLoadSupport(new AsyncLoader() {
            @Override
            public void loadData(Card card, final LoadedCallback callback) {
                // Only cards with load equal to getScrollNews are handled; for any other load
                // value the callback is never called.
                if ("getScrollNews".equals(card.load)) {  // 根据load参数判断不同请求
                    getScrollNews(card, callback);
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
                    // Parsing extras from its string form gives a separate JSONObject, so the
                    // reads below do not touch the cell's own extras.
                    JSONObject extras = new JSONObject(cell.extras.toString());
                    String onClick = extras.optString("onClick", "");
                    String title = extras.optString("title", "");
                    // getJSONObject throws when onClickParams is absent. The catch below then ends
                    // the tap after only the base handling in super.defaultClick.
                    JSONObject onClickParams = extras.getJSONObject("onClickParams");
                    String onClickEventId = onClickParams.optString("onClickEventId", "");
                    boolean needLogin = onClickParams.optBoolean("needLogin");
                    boolean needCert = onClickParams.optBoolean("needCert");
                    // needNavBar defaults to true when absent, while needLogin and needCert
                    // default to false.
                    boolean needNavBar = onClickParams.optBoolean("needNavBar", true);
                    String helpUrl = onClickParams.optString("helpUrl");


                    L.i("CHome json=" + cell.extras.toString());
                    L.d("helpUrl=" + helpUrl);
                    L.d("onClick=" + onClick);
                    L.d("onClickEventId=" + onClickEventId);
                    L.d("needLogin=" + needLogin);
                    L.d("needCert=" + needCert);
                    L.d("needNavBar=" + needNavBar);
                    // The login check comes before the certification check, and each returns. A
                    // user who is neither logged in nor certified is sent to login only.
                    if (needLogin && !MyApplication.isLogin()) {
                        Go.loginPage(mContext, false);
                        return;
                    }
                    if (needCert && !MyApplication.isCertified()) {
                        Go.authPage(mContext, false);
                        return;
                    }
                    // On this page only onClick values starting with http open anything; other
                    // values fall through with no action.
                    if (onClick.startsWith("http")) {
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
            json = new String(MyUtils.getAssertsFile(mContext, "iCommunityHomePage.json"));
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

    private void getScrollNews(Card card, final AsyncLoader.LoadedCallback callback) {
        HomeModel homeModel = new HomeModel(mContext);
        homeModel.getHomeScrollNews(new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                JSONArray jsonArray = new JSONArray();
                // For a null or empty response, neither finish nor fail is called on the callback.
                if (!TextUtils.isEmpty(data)) {
                    try {
                        // If parsing throws, the cache write is skipped and the empty JSONArray
                        // created above is still passed on to setNewsData.
                        jsonArray = new JSONArray(data);
                        MySPUtils.getInstance().saveScrollNews(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    L.i("###首页滚动新闻### 加载网络数据");
                    setNewsData(jsonArray, card, callback);
                }
            }

            @Override
            public void onError(String error) {
                // A request error reports failure to Tangram through the callback instead of
                // finishing the card.
                callback.fail(true);
            }
        });
    }

    private void setNewsData(JSONArray data, Card card, AsyncLoader.LoadedCallback callback) {
        //添加 style dataSource:data
        try {
            for (int index = 0; index < card.getCells().size(); index++) {
                BaseCell cell = card.getCells().get(index);
                JSONArray oldData = cell.optJsonArrayParam("dataSource");
                // Only cells whose dataSource is still empty receive the fetched array; cells that
                // already carry data keep it.
                if (oldData.length() == 0) {
                    cell.extras.put("dataSource", data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The card is marked changed before finish is called, so the refreshed cells bind to the
        // new dataSource.
        card.notifyDataChange();
        callback.finish(); //调用finish回调更新item
    }
}
