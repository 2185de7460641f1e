/*
 * After an earlier request returns data, this reports one click-tracking point. It builds a sign
 * JSON with the current user id, serverId, path and url, with null turned into "", plus ei from
 * that data and verify. It then posts the JSON as the form field sign with no result callback.
 */
package com.briverex.hrb.ecity.home.model

import com.briverex.hrb.icommunity.http.OkGoModel
import com.briverex.hrb.ecity.http.RequestCallback
import com.briverex.hrb.ecity.utils.L
import com.briverex.hrb.ecity.utils.UserHelper

/**
 * 获取加密参数后上报点击埋点（不关心返回结果）
 */
class SavePointCallback(
        private val serverId: String?,
        private val path: String?,
        private val url: String?,
        private val model: HomeModel
) : RequestCallback {

    override fun onSuccess(data: String?) {
        val sign = org.json.JSONObject()
        // Read at send time, so the value is whatever UserHelper holds when this callback fires.
        sign.put("userId", UserHelper.getUserId())
        sign.put("serverId", serverId ?: "")
        sign.put("path", path ?: "")
        sign.put("url", url ?: "")
        sign.put("ei", model.getEI(data))
        sign.put("verify", model.getVerify())
        val params = java.util.HashMap<String, String>()
        params["sign"] = sign.toString()
        OkGoModel(model.context).postWithAuth("http://203.0.113.10:44300/app/point/save", params, null, false)
    }

    override fun onError(errorMsg: String?) {
        // Only logged; when the earlier step fails, no point is sent.
        L.w("埋点上报失败：$path")
    }
}
