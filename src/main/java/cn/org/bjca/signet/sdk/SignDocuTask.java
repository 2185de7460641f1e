package cn.org.bjca.signet.sdk;

import android.content.Context;

import cn.org.bjca.signet.component.core.activity.SignDataCallBack2;

/** SignetSDKInstance2.signDocu: the server's sign job of documents (the data given is its id) signed, as signData. */
class SignDocuTask extends SignDataCallBack2 {
    SignDocuTask(SignetSDKInstance2 sdk, Context context, String msspID, String signId, String data, String id, Context caller) {
        super(context, msspID, signId, new SdkReply(context, "signDocuCallBack"));
    }
}
