package cn.org.bjca.signet.sdk;

import android.content.Context;
import android.os.Bundle;

import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.bean.results.RegisterResult;
import cn.org.bjca.signet.component.core.cert.CertStore;
import cn.org.bjca.signet.component.core.callback.SignetBaseCallBack;
import cn.org.bjca.signet.component.core.cache.GlobalCache;
import cn.org.bjca.signet.component.core.task.EnrollTask;

/** A flow of SignetSDKInstance2 that the core has no callback for, run by the core's page; it replies through SdkReply. */
abstract class SdkTask extends SignetBaseCallBack {
    final SdkReply reply;

    SdkTask(Context context, String callBackType) {
        this(context, new SdkReply(context, callBackType));
    }

    private SdkTask(Context context, SdkReply reply) {
        super(context, reply);
        this.reply = reply;
    }

    /** The user made current and logged in on the server (its token kept here), then the next step. */
    static void online(SignetCoreApiActivity page, String msspID, Runnable then) {
        if (page.user(msspID)) {
            GlobalCache.valueMap.put("REQ_CODE", 1001);
            page.login(then);
        }
    }

    /** Enrolment of a new user of these details (userType SELF or ANONYMOUS) under a new PIN; the user as the result. */
    static void enrol(SignetCoreApiActivity page, String name, String cardNumber, String cardType, String userType) {
        page.newPin(null, pin -> {
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_USER_NAME", name);
            bundle.putString("BUNDLE_KEY_USER_CARDNUMBER", cardNumber);
            bundle.putString("BUNDLE_KEY_CARD_TYPE", cardType);
            bundle.putString("BUNDLE_KEY_USER_TYPE", userType);
            bundle.putString("BUNDLE_KEY_PIN", pin);
            page.task(new EnrollTask(page, page.handler, bundle), what -> page.enrolled(what, msspID -> {
                CertStore store = CertStore.getInstance(page);
                page.reply(new RegisterResult(msspID, store.get(msspID, "_USER_NAME"), store.get(msspID, "_USER_MOBILE")));
            }));
        });
    }
}
