/*
 * Hands the whole flow to the core's SignDataPinCallBack with the user and sign id, and broadcasts
 * its result through an SdkReply as signDataAndReturnPinCallBack.
 */
package cn.org.bjca.signet.sdk;

import android.content.Context;

import cn.org.bjca.signet.component.core.activity.SignDataPinCallBack;

/** SignetSDKInstance2.signDataAndReturnPin: as signData, the PIN entered handed back too. */
class SignDataAndReturnPinTask extends SignDataPinCallBack {
    SignDataAndReturnPinTask(SignetSDKInstance2 sdk, Context context, String msspID, String signId, String data, String id, Context caller) {
        super(context, msspID, signId, "", new SdkReply(context, "signDataAndReturnPinCallBack"));
    }
}
