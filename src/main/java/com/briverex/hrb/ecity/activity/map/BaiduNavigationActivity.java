/*
 * Plans and draws a route between two points passed in the launching intent, on a Baidu MapView
 * with four travel modes: drive, bus, walk and bike. initView reads the points, builds the mode
 * tabs, centers the map on the start, creates a RoutePlanSearch with this activity as its listener
 * and starts a driving search; picking a tab starts the search for that mode. Each search start
 * clears the map, and its asynchronous result callback draws the first returned route as an
 * overlay. The callback also pins an info window at the route's terminal and fills either a
 * one-route summary panel or a swipeable pager of transit lines. The info window's button opens a
 * list dialog that hands the destination to LocationUtil, and mBaiduMap and mRouteLine are shared
 * by the search starters, the callbacks and the pager listener.
 */
package com.briverex.hrb.ecity.activity.map;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.rd.PageIndicatorView;
import com.briverex.hitadoa.utils.LocationUtil;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.activity.BaseActivity;
import com.briverex.hrb.ecity.activity.map.overlay.BikingRouteOverlay;
import com.briverex.hrb.ecity.activity.map.overlay.DrivingRouteOverlay;
import com.briverex.hrb.ecity.activity.map.overlay.TransitRouteOverlay;
import com.briverex.hrb.ecity.activity.map.overlay.WalkingRouteOverlay;
import com.briverex.hrb.ecity.activity.map.utils.TabEntity;
import com.briverex.hrb.ecity.utils.L;
import com.briverex.hrb.ecity.utils.MyDialogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 百度地图规划
 */
public class BaiduNavigationActivity extends BaseActivity implements OnGetRoutePlanResultListener {

    /**
     * Map controller taken from mMapView in initView. Search starters clear it, and result
     * callbacks and pager swipes draw new overlays on it, so normally only the latest route is
     * visible.
     */
    private BaiduMap mBaiduMap;
    private MapView mMapView;
    /**
     * Threshold in meters: fillData and setBusRouteData switch to kilometers only when a route is
     * strictly longer than this, so a 1000 m route still prints as meters.
     */
    public static final int M2KM = 1000;

    /**
     * Route line most recently drawn from a result or picked in the bus pager. The driving, biking
     * and bus starters set it back to null before sending their request.
     */
    private RouteLine mRouteLine = null;
    /**
     * Created in initView only after the location check passes, so it is still null when the page
     * closes early; onDestroy checks for that before calling destroy().
     */
    private RoutePlanSearch mSearch = null;

    private boolean mUseDefaultIcon = false;
    private boolean hasShowDialog = false;


    // 声明控件属性
    private TextView textView;
    private TextView tvSubTitle;
    private TextView tvTime;
    private TextView tvAway;
    private CommonTabLayout tlTabLayout;
    private ViewPager vpBusRouteLayout;
    private PageIndicatorView indicatorView;

    private ViewGroup rlDriverInfo;
    private ViewGroup rlViewpagerLayout;

    private LatLng mStartLatLng;
    private LatLng mEndLatLng;
    private String mEndName;
    private String mStartAddress;
    private String mEndCity;

    /**
     * A new option object is built on every driving search, so no policy from an earlier request
     * carries over.
     */
    private DrivingRoutePlanOption mDrivingRoutePlanOption;

    @Override
    public int getLayoutId() {
        return R.layout.activity_baidu_navigation;
    }

