/*
 * Talks to the server first and stores the image on the device only after the server accepts it,
 * so a rejected image is not kept here. Success is message 2110 on the handler. A SignetException,
 * from the call or from the server's reply, is sent as an error and leaves both the store and the
 * cache as they were.
 */
package cn.org.bjca.signet.component.core.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import cn.org.bjca.signet.component.core.bean.protocols.MsspResponseBase;
import cn.org.bjca.signet.component.core.bean.protocols.SetSignImageRequest;
import cn.org.bjca.signet.component.core.cert.CertStore;
import cn.org.bjca.signet.component.core.exception.SignetException;
import cn.org.bjca.signet.component.core.cache.GlobalCache;
import cn.org.bjca.signet.component.core.utils.ApiClient;
import cn.org.bjca.signet.component.core.utils.CertLoader;
import cn.org.bjca.signet.component.core.utils.JsonUtils;
import cn.org.bjca.signet.component.core.utils.PrefUtils;
import cn.org.bjca.signet.component.core.utils.SdkInitializer;

/** Hands the current user's new handwritten signature image (BUNDLE_KEY_SIGN_IMAGE) to the server and keeps it here. */
public class SetSignImageTask implements Runnable {
    private final Context context;
    private final Handler handler;
    private final Bundle bundle;

    public SetSignImageTask(Context context, Handler handler, Bundle bundle) {
        this.context = context;
        this.handler = handler;
        this.bundle = bundle;
        SdkInitializer.init(context);
    }

    @Override
    public void run() {
        try {
            // The user is whoever CURRENT_MSSP_ID names, as set by the last enrolment; the image
            // is stored under that msspID.
            String currentUserId = PrefUtils.get(context, "CURRENT_MSSP_ID");
            CertStore store = CertStore.getInstance(context);
            String image = bundle.getString("BUNDLE_KEY_SIGN_IMAGE");
            SetSignImageRequest request = new SetSignImageRequest();
            // The user's kept _TOKEN authenticates the call; the store returns null when none is
            // kept.
            request.setAccessToken(store.get(currentUserId, "_TOKEN"));
            request.setSignImage(image);
            MsspResponseBase response = ApiClient.post(context, "m2/setsignimage", JsonUtils.toJson(request), MsspResponseBase.class);
            // errCode "0" is success; anything else becomes a SignetException carrying the
            // server's code and message.
            if (!"0".equals(response.getErrCode())) {
                throw new SignetException(response.getErrCode(), response.getErrMsg());
            }
            // Saved only after acceptance, and it overwrites any earlier _HANDWRITE_IMG of this
            // user.
            store.save(currentUserId, "_HANDWRITE_IMG", image);
            // Cleared on success only, so an earlier task's results survive a failure.
            GlobalCache.clear();
            CertLoader.sendMessage(2110, null, handler);
        } catch (SignetException e) {
            CertLoader.sendError(e, handler);
        }
    }
}
