/*
 * Fetches the server's application certificate, validates it against a CA chain bundled as an
 * asset and, only if it is valid, hands off to the live check plugin. run reads the p7b asset,
 * posts to /ids/v1/anti/getAppCert and checks the certificate with SignetToolApi.EvpValidateCert.
 * On success it posts a LiveCheckLauncher to the UI thread and returns without messaging the
 * handler itself. A non-200 status or a failed validation stores ERR_CODE and ERR_MSG in
 * GlobalCache and sends code 2110.
 */
package cn.org.bjca.signet.component.core.task;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import cn.org.bjca.signet.component.core.activity.SignetToolApi;
import cn.org.bjca.signet.component.core.bean.protocols.GetServiceCertRequest;
import cn.org.bjca.signet.component.core.bean.protocols.GetServiceCertResponse;
import cn.org.bjca.signet.component.core.exception.SignetException;
import cn.org.bjca.signet.component.core.cache.GlobalCache;
import cn.org.bjca.signet.component.core.utils.ApiClient;
import cn.org.bjca.signet.component.core.utils.AssetUtils;
import cn.org.bjca.signet.component.core.utils.CertLoader;
import cn.org.bjca.signet.component.core.utils.SdkInitializer;

public class ServiceCertTask implements Runnable {
    /**
     * Package-private so that LiveCheckLauncher and LiveCheckHandler can read the context, handler
     * and mode.
     */
    Context context;
    Handler handler;
    int liveCheckMode;

    public ServiceCertTask(Context context, Handler handler, int liveCheckMode) {
        this.context = context;
        this.handler = handler;
        this.liveCheckMode = liveCheckMode;
        SdkInitializer.init(context);
    }

    /**
     * The context must be an Activity because runOnUiThread is called on it; any other Context
     * type throws ClassCastException here.
     */
    private void startLiveCheck(String certData) {
        ((Activity) this.context).runOnUiThread(new LiveCheckLauncher(this, certData));
    }

    @Override
    public void run() {
        // The asset name uses non-breaking spaces
        byte[] bytes = AssetUtils.readAsset(this.context, "BJCA\u00a0SM2\u00a0CA.p7b");

        GetServiceCertRequest request = new GetServiceCertRequest();
        request.setAppVersion("Signet");
        try {
            GetServiceCertResponse response = ApiClient.post(this.context, "/ids/v1/anti/getAppCert", request, GetServiceCertResponse.class);
            Handler h;
            // Status 200 alone is not enough; the certificate must also validate with error code
            // 0x00000000, compared case-insensitively.
            if (response.getStatus() == 200) {
                String cert = response.getData().getCert();
                if ("0x00000000".equalsIgnoreCase(SignetToolApi.EvpValidateCert(bytes, cert).getErrCode())) {
                    startLiveCheck(cert);
                    return;
                } else {
                    GlobalCache.cache.put("ERR_CODE", "0x12200000");
                    GlobalCache.cache.put("ERR_MSG", "获取服务器证书失败");
                    h = this.handler;
                }
            } else {
                GlobalCache.cache.put("ERR_CODE", "0x12200000");
                GlobalCache.cache.put("ERR_MSG", "获取服务器证书失败");
                h = this.handler;
            }
            // The success branch returns early, so this send runs only for the two failure
            // branches, which are the only places h is assigned.
            CertLoader.sendMessage(2110, null, h);
        } catch (SignetException e) {
            CertLoader.sendError(e, this.handler);
        }
    }
}
