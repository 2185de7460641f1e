/*
 * Resolves a short request code cached under QR_GENERAL_REQUESTCODE, which ScanCodeTask writes
 * after a URL scan, by asking the applet server for its scene, then tells the handler which flow
 * comes next. The scene's operType decides which GlobalCache.valueMap key gets the follow-up code
 * and which message is sent. Sign jobs store QR_GENERAL_SIGNCODE and send 2031, auth codes store
 * QR_GENERAL_REGISTERCODE and send 2032, and anything else sends 2029. Failures of any kind go to
 * the handler as a SignetException.
 */
package cn.org.bjca.signet.component.core.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.org.bjca.signet.component.core.bean.params.Scene;
import cn.org.bjca.signet.component.core.bean.protocols.GetDataByShortCodeRequest;
import cn.org.bjca.signet.component.core.bean.protocols.GetDataByShortCodeResponse;
import cn.org.bjca.signet.component.core.exception.SignetException;
import cn.org.bjca.signet.component.core.cache.GlobalCache;
import cn.org.bjca.signet.component.core.utils.ApiClient;
import cn.org.bjca.signet.component.core.utils.CertLoader;
import cn.org.bjca.signet.component.core.utils.JsonUtils;
import cn.org.bjca.signet.component.core.utils.SdkInitializer;

public class ShortCodeTask implements Runnable {

    private Context context;
    private Handler handler;

    public ShortCodeTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        SdkInitializer.init(context);
    }

    @Override
    public void run() {
        Looper.prepare();
        try {
            // A missing entry becomes the string "null", which is still sent to the server as the
            // short code.
            String shortCode = String.valueOf(GlobalCache.valueMap.get("QR_GENERAL_REQUESTCODE"));
            GetDataByShortCodeRequest getDataByShortCodeRequest = new GetDataByShortCodeRequest();
            getDataByShortCodeRequest.setServerName("MSSP");
            getDataByShortCodeRequest.setShortCode(shortCode);
            getDataByShortCodeRequest.setTransId("");
            GetDataByShortCodeResponse getDataByShortCodeResponse = ApiClient.request(context, "/WechatAppletServer/applet/v1/getDataByShortCode",
                    JsonUtils.toJson(getDataByShortCodeRequest), GetDataByShortCodeResponse.class);
            // Only status 200 counts as success; any other status throws with the server's
            // message, which the catch below forwards.
            if (getDataByShortCodeResponse.getStatus() != 200) {
                throw new SignetException(getDataByShortCodeResponse.getMessage());
            }
            // The scene arrives as a JSON string nested inside the response data and is parsed a
            // second time into Scene.
            String sceneJson = getDataByShortCodeResponse.getData().getScene();
            Scene scene = JsonUtils.fromJson(sceneJson, Scene.class);
            // Both sign-job types end in message 2031, but MSSP_SIGN_JOB takes the id from the
            // scene's data while AUTH_SIGN_JOB takes it from signJobId.
            if (!scene.getOperType().equals("MSSP_SIGN_JOB")) {
                if (scene.getOperType().equals("MSSP_AUTH_CODE")) {
                    GlobalCache.valueMap.put("QR_GENERAL_REGISTERCODE", scene.getData());
                    CertLoader.sendMessage(2032, null, this.handler);
                } else if (scene.getOperType().equals("AUTH_SIGN_JOB")) {
                    GlobalCache.valueMap.put("QR_GENERAL_SIGNCODE", scene.getSignJobId());
                    CertLoader.sendMessage(2031, null, this.handler);
                } else {
                    // Unknown scene types send 2029, the same message ScanCodeTask sends for a
                    // request code of the wrong length.
                    CertLoader.sendMessage(2029, null, this.handler);
                }
            } else {
                GlobalCache.valueMap.put("QR_GENERAL_SIGNCODE", scene.getData());
                CertLoader.sendMessage(2031, null, this.handler);
            }
        } catch (Exception e) {
            // Every exception, including one from a null scene or null response data, is rewrapped
            // with only its message.
            CertLoader.sendError(new SignetException(e.getMessage()), this.handler);
        }
        // quitSafely() before loop() lets messages already due run and then returns, so the worker
        // thread ends.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
