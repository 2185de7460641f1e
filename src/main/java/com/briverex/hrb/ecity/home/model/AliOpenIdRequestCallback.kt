/*
 * Acts as the second step of a chain: the data an earlier request hands to onSuccess goes into a
 * signed body that posts the auth code to the token endpoint, and AliOpenIdStringCallback then
 * reports the openId to the optional callback.
 */
package com.briverex.hrb.ecity.home.model

import com.briverex.hrb.icommunity.http.OkGoModel
import com.briverex.hrb.ecity.http.RequestCallback
import com.briverex.hrb.ecity.utils.SM4Util

class AliOpenIdRequestCallback(
        private val authCode: String,
        private val model: HomeModel,
        private val callback: RequestCallback?
) : RequestCallback {

    override fun onSuccess(data: String?) {
        val sign = org.json.JSONObject()
        // The auth code is sent only through SM4Util.encryptEcb, and the incoming data is used
        // only through model.getEI.
        sign.put("code", SM4Util.encryptEcb(authCode))
        sign.put("ei", model.getEI(data))
        sign.put("verify", model.getVerify())
        val params = java.util.HashMap<String, String>()
        params["sign"] = sign.toString()
        val okGo = OkGoModel(model.context)
        okGo.postWithAuth("http://203.0.113.10:44300/app/user/getToken", params,
                AliOpenIdStringCallback(callback), false)
    }

    /**
     * A failure of the earlier step ends the chain with a fixed message, and the incoming errorMsg
     * is dropped.
     */
    override fun onError(errorMsg: String?) {
        if (callback != null)
            callback!!.onError("获取支付宝信息失败")
    }
}
