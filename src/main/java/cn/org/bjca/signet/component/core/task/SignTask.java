/*
 * Logs the current user in with the app ID, device info and stored user ID, then either saves the
 * new session data or reports a user-state code, depending on the request code in
 * GlobalCache.valueMap. With REQ_CODE 1080, run acts as a state query: whatever errCode the server
 * returns goes into USER_STATE_CODE, code 2110 is sent, and nothing is saved. With any other
 * request code, success stores the access token and handwriting image in CertStore and sends 2117,
 * while a server error is thrown and reported through CertLoader.sendError.
 */
package cn.org.bjca.signet.component.core.task;

import android.content.Context;
import android.os.Handler;

import cn.org.bjca.signet.component.core.bean.protocols.UserAutoLoginRequest;
import cn.org.bjca.signet.component.core.bean.protocols.UserAutoLoginResponse;
import cn.org.bjca.signet.component.core.cert.CertStore;
import cn.org.bjca.signet.component.core.exception.SignetException;
import cn.org.bjca.signet.component.core.cache.GlobalCache;
import cn.org.bjca.signet.component.core.callback.CoreCallbacks;
import cn.org.bjca.signet.component.core.utils.ApiClient;
import cn.org.bjca.signet.component.core.utils.CertLoader;
import cn.org.bjca.signet.component.core.utils.JsonUtils;
import cn.org.bjca.signet.component.core.utils.PrefUtils;
import cn.org.bjca.signet.component.core.utils.SdkInitializer;

public class SignTask implements CoreCallbacks.ErrorListener, Runnable {

    private Context context;
    private Handler handler;

    private SignTask() {
    }

    public SignTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        SdkInitializer.init(context);
    }

    @Override
    public void run() {

        try {
            UserAutoLoginRequest request = new UserAutoLoginRequest();
            request.setAppId(PrefUtils.get(this.context, "APP_ID"));
            request.setDeviceInfo(CertLoader.getDeviceInfo(this.context));
            request.setMsspID(PrefUtils.get(this.context, "CURRENT_MSSP_ID"));
            UserAutoLoginResponse response = ApiClient.post(this.context, "m2/userlogin", JsonUtils.toJson(request), UserAutoLoginResponse.class);
            // REQ_CODE is turned into a string and parsed, so it must hold an integer value such
            // as 1080.
            int reqCode = Integer.parseInt(String.valueOf(GlobalCache.valueMap.get("REQ_CODE")));
            if (response.getErrCode().equalsIgnoreCase("0") && reqCode == 1080) {
                // Even after a successful login, the local certificate is checked: if the user has
                // no certificate, USER_STATE_CODE becomes 0x14300001 instead of "0".
                String errCode = CertStore.getInstance(this.context).hasCert(PrefUtils.get(this.context, "CURRENT_MSSP_ID")) ? response.getErrCode() : "0x14300001";
                GlobalCache.clear();
                GlobalCache.cache.put("USER_STATE_CODE", errCode);
                CertLoader.sendMessage(2110, null, this.handler);
                return;
            }
            // For example, a failing errCode with REQ_CODE 1080 is cached as the user state and
            // 2110 is sent; the same reply with any other REQ_CODE throws a SignetException
            // carrying that code and message.
            if (!response.getErrCode().equalsIgnoreCase("0")) {
                if (reqCode == 1080) {
                    GlobalCache.clear();
                    GlobalCache.cache.put("USER_STATE_CODE", response.getErrCode());
                    CertLoader.sendMessage(2110, null, this.handler);
                    return;
                }
                throw new SignetException(response.getErrCode(), response.getErrMsg());
            }
            // This saves the _TOKEN entry that the other tasks read for the current user and send
            // as their access token.
            CertStore.getInstance(this.context).save(PrefUtils.get(this.context, "CURRENT_MSSP_ID"), "_TOKEN", response.getAccessToken());
            // Reached only after a successful login with a REQ_CODE other than 1080.
            CertStore.getInstance(this.context).save(PrefUtils.get(this.context, "CURRENT_MSSP_ID"), "_HANDWRITE_IMG", response.getSignImage());

            CertLoader.sendMessage(2117, null, this.handler);
        } catch (final SignetException e) {
            CertLoader.sendError(e, this.handler);
        }
    }
}
