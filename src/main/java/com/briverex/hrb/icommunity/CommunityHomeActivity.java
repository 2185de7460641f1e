/*
 * Builds a community home screen whose bottom bar has up to four tabs (home, message center,
 * contact, mine), each backed by a fragment, with labels, icons, colours and background taken from
 * a TabsModel. initView first loads the model from the cached JSON, or from the bundled
 * iCommunityTabbar.json when the cache is empty. It then builds the fragments and selects a tab,
 * and only after that requests a new config from the server. A parsed reply is always cached, but
 * the fragments are rebuilt only when its tab count or names differ from the cached ones.
 * mTabIndexMap maps each tab view id to a position shared by the fragments array and the model's
 * config list, and lastFragment holds the position on screen, so each switch hides it before
 * showing the next.
 */
package com.briverex.hrb.icommunity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.tmall.wireless.tangram.dataparser.concrete.Style;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.activity.BaseHomeActivity;
import com.briverex.hrb.ecity.tangram.model.TabConfig;
import com.briverex.hrb.ecity.tangram.model.TabsModel;
import com.briverex.hrb.ecity.utils.L;
import com.briverex.hrb.ecity.utils.MySPUtils;
import com.briverex.hrb.ecity.utils.MyUtils;
import com.briverex.hrb.icommunity.fragment.CContactFragment;
import com.briverex.hrb.icommunity.fragment.CHomeTangramFragment;
import com.briverex.hrb.icommunity.fragment.CMineTangramFragment;
import com.briverex.hrb.icommunity.fragment.CMsgCenterFragment;
import com.briverex.hrb.icommunity.http.RequestCallback;
import com.briverex.hrb.icommunity.model.CommunityModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 社区生活首页，动态TabBar
 */
public class CommunityHomeActivity extends BaseHomeActivity implements View.OnClickListener{

    /**
     * Position in fragments of the fragment on screen; switchFragment hides this entry before
     * showing the next one, and a rebuild in initFragment resets it to 0.
     */
    private int lastFragment = 0;//上次切换的Fragment
    private TextView tv_v_home_text, tv_v_center_text,tv_v_contact_text, tv_v_mine_text;
    private ImageView iv_v_home_icon, iv_v_center_icon, iv_v_contact_icon,iv_v_mine_icon;

    /**
     * Holds one entry per config position and may contain nulls, so it is always indexed through
     * mTabIndexMap and never by counting visible tabs.
     */
    private Fragment[] fragments;
    /**
     * These four references are reassigned on every rebuild and point at the newest fragment of
     * each kind.
     */
    private CHomeTangramFragment mFragmentHome;
    private CContactFragment mFragmentContact;
    private CMsgCenterFragment mFragmentMsgCenter;
    private CMineTangramFragment mFragmentMin;

