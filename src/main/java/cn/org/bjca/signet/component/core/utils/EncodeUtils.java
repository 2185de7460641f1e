/*
 * Null-or-empty string checks and single-line Base64 encoding and decoding through Android's
 * Base64, so encoded text carries no line breaks.
 */
package cn.org.bjca.signet.component.core.utils;

import android.util.Base64;

public class EncodeUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Base64, one line. */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String base64) {
        return Base64.decode(base64, Base64.NO_WRAP);
    }
}
