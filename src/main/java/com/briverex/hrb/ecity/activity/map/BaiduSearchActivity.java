/*
 * Shows points of interest near the device's position on a map, grouped into fixed keyword
 * categories that the user picks from a tab strip. Startup reads an optional category from the
 * launching intent, builds one placeholder page per category and asks for location permission. The
 * first location fix stores the position and street, creates the search client and runs the first
 * nearby search. Each tab selection reruns the search with that tab's label as the keyword. A
 * result clears the map and draws markers and a list, and tapping a marker or a list row opens a
 * detail screen with the current position, the street and the chosen place.
 */
package com.briverex.hrb.ecity.activity.map;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.activity.BaseActivity;
import com.briverex.hrb.ecity.activity.map.adapter.PoiListAdapter;
import com.briverex.hrb.ecity.activity.map.listener.OnPoiClickCallback;
import com.briverex.hrb.ecity.activity.map.overlay.MyPoiOverlay;
import com.briverex.hrb.ecity.activity.map.overlay.PoiOverlay;
import com.briverex.hrb.ecity.activity.map.utils.SimpleFragment;
import com.briverex.hrb.ecity.cordova.plugins.utils.LocationUtil;
import com.briverex.hrb.ecity.utils.L;
import com.briverex.hrb.ecity.utils.MyDialogUtils;
import com.briverex.hrb.ecity.utils.MyPermissionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as its own search-result listener in initPoi, so every nearby search answer arrives
 * in onGetPoiResult.
 */
public class BaiduSearchActivity extends BaseActivity implements OnGetPoiSearchResultListener {

    private MapView mMapView;
    private ViewGroup llShowListBtn;
    private ViewGroup llListLayout;
    private View vListHeightBg;

    private Dialog mProgressDialog;
    private Animation showDialogAnim;
    private Animation dismissDialogAnim;

    private BaiduMap mBaiduMap;
    private PoiSearch mPoiSearch = null;
    private ListView mPoiList;
    private RelativeLayout mPoiDetailView;
    /**
     * Passed as the result page number of each nearby search; nothing here changes it, so the
     * first page is always requested.
     */
    private int mLoadIndex = 0;
    /**
     * Holds the places from the latest successful result and backs the list adapter, so list row
     * positions index straight into it.
     */
    private List<PoiInfo> mAllPoi;
    /**
     * Street name from the most recent location fix, sent to the detail screen as the starting
     * address.
     */
    private String mCurStreet;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab labels that double as search keywords; their order fixes each tab index and the page
     * index of the fragment at that position.
     */
    private final String[] mTitles = {"24H便利店","医院/诊所","派出所","公共卫生间","银行","ATM自助银行","充电桩","照相馆","加油站",
            "机动车维修点","周边药店","医保网店","设备网点","火车票代售点","社会福利院","邮局","博物馆","代驾","缴费网点"};
    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;
    /**
     * Starts at the first category and is replaced by the intent's category when it matches a
     * label.
     */
    private String mSearchKey = mTitles[0];

    /**
     * Search radius passed to every nearby search; radiusLimit(false) is set alongside it, so
     * results are not strictly held inside it.
     */
    private final int RADIUS = 10000;
    /**
     * Stays null until the first location fix, and searchNearbyProcess refuses to search while it
     * is null.
     */
    private LatLng mCurLatLng;

    private final BitmapDescriptor mTargetBitmap = BitmapDescriptorFactory.fromResource(R.drawable.bd_icon_marka);

    @Override
    public int getLayoutId() {
        return R.layout.activity_baidu_search;
    }

