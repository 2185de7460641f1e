/*
 * Answers the page's getUUID call with the device's Android ID, but only after asking for
 * READ_PHONE_STATE. execute stores the callback and starts the permission request. The answer
 * comes later in onRequestPermissionResult, which reads the ID and replies through the stored
 * callback. Every reply uses Status.OK, so success or failure is carried in the JSON "result"
 * field as the string "true" or "false". An unknown action or a thrown exception is answered at
 * once.
 */
package com.briverex.hrb.ecity.cordova.plugins

import android.content.pm.PackageManager
import com.blankj.utilcode.util.DeviceUtils
import com.libra.Log
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONObject

/**
 * 获取系统唯一id
 * */
class UUIDPlugin : CordovaPlugin() {
    companion object {
        private const val GET_UUID = "getUUID"
        /**
         * Request code passed to requestPermission; onRequestPermissionResult here never compares
         * against it, so any permission result delivered to this plugin is treated as the getUUID
         * answer.
         */
        private const val REQUEST_DEVICE_INFO = 279
    }
    /**
     * Holds the callback from the latest execute so the later permission result can reply; a
     * second call before the first answer replaces it.
     */
    var callbackContext: CallbackContext? = null

    override fun execute(action: String, args: JSONArray, callbackContext: CallbackContext): Boolean {
        this.callbackContext = callbackContext
        Log.d("LWDTAG", action)
        try {
            when (action) {
                // getUUID returns true, so the fall-through failure reply below is reached only by
                // actions that match no branch.
                GET_UUID -> return getUUID(args, callbackContext)
            }
            val resObj = JSONObject()
            resObj.put("result", "false")
            val msg = String.format("【%s】未找到【%s】方法，请检查", this::class.java.simpleName, action)
            resObj.put("msg", msg)
            callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, resObj))
        } catch (e: Exception) {
            e.printStackTrace()
            val resObj = JSONObject()
            resObj.put("result", "false")
            resObj.put("msg", e.message)
            callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, resObj))
        }
        return false
    }

    private fun getUUID(args: JSONArray, callbackContext: CallbackContext): Boolean {
        // Only starts the request and returns true; the reply is sent from
        // onRequestPermissionResult once the user has answered.
        cordova.requestPermission(this, REQUEST_DEVICE_INFO,
            "android.permission.READ_PHONE_STATE")
        return true
    }

    override fun onRequestPermissionResult(
        requestCode: Int,
        permissions: Array<out String>?,
        grantResults: IntArray?
    ) {
        super.onRequestPermissionResult(requestCode, permissions, grantResults)
        // Only the first grant entry is read; a null or empty grant array counts as denied.
        if (grantResults?.getOrNull(0) == PackageManager.PERMISSION_GRANTED) {
            val androidID = DeviceUtils.getAndroidID()
            val res = JSONObject()

            var pluginResult: PluginResult?

            if (androidID.isNullOrBlank()) {
                res.put("result", "false")
                res.put("msg", "获取设备唯一id失败")
                pluginResult = PluginResult(PluginResult.Status.OK, res)
            } else {
                res.put("result", "true")
                res.put("msg", "")
                res.put("uuid", androidID)
                pluginResult = PluginResult(PluginResult.Status.OK, res)
            }
            pluginResult.keepCallback
            if (callbackContext != null) {
                callbackContext?.sendPluginResult(pluginResult)
            }
        } else {
            val res = JSONObject()
            res.put("result", "false")
            res.put("msg", "没有授予读取设备信息权限")
            // 结果对象
            val pluginResult = PluginResult(PluginResult.Status.OK, res)
            pluginResult.keepCallback
            if (callbackContext != null) {
                callbackContext?.sendPluginResult(pluginResult)
            }
        }
    }
}
