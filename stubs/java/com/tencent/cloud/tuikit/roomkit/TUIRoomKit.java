/* Stand-in for TUIRoomKit (com.tencent.cloud.tuikit.roomkit), the TRTC video-meeting kit: the remote
 * room service is kept in memory (the logged-in user, rooms created here and their owners, the room
 * entered). Listeners are called on the main thread after the call returns, as the kit does. */
package com.tencent.cloud.tuikit.roomkit;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.cloud.tuikit.roomkit.model.entity.RoomInfo;
import com.tencent.cloud.tuikit.roomkit.view.activity.RoomMainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TUIRoomKit {
    public enum RoomScene { MEETING }

    private static final int SUCCESS = 0;
    private static final int ERR_INVALID_PARAMETER = -1001;
    private static final int ERR_NOT_LOGGED_IN = -1002;
    private static final int ERR_ROOM_ID_OCCUPIED = -1003;
    private static final int ERR_ALREADY_IN_ROOM = -1004;

    private static TUIRoomKit instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<TUIRoomKitListener> listeners = new ArrayList<>();
    private final Map<String, String> roomOwners = new HashMap<>();
    private String userId;
    private String userName;
    private RoomInfo currentRoom;

    private TUIRoomKit(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TUIRoomKit sharedInstance(Context context) {
        if (instance == null) {
            instance = new TUIRoomKit(context);
        }
        return instance;
    }

    /** The sig cannot be checked without the app's secret key; any non-empty one signs in. */
    public void login(int sdkAppId, String userId, String userSig) {
        // sdkAppId is not read here, unlike the kit, which signs the user in to the application it
        // names.
        mainHandler.post(() -> {
            if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
                for (TUIRoomKitListener l : listeners()) l.onLogin(ERR_INVALID_PARAMETER, "userId or userSig is empty");
                return;
            }
            this.userId = userId;
            for (TUIRoomKitListener l : listeners()) l.onLogin(SUCCESS, "success");
        });
    }

    /**
     * avatarUrl is ignored here, while the kit stores it with the user's name as the user's
     * profile.
     */
    public void setSelfInfo(String userName, String avatarUrl) {
        this.userName = userName;
    }

    public void addListener(TUIRoomKitListener listener) {
        listeners.add(listener);
    }

    public void removeListener(TUIRoomKitListener listener) {
        listeners.remove(listener);
    }

    public void createRoom(RoomInfo roomInfo, RoomScene scene) {
        mainHandler.post(() -> {
            int code = check(roomInfo);
            if (code == SUCCESS && roomOwners.containsKey(roomInfo.roomId)) {
                code = ERR_ROOM_ID_OCCUPIED;
            }
            if (code == SUCCESS) {
                roomOwners.put(roomInfo.roomId, userId);
            }
            for (TUIRoomKitListener l : listeners()) l.onRoomCreate(code, message(code));
        });
    }

    /** Rooms of the guide and survey platforms are made on their side, so any room id can be entered. */
    public void enterRoom(RoomInfo roomInfo) {
        mainHandler.post(() -> {
            int code = check(roomInfo);
            if (code == SUCCESS && currentRoom != null) {
                code = ERR_ALREADY_IN_ROOM;
            }
            if (code == SUCCESS) {
                currentRoom = roomInfo;
                Intent intent = new Intent(context, RoomMainActivity.class);
                ActivityUtils.startActivity(intent);
            }
            for (TUIRoomKitListener l : listeners()) l.onRoomEnter(code, message(code));
        });
    }

    /** Leaves the room entered; the owner's leaving destroys the room. */
    public void exitRoom() {
        if (currentRoom == null) {
            return;
        }
        String roomId = currentRoom.roomId;
        currentRoom = null;
        TUIRoomKitContacts.IS_SCREEN_SHARING = false;
        ActivityUtils.finishActivity(RoomMainActivity.class);
        boolean owner = userId != null && userId.equals(roomOwners.get(roomId));
        if (owner) {
            roomOwners.remove(roomId);
        }
        for (TUIRoomKitListener l : listeners()) {
            if (owner) l.onDestroyRoom();
            else l.onExitRoom();
        }
    }

    public RoomInfo getCurrentRoom() {
        return currentRoom;
    }

    public String getUserName() {
        return TextUtils.isEmpty(userName) ? userId : userName;
    }

    private int check(RoomInfo roomInfo) {
        if (userId == null) return ERR_NOT_LOGGED_IN;
        if (roomInfo == null || TextUtils.isEmpty(roomInfo.roomId)) return ERR_INVALID_PARAMETER;
        return SUCCESS;
    }

    private static String message(int code) {
        switch (code) {
            case SUCCESS: return "success";
            case ERR_NOT_LOGGED_IN: return "not logged in";
            case ERR_ROOM_ID_OCCUPIED: return "room id is already used";
            case ERR_ALREADY_IN_ROOM: return "already in a room";
            default: return "roomId is empty";
        }
    }

    private List<TUIRoomKitListener> listeners() {
        return new ArrayList<>(listeners);
    }
}
