/*
 * Cordova plugin that reads, sets and clears cookies in the WebView cookie store through
 * CookieManager, one action per call. execute picks a handler by action name. Every reply has
 * status OK, with "result", "msg" and, from reply, "data", so failures show up as "result":"false"
 * instead of as an error callback. CookieManager.getInstance returns one shared store, so changes
 * made here are seen by the app's WebViews.
 */
package com.briverex.hrb.ecity.cordova.plugins

import android.webkit.CookieManager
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
    var callbackContext: CallbackContext? = null
    companion object {
        private const val GET_COOKIE = "getCookie"//获取Cookie
        private const val SET_COOKIE = "setCookie"//设置Cookie
        /**
         * when compares names exactly and case-sensitively, so the page must send removeallCookie
         * as written.
         */
        private const val REMOVE_ALL_COOKIE = "removeallCookie"//删除所有Cookie
    }

    @Throws(JSONException::class)
    override fun execute(action: String, args: JSONArray, callbackContext: CallbackContext): Boolean {
        this.callbackContext = callbackContext
        Log.d("LWDTAG", action)
        try {
            when (action) {
                GET_COOKIE -> {//获取Cookie
                    return getCookie(args, callbackContext)
                }

                SET_COOKIE -> {//设置Cookie
                    return setCookie(args, callbackContext)
                }

                REMOVE_ALL_COOKIE -> {//删除所有Cookie
                    return removeAllCookie(args, callbackContext)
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
        return true
    }

    /**
     * 获取Cookie
     * @param args JSONArray the page address
     * @param callbackContext CallbackContext gets the address's cookies as data ("" for none)
     */
    private fun getCookie(args: JSONArray, callbackContext: CallbackContext):Boolean {
        // CookieManager returns null when the address has no cookies, and ?: "" turns that into an
        // empty data string.
        return reply(callbackContext, CookieManager.getInstance().getCookie(args.getString(0)) ?: "")
    }

    /**
     * 设置Cookie
     * @param args JSONArray the page address, the cookie ("name=value; path=/")
     * @param callbackContext CallbackContext
     */
    private fun setCookie(args: JSONArray, callbackContext: CallbackContext):Boolean {
        CookieManager.getInstance().setCookie(args.getString(0), args.getString(1))
        // flush writes the change to persistent storage now rather than later, so the cookie
        // survives even if the app stops right after.
        CookieManager.getInstance().flush()
        return reply(callbackContext, "")
    }

    /**
     * 删除所有Cookie
     * @param args JSONArray
     * @param callbackContext CallbackContext
     */
    private fun removeAllCookie(args: JSONArray, callbackContext: CallbackContext):Boolean {
        // The reply is sent from the removal callback, after the store has been cleared. The
        // returned true only tells Cordova that the action was taken.
        CookieManager.getInstance().removeAllCookies { reply(callbackContext, "") }
        return true
    }

    /**
     * Shared success reply: it always sends "result":"true" with an empty msg, and data carries
     * the cookie string or "".
     */
    private fun reply(callbackContext: CallbackContext, data: String): Boolean {
        val rtnInfo = JSONObject()
        rtnInfo.put("result", "true")
        rtnInfo.put("data", data)
        rtnInfo.put("msg", "")
        callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, rtnInfo))
        return true
    }
}
