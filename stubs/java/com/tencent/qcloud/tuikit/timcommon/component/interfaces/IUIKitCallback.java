/* Stand-in for TUIKit timcommon's IUIKitCallback (com.tencent.qcloud.tuikit.timcommon): a result
 * callback whose methods subclasses override as needed. */
package com.tencent.qcloud.tuikit.timcommon.component.interfaces;

public abstract class IUIKitCallback<T> {
    public void onSuccess(T data) {
    }

    public void onError(int errCode, String errMsg, T data) {
    }
}
