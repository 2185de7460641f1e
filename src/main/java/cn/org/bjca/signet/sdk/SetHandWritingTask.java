package cn.org.bjca.signet.sdk;

import android.content.Context;

import cn.org.bjca.signet.component.core.activity.SetSignImgCallBack;
import cn.org.bjca.signet.component.core.enums.SetSignImgType;

/** SignetSDKInstance2.setHandWriting: the handwritten signature, written on the core's page, set on the server. */
class SetHandWritingTask extends SetSignImgCallBack {
    SetHandWritingTask(SignetSDKInstance2 sdk, Context context, String msspID, SetSignImgType type, Context caller) {
        super(context, msspID, type, new SdkReply(context, "setHandWritingCallBack"));
    }
}
