package cn.org.bjca.signet.component.core.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import cn.org.bjca.signet.component.core.bean.results.RegisterResult;
import cn.org.bjca.signet.component.core.cert.CertStore;
import cn.org.bjca.signet.component.core.callback.SignetBaseCallBack;
import cn.org.bjca.signet.component.core.cache.GlobalCache;
import cn.org.bjca.signet.component.core.enums.RegisterType;
import cn.org.bjca.signet.component.core.task.ActiveCodeTask;

/**
 * Activation with a code (REQ_CODE 1003; 1005 with the PIN given): after the server's precheck, a
 * key pair made here gets a certificate from the server's CA; the new PIN seals the private key.
 */
public class RegisterCallBack extends SignetBaseCallBack {
    private final String activeCode;
    private final String pin;

    /** type: COORDINATE, the only kind of key this core makes. */
    public RegisterCallBack(Context context, String activeCode, RegisterType type, Handler handler) {
        this(context, activeCode, (String) null, handler);
    }

    RegisterCallBack(Context context, String activeCode, String pin, Handler handler) {
        super(context, handler);
        this.activeCode = activeCode;
        this.pin = pin;
    }

    @Override
    public void start(SignetCoreApiActivity page) {
        GlobalCache.valueMap.put("REQ_CODE", pin == null ? 1003 : 1005);
        activate(page, activeCode, pin);
    }

    /** Activation with the code (JSON ActiveCodeBean) under the PIN (null: a new one asked); the new user as the result. */
    public static void activate(SignetCoreApiActivity page, String activeCode, String pin) {
        page.newPin(pin, newPin -> {
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_ACTIVE_CODE", activeCode);
            bundle.putString("BUNDLE_KEY_PIN", newPin);
            page.task(new ActiveCodeTask(page, page.handler, bundle), what -> page.enrolled(what, msspID -> {
                CertStore store = CertStore.getInstance(page);
                page.reply(new RegisterResult(msspID, store.get(msspID, "_USER_NAME"), store.get(msspID, "_USER_MOBILE")));
            }));
        });
    }
}
