package cn.org.bjca.signet.sdk;

import android.content.Context;

import cn.org.bjca.signet.component.core.activity.SetSignImgCallBack;
import cn.org.bjca.signet.component.core.enums.SetSignImgType;

/** SignetSDKInstance2.pictureHandWriting: the handwritten signature from a picture the user picks, set on the server. */
class PictureHandWritingTask extends SetSignImgCallBack {
    PictureHandWritingTask(SignetSDKInstance2 sdk, Context context, String msspID, SetSignImgType type, Context caller) {
        super(context, msspID, type, new SdkReply(context, "pictureHandWritingCallBack"));
    }
}
