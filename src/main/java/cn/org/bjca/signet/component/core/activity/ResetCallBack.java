/*
 * Asks the user to confirm, then unbinds the users stored here one after another. For each user it
 * sets them as current, logs in, deletes this device on the server, and then removes the user
 * locally. The result is sent once the list is empty.
 */
package cn.org.bjca.signet.component.core.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import java.util.List;

import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.cert.CertStore;
import cn.org.bjca.signet.component.core.callback.SignetBaseCallBack;
import cn.org.bjca.signet.component.core.cache.GlobalCache;
import cn.org.bjca.signet.component.core.task.DeleteDeviceTask;
import cn.org.bjca.signet.component.core.utils.CertLoader;
import cn.org.bjca.signet.component.core.utils.PrefUtils;

/**
 * Resets the core on this device: once the user confirms, each user's binding of this device is
 * removed on the server (DeleteDeviceTask) and its certificate and keys here.
 */
public class ResetCallBack extends SignetBaseCallBack {
    public ResetCallBack(Context context, Handler handler) {
        super(context, handler);
    }

    @Override
    public void start(SignetCoreApiActivity page) {
        // The form has no fields, so it is only a question to confirm. The list of users is read
        // when the user presses OK.
        page.ask("将删除本机全部签名证书，确定重置？", new String[0], values -> unbind(page, CertStore.getInstance(page).users()));
    }

    /**
     * Each call handles one user. The task's continuation calls it again with the shorter list. An
     * error message ends the whole flow, and users not yet reached stay on the device.
     */
    private void unbind(SignetCoreApiActivity page, List<String> users) {
        // With no users left, or none at all from the start, the current user is cleared and
        // success is the reply.
        if (users.isEmpty()) {
            PrefUtils.setValue(page, "CURRENT_MSSP_ID", "");
            page.reply(new SignetBaseResult());
            return;
        }
        // remove(0) shrinks the list itself, which is what ends the recursion. For example, with
        // [A, B] the calls go A, then B, then empty.
        String msspID = users.remove(0);
        // login() logs in the current user, so this must be set before the login.
        PrefUtils.setValue(page, "CURRENT_MSSP_ID", msspID);
        GlobalCache.valueMap.put("REQ_CODE", 1001);
        page.login(() -> {
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_DEVICE_ID", CertLoader.getDeviceInfo(page).get("deviceID"));
            page.task(new DeleteDeviceTask(page, page.handler, bundle), what -> {
                // The local removal happens only after the server's delete task has replied
                // without an error.
                CertStore.getInstance(page).remove(msspID);
                unbind(page, users);
            });
        });
    }
}
