/*
 * Bridges login actions from the Cordova web page to native code. execute dispatches an action
 * name to a private handler, and each handler answers with status OK and a JSON object whose
 * "result" is the string "true" or "false". Login is asynchronous: loginApp opens LoginActivity,
 * and the answer is sent later from onActivityResult through the callbackContext field stored by
 * execute. Logout also replies only after the push-tag unbinding callback fires, and getUserInfo
 * hands the call over to OpenNativePlugin.
 */
package com.briverex.hrb.ecity.cordova.plugins

import android.app.Activity
import android.content.Intent
import com.alibaba.sdk.android.push.CommonCallback
import com.libra.Log
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils
import com.briverex.hrb.ecity.MyApplication
import com.briverex.hrb.ecity.activity.LoginActivity
import com.briverex.hrb.ecity.model.LoginUserBean
import com.briverex.hrb.ecity.utils.UserHelper
import org.greenrobot.eventbus.EventBus
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONObject

/**
 * 登陆相关插件
 */
class LoginPlugin : CordovaPlugin() {

    /**
     * Action names the page passes to execute; getTicket and getTicketNew lead to the same
     * handler.
     */
    companion object {
        private const val LOGIN_APP = "loginApp"
        private const val LOGOUT = "logout"
        private const val GET_USER_INFO = "getUserInfo"
        private const val GET_TICKET = "getTicket"
        private const val GET_TICKET_NEW = "getTicketNew"
    }

    /**
     * Kept so that onActivityResult, which gets no context of its own, can answer the loginApp
     * call. Each execute call overwrites it, so the reply goes to the context of the latest call
     * of any action. It is null before the first call.
     */
    var callbackContext: CallbackContext? = null

    /**
     * Request code given to startActivityForResult and matched in onActivityResult; a result under
     * any other code is answered with result "false" and an empty msg.
     */
    val REQUEST_CODE_LOGIN = 280;


