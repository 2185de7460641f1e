/*
 * Marker event with no fields; only its class matters.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.hzguide;

public class ShowFloatingBtnEvent {
    public ShowFloatingBtnEvent() {
    }
}
