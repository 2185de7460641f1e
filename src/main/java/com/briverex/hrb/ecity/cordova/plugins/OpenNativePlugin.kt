/*
 * Bridges calls from web pages hosted in Cordova to native Android features: face scanning, speech
 * recognition, maps, media picking, file saving, signatures, guide sessions, browser launch, local
 * chat storage and user data. Cordova calls execute, which accepts only the openNative action and
 * passes the first argument object to openNative, where its "method" string selects a branch.
 * Every reply is sent with PluginResult.Status.OK, so JS must tell success from failure by the
 * payload. That payload is mostly a JSON object whose "result" is the string "true" or "false",
 * plus a "msg" text. Branches that wait on SDK callbacks or dialogs reply later from those
 * callbacks, and two branches park their CallbackContext in a field and finish in
 * onRequestPermissionResult.
 */
package com.briverex.hrb.ecity.cordova.plugins

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.Settings

import androidx.fragment.app.FragmentActivity

import cn.hutool.core.codec.Base64
import cn.org.bjca.signet.mobile.android.synergysignature.api.BJCASynergySignatureApi

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.libra.Log
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.permissionx.guolindev.PermissionX
import com.tencent.cloud.qcloudasrsdk.onesentence.QCloudOneSentenceRecognizer
import com.tencent.cloud.qcloudasrsdk.onesentence.QCloudOneSentenceRecognizerListener
import com.tencent.cloud.tuikit.roomkit.TUIRoomKitContacts
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils
import com.briverex.hrb.ecity.MyApplication
import com.briverex.hrb.ecity.activity.face.baiduface.BaiduFaceCallback
import com.briverex.hrb.ecity.activity.face.baiduface.BaiduFaceResultModel
import com.briverex.hrb.ecity.activity.face.baiduface.BaiduFaceUtils
import com.briverex.hrb.ecity.activity.map.BaiduCheckActivity
import com.briverex.hrb.ecity.activity.speech.SoundRecognizer
import com.briverex.hrb.ecity.cordova.CordovaWebviewActivity
import com.briverex.hrb.ecity.cordova.plugins.utils.AudioUtil
import com.briverex.hrb.ecity.cordova.plugins.utils.Base64Utils
import com.briverex.hrb.ecity.home.model.HomeModel
import com.briverex.hrb.ecity.http.RequestCallback
import com.briverex.hrb.ecity.model.CASynergySignatureResult
import com.briverex.hrb.ecity.model.NavigationShowEvent
import com.briverex.hrb.ecity.model.WebViewGoBackEvent
import com.briverex.hrb.ecity.trtc.guide.GuideHelper
import com.briverex.hrb.ecity.utils.GlideEngine
import com.briverex.hrb.ecity.utils.MyFileUtils
import com.briverex.hrb.ecity.utils.MySPUtils
import com.briverex.hrb.ecity.utils.SM4Util
import com.briverex.hrb.ecity.utils.UserHelper
import com.briverex.hrb.ecity.utils.avoidonresult.AvoidOnResult

import java.io.File
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.PluginResult
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Cordova keeps one instance of a plugin class per WebView, so the fields below are shared by
 * every call from that page, and each call can overwrite them.
 */
class OpenNativePlugin : CordovaPlugin() {
    companion object {
        /**
         * The only action execute accepts. JS must call exec with this action name and put the
         * real operation in the "method" field of the first argument, for example
         * [{"method":"getUserLevel"}].
         */
        private const val OPEN_NATIVE = "openNative"
    }

    /**
     * Overwritten at the start of every execute call and read only in onActivityResult. An
     * activity result is therefore delivered to whichever call arrived last, which may not be the
     * call that started the activity.
     */
    var callbackContext: CallbackContext? = null
    /**
     * Held because the device-info reply is produced later, in onRequestPermissionResult. A second
     * getDeviceInfo call made before the first permission result replaces it, and only the newer
     * caller gets an answer.
     */
    var getDeviceInfoCallbackContext: CallbackContext? = null
    /**
     * The same hand-off for startVoiceRecognize: the context is kept until the microphone
     * permission result arrives. Only the start acknowledgement goes to this context; the
     * recognized text goes to the stopVoiceRecognize call.
     */
    var startVoiceRecognizeCallbackContext: CallbackContext? = null
    /**
     * Request codes passed to cordova.requestPermissions. onRequestPermissionResult compares the
     * returned code with these to decide which pending call a grant result belongs to, so the
     * values must differ.
     */
    private val REQUEST_DEVICE_INFO_CODE = 0x115
    private val REQUEST_START_GUIDE_CODE = 0x117
    private val REQUEST_START_AUDIO_CODE = 0x118

    /**
     * Entry point Cordova invokes for each exec from JS. It returns true only when the action was
     * openNative and openNative returned normally. An unknown action or a thrown exception leaves
     * the return value false, after an OK reply with result "false" has already been sent.
     */
    @Throws(JSONException::class)
    override fun execute(action: String, args: JSONArray, callbackContext: CallbackContext): Boolean {
        this.callbackContext = callbackContext
        Log.d("LWDTAG", action)
        var boo = false
        try {
            if (OPEN_NATIVE == action) {
                boo = openNative(args, callbackContext)
            } else {
                val json = JSONObject()
                json.put(
                    "result", "false"
                )
                // Builds the failure text from the plugin's simple class name and the action name.
                // For example, action "foo" gives 【OpenNativePlugin】未找到【foo】方法，请检查.
                val format = String.format("【%s】未找到【%s】方法，请检查", javaClass.simpleName, action)

                json.put(
                    "msg", format
                )
                callbackContext.sendPluginResult(
                    PluginResult(
                        PluginResult.Status.OK, json
                    )
                )
            }
        } catch (e: Exception) {
            // Catches exceptions thrown synchronously inside openNative. Examples are a
            // ClassCastException from a FragmentActivity cast, the NullPointerException from
            // getUserInfo's !!, or ActivityNotFoundException in startPhoneBrowser. Exceptions
            // raised later inside SDK callbacks or worker threads occur after execute has returned
            // and never reach this handler.
            e.printStackTrace()
            val json = JSONObject()
            json.put(
                "result", "false"
            )
            // Android's JSONObject.put with a null value removes the key instead of storing it. If
            // the exception message is null, the reply therefore has "result" but no "msg".
            json.put(
                "msg", e.message
            )
            callbackContext.sendPluginResult(
                PluginResult(
                    PluginResult.Status.OK, json
                )
            )
        }

        return boo
    }


