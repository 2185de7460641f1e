/*
 * Cordova plugin that moves files between the page and the network. It uploads Base64 files one
 * after another through HomeModel, downloads a file and returns its path or its Base64 text, and
 * downloads an image into the photo album. execute picks a handler by action name. The transfers
 * finish in OkGo or HomeModel callbacks, so each handler returns true at once and the page gets
 * its answer later from reply or a listener. Every answer has status OK with "result" as the
 * string "true" or "false". downloadImageFile lives in the companion object and reports through
 * ImageFileDownloadCompleteListener.
 */
package com.briverex.hrb.ecity.cordova.plugins

import android.annotation.SuppressLint
import android.graphics.Bitmap
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.TimeUtils
import com.briverex.hrb.ecity.cordova.plugins.utils.Base64Utils
import com.briverex.hrb.ecity.home.model.HomeModel
import com.briverex.hrb.ecity.http.RequestCallback
import com.briverex.hrb.ecity.utils.MyFileUtils
import com.libra.Log
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response
import java.io.File
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 文件相关如上传和下载
 */
class DownloadPlugin : CordovaPlugin() {
    var callbackContext: CallbackContext? = null
    companion object {
        private const val UPLOAD_BASE64_FILES = "uploadBase64Files"//上传Base64格式文件
        private const val DOWNLOAD_FILES = "downloadFiles"//下载文件
        private const val DOWNLOAD_IMAGE = "downloadImage"//下载图片文件
        private const val DOWNLOAD_BASE64_FILES = "downloadBase64Files"//下载Base64格式文件

        /**
         * Fetches url into targetPath under a generated .png name. On success it decodes the file
         * and saves a PNG copy to the album, then passes save2Album's result to the listener. On
         * error the listener gets the intended path, whether or not anything was written there.
         * The listener is nullable, so both reports can be skipped.
         */
        @SuppressLint("CheckResult")
        fun downloadImageFile(targetPath:String,url:String,listener: ImageFileDownloadCompleteListener?) {
            val request = OkGo.get<File>(url)
            // The name comes from the current time plus a random part, so two downloads started
            // within the same time unit get different file names.
            val fileName = "${TimeUtils.getNowString()}_${java.util.UUID.randomUUID()}.png"
            // FileCallback writes the response body to targetPath/fileName and hands that File to
            // onSuccess.
            request.execute(object : FileCallback(targetPath, fileName) {
                override fun onSuccess(response: Response<File>?) {
                    // 下载完成后保存到相册
                    val resultfile = ImageUtils.save2Album(ImageUtils.getBitmap(response?.body()), Bitmap.CompressFormat.PNG)
                    listener?.onImageFileDownComplete(resultfile)
                }
                // Only logs the fraction; the page receives no progress updates.
                override fun downloadProgress(progress: Progress?) {
                    super.downloadProgress(progress)
                    android.util.Log.e("下载进度--",progress?.fraction.toString())
                    val progressKey = progress?.fraction!!
                    val progressNum = progressKey.toFloat()
                }

                override fun onError(response: Response<File>?) {
                    super.onError(response)
                    listener?.onImageFileDownFail(File(targetPath, fileName))
                }
            })
        }
    }

