/*
 * Reads a reply whose success code is "1000" and whose result sits in data.rel_file. That array
 * goes to an optional RequestCallback as JSON text; a null callback makes every outcome silent.
 */
package com.briverex.hrb.ecity.home.model

import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.briverex.hrb.ecity.http.RequestCallback
import org.json.JSONObject

class QAByAI360Callback(val callback: RequestCallback?): StringCallback(){
    override fun onSuccess(response: Response<String>) {
        try {
            val json = JSONObject(response.body())
            if ("1000" == json.optString("code")) {
                // Both getJSONObject and getJSONArray throw if their key is missing or has the
                // wrong type, which sends control to the catch below.
                val result = json.getJSONObject("data").getJSONArray("rel_file")
                callback?.onSuccess(result.toString())
            } else {
                val msg = json.optString("msg")
                // msg comes from optString, so it is never null and isEmpty is enough.
                if (msg.isEmpty())
                    callback?.onError("数据加载失败。")
                else
                    callback?.onError(msg)
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
            callback?.onError( "数据加载失败.")
        }
    }

    override fun onError(response: Response<String>?) {
        // Unlike the other reply handlers, the base onError is not called here.
        callback?.onError("接口访问失败")
    }
}
