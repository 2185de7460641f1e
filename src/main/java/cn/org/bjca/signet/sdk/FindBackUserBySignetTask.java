package cn.org.bjca.signet.sdk;

import android.content.Context;

import cn.org.bjca.signet.component.core.activity.FindBackCallBack;
import cn.org.bjca.signet.component.core.enums.FindBackType;

/** SignetSDKInstance2.findbackUserBySignet: a person found back by the details entered on the core's page. */
class FindBackUserBySignetTask extends FindBackCallBack {
    FindBackUserBySignetTask(SignetSDKInstance2 sdk, Context context, FindBackType type, Context caller) {
        super(context, type, new SdkReply(context, "findbackUserBySignetCallBack"));
    }
}
