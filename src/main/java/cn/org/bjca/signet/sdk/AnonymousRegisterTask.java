package cn.org.bjca.signet.sdk;

import android.content.Context;

import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.enums.IdCardType;

/**
 * SignetSDKInstance2.anonymousRegister: a user with no real-name details, known to the server by
 * the account name the caller gives (credential type QT, other), shown by its name.
 */
class AnonymousRegisterTask extends SdkTask {
    private final String name;
    private final String userName;

    AnonymousRegisterTask(SignetSDKInstance2 sdk, Context context, String name, String userName, Context caller) {
        super(context, "anonymousRegisterCallBack");
        this.name = name;
        this.userName = userName;
    }

    @Override
    public void start(SignetCoreApiActivity page) {
        enrol(page, name, userName, IdCardType.QT.name(), "ANONYMOUS");
    }
}
