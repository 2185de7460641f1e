/*
 * Event whose single flag is true to start screen sharing.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.hzguide;

public class ScreenShareEvent {
    public boolean isStartScreenShare;
}
