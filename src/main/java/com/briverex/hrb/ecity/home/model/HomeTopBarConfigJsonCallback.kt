/*
 * Unwraps the top bar config reply shaped as code, msg and data. Code "200" passes the data array
 * as JSON text to the wrapped RequestCallback, and parse failures, other codes and transport
 * errors all go to its onError.
 */
package com.briverex.hrb.ecity.home.model

import android.text.TextUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.briverex.hrb.ecity.http.RequestCallback
import org.json.JSONObject

class HomeTopBarConfigJsonCallback(val callback:RequestCallback): StringCallback() {
    override fun onSuccess(response: Response<String>?) {
        val body = response?.body()
        try {
            val result = JSONObject(body)
            if (result.optString("code") == "200") {
                try {
                    // optJSONArray returns null for a missing or non-array data, and the !! then
                    // throws into the inner catch.
                    val result = result.optJSONArray("data")
                    callback.onSuccess(result!!.toString())
                } catch (e: Exception) {
                    callback.onError( "数据加载失败.")
                }
            } else {
                // The code is compared as a string, so "200" and 200 both count as success and
                // anything else lands here.
                val msg = result.optString("msg")
                if (TextUtils.isEmpty(msg))
                    callback.onError("数据加载失败。")
                else
                    callback.onError( msg)
            }
        } catch (e1: Exception) {
            callback.onError( "数据加载失败.")
        }
    }

    override fun onError(response: Response<String>?) {
        // The base handling runs before the caller is told.
        super.onError(response)
        callback.onError("数据加载失败")
    }

}
