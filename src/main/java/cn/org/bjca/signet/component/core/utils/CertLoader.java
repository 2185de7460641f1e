package cn.org.bjca.signet.component.core.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.org.bjca.signet.component.core.config.SignetConfigLoader;
import cn.org.bjca.signet.component.core.exception.SignetException;

/** The device as the server knows it, the tasks' messages to the core's page, and the trusted certificates of assets. */
public class CertLoader {
    /** what of a task's failure; obj is the SignetException. */
    public static final int MSG_ERROR = 2100;

    /** deviceID is this installation's random seed (SEED_RANDOM). */
    public static Map<String, String> getDeviceInfo(Context context) {
        Map<String, String> info = new HashMap<>();
        info.put("deviceID", PrefUtils.get(context, "SEED_RANDOM"));
        info.put("deviceName", Build.MANUFACTURER + " " + Build.MODEL);
        info.put("osVersion", "Android " + Build.VERSION.RELEASE);
        return info;
    }

    public static void sendMessage(int what, Object obj, Handler handler) {
        handler.obtainMessage(what, obj).sendToTarget();
    }

    public static void sendError(SignetException e, Handler handler) {
        sendMessage(MSG_ERROR, e, handler);
    }

    /** How long a frozen key stays locked (lockTime in ms), in whole minutes. */
    public static String formatLockTime(long lockTime) {
        return Math.max(1, (lockTime + 59999) / 60000) + "分钟";
    }

    /** Every .cer file at the root of assets. */
    public static X509Certificate[] loadCerts(Context context) throws Exception {
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        List<X509Certificate> certs = new ArrayList<>();
        for (String name : context.getAssets().list("")) {
            byte[] bytes = name.endsWith(".cer") ? AssetUtils.readAsset(context, name) : null;
            if (bytes != null) {
                certs.add((X509Certificate) factory.generateCertificate(new ByteArrayInputStream(bytes)));
            }
        }
        if (certs.isEmpty()) {
            throw new Exception(SignetConfigLoader.errorMessages.get(2002));
        }
        return certs.toArray(new X509Certificate[0]);
    }
}
