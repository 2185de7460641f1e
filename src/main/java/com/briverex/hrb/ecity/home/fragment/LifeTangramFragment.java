/*
 * Builds a scrolling page from a JSON card layout with the Tangram engine, fills banner cards from
 * a bundled asset, routes cell taps by each cell's onClick string, and may show a pop-up ad
 * overlay. initView first renders the stored page or the bundled lifepage.json, then getData
 * requests the page for tabId and rebuilds the engine from the reply, saving it for the next
 * start. An empty or failed reply rebuilds from the same stored-or-bundled source. The ad check
 * runs alongside the page request, and its show-once state lives in the AppConfig SPUtils store
 * plus the displayedAD field.
 */
package com.briverex.hrb.ecity.home.fragment;

import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.briverex.hrb.ecity.databinding.FragmentLifeTangramBinding;
import com.briverex.hrb.ecity.home.model.HomeModel;
import com.briverex.hrb.ecity.home.model.bean.ADPopItem;
import com.briverex.hrb.ecity.http.RequestCallback;
import com.briverex.hrb.ecity.tangram.support.SampleClickSupport;
import com.briverex.hrb.ecity.tangram.support.SampleErrorSupport;
import com.briverex.hrb.ecity.utils.Go;
import com.briverex.hrb.ecity.utils.L;
import com.briverex.hrb.ecity.utils.MyDateUtils;
import com.briverex.hrb.ecity.utils.MySPUtils;
import com.briverex.hrb.ecity.utils.MyUtils;
import com.briverex.hrb.icommunity.model.CommunityModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生活页面
 */
public class LifeTangramFragment extends BaseFragment<FragmentLifeTangramBinding> {

    /**
     * Replaced on every initTangram call after the previous instance is destroyed; the scroll
     * listener reads this field rather than capturing an instance, so it always reaches the newest
     * engine.
     */
    TangramEngine engine;
    /**
     * Must exist before initTangram runs, because the async banner loader posts its work to this
     * main-looper handler.
     */
    private Handler mMainHandler;
    RecyclerView recyclerView;
    /**
     * Held only in memory, so it starts false again for every new fragment instance.
     */
    private boolean displayedAD = false;
    /**
     * Stays null when the no-argument constructor is used, and then getData makes no network
     * request.
     */
    private String tabId;       // 栏id

    /**
     * Leaves tabId null, so this instance only ever shows the stored or bundled layout.
     */
    public LifeTangramFragment() {
    }

    public LifeTangramFragment(String tabId) {
        this.tabId = tabId;
    }

