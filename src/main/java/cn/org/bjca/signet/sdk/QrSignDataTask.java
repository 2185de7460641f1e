package cn.org.bjca.signet.sdk;

import android.content.Context;
import android.os.Bundle;

import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.bean.results.SignDataResult;
import cn.org.bjca.signet.component.core.c.CertStore;
import cn.org.bjca.signet.component.core.e.GlobalCache;
import cn.org.bjca.signet.component.core.h.ScanCodeTask;
import cn.org.bjca.signet.component.core.h.ShortCodeTask;
import cn.org.bjca.signet.component.core.h.SignJobTask;
import cn.org.bjca.signet.component.core.utils.PrefUtils;

/**
 * SignetSDKInstance2.qrSignData: the sign job of a scanned QR code (a short-code URL the server
 * resolves, or the SignData JSON) signed by the current user with the PIN asked on the core's page.
 */
class QrSignDataTask extends SdkTask {
    private final String qrCode;

    QrSignDataTask(SignetSDKInstance2 sdk, Context context, String qrCode, String qr, Context caller) {
        this(context, qrCode, "qrSignDataCallBack");
    }

    QrSignDataTask(Context context, String qrCode, String callBackType) {
        super(context, callBackType);
        this.qrCode = qrCode;
    }

    @Override
    public void start(SignetCoreApiActivity page) {
        String msspID = PrefUtils.get(page, "CURRENT_MSSP_ID");
        if (!page.user(msspID)) {
            return;
        }
        GlobalCache.valueMap.put("REQ_CODE", 1008);
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_MSSP_ID", msspID);
        page.task(new ScanCodeTask(page, qrCode, page.handler, bundle), scanned -> {
            if (scanned == 2030) {
                page.task(new ShortCodeTask(page, page.handler), what -> sign(page, msspID, what));
            } else {
                sign(page, msspID, scanned);
            }
        });
    }

    /** After the scan: 2031 (a sign code) or 2117 (logged in for a SignData code) sign QR_GENERAL_SIGNCODE. */
    private void sign(SignetCoreApiActivity page, String msspID, int what) {
        if (what != 2031 && what != 2117) {
            page.fail("0x12200000", "非签名二维码");
            return;
        }
        String signId = String.valueOf(GlobalCache.valueMap.get("QR_GENERAL_SIGNCODE"));
        page.pin(msspID, null, pin -> page.login(() -> {
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_SIGN_ID", signId);
            bundle.putString("BUNDLE_KEY_PIN", pin);
            page.task(new SignJobTask(page, page.handler, bundle),
                    signed -> page.reply(new SignDataResult(CertStore.getInstance(page).get(msspID, "_SIGN_CERT"), null, signId, page.signed())));
        }));
    }
}
