/*
 * Cordova plugin that lets the web page start a phone call, open an SMS composer or open an email
 * chooser, each for the one address passed in args[0]. execute picks a handler by action name, and
 * every answer is a PluginResult with status OK whose JSON carries "result" as the string "true"
 * or "false" plus "msg", so the page must read "result" rather than rely on separate success and
 * error callbacks. When the call or SMS permission is missing, the reply is deferred: the number
 * stays in phone and the callback in callbackContext, and onRequestPermissionResult answers and
 * acts once the user decides. Both fields are shared by all calls, so the values from the most
 * recent request are the ones used after a grant.
 */
package com.briverex.hrb.ecity.cordova.plugins

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PhoneUtils
import com.libra.Log
import com.permissionx.guolindev.PermissionX
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 通信相关如打电话、发短信、发邮件
 */
class CommunicationPlugin : CordovaPlugin() {
    /**
     * Kept so that onRequestPermissionResult, which receives no callback of its own, can answer
     * the request that asked for the permission; it is null until the first execute.
     */
    var callbackContext: CallbackContext? = null
    /**
     * Passed to cordova.requestPermission and matched in onRequestPermissionResult to tell a call
     * grant from an SMS grant, so the two codes must stay different.
     */
    private val REQUEST_CODE_PHONE = 272
    private val REQUEST_CODE_SMS = 273
    /**
     * Number from the latest callPhone or sendMessage, read again after a permission grant; it
     * stays "" until one of them runs.
     */
    private var phone = ""
    /**
     * Action names the page passes to execute; any other name gets a "result":"false" reply naming
     * this class and the action.
     */
    companion object {
        private const val CALL_PHONE = "callPhone"//拨打电话
        private const val SEND_MESSAGE = "sendMessage"//发送短信
        private const val SEND_EMAIL = "sendEmail"//写邮件
    }

