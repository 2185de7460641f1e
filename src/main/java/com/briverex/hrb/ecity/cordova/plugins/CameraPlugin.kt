/*
 * Bridges Cordova JavaScript calls to an on-device media picker and to a base64 image saver.
 * execute stores the callback context, dispatches on the action string to one of four handlers,
 * and answers unknown actions or thrown exceptions itself. The three picker handlers open the
 * PictureSelector gallery on the Cordova activity, return true at once, and reply later from the
 * selector's listener with a JSON object whose "result" is the string "true" or "false" and whose
 * chosen items go in "picPath" (plus "videoPath" for mixed media). Every reply uses Status.OK, so
 * callers tell success from failure only by the "result" string. The picker replies set
 * keepCallback, while savePhoto replies once and synchronously.
 */
package com.briverex.hrb.ecity.cordova.plugins

import com.blankj.utilcode.util.LogUtils
import com.libra.Log
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.briverex.hrb.ecity.utils.GlideEngine
import com.briverex.hrb.ecity.utils.MyFileUtils
import com.briverex.hrb.ecity.cordova.plugins.utils.Base64Utils

import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CameraPlugin : CordovaPlugin() {

    /**
     * Overwritten on every execute call, so it only ever holds the context of the most recent
     * call.
     */
    var callbackContext: CallbackContext? = null


    override fun execute(action: String, args: JSONArray, callbackContext: CallbackContext): Boolean {
        this.callbackContext = callbackContext
        Log.d("LWDTAG", action)
        try {
            // Each branch returns its handler's value directly, so the fallback reply below runs
            // only for an action string that matches none of the four constants.
            when (action) {
                CHOOSE_IMAGE -> return chooseImage(args, callbackContext)
                SAVE_PHOTO -> return savePhoto(args, callbackContext)
                CHOOSE_VIDEO_AND_PIC -> return chooseVideoAndPic(args, callbackContext)
                TAKING_PICTURES -> return takingPictures(args, callbackContext)
            }
            // For an unknown action the JavaScript side still gets an OK result, with result
            // "false" and a message naming this class and the action; execute then returns false.
            val jsonObject = JSONObject()
            jsonObject.put("result", "false")
            val msg =
                String.format("【%s】未找到【%s】方法，请检查", this.javaClass.simpleName, action)
            jsonObject.put("msg", msg)
            val result =
                PluginResult(PluginResult.Status.OK, jsonObject)
            callbackContext.sendPluginResult(result)
        } catch (e: Exception) {
            e.printStackTrace()
            val obj = JSONObject()
            obj.put("result", "false")
            obj.put("msg", e.message)
            val result = PluginResult(PluginResult.Status.OK, obj)
            callbackContext.sendPluginResult(result)
            return false
        }
        return false
    }

    /**
     * 选择图片
     */
    private fun chooseImage(
        args: JSONArray,
        callbackContext: CallbackContext
    ): Boolean {
        LogUtils.i(args.toString())
        // Index 2 of args chooses the output form: a missing or non-integer value makes getInt
        // throw, so the default is 1 (base64). Example: args ["x","y",2] yields file paths, while
        // args ["x"] yields base64 strings.
        val finaltype: Int = try {
            // 拿到传过来的参数 判断需要传什么类型  1的话是base64 2的话是路径 也有可能空
            args.getInt(2)
        } catch (e: Exception) {
            e.printStackTrace()
            1
        }
        // Multi-select (mode 2) of 1 to 10 images with the camera button hidden and only
        // image/jpeg items listed. forResult only registers the listener, so the true returned
        // below means the picker was launched, not that anything was chosen.
        PictureSelector.create(cordova.activity).openGallery(SelectMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .setImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
            .setSelectionMode(2) // 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
            .setMinSelectNum(1) // 最小选择数量
            .setMaxSelectNum(10) // 最大选择数量
            .isDisplayCamera(false) // 是否显示拍照按钮 true or false
            .setImageSpanCount(4) // 每行显示个数
            .isPreviewImage(true) // 是否可预览图片
            .isPreviewAudio(false) // 是否可预览音频
            .isPreviewVideo(false) // 是否可预览视频
            .setQueryOnlyMimeType("image/jpeg")
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    val obj = JSONObject()
                    val jsonArray = JSONArray()
                    try {
                        // One entry per selected item, in the order the selector returns them.
                        // Example: three photos with finaltype 2 give picPath as three realPath
                        // strings.
                        for (j in result.indices) {
                            // 不等于1的话就不是base64
                            if (finaltype != 1) {
                                jsonArray.put(result[j].realPath)
                            } else {
                                // 等于1的话就转成base64
                                jsonArray.put(
                                    Base64Utils.imageToBase64(
                                        result[j].realPath
                                    )
                                )
                            }
                        }
                        obj.put("result", "true")
                        obj.put("picPath", jsonArray)
                        obj.put("msg", "")
                        val result: PluginResult =
                            PluginResult(PluginResult.Status.OK, obj)
                        // keepCallback leaves the JavaScript callback registered after this reply;
                        // every picker reply in this class sets it the same way.
                        result.keepCallback = true
                        callbackContext.sendPluginResult(result)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        obj.put("result", "false")
                        obj.put("picPath", jsonArray)
                        obj.put("msg", "")
                        val result: PluginResult =
                            PluginResult(PluginResult.Status.OK, obj)
                        result.keepCallback = true
                        callbackContext.sendPluginResult(result)
                    }
                }

                // A cancelled picker still replies with an empty picPath array, giving the same
                // shape as a success so the caller can read picPath either way.
                override fun onCancel() {
                    try {
                        val obj = JSONObject()
                        val jsonArray = JSONArray()
                        obj.put("result", "false")
                        obj.put("picPath", jsonArray)
                        obj.put("msg", "")
                        val result: PluginResult =
                            PluginResult(PluginResult.Status.OK, obj)
                        result.keepCallback = true
                        callbackContext.sendPluginResult(result)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            })
        return true
    }

    /**
     * 选择video和图片
     */
    private fun chooseVideoAndPic(
        args: JSONArray,
        callbackContext: CallbackContext
    ): Boolean {
        LogUtils.i(args.toString())
        try {
            args.getInt(2)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Mixed picker: any media type, up to 10 items and up to 10 videos, camera button shown,
        // and setQueryOnlyMimeType called with no types. Unlike the image handlers, there is no
        // base64 option, so the reply always holds file paths.
        PictureSelector.create(cordova.activity).openGallery(SelectMimeType.ofAll()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .setImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
            .setSelectionMode(2) // 多选 or 单选  PictureConfig.MULTIPLE or PictureConfig.SINGLE
            .setMinSelectNum(1) // 最小选择数量
            .setMaxSelectNum(10) // 最大选择数量
            .setMaxVideoSelectNum(10) // 视频最大选择数量
            .isDisplayCamera(true) // 是否显示拍照按钮 true or false
            .setImageSpanCount(4) // 每行显示个数
            .isPreviewImage(true) // 是否可预览图片
            .isPreviewAudio(false) // 是否可预览音频
            .isPreviewVideo(true) // 是否可预览视频
            .setQueryOnlyMimeType()
            .forResult(object : OnResultCallbackListener<LocalMedia>{
                override fun onResult(result: ArrayList<LocalMedia>) {
                    val obj = JSONObject()
                    val jsonArray = JSONArray()
                    val videoArray = JSONArray()
                    try {
                        for (j in result.indices) {
                            // Items whose mimeType passes isHasImage go to picPath; every other
                            // item goes to videoPath. Example: one JPEG and one MP4 give picPath
                            // [jpeg path] and videoPath [mp4 path].
                            if (PictureMimeType.isHasImage(result[j].mimeType)) {
                                jsonArray.put(result[j].realPath)
                            } else {
                                videoArray.put(result[j].realPath)
                            }
                        }
                        // This success reply has no "msg" key, unlike the one in chooseImage.
                        obj.put("result", "true")
                        obj.put("picPath", jsonArray)
                        obj.put("videoPath", videoArray)
                        val result: PluginResult =
                            PluginResult(PluginResult.Status.OK, obj)
                        result.keepCallback = true
                        callbackContext.sendPluginResult(result)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        obj.put("result", "false")
                        obj.put("picPath", jsonArray)
                        obj.put("videoPath", videoArray)
                        obj.put("msg", e.message)
                        val result: PluginResult =
                            PluginResult(PluginResult.Status.OK, obj)
                        result.keepCallback = true
                        callbackContext.sendPluginResult(result)
                    }
                }

                // The cancel reply carries an empty picPath but no videoPath key, so callers must
                // not assume videoPath is present.
                override fun onCancel() {
                    try {
                        val obj = JSONObject()
                        val jsonArray = JSONArray()
                        obj.put("result", "false")
                        obj.put("picPath", jsonArray)
                        obj.put("msg", "")
                        val result: PluginResult =
                            PluginResult(PluginResult.Status.OK, obj)
                        result.keepCallback = true
                        callbackContext.sendPluginResult(result)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

            })
        return true
    }

    /**
     * 拍照
     */
    private fun takingPictures(
        args: JSONArray,
        callbackContext: CallbackContext
    ): Boolean {
        LogUtils.i(args.toString())
        // Same index-2 output choice as chooseImage, with the same fallback to base64 when the
        // value is missing or not an integer.
        val finaltype: Int = try {
            // 拿到传过来的参数 判断需要传什么类型  1的话是base64 2的话是路径 也有可能空
            args.getInt(2)
        } catch (e: Exception) {
            e.printStackTrace()
            1
        }
        // Same settings as chooseImage except that isDisplayCamera is true, so the gallery grid
        // offers its camera button alongside existing images.
        PictureSelector.create(cordova.activity).openGallery(SelectMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .setImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
            .setSelectionMode(2) // 多选 or 单选  PictureConfig.MULTIPLE or PictureConfig.SINGLE
            .setMinSelectNum(1) // 最小选择数量
            .setMaxSelectNum(10) // 最大选择数量
            .isDisplayCamera(true) // 是否显示拍照按钮 true or false
            .setImageSpanCount(4) // 每行显示个数
            .isPreviewImage(true) // 是否可预览图片
            .isPreviewAudio(false) // 是否可预览音频
            .isPreviewVideo(false) // 是否可预览视频
            .setQueryOnlyMimeType("image/jpeg")
            .forResult(object : OnResultCallbackListener<LocalMedia>{
                override fun onResult(result: ArrayList<LocalMedia>) {
                    val obj = JSONObject()
                    val jsonArray = JSONArray()
                    try {
                        for (j in result.indices) {
                            // 不等于1的话就不是base64   2的话是路径 也有可能空
                            if (finaltype != 1) {
                                jsonArray.put(result[j].realPath)
                            } else {
                                // 等于1的话就转成base64
                                jsonArray.put(
                                    Base64Utils.imageToBase64(
                                        result[j].realPath
                                    )
                                )
                            }
                        }
                        // As in chooseVideoAndPic, this success reply omits "msg"; the catch and
                        // cancel branches add it.
                        obj.put("result", "true")
                        obj.put("picPath", jsonArray)
                        val result: PluginResult =
                            PluginResult(PluginResult.Status.OK, obj)
                        result.keepCallback = true
                        callbackContext.sendPluginResult(result)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        obj.put("result", "false")
                        obj.put("picPath", jsonArray)
                        obj.put("msg", "")
                        val result: PluginResult =
                            PluginResult(PluginResult.Status.OK, obj)
                        result.keepCallback = true
                        callbackContext.sendPluginResult(result)
                    }
                }

                override fun onCancel() {
                    try {
                        val obj = JSONObject()
                        val jsonArray = JSONArray()
                        obj.put("result", "false")
                        obj.put("picPath", jsonArray)
                        obj.put("msg", "")
                        val result: PluginResult =
                            PluginResult(PluginResult.Status.OK, obj)
                        result.keepCallback = true
                        callbackContext.sendPluginResult(result)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            })
        return true
    }

    /**
     * 保存图片到本地
     * args[0]: the picture as a data URL (data:image/...;base64,...), saved to the album
     */
    private fun savePhoto(args: JSONArray, callbackContext: CallbackContext): Boolean {
        // args[0] goes to MyFileUtils.saveBase64ImgToDownload along with the activity, and any
        // non-null return counts as saved. A missing args[0] throws and is answered by execute's
        // catch block instead.
        val saved = MyFileUtils.saveBase64ImgToDownload(cordova.activity, "", args.getString(0)) != null
        val obj = JSONObject()
        // The result is sent as the string "true" or "false", matching the picker replies, and no
        // keepCallback is set, so this is the only reply for the call.
        obj.put("result", saved.toString())
        obj.put("msg", if (saved) "保存成功，已保存到相册" else "保存失败")
        callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, obj))
        return true
    }


    /**
     * Action names that JavaScript passes to execute; they are matched exactly, and any other
     * string gets the unknown-action reply.
     */
    companion object {
        //选择图片
        private const val CHOOSE_IMAGE = "chooseImage"

        //保存图片
        private const val SAVE_PHOTO = "savePhoto"

        //选择图片或者视频
        private const val CHOOSE_VIDEO_AND_PIC = "chooseVideoAndPic"

        //拍照
        private const val TAKING_PICTURES = "takingPictures"
    }

}