    @Throws(JSONException::class)
    override fun execute(action: String, args: JSONArray, callbackContext: CallbackContext): Boolean {
        this.callbackContext = callbackContext
        Log.d("LWDTAG", action)
        try {
            when (action) {
                UPLOAD_BASE64_FILES ->//上传Base64格式文件
                    return uploadBase64Files(args, callbackContext)

                DOWNLOAD_FILES ->//下载文件
                    return downloadFiles(args, callbackContext)

                DOWNLOAD_IMAGE ->//下载图片文件
                    return downloadImage(args, callbackContext)

                DOWNLOAD_BASE64_FILES ->//下载Base64格式文件
                    return downloadBase64Files(args, callbackContext)

                else -> {
                    val rtnInfo = JSONObject()
                    rtnInfo.put("result", "false")
                    rtnInfo.put("msg", String.format("【%s】未找到【%s】方法，请检查",javaClass.simpleName,action))
                    val pluginResult = PluginResult(PluginResult.Status.OK, rtnInfo)
                    callbackContext.sendPluginResult(pluginResult)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val rtnInfo = JSONObject()
            rtnInfo.put("result", "false")
            rtnInfo.put("msg", e.message)
            val pluginResult = PluginResult(PluginResult.Status.OK, rtnInfo)
            callbackContext.sendPluginResult(pluginResult)
        }
        return false
    }
    /**
     * 上传Base64格式文件
     * @param args JSONArray the files in Base64 (a JSONArray, as chooseImage gives them)
     * @param callbackContext CallbackContext gets the server's paths of the files as data
     * @return Boolean
     */
    private fun uploadBase64Files(args: JSONArray, callbackContext: CallbackContext):Boolean{
        // The chain starts with an empty paths array; each further upload is started from the
        // previous upload's success callback.
        upload(args.getJSONArray(0), JSONArray(), callbackContext)
        return true
    }

    // Uploads the files one at a time with the app's own upload; paths holds those of the files done
    private fun upload(files: JSONArray, paths: JSONArray, callbackContext: CallbackContext) {
        // The chain ends when paths holds one entry per file. Example with 3 files: paths is
        // empty, so upload0 is written from files[0] and sent. After its success paths has length
        // 1, so upload1 comes from files[1], and so on. After the third success 3 equals 3, and
        // all three paths go back in order. An empty files array replies at once with an empty
        // array. The first error ends the chain with "false" and the error text, and the paths
        // already collected are not sent.
        if (paths.length() == files.length()) return reply(callbackContext, "true", paths, "")
        // The file name comes from the file's index, so files in one batch never share a cache
        // file; a later batch writes over the same names.
        val file = File(cordova.activity.cacheDir, "upload${paths.length()}")
        Base64Utils.base64ToFile(files.getString(paths.length()), file.path)
        HomeModel(cordova.activity).uploadFile(file, object : RequestCallback {
            // JSONArray.put returns the same array, so the path is appended and the next call sees
            // a length one higher.
            override fun onSuccess(path: String) = upload(files, paths.put(path), callbackContext)

            override fun onError(error: String) = reply(callbackContext, "false", "", error)
        })
    }

    /**
     * 下载Base64格式文件
     * @param args JSONArray the file's address
     * @param callbackContext CallbackContext gets the file in Base64 as data
     * @return Boolean
     */
    private fun downloadBase64Files(args: JSONArray, callbackContext: CallbackContext):Boolean{
        // Uses the shared download helper and replies with the Base64 text of the saved file as
        // data.
        return download(args.getString(0), callbackContext) { Base64Utils.imageToBase64(it.path) }
    }

    /**
     * 下载图片文件
     * @param args JSONArray TB
     * @param callbackContext CallbackContext
     * @return Boolean
     */
    @Throws(JSONException::class)
    private fun downloadImage(args: JSONArray, callbackContext: CallbackContext):Boolean{
        // This read sits outside the try, so an empty args throws into execute's catch instead of
        // the 解析异常 reply below.
        val downloadPath = args.get(0).toString()//下载路径
        val rtnInfo = JSONObject()
        try {
            // downloadPath is never null here, and a JSON null element reads as "null", which is
            // not blank.
            if(downloadPath.isNullOrBlank()) {
                rtnInfo.put("result", "false")
                rtnInfo.put("msg", "下载地址不正确")
                val pluginResult = PluginResult(PluginResult.Status.OK, rtnInfo)
                callbackContext.sendPluginResult(pluginResult)
            } else {
                val path = cordova.activity.filesDir.path
                // The download runs asynchronously. This method returns true at once, and the
                // reply is sent later from the listener.
                downloadImageFile(path,downloadPath,object : ImageFileDownloadCompleteListener{
                    override fun onImageFileDownComplete(file: File?) {
                        // A null file means the album copy could not be made, and this is reported
                        // as a failed download.
                        if (file == null) {
                            reply(callbackContext, "false", "", "下载失败")
                            return
                        }
                        val rtnInfo = JSONObject()
                        rtnInfo.put("result", "true")
                        rtnInfo.put("msg", "下载成功，并保存到相册")
                        val pluginResult = PluginResult(PluginResult.Status.OK, rtnInfo)
                        pluginResult.keepCallback
                        callbackContext.sendPluginResult(pluginResult)
                    }
                    override fun onImageFileDownFail(file: File) {
                        reply(callbackContext, "false", "", "下载失败")
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
            rtnInfo.put("result", "false")
            rtnInfo.put("msg", "解析异常")
            val pluginResult = PluginResult(PluginResult.Status.OK, rtnInfo)
            callbackContext.sendPluginResult(pluginResult)
        }
        return true
    }
    /**
     * 下载文件
     * @param args JSONArray the file's address (the rest 留以后扩展)
     * @param callbackContext CallbackContext gets the downloaded file's path as data
     */
    private fun downloadFiles(args: JSONArray, callbackContext: CallbackContext):Boolean {
        // data is the saved file's path.
        return download(args.getString(0), callbackContext) { it.path }
    }

    // Downloads url into the app's download folder under the name the address ends with
    private fun download(url: String, callbackContext: CallbackContext, data: (File) -> Any?): Boolean {
        // With a null file name, FileCallback picks the name itself. Files are saved in the folder
        // MyFileUtils gives for downloads.
        OkGo.get<File>(url).execute(object : FileCallback(MyFileUtils.getDownloadCacheFolder(cordova.activity).path, null) {
            override fun onSuccess(response: Response<File>?) {
                // The data function turns the saved File into the reply's data: its path for
                // downloadFiles, or its Base64 text for downloadBase64Files.
                reply(callbackContext, "true", data(response!!.body()), "下载成功")
            }

            override fun onError(response: Response<File>?) {
                super.onError(response)
                reply(callbackContext, "false", "", "下载失败")
            }
        })
        return true
    }

    /**
     * data may be a String, a JSONArray or null. org.json drops the key on a null put, so a null
     * data leaves "data" out of the reply.
     */
    private fun reply(callbackContext: CallbackContext, result: String, data: Any?, msg: String) {
        val rtnInfo = JSONObject()
        rtnInfo.put("result", result)
        rtnInfo.put("data", data)
        rtnInfo.put("msg", msg)
        callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, rtnInfo))
    }
    /**
     * 下载图片文件完成接口
     */
    interface ImageFileDownloadCompleteListener {
        fun onImageFileDownComplete(file: File?)
        @Throws(JSONException::class)
        fun onImageFileDownFail(file: File)
    }
}
