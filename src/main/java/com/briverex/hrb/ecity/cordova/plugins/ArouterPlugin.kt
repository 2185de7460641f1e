package com.briverex.hrb.ecity.cordova.plugins

import com.libra.Log
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Arouter插件
 */
class ArouterPlugin : CordovaPlugin() {
    companion object {
        /**网页跳转*/
        private const val AROUTER_PAGE = "arouterPage"
    }

    /**
     * Holds only the context of the most recent call; each execute overwrites it.
     */
    var callbackContext: CallbackContext? = null

    override fun execute(action: String, args: JSONArray, callbackContext: CallbackContext): Boolean {
        this.callbackContext = callbackContext
        Log.d("LWDTAG", action)

        try {
            when (action) {
                AROUTER_PAGE -> {
                    arouterPage(args, callbackContext)
                    // arouterPage has already sent its reply, so its return value is not used
                    // here.
                    return false
                }
            }

            // An unknown action still replies with Status.OK; failure is signalled only by
            // "result" being the string "false".
            val callbackJo = JSONObject()
            callbackJo.put("result", "false")
            callbackJo.put("msg", String.format("【%s】未找到【%s】方法，请检查",
                    this.javaClass.simpleName, action))
            callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, callbackJo))
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            val callbackJo = JSONObject()
            callbackJo.put("result", "false")
            callbackJo.put("msg", e.message)
            callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, callbackJo))
            return true
        }
    }

    /**
     * 网页跳转
     */
    private fun arouterPage(args: JSONArray, callbackContext: CallbackContext): Boolean {
        val callbackJo = JSONObject()
        try {
            // This throws JSONException when args is empty, which is handled below.
            val pageString: String? = args.getString(0)
            // The known pages only reply with "result" = "true" and a message; nothing else is
            // done for them here.
            when (pageString) {
                "checkversion" -> {
                    callbackJo.put("result", "true")
                    callbackJo.put("msg", "打开版本更新表执行成功")
                    callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, callbackJo))
                    return true
                }
                "aboutus" -> {
                    callbackJo.put("result", "true")
                    callbackJo.put("msg", "打开关于我们页面执行成功")
                    callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, callbackJo))
                    return true
                }
                "setup" -> {
                    callbackJo.put("result", "true")
                    callbackJo.put("msg", "打开设置页面执行成功")
                    callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, callbackJo))
                    return true
                }
                "message" -> {
                    callbackJo.put("result", "true")
                    callbackJo.put("msg", "打开消息列表执行成功")
                    callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, callbackJo))
                    return true
                }
            }

            // An unrecognised or null page name gets a "false" reply naming this class and the
            // value.
            callbackJo.put("result", "false")
            callbackJo.put("msg", String.format("【%s】的arouterPage未找到枚举类型:【%s】",
                    this.javaClass.simpleName, pageString))
            callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, callbackJo))
        } catch (e: JSONException) {
            e.printStackTrace()
            callbackContext.error(e.message)
            callbackJo.put("result", "false")
            callbackJo.put("msg", e.message)
            callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, callbackJo))
            return true
        }

        return true
    }
}
