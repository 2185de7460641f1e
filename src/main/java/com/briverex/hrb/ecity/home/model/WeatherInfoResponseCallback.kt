/*
 * Parses the weather reply as JSON and, when code is "200", forwards the data object as JSON text
 * to the wrapped RequestCallback. Other codes pass msg or a fallback error. Any parse failure
 * falls back to a generic message.
 */
package com.briverex.hrb.ecity.home.model

import android.text.TextUtils

import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.briverex.hrb.ecity.http.RequestCallback

import org.json.JSONObject

/**
 * 解析天气信息
 */
class WeatherInfoResponseCallback : StringCallback{

    private var callback: RequestCallback

    constructor(callback: RequestCallback){

        this.callback = callback
    }

    override fun onSuccess(response: Response<String>?) {

        try {
            // A null response makes the !! throw, and the catch below handles it.
            val result = JSONObject(response?.body()!!)

            if(result.optString("code")=="200"){

                // getJSONObject throws when data is missing or not an object, so that case is
                // reported through the catch.
                val data = result.getJSONObject("data")

                callback.onSuccess(data.toString())
            }else{

                val msg = result.optString("msg")
                // An empty msg gets the full-width-stop fallback. The ASCII-period text comes from
                // the catch, and the unpunctuated text from transport errors.
                if(TextUtils.isEmpty(msg)){
                    callback.onError("数据加载失败。")
                }else{
                    callback.onError(msg)
                }

            }
        }catch (e: java.lang.Exception){

            callback.onError("数据加载失败.")
        }

    }

    override fun onError(response: Response<String>?) {
        super.onError(response)

        callback.onError("数据加载失败")
    }
}
