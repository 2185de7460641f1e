// Stand-in for com.alibaba.sdk.android.push.CloudPushService (Aliyun EMAS push SDK), which no registry
// here serves: the push channel of this device. Registration succeeds at once; the device id is
// derived from the package name and the device's ANDROID_ID, so it is stable for one install.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.provider.Settings;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class CloudPushService {
    private String deviceId = "";

    public void register(Context context, CommonCallback callback) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((context.getPackageName() + ":" + androidId).getBytes(StandardCharsets.UTF_8));
            deviceId = String.format("%032x", new BigInteger(1, digest));
            callback.onSuccess("success");
        } catch (Exception e) {
            callback.onFailed("-1", e.getMessage());
        }
    }

    public String getDeviceId() {
        return deviceId;
    }
}
