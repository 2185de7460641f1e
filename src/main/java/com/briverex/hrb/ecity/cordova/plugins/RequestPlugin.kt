/*
 * Bridges a Cordova call from the web page to an HTTP request made with OkGo and sends the outcome
 * back through the same callback context. execute routes the "request" action to request, which
 * reads positional arguments, copies the header entries into HttpHeaders, and then either posts
 * the body as JSON or sends its fields as parameters on a GET. The JSON replies built here carry
 * PluginResult status OK and a "result" field holding the string "true" or "false", so the page
 * has to read that field rather than rely on the success or error channel. The HTTP reply arrives
 * later on OkGo's callback, after execute has already returned.
 */
package com.briverex.hrb.ecity.cordova.plugins

import com.libra.Log
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class RequestPlugin : CordovaPlugin() {

    /**
     * Holds the context of the most recent execute call and is overwritten on each call; request
     * and its HTTP callbacks use the context passed to them as a parameter, not this field.
     */
    var callbackContext: CallbackContext? = null

    companion object {
        private const val REQUEST = "request"
    }

    /**
     * Returns true only when the action is "request" and request returned true; otherwise it
     * returns false, which tells Cordova the action was not handled. An exception escaping request
     * is answered here with "result" "false" and the exception's message.
     */
    @Throws(JSONException::class)
    override fun execute(action: String, args: JSONArray, callbackContext: CallbackContext): Boolean {
        this.callbackContext = callbackContext
        Log.d("LWDTAG", action)
        Log.d("LWDTAG", args.toString())
        var result = false
        try {
            if (action == REQUEST) {
                result = request(args, callbackContext)
            } else {
                callbackContext.error(String.format("【%s】未找到【%s】方法，请检查", javaClass.simpleName, action))
                var data = JSONObject()
                data.put("result", "false")
                data.put("msg", String.format("【%s】未找到【%s】方法，请检查", javaClass.simpleName, action))
                callbackContext.sendPluginResult(
                    PluginResult(
                        PluginResult.Status.OK,
                        data
                    )
                )
            }

        } catch (e: Exception) {
            e.printStackTrace()
            var json = JSONObject()
            json.put("result", "false")
            json.put("msg", e.message)
            callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, json))
        }
        return result
    }

    /**
     * 网络请求
     * @param args
     * @param callbackContext
     */
    private fun request(args: JSONArray, callbackContext: CallbackContext): Boolean {
        // Expected args: [0] url, [1] body object, [2] header object, [3] data type, [4] method.
        // optJSONObject yields null when index 1 or 2 is missing or is not an object, but
        // getString throws for a missing 0, 3 or 4, which lands in the catch below.
        try {
            // 请求地址
            val url: String = args.getString(0)
            // 请求参数
            val requestBody: JSONObject? = args.optJSONObject(1)
            // 请求头
            val headers: JSONObject? = args.optJSONObject(2)
            // 返回类型（未使用）
            val dataType: String = args.getString(3)
            // 请求方式get或者post
            val method: String = args.getString(4)

            // An empty or whitespace-only url is answered at once with "result" "false", and no
            // request is made.
            if (url.isBlank()) {
                val json = JSONObject()
                json.put("result", "false")
                json.put("data", "")
                json.put("msg", "请求地址不能为空！")
                callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, json))
            } else {
                val heads = HttpHeaders()
                if (headers != null) {
                    val iterator = headers.keys()
                    while (iterator.hasNext()) {
                        val name = iterator.next()
                        // Each top-level header field becomes one header; getString turns
                        // non-string values into text, so {"X-Count": 2} sends the header X-Count:
                        // 2.
                        heads.put(name, headers.getString(name))
                    }

                }
                // The comparison is exact and case-sensitive, so "POST", "put" or anything else
                // goes down the GET branch.
                if (method == "post") {
                    OkGo.post<String>(url).headers(heads).upJson(requestBody).execute(
                        object : StringCallback() {
                            override fun onSuccess(response: Response<String>?) {
                                val json = JSONObject()
                                json.put("result", "true")
                                // If response is null, the safe call gives null and toString()
                                // turns it into the text "null", so "data" becomes "null" instead
                                // of being left empty.
                                json.put("data", response?.body().toString())
                                json.put("msg", "")
                                val result = PluginResult(PluginResult.Status.OK, json)
                                result.keepCallback
                                callbackContext.sendPluginResult(result)
                            }

                            // A failed call is still sent with status OK; the page tells it apart
                            // only by "result" being "false", with whatever body OkGo captured in
                            // "data".
                            override fun onError(response: Response<String>?) {
                                super.onError(response)
                                val json = JSONObject()
                                json.put("result", "false")
                                json.put("data", response?.body().toString())
                                json.put("msg", "")
                                val result = PluginResult(PluginResult.Status.OK, json)
                                result.keepCallback
                                callbackContext.sendPluginResult(result)
                            }

                        }
                    )
                } else {
                    // For GET, each top-level field of the body becomes a request parameter; for
                    // example {"page":1,"q":"a"} is sent as page=1 and q=a, and a nested object is
                    // sent as its JSON text.
                    val params = HttpParams()
                    if (requestBody != null) {
                        val iterator = requestBody.keys()
                        while (iterator.hasNext()) {
                            val name = iterator.next()
                            params.put(name, requestBody.getString(name))
                        }
                    }
                    OkGo.get<String>(url).headers(heads).params(params).execute(
                        object : StringCallback() {
                            override fun onSuccess(response: Response<String>?) {
                                val json = JSONObject()
                                json.put("result", "true")
                                json.put("data", response?.body().toString())
                                json.put("msg", "")
                                val result = PluginResult(PluginResult.Status.OK, json)
                                result.keepCallback
                                callbackContext.sendPluginResult(result)
                            }

                            override fun onError(response: Response<String>?) {
                                super.onError(response)
                                val json = JSONObject()
                                json.put("result", "false")
                                json.put("data", response?.body().toString())
                                json.put("msg", "")
                                val result = PluginResult(PluginResult.Status.OK, json)
                                result.keepCallback
                                callbackContext.sendPluginResult(result)
                            }

                        }
                    )

                }
            }

        } catch (e: Exception) {
            // This catches argument errors thrown before any request starts, such as a missing
            // method at index 4, and replies with empty "msg" and "data".
            e.printStackTrace()
            val json = JSONObject()
            json.put("result", "false")
            json.put("msg", "")
            json.put("data", "")
            val result = PluginResult(PluginResult.Status.OK, json)
            result.keepCallback
            callbackContext.sendPluginResult(result)
        }

        // Returns true on every path, so Cordova treats the action as handled even when the reply
        // reports failure.
        return true
    }
}
