/* Stand-in for TUIRoomKit's RoomEngineManager (com.tencent.cloud.tuikit.roomkit.model.manager):
 * leaves the room entered through the kit stand-in. */
package com.tencent.cloud.tuikit.roomkit.model.manager;

import android.content.Context;

import com.tencent.cloud.tuikit.roomkit.TUIRoomKit;

public class RoomEngineManager {
    private final TUIRoomKit roomKit;

    private RoomEngineManager(TUIRoomKit roomKit) {
        this.roomKit = roomKit;
    }

    public static RoomEngineManager sharedInstance(Context context) {
        return new RoomEngineManager(TUIRoomKit.sharedInstance(context));
    }

    public void exitRoom() {
        roomKit.exitRoom();
    }
}
