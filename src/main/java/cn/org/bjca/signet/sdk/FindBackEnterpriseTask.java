package cn.org.bjca.signet.sdk;

import android.content.Context;

import cn.org.bjca.signet.component.core.enums.IdCardType;

/**
 * SignetSDKInstance2.findbackEnterprise: the enterprise of the given name and business licence
 * number (an organisation credential) found back on this device. The server knows an enterprise
 * by those two; the legal person's number is not asked.
 */
class FindBackEnterpriseTask extends FindBackUserTask {
    FindBackEnterpriseTask(SignetSDKInstance2 sdk, Context context, String entName, String regNo, String legalRegNo, Context caller) {
        super(context, regNo, entName, IdCardType.JG, "findbackEnterpriseCallBack");
    }
}
