/*
 * Lets the web page share content: onMenuShare shares an image, downloading it first when it is a
 * remote address, or shares a link with its title when no image is given; shareLocalFile shares a
 * file already on the device. execute picks the handler by action name, and each handler replies
 * through the callback context with status OK and a JSON "result" of "true" or "false". When an
 * image has to be downloaded, the reply comes later from DownloadPlugin's listener instead of
 * before execute returns.
 */
package com.briverex.hrb.ecity.cordova.plugins

import com.libra.Log
import com.briverex.hrb.ecity.cordova.plugins.utils.ShareUtil
import java.io.File
import java.net.URLConnection
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SharePlugin : CordovaPlugin() {

    /**
     * Holds the context of the latest execute call and is overwritten each time; the handlers use
     * the context passed to them instead.
     */
    var callbackContext: CallbackContext? = null

    companion object {
        private const val ON_MENU_SHARE = "onMenuShare" // 分享接口
        private const val SHARE_LOCAL_FILE = "shareLocalFile" // 分享本地文件接口
    }

    /**
     * Returns false for an unknown action or when a handler throws. shareLocalFile reads its
     * argument outside any try, so a missing path is reported here with the exception's message.
     */
    @Throws(JSONException::class)
    override fun execute(action: String, args: JSONArray, callbackContext: CallbackContext): Boolean {
        this.callbackContext = callbackContext
        Log.d("LWDTAG",action)
        var result = false
        try {
            if (action == ON_MENU_SHARE) {
                result = onMenuShare(args,callbackContext)
            } else if (action == SHARE_LOCAL_FILE) {
                result = shareLocalFile(args,callbackContext)
            }else {
                var json = JSONObject()
                json.put("result", "false")
                json.put("msg", String.format("【%s】未找到【%s】方法，请检查", javaClass.simpleName, action))
                callbackContext.sendPluginResult(
                    PluginResult(
                        PluginResult.Status.OK,
                        json
                    )
                )
            }

        } catch (e: Exception) {
            e.printStackTrace()
            var json = JSONObject()
            json.put("result", "false")
            json.put("msg", e.message)
            callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, json))
        }
        return result
    }

    // 分享 -------------------------------------------------------------------------------

    private fun onMenuShare(args:JSONArray,callbackContext: CallbackContext):Boolean{
        try {
            // args[0] must be an object containing all four keys; getString throws for any missing
            // key, including imageStr, which has to be present even when empty. The catch below
            // then replies "false".
            var data = args.getJSONObject(0)
            /*
            * titleStr:分享的标题
            * contentStr：分享的内容
            * shareUrlStr：分享后返回的地址
            * imageStr：分享的图片
            * */
            var titleStr = data.getString("titleStr")
            var contentStr = data.getString("contentStr")
            var shareUrlStr = data.getString("shareUrlStr")
            var imgStr = data.getString("imageStr")
            //先判断是网络图片还是本地图片，网络图片要先下载后本地化再进行分享
            if(!imgStr.isBlank()){
                if(imgStr.startsWith("http")||imgStr.startsWith("ftp")){
                    // The download is saved under the app's private files directory, and the reply
                    // is sent only from the listener methods below.
                    DownloadPlugin.downloadImageFile(this.cordova.activity.filesDir.path,imgStr, object : DownloadPlugin.ImageFileDownloadCompleteListener {
                        override fun onImageFileDownComplete(file: File?) {
                            val shareUtil = ShareUtil(cordova.activity)
                            // Title and text are passed empty, so only the image file itself is
                            // shared.
                            shareUtil.shareImg("","",file!!)
                            var json = JSONObject()
                            json.put("result", "true")
                            var result = PluginResult(PluginResult.Status.OK, json)
                            callbackContext.sendPluginResult(result)
                        }

                        // A failed download is reported only as "result" "false", with no message.
                        override fun onImageFileDownFail(file: File) {
                            var json = JSONObject()
                            json.put("result", "false")
                            var result = PluginResult(PluginResult.Status.OK, json)
                            callbackContext.sendPluginResult(result)
                        }
                    })
                }else{
                    var json = JSONObject()
                    val shareUtil = ShareUtil(cordova.activity)
                    // The string is used as a path exactly as given, and the file's existence is
                    // not checked before sharing.
                    shareUtil.shareImg("","",File(imgStr))
                    json.put("result", "true")
                    callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, json))
                }
            }else{
                var json = JSONObject()
                //网页链接(可不填)
                var url =""
                //描述(可不填)
                var description =""
                val shareUtil = ShareUtil(cordova.activity)
                // With no image, the share carries shareUrlStr and titleStr; url, description and
                // the last argument are passed as empty strings.
                shareUtil.shareUrl(url,description,shareUrlStr,titleStr,"")
                json.put("result", "true")
                callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, json))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            var json = JSONObject()
            json.put("result", "false")
            callbackContext.sendPluginResult(
                PluginResult(
                    PluginResult.Status.OK,
                    json
                )
            )
        }
        // Returns true on every path, including the catch, so Cordova sees the action as handled.
        return true
    }

    // args[0]: the path of a file on the phone, shared with its type by its name
    private fun shareLocalFile(args: JSONArray, callbackContext: CallbackContext):Boolean{
        // getString throws if args[0] is missing; that exception is caught by execute.
        val file = File(args.getString(0))
        var json = JSONObject()
        // isFile is false both for a path that does not exist and for a directory, and both get
        // "result" "false".
        if (file.isFile) {
            ShareUtil(cordova.activity).shareImg("", "", file, URLConnection.guessContentTypeFromName(file.name) ?: "*/*")
            json.put("result", "true")
        } else {
            json.put("result", "false")
            json.put("msg", "文件不存在")
        }
        callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, json))
        return true
    }
}
