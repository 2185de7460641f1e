/* Stand-in for TUIRoomKit's RoomInfo (com.tencent.cloud.tuikit.roomkit.model.entity): a room to
 * create or enter. */
package com.tencent.cloud.tuikit.roomkit.model.entity;

public class RoomInfo {
    public String roomId;
    public String name;
    public boolean isOpenCamera;
    public boolean isOpenMicrophone;
    public boolean isUseSpeaker;
}
