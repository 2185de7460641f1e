/* Stand-in for the app's fork of TUIChat's TUIChatUtils (com.tencent.qcloud.tuikit.tuichat.util):
 * the persisted "guide ended" flag. No guide running counts as ended. */
package com.tencent.qcloud.tuikit.tuichat.util;

import com.blankj.utilcode.util.SPUtils;

public class TUIChatUtils {
    private static final String SP_NAME = "tuichat";
    private static final String KEY_IS_END_GUIDE = "isEndGuide";

    public static boolean getIsEndGuide() {
        return SPUtils.getInstance(SP_NAME).getBoolean(KEY_IS_END_GUIDE, true);
    }

    public static void saveIsEndGuide(boolean isEndGuide) {
        SPUtils.getInstance(SP_NAME).put(KEY_IS_END_GUIDE, isEndGuide);
    }
}