    private String mSearchEvent = "";
    @Override
    public void initView() {
        // A label that matches no title falls back to tab 0 through getKeyPosition. For example
        // "银行" selects index 4.
        mSearchEvent = getIntent().getStringExtra("searchEvent");
        if(!isEmpty(mSearchEvent)){
            setPageTitle(mSearchEvent);
            mSearchKey = mTitles[getKeyPosition(mSearchEvent)];
        }
        mProgressDialog = MyDialogUtils.initProgressDialog(mContext, "搜索中", true);
        showDialogAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_dialog_enter);
        dismissDialogAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_dialog_exit);

        //地图初始化
        mMapView = findViewById(R.id.bd_map_view);
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        //设置为普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        vListHeightBg = findViewById(R.id.v_list_height_bg);
        llListLayout = findViewById(R.id.ll_list_layout);
        llShowListBtn = findViewById(R.id.ll_show_list_btn);


        //tab bar
        slidingTabLayout = findViewById(R.id.tl_search_type);
        viewPager = findViewById(R.id.viewPager);
        // Adds one page per title so that getCount equals the number of titles; the loop variable
        // itself is not read.
        for(String title:mTitles){
            mFragments.add(SimpleFragment.getInstance());
        }
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myPagerAdapter);
        slidingTabLayout.setViewPager(viewPager);
        // Only moves the tab strip to the chosen category; the first search is run later by
        // initPoi once a location has arrived.
        slidingTabLayout.setCurrentTab(getKeyPosition(mSearchKey), true);

        //get location info
        getLocationInfo();
    }

    @Override
    public void initListener() {
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position maps directly into mTitles because the pager holds exactly one page per
                // title.
                String  key = mTitles[position];
                searchNearbyProcess(key);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        llShowListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llShowListBtn.setVisibility(View.GONE);
                llListLayout.setVisibility(View.VISIBLE);
                llListLayout.startAnimation(showDialogAnim);
                // The listener is set again on each click, replacing the previous one; when the
                // slide-in ends, the background view behind the list is shown.
                showDialogAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        vListHeightBg.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        mBaiduMap.setOnMapGestureListener(new BaiduMap.onMapGestureListener() {
            @Override
            public boolean onMapScroll(Point point, Point point1, MapStatus mapStatus) {
                L.d("onMapScroll");
                // Collapses the list panel back to its button only while it is showing; returning
                // false leaves the scroll to the map.
                if(llListLayout.getVisibility() != View.GONE){
                    llShowListBtn.setVisibility(View.VISIBLE);
                    vListHeightBg.setVisibility(View.GONE);
                    llListLayout.setVisibility(View.GONE);
                    llListLayout.startAnimation(dismissDialogAnim);
                }
                return false;
            }

            @Override
            public boolean onMapDoubleTouch(Point point, MapStatus mapStatus) {
                return false;
            }

            @Override
            public boolean onMapFling(MotionEvent motionEvent, float v, float v1, MapStatus mapStatus) {
                return false;
            }

            @Override
            public boolean onMapKneading(Point point, Point point1, MapStatus mapStatus) {
                return false;
            }

            @Override
            public boolean onMapOverLooking(Point point, Point point1, MapStatus mapStatus) {
                return false;
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {

            }

            @Override
            public boolean onMapTwoClick(Point point, Point point1, MapStatus mapStatus) {
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The search client exists only after a location fix, so it can still be null when the
        // screen closes.
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        mMapView.onDestroy();
    }

    /**
     * Linear match against the titles; an unknown or null key returns 0, the first category.
     */
    private int getKeyPosition(String key){
        for (int i=0;i<mTitles.length;i++){
            if(mTitles[i].equals(key)){
                return i;
            }
        }
        return 0;
    }

    private void getLocationInfo(){
        MyPermissionUtils.checkLocationPermission(mContext, new MyPermissionUtils.Callback() {
            @Override
            public void allGranted() {
                //定位初始化
                try {
                    // Each fix overwrites the stored position and street. initPoi runs only on the
                    // first one because mPoiSearch is non-null afterwards, and later searches use
                    // the newest position.
                    LocationUtil.INSTANCE.startLocation(mContext, new BDAbstractLocationListener() {
                        @Override
                        public void onReceiveLocation(BDLocation location) {
                            //Receive Location
                            if (location == null) {
                                return;
                            }

                            // 构造定位数据
                            double latitude = location.getLatitude();
                            double longitude = location.getLongitude();
                            float radius = location.getRadius();
                            String coorType = location.getCoorType();
                            int errorCode = location.getLocType();
                            L.d("latitude="+latitude+"  longitude="+longitude+"  errorCode="+errorCode);

                            mCurStreet = location.getStreet();
                            //生成target
                            mCurLatLng = new LatLng(latitude, longitude);
                            if(null==mPoiSearch){
                                initPoi();
                            }
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                    // When location start fails, mCurLatLng stays null, so every tab selection
                    // ends in the location-failed toast.
                    ToastUtils.showShort("位置获取失败");
                }
            }

            @Override
            public void cancel() {

            }
        });

    }

    /**
     * Centres the map on a copy of the given coordinates at zoom 16.
     */
    private void setMapInfo(LatLng clickLatLng){
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(new LatLng(clickLatLng.latitude, clickLatLng.longitude)).zoom(16);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
        mBaiduMap.setMapStatus(mapStatusUpdate);
    }

    /**
     * Centres the map on the given point at zoom 15; onGetPoiResult calls this to return to the
     * user's position.
     */
    private void goLocation(LatLng latLng) {
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng).zoom(15.0f);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    private void initPoi() {
        // 初始化搜索模块，注册搜索事件监听
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);

        // These views are looked up only here, and onGetPoiResult and showPoiListView depend on
        // them; results can arrive only after this runs, because searches need mPoiSearch.
        mPoiDetailView = findViewById(R.id.poi_detail);
        mPoiList = findViewById(R.id.poi_list);
        mPoiList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i indexes mAllPoi, which backs the adapter; entries without coordinates are
                // ignored, since the detail screen needs a target location.
                PoiInfo poiInfo = mAllPoi.get(i);
                if(poiInfo.getLocation()==null){
                    return;
                }
                Intent intent = new Intent(mContext, BaiduCheckActivity.class);
                intent.putExtra("fromLocation",mCurLatLng);
                intent.putExtra("fromAddress",mCurStreet);
                intent.putExtra("targetLocation",poiInfo);
                startActivity(intent);
            }
        });
        searchNearbyProcess(mSearchKey);
    }

    /*
     * 发起临近搜索
     */
    public void searchNearbyProcess(String keyword) {
        if(mCurLatLng==null){
            ToastUtils.showShort("定位失败，无法找寻附近地点");
            return;
        }
        // The dialog is dismissed at the start of onGetPoiResult, which runs for every outcome,
        // including a null result.
        showDialog();

        PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption().keyword(keyword)
                .location(mCurLatLng).radius(RADIUS).pageNum(mLoadIndex).radiusLimit(false).scope(2);
        mPoiSearch.searchNearby(nearbySearchOption);
    }

    /*
     * 获取POI搜索结果
     */
    @Override
    public void onGetPoiResult(PoiResult result) {
        dismissDialog();
        // On a null or not-found result the method returns early, so the map and list keep showing
        // the previous category's results.
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            ToastUtils.showShort("未找到结果");
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            showPoiListView(true);
            // Clearing removes every overlay, including the centre marker, which showNearbyArea
            // adds back further down.
            mBaiduMap.clear();
            // Overlay drawing waits for the next layout pass so that the detail panel, just made
            // visible, has a measured height. The listener removes itself, so it runs once for
            // each result.
            mPoiDetailView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    PoiOverlay poiOverlay = new MyPoiOverlay(mBaiduMap, new OnPoiClickCallback() {
                        @Override
                        public void onPoiClick(PoiInfo poiInfo) {
                            Intent intent = new Intent(mContext, BaiduCheckActivity.class);
                            intent.putExtra("fromLocation",mCurLatLng);
                            intent.putExtra("fromAddress",mCurStreet);
                            intent.putExtra("targetLocation",poiInfo);
                            startActivity(intent);
                        }
                    });
                    mBaiduMap.setOnMarkerClickListener(poiOverlay);
                    poiOverlay.setData(result);
                    poiOverlay.addToMap();
                    // Pads the fitted marker bounds by 50 on the left, top and right, and by the
                    // panel height at the bottom, so the markers stay clear of the list panel.
                    poiOverlay.zoomToSpanPaddingBounds(50, 50, 50,mPoiDetailView.getMeasuredHeight());
                    mPoiDetailView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            showNearbyArea(mCurLatLng, RADIUS);
            // The list adapter and the row click handler both read this same list, which keeps
            // positions aligned.
            mAllPoi = result.getAllPoi();
            PoiListAdapter poiListAdapter = new PoiListAdapter(this, mAllPoi);
            mPoiList.setAdapter(poiListAdapter);
            showPoiListView(true);
            //将地图中心定位到当前定位
            mMapView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goLocation(mCurLatLng);
                }
            }, 50);
        } else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            // Joins the suggested city names, each followed by a comma; two cities A and B give
            // "在A,B,找到结果". Any other error code shows no message.
            String strInfo = "在";
            for (CityInfo cityInfo : result.getSuggestCityList()) {
                strInfo += cityInfo.city;
                strInfo += ",";
            }
            strInfo += "找到结果";
            ToastUtils.showShort(strInfo);
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    /**
     * Shows or hides the panel that holds the result list; its measured height sets the map's
     * bottom padding in onGetPoiResult.
     */
    private void showPoiListView(boolean isShow) {
        if (isShow) {
            mPoiDetailView.setVisibility(View.VISIBLE);
        } else {
            mPoiDetailView.setVisibility(View.GONE);
        }
    }

    /**
     * Places the centre icon at the given point; the bitmap descriptor is recycled once the marker
     * has been added.
     */
    public void showNearbyArea(LatLng latLng, int radius) {
        BitmapDescriptor centerBitmap = BitmapDescriptorFactory.fromResource(R.drawable.bd_icon_geo);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng).icon(centerBitmap);
        mBaiduMap.addOverlay(markerOptions);

        centerBitmap.recycle();
    }

    /**
     * Goes through runOnUiThread so that it can be called from any thread.
     */
    private void showDialog() {
        if (mProgressDialog != null) {
            runOnUiThread(()->mProgressDialog.show());
        }
    }

    /**
     * Also goes through runOnUiThread, matching showDialog, so the dismissal happens on the UI
     * thread whichever thread delivers the search result.
     */
    private void dismissDialog() {
        if (mProgressDialog != null) {
            runOnUiThread(()->mProgressDialog.dismiss());
        }
    }

    /**
     * Pages are interchangeable SimpleFragment instances; only their titles, taken from mTitles,
     * differ, so each tab label is also its search keyword.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

}
