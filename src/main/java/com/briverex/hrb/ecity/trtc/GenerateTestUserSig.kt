package com.briverex.hrb.ecity.trtc

import android.util.Base64
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.util.zip.Deflater
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Client-side UserSig for Tencent IM / TRTC login: HMAC-SHA256 over the documented TLS fields with the
 * application's secret key, put into the signature JSON, deflated and base64-encoded (URL-safe variant
 * with '*', '-', '_'). For test builds only: a released app gets the sig from its server.
 */
object GenerateTestUserSig {
    // SDKAppID of the Tencent Cloud application (the SDK_APP_ID of GuideHelper, SurveyHelper, RoomKitActivity)
    const val SDKAPPID = 0

    // validity of a sig in seconds: 7 days
    private const val EXPIRETIME = 604800L

    // the application's secret key from the Tencent Cloud console (placeholder)
    private const val SECRETKEY = "YOUR_SECRET_KEY"

    @JvmStatic
    fun genTestUserSig(userId: String): String {
        val time = System.currentTimeMillis() / 1000
        val content = "TLS.identifier:$userId\nTLS.sdkappid:$SDKAPPID\nTLS.time:$time\nTLS.expire:$EXPIRETIME\n"
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(SECRETKEY.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        val sig = Base64.encodeToString(mac.doFinal(content.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)

        val doc = JSONObject()
        doc.put("TLS.ver", "2.0")
        doc.put("TLS.identifier", userId)
        doc.put("TLS.sdkappid", SDKAPPID)
        doc.put("TLS.expire", EXPIRETIME)
        doc.put("TLS.time", time)
        doc.put("TLS.sig", sig)

        val deflater = Deflater()
        deflater.setInput(doc.toString().toByteArray(Charsets.UTF_8))
        deflater.finish()
        val out = ByteArrayOutputStream()
        val buf = ByteArray(2048)
        while (!deflater.finished()) {
            out.write(buf, 0, deflater.deflate(buf))
        }
        deflater.end()
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
            .replace('+', '*').replace('/', '-').replace('=', '_')
    }
}
