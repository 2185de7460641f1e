package cn.org.bjca.signet.sdk;

import android.content.Context;

import cn.org.bjca.signet.component.core.enums.OcrOperType;

/** SignetSDKInstance2.selfRegisterandBackUserInfo: selfRegister, the ID card's details handed back too. */
class SelfRegisterAndBackUserInfoTask extends SelfRegisterTask {
    SelfRegisterAndBackUserInfoTask(SignetSDKInstance2 sdk, Context context, OcrOperType type, Context caller) {
        super(context, type, "selfRegisterandBackUserInfoCallBack", true);
    }
}
