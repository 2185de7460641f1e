/*
 * Requests a signing challenge from the server for the current user and passes the outcome to a
 * Handler. run reads the current user ID from preferences and that user's stored token, then posts
 * the request to m2/reqchallengesign. On success it caches the serialized response under
 * TEMP_ADD_SIGN_RESULT and sends code 2033 with the sign data. Any exception becomes a
 * SignetException that keeps only its message, and is reported through CertLoader.sendError.
 */
package cn.org.bjca.signet.component.core.task;

import android.content.Context;
import android.os.Handler;

import cn.org.bjca.signet.component.core.bean.protocols.ChallengePinRequest;
import cn.org.bjca.signet.component.core.bean.protocols.ChallengePinResponse;
import cn.org.bjca.signet.component.core.cert.CertStore;
import cn.org.bjca.signet.component.core.exception.SignetException;
import cn.org.bjca.signet.component.core.cache.GlobalCache;
import cn.org.bjca.signet.component.core.utils.ApiClient;
import cn.org.bjca.signet.component.core.utils.CertLoader;
import cn.org.bjca.signet.component.core.utils.JsonUtils;
import cn.org.bjca.signet.component.core.utils.PrefUtils;

public class ChallengePinTask implements Runnable {

    private Context context;
    private Handler handler;
    /**
     * Passed through unchanged as the payload of the 2033 message; the request sent to the server
     * never includes it.
     */
    private String signData;

    public ChallengePinTask(Context context, Handler handler, String signData) {
        this.context = context;
        this.handler = handler;
        this.signData = signData;
    }

    @Override
    public void run() {

        try {
            String currentUserId = PrefUtils.get(this.context, "CURRENT_MSSP_ID");
            ChallengePinRequest request = new ChallengePinRequest();
            request.setAlgoPolicy(null);
            request.setMemo("");
            request.setSignType(null);
            request.setAccessToken(CertStore.getInstance(this.context).get(currentUserId, "_TOKEN"));
            ChallengePinResponse response = ApiClient.post(this.context, "m2/reqchallengesign", JsonUtils.toJson(request), ChallengePinResponse.class);
            // Any errCode other than "0" (compared case-insensitively) aborts before anything is
            // cached, so TEMP_ADD_SIGN_RESULT keeps whatever was stored there before.
            if (!response.getErrCode().equalsIgnoreCase("0")) {
                throw new SignetException(response.getErrMsg());
            }
            // Stored before the message is sent, so the JSON is already in tempCache when code
            // 2033 is dispatched.
            GlobalCache.tempCache.put("TEMP_ADD_SIGN_RESULT", JsonUtils.toJson(response));
            CertLoader.sendMessage(2033, signData, this.handler);
        } catch (Exception e) {
            // Catches every Exception, runtime ones included, and rewraps it using only its
            // message.
            CertLoader.sendError(new SignetException(e.getMessage()), this.handler);
        }
    }
}
