/*
 * Logging facade in which every method has an empty body, so calls log nothing; arguments such as
 * concatenated messages are still evaluated at the call site before being discarded.
 */
package com.briverex.hrb.ecity.utils;

public class L {

    public static final String TAG = "xmg";
    public static final boolean DEBUG = false;

    public static void v(String tag, String msg) {
    }

    public static void v(String msg) {
    }

    public static void i(String tag, String msg) {
    }

    public static void i(String msg) {
    }

    public static void d(String tag, String msg) {
    }

    public static void d(String msg) {
    }

    public static void e(String tag, String msg) {
    }

    public static void e(String msg) {
    }

    public static void println(Exception e) {
    }

    public static void w(String tag, String msg) {
    }

    public static void w(String msg) {
    }
}
