package cn.org.bjca.signet.sdk;

import android.content.Context;

import cn.org.bjca.signet.component.core.activity.SignDataCallBack2;

/** SignetSDKInstance2.signData: the server's sign job (the data given is its id) signed with the PIN asked on the core's page. */
class SignDataTask extends SignDataCallBack2 {
    SignDataTask(SignetSDKInstance2 sdk, Context context, String msspID, String signId, String data, String id, Context caller) {
        super(context, msspID, signId, new SdkReply(context, "signDataCallBack"));
    }
}
