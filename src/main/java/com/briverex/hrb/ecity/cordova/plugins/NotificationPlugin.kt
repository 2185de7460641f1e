/*
 * Bridges JavaScript calls from the Cordova web view to native Android feedback: toasts,
 * vibration, a loading overlay, alert, confirm and prompt dialogs, and a bottom action sheet.
 * execute matches the action name and hands the JSON arguments to one private handler, and each
 * handler replies through the CallbackContext it was given. Every reply, failures included, has
 * PluginResult status OK with a JSON body whose "result" string is "true" or "false" and whose
 * "msg" holds any error text. Dialog and action-sheet handlers reply later, from the click
 * listener, while the other handlers reply before they return. The loading overlay is the only
 * state kept across calls, held in a MyApplication field that showPreloader fills and
 * hidePreloader clears.
 */
package com.briverex.hrb.ecity.cordova.plugins

import android.content.Context
import android.os.Vibrator
import android.view.Gravity
import com.blankj.utilcode.util.ToastUtils
import com.libra.Log
import com.mt.mtloadingmanager.LoadingManager
import com.briverex.hrb.ecity.MyApplication
import com.briverex.hrb.ecity.cordova.plugins.poupup.ActionSheetPoupupWindow
import com.briverex.hrb.ecity.utils.MyDialogUtils
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class NotificationPlugin : CordovaPlugin() {

    /**
     * Action names the JavaScript side passes to execute; each one selects one handler in the when
     * below.
     */
    companion object {
        private const val SHOW_PRE_LOADER = "showPreloader"         // 显示加载提示框
        private const val HIDE_PRE_LOADER = "hidePreloader"         // 隐藏加载提示框
        private const val TOAST = "toast"                           // 提示
        private const val VIBRATE = "vibrate"                       // 震动
        private const val ALERT = "alert"                           // 提示框
        private const val CONFIRM = "confirm"                       // 确认取消框
        private const val PROMPT = "prompt"                         // 输入框
        private const val ACTION_SHEET = "actionSheet"              // 操作器
    }

    /**
     * Overwritten with the newest context on every execute call; the handlers below reply through
     * their own callbackContext parameter.
     */
    var callbackContext: CallbackContext? = null

    @Throws(JSONException::class)
    override fun execute(action: String, args: JSONArray, callbackContext: CallbackContext): Boolean {
        this.callbackContext = callbackContext
        Log.d("LWDTAG", action)
        Log.d("LWDTAG", args.toString())
        var result = false
        try {
            // Each handler catches its own errors after parsing, so this outer try mostly catches
            // exceptions thrown before a handler's own try, such as actionSheet's argument
            // parsing.
            when (action) {
                TOAST -> result = toast(args, callbackContext)
                ALERT -> result = alert(args, callbackContext)
                VIBRATE -> result = vibrate(args, callbackContext)
                SHOW_PRE_LOADER -> result = showPreLoader(args, callbackContext)
                HIDE_PRE_LOADER -> result = hidePreLoader(args, callbackContext)
                CONFIRM -> result = confirm(args, callbackContext)
                PROMPT -> result = prompt(args, callbackContext)
                ACTION_SHEET -> result = actionSheet(args, callbackContext)
                else -> {
                    val sendResult = JSONObject()
                    sendResult.put("result", "false")
                    sendResult.put("msg", String.format("【%s】未找到【%s】方法，请检查", this.javaClass.simpleName, action))
                    val pr = PluginResult(PluginResult.Status.OK, sendResult)
                    callbackContext.sendPluginResult(pr)
                }
            }

        } catch (e: Exception) {
            // Replies with the raw exception message, so the JavaScript side sees the JSON
            // parser's text, for example for a missing array index.
            e.printStackTrace()
            val sendResult = JSONObject()
            sendResult.put("result", "false")
            sendResult.put("msg", e.message)
            val pr = PluginResult(PluginResult.Status.OK, sendResult)
            callbackContext.sendPluginResult(pr)
        }

        // Every handler returns true, so this is false only when the action name matched no
        // handler.
        return result
    }

    /**
     * alert
     */
    private fun alert(rawArgs: JSONArray, callbackContext: CallbackContext): Boolean {
        // Args are [title, content, buttonText]. The reply is sent only when the button is pressed,
        // so the JS side waits until the dialog is closed that way.
        try {
            // 解析参数
            val inputTitle = rawArgs.get(0).toString()
            val inputContent = rawArgs.get(1).toString()
            val inputBtnText = rawArgs.get(2).toString()

            // Shows the dialog with the parsed title, button text and content, in that order of
            // parameters; the listener holds callbackContext so it can reply after this method has
            // already returned true.
            MyDialogUtils.showAlertDialog(cordova.activity, inputTitle, inputBtnText, inputContent, object : MyDialogUtils.OnDialogClickListener() {
                override fun onConfirmClick() {
                    super.onConfirmClick()
                    val sendResult = JSONObject()
                    sendResult.put("result", "true")
                    sendResult.put("msg", "")
                    val pr = PluginResult(PluginResult.Status.OK, sendResult)
                    callbackContext.sendPluginResult(pr)
                }
            })
        } catch (e: Exception) {
            // Reached when an argument is missing or the dialog cannot be shown; this failure
            // reply is the only one sent, because the listener is never installed.
            e.printStackTrace()
            val sendResult = JSONObject()
            sendResult.put("result", "false")
            sendResult.put("msg", "对话框弹出异常！")
            val pr = PluginResult(PluginResult.Status.OK, sendResult)
            callbackContext.sendPluginResult(pr)
        }

        return true
    }

    /**
     * confirm
     */
    private fun confirm(rawArgs: JSONArray, callbackContext: CallbackContext): Boolean {
        // Args are [title, content, [confirmText, cancelText]]; getJSONArray throws if the third
        // element is not an array, which sends the failure reply below.
        try {
            // 解析参数
            val inputTitle = rawArgs.get(0).toString()
            val inputContent = rawArgs.get(1).toString()
            val inputButtonTitle = rawArgs.getJSONArray(2)
            val inputConfirmText = inputButtonTitle.get(0).toString()
            val inputCancelText = inputButtonTitle.get(1).toString()

            MyDialogUtils.showConfirmDialog(cordova.activity, inputTitle, inputConfirmText, inputCancelText, inputContent, object : MyDialogUtils.OnDialogClickListener() {
                override fun onConfirmClick() {
                    super.onConfirmClick()
                    val sendResult = JSONObject()
                    sendResult.put("result", "true")
                    // Both buttons report result "true", so the page tells them apart only by
                    // buttonIndex: 0 for confirm and 1 for cancel.
                    sendResult.put("buttonIndex", 0)
                    sendResult.put("msg", "")
                    val pr = PluginResult(PluginResult.Status.OK, sendResult)
                    callbackContext.sendPluginResult(pr)
                }

                override fun onCancelClick() {
                    super.onCancelClick()
                    val sendResult = JSONObject()
                    sendResult.put("result", "true")
                    // Example: for ["Delete", "Are you sure?", ["OK", "Cancel"]], tapping Cancel
                    // sends {"result":"true","buttonIndex":1,"msg":""}.
                    sendResult.put("buttonIndex", 1)
                    sendResult.put("msg", "")
                    val pr = PluginResult(PluginResult.Status.OK, sendResult)
                    callbackContext.sendPluginResult(pr)
                }
            })

        } catch (e: Exception) {
            e.printStackTrace()
            val sendResult = JSONObject()
            sendResult.put("result", "false")
            sendResult.put("msg", "对话框弹出异常！")
            val pr = PluginResult(PluginResult.Status.OK, sendResult)
            callbackContext.sendPluginResult(pr)
        }

        return true
    }

    /**
     * prompt
     */
    private fun prompt(rawArgs: JSONArray, callbackContext: CallbackContext): Boolean {
        try {
            // 解析参数
            val inputTitle = rawArgs.get(0).toString()
            val inputContent = rawArgs.get(1).toString()
            val inputButtonTitle = rawArgs.getJSONArray(2)
            val inputConfirmText = inputButtonTitle.get(0).toString()
            val inputCancelText = inputButtonTitle.get(1).toString()

            // Takes the same argument layout as confirm; the listener passes in the text typed
            // into the dialog's input field for either button.
            MyDialogUtils.showPromptDialog(cordova.activity, inputTitle, inputConfirmText, inputCancelText, inputContent, object : MyDialogUtils.PromptClickListener {
                override fun onConfirmClick(editTextContent: String?) {
                    val sendResult = JSONObject()
                    sendResult.put("result", "true")
                    sendResult.put("buttonIndex", 0)
                    // The typed text is sent for cancel as well as confirm; with org.json, putting
                    // a null value removes the key, so "value" is absent when the listener passes
                    // null.
                    sendResult.put("value", editTextContent)
                    sendResult.put("msg", "")
                    val pr = PluginResult(PluginResult.Status.OK, sendResult)
                    callbackContext.sendPluginResult(pr)
                }

                override fun onCancelClick(editTextContent: String?) {
                    val sendResult = JSONObject()
                    sendResult.put("result", "true")
                    sendResult.put("buttonIndex", 1)
                    sendResult.put("value", editTextContent)
                    sendResult.put("msg", "")
                    val pr = PluginResult(PluginResult.Status.OK, sendResult)
                    callbackContext.sendPluginResult(pr)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            val sendResult = JSONObject()
            sendResult.put("result", "false")
            sendResult.put("msg", "对话框弹出异常！")
            val pr = PluginResult(PluginResult.Status.OK, sendResult)
            callbackContext.sendPluginResult(pr)
        }

        return true
    }

    /**
     * actionSheet
     */
    private fun actionSheet(rawArgs: JSONArray, callbackContext: CallbackContext): Boolean {
        // 解析参数
        val inputTitle = rawArgs.getString(0)
        val inputBtnText = rawArgs.getString(1)
        val inputItemList = rawArgs.getJSONArray(2)

        try {
            val sendResult = JSONObject()
            // An empty item list gets an immediate failure reply and no popup is created.
            if (inputItemList.length() > 0) {
                // Cordova calls execute off the main thread, and Android views must be built on
                // it, so the popup is created and shown in a posted block; this method returns
                // true before it appears.
                cordova.activity.runOnUiThread {
                    // sendResult is created outside the posted block, and the listener fills it
                    // only when an item is tapped, with position as the tapped item's index.
                    val actionSheetPoupupWindow = ActionSheetPoupupWindow(cordova.activity, inputTitle, inputBtnText, inputItemList, object : ActionSheetPoupupWindow.ActionSheetItemClickListener {
                        override fun onActionSheetItemClicked(position: Int) {
                            sendResult.put("result", "true")
                            sendResult.put("msg", "")
                            sendResult.put("buttonIndex", position)
                            val pr = PluginResult(PluginResult.Status.OK, sendResult)
                            callbackContext.sendPluginResult(pr)
                        }
                    })
                    // 设置动画
                    val showAnimation = AnimationHelper.asAnimation()
                            .withTranslation(TranslationConfig.FROM_BOTTOM)
                            .toShow()
                    val dismissAnimation = AnimationHelper.asAnimation()
                            .withTranslation(TranslationConfig.TO_BOTTOM)
                            .toShow()
                    // 设置弹窗样式
                    actionSheetPoupupWindow.setShowAnimation(showAnimation)
                    actionSheetPoupupWindow.setDismissAnimation(dismissAnimation)
                    // Anchors the popup to the bottom of the screen before it is shown.
                    actionSheetPoupupWindow.popupGravity = Gravity.BOTTOM
                    actionSheetPoupupWindow.showPopupWindow()
                }

            } else {
                sendResult.put("result", "false")
                sendResult.put("msg", "请输入选择器子项内容！")
                val pr = PluginResult(PluginResult.Status.OK, sendResult)
                callbackContext.sendPluginResult(pr)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val sendResult = JSONObject()
            sendResult.put("result", "false")
            sendResult.put("msg", e.message)
            val pr = PluginResult(PluginResult.Status.OK, sendResult)
            callbackContext.sendPluginResult(pr)
        }

        return true
    }

    /**
     * 显示加载提示框
     */
    private fun showPreLoader(rawArgs: JSONArray, callbackContext: CallbackContext): Boolean {
        try {
            // Every call stores a new manager in the shared MyApplication field, replacing any
            // earlier one after hiding it, so hidePreloader only needs the one stored last.
            MyApplication.loadingManager?.hide(null)
            MyApplication.loadingManager = LoadingManager(cordova.activity)
            val result = JSONObject()
            // The first argument is the text shown in the overlay; if it is missing, the new
            // manager is already stored but never shown, and the failure reply is sent.
            val inputContent = rawArgs.get(0).toString() // 加载框提示文字
            MyApplication.loadingManager.show(inputContent)
            result.put("result", "true")
            result.put("msg", "")
            // Replies as soon as the overlay is shown, not when it is later hidden.
            val pr = PluginResult(PluginResult.Status.OK, result)
            callbackContext.sendPluginResult(pr)
        } catch (e: Exception) {
            e.printStackTrace()
            val result = JSONObject()
            result.put("result", "false")
            result.put("msg", "解析异常！")
            val pr = PluginResult(PluginResult.Status.OK, result)
            callbackContext.sendPluginResult(pr)
        }

        return true
    }

    /**
     * 隐藏加载提示框
     */
    private fun hidePreLoader(rawArgs: JSONArray, callbackContext: CallbackContext): Boolean {
        try {
            val result = JSONObject()
            val pr: PluginResult
            // Clearing the field after hiding makes a second hidePreloader call take the else
            // branch and report that no loader is open; rawArgs is not read.
            if (MyApplication.loadingManager != null) {
                MyApplication.loadingManager.hide(null)
                MyApplication.loadingManager = null
                result.put("result", "true")
                result.put("msg", "")
                pr = PluginResult(PluginResult.Status.OK, result)

            } else {
                result.put("result", "false")
                result.put("msg", "没有可以关闭的加载框！")
                pr = PluginResult(PluginResult.Status.OK, result)
            }

            callbackContext.sendPluginResult(pr)
        } catch (e: Exception) {
            e.printStackTrace()
            val result = JSONObject()
            result.put("result", "false")
            result.put("msg", "解析异常！")
            val pr = PluginResult(PluginResult.Status.OK, result)
            callbackContext.sendPluginResult(pr)
        }

        return true
    }

    /**
     * 弹出提示框
     */
    private fun toast(rawArgs: JSONArray, callbackContext: CallbackContext): Boolean {
        try {
            val inputContent = rawArgs.get(0).toString()
            val result = JSONObject()
            // Empty or whitespace-only text gets a failure reply and no toast is shown.
            if (inputContent.isNullOrBlank()) {
                result.put("result", "false")
                result.put("msg", "提示内容不能为空，请重试")
                val pr = PluginResult(PluginResult.Status.OK, result)
                callbackContext.sendPluginResult(pr)
            } else {
                // Shows the text with a short display duration.
                ToastUtils.showShort(inputContent)
                result.put("result", "true")
                result.put("msg", "")
                val pr = PluginResult(PluginResult.Status.OK, result)
                callbackContext.sendPluginResult(pr)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            val result = JSONObject()
            result.put("result", "false")
            result.put("msg", "解析异常！")
            val pr = PluginResult(PluginResult.Status.OK, result)
            callbackContext.sendPluginResult(pr)
        }

        return true
    }

    /**
     * 手机震动
     */
    private fun vibrate(rawArgs: JSONArray, callbackContext: CallbackContext): Boolean {
        try {
            // The first argument is the vibration length in milliseconds; getInt also accepts a
            // numeric string, so both [300] and ["300"] vibrate for 300 ms.
            val inputDuration = rawArgs.getInt(0)
            val result = JSONObject()
            val vibrator = cordova.activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // Stops any vibration still running, so a new call replaces it instead of being
            // queued.
            vibrator.cancel()
            vibrator.vibrate(inputDuration.toLong())
            result.put("result", "true")
            result.put("msg", "")
            val pr = PluginResult(PluginResult.Status.OK, result)
            callbackContext.sendPluginResult(pr)
        } catch (e: Exception) {
            // Any failure here, whether a missing argument or a vibrator error, gets the same
            // vibrator-error message.
            e.printStackTrace()
            val result = JSONObject()
            result.put("result", "false")
            result.put("msg", "震动器异常，请重试")
            val pr = PluginResult(PluginResult.Status.OK, result)
            callbackContext.sendPluginResult(pr)
        }

        return true
    }

}
