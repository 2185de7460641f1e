/* Stand-in for TUIRoomKit's meeting page RoomMainActivity
 * (com.tencent.cloud.tuikit.roomkit.view.activity): a plain page saying which room is entered;
 * closing it leaves the room. */
package com.tencent.cloud.tuikit.roomkit.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.tencent.cloud.tuikit.roomkit.TUIRoomKit;
import com.tencent.cloud.tuikit.roomkit.model.entity.RoomInfo;

public class RoomMainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TUIRoomKit roomKit = TUIRoomKit.sharedInstance(this);
        RoomInfo room = roomKit.getCurrentRoom();
        // Only a text summary of the room is shown here, unlike TUIRoomKit, whose meeting page
        // shows the video conference screen.
        TextView textView = new TextView(this);
        if (room == null) {
            textView.setText("未进入会议房间");
        } else {
            setTitle(room.name);
            textView.setText("视频会议房间（腾讯 TUIRoomKit 的替身）"
                    + "\n房间号：" + room.roomId
                    + "\n房间名：" + room.name
                    + "\n参会人：" + roomKit.getUserName()
                    + "\n摄像头：" + onOff(room.isOpenCamera)
                    + "\n麦克风：" + onOff(room.isOpenMicrophone)
                    + "\n扬声器：" + onOff(room.isUseSpeaker));
        }
        setContentView(textView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            TUIRoomKit.sharedInstance(this).exitRoom();
        }
    }

    /** Leaves the meeting when the given page is the meeting page. */
    public static void leaveRoom(Activity activity) {
        if (activity instanceof RoomMainActivity) {
            activity.finish();
        }
    }

    private static String onOff(boolean on) {
        return on ? "开" : "关";
    }
}
