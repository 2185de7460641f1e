/*
 * Static logging front end over android.util.Log that uses one fixed tag. The public enabled flag
 * gates printException, debug and error, but info always writes, whatever the flag says.
 */
package cn.org.bjca.mobile.android.cframework.log;

import android.util.Log;

public class Logger {

    public static boolean enabled = true;

    private static String tag = "BJCAMobileAndroidComponentFrameWork";

    public static void printException(Exception e) {
        if (enabled) {
            e.printStackTrace();
            Log.e(tag, String.valueOf(e));
        }
    }

    public static void debug(String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }

    public static void error(String message) {
        if (enabled) {
            Log.e(tag, message);
        }
    }

    public static void info(String s) {
        Log.i(tag, s);
    }
}
