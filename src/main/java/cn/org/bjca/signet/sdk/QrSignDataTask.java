package cn.org.bjca.signet.sdk;

import android.content.Context;

import cn.org.bjca.signet.component.core.activity.QrSignDataCallBack;
import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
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
        QrSignDataCallBack.sign(page, PrefUtils.get(page, "CURRENT_MSSP_ID"), qrCode);
    }
}
