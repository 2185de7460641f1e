/*
 * Records microphone audio into a WAV file, plays a file back and stops either activity, each
 * through a Cordova action from the page. Starting a recording and the permission check both
 * request RECORD_AUDIO, and their replies are sent later from onRequestPermissionResult through
 * the stored callbackContext. The other actions answer at once. Recording state lives in
 * AudioUtil: the permission handler sets recorderSavePath and starts a recorder, and stopVoice
 * stops and clears that recorder, then returns whatever recorderSavePath holds. The Base64 variant
 * is handed to OpenNativePlugin.
 */
package com.briverex.hrb.ecity.cordova.plugins

import android.Manifest
import android.content.pm.PackageManager
import com.libra.Log
import com.briverex.hrb.ecity.cordova.plugins.utils.AudioUtil
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * 录音插件
 * */
class VoicePlugin : CordovaPlugin() {
    companion object {
        private const val START_VOICE = "startVoice"
        private const val PLAY_VOICE = "playVoice"
        private const val OPEN_VOICE_PERMISSION = "openVoicePermission"
        private const val STOP_VOICE_WITH_BASE64 = "stopVoiceWithBase64"
        private const val STOP_VOICE = "stopVoice"
        private const val STOP_PLAY_VOICE = "stopPlayVoice"

        /**
         * Two request codes for the same permission let onRequestPermissionResult tell a
         * start-recording request from a plain permission check.
         */
        private const val REQUEST_AUDIO_ONLY = 277
        private const val REQUEST_AUDIO = 276
    }

    /**
     * Latest callback from execute; the permission handler replies through it, so a call made
     * before an earlier permission answer replaces that earlier callback.
     */
    var callbackContext: CallbackContext? = null

