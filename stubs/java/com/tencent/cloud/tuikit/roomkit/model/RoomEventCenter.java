/* Stand-in for TUIRoomKit's RoomEventCenter (com.tencent.cloud.tuikit.roomkit.model): takes the UI
 * events the app sends; screen sharing (which cannot be captured here) is kept as a state that
 * holds only while a room is entered. */
package com.tencent.cloud.tuikit.roomkit.model;

import com.blankj.utilcode.util.Utils;
import com.tencent.cloud.tuikit.roomkit.TUIRoomKit;
import com.tencent.cloud.tuikit.roomkit.TUIRoomKitContacts;

import java.util.Map;

public class RoomEventCenter {
    private static final RoomEventCenter INSTANCE = new RoomEventCenter();

    public static RoomEventCenter getInstance() {
        return INSTANCE;
    }

    public void notifyUIEvent(String key, Map<String, Object> params) {
        boolean inRoom = TUIRoomKit.sharedInstance(Utils.getApp()).getCurrentRoom() != null;
        if ("startScreenShare".equals(key)) {
            TUIRoomKitContacts.IS_SCREEN_SHARING = inRoom;
        } else if ("stopScreenShare".equals(key)) {
            TUIRoomKitContacts.IS_SCREEN_SHARING = false;
        }
    }
}
