package cn.org.bjca.signet.component.core.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import cn.org.bjca.signet.component.core.bean.results.SignDataResult;
import cn.org.bjca.signet.component.core.cert.CertStore;
import cn.org.bjca.signet.component.core.callback.SignetBaseCallBack;
import cn.org.bjca.signet.component.core.cache.GlobalCache;
import cn.org.bjca.signet.component.core.task.ScanCodeTask;
import cn.org.bjca.signet.component.core.task.ShortCodeTask;
import cn.org.bjca.signet.component.core.task.SignJobTask;

/**
 * Signs the sign job of a scanned QR code (a short-code URL the server resolves, or the SignData
 * JSON) as the user msspID, with the PIN asked on the page. The app ships no scanner module, so the
 * page takes the code's content.
 */
public class QrSignDataCallBack extends SignetBaseCallBack {
    private final String msspID;

    public QrSignDataCallBack(Context context, String msspID, Handler handler) {
        super(context, handler);
        this.msspID = msspID;
    }

    @Override
    public void start(SignetCoreApiActivity page) {
        page.ask("请扫描签名二维码", new String[]{"二维码内容"}, values -> sign(page, msspID, values[0]));
    }

    /** The QR code qrCode classified, resolved when it is a short code, and its sign job signed. */
    public static void sign(SignetCoreApiActivity page, String msspID, String qrCode) {
        if (!page.user(msspID)) {
            return;
        }
        GlobalCache.valueMap.put("REQ_CODE", 1008);
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_MSSP_ID", msspID);
        page.task(new ScanCodeTask(page, qrCode, page.handler, bundle), scanned -> {
            if (scanned == 2030) {
                page.task(new ShortCodeTask(page, page.handler), what -> signJob(page, msspID, what));
            } else {
                signJob(page, msspID, scanned);
            }
        });
    }

    /** After the scan: 2031 (a sign code) or 2117 (logged in for a SignData code) sign QR_GENERAL_SIGNCODE. */
    private static void signJob(SignetCoreApiActivity page, String msspID, int what) {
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
