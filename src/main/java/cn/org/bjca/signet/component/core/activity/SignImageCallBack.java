/*
 * Logs the user in under REQ_CODE 1009, then returns the signature image stored on this device
 * under _HANDWRITE_IMG. The flow fails when no image is stored.
 */
package cn.org.bjca.signet.component.core.activity;

import android.content.Context;
import android.os.Handler;

import cn.org.bjca.signet.component.core.bean.results.SignImageResult;
import cn.org.bjca.signet.component.core.cert.CertStore;
import cn.org.bjca.signet.component.core.callback.SignetBaseCallBack;
import cn.org.bjca.signet.component.core.cache.GlobalCache;

/** The user's handwritten signature image as the server holds it (for the sign job signId), after the user's login. */
public class SignImageCallBack extends SignetBaseCallBack {
    /**
     * The user whose image is read. signId is not kept.
     */
    private final String msspID;

    public SignImageCallBack(Context context, String msspID, String signId, Handler handler) {
        super(context, handler);
        this.msspID = msspID;
    }

    @Override
    public void start(SignetCoreApiActivity page) {
        if (!page.user(msspID)) {
            return;
        }
        GlobalCache.valueMap.put("REQ_CODE", 1009);
        page.login(() -> {
            // The image is read from CertStore after login(), which keeps the user's signature
            // image here, not from the task's message.
            String image = CertStore.getInstance(page).get(msspID, "_HANDWRITE_IMG");
            // A user who never set an image gets a failure instead of an empty result.
            if (image == null) {
                page.fail("0x12200000", "未设置签名图片");
            } else {
                page.reply(new SignImageResult(image));
            }
        });
    }
}
