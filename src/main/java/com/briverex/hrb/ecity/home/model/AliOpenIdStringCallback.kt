/*
 * Reads the token reply and, on code 200, passes data.openId to the optional callback; otherwise
 * it forwards the server msg or a fixed fallback text.
 */
package com.briverex.hrb.ecity.home.model

import android.text.TextUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.briverex.hrb.ecity.http.RequestCallback
import org.json.JSONObject

class AliOpenIdStringCallback(private val callback: RequestCallback?) : StringCallback() {
    override fun onSuccess(response: Response<String>?) {
        val base = response?.body()
        try {
            val json = JSONObject(base)
            // optInt also accepts "200" sent as a string; a missing or non-numeric code gives 0
            // and goes to the error branch.
            val code = json.optInt("code")
            if (code == 200) {
                val data = json.optJSONObject("data")
                // A reply without a data object still counts as success and hands null to
                // onSuccess.
                val openId = data?.optString("openId")
                callback?.onSuccess(openId)
            } else {
                val msg = json.optString("msg")
                if (TextUtils.isEmpty(msg))
                    callback?.onError("支付宝信息获取失败")
                else
                    callback?.onError(msg)
            }
        } catch (e: Exception) {
            callback?.onError("支付宝信息获取失败.")
        }
    }

    override fun onError(response: Response<String>?) {
        super.onError(response)
        callback?.onError("获取支付宝信息失败。")
    }
}
