package cn.org.bjca.signet.component.core.utils;

import android.content.Context;
import android.util.Log;

import cn.org.bjca.signet.component.core.config.SignetConfigLoader;
import cn.org.bjca.signet.component.core.cache.GlobalCache;
import cn.org.bjca.signet.component.core.exception.CoreException;

/** Loads the core's settings before a task runs, and drops a flow's state when the flow is given up. */
public class SdkInitializer {
    private static final String TAG = "SignetCore";

    public static void init(Context context) {
        try {
            SignetConfigLoader.loadConfig(context);
        } catch (CoreException e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
        }
    }

    public static void release() {
        GlobalCache.clear();
        GlobalCache.valueMap.clear();
        GlobalCache.tempCache.clear();
    }

    /** Logs which request values and results the flow holds. */
    public static void log() {
        Log.d(TAG, "values " + GlobalCache.valueMap.keySet() + ", results " + GlobalCache.cache.keySet());
    }
}
