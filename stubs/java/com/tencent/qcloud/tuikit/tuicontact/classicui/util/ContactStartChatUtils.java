/* Stand-in for the app's fork of TUIContact's ContactStartChatUtils
 * (com.tencent.qcloud.tuikit.tuicontact.classicui.util): opens the chat page of a group. The app
 * only opens group chats (chatType 2). */
package com.tencent.qcloud.tuikit.tuicontact.classicui.util;

import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity;

public class ContactStartChatUtils {
    public static void startChatActivity(String chatId, int chatType, String chatName, String groupType) {
        startChatActivity(chatId, chatType, chatName, groupType, null, null);
    }

    public static void startChatActivity(String chatId, int chatType, String chatName, String groupType,
                                         String appointmentStart, String appointmentEnd) {
        // chatType is ignored here: this stub always opens the group chat page, whereas TUIContact
        // chooses between a one-to-one and a group chat page by that argument.
        Intent intent = new Intent(Utils.getApp(), TUIGroupChatActivity.class);
        intent.putExtra(TUIGroupChatActivity.CHAT_ID, chatId);
        intent.putExtra(TUIGroupChatActivity.CHAT_NAME, chatName);
        intent.putExtra(TUIGroupChatActivity.GROUP_TYPE, groupType);
        intent.putExtra(TUIGroupChatActivity.APPOINTMENT_START, appointmentStart);
        intent.putExtra(TUIGroupChatActivity.APPOINTMENT_END, appointmentEnd);
        ActivityUtils.startActivity(intent);
    }
}
