package cn.org.bjca.signet.sdk;

import android.content.Context;
import android.os.Bundle;

import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.cert.CertStore;
import cn.org.bjca.signet.component.core.task.GetKeyStateTask;

/**
 * SignetSDKInstance2.login: the user, when the ID number given is the one it enrolled with, logged
 * in on the server while its key is not frozen; the token goes back in the infoMap.
 */
class LoginTask extends SdkTask {
    private final String msspID;
    private final String idCardNo;

    LoginTask(SignetSDKInstance2 sdk, Context context, String msspID, String idCardNo, String id, Context caller) {
        super(context, "loginCallBack");
        this.msspID = msspID;
        this.idCardNo = idCardNo;
    }

    @Override
    public void start(SignetCoreApiActivity page) {
        CertStore store = CertStore.getInstance(page);
        if (store.hasCert(msspID) && !String.valueOf(idCardNo).equalsIgnoreCase(store.get(msspID, "_ID_CARD"))) {
            page.fail("0x12200000", "证件号码与用户不符");
            return;
        }
        online(page, msspID, () -> {
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_MSSP_ID", msspID);
            page.task(new GetKeyStateTask(page, bundle, page.handler), what -> {
                reply.info.put("msspID", msspID);
                reply.info.put("token", store.get(msspID, "_TOKEN"));
                page.reply(new SignetBaseResult());
            });
        });
    }
}
