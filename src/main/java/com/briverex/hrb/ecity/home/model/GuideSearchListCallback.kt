/*
 * Unwraps a guide-search reply and, on code "200", passes the "data" object, not an array, as JSON
 * text to the callback.
 */
package com.briverex.hrb.ecity.home.model

import android.text.TextUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.briverex.hrb.ecity.http.RequestCallback
import org.json.JSONObject

class GuideSearchListCallback(private val callback: RequestCallback) : StringCallback() {
    override fun onSuccess(response: Response<String>?) {
        val result = response?.body()
        try {
            val base = JSONObject(result)
            val code = base.optString("code")

            if ("200" == code) {
                val data = base.getJSONObject("data")
                callback.onSuccess(data.toString())
            } else {
                // optString returns "" for a missing msg, so the fixed fallback text is used; a
                // server msg takes precedence.
                val msg = base.optString("msg")
                if (TextUtils.isEmpty(msg))
                    callback.onError("数据加载失败。")
                else
                    callback.onError(msg)
            }
        } catch (e: Exception) {
            callback.onError("数据加载失败.")
        }
    }

    override fun onError(response: Response<String>?) {
        super.onError(response)
        // Transport failures get a fixed message, and the response details are not passed on.
        callback.onError("数据加载失败")
    }
}
