/*
 * Runs its checks in order: a stored offline certificate, then a matching algorithm, then
 * page.user accepting the id. Each failing check ends the flow before any PIN is asked. The
 * signature comes from CertStore.sign over the bytes that SignDataJobTask.bytes derives, and is
 * replied with the certificate as a SignDataResult.
 */
package cn.org.bjca.signet.sdk;

import android.content.Context;

import java.util.ArrayList;

import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.bean.results.SignDataResult;
import cn.org.bjca.signet.component.core.cert.CertStore;
import cn.org.bjca.signet.component.core.exception.SignetException;
import cn.org.bjca.signet.component.core.enums.AlgoPolicy;
import cn.org.bjca.signet.component.core.enums.DataType;
import cn.org.bjca.signet.component.core.enums.SignType;

/**
 * SignetSDKInstance2.offlineSign: the data signed here, with no server, by the key of the user's
 * offline certificate (reqOfflineCert), which the PIN asked on the core's page opens; broadcast as
 * an OfflineSignResultEntity.
 */
class OfflineSignTask extends SdkTask {
    private final String msspID;
    private final AlgoPolicy algo;
    private final DataType dataType;
    private final String data;

    OfflineSignTask(SignetSDKInstance2 sdk, Context context, String msspID, AlgoPolicy algo, DataType dataType, SignType signType, String data, String hash, Context caller) {
        super(context, "offlineSignCallBack");
        this.msspID = msspID;
        this.algo = algo;
        this.dataType = dataType;
        this.data = data;
    }

    @Override
    public void start(SignetCoreApiActivity page) {
        CertStore store = CertStore.getInstance(page);
        String cert = store.get(msspID, "_OFFLINE_CERT");
        if (cert == null) {
            // SdkReply.status maps 0x14300001 to E0003, so the caller sees a missing certificate
            // as that status.
            page.fail("0x14300001", "本地无离线证书");
        } else if (!algo.name().equals(store.get(msspID, "_ALGO"))) {
            page.fail("0x12200000", "签名算法与证书不符");
        } else if (page.user(msspID)) {
            page.pin(msspID, null, pin -> {
                try {
                    page.reply(new SignDataResult(cert, store.sign(msspID, pin, SignDataJobTask.bytes(dataType, data)), null, new ArrayList<>()));
                } catch (SignetException e) {
                    // Any SignetException from signing goes back with its own code and message,
                    // and SdkReply.status maps them, e.g. 0x11000001 to E0006.
                    page.fail(e.getErrCode(), e.getMessage());
                }
            });
        }
    }
}