    override fun execute(
        action: String,
        args: JSONArray,
        callbackContext: CallbackContext
    ): Boolean {
        this.callbackContext = callbackContext
        Log.d("LWDTAG", action)
        // Stays false for an unknown action and when a handler throws; in both cases a failure
        // object has already been sent.
        var flag = false
        try {
            when (action) {
                LOGIN_APP -> {
                    flag = loginApp(args, callbackContext)
                }

                LOGOUT -> {
                    flag = logout(args, callbackContext)
                }

                GET_USER_INFO -> {
                    flag = getUserInfo(args, callbackContext)
                }

                GET_TICKET -> {
                    flag = getTicket(args, callbackContext)
                }

                GET_TICKET_NEW -> {
                    flag = getTicketNew(args, callbackContext)
                }

                else -> {
                    // For an unknown action the msg names this class and the action, e.g. action
                    // foo gives 【LoginPlugin】未找到【foo】方法，请检查.
                    val jsonResult = JSONObject()
                    jsonResult.put("result", "false")
                    val msg = String.format("【%s】未找到【%s】方法，请检查", this::class.java.simpleName, action)
                    jsonResult.put("msg", msg)
                    callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, jsonResult))
                }
            }
        } catch (e: Exception) {
            // Errors are still delivered with status OK and carry the exception message, so the
            // page must check the result field rather than the status.
            e.printStackTrace()
            val jsonResult = JSONObject()
            jsonResult.put("result", "false")
            jsonResult.put("msg", e.message)
            callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, jsonResult))
        }

        return flag
    }

    //获取用户票据
    private fun getTicket(args: JSONArray, callbackContext: CallbackContext): Boolean {
        val jsonResult = JSONObject()
        try {
            // There are three outcomes: not logged in (msg 未登录), logged in but no stored model, or
            // the stored model's fields copied out.
            val pluginResult: PluginResult =
                if (MyApplication.isLogin()) {
                    if (UserHelper.getUserLoginModel() != null) {
                        jsonResult.put("username", UserHelper.getUserLoginModel()!!.userName)
                        // A null or blank idcardNum is sent as an empty string, so the
                        // socialCreditCode key is present in every success reply.
                        if (UserHelper.getUserLoginModel()!!.idcardNum.isNullOrBlank()) {
                            jsonResult.put("socialCreditCode", "")
                        } else {
                            jsonResult.put(
                                "socialCreditCode",
                                UserHelper.getUserLoginModel()!!.idcardNum
                            )
                        }
                        // The jwtToken field is filled from the model's id property.
                        jsonResult.put("jwtToken", UserHelper.getUserLoginModel()!!.id)
                        jsonResult.put("msg", "success")
                        jsonResult.put("result", "true")
                        PluginResult(PluginResult.Status.OK, jsonResult)
                    } else {
                        PluginResult(
                            PluginResult.Status.OK,
                            jsonResult.put("result", "false").put("msg", "获取用户信息失败，请重试")
                        )
                    }
                } else {
                    PluginResult(
                        PluginResult.Status.OK,
                        jsonResult.put("result", "false").put("msg", "未登录")
                    )
                }
            callbackContext.sendPluginResult(pluginResult)
            return true
        } catch (e: Exception) {
            // Values put before the failure stay in the object; only msg and result are
            // overwritten.
            jsonResult.put("msg", e.message)
            jsonResult.put("result", "false")
            callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, jsonResult))
            return true
        }
    }

    // 注册登录
    private fun loginApp(args: JSONArray, callbackContext: CallbackContext): Boolean {
        // Returns at once without sending anything; the page's callback is answered from
        // onActivityResult when LoginActivity finishes.
        cordova.startActivityForResult(
            this,
            Intent(cordova.activity, LoginActivity::class.java),
            REQUEST_CODE_LOGIN
        )

        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intentBack: Intent?) {
        super.onActivityResult(requestCode, resultCode, intentBack)
        val jsonResult = JSONObject()
        try {
            // An OK result for code 280 with a non-blank id extra gives result "true" with the id
            // as ticket, e.g. id abc gives {result:"true", msg:"", ticket:"abc"}. A missing or
            // blank id gives 登录失败，请重试, and a cancelled login gives 主动关闭登录页. Every other
            // combination gives result "false" with an empty msg.
            val result = when (resultCode) {
                Activity.RESULT_OK -> {
                    when (requestCode) {
                        REQUEST_CODE_LOGIN -> {
                            val id: String? = intentBack?.getStringExtra("id")
                            if (id.isNullOrBlank()) {
                                jsonResult.put("result", "false")
                                jsonResult.put("msg", "登录失败，请重试")
                                PluginResult(PluginResult.Status.OK, jsonResult)
                            } else {
                                jsonResult.put("result", "true")
                                jsonResult.put("msg", "")
                                jsonResult.put("ticket", id)
                                PluginResult(PluginResult.Status.OK, jsonResult)
                            }
                        }

                        else -> {
                            jsonResult.put("result", "false")
                            jsonResult.put("msg", "")
                            PluginResult(PluginResult.Status.OK, jsonResult)
                        }
                    }
                }

                Activity.RESULT_CANCELED -> {
                    when (requestCode) {
                        REQUEST_CODE_LOGIN -> {
                            jsonResult.put("result", "false")
                            jsonResult.put("msg", "主动关闭登录页")
                            PluginResult(PluginResult.Status.OK, jsonResult)
                        }

                        else -> {
                            jsonResult.put("result", "false")
                            jsonResult.put("msg", "")
                            PluginResult(PluginResult.Status.OK, jsonResult)
                        }
                    }
                }

                else -> {
                    jsonResult.put("result", "false")
                    jsonResult.put("msg", "")
                    PluginResult(PluginResult.Status.OK, jsonResult)
                }
            }

            result.keepCallback
            // With no stored context, nothing is sent.
            callbackContext?.sendPluginResult(result)
        } catch (e: Exception) {
            e.printStackTrace()
            // Only msg is added here, so result is whatever was put before the error, or absent.
            jsonResult.put("msg", e.message)
            val result = PluginResult(PluginResult.Status.OK, jsonResult)
            result.keepCallback
            callbackContext?.sendPluginResult(result)
        }
    }

    /**
     * 退出登录
     */
    private fun logout(args: JSONArray, callbackContext: CallbackContext): Boolean {
        // As the settings screen logs out: the push tag is unbound, and the local login is removed
        // whether that succeeds or not.
        fun loggedOut() {
            // Local state is cleared and the empty LoginUserBean is posted before the page is
            // answered, so the reply comes after both.
            UserHelper.removeUserLoginModel()
            TUIChatUtils.saveIsEndGuide(true)
            EventBus.getDefault().post(LoginUserBean())
            val jsonResult = JSONObject()
            jsonResult.put("result", "true")
            jsonResult.put("msg", "")
            callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, jsonResult))
        }
        // Unbinding is asynchronous: execute returns true before the reply, which is sent from
        // whichever callback fires.
        UserHelper.unbindUserTagByCa(cordova.activity, "PUSHMEG", false, object : CommonCallback {
            override fun onSuccess(s: String) = loggedOut()

            override fun onFailed(s: String, s1: String) = loggedOut()
        }, null)
        return true
    }


    // The stored user, answered as the page's openNative getUserInfo answers it
    private fun getUserInfo(args: JSONArray, callbackContext: CallbackContext): Boolean {
        val openNative = JSONArray().put(JSONObject().put("method", GET_USER_INFO))
        // Both the reply and the return value come from OpenNativePlugin, which receives this
        // call's callbackContext and the args [{"method":"getUserInfo"}].
        return webView.pluginManager.getPlugin("OpenNativePlugin").execute("openNative", openNative, callbackContext)
    }

    private fun getTicketNew(args: JSONArray, callbackContext: CallbackContext): Boolean {
        // Both action names therefore give identical answers.
        return getTicket(args, callbackContext)
    }
}
