/*
 * Runs after an earlier request has returned data, then reports one login failure. It copies the
 * nullable fields into a sign JSON, with null turned into "". It adds ei from model.getEI(data)
 * and verify from model.getVerify(), and posts the JSON as the single form field sign. No callback
 * is passed, so the result is ignored.
 */
package com.briverex.hrb.ecity.home.model

import com.briverex.hrb.icommunity.http.OkGoModel
import com.briverex.hrb.ecity.http.RequestCallback
import com.briverex.hrb.ecity.utils.L

/**
 * 获取加密参数后上报登录失败信息（不关心返回结果）
 */
class SaveLoginErrorCallback(
        private val path: String?,
        private val url: String?,
        private val code: String?,
        private val msg: String?,
        private val dataStr: String?,
        private val model: HomeModel
) : RequestCallback {

    override fun onSuccess(data: String?) {
        val sign = org.json.JSONObject()
        sign.put("code", code ?: "")
        sign.put("msg", msg ?: "")
        sign.put("data", dataStr ?: "")
        sign.put("path", path ?: "")
        sign.put("url", url ?: "")
        sign.put("ei", model.getEI(data))
        sign.put("verify", model.getVerify())
        val params = java.util.HashMap<String, String>()
        params["sign"] = sign.toString()
        // The null callback means nothing is notified when the report succeeds or fails.
        OkGoModel(model.context).postWithAuth("http://203.0.113.10:44300/app/loginError/save", params, null, false)
    }

    override fun onError(errorMsg: String?) {
        // Logs the msg that was to be reported, not errorMsg, when the earlier step fails; in that
        // case nothing is sent.
        L.w("登录错误上报失败：$msg")
    }
}
