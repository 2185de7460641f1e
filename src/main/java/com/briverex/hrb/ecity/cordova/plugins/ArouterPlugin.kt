/*
 * Lets web pages in a Cordova app open native screens by name. execute stores the CallbackContext,
 * handles only the "arouterPage" action and answers every call with an OK PluginResult carrying a
 * JSON object. Its "result" is "true" or "false" and "msg" says what happened. arouterPage reads
 * the page name from the first argument and starts the matching activity, or runs the version
 * check for "checkversion". That check fetches version data through HomeModel, compares it with
 * the installed version code and shows either the update prompt or a toast.
 */
package com.briverex.hrb.ecity.cordova.plugins

import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.briverex.hrb.ecity.activity.AboutMeActivity
import com.briverex.hrb.ecity.activity.MessageCenterActivity
import com.briverex.hrb.ecity.activity.SettingActivity
import com.briverex.hrb.ecity.activity.UpdateAppActivity
import com.briverex.hrb.ecity.home.model.HomeModel
import com.briverex.hrb.ecity.http.RequestCallback
import com.briverex.hrb.ecity.model.bean.VersionModel
import com.briverex.hrb.ecity.views.bottompop.BottomPopUtils
import com.briverex.hrb.ecity.views.bottompop.UpdateAlertPopWindow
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
     * Holds the context of the latest execute call; each call replaces it.
     */
    var callbackContext: CallbackContext? = null

    override fun execute(action: String, args: JSONArray, callbackContext: CallbackContext): Boolean {
        this.callbackContext = callbackContext
        Log.d("LWDTAG", action)

        try {
            when (action) {
                AROUTER_PAGE -> {
                    arouterPage(args, callbackContext)
                    return true
                }
            }

            // Unknown actions are still answered with status OK and return true, so the web side
            // gets the success callback and must read "result" = "false" to see the failure.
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
            // getString(0) throws JSONException when the array has no first element, and that is
            // caught below.
            val pageString: String? = args.getString(0)
            // Each known page is opened, then replied with "result" = "true" and a message.
            when (pageString) {
                "checkversion" -> {
                    checkVersion()
                    callbackJo.put("result", "true")
                    callbackJo.put("msg", "打开版本更新表执行成功")
                    callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, callbackJo))
                    return true
                }
                "aboutus" -> {
                    ActivityUtils.startActivity(AboutMeActivity::class.java)
                    callbackJo.put("result", "true")
                    callbackJo.put("msg", "打开关于我们页面执行成功")
                    callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, callbackJo))
                    return true
                }
                "setup" -> {
                    ActivityUtils.startActivity(SettingActivity::class.java)
                    callbackJo.put("result", "true")
                    callbackJo.put("msg", "打开设置页面执行成功")
                    callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, callbackJo))
                    return true
                }
                "message" -> {
                    ActivityUtils.startActivity(MessageCenterActivity::class.java)
                    callbackJo.put("result", "true")
                    callbackJo.put("msg", "打开消息列表执行成功")
                    callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, callbackJo))
                    return true
                }
            }

            // Reached only when the page name matches none of the four cases, including a null
            // name.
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

    /**
     * The about screen's update check: the update prompt when the server has a newer version (its
     * confirm opens the update screen), else a toast.
     */
    private fun checkVersion() {
        val activity = cordova.activity
        HomeModel(activity).checkVersion(object : RequestCallback {
            override fun onSuccess(json: String) {
                val model = Gson().fromJson(json, VersionModel::class.java)
                // Updates are offered only when bigVersion is strictly greater, e.g. 12 against
                // installed 11 shows the prompt, while 11 against 11 shows the toast.
                if (model.bigVersion > AppUtils.getAppVersionCode()) {
                    BottomPopUtils.showUpdateAlert(activity, model, object : UpdateAlertPopWindow.OnPopupClickListener {
                        override fun onConfirmClicked() {
                            // Passes the parsed VersionModel to the update screen under the "data"
                            // extra.
                            activity.startActivity(Intent(activity, UpdateAppActivity::class.java).putExtra("data", model))
                        }

                        override fun onCancelClicked() {}
                    })
                } else {
                    ToastUtils.showShort("当前已是最新版本")
                }
            }

            // Request errors are ignored, so the user sees neither a prompt nor a toast.
            override fun onError(errorMsg: String) {}
        }, true)
    }
}
