/*
 * Handles a tapped system notification: it reads the type from the extras map, opens the given url
 * in a web page when the type is NEWS, and closes itself on every path.
 */
package com.briverex.hrb.ecity.push;

import android.text.TextUtils;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.briverex.hrb.ecity.utils.Go;
import com.briverex.hrb.ecity.utils.L;

import java.util.Map;

/**
 * 阿里推送消息处理类
 *
 */

public class PopupPushActivity extends AndroidPopupActivity {

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extMap) {
        L.d("PopupPushActivity onSysNoticeOpened, 离线消息" + ":title: " + title + ", summary: " + summary);
        String stype = null;
        String url = null;
        stype = extMap.get("type"); // 这里获取离线消息extMap内容
        // TextUtils.isEmpty is true for a missing or empty type: such notices open nothing, and this
        // screen closes.
        if (TextUtils.isEmpty(stype)){
            finish();
            return;
        }
        // A switch on a String throws on null, so it relies on the emptiness check above to keep
        // null out.
        switch (stype) {
            case "NEWS":
                url = extMap.get("url");
                if (url != null) {
                    url = url.replaceAll("\\\\", "");
                    Go.webViewPage(this, url, title, "", true, false);
                }
                break;



            default:
                break;
        }
        // Runs after any case, including NEWS with no url and unknown types.
        finish();

    }


}
