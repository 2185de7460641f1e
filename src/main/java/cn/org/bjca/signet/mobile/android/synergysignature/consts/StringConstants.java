/*
 * Holds a shared string-to-string lookup table as a public static map, filled once by a static
 * initializer when the class is first initialized.
 */
package cn.org.bjca.signet.mobile.android.synergysignature.consts;

import java.util.HashMap;

/**
 * describe :字符串常量维护
 */
public class StringConstants {

    /**
     * Public, static and not final, so any code can read, add to or replace this map; it is a
     * plain HashMap with no synchronization.
     */
    public static HashMap<String, String> strings = new HashMap<>();
    static {
        // Runs once, during class initialization, before any code can read the map.
        strings.put("", "");
        strings.put("", "");
        strings.put("", "");
        strings.put("", "");
        strings.put("", "");
        strings.put("", "");
        strings.put("", "");
        strings.put("", "");
        strings.put("", "");
        strings.put("", "");
        strings.put("", "");
        strings.put("", "");
        strings.put("", "");
        strings.put("", "");
        strings.put("", "");
        strings.put("", "");
        strings.put("", "");
        strings.put("", "");
        strings.put("", "");
        strings.put("", "");
        strings.put("", "");
        strings.put("", "");
        strings.put("", "");
        strings.put("", "");
        strings.put("", "");
        strings.put("", "");
        strings.put("", "");
        strings.put("", "");
        strings.put("", "");
        strings.put("", "");
        strings.put("", "");
        strings.put("", "");
        strings.put("", "");
    }
}
