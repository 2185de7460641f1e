/*
 * Marker event carrying no data, told apart by class alone.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.hzguide;

/*展示请评价*/
public class StartEvaluateEvent {
    public StartEvaluateEvent() {
    }
}
