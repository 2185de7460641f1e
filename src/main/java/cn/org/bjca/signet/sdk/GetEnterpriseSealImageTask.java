/*
 * Fetches the image of one enterprise seal. online makes the user current and logs them in. The
 * core's EnterpriseSealImageTask then runs with the seal id in a Bundle. Whatever message code it
 * ends with, the value it left in GlobalCache under ENTERPRISE_SEAL_IMAGE is replied as a
 * SignImageResult through the SdkReply that SdkTask created.
 */
package cn.org.bjca.signet.sdk;

import android.content.Context;
import android.os.Bundle;

import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.bean.results.SignImageResult;
import cn.org.bjca.signet.component.core.cache.GlobalCache;
import cn.org.bjca.signet.component.core.task.EnterpriseSealImageTask;

/** SignetSDKInstance2.getEnterpriseSealImage: the image (base64) of one of the enterprise's seals. */
class GetEnterpriseSealImageTask extends SdkTask {
    private final String msspID;
    private final String sealId;

    /**
     * Only msspID and sealId are kept for start; the sdk and caller arguments are not stored.
     */
    GetEnterpriseSealImageTask(SignetSDKInstance2 sdk, Context context, String msspID, String sealId, Context caller) {
        super(context, "getEnterpriseSealImageCallBack");
        this.msspID = msspID;
        this.sealId = sealId;
    }

    @Override
    public void start(SignetCoreApiActivity page) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_IMAGEID", sealId);
        // String.valueOf turns a missing cache entry into the text "null" rather than failing.
        online(page, msspID, () -> page.task(new EnterpriseSealImageTask(page, page.handler, bundle),
                what -> page.reply(new SignImageResult(String.valueOf(GlobalCache.cache.get("ENTERPRISE_SEAL_IMAGE"))))));
    }
}