    /**
     * 底部Tab
     */
    private HashMap<Integer,Integer> mTabIndexMap = new HashMap<>();
    /**
     * A null model, or one with a total of 0, selects the fixed four-tab layout with bundled icons
     * and colours; loadDefaultConfig and a successful server reply both replace it.
     */
    private TabsModel mTabModel;//动态TabBar Model

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_main;
    }

    @Override
    public void initView() {
        hideTopBar();
        BarUtils.setStatusBarLightMode(this,false);

        tv_v_home_text = (TextView) findViewById(R.id.tv_v_home_text);
        tv_v_center_text = (TextView) findViewById(R.id.tv_v_center_text);
        tv_v_contact_text = (TextView) findViewById(R.id.tv_v_contact_text);
        tv_v_mine_text = (TextView) findViewById(R.id.tv_v_mine_text);
        iv_v_home_icon = (ImageView) findViewById(R.id.iv_v_home_icon);
        iv_v_center_icon = (ImageView) findViewById(R.id.iv_v_center_icon);
        iv_v_contact_icon = (ImageView) findViewById(R.id.iv_v_contact_icon);
        iv_v_mine_icon = (ImageView) findViewById(R.id.iv_v_mine_icon);

        // The order matters: the views must be found before initFragment sets their text, the
        // cached model must be loaded before initFragment reads it, and the server request goes
        // last so its reply is compared with that same cache.
        loadDefaultConfig();//加载默认配置文件
        initFragment();//初始化Fragment
        getTabConfig();// 获取服务器配置
    }

    @Override
    public void initListener() {
        findViewById(R.id.ll_v_home_tab).setOnClickListener(this);
        findViewById(R.id.ll_v_center_tab).setOnClickListener(this);
        findViewById(R.id.ll_v_contact_tab).setOnClickListener(this);
        findViewById(R.id.ll_v_mine_tab).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Message center and contact switch the status bar to light mode, while home and mine turn
        // it off, matching the setting made in initView for the first screen.
        switch (view.getId()){
            case R.id.ll_v_center_tab:
                BarUtils.setStatusBarLightMode(this,true);
                switchTab(R.id.ll_v_center_tab);
                break;
            case R.id.ll_v_contact_tab:
                BarUtils.setStatusBarLightMode(this,true);
                switchTab(R.id.ll_v_contact_tab);
                break;
            case R.id.ll_v_home_tab:
                BarUtils.setStatusBarLightMode(this,false);
                switchTab(R.id.ll_v_home_tab);
                break;
            case R.id.ll_v_mine_tab:
                BarUtils.setStatusBarLightMode(this,false);
                switchTab(R.id.ll_v_mine_tab);
                break;
            default:
        }
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        // A rebuilt tab bar replaces the fragments of the old one.
        if (fragments != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : fragments) {
                if (fragment != null) transaction.remove(fragment);
            }
            transaction.commitNowAllowingStateLoss();
            // Positions from the old config may not exist in the new one, so both the map and the
            // last shown position are cleared before new entries are made.
            mTabIndexMap.clear();
            lastFragment = 0;
        }
        final int tab_home_id = R.id.ll_v_home_tab;
        final View tab_home_view = findViewById(R.id.ll_v_home_tab);
        final int tab_msg_id = R.id.ll_v_center_tab;
        final View tab_msg_view = findViewById(R.id.ll_v_center_tab);
        final int tab_contact_id = R.id.ll_v_contact_tab;
        final View tab_contact_view = findViewById(R.id.ll_v_contact_tab);
        final int tab_mine_id = R.id.ll_v_mine_tab;
        final View tab_mine_view = findViewById(R.id.ll_v_mine_tab);
        // Every tab view is hidden first, and only tabs whose extension appears in the config are
        // shown again, so a rebuild with fewer tabs drops the missing ones from the bar.
        tab_home_view.setVisibility(View.GONE);
        tab_msg_view.setVisibility(View.GONE);
        tab_contact_view.setVisibility(View.GONE);
        tab_mine_view.setVisibility(View.GONE);
        if(mTabModel != null && mTabModel.getTotal() > 0){
            // This stays 0 unless the config at position 0 has one of the four known extensions;
            // in that case the map has no entry for 0, and switchTab returns without selecting
            // anything.
            int firstSelectTabId = 0;//默认选中Tab
            List<Fragment> fragmentList = new ArrayList<>();//fragment列表
            int totalTabCount = mTabModel.getTotal();//tab总数
            // The loop is bounded by getTotal but reads getConfigs by index, so total must not
            // exceed the size of the config list.
            for (int index = 0; index < totalTabCount; index++) {
                TabConfig config = mTabModel.getConfigs().get(index);
                // Only these four extension values create a tab. A config with any other extension
                // gets no view, only a null fragment entry that keeps later positions aligned.
                if(config.getExtension().equals("//community/home")){
                    tab_home_view.setVisibility(View.VISIBLE);
                    tv_v_home_text.setText(config.getTabName());
                    mFragmentHome = new CHomeTangramFragment(config.getId());
                    fragmentList.add(mFragmentHome);
                    // The stored value is the config position, not a count of matched tabs. For
                    // configs [home, other, mine], the map holds home→0 and mine→2, and fragments
                    // is [home, null, mine]. A repeated extension overwrites the earlier map
                    // entry, so for [home, msg, home] the home tab maps to 2.
                    mTabIndexMap.put(tab_home_id,index);
                    if(index == 0){
                        firstSelectTabId = tab_home_id;
                    }
                }else if(config.getExtension().equals("//community/msg")){
                    tab_msg_view.setVisibility(View.VISIBLE);
                    tv_v_center_text.setText(config.getTabName());
                    mFragmentMsgCenter = new CMsgCenterFragment(config.getId());
                    fragmentList.add(mFragmentMsgCenter);
                    mTabIndexMap.put(tab_msg_id,index);
                    if(index == 0){
                        firstSelectTabId = tab_msg_id;
                    }
                }else if (config.getExtension().equals("//community/contact")){
                    tab_contact_view.setVisibility(View.VISIBLE);
                    tv_v_contact_text.setText(config.getTabName());
                    mFragmentContact = new CContactFragment(config.getId());
                    fragmentList.add(mFragmentContact);
                    mTabIndexMap.put(tab_contact_id,index);
                    if (index == 0){
                        firstSelectTabId = tab_contact_id;
                    }
                }else if(config.getExtension().equals("//community/mine")){
                    tab_mine_view.setVisibility(View.VISIBLE);
                    tv_v_mine_text.setText(config.getTabName());
                    mFragmentMin = new CMineTangramFragment(config.getId());
                    fragmentList.add(mFragmentMin);
                    mTabIndexMap.put(tab_mine_id,index);
                    if(index == 0){
                        firstSelectTabId = tab_mine_id;
                    }
                }else{
                    fragmentList.add(null);
                }
            }
            View bottomLayout = findViewById(R.id.ll_bottom_bar_layout);
            String backgroundColor = mTabModel.getBackgroundColor();
            String backgroundUrl = mTabModel.getBackgroundUrl();
            // A background URL takes precedence over a colour. The colour is applied only when
            // there is no URL and it starts with "#"; when both are empty, the layout keeps its
            // existing background.
            if(isEmpty(backgroundUrl)){
                if(!isEmpty(backgroundColor) && backgroundColor.startsWith("#")){
                    bottomLayout.setBackgroundColor(Style.parseColor(mTabModel.getBackgroundColor()));
                }
            }else{
                // The image loads asynchronously and is set whenever it arrives. onLoadCleared
                // does nothing, so the drawable stays on the layout.
                Glide.with(this)
                        .load(backgroundUrl)
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                bottomLayout.setBackground(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            }
            // The array has one entry per config, null where none matched, so it lines up with
            // the indexes stored in mTabIndexMap.
            fragments = fragmentList.toArray(new Fragment[fragmentList.size()]);
            // This runs after fragments is assigned, because switchFragment indexes that array.
            switchTab(firstSelectTabId);
        }else {
            //默认Fragment
            mFragmentHome = new CHomeTangramFragment("");
            mFragmentMsgCenter = new CMsgCenterFragment("");
            mFragmentContact = new CContactFragment("");
            mFragmentMin = new CMineTangramFragment("");
            tab_home_view.setVisibility(View.VISIBLE);
            tab_msg_view.setVisibility(View.VISIBLE);
            tab_contact_view.setVisibility(View.VISIBLE);
            tab_mine_view.setVisibility(View.VISIBLE);
            mTabIndexMap.put(tab_home_id,0);
            mTabIndexMap.put(tab_msg_id,1);
            mTabIndexMap.put(tab_contact_id,2);
            mTabIndexMap.put(tab_mine_id,3);
            fragments = new Fragment[]{mFragmentHome, mFragmentMsgCenter, mFragmentContact, mFragmentMin};
            switchTab(R.id.ll_v_home_tab);
        }
    }

    /**
     * 选中某个Tab
     *
     * @param id TabBar控件的ID
     */
    private void switchTab(int id) {
        // An id with no map entry, such as a tab missing from the config, is ignored, and the
        // colours, icons and shown fragment stay unchanged.
        Integer index = mTabIndexMap.get(id);
        if(index == null) return;

        // switchFragment receives the old lastFragment so that fragment can be hidden; only then
        // is lastFragment updated.
        setTabBar(id);
        switchFragment(lastFragment, index);
        lastFragment = index;
    }

    /**
     * 根据index 切换某个Fragment
     */
    private void switchFragment(int lastFragment, int index) {
        // The transaction is committed synchronously, so the isAdded check on the next switch
        // already sees this add. A fragment is added only the first time it is selected and is
        // only shown after that. If index equals lastFragment, the hide and show in one
        // transaction leave it visible.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragments[lastFragment] != null) transaction.hide(fragments[lastFragment]);//隐藏上个Fragment
        if (!fragments[index].isAdded()) {
            transaction.add(R.id.fl_content, fragments[index]);
        }
        transaction.show(fragments[index]).commitNowAllowingStateLoss();
    }

    /**
     * 选中TabBar
     */
    private void setTabBar(int view_id) {
        // Every tab is reset first and only the chosen one is then coloured. The selected colour
        // comes from the first config, so all tabs share it.
        resetTabBar();
        int textColor = getResources().getColor(R.color.text_blue);
        if(mTabModel != null && mTabModel.getTotal() > 0){
            textColor = Style.parseColor(mTabModel.getConfigs().get(0).getSelectTabNameColor());
        }
        switch (view_id){
            case R.id.ll_v_center_tab:
                tv_v_center_text.setTextColor(textColor);
                setTabBarIcon(R.id.ll_v_center_tab,true);
                break;
            case R.id.ll_v_contact_tab:
                tv_v_contact_text.setTextColor(textColor);
                setTabBarIcon(R.id.ll_v_contact_tab,true);
                break;
            case R.id.ll_v_home_tab:
                tv_v_home_text.setTextColor(textColor);
                setTabBarIcon(R.id.ll_v_home_tab,true);
                break;
            case R.id.ll_v_mine_tab:
                tv_v_mine_text.setTextColor(textColor);
                setTabBarIcon(R.id.ll_v_mine_tab,true);
                break;
            default:
        }
    }

    /**
     * 重置TabBar
     */
    private void resetTabBar() {
        // The unselected colour also comes from the first config when a model with tabs exists,
        // and from textColor333 otherwise.
        int textColor = getResources().getColor(R.color.textColor333);
        if(mTabModel != null && mTabModel.getTotal() > 0){
            textColor = Style.parseColor(mTabModel.getConfigs().get(0).getDefaultTabNameColor());
        }
        tv_v_home_text.setTextColor(textColor);
        tv_v_center_text.setTextColor(textColor);
        tv_v_contact_text.setTextColor(textColor);
        tv_v_mine_text.setTextColor(textColor);

        setTabBarIcon(R.id.ll_v_home_tab,false);
        setTabBarIcon(R.id.ll_v_center_tab,false);
        setTabBarIcon(R.id.ll_v_contact_tab,false);
        setTabBarIcon(R.id.ll_v_mine_tab,false);
    }

    /**
     * Any view id other than center, contact or mine falls through to the home icon and its
     * drawable. The bundled drawable is used when there is no model, the model has no tabs, the
     * tab is unmapped, or the download fails.
     */
    private void setTabBarIcon(int view_id,boolean isSelect){
        ImageView targetImageView = iv_v_home_icon;
        int defResId = R.drawable.c_home_selected;//默认图标
        switch (view_id){
            case R.id.ll_v_center_tab:
                targetImageView = iv_v_center_icon;
                defResId = R.drawable.c_message_selected;//默认图标
                break;
            case R.id.ll_v_contact_tab:
                targetImageView = iv_v_contact_icon;
                defResId = R.drawable.c_contact_select;//默认图标
                break;
            case R.id.ll_v_mine_tab:
                targetImageView = iv_v_mine_icon;
                defResId = R.drawable.c_mine_selected;//默认图标
                break;
        }
        if(mTabModel == null || mTabModel.getTotal() <= 0){
            targetImageView.setImageResource(defResId);
            return;
        }
        Integer tabIndex = mTabIndexMap.get(view_id);
        if(tabIndex == null){
            targetImageView.setImageResource(defResId);
            return;
        }
        String iconUrl = "";
        if(isSelect){
            iconUrl = mTabModel.getConfigs().get(tabIndex).getDefalutSelImg();
        }else{
            iconUrl = mTabModel.getConfigs().get(tabIndex).getDefaultImg();
        }
        // An empty URL leaves whatever image the view already shows. The bundled default is used
        // only when there is no model, the model has no tabs, or the tab is unmapped.
        if(isEmpty(iconUrl)){
            return;
        }
        // Effectively final copies let the anonymous listener below use the chosen view and
        // drawable.
        ImageView finalTargetImageView = targetImageView;
        int finalDefResId = defResId;
        Glide.with(mContext)
                .load(iconUrl)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        L.i("######## onLoadFailed ########");
                        finalTargetImageView.setImageResource(finalDefResId);
                        // Returning true stops Glide from applying its own failure handling to the
                        // target, so the bundled drawable set above stays visible.
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide put the downloaded drawable into the view as
                        // usual.
                        return false;
                    }
                })
                .into(targetImageView);
    }

    /**
     * 加载服务器TabBar配置
     */
    private void getTabConfig(){
        // On an empty reply, an unparseable reply or an error, the model is reloaded from the
        // cache or the bundled file, and the fragments are not rebuilt. They were already built
        // from that source in initView, and the cache has not changed since.
        new CommunityModel(mContext).getHomeTabBarList(new RequestCallback() {
            @Override
            public void onSuccess(String json) {
                if(!isEmpty(json)) {
                    try {
                        mTabModel = new Gson().fromJson(json, TabsModel.class);
                    } catch (Exception e){
                        e.printStackTrace();
                        mTabModel = null;
                    }
                    if(mTabModel != null){
                        L.i("### IC TabBar ### 加载网络数据");
                        // Only a change in tab count or tab names rebuilds the fragments, so the
                        // reply is compared before it replaces the cache. Changes to icons,
                        // colours or ids alone keep the current fragments.
                        boolean sameTabs = isSameFragment();
                        // The reply is saved even when the tabs match. Because mTabModel already
                        // holds the new reply, later tab switches use its icons and colours
                        // without any rebuild.
                        MySPUtils.getInstance().saveCTabList(json);
                        if(!sameTabs){
                            //不同的Fragment需要重新加载
                            initFragment();
                        }
                    } else {
                        loadDefaultConfig();
                    }
                }else{
                    loadDefaultConfig();
                }
            }

            @Override
            public void onError(String errorMsg) {
                loadDefaultConfig();
            }
        });
    }

    /**
     * TabBar是否相同，如果不相同需要重新加载Fragment
     */
    private boolean isSameFragment(){
        // This reads the stored config before onSuccess overwrites it with saveCTabList, which is
        // why the comparison runs first.
        String resp = MySPUtils.getInstance().loadCTabList();
        if(isEmpty(resp)){
            resp = new String(MyUtils.getAssertsFile(mContext,"iCommunityTabbar.json"));
        }
        // The old config is read from loadCTabList, or from the bundled iCommunityTabbar.json when
        // that is empty. Tabs are compared by position, so the same names in a different order
        // count as different.
        List<TabConfig> configsOld = new Gson().fromJson(resp,TabsModel.class).getConfigs();
        List<TabConfig> configsNew = mTabModel.getConfigs();
        if(configsOld.size() != configsNew.size()){
            return false;
        }
        // Tabs are compared by name at each position. For example, old names [Home, Msg] and new
        // names [Msg, Home] differ at position 0, so the method returns false and the fragments
        // are rebuilt.
        for (int i = 0; i < configsNew.size(); i++) {
            TabConfig configNew = configsNew.get(i);
            TabConfig configOld = configsOld.get(i);
            if(!configNew.getTabName().equals(configOld.getTabName())){
                return false;
            }
        }
        return true;
    }

    /**
     * 加载默认配置文件
     */
    private void loadDefaultConfig() {
        // The cache is tried first, then the bundled asset, and whichever is found is parsed into
        // mTabModel.
        String message = MySPUtils.getInstance().loadCTabList();
        L.w("### IC TabBar ### 加载网络缓存");
        if(isEmpty(message)){
            message = new String(MyUtils.getAssertsFile(mContext,"iCommunityTabbar.json"));
            L.w("### IC TabBar ### 加载本地缓存");
        }
        // Only the model changes here and no view is touched; whether initFragment runs afterwards
        // is left to the caller.
        mTabModel = new Gson().fromJson(message,TabsModel.class);
    }
}
