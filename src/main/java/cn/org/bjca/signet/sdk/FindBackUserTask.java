/*
 * Starts the core's find-back for a person or organisation given by name and credential on the
 * core's page. The reply goes out under a callback name chosen at construction. Subclasses reuse
 * the flow with their own credential type and callback name.
 */
package cn.org.bjca.signet.sdk;

import android.content.Context;

import cn.org.bjca.signet.component.core.activity.FindBackCallBack;
import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.enums.IdCardType;

/** SignetSDKInstance2.findBackUser: the person of the given name and credential found back on this device. */
class FindBackUserTask extends SdkTask {
    private final String cardNumber;
    private final String name;
    private final IdCardType type;

    /**
     * sdk and caller are not kept; this constructor fixes the callback name to
     * findBackUserCallBack.
     */
    FindBackUserTask(SignetSDKInstance2 sdk, Context context, String cardNumber, String name, IdCardType type, Context caller) {
        this(context, cardNumber, name, type, "findBackUserCallBack");
    }

    /**
     * Lets subclasses choose the callback name that the reply is sent under.
     */
    FindBackUserTask(Context context, String cardNumber, String name, IdCardType type, String callBackType) {
        super(context, callBackType);
        this.cardNumber = cardNumber;
        this.name = name;
        this.type = type;
    }

    @Override
    public void start(SignetCoreApiActivity page) {
        // findBack takes the name before the number, the reverse of the constructor's order; the
        // type goes as the constant's name, e.g. IdCardType.JG as "JG".
        FindBackCallBack.findBack(page, name, cardNumber, type.name());
    }
}
