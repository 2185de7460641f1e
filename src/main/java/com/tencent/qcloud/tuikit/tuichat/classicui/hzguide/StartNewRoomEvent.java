/*
 * Fieldless marker event, matched by its class alone.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.hzguide;

/*开启新房间*/
public class StartNewRoomEvent {
    public StartNewRoomEvent() {
    }
}
