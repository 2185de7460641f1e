/*
 * Renders a home page as a Tangram card layout in a RecyclerView and drives the top bar above it
 * (weather, search, voice, service, scan, message and a floating button). initView first paints
 * from cached or bundled JSON, then requests the page layout, the top-bar config, the search hint,
 * a popup ad and the weather; each successful response is stored through MySPUtils so the next
 * start has a cache. mTopBarMap, filled by refreshTopBarConfig, is the state shared by every
 * top-bar click handler and the scroll listener, so their config-driven parts do nothing until a
 * config has been applied. Banner and news cards get their data through the engine's async loader,
 * and cell clicks pass login and certification checks before opening a web page or an in-app
 * event.
 */
package com.briverex.hrb.ecity.home.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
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
import com.briverex.hrb.ecity.activity.CameraScanActivity;
import com.briverex.hrb.ecity.activity.MessageCenterActivity;
import com.briverex.hrb.ecity.activity.SearchManagerActivity;
import com.briverex.hrb.ecity.activity.face.baiduface.BaiduFaceCallback;
import com.briverex.hrb.ecity.activity.face.baiduface.BaiduFaceResultModel;
import com.briverex.hrb.ecity.activity.face.baiduface.BaiduFaceUtils;
import com.briverex.hrb.ecity.cordova.plugins.utils.LocationUtil;
import com.briverex.hrb.ecity.databinding.FragmentHomeTangramBinding;
import com.briverex.hrb.ecity.home.model.HomeModel;
import com.briverex.hrb.ecity.home.model.bean.ADPopItem;
import com.briverex.hrb.ecity.home.model.bean.TopBarItem;
import com.briverex.hrb.ecity.http.RequestCallback;
import com.briverex.hrb.ecity.model.bean.BaiduWeatherBean;
import com.briverex.hrb.ecity.model.bean.SearchConfigItem;
import com.briverex.hrb.ecity.tangram.support.SampleClickSupport;
import com.briverex.hrb.ecity.tangram.support.SampleErrorSupport;
import com.briverex.hrb.ecity.utils.Go;
import com.briverex.hrb.ecity.utils.L;
import com.briverex.hrb.ecity.utils.MyDateUtils;
import com.briverex.hrb.ecity.utils.MyDialogUtils;
import com.briverex.hrb.ecity.utils.MyPermissionUtils;
import com.briverex.hrb.ecity.utils.MySPUtils;
import com.briverex.hrb.ecity.utils.MyUtils;
import com.briverex.hrb.ecity.utils.UserHelper;
import com.briverex.hrb.ecity.views.globalFloatingBtn.GuideFloatingBtnUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * mBinding and mContext come from BaseFragment; mContext is used as an Activity, since
 * runOnUiThread is called on it.
 */
public class HomeTangramFragment extends BaseFragment<FragmentHomeTangramBinding> {

    /**
     * The list from the binding; the engine binds to it and the scroll listener reads its vertical
     * deltas.
     */
    private RecyclerView recyclerView;
    /**
     * Built lazily on the first initTangram call and then reused, so later layouts are set on the
     * same engine instead of a new one.
     */
    private TangramEngine engine;
    /**
     * Running sum of vertical scroll deltas, in pixels, since the last layout was bound; it drives
     * the top-bar fade, the icon swap and the search-bar spacer width.
     */
    private int scrollY = 0;
    /**
     * Kept so that a rebuilt layout can remove the previous listener before adding a new one; with
     * two listeners each would add dy and the offset would grow twice as fast.
     */
    private RecyclerView.OnScrollListener mScrollListener;

    // 天气只请求一次
    private boolean mAlreadyRequestWeather = false;

    // 公告弹窗AD
    private boolean displayedAD = false;

    /**
     * Top-bar entries keyed by type (weather, searchBar, service, scan, message, sidebar), written
     * only by refreshTopBarConfig; a later entry of the same type replaces the earlier one.
     */
    private final HashMap<String, TopBarItem> mTopBarMap = new HashMap<>();

    /**
     * Sent with the layout request; when it is null, getData sends nothing and the page stays on
     * the cached or bundled layout.
     */
    private String tabId;

    /**
     * Leaves tabId null, so this instance never requests a remote layout.
     */
    public HomeTangramFragment(){

    }

    public HomeTangramFragment(String tabId){
        this.tabId = tabId;
    }

    @Override
    public FragmentHomeTangramBinding getLayoutBinding() {
        return FragmentHomeTangramBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the app-wide floating guide button each time this page returns to the foreground.
        GuideFloatingBtnUtil.hideFloatingBtn();
    }

    /**
     * Order matters here: the cached layout is set up first so the page is not blank and the
     * engine exists before any network result arrives, then the layout, top-bar, ad, search-hint
     * and weather requests are fired, and finally the cached weather text is shown until live
     * weather replaces it.
     */
    @Override
    public void initView(View view) {

        recyclerView = mBinding.mainView;
        // 沿着RecycleView内部整个内容连续绘制背景:
        recyclerView.setBackgroundColor(Color.WHITE);

        // 读取上次缺省配置
        loadCacheConfig();

        // 远程主页配置
        getData();

        // 远程搜索框配置
        getSearchBarConfig();

        // 尝试显示AD弹窗
        checkPopAD();

        // 远程搜索框提示文字配置
        getSearchConfig();

        // Overwrites the stored location name and code with fixed defaults on every view creation,
        // so a location saved by loadLocationInfo earlier is replaced until the next successful
        // fix.
        MySPUtils.getInstance().saveLocationName("哈尔滨市");
        MySPUtils.getInstance().saveLocationCode("230102");

        // Weather for the same fixed code; the cached text set next shows at once and is
        // overwritten when this request succeeds.
        getWeatherData("230102");

        setWeatherText(loadWeatherCache());

    }