    override fun execute(action: String, args: JSONArray, callbackContext: CallbackContext): Boolean {
        this.callbackContext = callbackContext
        Log.d("LWDTAG", action)
        try {
            // Every branch returns its handler's result, so only actions that match no branch
            // reach the failure reply below.
            when (action) {
                START_VOICE -> {//调用原生录音机
                    return startVoice(args, callbackContext)
                }
                PLAY_VOICE -> {//播放原生录音机音频文件
                    return playVoice(args, callbackContext)
                }
                OPEN_VOICE_PERMISSION -> {//判断app是否具有麦克风权限
                    return openVoicePermission(args, callbackContext)
                }
                STOP_VOICE_WITH_BASE64 -> {
                    return stopVoiceWithBase64(args, callbackContext)
                }
                STOP_PLAY_VOICE -> {//停止播放音频
                    return stopPlayVoice(args, callbackContext)
                }
                STOP_VOICE -> {//录音停止并返回路径
                    return stopVoice(args, callbackContext)
                }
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
            // Unlike the unknown-action reply, an exception here is answered with an empty msg.
            resObj.put("msg", "")
            callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, resObj))
        }
        return false
    }

    //开始录音
    private fun startVoice(args: JSONArray, callbackContext: CallbackContext): Boolean {
        try {
            // Recording does not start here; it begins in onRequestPermissionResult once
            // REQUEST_AUDIO is granted.
            cordova.requestPermissions(
                this, REQUEST_AUDIO, arrayOf(
                    Manifest.permission.RECORD_AUDIO
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            val res = JSONObject().apply {
                put("result", "false")
                put("msg", "解析异常")
            }
            val pluginResult = PluginResult(PluginResult.Status.OK, res)
            callbackContext.sendPluginResult(pluginResult)
        }
        return true
    }

    //停止录音
    private fun stopVoice(args: JSONArray, callbackContext: CallbackContext): Boolean {
        try {
            // Stops the recorder if one exists and drops it. A repeated stopVoice then skips the
            // stop but still replies with the last recorderSavePath, which is not cleared.
            AudioUtil.recorder?.stopRecording()
            AudioUtil.recorder = null
            val res = JSONObject().apply {
                put("result", "true")
                put("msg", "")
                put("audioPath", AudioUtil.recorderSavePath)
            }
            val pluginResult = PluginResult(PluginResult.Status.OK, res)
            callbackContext.sendPluginResult(pluginResult)
        } catch (e: Exception) {
            e.printStackTrace()
            val res = JSONObject().apply {
                put("result", "false")
                put("msg", "解析异常")
            }
            val pluginResult = PluginResult(PluginResult.Status.OK, res)
            callbackContext.sendPluginResult(pluginResult)
        }
        return true
    }

    //播放音频
    private fun playVoice(args: JSONArray, callbackContext: CallbackContext): Boolean {
        try {
            // getString throws when no first argument is given; the catch then answers result
            // "false".
            val path = args.getString(0)
            val res = JSONObject()
            // A blank path is rejected before AudioUtil.playSound is ever called.
            val pluginResult: PluginResult = if (path.isNullOrBlank()) {
                res.put("result", "false")
                res.put("msg", "音频路径不能为空")
                PluginResult(PluginResult.Status.OK, res)
            } else {
                AudioUtil.playSound(path)
                res.put("result", "true")
                res.put("msg", "")
                PluginResult(PluginResult.Status.OK, res)
            }
            callbackContext.sendPluginResult(pluginResult)
        } catch (e: Exception) {
            e.printStackTrace()
            val res = JSONObject().apply {
                put("result", "false")
                put("msg", "解析异常")
            }
            callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, res))
        }
        return true
    }

    //停止播放音频
    private fun stopPlayVoice(args: JSONArray, callbackContext: CallbackContext): Boolean {
        try {
            // The success reply is sent once AudioUtil.stopPlaySound returns without throwing.
            AudioUtil.stopPlaySound()
            val res = JSONObject().apply {
                put("result", "true")
                put("msg", "")
            }
            val pluginResult = PluginResult(PluginResult.Status.OK, res)
            callbackContext.sendPluginResult(pluginResult)
        } catch (e: Exception) {
            e.printStackTrace()
            val res = JSONObject().apply {
                put("result", "false")
                put("msg", "解析异常")
            }
            callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, res))
        }
        return true
    }

    //判断app是否具有麦克风权限
    private fun openVoicePermission(args: JSONArray, callbackContext: CallbackContext): Boolean {
        try {
            // Same permission as startVoice but under REQUEST_AUDIO_ONLY, so a grant only reports
            // the result and starts no recording.
            cordova.requestPermissions(
                this, REQUEST_AUDIO_ONLY, arrayOf(
                    Manifest.permission.RECORD_AUDIO
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            val res = JSONObject().apply {
                put("result", "false")
                put("msg", "解析异常")
            }
            val pluginResult = PluginResult(PluginResult.Status.OK, res)
            callbackContext.sendPluginResult(pluginResult)
        }
        return true
    }

    // The recording in Base64, answered as the page's openNative stopVoiceWithBase64 answers it
    private fun stopVoiceWithBase64(args: JSONArray, callbackContext: CallbackContext): Boolean {
        // Wraps the action as [{"method":"stopVoiceWithBase64"}] and passes it, with this call's
        // callback, to OpenNativePlugin's openNative action, returning that plugin's result.
        val openNative = JSONArray().put(JSONObject().put("method", STOP_VOICE_WITH_BASE64))
        return webView.pluginManager.getPlugin("OpenNativePlugin").execute("openNative", openNative, callbackContext)
    }

    override fun onRequestPermissionResult(
        requestCode: Int,
        permissions: Array<out String>?,
        grantResults: IntArray?
    ) {
        super.onRequestPermissionResult(requestCode, permissions, grantResults)
        // Permission results with any other request code get no reply after the super call.
        if (requestCode == REQUEST_AUDIO) {
            // Only the first grant entry is read; a missing entry counts as not granted.
            if (grantResults?.getOrNull(0) == PackageManager.PERMISSION_GRANTED) { // 打开录音机进行录音并且拿到录音文件
                // 设置录音保存路径
                AudioUtil.recorderSavePath = (cordova.activity.filesDir.path + File.separator
                        + System.currentTimeMillis() + ".wav")
                // The save path is stored in AudioUtil before the recorder is built, so stopVoice
                // can return it later through recorderSavePath. Each start writes a new file
                // named by currentTimeMillis, for example files/<millis>.wav, so earlier
                // recordings are not overwritten.
                val recorder = AudioUtil.getRecorder(AudioUtil.recorderSavePath)
                // The success reply below is sent right after startRecording is called on the new
                // recorder.
                recorder?.startRecording()
                val res = JSONObject().apply {
                    put("result", "true")
                    put("msg", "")
                }
                val pluginResult = PluginResult(PluginResult.Status.OK, res)
                pluginResult.keepCallback
                if (callbackContext != null) {
                    callbackContext?.sendPluginResult(pluginResult)
                }
            } else {
                // Denial leaves recorderSavePath and any existing recorder untouched.
                val res = JSONObject()
                res.put("result", "false")
                res.put("msg", "录音权限被拒绝")
                // 结果对象
                val pluginResult = PluginResult(PluginResult.Status.OK, res)
                pluginResult.keepCallback
                if (callbackContext != null) {
                    callbackContext?.sendPluginResult(pluginResult)
                }
            }
        } else if (requestCode == REQUEST_AUDIO_ONLY){
            // Only the first grant entry decides the answer; a null or empty array is reported as
            // denied.
            if (grantResults?.getOrNull(0) == PackageManager.PERMISSION_GRANTED) {
                val res = JSONObject().apply {
                    put("result", "true")
                    put("msg", "")
                }
                val pluginResult = PluginResult(PluginResult.Status.OK, res)
                pluginResult.keepCallback
                if (callbackContext != null) {
                    callbackContext?.sendPluginResult(pluginResult)
                }
            } else {
                val res = JSONObject()
                res.put("result", "false")
                res.put("msg", "录音权限被拒绝")
                // 结果对象
                val pluginResult = PluginResult(PluginResult.Status.OK, res)
                pluginResult.keepCallback
                if (callbackContext != null) {
                    callbackContext?.sendPluginResult(pluginResult)
                }
            }
        }
    }
}
