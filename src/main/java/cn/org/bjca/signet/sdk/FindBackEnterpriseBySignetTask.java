package cn.org.bjca.signet.sdk;

import android.content.Context;

import cn.org.bjca.signet.component.core.activity.FindBackCallBack;
import cn.org.bjca.signet.component.core.enums.FindBackType;

/** SignetSDKInstance2.findbackEnterpriseBySignet: an enterprise found back by the details entered on the core's page. */
class FindBackEnterpriseBySignetTask extends FindBackCallBack {
    FindBackEnterpriseBySignetTask(SignetSDKInstance2 sdk, Context context, FindBackType type, Context caller) {
        super(context, type, new SdkReply(context, "findbackEnterpriseBySignetCallBack"));
    }
}
