package cn.org.bjca.signet.component.core.callback;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import java.util.List;

import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;
import cn.org.bjca.signet.component.core.bean.results.SignDataResult;
import cn.org.bjca.signet.component.core.cert.CertStore;
import cn.org.bjca.signet.component.core.cache.GlobalCache;
import cn.org.bjca.signet.component.core.task.SignJobTask;

/**
 * Signing a sign job of the server (REQ_CODE 1008) with the user's key: the PIN is the given one,
 * or asked on the page (by fingerprint when the user turned it on).
 */
public abstract class SignDataWithPinCallBack extends SignetBaseCallBack {
    private final String msspID;
    private final String signId;
    private final String pin;

    protected SignDataWithPinCallBack(Context context, String msspID, String signId, String pin, Handler handler) {
        super(context, handler);
        this.msspID = msspID;
        this.signId = signId;
        this.pin = pin;
    }

    @Override
    public void start(SignetCoreApiActivity page) {
        if (!page.user(msspID)) {
            return;
        }
        GlobalCache.valueMap.put("REQ_CODE", 1008);
        page.pin(msspID, pin, entered -> page.login(() -> {
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_SIGN_ID", signId);
            bundle.putString("BUNDLE_KEY_PIN", entered);
            page.task(new SignJobTask(page, page.handler, bundle), what -> page.reply(
                    result(CertStore.getInstance(page).get(msspID, "_SIGN_CERT"), signId, page.signed(), entered)));
        }));
    }

    /** The result as the caller gets it, with or without the PIN. */
    protected abstract SignDataResult result(String cert, String signDataJobId, List<SignDataInfos> signDataInfos, String pin);
}
