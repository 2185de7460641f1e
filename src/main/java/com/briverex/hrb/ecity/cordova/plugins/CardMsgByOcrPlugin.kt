/*
 * Bridges web page calls to native identity checks: execute routes each action name either to a
 * face scan run through BaiduFaceUtils or to an H5 page opened in WebViewFaceActivity. Face scans
 * reply through a BaiduFaceCallback that sends on the CallbackContext passed in. The H5 check
 * replies later in onActivityResult, which reads the callbackContext field saved by the latest
 * execute call. Each reply is a JSON object with a string "result" of "true" or "false" and a
 * "msg", and several failures are sent with Status.OK, so the page must read "result" and not only
 * the status.
 */
package com.briverex.hrb.ecity.cordova.plugins

import android.app.Activity
import android.content.Intent

import com.libra.Log
import com.briverex.hrb.ecity.MyApplication
import com.briverex.hrb.ecity.activity.face.WebViewFaceActivity
import com.briverex.hrb.ecity.activity.face.baiduface.BaiduFaceCallback
import com.briverex.hrb.ecity.activity.face.baiduface.BaiduFaceResultModel
import com.briverex.hrb.ecity.activity.face.baiduface.BaiduFaceUtils
import com.briverex.hrb.ecity.utils.UserHelper

import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONObject

class CardMsgByOcrPlugin : CordovaPlugin() {
    companion object {
        private const val GET_CARD_MSG_BY_OCR = "getCardMsgByOcr"
        private const val SCAN_HUMAN_FACE = "scanHumanFace"
        private const val SCAN_HUMAN_FACE_BY_NAME_ID = "scanHumanFaceByNameId"
    }

    /**
     * Holds the context of the most recent execute call; onActivityResult replies through it, so
     * an activity result goes to whichever call came last.
     */
    var callbackContext: CallbackContext? = null


