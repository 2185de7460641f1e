/* Stand-in for TUIChat's TUIChatService (com.tencent.qcloud.tuikit.tuichat): gives the kit the
 * application context. */
package com.tencent.qcloud.tuikit.tuichat;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class TUIChatService {
    public static Context getAppContext() {
        return Utils.getApp();
    }
}
