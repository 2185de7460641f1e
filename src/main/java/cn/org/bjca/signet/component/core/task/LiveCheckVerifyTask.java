/*
 * Unlike the other tasks, it reports a failed check as a normal 2110 message and leaves the
 * verdict in the cache for the page to read. Only a failed call reaches the Handler as an error,
 * and in that case the cache is left as it was.
 */
package cn.org.bjca.signet.component.core.task;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

import cn.org.bjca.signet.component.core.bean.protocols.LiveCheckVerifyResponse;
import cn.org.bjca.signet.component.core.exception.SignetException;
import cn.org.bjca.signet.component.core.cache.GlobalCache;
import cn.org.bjca.signet.component.core.utils.ApiClient;
import cn.org.bjca.signet.component.core.utils.CertLoader;
import cn.org.bjca.signet.component.core.utils.PrefUtils;

/**
 * Has the server verify a live check: the plugin's face data (cache LIVECHECK_HACK_INFO), made for
 * the service certificate certData, goes to /ids/v1/anti/verifyLiveCheck. 2110 reports the end,
 * with ERR_CODE and ERR_MSG in the cache when the check failed.
 */
public class LiveCheckVerifyTask implements Runnable {
    private final Context context;
    private final String certData;
    private final Handler handler;

    public LiveCheckVerifyTask(Context context, String certData, Handler handler) {
        this.context = context;
        this.certData = certData;
        this.handler = handler;
    }

    @Override
    public void run() {
        // A plain map goes through ApiClient's Object overload, which serialises it to JSON.
        Map<String, String> request = new HashMap<>();
        request.put("appId", PrefUtils.get(context, "APP_ID"));
        request.put("cert", certData);
        // Read before GlobalCache.clear below, which would drop it. String.valueOf turns a missing
        // entry into the text "null" instead of failing, so the request is still sent.
        request.put("hackFaceInfo", String.valueOf(GlobalCache.cache.get("LIVECHECK_HACK_INFO")));
        try {
            LiveCheckVerifyResponse response = ApiClient.post(context, "/ids/v1/anti/verifyLiveCheck", request, LiveCheckVerifyResponse.class);
            // Cleared once a reply arrives, whatever its status; a failed call skips this line.
            GlobalCache.clear();
            // Any status but 200 counts as a failed check. For example, 400 stores the generic
            // code and the server's message, which String.valueOf renders as "null" when there is
            // none.
            if (response.getStatus() != 200) {
                GlobalCache.cache.put("ERR_CODE", "0x12200000");
                GlobalCache.cache.put("ERR_MSG", String.valueOf(response.getMessage()));
            }
            CertLoader.sendMessage(2110, null, handler);
        } catch (SignetException e) {
            CertLoader.sendError(e, handler);
        }
    }
}