    /**
     * Returns the handler's Boolean for the three known actions, and false for an unknown action
     * or when a handler throws; in those two cases a false JSON reply is still sent first, with
     * Status.OK.
     */
    override fun execute(action: String, args: JSONArray, callbackContext: CallbackContext): Boolean {
        this.callbackContext = callbackContext
        Log.d("LWDTAG", action)
        return try {
            when (action) {
                // The face-scan branches return from execute directly with the handler's value,
                // while the OCR branch yields its value as the result of the when expression.
                SCAN_HUMAN_FACE -> return scanHumanFace(args, callbackContext)
                SCAN_HUMAN_FACE_BY_NAME_ID -> return scanHumanFaceByNameId(args, callbackContext)
                GET_CARD_MSG_BY_OCR -> getCardMsgByOCR(args, callbackContext)
                else -> {
                    val jsonObject = JSONObject()
                    jsonObject.put("result", "false")
                    // The message is filled with this plugin's simple class name and the requested
                    // action, for example CardMsgByOcrPlugin and an unknown action name.
                    jsonObject.put("msg", String.format("【%s】未找到【%s】方法，请检查", this.javaClass.simpleName, action))
                    callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, jsonObject))
                    false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val jsonObject = JSONObject()
            jsonObject.put("result", "false")
            // e.message can be null, and org.json's put with a null value removes the key, so the
            // reply may carry no msg at all.
            jsonObject.put("msg", e.message)
            callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, jsonObject))
            false
        }
    }

    //人脸识别 （入参：姓名，身份证号）
    private fun scanHumanFaceByNameId(args: JSONArray, callbackContext: CallbackContext): Boolean {
        // Created before the login check and shared by the error callback and the not-logged-in
        // branch.
        val jsonObject = JSONObject()
        if (MyApplication.isLogin()) {
            // optString does not throw on a missing argument; it yields a blank value, so the scan
            // still starts with whatever name and ID number arrive.
            val name = args.optString(0)
            val idNumber = args.optString(1)
            // The scan runs asynchronously; the reply is sent from the callback, and this method
            // returns true without waiting for it.
            BaiduFaceUtils.startBaiduFaceScan(cordova.activity, name, idNumber, true, object : BaiduFaceCallback {
                override fun onSuccess(model: BaiduFaceResultModel) {
                    val reJson = JSONObject()
                    // The success reply maps verify_result.score to liveRate and verifyToken to
                    // orderNo, and adds the captured image.
                    reJson.put("liveRate", model.verify_result.score)
                    reJson.put("image", model.image)
                    reJson.put("orderNo", model.verifyToken)
                    reJson.put("result", "true")
                    reJson.put("msg", "")
                    val result = PluginResult(PluginResult.Status.OK, reJson)
                    callbackContext.sendPluginResult(result)
                }

                override fun onError(errorMsg: String?) {
                    jsonObject.put("result", "false")
                    jsonObject.put("msg", errorMsg)
                    val result = PluginResult(PluginResult.Status.OK, jsonObject)
                    callbackContext.sendPluginResult(result)
                }
            })
        } else {//如果未登录
            jsonObject.put("result", "false")
            jsonObject.put("msg", "未登录")
            callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, jsonObject))
        }
        // Returns true on every path, because the outcome is delivered through callbackContext and
        // not through the return value.
        return true
    }



    private fun scanHumanFace(args: JSONArray, callbackContext: CallbackContext): Boolean {
        // 先判断是否登录
        if (MyApplication.isLogin()) {
            val jsonObject = JSONObject()
            // Unlike scanHumanFaceByNameId, the name and ID number come from the stored user
            // through UserHelper, and args is ignored.
            BaiduFaceUtils.startBaiduFaceScan(cordova.activity, UserHelper.getUserName(),
                    UserHelper.getUserIdCard(), true, object : BaiduFaceCallback {
                override fun onSuccess(model: BaiduFaceResultModel) {
                    val reJson = JSONObject()
                    reJson.put("liveRate", model.verify_result.score)
                    reJson.put("image", model.image)
                    reJson.put("orderNo", model.verifyToken)
                    reJson.put("result", "true")
                    reJson.put("msg", "")
                    val result = PluginResult(PluginResult.Status.OK, reJson)
                    callbackContext.sendPluginResult(result)
                }

                override fun onError(errorMsg: String?) {
                    jsonObject.put("result", "false")
                    jsonObject.put("msg", errorMsg)
                    val result = PluginResult(PluginResult.Status.OK, jsonObject)
                    callbackContext.sendPluginResult(result)
                }
            })
        } else {//如果未登录
            val jsonObject = JSONObject()
            jsonObject.put("result", "false")
            jsonObject.put("msg", "未登录")
            callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, jsonObject))
        }
        return true
    }

    /**
     * Builds the reply for activities this plugin launched; only request code 278, used by
     * getCardMsgByOCR, reads intent extras, and any other code gets a false reply with an empty
     * msg.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        val jsonObject = JSONObject()
        try {
            val result = when (resultCode) {
                Activity.RESULT_OK -> {
                    if (requestCode == 278) {
                        val liveRate = intent?.getStringExtra("liveRate")
                        val orderNo = intent?.getStringExtra("orderNo")
                        val msg = intent?.getStringExtra("msg")
                        jsonObject.put("liveRate", liveRate)
                        jsonObject.put("orderNo", orderNo)
                        jsonObject.put("msg", msg)
                        // All three must hold for result "true": liveRate is not empty, msg is
                        // exactly "success", and liveRate as an integer is above 80. For example,
                        // liveRate "81" with msg "success" gives true, and "80" gives false.
                        if (liveRate != "") {
                            if ("success" == msg) {
                                // A liveRate that is null or not an integer throws here and is
                                // handled by the catch below.
                                if (liveRate!!.toInt() > 80) {
                                    jsonObject.put("result", "true")
                                } else {
                                    jsonObject.put("result", "false")
                                }
                            } else {
                                jsonObject.put("result", "false")
                            }
                        } else {
                            jsonObject.put("result", "false")
                        }
                        // For this request code, the status follows the result flag: "false" is
                        // sent as ERROR and "true" as OK.
                        if (jsonObject.optString("result") == "false") {
                            PluginResult(PluginResult.Status.ERROR, jsonObject)
                        } else {
                            PluginResult(PluginResult.Status.OK, jsonObject)
                        }
                    } else {
                        jsonObject.put("result", "false")
                        jsonObject.put("msg", "")
                        PluginResult(PluginResult.Status.OK, jsonObject)
                    }
                }
                // Cancellation is always sent with Status.ERROR; only request code 278 gets the
                // user-cancelled message.
                Activity.RESULT_CANCELED -> {
                    if (requestCode == 278) {
                        jsonObject.put("msg", "用户取消识别")
                        jsonObject.put("result", "false")
                        PluginResult(PluginResult.Status.ERROR, jsonObject)
                    } else {
                        jsonObject.put("result", "false")
                        jsonObject.put("msg", "")
                        PluginResult(PluginResult.Status.ERROR, jsonObject)
                    }
                }
                else -> {
                    jsonObject.put("result", "false")
                    jsonObject.put("msg", "")
                    PluginResult(PluginResult.Status.OK, jsonObject)
                }
            }
            result.keepCallback
            // The ?. call sends nothing if no execute call has stored a context yet.
            callbackContext?.sendPluginResult(result)
        } catch (e: Exception) {
            e.printStackTrace()
            // The catch adds only msg to the same jsonObject, so any keys set before the exception
            // remain in the reply.
            jsonObject.put("msg", e.message)
            val result = PluginResult(PluginResult.Status.OK, jsonObject)
            result.keepCallback
            callbackContext?.sendPluginResult(result)
        }

    }


    /**
     * Returns true right after launching; the answer is sent later from onActivityResult through
     * the saved callbackContext.
     */
    private fun getCardMsgByOCR(args: JSONArray, callbackContext: CallbackContext): Boolean {
        // The H5 face check page (args[0]) opens in WebViewFaceActivity; its result comes back under 278.
        val intent = Intent(cordova.activity, WebViewFaceActivity::class.java).putExtra("url", args.optString(0))
        // Passing this plugin to startActivityForResult routes the result to this class's
        // onActivityResult.
        cordova.startActivityForResult(this, intent, 278)
        return true
    }
}