    @Throws(JSONException::class)
    override fun execute(action: String, args: JSONArray, callbackContext: CallbackContext): Boolean {
        this.callbackContext = callbackContext
        Log.d("LWDTAG", action)
        try {
            when (action) {
                CALL_PHONE ->//拨打电话
                    return callPhone(args, callbackContext)
                SEND_MESSAGE ->//发送短信
                    return sendMessage(args, callbackContext)
                SEND_EMAIL ->//写邮件
                    return sendEmail(args, callbackContext)
                else -> {
                    val rtnInfo = JSONObject()
                    rtnInfo.put("result", "false")
                    // Example: action "foo" yields the msg 【CommunicationPlugin】未找到【foo】方法，请检查.
                    rtnInfo.put("msg", String.format("【%s】未找到【%s】方法，请检查",javaClass.simpleName,action))
                    val pluginResult = PluginResult(PluginResult.Status.OK, rtnInfo)
                    callbackContext.sendPluginResult(pluginResult)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val rtnInfo = JSONObject()
            rtnInfo.put("result", "false")
            // e.message can be null, and org.json's put with a null value removes the key, so msg
            // is then missing from the reply.
            rtnInfo.put("msg", e.message)
            val pluginResult = PluginResult(PluginResult.Status.OK, rtnInfo)
            callbackContext.sendPluginResult(pluginResult)
        }
        return false
    }

    /**
     * 拨打电话执行此方法
     * @param args JSONArray
     * @param callbackContext CallbackContext
     * @return Boolean
     */
    private fun callPhone(args:JSONArray, callbackContext: CallbackContext):Boolean {
        try {
            // A JSON null element turns into the text "null" here, which is not blank and so
            // passes the check below.
            phone = args[0].toString()
            val rtnInfo = JSONObject()
            if(phone.isBlank()){
                rtnInfo.put("result", "false")
                rtnInfo.put("msg", "电话号码不能为空")
                val pluginResult = PluginResult(PluginResult.Status.OK, rtnInfo)
                callbackContext.sendPluginResult(pluginResult)
            }else{
                // PermissionX.isGranted only reads the current state; it shows no dialog.
                if(PermissionX.isGranted(cordova.activity, Manifest.permission.CALL_PHONE)) {
                    rtnInfo.put("result", "true")
                    rtnInfo.put("msg", "")
                    val pluginResult = PluginResult(PluginResult.Status.OK, rtnInfo)
                    callbackContext.sendPluginResult(pluginResult)
                    PhoneUtils.call(phone)
                }else{
                    // Asking through Cordova routes the user's answer back to this plugin's
                    // onRequestPermissionResult with REQUEST_CODE_PHONE.
                    cordova.requestPermission(this, REQUEST_CODE_PHONE, Manifest.permission.CALL_PHONE)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val rtnInfo = JSONObject()
            rtnInfo.put("result", "false")
            rtnInfo.put("msg", "解析异常")
            val pluginResult = PluginResult(PluginResult.Status.OK, rtnInfo)
            callbackContext.sendPluginResult(pluginResult)
        }
        return true
    }
    /**
     * 发送短信执行此方法
     * @param args JSONArray
     * @param callbackContext CallbackContext
     * @return Boolean
     */
    private fun sendMessage(args:JSONArray, callbackContext: CallbackContext):Boolean {
        try {
            phone = args[0].toString()
            val rtnInfo = JSONObject()
            if(phone.isBlank()){
                rtnInfo.put("result", "false")
                rtnInfo.put("msg", "电话号码不能为空")
                val pluginResult = PluginResult(PluginResult.Status.OK, rtnInfo)
                callbackContext.sendPluginResult(pluginResult)
            }else{
                if(PermissionX.isGranted(cordova.activity, Manifest.permission.SEND_SMS)) {
                    rtnInfo.put("result", "true")
                    rtnInfo.put("msg", "")
                    val pluginResult = PluginResult(PluginResult.Status.OK, rtnInfo)
                    callbackContext.sendPluginResult(pluginResult)
                    PhoneUtils.sendSms(phone, "")
                }else{
                    cordova.requestPermission(this, REQUEST_CODE_SMS, Manifest.permission.SEND_SMS)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val rtnInfo = JSONObject()
            rtnInfo.put("result", "false")
            rtnInfo.put("msg", "解析异常")
            val pluginResult = PluginResult(PluginResult.Status.OK, rtnInfo)
            callbackContext.sendPluginResult(pluginResult)
        }
        return true
    }
    /**
     * 写邮件执行此方法
     * @param args JSONArray
     * @param callbackContext CallbackContext
     * @return Boolean
     */
    private fun sendEmail(args:JSONArray, callbackContext: CallbackContext):Boolean {
        val rtnInfo = JSONObject()
        try {
            val eamil = args[0].toString()
            val pluginResult : PluginResult
            if(eamil.isBlank()) {
                rtnInfo.put("result", "false")
                rtnInfo.put("msg", "目标邮箱地址不能为空")
                pluginResult = PluginResult(PluginResult.Status.OK, rtnInfo)
            }else{
                rtnInfo.put("result", "true")
                rtnInfo.put("msg", "")
                pluginResult = PluginResult(PluginResult.Status.OK, rtnInfo)
                sendEmail(eamil)
            }
            callbackContext.sendPluginResult(pluginResult)
        } catch (e: Exception) {
            e.printStackTrace()
            // rtnInfo is reused here, so these puts replace any "result" and "msg" values it
            // already holds.
            rtnInfo.put("result", "false")
            rtnInfo.put("msg", "本机尚未安装可发送邮件的App")
            val pluginResult = PluginResult(PluginResult.Status.OK, rtnInfo)
            callbackContext.sendPluginResult(pluginResult)
        }
        return true
    }

    /**
     * Only the first entry of grantResults is read, because each request asks for a single
     * permission. A null or empty array counts as denied. On a grant it replies "true" and then
     * dials or opens SMS for the stored phone. On a denial it replies "false" with a message.
     * Other request codes are ignored and get no reply. callbackContext?. sends nothing if execute
     * has never run.
     */
    override fun onRequestPermissionResult(requestCode: Int, permissions: Array<out String>?, grantResults: IntArray?) {
        super.onRequestPermissionResult(requestCode, permissions, grantResults)
        LogUtils.i("requestCode:$requestCode")
        LogUtils.i("permissions:${permissions?.getOrNull(0)}")
        LogUtils.i("grantResults:${grantResults?.getOrNull(0)}")
        val rtnInfo = JSONObject()
        if (requestCode == REQUEST_CODE_PHONE) {
            if (grantResults?.getOrNull(0) == PackageManager.PERMISSION_GRANTED) {
                rtnInfo.put("result", "true")
                rtnInfo.put("msg", "")
                val pluginResult = PluginResult(PluginResult.Status.OK, rtnInfo)
                callbackContext?.sendPluginResult(pluginResult)
                PhoneUtils.call(phone)
            } else {
                rtnInfo.put("result", "false")
                rtnInfo.put("msg", "拨打电话权限被拒绝")
                val pluginResult : PluginResult = PluginResult(PluginResult.Status.OK, rtnInfo)
                callbackContext?.sendPluginResult(pluginResult)
            }
        }else if(requestCode == REQUEST_CODE_SMS) {
            if (grantResults?.getOrNull(0) == PackageManager.PERMISSION_GRANTED) {
                rtnInfo.put("result", "true")
                rtnInfo.put("msg", "")
                val pluginResult = PluginResult(PluginResult.Status.OK, rtnInfo)
                callbackContext?.sendPluginResult(pluginResult)
                PhoneUtils.sendSms(phone, "")
            } else {
                rtnInfo.put("result", "false")
                rtnInfo.put("msg", "发送短信权限被拒绝")
                val pluginResult : PluginResult = PluginResult(PluginResult.Status.OK, rtnInfo)
                callbackContext?.sendPluginResult(pluginResult)
            }
        }
    }
    /**
     * 拟发邮件
     * @param person String
     */
    private fun sendEmail(person: String) {
        // Builds an ACTION_SEND intent with the address as a one-element EXTRA_EMAIL array and an
        // empty subject and body. The intent is wrapped in a chooser titled 分享 so the user picks
        // the app. Any exception from startActivity reaches the caller's catch.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "plain/text"
        intent.putExtra(Intent.EXTRA_SUBJECT, "")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(person))
        intent.putExtra(Intent.EXTRA_TEXT, "")
        cordova.activity.startActivity(Intent.createChooser(intent, "分享"))
    }
}
