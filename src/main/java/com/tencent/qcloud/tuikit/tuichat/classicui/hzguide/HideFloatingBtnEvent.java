/*
 * Marker event without fields, identified only by its class.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.hzguide;

public class HideFloatingBtnEvent {
    public HideFloatingBtnEvent() {
    }
}
