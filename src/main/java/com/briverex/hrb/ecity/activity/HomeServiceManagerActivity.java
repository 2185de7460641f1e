/*
 * Shows a service-management screen: a top grid of the user's chosen services, and below it one
 * section per service group, each tied to a tab that scrolls to it. getServicePool fetches JSON
 * holding "mySvc" and "commonSvc". parseData fills mTopList, with a trailing "lock" entry, and
 * mAllTabList, then setData builds the tabs, sections and click handlers. The edit button
 * snapshots mTopList and enters edit mode, where tapping group items adds or removes them;
 * setSelectItem and hasSelected keep the groups' selected marks in step with mTopList. Save posts
 * the joined ids and cancel restores the snapshot. Outside edit mode, a tap checks login and
 * certification, then opens a web page, a face-verified page or an event.
 */
package com.briverex.hrb.ecity.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briverex.hrb.ecity.MyApplication;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.activity.face.baiduface.BaiduFaceCallback;
import com.briverex.hrb.ecity.activity.face.baiduface.BaiduFaceResultModel;
import com.briverex.hrb.ecity.activity.face.baiduface.BaiduFaceUtils;
import com.briverex.hrb.ecity.event.RefreshEvent;
import com.briverex.hrb.ecity.home.adapter.MyServiceAdapter;
import com.briverex.hrb.ecity.home.model.HomeModel;
import com.briverex.hrb.ecity.http.RequestCallback;
import com.briverex.hrb.ecity.model.bean.MServiceItem;
import com.briverex.hrb.ecity.model.bean.PoolServiceItem;
import com.briverex.hrb.ecity.model.bean.SearchConfigItem;
import com.briverex.hrb.ecity.utils.Go;
import com.briverex.hrb.ecity.utils.L;
import com.briverex.hrb.ecity.utils.MyDialogUtils;
import com.briverex.hrb.ecity.utils.MySPUtils;
import com.briverex.hrb.ecity.utils.MyUtils;
import com.briverex.hrb.ecity.utils.UserHelper;
import com.briverex.hrb.ecity.views.MyGridview;
import com.briverex.hrb.ecity.views.TabWithScrollView;
import com.briverex.hrb.ecity.views.draggridview.DragGridView;
import com.briverex.hrb.ecity.views.draggridview.DragGridViewAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class HomeServiceManagerActivity extends BaseActivity {
    private TabLayout tab_layout;
    private TabWithScrollView tab_scroll_view;
    private MyServiceAdapter mTopAdapter;
    private DragGridViewAdapter mDragAdapter;
    private LinearLayout ll_top_root_layout, ll_tab_layout;
    private GridView gv_top_list;
    private DragGridView dgv_top_list;
    /**
     * True between showEditMode and hideEditMode; group item taps read it to choose between
     * editing mTopList and opening the service.
     */
    private boolean isEditMode = false;
    /**
     * The user's services as shown in both top grids; parseData appends a "lock" entry that edit
     * actions never remove and the save request leaves out.
     */
    private final ArrayList<MServiceItem> mTopList = new ArrayList<>();
    private View v_last_height;
    /**
     * Shallow snapshot of mTopList taken when editing starts. Cancel copies it back, so the
     * restored items are the same objects and keep their fields.
     */
    private final ArrayList<MServiceItem> mTopTempList = new ArrayList<>();
    /**
     * Service groups from "commonSvc". Their item objects are shared with the per-section adapter
     * lists, so flags set here show in those grids.
     */
    private final ArrayList<PoolServiceItem> mAllTabList = new ArrayList<>();
    /**
     * One adapter per section, in group order, refreshed together when edit mode or selection
     * changes.
     */
    private final ArrayList<MyServiceAdapter> mAllTabAdapter = new ArrayList<>();
    private String[] mTabNameArray;
    private ViewGroup rl_title_left1;
    private ViewGroup rl_search_bar_layout;
    private TextView tv_search_content;
    private TextView tv_edit_btn;
    private ViewGroup ll_save_layout;
    private TextView tv_cancel_btn;
    private TextView tv_save_btn;
    private ViewGroup empty_layout;
    private TextView tv_empty_text;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_manager;
    }

    @Override
    public void initView() {
        hideTopBar();
        tv_edit_btn = findViewById(R.id.tv_edit_btn);
        v_last_height = findViewById(R.id.v_last_height);
        tab_layout = findViewById(R.id.tab_layout);
        tab_scroll_view = findViewById(R.id.tab_scroll_view);
        ll_tab_layout = findViewById(R.id.ll_tab_layout);
        ll_top_root_layout = findViewById(R.id.ll_top_root_layout);
        gv_top_list = findViewById(R.id.gv_top_list);
        dgv_top_list = findViewById(R.id.dgv_top_list);
        rl_title_left1 = findViewById(R.id.rl_title_left1);
        rl_search_bar_layout = findViewById(R.id.rl_search_bar_layout);
        tv_search_content = findViewById(R.id.tv_search_content);
        ll_save_layout = findViewById(R.id.ll_save_layout);
        tv_cancel_btn = findViewById(R.id.tv_cancel_btn);
        tv_save_btn = findViewById(R.id.tv_save_btn);
        empty_layout = findViewById(R.id.empty_layout);
        tv_empty_text = findViewById(R.id.tv_empty_text);
        // Uses the hint cached by an earlier getSearchConfig so the search bar has text before the
        // network answers.
        SPUtils spUtils = SPUtils.getInstance("AppConfig");
        String serverPoolHint = spUtils.getString("ServerPoolHint");
        tv_search_content.setHint(serverPoolHint);
        getSearchConfig();
        getServicePool();
    }

    /**
     * Linear search for the first mTopList entry with this id. Returns -1 when isEmpty reports the
     * id empty or no entry matches, and callers act only on a result of 0 or more.
     */
    private int getTopPositionById(String id) {
        if (isEmpty(id)) {
            return -1;
        }
        for (int i = 0; i < mTopList.size(); i++) {
            if (id.equals(mTopList.get(i).getServPoolId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void initListener() {
        rl_title_left1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_search_bar_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SearchManagerActivity.class);
                intent.putExtra("from", "service_more");
                startActivity(intent);
            }
        });
        tv_save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count includes the "lock" entry, so 8 entries means 7 real services,
                // matching the toast. Adding stops at 8 entries, so an edit that reaches the limit
                // can be saved.
                if (mTopList.size() < 8) {
                    ToastUtils.showShort("请至少添加7个项目");
                    return;
                }
                saveServicePool();
            }
        });
        tv_cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throws away this session's edits by putting back the snapshot taken when the
                // edit button was pressed.
                mTopList.clear();
                mTopList.addAll(mTopTempList);
                // The groups' selected marks follow the restored list.
                for (PoolServiceItem poolServiceItem : mAllTabList) {
                    for (MServiceItem service : poolServiceItem.getSvcs()) {
                        service.isSelected = hasSelected(service.getServPoolId());
                    }
                }

                hideEditMode();
                hideLeftBtn();
                hideRightBtn();
                tv_edit_btn.setVisibility(View.VISIBLE);
                ll_save_layout.setVisibility(View.GONE);
            }
        });
        tv_edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing needs a logged-in user; otherwise the login page opens and the screen
                // stays in view mode.
                if (!MyApplication.isLogin()) {
                    Go.loginPage(mContext, false);
                    return;
                }
                // The button swap and the snapshot must happen before showEditMode, so that cancel
                // has a state to return to.
                tv_edit_btn.setVisibility(View.GONE);
                ll_save_layout.setVisibility(View.VISIBLE);
                mTopTempList.clear();
                mTopTempList.addAll(mTopList);
                showEditMode();
            }
        });
        dgv_top_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps in the drag grid only remove items. The "lock" entry is skipped so it stays
                // as the last entry.
                MServiceItem mServiceItem = mTopList.get(position);
                if (!"lock".equals(mServiceItem.getServPoolId())) {
                    // Clears the item's mark in every group first, and setSelectItem refreshes the
                    // grids through showEditMode. The list removal and the drag adapter notify
                    // then update the top grid.
                    setSelectItem(mServiceItem.getServPoolId(), false);
                    mTopList.remove(position);
                    mDragAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Sets isSelected on every group item with this id, in all groups, because the same service
     * may sit in more than one group. It then calls showEditMode so every adapter redraws; that is
     * why callers reach it only in edit mode.
     */
    private void setSelectItem(String id, boolean isSelect) {
        for (PoolServiceItem poolServiceItem : mAllTabList) {
            List<MServiceItem> svcs = poolServiceItem.getSvcs();
            for (MServiceItem service : svcs) {
                if (service.getServPoolId().equals(id)) {
                    service.isSelected = isSelect;
                }
            }
        }
        showEditMode();
    }

    /**
     * Swaps the plain top grid for the drag grid and sets showStatus on every top and group item,
     * then notifies all adapters. It relies on mDragAdapter, which parseData creates only when
     * "mySvc" is non-empty, and the edit button is shown only in that case.
     */
    private void showEditMode() {
        isEditMode = true;
        gv_top_list.setVisibility(View.GONE);
        dgv_top_list.setVisibility(View.VISIBLE);
        for (MServiceItem item : mTopList) {
            item.showStatus = true;
        }
        mDragAdapter.notifyDataSetChanged();
        for (PoolServiceItem poolServiceItem : mAllTabList) {
            List<MServiceItem> svcs = poolServiceItem.getSvcs();
            for (MServiceItem service : svcs) {
                service.showStatus = true;
            }
        }
        for (MyServiceAdapter allTabAdapter : mAllTabAdapter) {
            allTabAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Mirror of showEditMode: clears the flag, shows the plain grid again and clears showStatus
     * everywhere.
     */
    private void hideEditMode() {
        isEditMode = false;
        gv_top_list.setVisibility(View.VISIBLE);
        dgv_top_list.setVisibility(View.GONE);
        for (MServiceItem item : mTopList) {
            item.showStatus = false;
        }
        mDragAdapter.notifyDataSetChanged();
        for (PoolServiceItem poolServiceItem : mAllTabList) {
            List<MServiceItem> svcs = poolServiceItem.getSvcs();
            for (MServiceItem service : svcs) {
                service.showStatus = false;
            }
        }
        for (MyServiceAdapter allTabAdapter : mAllTabAdapter) {
            allTabAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Tells whether an id is in mTopList by a full scan; a null id is never selected. parseData
     * and cancel use it to rebuild the groups' selected marks.
     */
    private boolean hasSelected(String id) {
        boolean isSelected = false;
        if (id == null) {
            return false;
        }
        for (MServiceItem model : mTopList) {
            if (id.equals(model.getServPoolId())) {
                isSelected = true;
            }
        }
        return isSelected;
    }

    private void parseData(String json) {
        if (isEmpty(json)) {
            return;
        }
        try {
            // getJSONArray throws when either key is missing. The catch below then swallows it, so
            // setData never runs and the sections stay empty.
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray1 = jsonObject.getJSONArray("mySvc");
            JSONArray jsonArray2 = jsonObject.getJSONArray("commonSvc");

            ArrayList<MServiceItem> mySvcList = GsonUtils.fromJson(jsonArray1.toString(), new TypeToken<ArrayList<MServiceItem>>() {
            }.getType());
            ArrayList<PoolServiceItem> commonSvcList = GsonUtils.fromJson(jsonArray2.toString(), new TypeToken<ArrayList<PoolServiceItem>>() {
            }.getType());

            // Without "mySvc" items no adapters are made and the edit button stays hidden. Edit
            // mode and the top-list code depend on this.
            if (mySvcList != null && mySvcList.size() > 0) {
                mTopList.clear();
                mTopList.addAll(mySvcList);
                // The placeholder must go last: additions in edit mode insert at size() - 1 so
                // that it stays at the end.
                MServiceItem moreBean = new MServiceItem("lock", "更多");
                mTopList.add(moreBean);
                mTopTempList.clear();
                mTopTempList.addAll(mTopList);
                // Both adapters wrap the same mTopList, so each change to the list needs a notify
                // on whichever grid is visible.
                mTopAdapter = new MyServiceAdapter(this, mTopList, false);
                gv_top_list.setAdapter(mTopAdapter);
                mDragAdapter = new DragGridViewAdapter(this, mTopList);
                dgv_top_list.setAdapter(mDragAdapter);
                tv_edit_btn.setVisibility(View.VISIBLE);
            } else {
                tv_edit_btn.setVisibility(View.GONE);
            }
            if (commonSvcList != null && commonSvcList.size() > 0) {
                ArrayList<String> tabList = new ArrayList<>();
                for (PoolServiceItem item : commonSvcList) {
                    tabList.add(item.getConfigName());
                }
                // Tab titles in group order, taken from each group's config name.
                mTabNameArray = tabList.toArray(new String[commonSvcList.size()]);
                mAllTabList.clear();
                mAllTabList.addAll(commonSvcList);
            }
            setData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setData() {
        // Each inflated section becomes a scroll anchor, in the same order as its tab, so tab i
        // scrolls to section i.
        final List<View> anchorViews = new LinkedList<>();
        for (int i = 0; i < mAllTabList.size(); i++) {
            PoolServiceItem allTabBean = mAllTabList.get(i);
            tab_layout.addTab(tab_layout.newTab().setText(allTabBean.getConfigName()));
            View moduleView = LayoutInflater.from(this).inflate(R.layout.item_manager_service, null);
            ll_tab_layout.addView(moduleView);
            anchorViews.add(moduleView);
            TextView tv_service_title = moduleView.findViewById(R.id.tv_service_title);
            MyGridview gv_service_list = moduleView.findViewById(R.id.gv_service_list);

            tv_service_title.setText(allTabBean.getConfigName());

            // A new list but the same item objects, so setSelectItem and the edit-mode toggles,
            // which walk mAllTabList, change what this adapter shows.
            ArrayList<MServiceItem> serviceList = new ArrayList<>(allTabBean.getSvcs());
            for (MServiceItem service : serviceList) {
                service.isSelected = hasSelected(service.getServPoolId());
            }

            MyServiceAdapter tabAdapter = new MyServiceAdapter(this, serviceList, true);
            gv_service_list.setAdapter(tabAdapter);
            gv_service_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MServiceItem mServiceItem = serviceList.get(position);

                    String servPoolId = mServiceItem.getServPoolId();
                    String onClick = mServiceItem.getOnClick();
                    String title = mServiceItem.getTitle();

                    MServiceItem.OnClickParamsDTO onClickParams = mServiceItem.getOnClickParams();

                    boolean isNeedLogin = false;
                    boolean isNeedCert = false;
                    boolean isNeedNavBar = true;
                    String helpUrl = "";
                    String onClickEventId = "";

                    if (onClickParams != null) {
                        Boolean needLogin = onClickParams.getNeedLogin();
                        Boolean needCert = onClickParams.getNeedCert();
                        Boolean needNavBar = onClickParams.getNeedNavBar();

                        // Null parameters fall back to no login, no certification and showing the
                        // nav bar. The same defaults hold when onClickParams itself is null.
                        isNeedLogin = needLogin != null ? needLogin : false;
                        isNeedCert = needCert != null ? needCert : false;
                        isNeedNavBar = needNavBar != null ? needNavBar : true;

                        helpUrl = onClickParams.getHelpUrl();
                        onClickEventId = onClickParams.getOnClickEventId();
                    }

                    Log.d("xmg", "title=" + mServiceItem.getTitle());
                    Log.d("xmg", "servPoolId=" + servPoolId);
                    Log.d("xmg", "onClick=" + onClick);
                    Log.d("xmg", "onClickEventId=" + onClickEventId);
                    Log.d("xmg", "mTopList.size=" + mTopList.size());
                    Log.d("xmg", "isNeedLogin=" + isNeedLogin);
                    Log.d("xmg", "isNeedCert=" + isNeedCert);
                    Log.d("xmg", "isNeedNavBar=" + isNeedNavBar);


                    // In edit mode a tap toggles membership in mTopList instead of opening the
                    // service.
                    if (isEditMode) {
                        if (mServiceItem.isSelected) {
                            // A selected item whose id is not found in mTopList (position -1) is
                            // left as it is.
                            int topPosition = getTopPositionById(mServiceItem.getServPoolId());
                            if (topPosition >= 0) {
                                mTopList.remove(topPosition);
                                setSelectItem(mServiceItem.getServPoolId(), false);

                                mTopAdapter.notifyDataSetChanged();
                                mDragAdapter.notifyDataSetChanged();
                                showEditMode();
                            }
                        } else {
                            // The limit is 8 entries including "lock". For example, with 5 entries
                            // (4 services and lock) the item is inserted at index 4 and lock moves
                            // to index 5.
                            if (mTopList.size() < 8) {
                                mTopList.add(mTopList.size() - 1, mServiceItem);
                                setSelectItem(mServiceItem.getServPoolId(), true);

                                mTopAdapter.notifyDataSetChanged();
                                mDragAdapter.notifyDataSetChanged();
                                showEditMode();
                            } else {
                                ToastUtils.showShort("已经超过数量限制");
                            }
                        }
                    } else {
                        // Login is checked before certification, so a user who is logged out is
                        // sent to log in first.
                        if (isNeedLogin && !MyApplication.isLogin()) {
                            Go.loginPage(mContext, false);
                            return;
                        }
                        if (isNeedCert && !MyApplication.isCertified()) {
                            Go.authPage(mContext, false);
                            return;
                        }
                        // Belong type "1" marks the app's own services, opened as web pages. Any
                        // other type is handled as a third-party event link.
                        if ("1".equals(mServiceItem.getBelongType())) {//自有服务
                            if (mServiceItem.getOnClick() != null && mServiceItem.getOnClick().startsWith("http")) {
                                // This one service first needs a dialog and then a face match
                                // against the logged-in user's name and ID card number before its
                                // page opens.
                                if ("冰城云章".equals(mServiceItem.getTitle())) {
                                    Activity topActivity = ActivityUtils.getTopActivity();
                                    MyDialogUtils.showYunZhangDialog(topActivity, new MyDialogUtils.OnDialogClickListener() {
                                        @Override
                                        public void onConfirmClick() {
                                            // isFastClick is checked so that repeated taps on
                                            // confirm do not start more than one face scan.
                                            if (!MyUtils.isFastClick()) {
                                                try {
                                                    BaiduFaceUtils.startBaiduFaceScan(topActivity, UserHelper.getUserName(), UserHelper.getUserIdCard(), true, new BaiduFaceCallback() {
                                                        @Override
                                                        public void onSuccess(BaiduFaceResultModel model) {
                                                            try {
                                                                // A match needs a score above 80; a score of exactly
                                                                // 80 fails. An exception while reading the result,
                                                                // such as a missing verify_result, shows the
                                                                // recognition-failure toast.
                                                                if (model.verify_result.score > 80) {
                                                                    if (onClick != null && onClick.startsWith("http")) {
                                                                        Go.webViewPage(topActivity, onClick, title, "", true, true);
                                                                    }
                                                                } else {
                                                                    ToastUtils.showShort("人脸校验失败");
                                                                }
                                                            } catch (Exception exception) {
                                                                exception.printStackTrace();
                                                                ToastUtils.showShort("人脸识别失败。");
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(String error) {
                                                            ToastUtils.showShort(error);
                                                        }
                                                    });
                                                } catch (Exception exception) {
                                                    exception.printStackTrace();
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    Go.webViewPage(mContext, mServiceItem.getOnClick(), mServiceItem.getTitle(), helpUrl, isNeedNavBar, false);
                                }
                                // The click is recorded as soon as the web page or dialog is
                                // started, whether or not the face check later passes.
                                new HomeModel(mContext).savePoint(servPoolId, onClickEventId, onClick);
                            }
                        } else {//第三方服务点击事件
                            if (mServiceItem.getOnClick() != null && mServiceItem.getOnClick().startsWith("event")) {
                                // The link is read as a URI: its authority picks the action, and
                                // the "eventId" and "event" query parameters go to goEventClick.
                                Uri uri = Uri.parse(mServiceItem.getOnClick());
                                String scheme = uri.getScheme();
                                String authority = uri.getAuthority();
                                String eventId = uri.getQueryParameter("eventId");
                                String event = uri.getQueryParameter("event");

                                L.d("scheme=" + scheme);
                                L.d("authority=" + authority);
                                L.d("eventId=" + eventId);
                                L.d("event=" + event);

                                // "NotValid" shows a not-yet-available toast, "SimpleClick" fires
                                // the event, and any other authority does nothing. The click is
                                // recorded in every case.
                                if ("NotValid".equals(authority)) {
                                    ToastUtils.showShort("功能暂未上线，敬请期待");
                                } else if ("SimpleClick".equals(authority)) {
                                    Go.goEventClick(mContext, eventId, event);
                                }
                                new HomeModel(mContext).savePoint(servPoolId, onClickEventId, onClick);
                            }
                        }
                    }
                }
            });
            mAllTabAdapter.add(tabAdapter);
        }
        tab_scroll_view.setAnchorList(anchorViews);
        tab_scroll_view.setupWithTabLayout(tab_layout);

        // Posted so it runs after layout, when the heights are measured. With no section in
        // ll_tab_layout it does nothing.
        v_last_height.post(new Runnable() {
            @Override
            public void run() {
                // getChildAt returns null for index -1 when no section was added, which makes the
                // check below stop the code.
                View lastChild = ll_tab_layout.getChildAt(ll_tab_layout.getChildCount() - 1);
                if (lastChild == null) {
                    return;
                }
                int lastHeight = lastChild.getHeight();
                Log.i("xmg", "lastHeight=" + lastHeight);
                Log.i("xmg", "topHeight=" + ll_top_root_layout.getHeight());
                // The spacer is sized so the last section can scroll up to the top like the
                // others. For example, a screen of 2000 px, a top area of 600 and a last section
                // of 500 give a spacer of 900.
                int emptyHeight = ScreenUtils.getAppScreenHeight() - ll_top_root_layout.getHeight() - lastHeight;
                Log.i("xmg", "emptyHeight=" + emptyHeight);
                ViewGroup.LayoutParams lp = v_last_height.getLayoutParams();
                lp.height = emptyHeight;
                v_last_height.setLayoutParams(lp);
            }
        });
    }

    /**
     * Writes mTopList, "lock" entry included, as JSON to the local cache through MySPUtils.
     */
    private void saveMyServiceList() {
        String cacheString = GsonUtils.toJson(mTopList);
        MySPUtils.getInstance().saveMyService(cacheString);
    }

    private void loadMyServiceList() {
        // The list is cleared first, so a missing or unreadable cache leaves mTopList empty and
        // never half-filled.
        mTopList.clear();
        String myServiceCache = MySPUtils.getInstance().loadMyService();
        L.w("###我的服务### 加载网络缓存");
        try {
            ArrayList<MServiceItem> mServiceItems = GsonUtils.fromJson(myServiceCache, new TypeToken<ArrayList<MServiceItem>>() {
            }.getType());
            if (mServiceItems != null) {
                mTopList.addAll(mServiceItems);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取服务池数据。
     */
    private void getServicePool() {
        // parseData catches its own JSON errors, so this catch sees only other exceptions, and the
        // response is cached even when parsing failed. errorBack runs on a failed request or an
        // empty body.
        new HomeModel(mContext).getServicePool(new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    try {
                        L.i("###服务池### 加载网络数据");
                        parseData(data);
                        MySPUtils.getInstance().saveServicePool(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        errorBack();
                    }
                } else {
                    errorBack();
                }
            }

            @Override
            public void onError(String errorMsg) {
                errorBack();
            }
        });
    }

    private void errorBack() {
        // Besides showing the failure text, this removes the search bar's listener, so search
        // cannot be opened while the screen has no data.
        empty_layout.setVisibility(View.VISIBLE);
        tv_empty_text.setText("数据加载失败");
        rl_search_bar_layout.setOnClickListener(null);
    }

    /**
     * Returns the cached pool JSON, or "" when the cache is empty.
     */
    private String loadServicePool() {
        String servicePoolCache = MySPUtils.getInstance().loadServicePool();
        if (!isEmpty(servicePoolCache)) {
            L.w("###服务池### 加载网络缓存");
            return servicePoolCache;
        } else {
            return "";
        }
    }

    /**
     * 保存我的服务。
     */
    private void saveServicePool() {
        mTopAdapter.notifyDataSetChanged();
        // Joins the non-lock ids with a leading comma and drops the first character. For example,
        // A, B, lock gives ",A,B" and then "A,B".
        StringBuilder str = new StringBuilder();
        for (MServiceItem model : mTopList) {
            if (!"lock".equals(model.getServPoolId())) {
                str.append(",");
                str.append(model.getServPoolId());
            }
        }
        String serverStr = str.substring(1);
        HomeModel commonModel = new HomeModel(mContext);
        commonModel.postSaveServicePool(serverStr, new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                // Only a successful save leaves edit mode. On error the toast shows and the user
                // stays in edit mode with their changes.
                hideEditMode();
                hideLeftBtn();
                hideRightBtn();
                tv_edit_btn.setVisibility(View.VISIBLE);
                ll_save_layout.setVisibility(View.GONE);
                ToastUtils.showShort("保存成功");
                // Other screens subscribed on EventBus can reload their own copy of the user's
                // services from this event.
                EventBus.getDefault().post(new RefreshEvent("MyService"));
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }
        });
    }

    private void getSearchConfig() {
        HomeModel commonModel = new HomeModel(mContext);
        // Fetches the hint for the "service_more" search context, the same key passed to
        // SearchManagerActivity, and caches it under "ServerPoolHint" for initView on the next
        // launch.
        commonModel.getSearchConfig("service_more", new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                SearchConfigItem searchConfigBean = new Gson().fromJson(data, SearchConfigItem.class);
                if (searchConfigBean != null) {
                    tv_search_content.setHint(searchConfigBean.getContent());
                    SPUtils spUtils = SPUtils.getInstance("AppConfig");
                    spUtils.put("ServerPoolHint", searchConfigBean.getContent());
                }
            }

            // A failure is ignored, so the cached hint set in initView stays.
            @Override
            public void onError(String errorMsg) {

            }
        }, false);
    }
}
