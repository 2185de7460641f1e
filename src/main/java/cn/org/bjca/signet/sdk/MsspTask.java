/*
 * Runs on the page's task runner and talks to the handler only through messages: 2110 on success,
 * or sendError with the SignetException. The stored JSON is read back by the next step of the flow
 * through reply(), so that step must run after the 2110 message.
 */
package cn.org.bjca.signet.sdk;

import android.content.Context;
import android.os.Handler;

import com.google.gson.JsonObject;

import java.util.Map;

import cn.org.bjca.signet.component.core.cert.CertStore;
import cn.org.bjca.signet.component.core.exception.SignetException;
import cn.org.bjca.signet.component.core.cache.GlobalCache;
import cn.org.bjca.signet.component.core.utils.ApiClient;
import cn.org.bjca.signet.component.core.utils.CertLoader;
import cn.org.bjca.signet.component.core.utils.PrefUtils;
import cn.org.bjca.signet.component.core.utils.SdkInitializer;

/**
 * One MSSP call of a flow of SignetSDKInstance2, made with the application's id and the current
 * user's token: the reply (JSON, errCode "0") is kept as MSSP_REPLY; 2110 reports the end.
 */
class MsspTask implements Runnable {
    private final Context context;
    private final Handler handler;
    private final String path;
    private final Map<String, Object> body;

    MsspTask(Context context, Handler handler, String path, Map<String, Object> body) {
        this.context = context;
        this.handler = handler;
        this.path = path;
        this.body = body;
        SdkInitializer.init(context);
    }

    /**
     * The cast assumes the key holds a JsonObject, which only run puts there.
     */
    static JsonObject reply() {
        return (JsonObject) GlobalCache.cache.get("MSSP_REPLY");
    }

    @Override
    public void run() {
        try {
            // The caller's map is changed in place, and appId and accessToken overwrite any keys
            // of those names it already held.
            body.put("appId", PrefUtils.get(context, "APP_ID"));
            // The token is that of whichever user CURRENT_MSSP_ID names when run executes, not of
            // any msspID the calling flow holds.
            body.put("accessToken", CertStore.getInstance(context).get(PrefUtils.get(context, "CURRENT_MSSP_ID"), "_TOKEN"));
            JsonObject reply = ApiClient.post(context, path, (Object) body, JsonObject.class);
            // Only the text "0" counts as success; any other code becomes a SignetException
            // carrying the server's errCode and errMsg.
            if (!"0".equals(reply.get("errCode").getAsString())) {
                throw new SignetException(reply.get("errCode").getAsString(), reply.get("errMsg").getAsString());
            }
            // Clearing comes before the put, so the new MSSP_REPLY is left in place afterwards.
            GlobalCache.clear();
            GlobalCache.cache.put("MSSP_REPLY", reply);
            CertLoader.sendMessage(2110, null, handler);
        } catch (SignetException e) {
            // Only SignetException is caught here; other exceptions are not turned into a handler
            // message.
            CertLoader.sendError(e, handler);
        }
    }
}
