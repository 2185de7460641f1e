/*
 * Marker event that carries no data; listeners match it by class alone.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.hzguide;

public class ChangeOverEvent {
    public ChangeOverEvent() {
    }
}
