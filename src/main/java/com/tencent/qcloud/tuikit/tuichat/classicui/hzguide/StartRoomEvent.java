/*
 * Event that carries room info, an Activity, and flags for the microphone and video.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.hzguide;

import android.app.Activity;

public class StartRoomEvent {
    public StartRoomEvent() {
    }

    public RoomInfoModel roomInfoModel;

    public RoomInfoModel getRoomInfoModel() {
        return roomInfoModel;
    }

    public void setRoomInfoModel(RoomInfoModel roomInfoModel) {
        this.roomInfoModel = roomInfoModel;
    }

    public Activity context;

    public Boolean getMicOpen() {
        return isMicOpen;
    }

    public void setMicOpen(Boolean micOpen) {
        isMicOpen = micOpen;
    }

    public Boolean getVideoOpen() {
        return isVideoOpen;
    }

    public void setVideoOpen(Boolean videoOpen) {
        isVideoOpen = videoOpen;
    }

    /**
     * These are boxed Booleans, so null means unset. Unboxing a null from getMicOpen or
     * getVideoOpen into a boolean throws NullPointerException.
     */
    public Boolean isMicOpen;//是否开启麦克风
    public Boolean isVideoOpen;//是否开启视频


}
