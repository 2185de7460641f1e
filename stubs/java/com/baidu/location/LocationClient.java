// Stand-in for the Baidu Location SDK (com.baidu.location.LocationClient). There is no positioning:
// the position comes from system properties (ecity.location = "lat,lng", ecity.location.city,
// .district, .street, .address, .adcode), by default a point of 道里区, 哈尔滨市. start() reports one
// fix to every registered listener on the main thread; the fixed position never moves, so the
// auto-notify mode the app sets would not report again.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static boolean agreePrivacy;

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public LocationClient(Context context) throws Exception {
        // The SDK refuses to run before the user's privacy consent was passed on.
        if (!agreePrivacy) {
            throw new Exception("LocationClient: setAgreePrivacy(true) must be called first");
        }
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void start() {
        started = true;
        final BDLocation location = buildLocation(option);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) {
                return;
            }
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(location);
            }
        });
    }

    /** A fix not yet reported is dropped. */
    public void stop() {
        started = false;
    }

    private static BDLocation buildLocation(LocationClientOption option) {
        BDLocation loc = new BDLocation();
        String[] latLng = System.getProperty("ecity.location", "45.7576,126.6426").split(",");
        loc.latitude = Double.parseDouble(latLng[0].trim());
        loc.longitude = Double.parseDouble(latLng[1].trim());
        loc.coorType = option.getCoorType();
        // A satellite fix is finer than a network one.
        loc.locType = option.openGnss ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        loc.radius = option.openGnss ? 10f : 40f;
        // Address fields come only when the options ask for them, as with the SDK.
        if (option.needAddress) {
            loc.city = System.getProperty("ecity.location.city", "哈尔滨市");
            loc.district = System.getProperty("ecity.location.district", "道里区");
            loc.street = System.getProperty("ecity.location.street", "友谊路");
            loc.adCode = System.getProperty("ecity.location.adcode", "230102");
            loc.address = new Address(System.getProperty("ecity.location.address",
                    "黑龙江省" + loc.city + loc.district + loc.street));
        }
        return loc;
    }
}
