package cn.org.bjca.signet.sdk;

import android.content.Context;
import android.os.Bundle;

import cn.org.bjca.signet.component.core.activity.RegisterCallBack;
import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.cache.GlobalCache;
import cn.org.bjca.signet.component.core.task.ScanCodeTask;
import cn.org.bjca.signet.component.core.task.ShortCodeTask;

/**
 * SignetSDKInstance2.qrRegister: activation with a registration QR code, whose text the user gives
 * on the core's page (this app ships no scanner module): a short-code URL the server resolves, or
 * the activation code itself.
 */
class QrRegisterTask extends SdkTask {
    QrRegisterTask(SignetSDKInstance2 sdk, Context context, Context caller) {
        super(context, "qrRegisterCallBack");
    }

    @Override
    public void start(SignetCoreApiActivity page) {
        page.ask("请扫描注册二维码", new String[]{"二维码内容"}, values -> {
            GlobalCache.valueMap.put("REQ_CODE", 2201);
            if (!values[0].contains("https://")) {
                RegisterCallBack.activate(page, values[0], null);
                return;
            }
            page.task(new ScanCodeTask(page, values[0], page.handler, new Bundle()), scanned -> {
                if (scanned != 2030) {
                    page.fail("0x12200000", "二维码格式错误");
                    return;
                }
                page.task(new ShortCodeTask(page, page.handler), what -> {
                    if (what == 2032) {
                        RegisterCallBack.activate(page, String.valueOf(GlobalCache.valueMap.get("QR_GENERAL_REGISTERCODE")), null);
                    } else {
                        page.fail("0x12200000", "非注册二维码");
                    }
                });
            });
        });
    }
}
