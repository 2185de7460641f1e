/*
 * Receives each location fix passed on by the location listener.
 */
package com.briverex.hrb.ecity.activity.map.listener;

import com.baidu.location.BDLocation;

public interface OnLocationCallback {
    void onLocation(BDLocation bdLocation);
}
