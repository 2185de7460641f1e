/*
 * Event whose quitType PhoneListener sets to "force" when a call goes off-hook.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.hzguide;

public class EndGuidEvent {
    public EndGuidEvent() {
    }

    public String quitType;
}
