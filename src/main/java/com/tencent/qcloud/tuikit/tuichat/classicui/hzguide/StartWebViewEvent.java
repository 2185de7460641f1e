/*
 * Event bundling a URL string with an Activity reference.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.hzguide;

import android.app.Activity;

public class StartWebViewEvent {
    public String url;
    public Activity activity;

    public StartWebViewEvent() {
    }
}
