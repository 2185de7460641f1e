/*
 * Unwraps the card list reply shaped as code, msg and data. A "200" code sends the data array as
 * JSON text to the wrapped RequestCallback, and every other case becomes an onError call with
 * either the server msg or fixed text.
 */
package com.briverex.hrb.ecity.home.model

import android.text.TextUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.briverex.hrb.ecity.http.RequestCallback
import org.json.JSONObject

class MyCardListJsonCallback(val callback:RequestCallback): StringCallback() {
    override fun onSuccess(response: Response<String>?) {
        val body = response?.body()
        try {
            val json = JSONObject(body)
            if (json.optString("code") == "200") {
                try {
                    // getJSONArray throws when data is absent or of another type, and that
                    // exception is caught just below.
                    val result = json.getJSONArray("data")
                    callback.onSuccess(result.toString())
                } catch (e: Exception) {
                    callback.onError( "数据加载失败.")
                }

            } else {
                val msg = json.optString("msg")
                // An empty or missing msg falls back to the fixed text.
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
        super.onError(response)
        callback.onError("数据加载失败")
    }

}
