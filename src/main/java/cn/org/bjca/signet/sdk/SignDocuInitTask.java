package cn.org.bjca.signet.sdk;

import android.content.Context;

import java.util.List;

import cn.org.bjca.signet.component.core.activity.SignDataCallBack2;
import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;
import cn.org.bjca.signet.component.core.bean.results.SignDataResult;
import cn.org.bjca.signet.component.core.cert.CertStore;

/**
 * SignetSDKInstance2.signDocuInit: the server's sign job of documents signed as signDocu, with the
 * user's handwritten signature image, placed at the given seal position, handed back with it; a
 * user without one is asked to set it first.
 */
class SignDocuInitTask extends SignDataCallBack2 {
    private final SdkReply reply;
    private final String msspID;
    private final String sealId;

    SignDocuInitTask(SignetSDKInstance2 sdk, Context context, String msspID, String signId, String sealId, String docu, String id, Context caller) {
        this(context, msspID, signId, sealId, new SdkReply(context, "signDocuInitCallBack"));
    }

    private SignDocuInitTask(Context context, String msspID, String signId, String sealId, SdkReply reply) {
        super(context, msspID, signId, reply);
        this.reply = reply;
        this.msspID = msspID;
        this.sealId = sealId;
    }

    @Override
    public void start(SignetCoreApiActivity page) {
        if (CertStore.getInstance(page).get(msspID, "_HANDWRITE_IMG") == null) {
            page.fail("0x12200000", "未设置签名图片");
        } else {
            super.start(page);
        }
    }

    @Override
    protected SignDataResult result(String cert, String signDataJobId, List<SignDataInfos> signDataInfos, String pin) {
        reply.info.put("sealId", sealId);
        reply.info.put("signImage", CertStore.getInstance(context).get(msspID, "_HANDWRITE_IMG"));
        return super.result(cert, signDataJobId, signDataInfos, pin);
    }
}
