/*
 * Handles a photo-lookup reply whose success code is "0" rather than "200". It passes result.photo
 * to the optional callback, or an error message otherwise.
 */
package com.briverex.hrb.ecity.home.model

import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.briverex.hrb.ecity.http.RequestCallback
import org.json.JSONObject

/**
 * 获取最新照片
 */
class FaceCheckPictureCallback(private val callback: RequestCallback?) : StringCallback() {
    override fun onSuccess(response: Response<String>) {
        try {
            val base = JSONObject(response.body())
            val code = base.optString("code")
            if ("0" == code) {
                val result = base.optJSONObject("result")
                // A missing result object yields a null photo that still goes to onSuccess.
                val photo = result?.optString("photo")
                callback?.onSuccess(photo)
            } else {
                val msg = base.optString("msg")
                if (msg.isEmpty())
                    callback?.onError("照片获取失败。")
                else
                    callback?.onError(msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback?.onError("照片获取失败.")
        }
    }

    /**
     * Unlike the other callbacks, this override does not call super.onError before reporting the
     * transport failure.
     */
    override fun onError(response: Response<String>?) {
        callback?.onError("接口访问失败")
    }
}
