/*
 * Returns all of a user's certificates. This only happens when the user has a certificate on this
 * device and the server login (REQ_CODE 1078) succeeds.
 */
package cn.org.bjca.signet.component.core.activity;

import android.content.Context;
import android.os.Handler;

import cn.org.bjca.signet.component.core.callback.SignetBaseCallBack;
import cn.org.bjca.signet.component.core.cache.GlobalCache;
import cn.org.bjca.signet.component.core.enums.CertType;

/** The user's certificates, once the server has logged the user in (REQ_CODE 1078). */
public class GetCertCallBack extends SignetBaseCallBack {
    private final String msspID;

    public GetCertCallBack(Context context, String msspID, Handler handler) {
        super(context, handler);
        this.msspID = msspID;
    }

    @Override
    public void start(SignetCoreApiActivity page) {
        // user() has already ended the flow with a failure, so returning is all that is left.
        if (!page.user(msspID)) {
            return;
        }
        // REQ_CODE goes into GlobalCache.valueMap before login() starts its task, so the task runs
        // with this request code set.
        GlobalCache.valueMap.put("REQ_CODE", 1078);
        page.login(() -> page.reply(SignetToolApi.getUserCert(page, msspID, CertType.ALL_CERT)));
    }
}
