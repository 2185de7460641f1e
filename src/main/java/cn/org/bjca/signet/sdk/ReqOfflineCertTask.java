package cn.org.bjca.signet.sdk;

import android.content.Context;

import java.util.HashMap;

import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.activity.SignetToolApi;
import cn.org.bjca.signet.component.core.cert.CertStore;
import cn.org.bjca.signet.component.core.enums.CertType;

/**
 * SignetSDKInstance2.reqOfflineCert: an offline signing certificate for the user's key, issued by
 * the server's CA (m2/reqofflinecert) and kept here, so that offlineSign needs no server.
 */
class ReqOfflineCertTask extends SdkTask {
    private final String msspID;

    ReqOfflineCertTask(SignetSDKInstance2 sdk, String msspID, Context context, String id, Context caller) {
        super(context, "reqOfflineCertCallBack");
        this.msspID = msspID;
    }

    @Override
    public void start(SignetCoreApiActivity page) {
        online(page, msspID, () -> page.task(new MsspTask(page, page.handler, "m2/reqofflinecert", new HashMap<>()), what -> {
            CertStore.getInstance(page).save(msspID, "_OFFLINE_CERT", MsspTask.reply().get("signCert").getAsString());
            page.reply(SignetToolApi.getUserCert(page, msspID, CertType.ALL_OFFLINE_CERT));
        }));
    }
}
