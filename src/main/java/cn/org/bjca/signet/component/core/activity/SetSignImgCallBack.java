/*
 * Gets a signature image from a drawing pad or a picked picture as a base64 PNG. It then logs the
 * user in and uploads the image with SetSignImageTask. The reply carries the same image that was
 * uploaded.
 */
package cn.org.bjca.signet.component.core.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import java.util.function.Consumer;

import cn.org.bjca.signet.component.core.bean.results.SignImageResult;
import cn.org.bjca.signet.component.core.callback.SignetBaseCallBack;
import cn.org.bjca.signet.component.core.cache.GlobalCache;
import cn.org.bjca.signet.component.core.enums.SetSignImgType;
import cn.org.bjca.signet.component.core.task.SetSignImageTask;

/** Sets the user's handwritten signature image (REQ_CODE 1042), written on the page or from a picture, on the server. */
public class SetSignImgCallBack extends SignetBaseCallBack {
    private final String msspID;
    private final SetSignImgType type;

    public SetSignImgCallBack(Context context, String msspID, SetSignImgType type, Handler handler) {
        super(context, handler);
        this.msspID = msspID;
        this.type = type;
    }

    @Override
    public void start(SignetCoreApiActivity page) {
        if (!page.user(msspID)) {
            return;
        }
        GlobalCache.valueMap.put("REQ_CODE", 1042);
        // The two image sources share one upload step. Login runs only after the image exists, so
        // cancelling the drawing or the picture never reaches the server.
        Consumer<String> upload = image -> page.login(() -> {
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_SIGN_IMAGE", image);
            // Any message the task sends without an error counts as success. The reply returns the
            // local image, not one read back from the server.
            page.task(new SetSignImageTask(page, page.handler, bundle), what -> page.reply(new SignImageResult(image)));
        });
        // Every type other than SET_HANDWRITING takes a picture from the device.
        if (type == SetSignImgType.SET_HANDWRITING) {
            page.draw(upload);
        } else {
            page.picture(upload);
        }
    }
}
