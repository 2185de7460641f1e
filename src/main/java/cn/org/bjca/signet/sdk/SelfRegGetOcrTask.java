/*
 * Reuses SelfRegisterTask under its own callback type. The OcrOperType the caller passes still
 * decides whether anyone is enrolled.
 */
package cn.org.bjca.signet.sdk;

import android.content.Context;

import cn.org.bjca.signet.component.core.enums.OcrOperType;

/** SignetSDKInstance2.selfRegGetOCR: the ID card's details only (GET_INFO). */
class SelfRegGetOcrTask extends SelfRegisterTask {
    SelfRegGetOcrTask(SignetSDKInstance2 sdk, Context context, OcrOperType type, Context caller) {
        super(context, type, "selfRegGetOCRCallBack", false);
    }
}
