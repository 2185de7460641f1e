/* Stand-in for TUIKit timcommon's TUIMessageBean (com.tencent.qcloud.tuikit.timcommon): the base of
 * a chat message shown by TUIChat; subclasses read their content from the IM message. */
package com.tencent.qcloud.tuikit.timcommon.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

public abstract class TUIMessageBean {
    /** Text shown instead of the message when it cannot be parsed. */
    private String extra;

    public abstract void onProcessMessage(V2TIMMessage v2TIMMessage);

    public abstract String onGetDisplayString();

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
