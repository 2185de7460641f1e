/*
 * Receives the live check plugin's result and turns it into the next step of the service
 * certificate flow. msg.obj must be a JSONObject holding errCode and errMsg. On "0" it caches
 * hackFaceInfo and starts a LiveCheckVerifyTask on a new thread, using the context, handler and
 * certificate data of the LiveCheckLauncher that created this handler. Codes -1 to -4 each map to
 * a fixed ERR_CODE, store errMsg and send code 2110 with no payload.
 */
package cn.org.bjca.signet.component.core.task;

import android.os.Handler;
import android.os.Message;

import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;

import org.json.JSONObject;

import cn.org.bjca.signet.component.core.cache.GlobalCache;
import cn.org.bjca.signet.component.core.utils.CertLoader;
import cn.org.bjca.signet.component.core.utils.SdkInitializer;

class LiveCheckHandler extends Handler {
    final LiveCheckLauncher launcher;

    LiveCheckHandler(LiveCheckLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void handleMessage(Message msg) {
        // If msg.obj is not a JSONObject, this cast throws ClassCastException.
        JSONObject jObj = (JSONObject) msg.obj;

        String errCode = jObj.optString("errCode");
        String errMsg = jObj.optString("errMsg");
        SdkInitializer.log();
        // Any errCode other than the five listed matches no case, so nothing is cached and no
        // message is sent.
        switch (errCode) {
            case "0":
                String hackFaceInfo = jObj.optString("hackFaceInfo");
                GlobalCache.cache.put("LIVECHECK_HACK_INFO", hackFaceInfo);
                // The verify task runs on its own thread rather than inside handleMessage; the new
                // thread replaces whatever SignetCoreApiActivity.taskThread held before.
                SignetCoreApiActivity.taskThread = new Thread(new LiveCheckVerifyTask(launcher.owner.context, launcher.certData, launcher.owner.handler));
                SignetCoreApiActivity.taskThread.start();
                break;
            case "-1":
                // These error branches report through cached ERR_CODE and ERR_MSG plus code 2110,
                // not through CertLoader.sendError, the same way ServiceCertTask reports a
                // certificate failure.
                GlobalCache.cache.put("ERR_CODE", "0x12200000");
                GlobalCache.cache.put("ERR_MSG", errMsg);
                CertLoader.sendMessage(2110, null, launcher.owner.handler);
                break;
            case "-2":
                GlobalCache.cache.put("ERR_CODE", "0x11000001");
                GlobalCache.cache.put("ERR_MSG", errMsg);
                CertLoader.sendMessage(2110, null, launcher.owner.handler);
                break;
            case "-3":
                GlobalCache.cache.put("ERR_CODE", "0x14100001");
                GlobalCache.cache.put("ERR_MSG", errMsg);
                CertLoader.sendMessage(2110, null, launcher.owner.handler);
                break;
            case "-4":
                GlobalCache.cache.put("ERR_CODE", "0x15100001");
                GlobalCache.cache.put("ERR_MSG", errMsg);
                CertLoader.sendMessage(2110, null, launcher.owner.handler);
                break;
        }
    }
}
