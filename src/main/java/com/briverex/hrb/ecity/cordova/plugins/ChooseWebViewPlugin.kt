/*
 * Lets the web page open a URL in a new CordovaWebviewActivity with a chosen title, title bar and
 * back behaviour, or close the activity that hosts the plugin. execute dispatches by action name,
 * and each handler replies with a JSON object holding a string "result" and a "msg". Every reply
 * in this class is sent with Status.OK. Unlike CardMsgByOcrPlugin, this execute returns true even
 * for unknown actions and thrown exceptions.
 */
package com.briverex.hrb.ecity.cordova.plugins

import android.content.Intent

import com.blankj.utilcode.util.StringUtils
import com.libra.Log
import com.briverex.hrb.ecity.cordova.CordovaWebviewActivity

import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ChooseWebViewPlugin : CordovaPlugin() {
    companion object {
        private const val SHOW_OR_HIDDEN_NAV = "showOrHiddenNav"
        private const val CLOSE_WEBVIEW = "closeWebView"
    }

    var callbackContext: CallbackContext? = null


    /**
     * Returns true whatever happens, so the page learns of an unknown action or an exception only
     * through the JSON reply.
     */
    override fun execute(action: String, args: JSONArray, callbackContext: CallbackContext): Boolean {
        this.callbackContext = callbackContext
        Log.d("LWDTAG", action)
        return try {
            when (action) {
                SHOW_OR_HIDDEN_NAV -> {
                    showOrHiddenNav(args, callbackContext)
                }
                CLOSE_WEBVIEW -> {
                    closeWebView(args, callbackContext)
                }
                else -> {
                    val jsonObject = JSONObject()
                    jsonObject.put("result", "false")
                    jsonObject.put("msg", String.format("【%s】未找到【%s】方法，请检查", this.javaClass.simpleName, action))
                    callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, jsonObject))
                    true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val jsonObject = JSONObject()
            jsonObject.put("result", "false")
            jsonObject.put("msg", e.message)
            callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, jsonObject))
            true
        }
    }


    /**
     * Expects four positional arguments: the title-bar flag, the URL, the title and the back flag.
     * A missing index makes args.get throw JSONException, which is answered with the parse-error
     * reply below.
     */
    private fun showOrHiddenNav(args: JSONArray, callbackContext: CallbackContext): Boolean {
        try {
            val jsonObject = JSONObject()
            // Each argument is converted with toString, so a number 0 and the string "0" both
            // compare equal to "0" below.
            val showTitleBar = args.get(0).toString()
            val url = args.get(1).toString()
            val title = args.get(2).toString()
            val goBack = args.get(3).toString()
            val reMsg: PluginResult
            // A URL made only of spaces passes both checks, because it is trimmed only when it is
            // stored in the intent.
            if (url.isNotEmpty()) {
                if (!StringUtils.isEmpty(url)) {
                    jsonObject.put("result", "true")
                    jsonObject.put("msg", "")
                    // The success reply is prepared before startActivity. If the launch throws,
                    // that exception is not a JSONException and is answered by execute's catch
                    // instead.
                    reMsg = PluginResult(PluginResult.Status.OK, jsonObject)
                    val intent = Intent(cordova.activity, CordovaWebviewActivity::class.java)
                    intent.putExtra("url", url.trim())
                    intent.putExtra("title", title)
                    // The string "0" sets isGoBack to true, and any other value, such as "1", sets
                    // it to false; showTitleBar below follows the same rule.
                    if ("0" == goBack) {
                        intent.putExtra("isGoBack", true)
                    } else {
                        intent.putExtra("isGoBack", false)
                    }
                    if ("0" == showTitleBar) {
                        intent.putExtra("showTitleBar", true)
                    } else {
                        intent.putExtra("showTitleBar", false)
                    }
                    cordova.activity.startActivity(intent)
                } else {//地址为空
                    jsonObject.put("result", "false")
                    jsonObject.put("msg", "目标地址为空")
                    reMsg = PluginResult(PluginResult.Status.OK, jsonObject)
                }
            } else {//地址为空
                jsonObject.put("result", "false")
                jsonObject.put("msg", "目标地址为空")
                reMsg = PluginResult(PluginResult.Status.OK, jsonObject)
            }
            callbackContext.sendPluginResult(reMsg)
        } catch (e: JSONException) {
            e.printStackTrace()
            try {
                val jsonObject = JSONObject()
                jsonObject.put("result", "false")
                jsonObject.put("msg", "解析异常")
                callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, jsonObject))
            } catch (e1: JSONException) {
                e1.printStackTrace()
            }
        }
        return true
    }


    /**
     * Sends the success reply before finishing the activity, so the message goes out while the web
     * view still exists; args is not used.
     */
    private fun closeWebView(args: JSONArray, callbackContext: CallbackContext): Boolean {
        try {
            val jsonObject = JSONObject()
            //成功后返回的值
            jsonObject.put("result", "true")
            jsonObject.put("msg", "")
            val reMsg = PluginResult(PluginResult.Status.OK, jsonObject)
            callbackContext.sendPluginResult(reMsg)
            cordova.activity.finish()
        } catch (e: JSONException) {
            e.printStackTrace()
            try {
                val jsonObject = JSONObject()
                jsonObject.put("result", "false")
                jsonObject.put("msg", "解析异常")
                val reMsg = PluginResult(PluginResult.Status.OK, jsonObject)
                callbackContext.sendPluginResult(reMsg)
            } catch (e1: JSONException) {
                e1.printStackTrace()
            }

        }

        return true
    }
}
