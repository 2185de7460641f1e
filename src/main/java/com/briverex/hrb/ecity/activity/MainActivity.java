/*
 * Hosts the app's bottom tab bar and the fragments behind its four possible tabs. The tab config
 * is first read from the saved list or the bundled asset `tabbar.json`, which builds the
 * fragments. A network copy is then fetched, and the fragments are rebuilt only if its tab names
 * or count differ. Every tab switch goes through `mTabIndexMap`, which maps a tab view id to an
 * index in `fragments`, then updates the tab visuals and swaps the fragment. The activity also
 * fetches user info, the version check and a full-screen ad. It reacts to EventBus events that
 * refresh fragments, force a logout or toggle an overlay over the tab bar.
 */
package com.briverex.hrb.ecity.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.qcloud.tuikit.tuichat.classicui.hzguide.HideFloatingBtnEvent;
import com.tencent.qcloud.tuikit.tuichat.classicui.hzguide.ShowFloatingBtnEvent;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;
import com.tmall.wireless.tangram.dataparser.concrete.Style;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.event.RefreshEvent;
import com.briverex.hrb.ecity.event.ShowTabEvent;
import com.briverex.hrb.ecity.home.fragment.GuideTangramFragment;
import com.briverex.hrb.ecity.home.fragment.HomeTangramFragment;
import com.briverex.hrb.ecity.home.fragment.LifeTangramFragment;
import com.briverex.hrb.ecity.home.fragment.MineTangramFragment;
import com.briverex.hrb.ecity.home.model.HomeModel;
import com.briverex.hrb.ecity.home.model.bean.ADPopItem;
import com.briverex.hrb.ecity.http.RequestCallback;
import com.briverex.hrb.ecity.model.LoginUserBean;
import com.briverex.hrb.ecity.model.bean.VersionModel;
import com.briverex.hrb.ecity.tangram.model.TabConfig;
import com.briverex.hrb.ecity.tangram.model.TabsModel;
import com.briverex.hrb.ecity.utils.Go;
import com.briverex.hrb.ecity.utils.L;
import com.briverex.hrb.ecity.utils.MyDateUtils;
import com.briverex.hrb.ecity.utils.MyDialogUtils;
import com.briverex.hrb.ecity.utils.MySPUtils;
import com.briverex.hrb.ecity.utils.MyUtils;
import com.briverex.hrb.ecity.utils.UserHelper;
import com.briverex.hrb.ecity.views.bottompop.BottomPopUtils;
import com.briverex.hrb.ecity.views.bottompop.UpdateAlertPopWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class MainActivity extends BaseHomeActivity implements View.OnClickListener {

    /**
     * Route strings compared with `TabConfig.getExtension()` to decide which of the four tab slots
     * a config entry fills. An entry whose extension matches none of these is skipped and gets no
     * tab.
     */
    public static final String HOME_MAIN = "//home/main";
    public static final String AFFAIRS = "//Affairs/affairs";
    public static final String LIFE = "//Life/life";
    public static final String MINE = "//Mine/mine";

    /**
     * The bottom-bar color is applied only when it starts with "#". An ad click opens a page only
     * when the skip type equals `SKIP_TYPE_1` and the URL starts with "http", which also admits
     * "https".
     */
    public static final String COLOR_HEAD_CHAR = "#";
    public static final String HTTP_CHAR = "http";
    public static final String SKIP_TYPE_1 = "1";

    /**
     * Any of these four can be null after a rebuild when the config omits that tab, so code that
     * uses them either checks for null or catches the exception.
     */
    private HomeTangramFragment tangramHome;
    private GuideTangramFragment tangramGuide;
    private LifeTangramFragment tangramLife;
    private MineTangramFragment tangramMine;

    private TextView tvHomeText, tvGuideText, tvLifeText, tvMineText;
    private ImageView ivHomeIcon, ivGuideIcon, ivLifeIcon, ivMineIcon;
    private View vTabShadow;

    /**
     * Holds the recognized tabs in config order. `lastFragment` is the index of the fragment now
     * shown, and it is the one hidden on the next switch.
     */
    private Fragment[] fragments;
    private int lastFragment = 0;

    private TabsModel mTabModel;
    /**
     * Maps a tab layout view id to its position in `fragments`. Example: a config of [life, home,
     * mine] gives life→0, home→1, mine→2 and no guide key, so `switchTab` on the guide id returns
     * early.
     */
    private HashMap<Integer, Integer> mTabIndexMap = new HashMap<>();

    /**
     * Keeps repeat type "2" ads to one display per activity instance. This flag lives only in
     * memory, unlike the other repeat types, which use saved keys.
     */
    private boolean displayedAdvertisement = false;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. Starting at 0 means
     * the first press is always far more than 2000 ms later.
     */
    private long firstTime = 0;
    public static final int MIN_SECONDS = 2 * 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tells other subscribers to hide the floating button once the chat guide has ended, and
        // to show it otherwise.
        if (TUIChatUtils.getIsEndGuide()){
            EventBus.getDefault().post(new HideFloatingBtnEvent());
        }else {
            EventBus.getDefault().post(new ShowFloatingBtnEvent());
        }
    }

    @Override
    public void initView() {
        // Registration is paired with the unregister in `onDestroy`, so the `@Subscribe` methods
        // below receive events only while this activity exists.
        EventBus.getDefault().register(this);
        hideTopBar();
        tvHomeText = findViewById(R.id.tv_home_text);
        tvGuideText = findViewById(R.id.tv_guide_text);
        tvLifeText = findViewById(R.id.tv_life_text);
        tvMineText = findViewById(R.id.tv_mine_text);

        ivHomeIcon = findViewById(R.id.iv_home_icon);
        ivGuideIcon = findViewById(R.id.iv_guide_icon);
        ivLifeIcon = findViewById(R.id.iv_life_icon);
        ivMineIcon = findViewById(R.id.iv_mine_icon);

        vTabShadow = findViewById(R.id.v_tab_shadow);

        // Order matters here. `loadDefaultConfig` must set `mTabModel` before `initFragment` reads
        // it. `getTabConfig` runs after both, so it can compare the network reply with the list
        // already in use.
        loadDefaultConfig();
        initFragment();
        getTabConfig();
        refreshUserData();

        checkVersion();
        checkAdvertisement();

        MySPUtils.getInstance().addCache();
    }


    @Override
    public void initListener() {
        findViewById(R.id.ll_home_tab).setOnClickListener(this);
        findViewById(R.id.ll_guide_tab).setOnClickListener(this);
        findViewById(R.id.ll_life_tab).setOnClickListener(this);
        findViewById(R.id.ll_mine_tab).setOnClickListener(this);

        // Setting a listener makes the shadow view clickable, so taps on it are consumed instead
        // of reaching the tab bar beneath it.
        vTabShadow.setOnClickListener(view -> {
            //do nothing
        });
    }


    @Override
    public void onClick(View view) {
        // Tapping the home tab re-checks the weather on every tap, including when home is already
        // selected.
        switch (view.getId()) {
            case R.id.ll_home_tab:
                switchTab(R.id.ll_home_tab);
                if (null != tangramHome) {
                    tangramHome.checkWeather();
                }
                break;
            case R.id.ll_guide_tab:
                switchTab(R.id.ll_guide_tab);
                break;
            case R.id.ll_life_tab:
                switchTab(R.id.ll_life_tab);
                break;
            case R.id.ll_mine_tab:
                switchTab(R.id.ll_mine_tab);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // `getMyServiceConfig` and `refreshInfo` are called without a null check. A missing
        // fragment's exception is caught and printed, so the event is simply dropped.
        if ("MyService".equals(event.getAction())) {// 刷新首页
            try {
                tangramHome.getMyServiceConfig();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("UserCertified".equals(event.getAction())) {// 刷新个人中心
            try {
                tangramMine.refreshInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("LogoutAndLogin".equals(event.getAction())) {//被强制下线
            // Forced-offline sequence: bring `MainActivity` forward, clear the saved login, then
            // post an empty `LoginUserBean` so `loginSuccessEvent` refreshes the fragments to the
            // logged-out state. The login screen opens 500 ms later on the main looper.
            Intent intent = new Intent(mContext, MainActivity.class);
            startActivity(intent);

            UserHelper.removeUserLoginModel();
            EventBus.getDefault().post(new LoginUserBean());
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                Intent loginIntent = new Intent(mContext, LoginActivity.class);
                startActivity(loginIntent);
            }, 500);
        }
    }

    @Subscribe
    public void loginSuccessEvent(LoginUserBean model) {
        try {
            if (null != tangramHome) {
                tangramHome.refreshInfo();
            }
            if (null != tangramMine) {
                tangramMine.refreshInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Copies the fingerprint, pattern and protect-type settings from `MySPUtils` into the
        // default `SPUtils` store under fixed keys.
        SPUtils.getInstance().put("hasOpenFinger", MySPUtils.getInstance().loadFingerLogin());
        SPUtils.getInstance().put("hasOpenPattern", MySPUtils.getInstance().loadPatternLogin());
        SPUtils.getInstance().put("protectType", MySPUtils.getInstance().loadProtectType());
    }

    @Subscribe
    public void onEventMainThread(ShowTabEvent event) {
        showTabShadow(event.isShowTabShadow());
    }


    /**
     * Builds the tab fragments from `mTabModel`. When called again, it first removes every old
     * fragment synchronously and clears the map, index and fragment fields, so nothing from the
     * previous bar survives. All four tab views start hidden, and only the tabs found in the
     * config are shown again.
     */
    private void initFragment() {
        // A rebuilt tab bar replaces the fragments of the old one.
        if (null != fragments) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : fragments) {
                transaction.remove(fragment);
            }
            transaction.commitNowAllowingStateLoss();
            mTabIndexMap.clear();
            lastFragment = 0;
            tangramHome = null;
            tangramGuide = null;
            tangramLife = null;
            tangramMine = null;
        }
        View homeTabView = findViewById(R.id.ll_home_tab);
        View guideTabView = findViewById(R.id.ll_guide_tab);
        View lifeTabView = findViewById(R.id.ll_life_tab);
        View mineTabView = findViewById(R.id.ll_mine_tab);
        homeTabView.setVisibility(View.GONE);
        guideTabView.setVisibility(View.GONE);
        lifeTabView.setVisibility(View.GONE);
        mineTabView.setVisibility(View.GONE);

        // The loop count comes from `getTotal()`, not from the configs list size, so the two must
        // agree. An extension that appears twice adds both fragments to the list, but the field
        // and map entry keep only the later one.
        if (null != mTabModel && mTabModel.getTotal() > 0) {
            List<Fragment> fragmentList = new ArrayList<>();
            int defaultTabId = 0;
            final int totalTabCount = mTabModel.getTotal();
            for (int tabIndex = 0; tabIndex < totalTabCount; tabIndex++) {
                TabConfig tabModel = mTabModel.getConfigs().get(tabIndex);
                if (HOME_MAIN.equals(tabModel.getExtension())) { //首页
                    homeTabView.setVisibility(View.VISIBLE);
                    tvHomeText.setText(tabModel.getTabName());
                    tangramHome = new HomeTangramFragment(tabModel.getId());

                    fragmentList.add(tangramHome);
                    mTabIndexMap.put(R.id.ll_home_tab, fragmentList.size() - 1);
                    // Only the entry at config position 0 becomes the default tab. If that entry
                    // matches no extension, `defaultTabId` stays 0, `switchTab(0)` finds no
                    // mapping and no fragment is shown.
                    if (tabIndex == 0) {
                        defaultTabId = R.id.ll_home_tab;
                    }
                } else if (AFFAIRS.equals(tabModel.getExtension())) { //指南
                    guideTabView.setVisibility(View.VISIBLE);
                    tvGuideText.setText(tabModel.getTabName());
                    tangramGuide = new GuideTangramFragment(tabModel.getId());

                    fragmentList.add(tangramGuide);
                    mTabIndexMap.put(R.id.ll_guide_tab, fragmentList.size() - 1);
                    if (tabIndex == 0) {
                        defaultTabId = R.id.ll_guide_tab;
                    }
                } else if (LIFE.equals(tabModel.getExtension())) { //逛逛
                    lifeTabView.setVisibility(View.VISIBLE);
                    tvLifeText.setText(tabModel.getTabName());
                    tangramLife = new LifeTangramFragment(tabModel.getId());

                    fragmentList.add(tangramLife);
                    mTabIndexMap.put(R.id.ll_life_tab, fragmentList.size() - 1);
                    if (tabIndex == 0) {
                        defaultTabId = R.id.ll_life_tab;
                    }
                } else if (MINE.equals(tabModel.getExtension())) { //个人中心
                    mineTabView.setVisibility(View.VISIBLE);
                    tvMineText.setText(tabModel.getTabName());
                    tangramMine = new MineTangramFragment(tabModel.getId());

                    fragmentList.add(tangramMine);
                    mTabIndexMap.put(R.id.ll_mine_tab, fragmentList.size() - 1);
                    if (tabIndex == 0) {
                        defaultTabId = R.id.ll_mine_tab;
                    }
                }
            }
            // Tab name colors are read from the first config entry, in `setTabBar` and
            // `resetTabBar`.
            setTabBg();
            fragments = fragmentList.toArray(new Fragment[fragmentList.size()]);
            switchTab(defaultTabId);
        } else {
            // Fallback used when there is no model or its total is 0: all four tabs shown in fixed
            // order with default-constructed fragments, home selected.
            tangramHome = new HomeTangramFragment();
            tangramGuide = new GuideTangramFragment();
            tangramLife = new LifeTangramFragment();
            tangramMine = new MineTangramFragment();

            homeTabView.setVisibility(View.VISIBLE);
            guideTabView.setVisibility(View.VISIBLE);
            lifeTabView.setVisibility(View.VISIBLE);
            mineTabView.setVisibility(View.VISIBLE);

            mTabIndexMap.put(R.id.ll_home_tab, 0);
            mTabIndexMap.put(R.id.ll_guide_tab, 1);
            mTabIndexMap.put(R.id.ll_life_tab, 2);
            mTabIndexMap.put(R.id.ll_mine_tab, 3);

            fragments = new Fragment[]{tangramHome, tangramGuide, tangramLife, tangramMine};
            switchTab(R.id.ll_home_tab);
        }
    }

    /**
     * 设置底部 Tab 的背景
     */
    private void setTabBg() {
        // A non-empty background URL wins over the color. Glide loads it asynchronously and sets
        // it on the bar only when ready. A color without a leading "#" is ignored and the layout's
        // own background stays.
        View llBottomBarView = findViewById(R.id.ll_bottom_bar_layout);
        String backgroundColor = mTabModel.getBackgroundColor();
        String backgroundUrl = mTabModel.getBackgroundUrl();
        if (isEmpty(backgroundUrl)) {
            if (!isEmpty(backgroundColor) && backgroundColor.startsWith(COLOR_HEAD_CHAR)) {
                llBottomBarView.setBackgroundColor(Style.parseColor(mTabModel.getBackgroundColor()));
            }
        } else {
            Glide.with(this).load(backgroundUrl).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    llBottomBarView.setBackground(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }

    /**
     * Ignores ids with no mapping. Otherwise it updates the tab visuals first, then swaps
     * fragments, and records the new index for the next hide.
     */
    private void switchTab(int tabId) {
        Integer newFragment = mTabIndexMap.get(tabId);
        if (null == newFragment) {
            return;
        }
        setTabBar(tabId);
        switchFragment(lastFragment, newFragment);
        lastFragment = newFragment;
    }

    private void switchFragment(int lastFragment, int index) {
        // Hides the old fragment, adds the new one to `fl_content` only on its first showing, then
        // shows it. Commit-now-allowing-state-loss applies the change at once, even after state
        // was saved. Re-tapping the current tab hides and shows the same fragment in one
        // transaction.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(fragments[lastFragment]);
        if (!fragments[index].isAdded()) {
            transaction.add(R.id.fl_content, fragments[index]);
        }
        transaction.show(fragments[index]).commitNowAllowingStateLoss();
    }

    /**
     * 设置某个 Tab 为选中状态
     */
    private void setTabBar(int id) {
        resetTabBar();
        // With a model present, the selected color is parsed from the first config entry for every
        // tab. Otherwise the `text_blue` resource is used.
        @ColorInt int tabTextSelectedColor = ContextCompat.getColor(this, R.color.text_blue);
        if (null != mTabModel) {
            tabTextSelectedColor = Style.parseColor(mTabModel.getConfigs().get(0).getSelectTabNameColor());
        }
        switch (id) {
            case R.id.ll_home_tab:
                tvHomeText.setTextColor(tabTextSelectedColor);
                ivHomeIcon.setImageResource(R.drawable.home_selected);
                break;
            case R.id.ll_guide_tab:
                tvGuideText.setTextColor(tabTextSelectedColor);
                ivGuideIcon.setImageResource(R.drawable.service_selected);
                break;
            case R.id.ll_life_tab:
                tvLifeText.setTextColor(tabTextSelectedColor);
                ivLifeIcon.setImageResource(R.drawable.life_selected);
                break;
            case R.id.ll_mine_tab:
                tvMineText.setTextColor(tabTextSelectedColor);
                ivMineIcon.setImageResource(R.drawable.me_selected);
                break;
        }
    }

    /**
     * 重置 TabBar 到未选中状态
     */
    private void resetTabBar() {
        // Resets all four tabs to the unselected text color and icons before `setTabBar`
        // highlights one. The color comes from the first config entry when a model exists,
        // otherwise from `textColor333`.
        @ColorInt int rawTabTextColor = ContextCompat.getColor(this, R.color.textColor333);
        if (null != mTabModel) {
            rawTabTextColor = Style.parseColor(mTabModel.getConfigs().get(0).getDefaultTabNameColor());
        }

        tvHomeText.setTextColor(rawTabTextColor);
        tvGuideText.setTextColor(rawTabTextColor);
        tvLifeText.setTextColor(rawTabTextColor);
        tvMineText.setTextColor(rawTabTextColor);

        ivHomeIcon.setImageResource(R.drawable.home);
        ivGuideIcon.setImageResource(R.drawable.service);
        ivLifeIcon.setImageResource(R.drawable.life);
        ivMineIcon.setImageResource(R.drawable.me);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 10000 with `firstTime` 0 differs by more than 2000, so the hint
            // shows and `firstTime` becomes 10000. A press at 11500 differs by 1500, so `exitApp`
            // runs.
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > MIN_SECONDS) {                         //如果两次按键时间间隔大于2秒，则不退出
                ToastUtils.showShort("再按一次退出应用");
                firstTime = secondTime;                                      //更新firstTime
                // Returning here skips the superclass call, so the default back handling does not
                // start on the hint press.
                return false;
            } else {                                                        //两次按键不大于2秒时，退出应用
                AppUtils.exitApp();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    // ---------------------------------------- Network Request ----------------------------------------

    private void getTabConfig() {
        // On any failure (empty reply, parse error or request error), `mTabModel` is reloaded from
        // the stored or asset list. The fragments already built stay as they are.
        new HomeModel(mContext).getHomeTabBarList(new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                if (!isEmpty(result)) {
                    try {
                        mTabModel = new Gson().fromJson(result, TabsModel.class);
                    } catch (Exception e) {
                        mTabModel = null;
                        e.printStackTrace();
                    }

                    if (null != mTabModel) {
                        L.i("### TabBar ### 加载网络数据");
                        // The tabs are rebuilt only when the names or count differ from the stored
                        // list, so the reply is compared before it replaces that list. Otherwise
                        // the fragments built from the cached config at startup are kept.
                        boolean sameTabs = isSameFragment();
                        MySPUtils.getInstance().saveTabList(result);
                        if (!sameTabs) {
                            initFragment();
                        }
                    } else {
                        loadDefaultConfig();
                    }
                } else {
                    loadDefaultConfig();
                }
            }

            @Override
            public void onError(String msg) {
                loadDefaultConfig();
            }
        });
    }

    private boolean isSameFragment() {
        // Compares the stored list (or the asset when nothing is stored) with the new `mTabModel`
        // by count and by tab name in order only. Changes to colors, ids or extensions alone count
        // as the same and do not rebuild. Example: old [A, B] against new [A, C, B] differs in
        // size and returns false.
        String cacheJSON = MySPUtils.getInstance().loadTabList();
        String rawJSON;
        if (isEmpty(cacheJSON)) {
            rawJSON = new String(MyUtils.getAssertsFile(mContext, "tabbar.json"));
        } else {
            rawJSON = cacheJSON;
        }
        List<TabConfig> oldTabList = new Gson().fromJson(rawJSON, TabsModel.class).getConfigs();
        List<TabConfig> newTabList = mTabModel.getConfigs();
        if (oldTabList.size() != newTabList.size()) {
            return false;
        }

        for (int i = 0; i < newTabList.size(); i++) {
            TabConfig newTab = newTabList.get(i);
            TabConfig oldTab = oldTabList.get(i);
            if (!newTab.getTabName().equals(oldTab.getTabName())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 加载默认配置
     */
    private void loadDefaultConfig() {
        // Prefers the list saved from the last successful network reply and falls back to the
        // bundled `tabbar.json` when nothing is saved. The bytes are decoded with the platform
        // default charset.
        String json = MySPUtils.getInstance().loadTabList();
        L.w("### TabBar ### 加载网络缓存");
        if (isEmpty(json)) {
            json = new String(MyUtils.getAssertsFile(mContext, "tabbar.json"));
            L.w("### TabBar ### 加载本地缓存");
        }
        mTabModel = new Gson().fromJson(json, TabsModel.class);
    }


    /**
     * 版本更新信息
     */
    private void checkVersion() {
        // A flag of 1 means gray mode. When it differs from the stored gray-mode setting, only the
        // mode is changed and the update prompt is skipped for this launch. When it matches, a
        // `bigVersion` above the installed version code triggers the prompt: for example, 120
        // against 115 shows it.
        new HomeModel(mContext).checkVersion(new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    final VersionModel model = new Gson().fromJson(result, VersionModel.class);
                    boolean isGrayModel = model.getFlag() == 1 ? true : false;

                    boolean grayMode = SPUtils.getInstance().getBoolean("isGrayMode");
                    if (grayMode != isGrayModel) {
                        MyUtils.setGrayMode(mContext, isGrayModel);
                    } else {
                        if (model.getBigVersion() > AppUtils.getAppVersionCode()) {
                            BottomPopUtils.showUpdateAlert(mContext, model, new UpdateAlertPopWindow.OnPopupClickListener() {
                                @Override
                                public void onConfirmClicked() {
                                    // The update screen receives the whole `VersionModel`,
                                    // serialized under the key "data".
                                    Intent intent = new Intent(mContext, UpdateAppActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("data", model);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }

                                @Override
                                public void onCancelClicked() {

                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {

            }
        }, false);
    }

    /**
     * 首页全屏广告
     */
    private void checkAdvertisement() {
        // Only the first ad in the reply is used. An empty list or a missing field throws, which
        // is caught, and nothing shows. Repeat "0" shows once per ad id, "1" once per calendar day
        // by comparing the saved date with today's, and "2" once per activity instance. Any other
        // value shows nothing.
        new HomeModel(mContext).getFullScreenAD(new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    ArrayList<ADPopItem> data = new Gson().fromJson(result, new TypeToken<ArrayList<ADPopItem>>() {
                    }.getType());
                    ADPopItem model = data.get(0);

                    String repeatStr = model.getRepeat();
                    String itemId = model.getId();
                    String currDate = MyDateUtils.getNowYMD();
                    String showDate = SPUtils.getInstance("AppConfig").getString("ADFullShowDate");
                    String oldId = SPUtils.getInstance("AppConfig").getString("ADFullId");
                    if ("0".equals(repeatStr)) {// 只显示一次
                        if (!itemId.equals(oldId)) {
                            showAdvertisement(model);
                            SPUtils.getInstance("AppConfig").put("ADFullId", itemId);
                            SPUtils.getInstance("AppConfig").put("ADFullShowDate", currDate);
                        }
                    } else if ("1".equals(repeatStr)) {// 每天显示一次
                        if (!currDate.equals(showDate)) {
                            showAdvertisement(model);
                            SPUtils.getInstance("AppConfig").put("ADFullId", itemId);
                            SPUtils.getInstance("AppConfig").put("ADFullShowDate", currDate);
                        }
                    } else if ("2".equals(repeatStr)) {// 每次启动都显示
                        if (!displayedAdvertisement) {
                            showAdvertisement(model);
                            displayedAdvertisement = true;

                            SPUtils.getInstance("AppConfig").put("ADFullId", itemId);
                            SPUtils.getInstance("AppConfig").put("ADFullShowDate", currDate);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * A tap opens the ad page in the web view only for skip type "1" with a URL starting with
     * "http". Other taps and closing the window do nothing.
     */
    private void showAdvertisement(final ADPopItem item) {
        if (null == item) return;

        MyDialogUtils.showADFullWindow(mContext, item.getPics(), new MyDialogUtils.IOnPopClickListener() {
            @Override
            public void onImageClick() {
                if (SKIP_TYPE_1.equals(item.getSkipType()) && item.getUrl().startsWith(HTTP_CHAR)) {
                    Go.webViewPage(mContext, item.getUrl(), item.getTitle(), item.getHelpUrl(), true, false);
                }
            }

            @Override
            public void onPopClosed() {

            }
        });
    }

    // ---------------------------------------- Tab Shadow ----------------------------------------

    private void showTabShadow(boolean showTabShadow) {
        // Driven by `ShowTabEvent`. While visible, the shadow swallows taps meant for the tab bar.
        vTabShadow.setVisibility(showTabShadow ? View.VISIBLE : View.GONE);
    }

    // ---------------------------------------------------------------------------------------------

    private void refreshUserData() {
        // A non-null reply is parsed as a JSON object. On a saved login the mine tab is refreshed
        // if it exists, and errors in parsing or refreshing are caught.
        new HomeModel(mContext).getUserInfo(new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // The login model is saved only when the reply carries a non-empty
                        // userName.
                        if (jsonObject.optString("userName").length() > 0) {
                            UserHelper.saveUserLoginModel(jsonObject.toString());

                            if (null != tangramMine) {
                                tangramMine.refreshInfo();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String err) {
            }
        }, false);
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
}
