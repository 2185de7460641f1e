/*
 * Reports the device's current network type to the Cordova page. execute accepts only
 * getNetworkType, which maps the NetworkUtils type to a short lowercase string and sends it in the
 * result field of a JSON object with status OK. Unknown actions and errors are answered the same
 * way, with result "false" and a msg.
 */
package com.briverex.hrb.ecity.cordova.plugins

import com.blankj.utilcode.util.NetworkUtils
import com.libra.Log
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONObject

/**
 * 用于获取网络类型的插件
 */
class NetworkTypePlugin : CordovaPlugin() {

    companion object {
        private const val GET_NETWORK_TYPE = "getNetworkType"
    }


    var callbackContext: CallbackContext? = null

    override fun execute(
        action: String,
        args: JSONArray,
        callbackContext: CallbackContext
    ): Boolean {
        this.callbackContext = callbackContext
        Log.d("LWDTAG", action)
        // Stays false only for an unknown action or an exception, and in both cases a failure
        // object has already been sent.
        var flag = false
        try {
            when (action) {
                GET_NETWORK_TYPE -> {
                    flag = getNetworkType(args, callbackContext)
                }

                else -> {
                    val jsonResult = JSONObject()
                    jsonResult.put("result", "false")
                    // For example, action x gives 【NetworkTypePlugin】未找到【x】方法，请检查.
                    val msg = String.format("【%s】未找到【%s】方法，请检查", this::class.java.simpleName, action)
                    jsonResult.put("msg", msg)
                    callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, jsonResult))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val jsonResult = JSONObject()
            jsonResult.put("result", "false")
            jsonResult.put("msg", e.message)
            callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, jsonResult))
        }

        return flag
    }

    /**
     * 获取网络类型
     */
    private fun getNetworkType(args: JSONArray, callbackContext: CallbackContext): Boolean {
        val jsonResult = JSONObject()
        val pluginResult: PluginResult = try {
            // On success, result holds the type name rather than "true", so the page reads the
            // type directly from it; e.g. a Wi-Fi connection sends {result:"wifi"}.
            val networkState = NetworkUtils.getNetworkType()
            // Any type not listed below maps to "none", while NETWORK_UNKNOWN keeps its own value
            // "unknown".
            val code = when (networkState) {
                NetworkUtils.NetworkType.NETWORK_WIFI -> {
                    "wifi"
                }

                NetworkUtils.NetworkType.NETWORK_4G -> {
                    "4g"
                }

                NetworkUtils.NetworkType.NETWORK_3G -> {
                    "3g"
                }

                NetworkUtils.NetworkType.NETWORK_2G -> {
                    "2g"
                }

                NetworkUtils.NetworkType.NETWORK_UNKNOWN -> {
                    "unknown"
                }

                NetworkUtils.NetworkType.NETWORK_ETHERNET -> {
                    "ethernet"
                }

                NetworkUtils.NetworkType.NETWORK_5G -> {
                    "5g"
                }

                else -> {
                    "none"
                }
            }
            jsonResult.put("result", code)
            PluginResult(PluginResult.Status.OK, jsonResult)
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure is told apart from a network type by result "false" together with a msg.
            jsonResult.put("result", "false")
            jsonResult.put("msg", "获取网络状态异常！")
            PluginResult(PluginResult.Status.OK, jsonResult)
        }

        callbackContext.sendPluginResult(pluginResult)

        // Always true, since a result has been sent on both paths.
        return true
    }

}
