/* Stand-in for TUIKit core's TUICore (com.tencent.qcloud.tuicore): starts a kit page by its name. */
package com.tencent.qcloud.tuicore;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.cloud.tuikit.roomkit.view.activity.RoomMainActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity;

import java.util.HashMap;
import java.util.Map;

public class TUICore {
    /**
     * Only these two page names resolve in this stub, and any other name is logged and nothing
     * starts, unlike TUICore, whose router finds pages across the loaded kits.
     */
    private static final Map<String, Class<?>> PAGES = new HashMap<>();

    static {
        PAGES.put("TUIGroupChatActivity", TUIGroupChatActivity.class);
        PAGES.put("RoomMainActivity", RoomMainActivity.class);
    }

    public static void startActivity(String activityName, Bundle param) {
        Class<?> page = PAGES.get(activityName);
        if (page == null) {
            Log.e("TUICore", "startActivity: no page named " + activityName);
            return;
        }
        Intent intent = new Intent(Utils.getApp(), page);
        if (param != null) {
            intent.putExtras(param);
        }
        ActivityUtils.startActivity(intent);
    }
}
