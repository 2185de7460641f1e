package com.briverex.hrb.ecity.cordova.plugins

import com.libra.Log
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Cookie相关插件
 */
class CookiePlugin() : CordovaPlugin() {
    /**
     * Replaced on each execute call. None of the handlers below read it.
     */
    var callbackContext: CallbackContext? = null
    companion object {
        private const val GET_COOKIE = "getCookie"//获取Cookie
        private const val SET_COOKIE = "setCookie"//设置Cookie
        private const val REMOVE_ALL_COOKIE = "removeallCookie"//删除所有Cookie
    }

    @Throws(JSONException::class)
    override fun execute(action: String, args: JSONArray, callbackContext: CallbackContext): Boolean {
        this.callbackContext = callbackContext
        Log.d("LWDTAG", action)
        try {
            when (action) {
                GET_COOKIE -> {//获取Cookie
                    // All three known actions return false here. Cordova therefore reports them as
                    // invalid actions, and the handlers below send no result of their own.
                    getCookie(args, callbackContext)
                    return false
                }

                SET_COOKIE -> {//设置Cookie
                    setCookie(args, callbackContext)
                    return false
                }

                REMOVE_ALL_COOKIE -> {//删除所有Cookie
                    removeAllCookie(args, callbackContext)
                    return false
                }

                else -> {
                    val rtnInfo = JSONObject()
                    rtnInfo.put("result", "false")
                    rtnInfo.put("msg", String.format("【%s】未找到【%s】方法，请检查",javaClass.simpleName,action))
                    val pluginResult = PluginResult(PluginResult.Status.OK, rtnInfo)
                    callbackContext.sendPluginResult(pluginResult)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val rtnInfo = JSONObject()
            rtnInfo.put("result", "false")
            rtnInfo.put("msg", "")
            val pluginResult = PluginResult(PluginResult.Status.OK, rtnInfo)
            callbackContext.sendPluginResult(pluginResult)
        }
        // Reached only for an unknown action or an exception, and a reply has already been sent in
        // both cases.
        return true
    }

    /**
     * 获取Cookie
     * @param args JSONArray
     * @param callbackContext CallbackContext
     */
    private fun getCookie(args: JSONArray, callbackContext: CallbackContext):Boolean {
        // Does not read args and sends no reply. The same holds for setCookie and removeAllCookie.
        return true
    }

    /**
     * 设置Cookie
     * @param args JSONArray
     * @param callbackContext CallbackContext
     */
    private fun setCookie(args: JSONArray, callbackContext: CallbackContext):Boolean {
        return true
    }

    /**
     * 删除所有Cookie
     * @param args JSONArray
     * @param callbackContext CallbackContext
     */
    private fun removeAllCookie(args: JSONArray, callbackContext: CallbackContext):Boolean {
        return true
    }
}
