package cn.org.bjca.signet.sdk;

import android.content.Context;

import cn.org.bjca.signet.component.core.activity.SetFingerCallBack;
import cn.org.bjca.signet.component.core.enums.SetFingerOperType;

/** SignetSDKInstance2.enableFingerSign: fingerprint signing on once the PIN opens the key, as the core sets it. */
class EnableFingerTask extends SetFingerCallBack {
    EnableFingerTask(SignetSDKInstance2 sdk, Context context, String msspID, SetFingerOperType type, Context caller) {
        super(context, msspID, type, new SdkReply(context, "enableFingerSignCallBack"));
    }
}
