// Stand-in for com.alibaba.sdk.android.push.CommonCallback (Aliyun EMAS push SDK), which no registry
// here serves: the result of a push-service call.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
