package cn.org.bjca.signet.component.core.utils;

import android.content.Context;

/** The settings SignetSDKInstance2 keeps (APP_ID): the core's own (PrefUtils), so both read one value. */
public class SharedPrefsUtil {
    public static String getString(Context context, String key) {
        return PrefUtils.get(context, key);
    }

    public static void putString(Context context, String key, String value) {
        PrefUtils.setValue(context, key, value);
    }
}
