package com.briverex.hrb.ecity.home.model

import android.text.TextUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.briverex.hrb.ecity.http.RequestCallback
import org.json.JSONObject

/**
 * 解析欢迎页图片列表
 */
class WelcomePageCallback(private val callback: RequestCallback) : StringCallback() {
    /**
     * Same shape as UploadFileCallback, but data must be a JSON array, and it is passed on as
     * array text.
     */
    override fun onSuccess(response: Response<String>?) {
        try {
            val base = JSONObject(response?.body())
            if ("200" == base.optString("code")) {
                // If data is missing or not an array, optJSONArray gives null and !! throws. The
                // catch below then reports the parse-failure message.
                callback.onSuccess(base.optJSONArray("data")!!.toString())
            } else {
                val msg = base.optString("msg")
                if (TextUtils.isEmpty(msg))
                    callback.onError("欢迎页加载失败。")
                else
                    callback.onError(msg)
            }
        } catch (e: Exception) {
            // Also reached when the body is empty or is not valid JSON.
            callback.onError("欢迎页加载失败.")
        }
    }

    override fun onError(response: Response<String>?) {
        super.onError(response)
        callback.onError("欢迎页加载失败")
    }
}
