package cn.org.bjca.signet.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import cn.org.bjca.signet.component.core.activity.RegisterCallBack;
import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.cache.GlobalCache;

/**
 * SignetSDKInstance2.register: the server sends the activation code waiting for the phone number
 * by SMS (m2/sendauthcode); the user enters it on the core's page and is activated with it.
 */
class RegisterTask extends SdkTask {
    private final String phone;

    RegisterTask(SignetSDKInstance2 sdk, Context context, String phone, Context caller) {
        super(context, "registerCallBack");
        this.phone = phone;
    }

    @Override
    public void start(SignetCoreApiActivity page) {
        GlobalCache.valueMap.put("REQ_CODE", 1003);
        HashMap<String, Object> body = new HashMap<>();
        body.put("mobile", phone);
        page.task(new MsspTask(page, page.handler, "m2/sendauthcode", body), what -> page.ask("请输入短信激活码", new String[]{"激活码"}, values -> {
            try {
                RegisterCallBack.activate(page, new JSONObject().put("operType", "ActivePerson").put("authCode", values[0]).toString(), null);
            } catch (JSONException e) {
                page.fail("0x12200000", "激活码错误");
            }
        }));
    }
}
