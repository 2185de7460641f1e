/*
 * Shows one point of interest on a Baidu map, with its name, distance and address, phone, and a
 * marker. The target PoiInfo and an optional starting point come from intent extras. Without a
 * start point and address, the activity asks for location permission and uses the current location
 * instead. setData fills the views and sets mTargetLatLng, and the go button refuses to act until
 * that and the start point exist. The button then opens a chooser of three external map apps when
 * noRoute is set, or starts BaiduNavigationActivity with the start and end data.
 */
package com.briverex.hrb.ecity.activity.map;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.blankj.utilcode.util.ToastUtils;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.activity.BaseActivity;
import com.briverex.hrb.ecity.cordova.plugins.utils.LocationUtil;
import com.briverex.hrb.ecity.utils.L;
import com.briverex.hrb.ecity.utils.MyDialogUtils;
import com.briverex.hrb.ecity.utils.MyPermissionUtils;

import java.math.BigDecimal;

public class BaiduCheckActivity extends BaseActivity {
    /**
     * Metres per kilometre, used both as the switch point for kilometre display and as the
     * divisor.
     */
    public static final int M2KM = 1000;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private TextView textView;
    private TextView tvAddress;
    private TextView tvPhone;
    private TextView tvGoLocation;
    private PoiSearch mPoiSearch = null;
    private PoiInfo mTargetPoiInfo;
    /**
     * Comes from the "fromLocation" extra or, failing that, from the location callback.
     */
    private LatLng mFromLatLng;
    private String mFromAddress;
    /**
     * Assigned only in setData, so it stays null when no target POI was passed, and the go button
     * then shows its toast.
     */
    private LatLng mTargetLatLng;
    private final BitmapDescriptor mTargetBitmap = BitmapDescriptorFactory.fromResource(R.drawable.bd_icon_marka);
    private boolean mNoRoute; //true-不规划路线，展示高德/百度/腾讯地图

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity lifecycle so the map view resumes, pauses and is released with the
        // page.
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
        mMapView.onDestroy();
    }

    @Override
    public void initView() {
        setPageTitle("网点详情");
        textView = (TextView) findViewById(R.id.tv_title);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvGoLocation = (TextView) findViewById(R.id.tv_go_location);
        mMapView = (MapView) findViewById(R.id.bd_map_view);
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //接收目标地点信息
        mTargetPoiInfo = getIntent().getParcelableExtra("targetLocation");
        //当前位置地点、地址
        mFromLatLng = getIntent().getParcelableExtra("fromLocation");
        mFromAddress = getIntent().getStringExtra("fromAddress");
        mNoRoute = getIntent().getBooleanExtra("noRoute", false);
        // The location lookup is skipped only when the intent supplies both a start point and a
        // non-empty address.
        if (mFromLatLng != null && !isEmpty(mFromAddress)) {
            setData();
        } else {
            getLocationInfo();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_baidu_check;
    }

    @Override
    public void initListener() {
        tvGoLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mTargetLatLng exists only after setData ran, so a page that never got a location
                // or a target always stops here.
                if (mFromLatLng == null || isEmpty(mFromAddress) || mTargetLatLng == null || mTargetPoiInfo == null) {
                    ToastUtils.showShort("无目标信息");
                    return;
                }
                // This path uses only the target, but the start point is still required by the
                // check above.
                if (mNoRoute) {
                    goMapNavigation(mTargetLatLng, mTargetPoiInfo.getName());
                    return;
                }
                Intent intent = new Intent(mContext, BaiduNavigationActivity.class);
                intent.putExtra("startLocation", mFromLatLng);
                intent.putExtra("startAddress", mFromAddress);
                intent.putExtra("endLocation", mTargetLatLng);
                intent.putExtra("endName", mTargetPoiInfo.getName());
                intent.putExtra("endCity", mTargetPoiInfo.getCity());
                startActivity(intent);
            }
        });
    }

    /**
     * 设置中心点
     */
    private void setMapInfo(LatLng target) {
        //设置可视范围
        MapStatus.Builder builder = new MapStatus.Builder();
        // Centres the map at zoom 16 at once; addPoiLocation later animates the view to zoom 18.
        builder.target(new LatLng(target.latitude, target.longitude)).zoom(16f);
        //给地图设置状态
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }

    /**
     * 设置目标地点和当前地点（当前位置暂时不设置）
     */
    private void addPoiLocation(LatLng latLng) {
        // Clearing first keeps a single marker even if setData runs several times, for example on
        // repeated location updates.
        mBaiduMap.clear();
        //添加目标地点图标
        OverlayOptions targetOption = new MarkerOptions().position(latLng).icon(mTargetBitmap);
        mBaiduMap.addOverlay(targetOption);
        //定义地图状态
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng);
        builder.zoom(18f);
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * 获取当前位置
     */
    private void getLocationInfo() {
        MyPermissionUtils.checkLocationPermission(mContext, new MyPermissionUtils.Callback() {
            @Override
            public void allGranted() {
                try {
                    // Each location the listener receives replaces the start point and reruns
                    // setData.
                    LocationUtil.INSTANCE.startLocation(mContext, new BDAbstractLocationListener() {
                        @Override
                        public void onReceiveLocation(BDLocation location) {
                            // A null location is ignored and the start point stays unset.
                            if (location == null) return;
                            String addr = location.getStreet();
                            double latitude = location.getLatitude();
                            double longitude = location.getLongitude();
                            L.i("BaiduCheckActivity  street=" + addr);
                            L.i("BaiduCheckActivity  latitude=" + latitude + "  longitude=" + longitude);
                            mFromLatLng = new LatLng(latitude, longitude);
                            mFromAddress = addr;
                            setData();
                        }
                    });
                } catch (Exception e) {
                    // A failure to start location is only printed, so setData never runs and the
                    // page stays unfilled.
                    e.printStackTrace();
                }
            }

            @Override
            public void cancel() {
            }
        });
    }

    private void setData() {
        // Without a target nothing is shown and mTargetLatLng stays null.
        if (mTargetPoiInfo == null) {
            return;
        }
        //设置名称
        mTargetLatLng = mTargetPoiInfo.getLocation();
        textView.setText(mTargetPoiInfo.getName());
        //设置地址
        PoiDetailInfo poiDetailInfo = mTargetPoiInfo.getPoiDetailInfo();
        if (poiDetailInfo != null) {
            int distance = poiDetailInfo.getDistance();
            //300m   3.0km
            if (distance > M2KM) {
                double v = (double) distance / M2KM;
                //保留 1 位小数，远离零方向舍入（ROUND_UP）
                BigDecimal bigDecimal = new BigDecimal(v).setScale(1, BigDecimal.ROUND_UP);
                tvAddress.setText(bigDecimal + "km  |  " + mTargetPoiInfo.getAddress());
            } else {
                tvAddress.setText(distance + "m  |  " + mTargetPoiInfo.getAddress());
            }
        } else {
            tvAddress.setText(mTargetPoiInfo.getAddress());
        }
        //设置电话
        String phoneNum = mTargetPoiInfo.getPhoneNum();
        // An empty or missing phone number shows the placeholder text instead.
        if (isEmpty(phoneNum)) {
            tvPhone.setText("无");
        } else {
            tvPhone.setText(phoneNum);
        }
        //设置中心点
        setMapInfo(mTargetLatLng);
        // The marker and the zoom-18 animation are posted 100 ms after the immediate centring, so
        // the map first jumps and then animates closer.
        mMapView.postDelayed(new Runnable() {
            @Override
            public void run() {
                addPoiLocation(mTargetLatLng);
            }
        }, 100);
    }

    /**
     * 跳转地图
     *
     * @param location 经纬度
     */
    private void goMapNavigation(LatLng location, String endName) {
        String[] items = {"高德地图", "百度地图", "腾讯地图"};
        MyDialogUtils.showBottomListDialog(mContext, items, new MyDialogUtils.IOnDialogItemClickListener() {
            @Override
            public void onItemClick(String clickParam) {
                // The switch matches the shown label text, so the strings in items and in each
                // case must stay identical; an unmatched label does nothing.
                switch (clickParam) {
                    case "高德地图":
                        // These calls are fully qualified because the imported LocationUtil is a
                        // different class with the same simple name.
                        com.briverex.hitadoa.utils.LocationUtil.openGaoDeMap(mContext, location.latitude, location.longitude, endName);
                        break;
                    case "百度地图":
                        com.briverex.hitadoa.utils.LocationUtil.openBaiduMap(mContext, location.latitude, location.longitude, endName);
                        break;
                    case "腾讯地图":
                        com.briverex.hitadoa.utils.LocationUtil.openTencent(mContext, location.latitude, location.longitude, endName);
                        break;
                }
            }
        });
    }

}