    @Override
    public void initListener(View view) {

        mBinding.tvWeatherInfo.setOnClickListener(v -> {
            // Without all three location-related permissions the tap does not navigate; it starts
            // the permission and location flow instead.
            boolean isGranted = PermissionUtils.isGranted(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_WIFI_STATE
            );
            if (isGranted){
                TopBarItem topBarItem = mTopBarMap.get("weather");
                if (topBarItem != null){

                    String onClick = topBarItem.getOnClick();

                    boolean needLogin = false;
                    boolean needCert = false;
                    String helpUrl = "";
                    TopBarItem.OnClickParamsDTO onClickParams = topBarItem.getOnClickParams();
                    if (onClickParams != null){
                        needLogin = onClickParams.isNeedLogin();
                        needCert = onClickParams.isNeedCert();
                        helpUrl = onClickParams.getHelpUrl();
                    }

                    // Login is checked before certification, so a user who lacks both is sent to
                    // login first.
                    if (needLogin && !MyApplication.isLogin()){
                        Go.loginPage(mContext, false);
                        return;
                    }

                    if (needCert && !MyApplication.isCertified()){
                        Go.authPage(mContext, false);
                        return;
                    }

                    // In this handler the authority and eventId are parsed only for the log lines;
                    // the weather entry has no in-app branch.
                    Uri parse = Uri.parse(onClick);
                    String authority = parse.getAuthority();
                    String eventId = parse.getQueryParameter("eventId");
                    L.d("authority=" + authority);
                    L.d("eventId=" + eventId);
                    if (onClick.startsWith("http")){
                        Go.webViewPage(getContext(), onClick, "天气情况", helpUrl, true, false);
                    } else if ("event://NotValid".equals(onClick)){
                        ToastUtils.showShort("功能暂未上线，敬请期待");
                    }
                }

            } else {
                loadLocationInfo();
            }
        });

        mBinding.tvSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TopBarItem topBarItem = mTopBarMap.get("searchBar");

                if (topBarItem != null){

                    String onClick = topBarItem.getOnClick();

                    boolean needLogin = false;
                    boolean needCert = false;
                    String helpUrl = "";
                    TopBarItem.OnClickParamsDTO onClickParams = topBarItem.getOnClickParams();
                    if (onClickParams != null){
                        needLogin = onClickParams.isNeedLogin();
                        needCert = onClickParams.isNeedCert();
                        helpUrl = onClickParams.getHelpUrl();
                    }

                    if (needLogin && !MyApplication.isLogin()){
                        Go.loginPage(mContext, false);
                        return;
                    }

                    if (needCert && !MyApplication.isCertified()){
                        Go.authPage(mContext, false);
                        return;
                    }

                    Uri parse = Uri.parse(onClick);
                    String authority = parse.getAuthority();
                    String eventId = parse.getQueryParameter("eventId");
                    L.d("authority=" + authority);
                    L.d("eventId=" + eventId);
                    if (onClick.startsWith("http")){
                        Go.webViewPage(getContext(), onClick, "", helpUrl, false, false);
                    } else if ("event://NotValid".equals(onClick)){
                        ToastUtils.showShort("功能暂未上线，敬请期待");
                    } else {
                        // Passes when authority is SimpleClick or a prefix of it; only eventId
                        // searchBar opens the search screen, tagged with the search_home source.
                        if ("SimpleClick".startsWith(authority)){
                            if ("searchBar".equals(eventId)){
                                Intent intent1 = new Intent(mContext, SearchManagerActivity.class);
                                intent1.putExtra("from", "search_home");
                                startActivity(intent1);
                            }
                        }
                    }
                }
            }
        });

        // Uses the searchBar config, the same as the text search bar; the only difference is the
        // isVoice extra put on the search screen intent.
        mBinding.ivVoiceFlag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TopBarItem topBarItem = mTopBarMap.get("searchBar");

                if (topBarItem != null){

                    String onClick = topBarItem.getOnClick();

                    boolean needLogin = false;
                    boolean needCert = false;
                    String helpUrl = "";
                    TopBarItem.OnClickParamsDTO onClickParams = topBarItem.getOnClickParams();
                    if (onClickParams != null){
                        needLogin = onClickParams.isNeedLogin();
                        needCert = onClickParams.isNeedCert();
                        helpUrl = onClickParams.getHelpUrl();
                    }

                    if (needLogin && !MyApplication.isLogin()){
                        Go.loginPage(mContext, false);
                        return;
                    }

                    if (needCert && !MyApplication.isCertified()){
                        Go.authPage(mContext, false);
                        return;
                    }

                    Uri parse = Uri.parse(onClick);
                    String authority = parse.getAuthority();
                    String eventId = parse.getQueryParameter("eventId");
                    L.d("authority=" + authority);
                    L.d("eventId=" + eventId);
                    if (onClick.startsWith("http")){
                        Go.webViewPage(getContext(), onClick, "", helpUrl, false, false);
                    } else if ("event://NotValid".equals(onClick)){
                        ToastUtils.showShort("功能暂未上线，敬请期待");
                    } else {
                        if ("SimpleClick".startsWith(authority)){
                            if ("searchBar".equals(eventId)){
                                Intent intent1 = new Intent(mContext, SearchManagerActivity.class);
                                intent1.putExtra("isVoice", true);
                                intent1.putExtra("from", "search_home");
                                startActivity(intent1);
                            }
                        }
                    }
                }
            }
        });


        // 首页智慧客服
        mBinding.navService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopBarItem topBarItem = mTopBarMap.get("service");
                if (topBarItem != null){
                    String onClick = topBarItem.getOnClick();

                    boolean needLogin = false;
                    boolean needCert = false;
                    String helpUrl = "";
                    TopBarItem.OnClickParamsDTO onClickParams = topBarItem.getOnClickParams();
                    if (onClickParams != null){
                        needLogin = onClickParams.isNeedLogin();
                        needCert = onClickParams.isNeedCert();
                        helpUrl = onClickParams.getHelpUrl();
                    }

                    if (needLogin && !MyApplication.isLogin()){
                        Go.loginPage(mContext, false);
                        return;
                    }

                    if (needCert && !MyApplication.isCertified()){
                        Go.authPage(mContext, false);
                        return;
                    }

                    if (onClick.startsWith("http")){
                        Go.webViewPage(getContext(), onClick, "智能客服", helpUrl, true, false);
                    } else if ("event://NotValid".equals(onClick)){
                        ToastUtils.showShort("功能暂未上线，敬请期待");
                    }
                }


            }
        });

        // 首页扫一扫服务
        mBinding.navScan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                TopBarItem topBarItem = mTopBarMap.get("scan");

                if (topBarItem != null){

                    String onClick = topBarItem.getOnClick();

                    boolean needLogin = false;
                    boolean needCert = false;
                    String helpUrl = "";
                    TopBarItem.OnClickParamsDTO onClickParams = topBarItem.getOnClickParams();
                    if (onClickParams != null){
                        needLogin = onClickParams.isNeedLogin();
                        needCert = onClickParams.isNeedCert();
                        helpUrl = onClickParams.getHelpUrl();
                    }

                    if (needLogin && !MyApplication.isLogin()){
                        Go.loginPage(mContext, false);
                        return;
                    }

                    if (needCert && !MyApplication.isCertified()){
                        Go.authPage(mContext, false);
                        return;
                    }

                    Uri parse = Uri.parse(onClick);
                    String authority = parse.getAuthority();
                    String eventId = parse.getQueryParameter("eventId");
                    L.d("authority=" + authority);
                    L.d("eventId=" + eventId);
                    if (onClick.startsWith("http")){
                        Go.webViewPage(getContext(), onClick, "扫一扫", helpUrl, false, false);
                    } else if ("event://NotValid".equals(onClick)){
                        ToastUtils.showShort("功能暂未上线，敬请期待");
                    } else {
                        if ("SimpleClick".startsWith(authority)){
                            if ("scan".equals(eventId)){
                                // The scanner opens only once camera permission is granted;
                                // cancelling leaves the user on the home page with no message.
                                MyPermissionUtils.checkCameraPermission(mContext, new MyPermissionUtils.Callback() {
                                    @Override
                                    public void allGranted() {
                                        startActivity(new Intent(mContext, CameraScanActivity.class));
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                            }
                        }
                    }
                }
            }
        });

        // 首页消息中心
        mBinding.navMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopBarItem topBarItem = mTopBarMap.get("message");
                if (topBarItem != null){
                    String onClick = topBarItem.getOnClick();

                    boolean needLogin = false;
                    boolean needCert = false;
                    String helpUrl = "";
                    TopBarItem.OnClickParamsDTO onClickParams = topBarItem.getOnClickParams();
                    if (onClickParams != null){
                        needLogin = onClickParams.isNeedLogin();
                        needCert = onClickParams.isNeedCert();
                        helpUrl = onClickParams.getHelpUrl();
                    }

                    if (needLogin && !MyApplication.isLogin()){
                        Go.loginPage(mContext, false);
                        return;
                    }

                    if (needCert && !MyApplication.isCertified()){
                        Go.authPage(mContext, false);
                        return;
                    }

                    Uri parse = Uri.parse(onClick);
                    String authority = parse.getAuthority();
                    String eventId = parse.getQueryParameter("eventId");
                    L.d("authority=" + authority);
                    L.d("eventId=" + eventId);
                    if (onClick.startsWith("http")){
                        Go.webViewPage(getContext(), onClick, "消息中心", helpUrl, false, false);
                    } else if ("event://NotValid".equals(onClick)){
                        ToastUtils.showShort("功能暂未上线，敬请期待");
                    } else {
                        // Only eventId message opens the in-app message center.
                        if ("SimpleClick".startsWith(authority)){
                            if ("message".equals(eventId)){
                                startActivity(new Intent(mContext, MessageCenterActivity.class));
                            }
                        }
                    }
                }
            }
        });

        // 首页悬浮窗
        mBinding.dfbButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TopBarItem topBarItem = mTopBarMap.get("sidebar");

                if (topBarItem != null){

                    String onClick = topBarItem.getOnClick();

                    boolean needLogin = false;
                    boolean needCert = false;
                    String helpUrl = "";
                    TopBarItem.OnClickParamsDTO onClickParams = topBarItem.getOnClickParams();
                    if (onClickParams != null){
                        needLogin = onClickParams.isNeedLogin();
                        needCert = onClickParams.isNeedCert();
                        helpUrl = onClickParams.getHelpUrl();
                    }

                    if (needLogin && !MyApplication.isLogin()){
                        Go.loginPage(mContext, false);
                        return;
                    }

                    if (needCert && !MyApplication.isCertified()){
                        Go.authPage(mContext, false);
                        return;
                    }

                    // Only this http branch records a tracking point, under a fixed home-page
                    // label with the URL; the web page gets the same fixed title color that
                    // initTangram passes for certain cells.
                    if (onClick.startsWith("http")){
                        Go.webViewPage(mContext, onClick, "敬老极简版", helpUrl, false, false, Color.parseColor("#0EB595"));
                        /*** 保存点击 ***/
                        new HomeModel(mContext).savePoint("",
                                "首页-" + "切换敬老极简版",
                                onClick);
                        /******************/
                    } else if ("event://NotValid".equals(onClick)){
                        ToastUtils.showShort("功能暂未上线，敬请期待");
                    }
                }


            }
        });

    }

    /**
     * Layout from fresh network data, so banner and news cards are loaded over the network.
     */
    private void initTangram(String data) {
        initTangram(data, false);
    }

    /**
     * Binds a layout JSON array to the Tangram engine and wires its card loader, click handling
     * and scroll effects; isCacheTangram true means the layout came from cache or the bundled
     * asset, so async cards are filled from cached or bundled data with no network request.
     */
    private void initTangram(String data, boolean isCacheTangram) {

        // Restarted for each new layout so the top-bar fade and spacer width are computed from the
        // top again.
        scrollY = 0;

        if (engine == null){
            // The engine comes from the application-wide builder; the 750 design width is set in
            // the same branch, so only once.
            engine = MyApplication.tangramBuilder.build();

            Utils.setUedScreenWidth(750);
        }

        // Cards name a load key; only getBanner and getScrollNews are handled, and cards with
        // other keys get no data from this loader.
        engine.addCardLoadSupport(new CardLoadSupport(new AsyncLoader() {
            @Override
            public void loadData(Card card, LoadedCallback finishCallback) {
                if ("getBanner".equals(card.load)){
                    if (isCacheTangram){
                        setBannerData(loadDefaultBannerJSONArray(), card, finishCallback);
                    } else {
                        getBanner(card, finishCallback);
                    }
                } else if ("getScrollNews".equals(card.load)){
                    if (isCacheTangram){
                        setNewsData(loadDefaultScrollNewsJSONArray(), card, finishCallback);
                    } else {
                        getScrollNews(card, finishCallback);
                    }
                }
            }
        }, new AsyncPageLoader() {
            @Override
            public void loadData(int page, Card card, LoadedCallback finishCallback) {

            }
        }));

        engine.addSimpleClickSupport(new SampleClickSupport() {
            @Override
            public void defaultClick(View targetView, BaseCell cell, int eventType) {
                super.defaultClick(targetView, cell, eventType);

                try {
                    // Cell extras carry the component's JSON. A missing onClickParams object
                    // throws and the outer catch swallows it, so such a cell neither navigates nor
                    // records a tracking point.
                    JSONObject json = new JSONObject(cell.extras.toString());

                    String onClick = json.optString("onClick", "");
                    String title = json.optString("title", "");
                    JSONObject onClickParams = json.getJSONObject("onClickParams");

                    String onClickEventId = onClickParams.optString("onClickEventId", "");
                    boolean needLogin = onClickParams.optBoolean("needLogin");
                    boolean needCert = onClickParams.optBoolean("needCert");
                    // needNavBar is true when the key is absent, while needLogin and needCert are
                    // false when absent.
                    boolean needNavBar = onClickParams.optBoolean("needNavBar", true);
                    String helpUrl = onClickParams.optString("helpUrl");

                    L.i("Home json=" + cell.extras.toString());
                    L.d("helpUrl=" + helpUrl);
                    L.d("onClick=" + onClick);
                    L.d("onClickEventId=" + onClickEventId);
                    L.d("needLogin=" + needLogin);
                    L.d("needCert=" + needCert);
                    L.d("needNavBar=" + needNavBar);

                    // 没登录，且点击的主体需要登陆，弹出登录框
                    if (needLogin && !MyApplication.isLogin()){
                        Go.loginPage(mContext, false);
                        return;
                    }

                    if (needCert && !MyApplication.isCertified()){
                        Go.authPage(mContext, false);
                        return;
                    }

                    // Dispatch is by prefix: event URIs go to in-app handling, http URLs open a
                    // web page, and any other value only records the tracking point below.
                    if (onClick.startsWith("event")){ // 事件点击处理，解析url

                        Uri parse = Uri.parse(onClick);
                        String scheme = parse.getScheme();
                        String authority = parse.getAuthority();
                        String eventId = parse.getQueryParameter("eventId");
                        String event = parse.getQueryParameter("event");
                        L.d("scheme=" + scheme);
                        L.d("authority=" + authority);
                        L.d("eventId=" + eventId);
                        L.d("event=" + event);

                        if ("NotValid".equals(authority)){
                            ToastUtils.showShort("功能暂未上线，敬请期待");

                        } else if ("SimpleClick".equals(authority)){
                            Go.goEventClick(mContext, eventId, event);
                        }

                    } else if (onClick.startsWith("http")){ // url点击，通过WebView加载h5

                        // Stays 0 unless the event id is one of the three listed, which get a
                        // fixed title color; the value is passed through to the web page.
                        int color = 0;
                        switch (onClickEventId){
                            case "首页-政务简码":
                            case "首页-秒懂政务":
                            case "首页-预约服务":
                                color = Color.parseColor("#0EB595");
                                break;
                        }
                        // This event id always opens without the navigation bar, overriding the
                        // cell's needNavBar.
                        if ("首页-常用服务-有线电视费".equals(onClickEventId)){
                            needNavBar = false;
                        }

                        // A cell titled 冰城云章 needs a confirmation dialog and face verification
                        // before its URL opens; every other http cell opens directly.
                        if ("冰城云章".equals(title)) {
                            // The dialog and the face scan are shown on the current top activity
                            // rather than on this fragment's context.
                            Activity thisActivity = ActivityUtils.getTopActivity();
                            // 弹出云章对话框，确认后进行人脸核验
                            MyDialogUtils.showYunZhangDialog(thisActivity, new MyDialogUtils.OnDialogClickListener() {

                                @Override
                                public void onConfirmClick() {
                                    // isFastClick filters quick repeated confirm taps so a double
                                    // tap does not start two face scans.
                                    if (!MyUtils.isFastClick()){
                                        try {

                                            // The scan is matched against the logged-in user's
                                            // stored name and ID number.
                                            BaiduFaceUtils.startBaiduFaceScan(thisActivity, UserHelper.getUserName(), UserHelper.getUserIdCard(), true, new BaiduFaceCallback() {

                                                @Override
                                                public void onSuccess(BaiduFaceResultModel baiduFaceResultModel) {
                                                    try {
                                                        // Only a score strictly above 80.0 opens the page,
                                                        // in a web view with both flags true; a score of
                                                        // exactly 80.0 shows the failure toast.
                                                        if (baiduFaceResultModel.verify_result.score > 80.0) {
                                                            if (onClick != null && onClick.startsWith("http")){
                                                                Go.webViewPage(thisActivity, onClick, title, "", true, true);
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
                                                public void onError(String s) {
                                                    ToastUtils.showShort(s);
                                                }
                                            });

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });

                        } else {
                            Go.webViewPage(getContext(), onClick, title, helpUrl, needNavBar, false, color);
                        }
                    }
                    /*** 保存点击 ***/
                    new HomeModel(mContext).savePoint("",
                            onClickEventId,
                            onClick);
                    /******************/
                } catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

        engine.enableAutoLoadMore(true);

        engine.register(InternalErrorSupport.class, new SampleErrorSupport());

        // The engine is bound to the list before the scroll listener and data are attached.
        engine.bindView(recyclerView);
        if (mScrollListener != null){
            recyclerView.removeOnScrollListener(mScrollListener);
        }
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                engine.onScrolled();

                scrollY += dy;
                Log.d("LWDTAG", "滚动:" + dy + "====" + scrollY);

                // Above 250 px of scroll the top-bar background is opaque and scan and message
                // show their plain icons; up to 250 the alpha is scrollY / 250, so 125 gives 0.5,
                // and the color icons are shown. Glide reloads both icons on every scroll event.
                if (scrollY > 250) {
                    mBinding.vTopBarBg.setAlpha(1f);

                    TopBarItem scanTopBar = mTopBarMap.get("scan");
                    TopBarItem messageTopBar = mTopBarMap.get("message");
                    if (scanTopBar != null){
                        Glide.with(mContext).load(scanTopBar.getIcon()).into(mBinding.navScan);
                    }
                    if (messageTopBar != null){
                        Glide.with(mContext).load(messageTopBar.getIcon()).into(mBinding.navMessage);
                    }
                } else {
                    mBinding.vTopBarBg.setAlpha(scrollY / 250f);

                    TopBarItem scanTopBar = mTopBarMap.get("scan");
                    TopBarItem messageTopBar = mTopBarMap.get("message");
                    if (scanTopBar != null){
                        Glide.with(mContext).load(scanTopBar.getColorIcon()).into(mBinding.navScan);
                    }
                    if (messageTopBar != null){
                        Glide.with(mContext).load(messageTopBar.getColorIcon()).into(mBinding.navMessage);
                    }
                }

                // The spacer beside the search bar is 80 dp up to scrollY 100, 0 dp above 250, and
                // shrinks in between.
                if (scrollY > 250){

                    ViewGroup.LayoutParams layoutParams = mBinding.tvSearchBarSpace.getLayoutParams();
                    int i = ConvertUtils.dp2px(0);

                    layoutParams.width = i;
                    mBinding.tvSearchBarSpace.setLayoutParams(layoutParams);

                } else if (scrollY > 100){

                    // Integer arithmetic with the product taken first: scrollY 180 gives diff 80
                    // and 80 - 4000 / 80 = 30 dp; scrollY 110 gives 80 - 500 / 80 = 80 - 6 = 74
                    // dp.
                    int diff = scrollY - 100;
                    int l = 80 - diff * 50 / 80;
                    int i = ConvertUtils.dp2px(l);

                    ViewGroup.LayoutParams layoutParams = mBinding.tvSearchBarSpace.getLayoutParams();
                    layoutParams.width = i;
                    mBinding.tvSearchBarSpace.setLayoutParams(layoutParams);

                } else {

                    ViewGroup.LayoutParams layoutParams = mBinding.tvSearchBarSpace.getLayoutParams();
                    int i = ConvertUtils.dp2px(80);

                    layoutParams.width = i;
                    mBinding.tvSearchBarSpace.setLayoutParams(layoutParams);

                }

            }
        };
        recyclerView.addOnScrollListener(mScrollListener);

        // An empty layout string falls back to the bundled homepage.json asset.
        if (TextUtils.isEmpty(data)) {
            data = new String(MyUtils.getAssertsFile(mContext, "homepage.json"));
        }

        try {

            JSONArray jsonArray = new JSONArray(data);
            // The cached my-services card and banner list are merged into the layout before it is
            // set, so the page shows the last known services and banners instead of the layout's
            // own.
            String myServiceCache = MySPUtils.getInstance().loadMyService();
            String bannerCache = MySPUtils.getInstance().loadHomePageBanner();
            try {
                for (int i=0; i<jsonArray.length(); i++){
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    if (jsonObject != null){
                        String id = jsonObject.optString("id");
                        if ("favoriteServices".equals(id)){// 我的服务

                            // Replaces the whole favoriteServices card with the cached card JSON.
                            if (!isEmpty(myServiceCache)){
                                JSONObject newMyServiceJSON = new JSONObject(myServiceCache);
                                jsonArray.put(i, newMyServiceJSON);
                            }

                        } else if ("bannerContainer".equals(id)){// 轮播

                            if (!isEmpty(bannerCache)){
                                // Only the first item of the banner card gets the cached array as
                                // its dataSource.
                                jsonArray.getJSONObject(i).getJSONArray("items")
                                        .getJSONObject(0)
                                        .put("dataSource", new JSONArray(bannerCache));
                            }

                        }
                    }
                }
            } catch (Exception e){
                // An error here stops the remaining merges, but the partly merged array is still
                // set below.
                e.printStackTrace();
            }

            // Reached only if the data parsed as a JSON array; otherwise setData is not called and
            // the engine keeps its previous data.
            engine.setData(jsonArray);

        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * On success the raw layout is cached for loadDefaultConfig and the page is rebuilt from it,
     * and only then are my-services fetched, because refreshMyService looks up the
     * favoriteServices card in the newly set layout. Empty responses and errors leave the cached
     * page in place.
     */
    private void getData() {
        if (tabId != null){
            new HomeModel(mContext).getHomePages(
                    tabId,
                    new RequestCallback() {
                        @Override
                        public void onSuccess(String result) {
                            if (!TextUtils.isEmpty(result)) {
                                L.i("###首页### 加载网络数据");
                                MySPUtils.getInstance().saveHomePage(result);

                                initTangram(result);
                                getMyServiceConfig();
                            }
                        }

                        @Override
                        public void onError(String errorMsg) {
                        }
                    }, false);
        }

    }

    /**
     * Sets the search bar's hint text from the content field of the response; errors leave the
     * current text.
     */
    private void getSearchConfig() {
        new HomeModel(mContext).getSearchConfig(
                "search_home",
                new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (result != null){
                            SearchConfigItem searchConfigItem = new Gson().fromJson(result, SearchConfigItem.class);
                            if (searchConfigItem != null){

                                mBinding.tvSearchBarText.setText(searchConfigItem.getContent());
                            }
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                },
                false);
    }

    /**
     * A non-empty response is cached only if it parses; one that does not parse still replaces the
     * banners with an empty array. An empty response or an error uses the cached or bundled
     * banners instead.
     */
    private void getBanner(Card card, AsyncLoader.LoadedCallback finishCallback) {

        new HomeModel(mContext).getHomeBanner(new RequestCallback() {

            @Override
            public void onSuccess(String result) {
                JSONArray bannerList = new JSONArray();
                if (!TextUtils.isEmpty(result)) {

                    try {
                        bannerList = new JSONArray(result);
                        MySPUtils.getInstance().saveHomePageBanner(result);
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                    L.i("###首页Banner### 加载网络数据");

                    setBannerData(bannerList, card, finishCallback);

                } else {

                    setBannerData(loadDefaultBannerJSONArray(), card, finishCallback);

                }

            }

            @Override
            public void onError(String errorMsg) {
                setBannerData(loadDefaultBannerJSONArray(), card, finishCallback);
            }
        });
    }

    /**
     * Overwrites dataSource on every cell of the card, then notifies the card and finishes the
     * load even when filling throws, so a filling error does not leave the load unfinished.
     */
    private void setBannerData(JSONArray bannerList, Card card, AsyncLoader.LoadedCallback finishCallback) {

        try {
            // 填充banner数据
            for (int i=0; i<card.getCells().size(); i++){
                BaseCell baseCell = card.getCells().get(i);
                baseCell.extras.put("dataSource", bannerList);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        card.notifyDataChange();

        finishCallback.finish();
    }

    private void getScrollNews(Card card, AsyncLoader.LoadedCallback finishCallback) {

        new HomeModel(mContext).getHomeScrollNews(new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                JSONArray dataArray = new JSONArray();
                if (!TextUtils.isEmpty(result)){
                    try {
                        dataArray = new JSONArray(result);
                        MySPUtils.getInstance().saveScrollNews(result);
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                    L.i("###首页滚动新闻### 加载网络数据");

                    setNewsData(dataArray, card, finishCallback);

                } else {

                    setNewsData(loadDefaultScrollNewsJSONArray(), card, finishCallback);

                }

            }

            @Override
            public void onError(String errorMsg) {
                setNewsData(loadDefaultScrollNewsJSONArray(), card, finishCallback);
            }
        });
    }

    /**
     * Unlike setBannerData, only cells whose dataSource array is empty are filled, so news given
     * inline in the layout is kept.
     */
    private void setNewsData(JSONArray dataArray, Card card, AsyncLoader.LoadedCallback finishCallback) {

        try {
            // 填充dataArray数据
            for (int i=0; i<card.getCells().size(); i++){
                BaseCell baseCell = card.getCells().get(i);
                if (baseCell.optJsonArrayParam("dataSource").length() == 0){
                    baseCell.extras.put("dataSource", dataArray);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        card.notifyDataChange();

        finishCallback.finish();
    }

    /**
     * On success the top bar is refreshed and the raw response cached; refreshTopBarConfig catches
     * its own parse errors, so a response that fails to parse is still cached. Empty responses and
     * errors reapply the cached config.
     */
    private void getSearchBarConfig(){
        new HomeModel(mContext).getHomeTopBarConfig(new RequestCallback() {

            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)){
                    try {
                        L.i("###首页顶部搜索栏### 加载网络数据");

                        refreshTopBarConfig(result);

                        MySPUtils.getInstance().saveHomeTopBarConfig(result);
                    } catch (Exception e){
                        refreshTopBarConfig(loadDefaultTopBar());
                    }
                } else {
                    refreshTopBarConfig(loadDefaultTopBar());
                }
            }

            @Override
            public void onError(String errorMsg) {
                refreshTopBarConfig(loadDefaultTopBar());
            }
        });
    }

    /**
     * Public, and also reached through refreshInfo. An error leaves the card as it is, while an
     * empty success reapplies the cached card; as with the top bar, refreshMyService catches its
     * own errors, so an unparsable response is still cached.
     */
    public void getMyServiceConfig(){
        new HomeModel(mContext).getMyService(new RequestCallback() {

            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    try{
                        L.i("###我的服务### 加载网络数据");

                        refreshMyService(result);

                        MySPUtils.getInstance().saveMyService(result);
                    } catch (Exception e){
                        refreshMyService(loadDefaultMyService());
                    }
                } else {
                    refreshMyService(loadDefaultMyService());
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * Parses the items array of the card JSON into cells and swaps them into the favoriteServices
     * card. An empty string does nothing, and a missing card or malformed JSON is caught, leaving
     * the card unchanged. engine must already exist, which loadCacheConfig ensures by calling
     * initTangram first.
     */
    public void refreshMyService(String result) {
        if (TextUtils.isEmpty(result)){
            return;
        }

        Card card = engine.getCardById("favoriteServices");
        try {

            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArray = jsonObject.getJSONArray("items");

            // parseComponent turns the raw item JSON into cells using the engine's registered
            // components.
            List<BaseCell> cells = engine.parseComponent(jsonArray);
            card.setCells(cells);
            card.notifyDataChange();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Parses a JSON array of TopBarItem, joins relative icon paths to a fixed image host, then for
     * each known type sets the matching view's visibility, stores the item in mTopBarMap and, for
     * service, scan and message, loads the icon.
     */
    private void refreshTopBarConfig(String result) {
        if (TextUtils.isEmpty(result)){
            return;
        }

        try {

            // A response that is not such an array throws and is caught below, leaving the top bar
            // and the map as they were.
            ArrayList<TopBarItem> topBarItemArrayList = (ArrayList<TopBarItem>) GsonUtils.fromJson(result, new TypeToken<ArrayList<TopBarItem>>() {
            }.getType());

            for (TopBarItem topBarItem : topBarItemArrayList){
                // A null entry ends processing, so items after it are not applied.
                if (topBarItem == null){
                    return;
                }

                // Icons not starting with http are treated as paths on the image host; both icon
                // forms are rewritten because the scroll listener switches between them.
                if (!topBarItem.getIcon().startsWith("http")){
                    topBarItem.setIcon("http://203.0.113.10:44300/img" + topBarItem.getIcon());
                }
                if (!topBarItem.getColorIcon().startsWith("http")){
                    topBarItem.setColorIcon("http://203.0.113.10:44300/img" + topBarItem.getColorIcon());
                }

                String type = topBarItem.getType();
                // 设置类型： 天气/搜索栏/服务/扫一扫/消息/侧边栏
                switch (type){
                    case "weather":
                        // The weather item also controls the spacer beside the search bar, so
                        // hiding weather removes that reserved width as well.
                        mBinding.tvSearchBarSpace.setVisibility(topBarItem.isIsShow() ? View.VISIBLE : View.GONE);
                        mBinding.tvWeatherInfo.setVisibility(topBarItem.isIsShow() ? View.VISIBLE : View.GONE);
                        mTopBarMap.put("weather", topBarItem);
                        break;
                    case "searchBar":
                        mBinding.tvSearchBar.setVisibility(topBarItem.isIsShow() ? View.VISIBLE : View.GONE);
                        mTopBarMap.put("searchBar", topBarItem);
                        break;
                    case "service":
                        mBinding.navService.setVisibility(topBarItem.isIsShow() ? View.VISIBLE : View.GONE);
                        mTopBarMap.put("service", topBarItem);
                        if (!isEmpty(topBarItem.getIcon()) && !"null".equals(topBarItem.getIcon())){
                            Glide.with(mContext).load(topBarItem.getIcon()).into(mBinding.navService);
                        }
                        break;
                    case "scan":
                        mBinding.navScan.setVisibility(topBarItem.isIsShow() ? View.VISIBLE : View.GONE);
                        mTopBarMap.put("scan", topBarItem);
                        if (!isEmpty(topBarItem.getIcon()) && !"null".equals(topBarItem.getColorIcon())){
                            Glide.with(mContext).load(topBarItem.getIcon()).into(mBinding.navScan);
                        }
                        break;
                    case "message":
                        mBinding.navMessage.setVisibility(topBarItem.isIsShow() ? View.VISIBLE : View.GONE);
                        mTopBarMap.put("message", topBarItem);
                        if (!isEmpty(topBarItem.getIcon()) && !"null".equals(topBarItem.getColorIcon())){
                            Glide.with(mContext).load(topBarItem.getIcon()).into(mBinding.navMessage);
                        }
                        break;
                    case "sidebar":
                        mBinding.dfbButton.setVisibility(topBarItem.isIsShow() ? View.VISIBLE : View.GONE);
                        mTopBarMap.put("sidebar", topBarItem);
                        break;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Prefers the last network layout cached by getData, and otherwise reads the bundled asset.
     */
    private String loadDefaultConfig(){
        String cache = MySPUtils.getInstance().loadHomePage();
        if (isEmpty(cache)){
            cache = new String(MyUtils.getAssertsFile(mContext, "homepage.json"));
            L.w("###首页### 加载预置数据");
        } else {
            L.w("###首页### 加载网络缓存");
        }
        return cache;
    }

    /**
     * Returns the cached card JSON or an empty string, which refreshMyService treats as nothing to
     * apply.
     */
    private String loadDefaultMyService(){
        String cache = MySPUtils.getInstance().loadMyService();
        if (!isEmpty(cache)){
            L.w("###我的服务### 加载网络缓存");
        } else {
            return "";
        }
        return cache;
    }

    /**
     * Returns the cached top-bar JSON or an empty string, which refreshTopBarConfig treats as
     * nothing to apply.
     */
    private String loadDefaultTopBar(){
        String cache = MySPUtils.getInstance().loadHomeTopBarConfig();

        if (!isEmpty(cache)){
            L.w("###首页顶部搜索栏### 加载网络缓存");
        } else {
            return "";
        }
        return cache;
    }

    /**
     * Cached news or an empty array; a corrupt cache also yields an empty array, which setNewsData
     * still applies.
     */
    private JSONArray loadDefaultScrollNewsJSONArray(){
        try {

            String cache = MySPUtils.getInstance().loadScrollNews();
            if (!isEmpty(cache)){

                L.w("###首页滚动新闻### 加载网络缓存");

                return new JSONArray(cache);
            } else {
                return new JSONArray();
            }

        } catch (Exception e){
            e.printStackTrace();
            return new JSONArray();
        }
    }

    /**
     * Cache first, otherwise the data array of the bundled bannerList.json; any read or parse
     * error yields an empty array. The cache log line is written for both sources.
     */
    private JSONArray loadDefaultBannerJSONArray(){
        try {

            String cacheBanner = MySPUtils.getInstance().loadHomePageBanner();
            JSONArray bannerList = isEmpty(cacheBanner) ? new JSONArray() : new JSONArray(cacheBanner);
            if (isEmpty(cacheBanner)){
                String bannerFileDefault = new String(MyUtils.getAssertsFile(mContext, "bannerList.json"));
                bannerList = new JSONObject(bannerFileDefault).getJSONArray("data");
            }

            L.w("###首页Banner### 加载网络缓存");

            return bannerList;

        } catch (Exception e){
            e.printStackTrace();
            return new JSONArray();
        }
    }

    /**
     * Called from the weather tap when location permission is missing. Once granted, weather is
     * first requested for the stored code so the label updates without waiting, then a location
     * fix is requested; each fix saves a non-empty city and code, falls back to stored values for
     * empty ones, and requests weather again.
     */
    private void loadLocationInfo(){

        MyPermissionUtils.checkLocationPermission(mContext, new MyPermissionUtils.Callback() {
            @Override
            public void allGranted() {
                // The stored code is the one initView or an earlier fix saved.
                String adCode = MySPUtils.getInstance().loadLocationCode();
                L.i("home  adCode=" +adCode);

                getWeatherData(adCode);

                try {
                    LocationUtil.INSTANCE.startLocation(mContext, new BDAbstractLocationListener() {
                        @Override
                        public void onReceiveLocation(BDLocation bdLocation) {

                            if (bdLocation == null){
                                return;
                            }

                            String city = bdLocation.getCity();
                            String adCode = bdLocation.getAdCode();
                            double latitude = bdLocation.getLatitude();
                            double longitude = bdLocation.getLongitude();

                            L.i("home  city=" +city +"  adCode=" +adCode);
                            L.i("home  latitude=" +latitude +"  longitude=" +longitude);

                            if (!isEmpty(city)){
                                MySPUtils.getInstance().saveLocationName(city);
                            } else {
                                city = MySPUtils.getInstance().loadLocationName();
                            }

                            if (!isEmpty(adCode)){
                                MySPUtils.getInstance().saveLocationCode(adCode);
                            } else {
                                adCode = MySPUtils.getInstance().loadLocationCode();
                            }

                            // Both must be non-empty; for example a fix with a city but no code
                            // uses the stored code for the request.
                            if (!isEmpty(city) && !isEmpty(adCode)){
                                getWeatherData(adCode);
                            }

                        }
                    });
                } catch (Exception e){
                    // If starting location throws, the cached weather text is shown instead.
                    e.printStackTrace();
                    // 定位如果失败，设置默认天气
                    setWeatherText(loadWeatherCache());
                }

            }

            @Override
            public void cancel() {
                // 定位权限拒绝，使用上次缓存设置
                setWeatherText(loadWeatherCache());
            }
        });


    }

    /**
     * Posted to the UI thread because it is called from network and location callbacks as well as
     * from initView.
     */
    private void setWeatherText(String weatherText){
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBinding.tvWeatherInfo.setText(weatherText);
            }
        });
    }

    /**
     * Empty codes are ignored. On success the label shows the city, a newline, then the condition
     * and temperature with a degree sign, so condition Sunny with temp 20 gives the city, a line
     * break and Sunny 20°; the same text is cached for loadWeatherCache. A missing now block or a
     * null parse result leaves the label unchanged.
     */
    private void getWeatherData(final String adCode) {
        if (isEmpty(adCode)){
            return;
        }

        new HomeModel(mContext).getWeatherInfo(adCode, new RequestCallback() {
            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();
                BaiduWeatherBean bean = gson.fromJson(s, BaiduWeatherBean.class);
                if (bean != null){
                    BaiduWeatherBean.NowDTO now = bean.getNow();
                    BaiduWeatherBean.LocationDTO location = bean.getLocation();

                    if (now != null){
                        // 城市 + 天气现象文字说明 + 温度
                        String weatherText = location.getCity() + "\n" + now.getText() + " " + now.getTemp() + "°";
                        setWeatherText(weatherText);

                        saveWeatherCache(weatherText);
                    } else {
                        mAlreadyRequestWeather = false;
                    }

                } else {
                    mAlreadyRequestWeather = false;
                }
            }

            @Override
            public void onError(String errorMsg) {
                mAlreadyRequestWeather = false;
            }
        }, false);
    }

    /**
     * Fills the page from cache before any network request; initTangram must run first because
     * refreshMyService reads the engine it creates.
     */
    private void loadCacheConfig(){
        // 先用缓存数据填充首页
        initTangram(loadDefaultConfig(), true);
        refreshMyService(loadDefaultMyService());
        refreshTopBarConfig(loadDefaultTopBar());
    }

    /**
     * Refreshes the my-services card only once a layout has created the engine.
     */
    public void refreshInfo(){
        if (engine != null){
            getMyServiceConfig();
        }
    }

    /**
     * Shows at most one popup per response, picked by getADItem. Repeat "0" shows a given ad id
     * only once, as long as ADPopId still holds it. "1" shows once per calendar day whatever the
     * id. "2" relies on displayedAD, a field of this fragment, so a new fragment instance can show
     * it again. Any other repeat value, a null list, an empty list or a null id shows nothing; the
     * exceptions are caught below. ADPopId/ADPopShowDate are the home location's own pair; the
     * guide and life pages keep theirs.
     */
    private void checkPopAD() {
        new HomeModel(mContext).getPopupInfoAD(new RequestCallback() {

            @Override
            public void onSuccess(String result) {

                try {
                    Gson gson = new Gson();
                    ArrayList<ADPopItem> adPopItemArrayList = gson.fromJson(result, new TypeToken<ArrayList<ADPopItem>>() {
                    }.getType());

                    ADPopItem homeAD = getADItem(adPopItemArrayList);

                    if (homeAD == null) {
                        return;
                    }

                    String repeat = homeAD.getRepeat();
                    String adId = homeAD.getId();
                    String nowYMD = MyDateUtils.getNowYMD();
                    String aDPopShowDate = SPUtils.getInstance("AppConfig").getString("ADPopShowDate");
                    String aDPopId = SPUtils.getInstance("AppConfig").getString("ADPopId");

                    if ("0".equals(repeat)) { // 同一广告只显示一次
                        if (!adId.equals(aDPopId)){
                            showAD(homeAD);

                            // Both keys are written on every show, whatever the repeat mode, so an
                            // ad whose mode changes still sees the last id and date.
                            SPUtils.getInstance("AppConfig").put("ADPopId", adId);
                            SPUtils.getInstance("AppConfig").put("ADPopShowDate", nowYMD);

                        }
                    } else if ("1".equals(repeat)){ // 同一天显示一次；
                        if (!nowYMD.equals(aDPopShowDate)){
                            showAD(homeAD);

                            SPUtils.getInstance("AppConfig").put("ADPopId", adId);
                            SPUtils.getInstance("AppConfig").put("ADPopShowDate", nowYMD);
                        }
                    } else if ("2".equals(repeat)){ // 启动APP一次；
                        if (!displayedAD){
                            showAD(homeAD);
                            displayedAD = true;

                            SPUtils.getInstance("AppConfig").put("ADPopId", adId);
                            SPUtils.getInstance("AppConfig").put("ADPopShowDate", nowYMD);

                        }
                    }

                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        });

    }

    /**
     * Returns the first entry whose location is "0"; later matching entries are ignored.
     */
    private ADPopItem getADItem(ArrayList<ADPopItem> dataArray) {
        for (ADPopItem item : dataArray){
            String location = item.getLocation();
            if ("0".equals(location)){
                return item;
            }
        }
        return null;
    }

    /**
     * Shows the full-screen ad layer with the image loaded by Glide and slides the panel in;
     * closing slides it out and hides both layers only when that animation ends.
     */
    private void showAD(ADPopItem item) {
        if (item == null){
            return;
        }

        mBinding.rlAdLayout.setVisibility(View.VISIBLE);
        mBinding.rlAdView.setVisibility(View.VISIBLE);
        Glide.with(mContext).load(item.getPicUrl()).into(mBinding.ivAdImage);

        Animation openAnim = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_down);
        final Animation outAnim = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_to_down);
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

        mBinding.rlAdView.startAnimation(openAnim);

        // 阻止事件冒泡
        mBinding.rlAdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mBinding.ivAdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String skipType = item.getSkipType();
                String url = item.getUrl();
                // Only skipType 1 with an http URL navigates, and then the layer is hidden at once
                // without the slide-out; other taps on the image do nothing.
                if ("1".equals(skipType) && url.startsWith("http")){
                    Go.webViewPage(mContext, item.getUrl(), item.getTitle(), item.getHelpUrl(), true, false);
                    mBinding.rlAdLayout.setVisibility(View.GONE);
                    mBinding.rlAdView.setVisibility(View.GONE);
                }
            }
        });

        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The layers are hidden in outAnim's end callback, not here.
                mBinding.rlAdView.startAnimation(outAnim);
            }
        });

    }

    /**
     * Retries weather only while the label still shows the placeholder 暂无天气, meaning no live or
     * cached weather text has been set; any error is caught and printed.
     */
    public void checkWeather() {
        try{
            String weatherInfo = mBinding.tvWeatherInfo.getText().toString();
            if ("暂无天气".equals(weatherInfo)){
                String locationCode = MySPUtils.getInstance().loadLocationCode();
                getWeatherData(locationCode);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Empty text is not cached, so a previous value is kept.
     */
    private void saveWeatherCache(String weatherText) {
        if (isEmpty(weatherText)){
            return;
        }

        MySPUtils.getInstance().saveHomeTopBarWeather(weatherText);
    }

    /**
     * The placeholder returned on an empty cache is the same string checkWeather looks for.
     */
    private String loadWeatherCache() {

        String cache = MySPUtils.getInstance().loadHomeTopBarWeather();
        if (isEmpty(cache)){
            return "暂无天气";
        }

        return cache;
    }
}
