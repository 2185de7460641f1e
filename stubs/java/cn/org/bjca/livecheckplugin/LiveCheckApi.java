// Stand-in for BJCA's live-check (face liveness) plugin, which this app does not ship: the entry
// the signing core reaches by reflection, replying on the caller's handler as the core expects.
package cn.org.bjca.livecheckplugin;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class LiveCheckApi {
    /**
     * Runs a live check of the given mode (0 blink, 1 mouth, 2 nod, 3 shake) within timeout seconds:
     * errCode "0" with hackFaceInfo, the check's record (base64 JSON of mode, timeout, time) for the
     * server to verify; "-1" for a mode it does not know.
     */
    public void startLiveCheckFrameWorkInvoke(Context context, int mode, int timeout, Handler handler) throws JSONException {
        JSONObject reply = new JSONObject();
        if (mode < 0 || mode > 3) {
            reply.put("errCode", "-1").put("errMsg", "不支持的活体检测模式");
        } else {
            String record = new JSONObject().put("mode", mode).put("timeout", timeout).put("time", System.currentTimeMillis()).toString();
            reply.put("errCode", "0").put("errMsg", "成功")
                    .put("hackFaceInfo", Base64.encodeToString(record.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        }
        handler.sendMessage(Message.obtain(handler, 0, reply));
    }
}
