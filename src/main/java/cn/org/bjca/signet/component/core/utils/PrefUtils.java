/*
 * Reads and writes the core's string settings in one private SharedPreferences file; get, getValue
 * and getString are the same lookup and return "" for a missing key.
 */
package cn.org.bjca.signet.component.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The core's settings (APP_ID, SERV_URL, CURRENT_MSSP_ID, ...) in the app's private preferences; "" when unset. */
public class PrefUtils {
    /**
     * Every accessor opens this one file name, so renaming it leaves settings already stored under
     * the old name unread.
     */
    private static final String FILE = "signet_core";

    public static void setValue(Context context, String key, String value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a get right after it sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static String get(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static String getValue(Context context, String key) {
        return get(context, key);
    }

    public static String getString(Context context, String key) {
        return get(context, key);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }
}
