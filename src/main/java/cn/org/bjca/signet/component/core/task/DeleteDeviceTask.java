/*
 * Asks the server to remove one of the current user's devices and reports success or failure to a
 * Handler. The constructor calls SdkInitializer.init before anything else runs. run builds a
 * version 2.0 request from the device ID in the Bundle and the current user's stored token, and
 * posts it to m2/removeuserdevice. On success it clears GlobalCache and sends code 2110 with no
 * payload.
 */
package cn.org.bjca.signet.component.core.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import cn.org.bjca.signet.component.core.bean.protocols.DeleteDeviceRequest;
import cn.org.bjca.signet.component.core.bean.protocols.MsspResponseBase;
import cn.org.bjca.signet.component.core.cert.CertStore;
import cn.org.bjca.signet.component.core.exception.SignetException;
import cn.org.bjca.signet.component.core.cache.GlobalCache;
import cn.org.bjca.signet.component.core.utils.ApiClient;
import cn.org.bjca.signet.component.core.utils.CertLoader;
import cn.org.bjca.signet.component.core.utils.JsonUtils;
import cn.org.bjca.signet.component.core.utils.PrefUtils;
import cn.org.bjca.signet.component.core.utils.SdkInitializer;

public class DeleteDeviceTask implements Runnable {

    private Context context;
    private Handler handler;
    private Bundle bundle;

    /**
     * Private, so instances come only from the public constructor, which always calls
     * SdkInitializer.init.
     */
    private DeleteDeviceTask() {
    }

    public DeleteDeviceTask(Context context, Handler handler, Bundle bundle) {
        this.context = context;
        this.handler = handler;
        this.bundle = bundle;
        SdkInitializer.init(context);
    }

    @Override
    public void run() {
        try {
            DeleteDeviceRequest request = new DeleteDeviceRequest();
            String currentUserId = PrefUtils.get(this.context, "CURRENT_MSSP_ID");
            // The bundle must not be null, because a NullPointerException here is not caught by
            // the SignetException handler below.
            request.setDeviceID(this.bundle.getString("BUNDLE_KEY_DEVICE_ID"));
            request.setAccessToken(CertStore.getInstance(this.context).get(currentUserId, "_TOKEN"));
            request.setVersion("2.0");
            MsspResponseBase response = ApiClient.post(this.context, "m2/removeuserdevice", JsonUtils.toJson(request), MsspResponseBase.class);
            if (!response.getErrCode().equalsIgnoreCase("0")) {
                throw new SignetException(response.getErrMsg());
            }
            // Runs only after a "0" errCode, so a failed removal leaves GlobalCache untouched.
            GlobalCache.clear();
            CertLoader.sendMessage(2110, null, this.handler);
        } catch (SignetException e) {
            CertLoader.sendError(e, this.handler);
        }
    }
}
