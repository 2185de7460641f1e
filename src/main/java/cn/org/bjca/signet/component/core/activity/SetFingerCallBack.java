/*
 * Turns fingerprint signing on or off by saving or clearing a stored PIN under _FINGER_PIN.
 * SignetCoreApiActivity.pin() uses that stored PIN once a fingerprint check passes. The flow ends
 * early when the user has no certificate or the device has no enrolled fingerprint.
 */
package cn.org.bjca.signet.component.core.activity;

import android.content.Context;
import android.os.Handler;

import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.cert.CertStore;
import cn.org.bjca.signet.component.core.callback.SignetBaseCallBack;
import cn.org.bjca.signet.component.core.exception.SignetException;
import cn.org.bjca.signet.component.core.enums.SetFingerOperType;

/**
 * Fingerprint signing on or off. On: the device must have a fingerprint enrolled and the user's PIN
 * must open the key; the PIN is then kept for signing after a fingerprint check.
 */
public class SetFingerCallBack extends SignetBaseCallBack {
    private final String msspID;
    private final SetFingerOperType type;

    public SetFingerCallBack(Context context, String msspID, SetFingerOperType type, Handler handler) {
        super(context, handler);
        this.msspID = msspID;
        this.type = type;
    }

    @Override
    public void start(SignetCoreApiActivity page) {
        if (!page.user(msspID)) {
            return;
        }
        CertStore store = CertStore.getInstance(page);
        // Turning it off needs no PIN. The stored PIN is cleared, so pin() falls back to asking.
        if (type == SetFingerOperType.DISABLE_FINGER) {
            store.save(msspID, "_FINGER_PIN", null);
            page.reply(new SignetBaseResult());
        } else if (!page.hasFinger()) {
            page.fail("0x12200000", "设备不支持指纹或未录入指纹");
        } else {
            page.ask("请输入PIN码以开启指纹签名", new String[]{"PIN码"}, values -> {
                try {
                    // checkPin signals a wrong PIN with a SignetException, so the save below is
                    // skipped and nothing is stored.
                    store.checkPin(msspID, values[0]);
                    // The PIN is only stored here after it has opened the key.
                    store.save(msspID, "_FINGER_PIN", values[0]);
                    page.reply(new SignetBaseResult());
                } catch (SignetException e) {
                    page.fail(e.getErrCode(), e.getMessage());
                }
            });
        }
    }
}
