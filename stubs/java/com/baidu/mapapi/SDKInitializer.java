// Stand-in for the Baidu Map SDK's initializer (com.baidu.mapapi.SDKInitializer): it keeps the
// privacy consent and the application context it is given; nothing is loaded.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static boolean agreePrivacy;
    private static Context appContext;

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    public static void initialize(Context context) {
        if (!agreePrivacy) {
            throw new IllegalStateException("SDKInitializer: setAgreePrivacy(context, true) must be called first");
        }
        appContext = context.getApplicationContext();
    }
}
