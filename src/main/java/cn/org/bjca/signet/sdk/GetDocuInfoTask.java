/*
 * Brings the user online, then fetches a server sign job without signing it. It replies with the
 * user's stored signing certificate, the job id and SignDataJobTask.infos().
 */
package cn.org.bjca.signet.sdk;

import android.content.Context;

import java.util.HashMap;

import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.bean.results.SignDataResult;
import cn.org.bjca.signet.component.core.cert.CertStore;

/** SignetSDKInstance2.getDocuInfo: the documents of the server's sign job (the data given is its id), unsigned (m2/getsignjob). */
class GetDocuInfoTask extends SdkTask {
    private final String msspID;
    private final String signId;

    GetDocuInfoTask(SignetSDKInstance2 sdk, Context context, String msspID, String signId, Context caller) {
        super(context, "getDocuInfoCallBack");
        this.msspID = msspID;
        this.signId = signId;
    }

    @Override
    public void start(SignetCoreApiActivity page) {
        HashMap<String, Object> body = new HashMap<>();
        // The server looks the job up by signJobId, and signId is passed as that id.
        body.put("signJobId", signId);
        // The m2/getsignjob request runs only inside online's continuation; once it finishes, the
        // reply reads _SIGN_CERT for msspID from CertStore and passes null as the second field.
        online(page, msspID, () -> page.task(new MsspTask(page, page.handler, "m2/getsignjob", body),
                what -> page.reply(new SignDataResult(CertStore.getInstance(page).get(msspID, "_SIGN_CERT"), null, signId, SignDataJobTask.infos()))));
    }
}
