/*
 * Passes each location fix from the location SDK to the OnLocationCallback given in the
 * constructor. If that callback is null, fixes are dropped without notice.
 */
package com.briverex.hrb.ecity.activity.map.listener;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

public class MyLocationListener extends BDAbstractLocationListener {
    private OnLocationCallback mOnLocationCallback;

    public MyLocationListener(OnLocationCallback onLocationCallback) {
        mOnLocationCallback = onLocationCallback;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (mOnLocationCallback != null) {
            mOnLocationCallback.onLocation(bdLocation);
        }
    }
}