    /**
     * Validates the argument in stages before dispatching. No JSON object at index 0 gives
     * "入参不正确", a blank method gives "没有相关入参结构的实现", and an unmatched method falls to the final
     * else. It returns true in every case, so Cordova treats the action as handled even when the
     * reply reports failure.
     */
    private fun openNative(
        args: JSONArray, callbackContext: CallbackContext
    ): Boolean {
        // optJSONObject returns null both when args is empty and when index 0 holds a non-object.
        // For example, exec args ["getUserLevel"] as a plain string end in the outermost else.
        val jsonObject = args.optJSONObject(0)
        // One reply object per call, shared by the branch and the callbacks it registers. A
        // callback that puts a key overwrites any value placed there earlier, and keys it does not
        // set keep their earlier values.
        val jsonObject2 = JSONObject()
        if (jsonObject != null) {
            // optString returns an empty string for a missing or null key, so the blank test below
            // catches both a missing value and a whitespace-only one.
            val method = jsonObject.optString("method")
            if (!method.isNullOrBlank()) {
                when (method) {
                    "scanHumanFace" -> {
                        // Face scanning is refused before any SDK work when no user is logged in.
                        // Otherwise the reply is deferred to the scan callbacks below, so JS waits
                        // until the scan completes or fails.
                        if (MyApplication.isLogin()) {
                            val name = jsonObject.optString("name")
                            val idCard = jsonObject.optString("idCard")


                            BaiduFaceUtils.startBaiduFaceScan(
                                cordova.activity, name, idCard, true,
                                object : BaiduFaceCallback {
                                    override fun onSuccess(model: BaiduFaceResultModel) {
                                        val json = JSONObject()
                                        // Maps the SDK result fields to the names JS reads:
                                        // verify_result.score becomes liveRate and verifyToken
                                        // becomes orderNo. A fresh object is built for success,
                                        // while onError reuses jsonObject2.
                                        json.put("liveRate", model.verify_result.score)
                                        json.put("image", model.image)
                                        json.put("orderNo", model.verifyToken)
                                        json.put("result", "true")
                                        json.put("msg", "")
                                        val pluginResult = PluginResult(PluginResult.Status.OK, json)
                                        callbackContext.sendPluginResult(pluginResult)
                                    }

                                    override fun onError(errorMsg: String) {
                                        jsonObject2.put("result", "false")
                                        jsonObject2.put("msg", errorMsg)
                                        val pluginResult =
                                            PluginResult(PluginResult.Status.OK, jsonObject2)
                                        callbackContext.sendPluginResult(pluginResult)
                                    }
                                })
                        } else {
                            jsonObject2.put("result", "false")
                            jsonObject2.put("msg", "未登录")
                            callbackContext.sendPluginResult(
                                PluginResult(
                                    PluginResult.Status.OK,
                                    jsonObject2
                                )
                            )
                        }
                    }
                    "startVoiceRecognize" -> {
                        // No reply is sent here. The context is parked and Cordova's permission
                        // request is made; onRequestPermissionResult then starts recognition and
                        // answers this context, or reports a denial.
                        startVoiceRecognizeCallbackContext = callbackContext
                        cordova.requestPermissions(
                            this,
                            REQUEST_START_AUDIO_CODE,
                            arrayOf(Manifest.permission.RECORD_AUDIO)
                        )
                    }
                    "stopVoiceRecognize" -> {
                        // Installs the result listener at stop time, so the recognized text goes
                        // to this stopVoiceRecognize call and not to the earlier
                        // startVoiceRecognize one. The listener is set before stopRecognize is
                        // called so that this context is in place when the recognizer reports.
                        // Each stop call replaces the previous listener.
                        SoundRecognizer.setRecognizeListener(object :QCloudOneSentenceRecognizerListener{
                            override fun didStartRecord() {
                                LogUtils.i("语音识别-开始")
                            }

                            override fun didStopRecord() {
                                LogUtils.i("语音识别-结束")
                            }

                            override fun recognizeResult(recognizer: QCloudOneSentenceRecognizer?, result: String?, error: java.lang.Exception?) {
                                // A null or blank result counts as failure, and "data" carries the
                                // error message. When error or its message is null, JSONObject.put
                                // simply leaves the "data" key out.
                                if (result.isNullOrBlank()){
                                    jsonObject2.put("result", "false")
                                    jsonObject2.put("data",error?.message)
                                    jsonObject2.put("msg", "未识别到语音内容，请重试")
                                    val pluginResult = PluginResult(PluginResult.Status.OK, jsonObject2)
                                    callbackContext.sendPluginResult(pluginResult)
                                }else{
                                    try {
                                        // The recognizer result is JSON text with the transcript
                                        // at Response.Result, so {"Response":{"Result":"hello"}}
                                        // yields data "hello". If Response or Result is absent,
                                        // data is null and the "data" key is omitted, yet result
                                        // is still "true".
                                        val json = JSONObject(result)
                                        val data =  json.optJSONObject("Response")?.optString("Result")
                                        jsonObject2.put("result", "true")
                                        jsonObject2.put("data",data)
                                        jsonObject2.put("msg", "识别成功")
                                        val pluginResult = PluginResult(PluginResult.Status.OK, jsonObject2)
                                        callbackContext.sendPluginResult(pluginResult)
                                    }catch (e:java.lang.Exception){
                                        e.printStackTrace()
                                        jsonObject2.put("result", "false")
                                        jsonObject2.put("data","数据解析异常，请稍后重试")
                                        jsonObject2.put("msg", "数据解析异常，请稍后重试")
                                        val pluginResult = PluginResult(PluginResult.Status.OK, jsonObject2)
                                        callbackContext.sendPluginResult(pluginResult)
                                    }

                                }
                                // Logged after the reply, on both the success and the failure
                                // path.
                                LogUtils.i("语音识别-结果："+result)
                            }
                        })
                        SoundRecognizer.stopRecognize()
                    }
                    "openNativeMap" -> {
                        val title = jsonObject.optString("name")
                        val longitude = jsonObject.optString("longitude")
                        val latitude = jsonObject.optString("latitude")
                        val address = jsonObject.optString("address")

                        if (longitude.isNullOrBlank() || latitude.isNullOrBlank()) {
                            jsonObject2.put("result", "false")
                            jsonObject2.put("msg", "定位信息不能为空")
                            callbackContext.sendPluginResult(
                                PluginResult(
                                    PluginResult.Status.OK,
                                    jsonObject2
                                )
                            )
                        } else {
                            try {
                                // LatLng takes latitude first, so latitude "30.5" and longitude
                                // "114.3" become LatLng(30.5, 114.3). Text such as "abc" throws
                                // NumberFormatException, which the catch below answers with the
                                // exception message.
                                val destLocation = LatLng(latitude.toDouble(), longitude.toDouble())
                                val poiInfo = PoiInfo()
                                poiInfo.name = title
                                poiInfo.address = address
                                poiInfo.location = destLocation
                                jsonObject2.put("result", "true")
                                jsonObject2.put("msg", "")
                                val intent =
                                    Intent(cordova.activity, BaiduCheckActivity::class.java)
                                // The PoiInfo travels to BaiduCheckActivity as an extra under
                                // "targetLocation", together with the flag "noRoute" set to true.
                                intent.putExtra("targetLocation", poiInfo)
                                intent.putExtra("noRoute", true)
                                // The "true" reply follows a successful startActivity. It confirms
                                // only that the map screen was launched, not anything the user did
                                // there.
                                cordova.activity.startActivity(intent)
                                callbackContext.sendPluginResult(
                                    PluginResult(
                                        PluginResult.Status.OK,
                                        jsonObject2
                                    )
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                                jsonObject2.put("result", "false")
                                jsonObject2.put("msg", e.message)
                                callbackContext.sendPluginResult(
                                    PluginResult(
                                        PluginResult.Status.OK,
                                        jsonObject2
                                    )
                                )
                            }
                        }
                    }
                    "choosePicAndVideo" -> {
                        try {

                            val mediaType = jsonObject.optString("mediaType")
                            // limitCount stays text until toInt below. A blank or non-numeric
                            // value throws there and is answered by the outer catch. For example,
                            // "3" allows up to three images, or up to three videos in video mode.
                            val limitCount = jsonObject.optString("limitCount")
                            // "0" 只选图片（1），其余只选视频（2）
                            val chooseMode = if ("0" == mediaType) 1 else 2
                            // Opens the gallery for multi-selection and returns at once. The reply
                            // comes later from onResult or onCancel, not from this call.
                            PictureSelector.create(cordova.activity)
                                .openGallery(chooseMode)
                                .setImageEngine(GlideEngine.createGlideEngine()) //图片加载引擎
                                .setSelectionMode(2) //多选
                                .setMinSelectNum(1) //最小选择数量
                                .setMaxSelectNum(
                                    limitCount.toInt()
                                ).setMaxVideoSelectNum(limitCount.toInt())
                                .isDisplayCamera(true) // 是否显示右下角相机按钮
                                .setImageSpanCount(4) // 每行显示个数
                                .isPreviewImage(true) // 是否可预览图片
                                .isPreviewAudio(false)//是否可预览音频
                                .isPreviewVideo(true) //是否可预览视频
                                .setQueryOnlyMimeType(*if (chooseMode == 1) arrayOf("image/jpeg") else emptyArray<String>()) //图片模式只查询jpeg
                                .forResult(object : OnResultCallbackListener<LocalMedia> {
                                    // Reads each selected file through its realPath and
                                    // Base64-encodes the whole content. "picPath" therefore holds
                                    // file bytes as Base64 strings in selection order, not paths;
                                    // selecting two photos gives an array of two strings.
                                    override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                                        val jsonObject2 = JSONObject()
                                        val jsonArray = JSONArray()
                                        try {
                                            result.forEach {
                                                jsonArray.put(
                                                    Base64.encode(
                                                        File(
                                                            it.realPath
                                                        )
                                                    )
                                                )
                                            }

                                            jsonObject2.put("result", "true")
                                            jsonObject2.put("picPath", jsonArray)
                                            jsonObject2.put("msg", "")
                                            val pluginResult =
                                                PluginResult(PluginResult.Status.OK, jsonObject2)
                                            // keepCallback keeps the JS callback registered after
                                            // this result, so Cordova still accepts later results
                                            // sent on the same callback id.
                                            pluginResult.keepCallback = true
                                            callbackContext.sendPluginResult(pluginResult)
                                        } catch (e: JSONException) {
                                            e.printStackTrace()
                                            jsonObject2.put("result", "false")
                                            jsonObject2.put("msg", e.message)
                                            val pluginResult =
                                                PluginResult(PluginResult.Status.OK, jsonObject2)
                                            pluginResult.keepCallback = true
                                            callbackContext.sendPluginResult(pluginResult)
                                        }
                                    }

                                    // A cancel is reported as result "false" with an empty picPath
                                    // and an empty msg. This lets JS tell a cancel apart from an
                                    // error, which carries a message.
                                    override fun onCancel() {
                                        try {
                                            val jsonObject2 = JSONObject()
                                            val jsonArray = JSONArray()
                                            jsonObject2.put("result", "false")
                                            jsonObject2.put("picPath", jsonArray)
                                            jsonObject2.put("msg", "")
                                            val pluginResult =
                                                PluginResult(PluginResult.Status.OK, jsonObject2)
                                            pluginResult.keepCallback = true
                                            callbackContext.sendPluginResult(pluginResult)
                                        } catch (e: JSONException) {
                                            e.printStackTrace()
                                            val jsonObject2 = JSONObject()
                                            jsonObject2.put("result", "false")
                                            jsonObject2.put("msg", e.message)
                                            val pluginResult =
                                                PluginResult(PluginResult.Status.OK, jsonObject2)
                                            pluginResult.keepCallback = true
                                            callbackContext.sendPluginResult(pluginResult)
                                        }
                                    }

                                })


                        } catch (e: Exception) {
                            // Catches setup failures such as a bad limitCount. This reply also
                            // keeps the callback, matching the picker's own results.
                            e.printStackTrace()
                            jsonObject2.put("result", "false")
                            jsonObject2.put("msg", e.message)
                            val pluginResult =
                                PluginResult(PluginResult.Status.OK, jsonObject2)
                            pluginResult.keepCallback = true
                            callbackContext.sendPluginResult(pluginResult)
                        }
                    }
                    "saveBase64File" -> {
                        // Only the last path segment of fileName is used, so any directory parts
                        // are dropped before saving. For example, "../docs/a.pdf" becomes "a.pdf".
                        val filename = File(jsonObject.optString("fileName")).name
                        // fileType is passed on to MyFileUtils.saveFileForJs. In the branch where
                        // permission is already granted, "1" selects the album wording of the
                        // success message and any other value selects the Download-folder wording.
                        val fileType = jsonObject.optString("fileType")
                        val fileBase64 = jsonObject.optString("fileBase64")
                        // When the storage permission is already held, the file is saved at once.
                        // Otherwise the else branch asks for the permission through PermissionX
                        // and runs the same save only if it is granted.
                        if (PermissionUtils.isGranted(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                        ) {
                            MyFileUtils.saveFileForJs(
                                cordova.activity,
                                fileBase64,
                                filename,
                                fileType,
                                object : MyFileUtils.OnBase64FileSaveListener {
                                    override fun onSaveSuccess(f: File) {
                                        jsonObject2.put("result", "true")
                                        jsonObject2.put("data", "")
                                        if ("1" == fileType) {
                                            jsonObject2.put("msg", "保存成功，已保存到相册")
                                        } else {
                                            jsonObject2.put("msg", "保存成功，保存路径为手机的Download文件夹")
                                        }
                                        val pluginResult =
                                            PluginResult(PluginResult.Status.OK, jsonObject2)
                                        callbackContext.sendPluginResult(pluginResult)
                                    }

                                    override fun onSaveFail(message: String) {
                                        jsonObject2.put("result", "false")
                                        jsonObject2.put("data", message)
                                        jsonObject2.put("msg", message)
                                        val pluginResult =
                                            PluginResult(PluginResult.Status.OK, jsonObject2)
                                        callbackContext.sendPluginResult(pluginResult)
                                    }
                                })
                        } else {
                            // PermissionX needs a FragmentActivity. If the host activity is not
                            // one, the cast throws synchronously and execute's catch sends the
                            // failure reply.
                            PermissionX.init(cordova.activity as FragmentActivity)
                                .permissions(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                                .request { allGranted: Boolean, grantedList: MutableList<String?>?, deniedList: MutableList<String?>? ->
                                    if (allGranted) {
                                        MyFileUtils.saveFileForJs(
                                            cordova.activity,
                                            fileBase64,
                                            filename,
                                            fileType,
                                            object : MyFileUtils.OnBase64FileSaveListener {
                                                override fun onSaveSuccess(f: File) {
                                                    jsonObject2.put("result", "true")
                                                    jsonObject2.put("data", "")
                                                    jsonObject2.put("msg", "保存成功，保存路径为手机的Download文件夹")
                                                    val pluginResult =
                                                        PluginResult(PluginResult.Status.OK, jsonObject2)
                                                    callbackContext.sendPluginResult(pluginResult)
                                                }

                                                override fun onSaveFail(message: String) {
                                                    jsonObject2.put("result", "false")
                                                    jsonObject2.put("data", message)
                                                    jsonObject2.put("msg", message)
                                                    val pluginResult =
                                                        PluginResult(PluginResult.Status.OK, jsonObject2)
                                                    callbackContext.sendPluginResult(pluginResult)
                                                }
                                            })
                                    } else {
                                        jsonObject2.put("result", "false")
                                        jsonObject2.put("data", "未授权存储权限，无法使用该功能")
                                        jsonObject2.put("msg", "未授权存储权限，无法使用该功能")
                                        val pluginResult =
                                            PluginResult(PluginResult.Status.OK, jsonObject2)
                                        callbackContext.sendPluginResult(pluginResult)
                                    }
                                }

                        }


                    }
                    "CASynergySignature" -> {
                        // Signing requires login. The reply sent right after dispatch only says
                        // the request was handed to the signature SDK; the signing outcome is not
                        // sent to this callback.
                        if (MyApplication.isLogin()) {
                            val invoke = jsonObject.optString("invoke")
                            val myJSONText = jsonObject.optString("myJSONText")
                            val callbackName = jsonObject.optString("callbackName")
                            val appId = jsonObject.optString("appId")
                            val CAServerUrl = jsonObject.optString("CAServerUrl")
                            // The SDK's completion lambda receives the outcome as it. The outcome
                            // is wrapped together with the JS-supplied callbackName and posted on
                            // EventBus, so a subscriber elsewhere can route it back to the page by
                            // that name.
                            BJCASynergySignatureApi.signetDispatch(
                                cordova.activity,
                                appId,
                                CAServerUrl,
                                invoke,
                                myJSONText
                            ) {
                                // Posting from the UI thread means EventBus subscribers that use
                                // the default POSTING mode run on the main thread.
                                cordova.activity.runOnUiThread {
                                    val CASynergySignatureResult = CASynergySignatureResult()
                                    CASynergySignatureResult.callBackName = callbackName
                                    CASynergySignatureResult.result = it
                                    EventBus.getDefault().post(CASynergySignatureResult)
                                }
                            }


                            val json = JSONObject()
                            json.put("result", "true")
                            json.put("msg", "")
                            val pluginResult =
                                PluginResult(PluginResult.Status.OK, json)
                            pluginResult.keepCallback
                            callbackContext.sendPluginResult(pluginResult)
                        }else{
                            val jsonObject3 = JSONObject()
                            jsonObject3.put("result", "false")
                            jsonObject3.put("msg", "未登录")
                            callbackContext.sendPluginResult(
                                PluginResult(
                                    PluginResult.Status.OK,
                                    jsonObject3
                                )
                            )
                        }
                    }
                    "startGuide" -> {
                        val groupId: String
                        val sysUserId: String
                        val guideGroupId: String
                        val sysUserName: String
                        // isRepeat "true" rebuilds the session from values stored by an earlier
                        // successful start. Any other value, including a missing one, reads fresh
                        // values from the request.
                        val isRepeat = jsonObject.optString("isRepeat")
                        val isAppointment: String
                        if ("true" == isRepeat) {
                            groupId = GuideHelper.getGuideData("guideStartGuideId")
                            sysUserId = GuideHelper.getGuideData("guideStartGuideSysuserid")
                            sysUserName = GuideHelper.getGuideData("guideStartGuideSysUserName")
                            guideGroupId = GuideHelper.getGuideData("spGuideGroupId")
                            isAppointment = GuideHelper.getGuideData("isAppointment")
                        } else {
                            // The field names cross over here: request "id" becomes groupId, and
                            // request "groupId" becomes guideGroupId. The stored keys follow the
                            // same mapping.
                            groupId = jsonObject.optString("id")
                            sysUserId = jsonObject.optString("sysUserId")
                            sysUserName = jsonObject.optString("sysUserName")
                            guideGroupId = jsonObject.optString("groupId")
                            isAppointment = jsonObject.optString("isAppointment")
                        }
                        var appointmentStart = ""
                        var appointmentEnd = ""
                        // String.toBoolean is true only for "true", ignoring case, so "1" or "yes"
                        // count as no appointment and both times stay empty. The appointment times
                        // are read from the request even in repeat mode, because they are never
                        // stored.
                        if (isAppointment.toBoolean()) {
                            appointmentStart = jsonObject.optString("appointmentStart")
                            appointmentEnd = jsonObject.optString("appointmentEnd")
                        }

                        // Only groupId, sysUserId and sysUserName are required; guideGroupId and
                        // isAppointment may be empty.
                        if (groupId.isNullOrBlank() || sysUserId.isNullOrBlank() || sysUserName.isNullOrBlank()) {
                            jsonObject2.put("result", "false")
                            jsonObject2.put("msg", "导办信息不能为空")
                            callbackContext.sendPluginResult(
                                PluginResult(
                                    PluginResult.Status.OK,
                                    jsonObject2
                                )
                            )
                        } else {
                            // Saving first makes these values available to a later call with
                            // isRepeat "true". In repeat mode this step writes back the same
                            // values that were just read.
                            GuideHelper.saveGuideData("guideStartGuideId", groupId)
                            GuideHelper.saveGuideData("guideStartGuideSysuserid", sysUserId)
                            GuideHelper.saveGuideData("isAppointment", isAppointment)
                            GuideHelper.saveGuideData("guideStartGuideSysUserName", sysUserName)
                            GuideHelper.saveGuideData("spGuideGroupId", guideGroupId)
                            // These steps run in order on the calling thread. First comes a server
                            // message with empty text, then the conversation is opened with the
                            // appointment window, then saveIsEndGuide(false) and IS_SCREEN_SHARING
                            // = false reset those flags, and last the welcome message is sent for
                            // groupId. The "true" reply follows all of them.
                            GuideHelper.sendServerMsg("")
                            GuideHelper.startConversation(cordova.activity, sysUserId, sysUserName, 1,"", guideGroupId,true,appointmentStart,appointmentEnd)
                            TUIChatUtils.saveIsEndGuide(false)
                            TUIRoomKitContacts.IS_SCREEN_SHARING = false
                            GuideHelper.sendGuideWelcomeMsg(cordova.activity,groupId)
                            jsonObject2.put("result", "true")
                            jsonObject2.put("msg", "")
                            callbackContext.sendPluginResult(
                                PluginResult(
                                    PluginResult.Status.OK,
                                    jsonObject2
                                )
                            )

                        }

                    }
                    "startPhoneBrowser" -> {
                        // "value" holds the address to open. A blank value is rejected before any
                        // intent is built.
                        val url = jsonObject.optString("value")
                        if (url.isNullOrBlank()) {
                            jsonObject2.put("result", "false")
                            jsonObject2.put("msg", "目标地址不能为空")
                            callbackContext.sendPluginResult(
                                PluginResult(
                                    PluginResult.Status.OK,
                                    jsonObject2
                                )
                            )
                        } else {
                            val uri = Uri.parse(url)
                            val intent = Intent()
                            intent.action = "android.intent.action.VIEW"
                            intent.data = uri
                            // The intent is first aimed at one specific browser activity.
                            intent.setClassName(
                                "com.android.browser",
                                "com.android.browser.BrowserActivity"
                            )
                            // When resolveActivity finds no such activity on the device, clearing
                            // the component turns this into an implicit VIEW intent, and the
                            // system picks a handler. If nothing handles the URI, startActivity
                            // throws ActivityNotFoundException, which execute's catch reports.
                            if (intent.resolveActivity(cordova.activity.packageManager) == null) {
                                intent.component = null
                            }
                            cordova.activity.startActivity(intent)

                            jsonObject2.put("result", "true")
                            jsonObject2.put("msg", "")
                            callbackContext.sendPluginResult(
                                PluginResult(
                                    PluginResult.Status.OK,
                                    jsonObject2
                                )
                            )
                        }
                    }
                    "storeChatHistory" -> {
                        try {
                            // "caid" is the storage key. storeChatHistory saves the "data" text
                            // under it, and getChatHistory returns the text stored under the same
                            // caid.
                            val cardId = jsonObject.optString("caid")
                            val info = jsonObject.optString("data")
                            MySPUtils.saveChat360Servcie(cardId, info)
                            jsonObject2.put("result", "true")
                            jsonObject2.put("msg", "")
                            callbackContext.sendPluginResult(
                                PluginResult(
                                    PluginResult.Status.OK,
                                    jsonObject2
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            jsonObject2.put("result", "false")
                            jsonObject2.put("data", e.message)
                            jsonObject2.put("msg", "存储聊天记录失败")
                            callbackContext.sendPluginResult(
                                PluginResult(
                                    PluginResult.Status.OK,
                                    jsonObject2
                                )
                            )
                        }
                    }
                    "getChatHistory" -> {

                        try {
                            val cardId = jsonObject.optString("caid")
                            // Returns whatever text MySPUtils.getChat360Servcie holds for the key.
                            // The text is passed through as a string and is not parsed as JSON.
                            val data = MySPUtils.getChat360Servcie(cardId)
                            jsonObject2.put("result", "true")
                            jsonObject2.put("data", data)
                            jsonObject2.put("msg", "")
                            callbackContext.sendPluginResult(
                                PluginResult(
                                    PluginResult.Status.OK,
                                    jsonObject2
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            jsonObject2.put("result", "false")
                            jsonObject2.put("data", e.message)
                            jsonObject2.put("msg", "获取聊天记录失败")
                            callbackContext.sendPluginResult(
                                PluginResult(
                                    PluginResult.Status.OK,
                                    jsonObject2
                                )
                            )
                        }
                    }
                    "showNavBar" -> {
                        // optInt falls back to 1 when "value" is missing or non-numeric, and it
                        // converts numeric strings. So "0" or 0 hides the bar, while 1, 2 or -1
                        // show it.
                        val mshowNav = jsonObject.optInt("value", 1)
                        val navigationShowEvent = NavigationShowEvent()
                        navigationShowEvent.showNav = mshowNav != 0
                        // The plugin changes no view itself. It posts NavigationShowEvent and
                        // replies "true" at once, whether or not any subscriber is registered.
                        EventBus.getDefault().post(navigationShowEvent)
                        jsonObject2.put("result", "true")
                        jsonObject2.put("msg", "")
                        callbackContext.sendPluginResult(
                            PluginResult(
                                PluginResult.Status.OK,
                                jsonObject2
                            )
                        )
                    }
                    "getDeviceInfo" -> {
                        // As with startVoiceRecognize, nothing is sent here.
                        // onRequestPermissionResult builds the device info once READ_PHONE_STATE
                        // is granted, or reports the denial.
                        getDeviceInfoCallbackContext = callbackContext
                        cordova.requestPermissions(
                            this,
                            REQUEST_DEVICE_INFO_CODE,
                            arrayOf(Manifest.permission.READ_PHONE_STATE)
                        )
                    }
                    "getScanFacePhoto" -> {
                        // The request key is "orderId", and its value is passed to
                        // getBaiduFaceResult as the order number.
                        val orderNo = jsonObject.optString("orderId")
                        val jsonObject2 = JSONObject()
                        BaiduFaceUtils.getBaiduFaceResult(
                            cordova.activity, orderNo, true,
                            object : RequestCallback {
                                override fun onSuccess(jsonStr: String) {
                                    // The response is decrypted with SM4Util.decryptEcb before
                                    // use. A null or blank plaintext is reported as a failed photo
                                    // fetch.
                                    val str = SM4Util.decryptEcb(jsonStr)

                                    if (str.isNullOrBlank()) {
                                        jsonObject2.put("result", "false")
                                        jsonObject2.put("data", "")
                                        jsonObject2.put("msg", "获取人脸照片失败")
                                        val pluginResult =
                                            PluginResult(PluginResult.Status.OK, jsonObject2)
                                        pluginResult.keepCallback
                                        callbackContext.sendPluginResult(pluginResult)
                                    } else {
                                        // The decrypted text is parsed into BaiduFaceResultModel,
                                        // and its image field is then used as the URL to download.
                                        val resultModel = Gson().fromJson<BaiduFaceResultModel>(
                                            str.toString(),
                                            object : TypeToken<BaiduFaceResultModel>() {}.type
                                        )
                                        // The download runs on a new thread so the network read
                                        // stays off the calling thread; Android throws
                                        // NetworkOnMainThreadException when network I/O runs on
                                        // the main thread. The reply is sent from that worker
                                        // thread.
                                        Thread(Runnable {
                                            try {
                                                val imageurl =
                                                    URL(resultModel.image)
                                                val connection =
                                                    imageurl.openConnection() as HttpURLConnection
                                                connection.setDoInput(true)
                                                connection.connect()
                                                val input: InputStream = connection.getInputStream()
                                                // The image is decoded into a Bitmap and re-encoded
                                                // by Base64Utils.bitmapToBase64, so JS receives the
                                                // picture in that encoding rather than the
                                                // downloaded bytes. Any failure while connecting,
                                                // reading or encoding is answered by the catch with
                                                // the same failure text.
                                                val bitmap = BitmapFactory.decodeStream(input)
                                                input.close()
                                                val newBase64 =
                                                    Base64Utils.bitmapToBase64(bitmap)
                                                jsonObject2.put("result", "true")
                                                jsonObject2.put("data", newBase64)
                                                jsonObject2.put("msg", "")
                                                val pluginResult =
                                                    PluginResult(PluginResult.Status.OK, jsonObject2)
                                                pluginResult.keepCallback
                                                callbackContext.sendPluginResult(pluginResult)
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                                jsonObject2.put("result", "false")
                                                jsonObject2.put("data", "")
                                                jsonObject2.put("msg", "获取人脸照片失败")
                                                val pluginResult =
                                                    PluginResult(PluginResult.Status.OK, jsonObject2)
                                                pluginResult.keepCallback
                                                callbackContext.sendPluginResult(pluginResult)
                                            }
                                        }).start()
                                    }
                                }

                                // Request errors from getBaiduFaceResult pass their message
                                // straight through as msg, with empty data.
                                override fun onError(errorMsg: String) {
                                    jsonObject2.put("result", "false")
                                    jsonObject2.put("data", "")
                                    jsonObject2.put("msg", errorMsg)
                                    val pluginResult = PluginResult(PluginResult.Status.OK, jsonObject2)
                                    pluginResult.keepCallback
                                    callbackContext.sendPluginResult(pluginResult)
                                }
                            })
                    }
                    "getUserInfo" -> {
                        // Sends the stored login model JSON as the whole payload, without the
                        // result/msg wrapper used elsewhere, so JS reads the user fields directly.
                        // If isLogin is true but no model string is stored, !! throws and
                        // execute's catch replies with result "false".
                        if (MyApplication.isLogin()) {
                            val pluginResult =
                                JSONObject(UserHelper.getUserLoginModelStr()!!)
                            callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, pluginResult))
                        } else {
                            jsonObject2.put("result", "false")
                            jsonObject2.put("msg", "未登录")
                            callbackContext.sendPluginResult(
                                PluginResult(
                                    PluginResult.Status.OK,
                                    jsonObject2
                                )
                            )
                        }
                    }

                    "getUserLevel" -> {
                        if (MyApplication.isLogin()) {
                            jsonObject2.put("result", "true")
                            // If getUserLoginModel returns null, the ?. call yields null and the
                            // "data" key is left out while result stays "true".
                            jsonObject2.put("data", UserHelper.getUserLoginModel()?.userLevel)
                            jsonObject2.put("msg", "")
                            callbackContext.sendPluginResult(
                                PluginResult(
                                    PluginResult.Status.OK,
                                    jsonObject2
                                )
                            )
                        } else {
                            jsonObject2.put("result", "false")
                            jsonObject2.put("msg", "未登录")
                            callbackContext.sendPluginResult(
                                PluginResult(
                                    PluginResult.Status.OK,
                                    jsonObject2
                                )
                            )
                        }
                    }
                    "getCAUserId" -> {
                        if (MyApplication.isLogin()) {
                            jsonObject2.put("result", "true")
                            jsonObject2.put("data", UserHelper.getUserId())
                            jsonObject2.put("msg", "")
                            callbackContext.sendPluginResult(
                                PluginResult(
                                    PluginResult.Status.OK,
                                    jsonObject2
                                )
                            )
                        } else {
                            // When the user is logged out, the payload is the bare string "未登录"
                            // rather than a JSON object, so JS must accept both shapes from this
                            // method.
                            callbackContext.sendPluginResult(
                                PluginResult(
                                    PluginResult.Status.OK,
                                    "未登录"
                                )
                            )
                        }
                    }
                    "stopVoiceWithBase64" -> {
                        //结束录音
                        try {
                            // Stops and drops the shared recorder so the next recording starts
                            // with a new one. If no recorder is running, the ?. call skips the
                            // stop, and the file already at recorderSavePath is still encoded.
                            AudioUtil.recorder?.stopRecording()
                            AudioUtil.recorder = null
                            jsonObject2.put("result", "true")
                            jsonObject2.put("msg", "")
                            // The whole recording file at recorderSavePath is Base64-encoded into
                            // "audioPath". A missing or unreadable file throws and becomes the
                            // "解析异常" reply.
                            jsonObject2.put("audioPath", Base64.encode(File(AudioUtil.recorderSavePath)))
                            callbackContext.sendPluginResult(
                                PluginResult(
                                    PluginResult.Status.OK,
                                    jsonObject2
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            jsonObject2.put("result", "false")
                            jsonObject2.put("msg", "解析异常")
                            callbackContext.sendPluginResult(
                                PluginResult(
                                    PluginResult.Status.OK,
                                    jsonObject2
                                )
                            )
                        }

                    }
                    "goBack" -> {
                        // Cordova calls execute off the UI thread, so runOnUiThread queues the
                        // navigation, and the empty-string reply below can be sent before it runs.
                        // When the host is not a CordovaWebviewActivity, the cast throws and a
                        // WebViewGoBackEvent is posted instead.
                        cordova.activity.runOnUiThread {
                        try {
                            (cordova.activity as CordovaWebviewActivity).goBack()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            EventBus.getDefault().post(WebViewGoBackEvent())
                        }}
                        callbackContext.sendPluginResult(
                        PluginResult(
                            PluginResult.Status.OK,
                            ""
                        )
                    )
                    }
                    "hasOverlayPermission"->{
                        // Settings.canDrawOverlays reports whether this app may draw over other
                        // apps. If it may, the reply goes out at once.
                        if (Settings.canDrawOverlays(cordova.activity)){
                            jsonObject2.put("result", "true")
                            jsonObject2.put("msg", "")
                            callbackContext.sendPluginResult(
                                PluginResult(
                                    PluginResult.Status.OK,
                                    jsonObject2
                                )
                            )
                        }else{
                            // Otherwise the system overlay settings screen is opened for this
                            // package through AvoidOnResult, which hands the activity result to
                            // the lambda. The resultCode is ignored: the permission is checked
                            // again on return, and that answer is sent.
                            val uri = Uri.parse("package:" + cordova.activity.packageName)
                            val overlayPermission = Intent(
                                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                uri
                            )
                            cordova.activity.runOnUiThread {
                                AvoidOnResult(cordova.activity)
                                    .startForResult(overlayPermission) { resultCode, data ->
                                        if (Settings.canDrawOverlays(cordova.activity)){
                                            jsonObject2.put("result", "true")
                                            jsonObject2.put("msg", "")
                                            callbackContext.sendPluginResult(
                                                PluginResult(
                                                    PluginResult.Status.OK,
                                                    jsonObject2
                                                )
                                            )
                                        }else{
                                            jsonObject2.put("result", "false")
                                            jsonObject2.put("msg", "")
                                            callbackContext.sendPluginResult(
                                                PluginResult(
                                                    PluginResult.Status.OK,
                                                    jsonObject2
                                                )
                                            )
                                        }
                                    }
                            }


                        }
                    }
                    else -> {
                        // The message names the unmatched method; for example, "scan" gives
                        // 没有scan方法的相关实现.
                        jsonObject2.put("result", "false")
                        jsonObject2.put("msg", "没有" + method + "方法的相关实现")
                        callbackContext.sendPluginResult(
                            PluginResult(
                                PluginResult.Status.OK, jsonObject2
                            )
                        )
                    }
                }
            } else {
                jsonObject2.put("result", "false")
                jsonObject2.put("msg", "没有相关入参结构的实现")
                callbackContext.sendPluginResult(
                    PluginResult(
                        PluginResult.Status.OK, jsonObject2
                    )
                )
            }
        } else {
            jsonObject2.put("result", "false")
            jsonObject2.put("msg", "入参不正确")
            callbackContext.sendPluginResult(
                PluginResult(
                    PluginResult.Status.OK, jsonObject2
                )
            )
        }


        // Returned whatever the branch reported, because each outcome has already been sent, or is
        // pending, through callbackContext.
        return true
    }

    /**
     * Cordova calls this once a cordova.requestPermissions request completes. Each request here
     * asks for a single permission, so only grantResults[0] is checked. A null or empty array, as
     * when the request is interrupted, counts as denied.
     */
    @Throws(JSONException::class)
    override fun onRequestPermissionResult(
        requestCode: Int,
        permissions: Array<String>?,
        grantResults: IntArray?
    ) {
        super.onRequestPermissionResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_DEVICE_INFO_CODE) {
            val json = JSONObject()
            if (grantResults != null && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                json.put("appVersion", AppUtils.getAppVersionName())
                // deviceInfo is HomeModel's JSON serialized to a string, so JS must parse that
                // field a second time. appVersion is the app's version name.
                json.put("deviceInfo", HomeModel(cordova.activity).getDeviceInfoJson().toString())
                json.put("result", "true")
                json.put("msg", "")

            } else {
                json.put("appVersion", "")
                json.put("deviceInfo", "")
                json.put("result", "false")
                json.put("msg", "授权未通过，请重试")
            }
            val pluginResult = PluginResult(PluginResult.Status.OK, json)
            // Sent through the parked context; if that field is null, nothing is sent.
            getDeviceInfoCallbackContext?.sendPluginResult(pluginResult)
        } else if (requestCode == REQUEST_START_GUIDE_CODE) {
        }else if (requestCode == REQUEST_START_AUDIO_CODE) {
            val json = JSONObject()
            // A denial answers startVoiceRecognize and returns before the recognizer is touched.
            if (grantResults == null || grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                json.put("result", "false")
                json.put("data", "")
                json.put("msg", "授权未通过，请重试")
                startVoiceRecognizeCallbackContext?.sendPluginResult(PluginResult(PluginResult.Status.OK, json))
                return
            }
            try {
                // This reply only confirms that recognition started; the transcripts come back to
                // the stopVoiceRecognize call. Any exception, including a failed FragmentActivity
                // cast, is answered with its message in data.
                SoundRecognizer.startRecognize(cordova.activity as FragmentActivity)
                json.put("result", "true")
                json.put("data", "" )
                json.put("msg", "开始语音识别")
                val pluginResult = PluginResult(PluginResult.Status.OK, json)
                startVoiceRecognizeCallbackContext?.sendPluginResult(pluginResult)
            }catch (e:Exception){
                e.printStackTrace()
                json.put("result", "false")
                json.put("data", e.message)
                json.put("msg", "数据解析异常，请稍后重试.")
                val pluginResult = PluginResult(PluginResult.Status.OK, json)
                startVoiceRecognizeCallbackContext?.sendPluginResult(pluginResult)
            }
        }
    }


    /**
     * Handles only request code 0x116 and answers through callbackContext, which is the context of
     * the latest execute call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val json = JSONObject()
        if (requestCode == 0x116) {
            when (resultCode) {
                // On RESULT_OK the extras liveRate, orderNo and msg are copied into the reply, and
                // result is "true" only when msg equals "success". For example, msg "success"
                // gives "true", while "timeout" gives "false" and keeps that text in msg. Missing
                // extras are null, so their keys are left out.
                Activity.RESULT_OK -> {
                    val liveRate = data?.getStringExtra("liveRate")
                    val orderNo = data?.getStringExtra("orderNo")
                    val msg = data?.getStringExtra("msg")
                    json.put("liveRate", liveRate)
                    json.put("orderNo", orderNo)
                    json.put("msg", msg)
                    if ("success" == msg) {
                        json.put("result", "true")
                    } else {
                        json.put("result", "false")
                    }

                }
                // A cancel, or any other result code, gives a fixed failure message with no
                // liveRate or orderNo.
                Activity.RESULT_CANCELED -> {
                    json.put("msg", "用户取消识别")
                    json.put("result", "false")
                }
                else -> {
                    json.put("msg", "识别失败，请重试")
                    json.put("result", "false")
                }
            }
            val pluginResult = PluginResult(PluginResult.Status.OK, json)
            pluginResult.keepCallback
            callbackContext?.sendPluginResult(pluginResult)
        }
    }

}
