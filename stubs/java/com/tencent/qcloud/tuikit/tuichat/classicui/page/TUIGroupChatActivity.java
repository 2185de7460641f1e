/* Stand-in for the app's fork of TUIChat's group chat page TUIGroupChatActivity
 * (com.tencent.qcloud.tuikit.tuichat.classicui.page): a plain page saying which chat it is, with the
 * guide actions of the fork: the video room (room info, the pre-join prompt, then StartRoomEvent),
 * ending the guide (the evaluation popup, which ends it), and the floating button when the page is left. */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.qcloud.tuikit.tuichat.classicui.hzguide.EnterRoomPoupupWindow;
import com.tencent.qcloud.tuikit.tuichat.classicui.hzguide.EvaluatePoupupWindow;
import com.tencent.qcloud.tuikit.tuichat.classicui.hzguide.HzGuideHelper;
import com.tencent.qcloud.tuikit.tuichat.classicui.hzguide.RoomInfoModel;
import com.tencent.qcloud.tuikit.tuichat.classicui.hzguide.ShowFloatingBtnEvent;
import com.tencent.qcloud.tuikit.tuichat.classicui.hzguide.StartRoomEvent;

import org.greenrobot.eventbus.EventBus;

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
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(this);
        textView.setText(text);
        page.addView(textView);
        page.addView(action("视频导办", this::enterRoom));
        page.addView(action("结束导办", () -> new EvaluatePoupupWindow(this).showPopupWindow()));
        setContentView(page);
    }

    /** The guide's room (of the saved guide record); entered with the choices of the pre-join prompt. */
    private void enterRoom() {
        String recordId = HzGuideHelper.getGuideData(HzGuideHelper.SP_GUIDE_START_GUIDE_ID);
        HzGuideHelper.getRoomInfo(this, recordId, new HzGuideHelper.GetRoomInfoCompleteListener() {
            @Override
            public void onGetRoomInfoSuccess(RoomInfoModel roomInfoModel) {
                if (roomInfoModel.isFinished) {
                    Toast.makeText(TUIGroupChatActivity.this, "导办已结束", Toast.LENGTH_SHORT).show();
                    return;
                }
                new EnterRoomPoupupWindow(TUIGroupChatActivity.this, (isMicOpen, isVideoOpen) -> {
                    StartRoomEvent event = new StartRoomEvent();
                    event.roomInfoModel = roomInfoModel;
                    event.context = TUIGroupChatActivity.this;
                    event.isMicOpen = isMicOpen;
                    event.isVideoOpen = isVideoOpen;
                    EventBus.getDefault().post(event);
                }).showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }

            @Override
            public void onGetRoomInfoFail(String msg) {
                Toast.makeText(TUIGroupChatActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private TextView action(String label, Runnable onClick) {
        TextView view = new TextView(this);
        view.setText(label);
        view.setOnClickListener(v -> onClick.run());
        return view;
    }

    /** Leaving the chat while the guide goes on brings the floating button back (shown only then). */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            EventBus.getDefault().post(new ShowFloatingBtnEvent());
        }
    }
}
