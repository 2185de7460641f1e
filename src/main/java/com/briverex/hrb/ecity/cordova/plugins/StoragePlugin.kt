/*
 * Gives the web page a string key-value store through SPUtils' shared instance, plus encode and
 * decode through the app's Des3Tools. execute maps each action name to a handler, and each handler
 * reads strings from positional args and replies through the callback context with status OK.
 * setItem, removeItem, encrypt and decrypt reply with a JSON object holding "result" and "msg".
 * getItem replies with the stored string itself, or with an object keyed by the requested key when
 * nothing is stored. Stored values are reached through SPUtils.getInstance(), so they are not tied
 * to this plugin instance.
 */
package com.briverex.hrb.ecity.cordova.plugins

import com.blankj.utilcode.util.SPUtils
import com.briverex.hrb.ecity.utils.Des3Tools
import com.libra.Log
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class StoragePlugin : CordovaPlugin() {
    /**
     * Holds the context of the latest execute call and is overwritten each time; the handlers use
     * the context passed as a parameter.
     */
    var callbackContext: CallbackContext? = null

    companion object {
        //Storage 接口 分别为 加解密 储存数据 获取数据 删除数据
        //ENCRYPT、DECRYPT，SET_ITEM，GET_ITEM，REMOVE_ITEM
        private const val ENCRYPT = "encrypt"
        private const val DECRYPT = "decrypt"
        private const val SET_ITEM = "setItem"
        private const val GET_ITEM = "getItem"
        private const val REMOVE_ITEM = "removeItem"
    }

    /**
     * Returns the handler's result for a known action, which is true in every handler shown. It
     * returns false for an unknown action or when a handler throws; encrypt and decrypt read
     * args[0] without a try, so their argument errors are answered here with the exception's
     * message.
     */
    @Throws(JSONException::class)
    override fun execute(action: String, args: JSONArray, callbackContext: CallbackContext): Boolean {
        this.callbackContext = callbackContext
        Log.d("LWDTAG",action)
        var result = false
        try {
            when (action) {
                ENCRYPT -> {
                    result = encrypt(args, callbackContext)
                }
                DECRYPT -> {
                    result = decrypt(args, callbackContext)
                }
                GET_ITEM -> {
                    result = getItem(args, callbackContext)
                }
                SET_ITEM -> {
                    result = setItem(args, callbackContext)
                }
                REMOVE_ITEM -> {
                    result = removeItem(args, callbackContext)
                }

                else -> {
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

    private fun setItem(args: JSONArray, callbackContext: CallbackContext): Boolean {
        try {
            val key = args.getString(0) //获取到数据的key
            val vaLue = args.getString(1)
            // Putting a value under an existing key replaces the old value.
            SPUtils.getInstance().put(key, vaLue)
            val json = JSONObject()
            json.put("result", "true")
            json.put("msg", "")
            callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, json))
        } catch (e: Exception) {
            e.printStackTrace()
            val json = JSONObject()
            json.put("result", "false")
            json.put("msg", "解析错误")
            callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, json))
        }

        return true
    }

    // 取数据的时候把key传进来
    private fun getItem(args: JSONArray, callbackContext: CallbackContext): Boolean {
        try {
            val key = args.getString(0) //获取到数据的key
            val result = SPUtils.getInstance().getString(key, "")
            var result_object:PluginResult
            if(result==""){
                var json = JSONObject()
                json.put(key, "")
                result_object = PluginResult(
                    PluginResult.Status.OK,
                    json
                )
            }else{
                result_object = PluginResult(
                    PluginResult.Status.OK,
                    result
                )
            }
            callbackContext.sendPluginResult(result_object)
        } catch (e: Exception) {
            e.printStackTrace()
            // If reading args[0] was what failed, this read throws again, the exception leaves
            // getItem, and execute's catch sends the reply instead.
            val key = args.getString(0) //获取到数据的key
            val json = JSONObject()
            json.put(key, "解析异常！")
            callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, json))
        }

        return true
    }

    private fun removeItem(args: JSONArray, callbackContext: CallbackContext): Boolean {
        try {
            val key = args.getString(0) //获取到数据的key
            // Removing a key that was never stored still replies "result" "true".
            SPUtils.getInstance().remove(key)
            val json = JSONObject()
            json.put("result", "true")
            json.put("msg", "")
            callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, json))
        } catch (e: Exception) {
            e.printStackTrace()
            val json = JSONObject()
            json.put("result", "false")
            json.put("msg", "解析错误")
            callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, json))
        }

        return true
    }

    /**
     * Both decrypt and encrypt take args[0] as their only input and pass whatever Des3Tools
     * returns to crypted, which turns it into the reply.
     */
    private fun decrypt(args: JSONArray, callbackContext: CallbackContext):Boolean{
        return crypted(Des3Tools.decodeUTF(args.getString(0)), callbackContext)
    }

    private fun encrypt(args: JSONArray, callbackContext: CallbackContext):Boolean{
        return crypted(Des3Tools.encode(args.getString(0)), callbackContext)
    }

    // Replies data: what the app's 3DES cipher made of args[0] (null when it failed on it)
    private fun crypted(data: String?, callbackContext: CallbackContext): Boolean {
        val json = JSONObject()
        // "result" is written as the text "true" or "false", the same form the other handlers use.
        json.put("result", (data != null).toString())
        // On a null result, "data" is sent as an empty string and "msg" carries the error text, so
        // the page should check "result" before reading "data".
        json.put("data", data ?: "")
        json.put("msg", if (data == null) "解析错误" else "")
        callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, json))
        return true
    }


}
