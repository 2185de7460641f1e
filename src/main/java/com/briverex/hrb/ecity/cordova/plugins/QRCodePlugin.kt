/*
 * Opens the native QR scanner from JavaScript and returns the scan result to the page. execute
 * stores the CallbackContext in a field and routes getQRCode to a method that starts
 * CameraScanActivity for a result. Once the scanner closes, Cordova calls onActivityResult, which
 * replies through that stored context. Unlike the rest of the plugin's replies, these are plain
 * strings with status OK, so the page tells a scan from a cancel or error only by the text.
 */
package com.briverex.hrb.ecity.cordova.plugins

import android.app.Activity
import android.content.Intent
import com.libra.Log
import com.briverex.hrb.ecity.activity.CameraScanActivity
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class QRCodePlugin : CordovaPlugin() {

    companion object {
        private const val GET_QRCODE = "getQRCode"
    }

    /**
     * Request code that marks the scanner's result in onActivityResult.
     */
    private val REQUEST_SCAN_QR_CODE: Int = 0x115
    /**
     * Holds the context of the latest execute call; onActivityResult replies through it, and the
     * null-safe calls there send nothing if execute never ran.
     */
    var callbackContext: CallbackContext? = null


    @Throws(JSONException::class)
    override fun execute(action: String, args: JSONArray, callbackContext: CallbackContext): Boolean {
        this.callbackContext = callbackContext
        Log.d("LWDTAG", action)
        var result = false
        try {
            when (action) {
                GET_QRCODE -> result = getQRCode(args, callbackContext)
                else -> {
                    val sendResult = JSONObject()
                    sendResult.put("result", "false")
                    sendResult.put("msg", String.format("【%s】未找到【%s】方法，请检查", this.javaClass.simpleName, action))
                    val pr = PluginResult(PluginResult.Status.OK, sendResult)
                    callbackContext.sendPluginResult(pr)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            val sendResult = JSONObject()
            sendResult.put("result", "false")
            sendResult.put("msg", e.message)
            val pr = PluginResult(PluginResult.Status.OK, sendResult)
            callbackContext.sendPluginResult(pr)
        }

        return result
    }

    /**
     * 启动二维码扫描activity
     */
    private fun getQRCode(rawArgs: JSONArray, callbackContext: CallbackContext): Boolean {
        try {
            val intent = Intent(cordova.activity, CameraScanActivity::class.java)
            intent.putExtra("autoJumpWebView", false)
            // Passing this plugin to cordova.startActivityForResult makes Cordova deliver the
            // scanner's result to this plugin's onActivityResult; no reply is sent here on
            // success.
            cordova.startActivityForResult(this, intent, REQUEST_SCAN_QR_CODE)
        } catch (e: Exception) {
            e.printStackTrace()
            val sendResult = JSONObject()
            sendResult.put("result", "false")
            sendResult.put("msg", "启动扫码页面异常！")
            val pr = PluginResult(PluginResult.Status.OK, sendResult)
            callbackContext.sendPluginResult(pr)
        }

        return true
    }

    /**
     * 接收扫描结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        var pr: PluginResult
        // 判断扫描结果
        if (requestCode == REQUEST_SCAN_QR_CODE && resultCode == Activity.RESULT_OK) {
            try {
                val result = JSONObject()
                if (intent != null) {
                    val strResult = intent.getStringExtra("result")
                    // Sends the scanner's "result" extra as a bare string, not wrapped in a JSON
                    // object.
                    pr = PluginResult(PluginResult.Status.OK, strResult)
                } else {
                    pr = PluginResult(PluginResult.Status.OK, "未获取到扫码结果！")
                }

                pr.keepCallback
                callbackContext?.sendPluginResult(pr)

            } catch (e: Exception) {
                e.printStackTrace()
                val sendResult = JSONObject()
                pr = PluginResult(PluginResult.Status.OK, "数据解析异常！")
                callbackContext?.sendPluginResult(pr)

            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            pr = PluginResult(PluginResult.Status.OK, "取消扫描")
            callbackContext?.sendPluginResult(pr)
        } else {
            // Covers any other result code, or RESULT_OK with another request code.
            pr = PluginResult(PluginResult.Status.OK, "扫码页面状态异常！")
            callbackContext?.sendPluginResult(pr)
        }
    }
}
