/*
 * Data holder for room details; its access status is a nested code-and-description object that
 * stays null unless assigned.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.hzguide;

/**
 * 服务端返回信息
 */
public class RoomInfoModel {

    public boolean isFinished;
    public int destroyTime;
    public String roomString;
    public String sysUserId;
    public String clientUserId;
    public AccessStatusEnumDTO accessStatusEnum;
    public int createTime;

    public static class AccessStatusEnumDTO {
        public int code;
        public String desc;
    }
}
