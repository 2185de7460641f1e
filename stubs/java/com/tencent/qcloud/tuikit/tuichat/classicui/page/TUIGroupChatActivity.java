/* Stand-in for TUIChat's group chat page TUIGroupChatActivity
 * (com.tencent.qcloud.tuikit.tuichat.classicui.page): a plain page saying which chat it is. */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

public class TUIGroupChatActivity extends Activity {
    public static final String CHAT_ID = "chatId";
    public static final String CHAT_NAME = "chatName";
    public static final String GROUP_TYPE = "groupType";
    public static final String APPOINTMENT_START = "appointmentStart";
    public static final String APPOINTMENT_END = "appointmentEnd";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String chatName = intent.getStringExtra(CHAT_NAME);
        setTitle(chatName);
        StringBuilder text = new StringBuilder("群聊界面（腾讯 TUIChat 的替身）\n")
                .append(chatName)
                .append("\n群组：").append(intent.getStringExtra(CHAT_ID))
                .append("（").append(intent.getStringExtra(GROUP_TYPE)).append("）");
        String start = intent.getStringExtra(APPOINTMENT_START);
        if (!TextUtils.isEmpty(start)) {
            text.append("\n预约时间：").append(start).append(" - ").append(intent.getStringExtra(APPOINTMENT_END));
        }
        TextView textView = new TextView(this);
        textView.setText(text);
        setContentView(textView);
    }
}
