/*
 * Asks for a user's state by running a SignTask on the core page. start marks the request as 1080
 * in GlobalCache and records the user as CURRENT_MSSP_ID, both before the task starts. When the
 * task completes, it replies with USER_STATE_CODE from the cache.
 */
package cn.org.bjca.signet.component.core.activity;

import android.content.Context;
import android.os.Handler;

import cn.org.bjca.signet.component.core.bean.results.UserStateResult;
import cn.org.bjca.signet.component.core.callback.SignetBaseCallBack;
import cn.org.bjca.signet.component.core.cache.GlobalCache;
import cn.org.bjca.signet.component.core.task.SignTask;
import cn.org.bjca.signet.component.core.utils.PrefUtils;

/**
 * The user's state, from its login on the server (REQ_CODE 1080): "0" usable, 0x14300001 without a
 * certificate here, otherwise the server's code.
 */
public class UserStateCallBack extends SignetBaseCallBack {
    private final String msspID;

    public UserStateCallBack(Context context, String msspID, Handler handler) {
        super(context, handler);
        this.msspID = msspID;
    }

    @Override
    public void start(SignetCoreApiActivity page) {
        GlobalCache.valueMap.put("REQ_CODE", 1080);
        PrefUtils.setValue(page, "CURRENT_MSSP_ID", msspID);
        // String.valueOf turns a missing code into the text "null", not an empty result.
        page.task(new SignTask(page, page.handler),
                what -> page.reply(new UserStateResult(String.valueOf(GlobalCache.cache.get("USER_STATE_CODE")))));
    }
}
