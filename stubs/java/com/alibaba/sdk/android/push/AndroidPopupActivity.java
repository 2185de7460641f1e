// Stand-in for com.alibaba.sdk.android.push.AndroidPopupActivity (Aliyun EMAS push SDK), which no
// registry here serves: the screen a tapped push notification opens. The notice comes in the
// starting intent: extras "title", "summary" and "ext" (the extra fields as a JSON object).
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Hands the opened notice to onSysNoticeOpened. */
public abstract class AndroidPopupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Map<String, String> extMap = new HashMap<>();
        String ext = intent.getStringExtra("ext");
        if (ext != null) {
            try {
                JSONObject json = new JSONObject(ext);
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    extMap.put(key, json.optString(key));
                }
            } catch (JSONException e) {
                extMap.put("ext", ext);
            }
        }
        onSysNoticeOpened(intent.getStringExtra("title"), intent.getStringExtra("summary"), extMap);
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);
}
