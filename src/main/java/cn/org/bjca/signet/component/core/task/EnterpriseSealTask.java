/*
 * Fetches the enterprise name and its seal list for the current user, without images, and
 * publishes both through GlobalCache. The constructor initializes the SDK. run posts a version 2.0
 * request with the stored token to m2/getenterpriseseal. On a "0" errCode it clears the cache,
 * stores the name under ENTERPRISE_NAME and the list under ENTERPRISE_SEAL_LIST, then sends code
 * 2110. Failures reach the handler through CertLoader.sendError.
 */
package cn.org.bjca.signet.component.core.task;

import android.content.Context;
import android.os.Handler;

import cn.org.bjca.signet.component.core.bean.protocols.EnterPriseSealRequest;
import cn.org.bjca.signet.component.core.bean.protocols.EnterPriseSealResponse;
import cn.org.bjca.signet.component.core.cert.CertStore;
import cn.org.bjca.signet.component.core.exception.SignetException;
import cn.org.bjca.signet.component.core.cache.GlobalCache;
import cn.org.bjca.signet.component.core.callback.CoreCallbacks;
import cn.org.bjca.signet.component.core.utils.ApiClient;
import cn.org.bjca.signet.component.core.utils.CertLoader;
import cn.org.bjca.signet.component.core.utils.JsonUtils;
import cn.org.bjca.signet.component.core.utils.PrefUtils;
import cn.org.bjca.signet.component.core.utils.SdkInitializer;

public class EnterpriseSealTask implements CoreCallbacks.SignListener, CoreCallbacks.SealInfoCallback, CoreCallbacks.ScanListener, CoreCallbacks.ErrorListener, Runnable {
    private Context context;
    private Handler handler;

    private EnterpriseSealTask() {
    }

    /**
     * Takes no Bundle; the only input is the current user ID kept in preferences.
     */
    public EnterpriseSealTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        SdkInitializer.init(context);
    }

    @Override
    public void run() {
        try {
            String currentUserId = PrefUtils.get(this.context, "CURRENT_MSSP_ID");
            EnterPriseSealRequest request = new EnterPriseSealRequest();
            request.setAccessToken(CertStore.getInstance(this.context).get(currentUserId, "_TOKEN"));
            request.setVersion("2.0");
            EnterPriseSealResponse response = ApiClient.post(this.context, "m2/getenterpriseseal", JsonUtils.toJson(request), EnterPriseSealResponse.class);
            if (!response.getErrCode().equalsIgnoreCase("0")) {
                throw new SignetException(response.getErrMsg());
            }
            // Both entries are written after the clear and come from the same response, so the
            // name and the list always match each other.
            GlobalCache.clear();
            GlobalCache.cache.put("ENTERPRISE_NAME", response.getName());
            // Seal entries are stored as the server returns them, with no image requests;
            // EnterpriseSealListTask is the variant that fetches each image.
            GlobalCache.cache.put("ENTERPRISE_SEAL_LIST", response.getEnterpriseSeal());
            CertLoader.sendMessage(2110, null, this.handler);
        } catch (SignetException e) {
            CertLoader.sendError(e, this.handler);
        }
    }
}
