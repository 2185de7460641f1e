/*
 * Runs the same find-back as FindBackUserTask, for the credential type the caller gives, and
 * replies as findbackUserWithCredentialCallBack.
 */
package cn.org.bjca.signet.sdk;

import android.content.Context;

import cn.org.bjca.signet.component.core.enums.IdCardType;

/** SignetSDKInstance2.findbackUserWithCredential: as findBackUser, with the credential's type given. */
class FindBackUserWithCredentialTask extends FindBackUserTask {
    /**
     * sdk and caller are not kept; only context, number, name and type are passed on.
     */
    FindBackUserWithCredentialTask(SignetSDKInstance2 sdk, Context context, String cardNumber, String name, IdCardType type, Context caller) {
        super(context, cardNumber, name, type, "findbackUserWithCredentialCallBack");
    }
}