    @Override
    public void initView() {
        setPageTitle("路线规划");

        // Both coordinates arrive as Parcelable extras, and the null check below catches either
        // one being absent.
        mStartLatLng = getIntent().getParcelableExtra("startLocation");
        mEndLatLng = getIntent().getParcelableExtra("endLocation");
        mStartAddress = getIntent().getStringExtra("startAddress");
        mEndName = getIntent().getStringExtra("endName");
        mEndCity = getIntent().getStringExtra("endCity");
        // 获取定义的控件
        rlDriverInfo = findViewById(R.id.rl_driver_info);
        textView = findViewById(R.id.tv_title);
        tvSubTitle = findViewById(R.id.tv_sub_title);
        tvTime = findViewById(R.id.tv_time);
        tvAway = findViewById(R.id.tv_away);
        tlTabLayout = findViewById(R.id.tl_type);
        vpBusRouteLayout = findViewById(R.id.vp_bus_route_layout);
        rlViewpagerLayout = findViewById(R.id.rl_viewpager_layout);
        indicatorView = findViewById(R.id.indicator_view);

        mMapView = (MapView) findViewById(R.id.bd_map_view);
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        // Without both points no search is started and the page closes; the views above are set,
        // so the listener and lifecycle calls still find them.
        if (mStartLatLng == null || mEndLatLng == null) {
            ToastUtils.showShort("位置获取失败，请稍后重试");
            finish();
            return;
        }

        // Builds one tab per title. mTitles and both icon arrays are instance fields set at
        // construction, so they are filled before this runs even though they are declared further
        // down. Their shared index gives the tab order drive, bus, walk, bike, which the switch in
        // initListener relies on.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tlTabLayout.setTabData(mTabEntities);

        // Centers on the start point at zoom 16 so the map shows something while the first search
        // runs; every drawn result later refits the camera with zoomToSpan.
        setMapInfo(mStartLatLng);

        // The listener is attached before the first request so the driving result, delivered to
        // onGetDrivingRouteResult, has somewhere to go. Driving is searched first to match tab 0.
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);
        startSearchDriverRoute();

    }

    @Override
    public void initListener() {
        tlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Positions follow the mTitles order. Each case starts a new asynchronous search
                // whose starter clears the map, so the old route is gone before the new one
                // arrives. onTabReselect is empty, so tapping the current tab sends no new
                // request.
                switch (position) {
                    case 0:
                        L.d("驾车");
                        startSearchDriverRoute();
                        break;
                    case 1:
                        L.d("公交");
                        startSearchBusRoute();
                        break;
                    case 2:
                        L.d("步行");
                        startSearchWalkRoute();
                        break;
                    case 3:
                        L.d("骑行");
                        startSearchBikeRoute();
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // MapView has to follow the activity lifecycle, so resume and pause are forwarded to it
        // here.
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
        // The search object is released first, then the overlays are cleared and the MapView
        // destroyed. mBaiduMap is already set even when initView returned early, so the clear call
        // still has a target.
        if (mSearch != null) {
            mSearch.destroy();
        }
        mBaiduMap.clear();
        mMapView.onDestroy();
    }

    private void setMapInfo(LatLng latLng) {
        // Builds a fresh LatLng from latLng's coordinates, targets it at zoom 16 and applies the
        // status in one update, then sets the normal map type.
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(new LatLng(latLng.latitude, latLng.longitude)).zoom(16.0f);
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(builder.build());
        mBaiduMap.setMapStatus(u);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
    }

    private void startSearchDriverRoute() {
        // Asks for the time-first driving policy with the ROUTE_PATH traffic policy. The answer
        // comes back in onGetDrivingRouteResult.
        mDrivingRoutePlanOption = new DrivingRoutePlanOption();
        mDrivingRoutePlanOption.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST);
        mRouteLine = null;
        mBaiduMap.clear();
        PlanNode planNodeStart = PlanNode.withLocation(mStartLatLng);
        PlanNode planNodeEnd = PlanNode.withLocation(mEndLatLng);
        mDrivingRoutePlanOption.trafficPolicy(DrivingRoutePlanOption.DrivingTrafficPolicy.ROUTE_PATH);
        mSearch.drivingSearch(mDrivingRoutePlanOption.from(planNodeStart).to(planNodeEnd));
    }

    private void startSearchWalkRoute() {
        // Walking request between the same two points; the answer is handled by
        // onGetWalkingRouteResult.
        mBaiduMap.clear();
        PlanNode planNodeStart = PlanNode.withLocation(mStartLatLng);
        PlanNode planNodeEnd = PlanNode.withLocation(mEndLatLng);
        mSearch.walkingSearch(new WalkingRoutePlanOption().from(planNodeStart).to(planNodeEnd));
    }

    private void startSearchBikeRoute() {
        mBaiduMap.clear();
        mRouteLine = null;
        PlanNode planNodeStart = PlanNode.withLocation(mStartLatLng);
        PlanNode planNodeEnd = PlanNode.withLocation(mEndLatLng);
        BikingRoutePlanOption bikingRoutePlanOption = new BikingRoutePlanOption().from(planNodeStart).to(planNodeEnd);
        // Passes 0 as the SDK riding type before sending the request; the answer is handled by
        // onGetBikingRouteResult.
        bikingRoutePlanOption.ridingType(0);
        mSearch.bikingSearch(bikingRoutePlanOption);
    }

    private void startSearchBusRoute() {
        mBaiduMap.clear();
        mRouteLine = null;
        PlanNode planNodeStart = PlanNode.withLocation(mStartLatLng);
        PlanNode planNodeEnd = PlanNode.withLocation(mEndLatLng);
        // A transit search needs a city as well as the two points, and here it takes mEndCity. The
        // time-first bus policy is set, and every returned line feeds the pager in
        // onGetTransitRouteResult.
        TransitRoutePlanOption transitRoutePlanOption = new TransitRoutePlanOption();
        transitRoutePlanOption.policy(TransitRoutePlanOption.TransitPolicy.EBUS_TIME_FIRST);
        transitRoutePlanOption.from(planNodeStart).city(mEndCity).to(planNodeEnd);
        mSearch.transitSearch(transitRoutePlanOption);
    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult result) {
        // Checks run in order: a null result returns silently, an ambiguous address shows its own
        // toast, and any other non-success code shows the not-found toast. Only a successful
        // result shows the summary panel, hides the pager and draws the first line.
        if (result == null) {
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            ToastUtils.showShort("起终点或途经点地址有岐义");
            return;
        }
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtils.showShort("抱歉，未找到结果");
            return;
        }
        rlDriverInfo.setVisibility(View.VISIBLE);
        rlViewpagerLayout.setVisibility(View.GONE);
        if (result.getRouteLines().size() >= 1) {
            mRouteLine = result.getRouteLines().get(0);
            BikingRouteOverlay overlay = new MyBikingRouteOverlay(mBaiduMap);
            // The new overlay becomes the marker click listener and replaces the one set for the
            // previous route.
            mBaiduMap.setOnMarkerClickListener(overlay);
            // The info window is pinned at the route's terminal as the SDK returned it, which may
            // differ from mEndLatLng.
            showInfoWindow((result.getRouteLines().get(0)).getTerminal().getLocation());

            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            // Called after addToMap so the camera fits the whole drawn route.
            overlay.zoomToSpan();
            fillData(result.getRouteLines().get(0));
        } else {
            Log.d("route result", "结果数<0");
        }
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
        // Same error order as the other modes, without a null check. The summary panel is hidden
        // and the pager shown, because several transit lines are listed as pages.
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            ToastUtils.showShort("起终点或途经点地址有岐义");
            return;
        }
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtils.showShort("抱歉，未找到结果");
            return;
        }
        rlDriverInfo.setVisibility(View.GONE);
        rlViewpagerLayout.setVisibility(View.VISIBLE);

        if (result.getRouteLines().size() < 1) {
            Log.d("route result", "结果数<0");
            return;
        }
        mTransitRouteResult = result;

        final List<TransitRouteLine> list = result.getRouteLines();
        // Builds a pager page for every line, but only the first line is drawn here. Swiping later
        // redraws the map through the pager listener set in setBusRouteData.
        setBusRouteData(list);

        mRouteLine = result.getRouteLines().get(0);
        TransitRouteOverlay overlay = new MyTransitRouteOverlay(mBaiduMap);
        mBaiduMap.setOnMarkerClickListener(overlay);
        showInfoWindow((result.getRouteLines().get(0)).getTerminal().getLocation());

        overlay.setData(result.getRouteLines().get(0));
        overlay.addToMap();
        overlay.zoomToSpan();
    }


    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        if (result == null) {
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            ToastUtils.showShort("起终点或途经点地址有岐义");
            return;
        }
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtils.showShort("抱歉，未找到结果");
            return;
        }
        rlDriverInfo.setVisibility(View.VISIBLE);
        rlViewpagerLayout.setVisibility(View.GONE);
        if (result.getRouteLines().size() >= 1) {
            mRouteLine = result.getRouteLines().get(0);
            WalkingRouteOverlay overlay = new MyWalkingRouteOverlay(mBaiduMap);
            mBaiduMap.setOnMarkerClickListener(overlay);
            showInfoWindow((result.getRouteLines().get(0)).getTerminal().getLocation());

            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
            fillData(result.getRouteLines().get(0));
        } else {
            Log.d("route result", "结果数<0");
        }
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // An ambiguous address and not-found each show a toast. Any other error code passes both
        // checks and then skips the NO_ERROR branch, so nothing is drawn and no message is shown.
        if (result != null && result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            ToastUtils.showShort("起终点或途经点地址有岐义");
            return;
        }
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            ToastUtils.showShort("抱歉，未找到结果");
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            rlDriverInfo.setVisibility(View.VISIBLE);
            rlViewpagerLayout.setVisibility(View.GONE);
            if (result.getRouteLines().size() >= 1) {

                // Only the first line is drawn and summarised, even when the search returns
                // several.
                DrivingRouteLine routeLine = result.getRouteLines().get(0);

                DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap);
                mBaiduMap.setOnMarkerClickListener(overlay);
                showInfoWindow((result.getRouteLines().get(0)).getTerminal().getLocation());

                overlay.setData(routeLine);
                overlay.addToMap();
                overlay.zoomToSpan();

                fillData(routeLine);
            } else {
                Log.d("route result", "结果数<0");
            }
        }
    }

    /**
     * The four overlay subclasses differ only in their base class. Each returns the start or end
     * drawable when mUseDefaultIcon is true and null otherwise.
     */
    private class MyTransitRouteOverlay extends TransitRouteOverlay {

        private MyTransitRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            if (mUseDefaultIcon) {
                return BitmapDescriptorFactory.fromResource(R.drawable.bd_ic_nav_path_start);
            }
            return null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            if (mUseDefaultIcon) {
                return BitmapDescriptorFactory.fromResource(R.drawable.bd_ic_nav_path_end);
            }
            return null;
        }
    }

    /**
     * Driving counterpart of MyTransitRouteOverlay, with the same marker rule.
     */
    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        private MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            if (mUseDefaultIcon) {
                return BitmapDescriptorFactory.fromResource(R.drawable.bd_ic_nav_path_start);
            }
            return null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            if (mUseDefaultIcon) {
                return BitmapDescriptorFactory.fromResource(R.drawable.bd_ic_nav_path_end);
            }
            return null;
        }
    }

    /**
     * Walking counterpart of MyTransitRouteOverlay, with the same marker rule.
     */
    private class MyWalkingRouteOverlay extends WalkingRouteOverlay {

        private MyWalkingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            if (mUseDefaultIcon) {
                return BitmapDescriptorFactory.fromResource(R.drawable.bd_ic_nav_path_start);
            }
            return null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            if (mUseDefaultIcon) {
                return BitmapDescriptorFactory.fromResource(R.drawable.bd_ic_nav_path_end);
            }
            return null;
        }
    }

    /**
     * Biking counterpart of MyTransitRouteOverlay, with the same marker rule.
     */
    private class MyBikingRouteOverlay extends BikingRouteOverlay {

        private MyBikingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            if (mUseDefaultIcon) {
                return BitmapDescriptorFactory.fromResource(R.drawable.bd_ic_nav_path_start);
            }
            return null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            if (mUseDefaultIcon) {
                return BitmapDescriptorFactory.fromResource(R.drawable.bd_ic_nav_path_end);
            }
            return null;
        }
    }

    /**
     * Writes the destination and start labels, then time and distance for one route line into the
     * summary panel. Time is left unchanged when the duration is 0.
     */
    private void fillData(RouteLine<?> routeLine) {
        L.d("getDistance=" + routeLine.getDistance());
        L.d("getDuration=" + routeLine.getDuration());

        textView.setText("终点：" + mEndName);
        tvSubTitle.setText("起点：" + mStartAddress);
        if (routeLine.getDuration() > 0) {
            // Integer division and then plus one, so 125 gives 125/60 = 2, plus 1 = 3 minutes, and
            // 59 gives 1 minute. The string joins only after the arithmetic, because + is
            // evaluated left to right.
            tvTime.setText(routeLine.getDuration() / 60 + 1 + "分钟");
        }
        if (routeLine.getDistance() > M2KM) {
            // The distance is divided by 1000 and rounded away from zero to one decimal, so 1234 m
            // becomes 1.234 and then 1.3 km; distances up to 1000 print as whole meters.
            BigDecimal bigDecimal = new BigDecimal(routeLine.getDistance() / 1000d);
            BigDecimal distance = bigDecimal.setScale(1, BigDecimal.ROUND_UP);
            tvAway.setText(distance + "公里");
        } else {
            tvAway.setText(routeLine.getDistance() + "米");
        }
    }

    /**
     * Builds one page per transit line with the same time and distance formatting as fillData plus
     * a line of vehicle titles. It then installs the pages in the pager, redraws the map when the
     * user swipes, and links the dot indicator.
     */
    private void setBusRouteData(final List<TransitRouteLine> list) {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        ArrayList<View> views = new ArrayList<>();
        // Pages are created in list order, so pager position i matches list index i, which
        // onPageSelected reads.
        for (final TransitRouteLine routeLine : list) {
            // Inflated with no parent; the pager adapter attaches each view when the page is
            // shown.
            View view = inflater.inflate(R.layout.item_bus_route, null);
            views.add(view);

            TextView mTextView = view.findViewById(R.id.tv_title);
            TextView mTvSubTitle = view.findViewById(R.id.tv_sub_title);
            TextView mTvTime = view.findViewById(R.id.tv_time);
            TextView mTvBusNum = view.findViewById(R.id.tv_bus_num);
            TextView mTvAway = view.findViewById(R.id.tv_away);

            mTextView.setText("终点：" + mEndName);
            mTvSubTitle.setText("起点：" + mStartAddress);
            
            if (routeLine.getDuration() > 0) {
                mTvTime.setText(routeLine.getDuration() / 60 + 1 + "分钟");
            }
            if (routeLine.getDistance() > M2KM) {
                BigDecimal bigDecimal = new BigDecimal(routeLine.getDistance() / 1000d);
                BigDecimal distance = bigDecimal.setScale(1, BigDecimal.ROUND_UP);
                mTvAway.setText(distance + "公里");
            } else {
                mTvAway.setText(routeLine.getDistance() + "米");
            }

            // Joins the vehicle titles of the steps in order. Steps with no vehicle info or an
            // empty title are skipped, so titles A, then a skipped step, then B give "A > B", and
            // a line with none shows an empty text.
            StringBuilder mStringBuilder = new StringBuilder();
            final List<TransitRouteLine.TransitStep> allStep = routeLine.getAllStep();

            for (TransitRouteLine.TransitStep mStep : allStep) {
                if (mStep == null || mStep.getVehicleInfo() == null) {
                    continue;
                }
                String busNum = mStep.getVehicleInfo().getTitle();
                if (isEmpty(busNum)) {
                    continue;
                }
                if (mStringBuilder.length() > 0) {
                    mStringBuilder.append(" > ");
                }
                mStringBuilder.append(busNum);
            }
            mTvBusNum.setText(mStringBuilder.toString());
        }

        vpBusRouteLayout.setAdapter(new BusRoutePagerAdapter(views));
        // setBusRouteData runs again on every transit result. Clearing first stops listeners from
        // piling up, each holding its own older list.
        vpBusRouteLayout.clearOnPageChangeListeners();
        vpBusRouteLayout.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clears the map and draws only the selected line, without the terminal info
                // window that onGetTransitRouteResult adds for the first line.
                mBaiduMap.clear();
                mRouteLine = list.get(position);
                TransitRouteOverlay overlay = new MyTransitRouteOverlay(mBaiduMap);
                mBaiduMap.setOnMarkerClickListener(overlay);
                overlay.setData(list.get(position));
                overlay.addToMap();
                overlay.zoomToSpan();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The dot count matches the number of pages, one per transit line.
        indicatorView.setCount(views.size());
        indicatorView.setViewPager(vpBusRouteLayout);
    }

    /**
     * Serves the prebuilt page views. Every view is made up front, so the adapter never inflates
     * anything.
     */
    private class BusRoutePagerAdapter extends PagerAdapter {
        private ArrayList<View> viewList;

        public BusRoutePagerAdapter(ArrayList<View> viewList) {
            this.viewList = viewList;
        }

        @Override
        public int getCount() {
            return viewList == null ? 0 : viewList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the view but keeps it in viewList, so instantiateItem later adds the same
            // instance again.
            container.removeView(viewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // A page's key object is its own view, so identity comparison is enough.
            return view == o;
        }
    }

    //多个Tabs的图标
    private String[] mTitles = {"驾车", "公交", "步行", "骑行"};

    /**
     * Index-aligned with mTitles and mIconSelectIds; initView reads all three at the same index.
     */
    private int[] mIconUnselectIds = {
            R.drawable.bd_ic_nav_drive_normal,
            R.drawable.bd_ic_nav_bus_normal,
            R.drawable.bd_ic_nav_walk_normal,
            R.drawable.bd_ic_nav_bike_normal
    };

    private int[] mIconSelectIds = {
            R.drawable.bd_ic_nav_drive_selected,
            R.drawable.bd_ic_nav_bus_selected,
            R.drawable.bd_ic_nav_walk_selected,
            R.drawable.bd_ic_nav_bike_selected
    };


    /**
     * Filled once in initView and handed to the tab layout.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private TransitRouteResult mTransitRouteResult = null;

    /**
     * Shows a window at targetLocation with the destination name and a button that opens
     * goMapNavigation for that location.
     */
    private void showInfoWindow(final LatLng targetLocation) {
        try {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.bd_info_window, null, false);

            TextView tvTitle = contentView.findViewById(R.id.tv_title);
            TextView tvGo = contentView.findViewById(R.id.tv_go);
            tvTitle.setText(mEndName);
            tvGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goMapNavigation(targetLocation);
                }
            });
            // The third argument, -100, is the vertical offset of the window from targetLocation.
            final InfoWindow taxiInfoWindow = new InfoWindow(contentView, targetLocation, -100);
            mBaiduMap.showInfoWindow(taxiInfoWindow);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Offers three map choices in a bottom list dialog and passes the destination's latitude,
     * longitude and mEndName to the matching LocationUtil method.
     */
    private void goMapNavigation(final LatLng location) {
        MyDialogUtils.showBottomListDialog(mContext, new String[]{"高德地图", "百度地图", "腾讯地图"}, new MyDialogUtils.IOnDialogItemClickListener() {
            @Override
            public void onItemClick(String clickParam) {
                // Choices are matched by their displayed label, so each case string must equal the
                // matching entry in the array given to the dialog.
                switch (clickParam) {
                    case "高德地图":
                        LocationUtil.openGaoDeMap(mContext, location.latitude, location.longitude, mEndName);
                        break;
                    case "百度地图":
                        LocationUtil.openBaiduMap(mContext, location.latitude, location.longitude, mEndName);
                        break;
                    case "腾讯地图":
                        LocationUtil.openTencent(mContext, location.latitude, location.longitude, mEndName);
                        break;
                }
            }
        });
    }
}
