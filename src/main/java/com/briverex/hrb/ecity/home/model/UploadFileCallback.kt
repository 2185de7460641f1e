/*
 * OkGo response handler for a file upload. It parses the body as JSON and passes data to the
 * caller when code is 200. Otherwise it passes msg, or a fixed message when msg is empty. Parse
 * errors and network errors each get their own fixed message.
 */
package com.briverex.hrb.ecity.home.model

import android.text.TextUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.briverex.hrb.ecity.http.RequestCallback
import org.json.JSONObject

/**
 * 解析文件上传结果，返回文件地址
 */
class UploadFileCallback(private val callback: RequestCallback) : StringCallback() {
    override fun onSuccess(response: Response<String>?) {
        try {
            val base = JSONObject(response?.body())
            // optString turns a numeric 200 into "200", so both number and string codes match. A
            // missing code gives "" and fails.
            if ("200" == base.optString("code")) {
                callback.onSuccess(base.optString("data"))
            } else {
                val msg = base.optString("msg")
                if (TextUtils.isEmpty(msg))
                    // The three failure texts differ only in their final mark ("。", "." or none),
                    // which shows whether it was a server error, a parse error or a network error.
                    callback.onError("文件上传失败。")
                else
                    callback.onError(msg)
            }
        } catch (e: Exception) {
            callback.onError("文件上传失败.")
        }
    }

    override fun onError(response: Response<String>?) {
        super.onError(response)
        callback.onError("文件上传失败")
    }
}
