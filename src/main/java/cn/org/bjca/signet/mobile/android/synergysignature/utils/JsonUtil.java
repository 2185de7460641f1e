/*
 * Gson wrapper that turns the core's reply text into the synergy-signature result beans and turns
 * objects back into JSON.
 */
package cn.org.bjca.signet.mobile.android.synergysignature.utils;

import com.google.gson.Gson;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
