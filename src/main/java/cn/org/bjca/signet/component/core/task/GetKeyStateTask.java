/*
 * Checks whether a given user's key can be used: the user must have a local certificate, and the
 * server must not report the key as PIN_LOCKED. run takes the user ID from the Bundle rather than
 * from preferences, reads that user's token and posts to m2/getuserkeystate. On success it clears
 * GlobalCache and sends code 2110. Any failure becomes a SignetException delivered through
 * CertLoader.sendError.
 */
package cn.org.bjca.signet.component.core.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import cn.org.bjca.signet.component.core.bean.protocols.GetKeyStateRequest;
import cn.org.bjca.signet.component.core.bean.protocols.GetKeyStateResponse;
import cn.org.bjca.signet.component.core.cert.CertStore;
import cn.org.bjca.signet.component.core.exception.SignetException;
import cn.org.bjca.signet.component.core.cache.GlobalCache;
import cn.org.bjca.signet.component.core.utils.ApiClient;
import cn.org.bjca.signet.component.core.utils.CertLoader;

public class GetKeyStateTask implements Runnable {

    private Context context;
    private Bundle bundle;
    private Handler handler;

    private GetKeyStateTask() {
    }

    /**
     * Unlike most of these tasks, this constructor does not call SdkInitializer.init, and its
     * Bundle parameter comes before the Handler.
     */
    public GetKeyStateTask(Context context, Bundle bundle, Handler handler) {
        this.context = context;
        this.bundle = bundle;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            String currentUserId = this.bundle.getString("BUNDLE_KEY_MSSP_ID");
            // The local check runs first, so a user with no certificate gets error 0x14300001 with
            // no network call.
            if (!CertStore.getInstance(this.context).hasCert(currentUserId)) {
                throw new SignetException("0x14300001", "本地无证书");
            }
            String accessToken = CertStore.getInstance(this.context).get(currentUserId, "_TOKEN");
            GetKeyStateRequest request = new GetKeyStateRequest();
            request.setAccessToken(accessToken);
            // The request object is passed directly here, not serialized to JSON first as in the
            // other tasks.
            GetKeyStateResponse response = ApiClient.post(this.context, "m2/getuserkeystate", request, GetKeyStateResponse.class);
            if (!response.getErrCode().equalsIgnoreCase("0")) {
                throw new SignetException(response.getErrMsg());
            } else if (response.getState().equalsIgnoreCase("PIN_LOCKED")) {
                throw new SignetException("密钥已冻结,请 " + CertLoader.formatLockTime(response.getLockTime()) + "后重试");
            } else {
                GlobalCache.clear();
                CertLoader.sendMessage(2110, null, this.handler);
            }
        } catch (final SignetException e) {
            CertLoader.sendError(e, this.handler);
        }
    }
}
