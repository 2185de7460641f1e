// Stand-in for com.alibaba.sdk.android.push.noonesdk.PushServiceFactory (Aliyun EMAS push SDK), which
// no registry here serves: holds the one push service of the app.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {
    private static CloudPushService service;

    public static void init(Context context) {
        if (service == null) service = new CloudPushService();
    }

    public static CloudPushService getCloudPushService() {
        return service;
    }
}
