// Stand-in for the Baidu Location SDK (com.baidu.location): the options a LocationClient runs with.
// The stand-in reads coorType, isNeedAddress and openGnss; the other options are kept as given.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private String coorType = "gcj02";
    private int scanSpan;
    boolean needAddress;
    private boolean needLocationDescribe;
    private boolean needDeviceDirect;
    private boolean locationNotify;
    private boolean ignoreKillProcess;
    private boolean needLocationPoiList;
    private boolean ignoreCacheException;
    boolean openGnss;
    private boolean needAltitude;
    private int autoNotifyMinTime;
    private int autoNotifyMinDistance;
    private int autoNotifySensitivity;

    public LocationMode getLocationMode() { return locationMode; }

    public void setLocationMode(LocationMode mode) { locationMode = mode; }

    public String getCoorType() { return coorType; }

    public void setCoorType(String coorType) { this.coorType = coorType; }

    /**
     * The span is only stored, and LocationClient reports one fix per start(). This differs from
     * the Baidu SDK, where a span of 1000 ms or more repeats the fix at that interval.
     */
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }

    public void setIsNeedAddress(boolean need) { needAddress = need; }

    public boolean isNeedLocationDescribe() { return needLocationDescribe; }

    public void setNeedLocationDescribe(boolean need) { needLocationDescribe = need; }

    public void setIsNeedLocationDescribe(boolean need) { needLocationDescribe = need; }

    public void setNeedDeviceDirect(boolean need) { needDeviceDirect = need; }

    public boolean isLocationNotify() { return locationNotify; }

    public void setLocationNotify(boolean notify) { locationNotify = notify; }

    public void setIgnoreKillProcess(boolean ignore) { ignoreKillProcess = ignore; }

    public void setIsNeedLocationPoiList(boolean need) { needLocationPoiList = need; }

    public void SetIgnoreCacheException(boolean ignore) { ignoreCacheException = ignore; }

    public boolean isOpenGnss() { return openGnss; }

    public void setOpenGnss(boolean open) { openGnss = open; }

    public void setIsNeedAltitude(boolean need) { needAltitude = need; }

    /** Reports again only when the position moves; the SDK's defaults are 10 s, 10 m, high sensitivity. */
    public void setOpenAutoNotifyMode() { setOpenAutoNotifyMode(10000, 10, 1); }

    public void setOpenAutoNotifyMode(int minTimeMs, int minDistanceM, int sensitivity) {
        autoNotifyMinTime = minTimeMs;
        autoNotifyMinDistance = minDistanceM;
        autoNotifySensitivity = sensitivity;
    }
}
