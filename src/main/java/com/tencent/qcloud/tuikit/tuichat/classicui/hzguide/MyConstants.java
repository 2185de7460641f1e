/*
 * Endpoint URLs built once, at class initialisation, by appending paths to GUIDE_BASE_URL, so
 * changing the base moves all three endpoints.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.hzguide;

public class MyConstants {
    public static final String GUIDE_BASE_URL = "https://203.0.113.10:44300/";
    //获取房间信息
    public static final String GUIDE_GET_ROOM_INFO = GUIDE_BASE_URL + "guide/room/getRoomInfo";
    public static final String GUIDE_GET_CHANGE_OVER_INFO = GUIDE_BASE_URL + "guide/record/recording/getUserId";
    public static final String GUIDE_EVALUATE = GUIDE_BASE_URL + "guide/record/evaluate";//评价
}
