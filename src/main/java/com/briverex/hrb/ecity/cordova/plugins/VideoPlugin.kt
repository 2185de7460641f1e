/*
 * Lets the page pick between one and ten videos from the device gallery with PictureSelector and
 * returns their file paths. execute stores the callback and dispatches chooseVideo, which opens
 * the picker and returns true at once. The answer comes later from the listener's onResult or
 * onCancel, each sending a Status.OK reply with keepCallback set. The JSON "result" string tells
 * the page whether paths were returned.
 */
package com.briverex.hrb.ecity.cordova.plugins

import com.blankj.utilcode.util.LogUtils
import com.libra.Log
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.briverex.hrb.ecity.utils.GlideEngine
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class VideoPlugin : CordovaPlugin() {

    companion object {
        private const val CHOOSE_VIDEO = "chooseVideo"
    }

    /**
     * Set on each execute, but chooseVideo's listener replies through the callbackContext
     * parameter it captured, not through this field.
     */
    var callbackContext: CallbackContext? = null

    override fun execute(action: String, args: JSONArray, callbackContext: CallbackContext): Boolean {
        this.callbackContext = callbackContext
        Log.d("LWDTAG", action)
        try {
            when (action) {
                // chooseVideo returns true, so only unmatched actions reach the else branch.
                CHOOSE_VIDEO -> return chooseVideo(args, callbackContext)
                else -> {
                    val errorMsg = String.format("【%s】未找到【%s】方法，请检查", this::class.java.simpleName, action)
                    // For an unknown action the callback first receives an error with this
                    // message, then an OK reply with result "false" and an empty msg.
                    callbackContext.error(errorMsg)
                    val res = JSONObject().apply {
                        put("result", "false")
                        put("msg", "")
                    }
                    val pluginResult = PluginResult(PluginResult.Status.OK, res)
                    callbackContext.sendPluginResult(pluginResult)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val res = JSONObject().apply {
                put("result", "false")
                put("msg", e.message)
            }
            callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, res))
        }
        return false
    }

    private fun chooseVideo(args: JSONArray, callbackContext: CallbackContext): Boolean {
        // 解析的参数
        LogUtils.i(args.toString())
        // Opens a video-only gallery with multi-select from one to ten items, no camera tile and
        // four thumbnails per row. Video preview is on and audio preview off, and thumbnails load
        // through GlideEngine.
        PictureSelector.create(cordova.activity)
            .openGallery(SelectMimeType.ofVideo())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setMinSelectNum(1)
            .setMaxSelectNum(10)
            .setMaxVideoSelectNum(10)
            .isDisplayCamera(false)
            .setImageSpanCount(4)
            .isPreviewImage(true)
            .isPreviewAudio(false)
            .isPreviewVideo(true)
            .setQueryOnlyMimeType()
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    val result1 = JSONObject()
                    val jsonArray = JSONArray()
                    try {
                        // Copies each picked item's realPath in the order PictureSelector returned
                        // them; three picks give a videoPath array of three path strings.
                        var i = 0
                        val size = result.size
                        while (i < size) {
                            jsonArray.put(result[i].realPath)
                            i++
                        }
                        result1.put("result", "true")
                        result1.put("videoPath", jsonArray)
                        val resultPlugin = PluginResult(PluginResult.Status.OK, result1)
                        // keepCallback leaves the JavaScript callback registered after this reply.
                        resultPlugin.keepCallback = true
                        callbackContext.sendPluginResult(resultPlugin)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        result1.put("result", "false")
                        result1.put("videoPath", jsonArray)
                        val resultPlugin = PluginResult(PluginResult.Status.OK, result1)
                        resultPlugin.keepCallback = true
                        callbackContext.sendPluginResult(resultPlugin)
                    }
                }

                // Closing the picker without choosing answers result "false" with an empty array
                // under the key "picPath".
                override fun onCancel() {
                    try {
                        val result1 = JSONObject()
                        val jsonArray = JSONArray()
                        result1.put("result", "false")
                        result1.put("picPath", jsonArray)

                        val resultPlugin = PluginResult(PluginResult.Status.OK, result1)
                        resultPlugin.keepCallback = true
                        callbackContext.sendPluginResult(resultPlugin)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            })
        // Returns before the user has picked anything; the listener sends the answer later.
        return true
    }
}
