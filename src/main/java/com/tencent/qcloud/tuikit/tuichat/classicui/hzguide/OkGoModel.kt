/*
 * Thin wrapper over OkGo for the guide feature: its methods send a JSON POST, a query-parameter
 * GET or a form POST. Each one wraps the caller's StringCallback in its own StringCallback that
 * relays only onSuccess and onError. As a result, the caller's other hooks, such as onStart or
 * onFinish, are not invoked.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.hzguide

import android.content.Context
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

class OkGoModel(val context: Context) {

    fun postJsonForGuide(url: String, jsonParam: String, callback: StringCallback) {
        OkGo.post<String>(url)
            .headers("Content-Type", "application/json")
            .upJson(jsonParam)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    callback.onSuccess(response)
                }

                override fun onError(response: Response<String>?) {
                    // The base onError runs before the caller is notified.
                    super.onError(response)
                    callback.onError(response)
                }
            })

    }


    fun getForGuide(
        url: String?,
        map: Map<String,String>?,
        callback: StringCallback?
    ){
        // Map entries are added as query parameters.
        OkGo.get<String>(url)
            .params(map)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    // callback is nullable here: with null, the request still goes out and the
                    // result is dropped.
                    callback?.onSuccess(response)
                }

                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    callback?.onError(response)
                }
            })

    }

    fun postForGuide(
        url: String?,
        map: Map<String, String>?,
        callback: StringCallback?
    ) {
        // Without upJson, these params are sent as a form body rather than JSON.
        OkGo.post<String>(url)
            .params(map)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    callback?.onSuccess(response)
                }

                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    // As in the GET variant, a null callback means the error is not reported
                    // beyond the base handler.
                    callback?.onError(response)
                }
            })
    }
}
