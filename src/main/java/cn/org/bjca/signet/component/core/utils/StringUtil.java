/*
 * Empty-string check that defers to EncodeUtils.isEmpty, so null counts as empty.
 */
package cn.org.bjca.signet.component.core.utils;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return EncodeUtils.isEmpty(s);
    }
}
