package cn.org.bjca.signet.sdk;

import android.content.Context;

/** SignetSDKInstance2.qrLogin: the login QR code of a site, a sign job of the server, signed as qrSignData signs. */
class QrLoginTask extends QrSignDataTask {
    QrLoginTask(SignetSDKInstance2 sdk, Context context, String qrCode, String qr, Context caller) {
        super(context, qrCode, "qrLoginCallBack");
    }
}
