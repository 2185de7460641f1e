/*
 * Fetches the image of one enterprise seal, chosen by the image ID in the Bundle, and publishes it
 * through GlobalCache. The constructor initializes the SDK. run reads the current user's token and
 * posts a version 2.0 request to m2/getenterprisesealimage. On a "0" errCode it clears
 * GlobalCache, stores the image under ENTERPRISE_SEAL_IMAGE and sends code 2110 to the handler.
 * Server errors and other SignetExceptions go to CertLoader.sendError instead.
 */
package cn.org.bjca.signet.component.core.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import cn.org.bjca.signet.component.core.bean.protocols.EnterPriseSealImageRequest;
import cn.org.bjca.signet.component.core.bean.protocols.EnterPriseSealImageResponse;
import cn.org.bjca.signet.component.core.cert.CertStore;
import cn.org.bjca.signet.component.core.exception.SignetException;
import cn.org.bjca.signet.component.core.cache.GlobalCache;
import cn.org.bjca.signet.component.core.callback.CoreCallbacks;
import cn.org.bjca.signet.component.core.utils.ApiClient;
import cn.org.bjca.signet.component.core.utils.CertLoader;
import cn.org.bjca.signet.component.core.utils.JsonUtils;
import cn.org.bjca.signet.component.core.utils.PrefUtils;
import cn.org.bjca.signet.component.core.utils.SdkInitializer;

public class EnterpriseSealImageTask implements CoreCallbacks.PrecheckListener, CoreCallbacks.ErrorListener, Runnable {
    private Context context;
    private Handler handler;
    private Bundle bundle;

    private EnterpriseSealImageTask() {
    }

    public EnterpriseSealImageTask(Context context, Handler handler, Bundle bundle) {
        this.context = context;
        this.handler = handler;
        this.bundle = bundle;
        SdkInitializer.init(context);
    }

    @Override
    public void run() {
        try {
            String currentUserId = PrefUtils.get(this.context, "CURRENT_MSSP_ID");
            // Bundle.getString returns null for a missing BUNDLE_KEY_IMAGEID, and that null is put
            // into the request without any local check.
            String imageID = this.bundle.getString("BUNDLE_KEY_IMAGEID");
            EnterPriseSealImageRequest request = new EnterPriseSealImageRequest();
            request.setAccessToken(CertStore.getInstance(this.context).get(currentUserId, "_TOKEN"));
            request.setVersion("2.0");
            request.setImageID(imageID);
            EnterPriseSealImageResponse response = ApiClient.post(this.context, "m2/getenterprisesealimage", JsonUtils.toJson(request), EnterPriseSealImageResponse.class);
            if (!response.getErrCode().equalsIgnoreCase("0")) {
                throw new SignetException(response.getErrMsg());
            }
            // The clear runs before the put, so ENTERPRISE_SEAL_IMAGE is written after any
            // clearing and is still present when 2110 is sent.
            GlobalCache.clear();
            GlobalCache.cache.put("ENTERPRISE_SEAL_IMAGE", response.getImage());
            CertLoader.sendMessage(2110, null, this.handler);
        } catch (SignetException e) {
            CertLoader.sendError(e, this.handler);
        }
    }
}
