/*
 * One SignJobRequest object serves both calls: first with the token and job id, then again with
 * the signed items added, so the second call carries all three. The check helper turns any reply
 * whose errCode is not "0" into a SignetException, which stops run before the later steps. The
 * cache is cleared and filled only after both calls succeed.
 */
package cn.org.bjca.signet.component.core.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import java.nio.charset.StandardCharsets;

import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;
import cn.org.bjca.signet.component.core.bean.protocols.MsspResponseBase;
import cn.org.bjca.signet.component.core.bean.protocols.SignJobRequest;
import cn.org.bjca.signet.component.core.bean.protocols.SignJobResponse;
import cn.org.bjca.signet.component.core.cert.CertStore;
import cn.org.bjca.signet.component.core.exception.SignetException;
import cn.org.bjca.signet.component.core.cache.GlobalCache;
import cn.org.bjca.signet.component.core.utils.ApiClient;
import cn.org.bjca.signet.component.core.utils.CertLoader;
import cn.org.bjca.signet.component.core.utils.JsonUtils;
import cn.org.bjca.signet.component.core.utils.PrefUtils;
import cn.org.bjca.signet.component.core.utils.SdkInitializer;

/**
 * Signs the sign job BUNDLE_KEY_SIGN_ID for the current user: fetches its items (m2/getsignjob),
 * signs each item's data (UTF-8) with the user's key, which BUNDLE_KEY_PIN opens, and hands the
 * signatures in (m2/signdatajob), where the server verifies them against the user's certificate.
 * The signed items go to the cache as SIGN_RESULT; 2110 reports the end.
 */
public class SignJobTask implements Runnable {
    private final Context context;
    private final Handler handler;
    private final Bundle bundle;

    public SignJobTask(Context context, Handler handler, Bundle bundle) {
        this.context = context;
        this.handler = handler;
        this.bundle = bundle;
        SdkInitializer.init(context);
    }

    @Override
    public void run() {
        try {
            String currentUserId = PrefUtils.get(context, "CURRENT_MSSP_ID");
            CertStore store = CertStore.getInstance(context);
            SignJobRequest request = new SignJobRequest();
            request.setAccessToken(store.get(currentUserId, "_TOKEN"));
            request.setSignJobId(bundle.getString("BUNDLE_KEY_SIGN_ID"));
            // check returns the reply unchanged on success, so it can wrap the call inline.
            SignJobResponse job = check(ApiClient.post(context, "m2/getsignjob", JsonUtils.toJson(request), SignJobResponse.class));
            // Items are signed in the server's order and changed in place. A wrong PIN throws from
            // store.sign on the first item, before m2/signdatajob is called.
            for (SignDataInfos item : job.getSignDataInfos()) {
                // Each item's data is signed as UTF-8 bytes; for example, "abc" becomes the three
                // bytes 61 62 63.
                item.setSignature(store.sign(currentUserId, bundle.getString("BUNDLE_KEY_PIN"), item.getData().getBytes(StandardCharsets.UTF_8)));
            }
            // The items, now carrying signatures, join the same request, so the second call sends
            // the token, the job id and the signatures together.
            request.setSignDataInfos(job.getSignDataInfos());
            SignJobResponse signed = check(ApiClient.post(context, "m2/signdatajob", JsonUtils.toJson(request), SignJobResponse.class));
            GlobalCache.clear();
            // The list kept is the one the server returned from m2/signdatajob, not the one signed
            // here.
            GlobalCache.cache.put("SIGN_RESULT", signed.getSignDataInfos());
            CertLoader.sendMessage(2110, null, handler);
        } catch (SignetException e) {
            CertLoader.sendError(e, handler);
        }
    }

    /**
     * Generic, so each call keeps its own response type, such as SignJobResponse, without a cast.
     */
    private static <T extends MsspResponseBase> T check(T response) throws SignetException {
        if (!"0".equals(response.getErrCode())) {
            throw new SignetException(response.getErrCode(), response.getErrMsg());
        }
        return response;
    }
}