    @Override
    public FragmentLifeTangramBinding getLayoutBinding() {
        return FragmentLifeTangramBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(View view) {
        // The handler is created before initTangram, and the layout is rendered before getData, so
        // the page is filled while the request is pending.
        recyclerView = mBinding.mainView;
        recyclerView.setBackgroundColor(Color.WHITE);
        mMainHandler = new Handler(Looper.getMainLooper());
        L.d("initView LifeTangramFragment ");
        // First render uses the stored or bundled layout; getData may call initTangram again and
        // replace this engine entirely.
        initTangram(loadDefaultConfig());
        getData();
        checkPopAD();
    }

    /**
     * Builds a fresh engine, wires async loading, clicks, errors and scrolling, binds it to
     * recyclerView and feeds it the card JSON array; an empty string falls back to the bundled
     * lifepage.json.
     */
    private void initTangram(String jsonData) {
        // The old engine is destroyed before the field is overwritten, so the rebuild after the
        // network reply does not leave two engines on the page.
        if (engine != null) {
            engine.destroy();
        }
        engine = MyApplication.tangramBuilder.build();
        //设置设计稿的分辨率（JSON）里的单位，可以使rpx
        Utils.setUedScreenWidth(750);
        // 注册异步加载
        engine.addCardLoadSupport(new CardLoadSupport(new AsyncLoader() {
                                                          // 异步加载数据接口
                                                          @Override
                                                          public void loadData(final Card card, final LoadedCallback callback) {
                                                              // The 200 ms delay runs on the main looper, so cells
                                                              // are changed and the card is refreshed on the UI
                                                              // thread.
                                                              mMainHandler.postDelayed(new Runnable() {
                                                                  @Override
                                                                  public void run() {
                                                                      if (!isAdded()) return; // a removed fragment (a rebuilt tab bar) does nothing more
                                                                      // Only cards whose load key is "getBanner" receive
                                                                      // data; every other card goes straight to
                                                                      // notifyDataChange and finish.
                                                                      if (card.load.equals("getBanner")) {
                                                                          String data = new String(MyUtils.getAssertsFile(getContext(), "bannerList.json"));
                                                                          try {
                                                                              JSONObject jsonObject = new JSONObject(data);
                                                                              JSONArray jsonArray = jsonObject.getJSONArray("data");
                                                                              // Only cells whose dataSource is missing or empty
                                                                              // get the asset's "data" array. With three cells
                                                                              // where one already has a two-item dataSource, just
                                                                              // the other two are filled.
                                                                              for (int i = 0; i < card.getCells().size(); i++) {
                                                                                  BaseCell cell = card.getCells().get(i);
                                                                                  JSONArray dataSource = cell.optJsonArrayParam("dataSource");
                                                                                  if (dataSource == null || dataSource.length() == 0) {
                                                                                      cell.extras.put("dataSource", jsonArray);
                                                                                  }
                                                                              }
                                                                          } catch (JSONException e) {
                                                                              e.printStackTrace();
                                                                          }
                                                                      }
                                                                      // Runs for every card, including non-banner cards
                                                                      // and after a JSON parse failure, so each load
                                                                      // always completes its callback.
                                                                      card.notifyDataChange();
                                                                      callback.finish();
                                                                  }
                                                              }, 200);
                                                          }
                                                      },

                new AsyncPageLoader() {
                    // 异步分页加载数据接口
                    @Override
                    public void loadData(final int page, final Card card, final LoadedCallback finishCallback) {
                    }
                }));
        // 注册点击监听
        engine.addSimpleClickSupport(new SampleClickSupport() {
            @Override
            public void defaultClick(View targetView, BaseCell cell, int eventType) {
                super.defaultClick(targetView, cell, eventType);
                try {
                    JSONObject cellInfo = new JSONObject(cell.extras.toString());
                    String onClick = cellInfo.optString("onClick", "");
                    String title = cellInfo.optString("title", "");
                    JSONObject params = cellInfo.getJSONObject("onClickParams");
                    String onClickEventId = params.optString("onClickEventId", "");
                    boolean isNeedLogin = params.optBoolean("needLogin");
                    boolean isNeedCert = params.optBoolean("needCert");
                    // needNavBar defaults to true when absent, while needLogin and needCert
                    // default to false.
                    boolean needNavBar = params.optBoolean("needNavBar",true);
                    String helpUrl = params.optString("helpUrl");

                    L.i("Life json=" + cell.extras.toString());
                    L.d("onClick=" + onClick);
                    L.d("onClickEventId=" + onClickEventId);
                    L.d("isNeedLogin=" + isNeedLogin);
                    L.d("isNeedCert=" + isNeedCert);
                    L.d("needNavBar=" + needNavBar);
                    L.d("helpUrl=" + helpUrl);
                    // The login check comes before the certification check; either early return
                    // skips the page action and the savePoint call.
                    if (isNeedLogin && !MyApplication.isLogin()) {
                        Go.loginPage(mContext, false);
                        return;
                    }
                    if (isNeedCert && !MyApplication.isCertified()) {
                        Go.authPage(mContext, false);
                        return;
                    }
                    // 事件跳转点动作
                    if (onClick.startsWith("event")) {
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
                    }
                    // 网页跳转点动作
                    else if (onClick.startsWith("http")) {
                        // Only the "生活-爱社区" event id fetches a community token before opening the
                        // page; every other web target opens directly.
                        if ("生活-爱社区".equals(onClickEventId)) {
                            actionCommunity(onClick, title, helpUrl,needNavBar);
                        } else {
                            Go.webViewPage(mContext, onClick, title, helpUrl, needNavBar, true);
                        }
                    }
                    // Saved for every tap that passes the login and certification checks,
                    // including onClick values that matched neither branch.
                    HomeModel model = new HomeModel(mContext);
                    model.savePoint("", onClickEventId, onClick);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // 是否自动加载更多
        engine.enableAutoLoadMore(true);
        // Registered before bindView so the engine has its error support in place when the view is
        // bound.
        engine.register(InternalErrorSupport.class, new SampleErrorSupport());
        // 把view和engine绑定
        engine.bindView(recyclerView);
        // 设置滑动事件
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                engine.onScrolled();
            }
        });
        // A null or empty argument falls back to the bundled asset; invalid JSON is only printed,
        // leaving the engine bound with no cards.
        String data = jsonData;
        if (TextUtils.isEmpty(jsonData)) {
            data = new String(MyUtils.getAssertsFile(getContext(), "lifepage.json"));
        }
        try {
            engine.setData(new JSONArray(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        // With no tabId there is nothing to request, so the stored or bundled layout is rendered
        // once more.
        if (this.tabId != null) {
            HomeModel model = new HomeModel(mContext);
            model.getHomePages(this.tabId, new RequestCallback() {
                    @Override
                    public void onSuccess(String value) {
                        if (!TextUtils.isEmpty(value)) {
                            // The reply is rendered first and then saved, so loadDefaultConfig
                            // returns it on the next start instead of the bundled asset.
                            initTangram(value);
                            MySPUtils.getInstance().saveLifePage(value);
                            L.i("###生活### 加载网络数据");
                        } else {
                            // An empty reply, like an error, rebuilds from the stored page or the
                            // bundled asset.
                            initTangram(loadDefaultConfig());
                        }
                    }

                    @Override
                    public void onError(String errmsg) {
                        initTangram(loadDefaultConfig());
                    }
                }
                , false);
        } else {
          initTangram(loadDefaultConfig());
        }
    }

    /**
     * 加载缓存数据或默认数据
     */
    private String loadDefaultConfig() {
        // A stored page from an earlier successful request takes priority; the bundled
        // lifepage.json is read only when nothing is stored.
        String data = MySPUtils.getInstance().loadLifePage();
        if (isEmpty(data)) {
            data = new String(MyUtils.getAssertsFile(mContext, "lifepage.json"));
            L.w("###生活### 加载预置数据");
        } else {
            L.w("###生活### 加载网络缓存");
        }
        return data;
    }

    /**
     * 显示广告页面
     */
    private void checkPopAD() {
        // Fetches the pop-up list and decides, from the chosen item's repeat value and the stored
        // keys, whether to call showAD.
        HomeModel model = new HomeModel(mContext);
        model.getPopupInfoAD(new RequestCallback() {
            @Override
            public void onSuccess(String value) {
                try {
                    Gson gson = new Gson();
                    // Any parse failure, or a null list reaching getADItem, throws and is
                    // swallowed by the catch, so no ad is shown.
                    ArrayList<ADPopItem> dataArray = gson.fromJson(value, new TypeToken<ArrayList<ADPopItem>>() {
                    }.getType());
                    // No item for this page means the method ends without touching the stored
                    // keys.
                    ADPopItem adPopItem = getADItem(dataArray);
                    if (adPopItem == null) return;
                    String repeat = adPopItem.getRepeat();
                    String adPopId = adPopItem.getId();
                    String nowDate = MyDateUtils.getNowYMD();
                    // Both stored values are read before the branch, so each comparison uses what
                    // the previous show saved.
                    String oldDate = SPUtils.getInstance("AppConfig").getString("LifeADPopShowDate");
                    String oldId = SPUtils.getInstance("AppConfig").getString("LifeADPopId");
                    // repeat "0" shows an ad once per ad id, "1" once per calendar day, and "2"
                    // once per fragment instance, since displayedAD is not stored. Any other value
                    // never shows. Both keys are written on every show, so the next check compares
                    // against the last ad this page showed (its own pair of keys), whatever its mode.
                    if ("0".equals(repeat)) {
                        if (!adPopId.equals(oldId)) {    // 如果新的ID=旧的ID，不显示。否则显示
                            showAD(adPopItem);
                            SPUtils.getInstance("AppConfig").put("LifeADPopId", adPopId);
                            SPUtils.getInstance("AppConfig").put("LifeADPopShowDate", nowDate);
                        }
                    } else if ("1".equals(repeat)) {
                        if (!nowDate.equals(oldDate)) {     // 如果当天日期不等于旧日期，显示
                            showAD(adPopItem);
                            SPUtils.getInstance("AppConfig").put("LifeADPopId", adPopId);
                            SPUtils.getInstance("AppConfig").put("LifeADPopShowDate", nowDate);
                        }
                    } else if ("2".equals(repeat)){
                        if (!displayedAD) {
                            showAD(adPopItem);
                            displayedAD = true;
                            SPUtils.getInstance("AppConfig").put("LifeADPopId", adPopId);
                            SPUtils.getInstance("AppConfig").put("LifeADPopShowDate", nowDate);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errmsg) {
            }
        });
    }

    /**
     * Returns the first item whose location is "2", or null when none matches; later matching
     * items are ignored.
     */
    private ADPopItem getADItem(ArrayList<ADPopItem> dataArray) {
        for (ADPopItem item : dataArray) {
            if ("2".equals(item.getLocation())) {
                return item;
            }
        }
        return null;
    }

    /***
     * 显示广告弹层
     */
    private void showAD(ADPopItem item) {
        // Makes the overlay visible, loads the picture, slides the panel in, and sets the
        // backdrop, image and close listeners.
        if (item == null) return;
        L.d("################ guide showAD");
        ImageView ivImage = mBinding.ivAdImage;
        // Both the backdrop and the panel are made visible before the slide-in animation starts.
        mBinding.rlAdLayout.setVisibility(View.VISIBLE);
        mBinding.rlAdView.setVisibility(View.VISIBLE);
        Glide.with(mContext).load(item.getPicUrl()).into(ivImage);
        // 显示动画
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_down);
        // 消失动画
        final Animation outAnim = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_to_down);
        // 设置消失监听
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBinding.rlAdLayout.setVisibility(View.GONE);
                mBinding.rlAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // 播放动画
        mBinding.rlAdView.startAnimation(animation);
        // 设置背景点击监听
        ((FragmentLifeTangramBinding) mBinding).rlAdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // 设置图片点击监听
        ((FragmentLifeTangramBinding) mBinding).ivAdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only skip type "1" with an http address opens a page, and the overlay is hidden
                // at once without the slide-out; any other tap on the image does nothing.
                if ("1".equals(item.getSkipType()) && item.getUrl().startsWith("http")) {
                    Go.webViewPage(mContext, item.getUrl(), item.getTitle(), item.getHelpUrl(), true, false);
                    ((FragmentLifeTangramBinding) mBinding).rlAdLayout.setVisibility(View.GONE);
                    ((FragmentLifeTangramBinding) mBinding).rlAdView.setVisibility(View.GONE);
                }
            }
        });
        // 设置关闭点击监听
        ((FragmentLifeTangramBinding) mBinding).ivClose.setOnClickListener(new View.OnClickListener() {
            // Closing plays the slide-out animation, and its end listener then hides both layers.
            @Override
            public void onClick(View v) {
                ((FragmentLifeTangramBinding) mBinding).rlAdView.startAnimation(outAnim);
            }
        });
    }

    /**
     * Requests a community token and opens onClick with the token appended as a d query parameter;
     * an onClick of X and a token T open X?d=T, and a failed request opens nothing.
     */
    private void actionCommunity(String onClick, String title, String helpUrl, boolean needNavBar) {
        CommunityModel model = new CommunityModel(mContext);
        model.getCommunityToken(new com.briverex.hrb.icommunity.http.RequestCallback() {
            @Override
            public void onSuccess(String d) {
                // The token reply is moved onto the UI thread before the web page is opened.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 获取token成功
                        String url = onClick + "?d=" + d;
                        Go.webViewPage(getContext(), url, title, helpUrl, needNavBar, true);
                    }
                });
            }
            @Override
            public void onError(String errmsg) {
            }
        }, true);
    }

    /**
     * Nothing is wired here, because the click listeners are set in initTangram and showAD.
     */
    @Override
    public void initListener(View view) {

    }
}
