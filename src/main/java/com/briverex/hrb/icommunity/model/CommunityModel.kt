/*
 * Wraps the community backend requests and delivers each result to a RequestCallback as a string
 * or an error message. getHomeTabBarList first fetches the server time and only then posts the tab
 * bar request, whose sign field embeds that time after SM4Util.encryptEcb. getCommunityToken posts
 * the logged-in user's details and retries once on a 401. The three response handlers share one
 * shape: parse the body as JSON, treat the code "200" as success, otherwise pass the msg field or
 * a fixed fallback text, and turn any parse failure into an error.
 */
package com.briverex.hrb.icommunity.model

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.briverex.hrb.ecity.MyApplication
import com.briverex.hrb.ecity.utils.MyUtils
import com.briverex.hrb.ecity.utils.SM4Util
import com.briverex.hrb.ecity.utils.UserHelper
import com.briverex.hrb.icommunity.http.OkGoModel
import com.briverex.hrb.icommunity.http.RequestCallback
import org.json.JSONObject

class CommunityModel(val context:Context) {
    private fun getServerTime(callback: RequestCallback){
        getServerTime(callback,false)
    }
    /**
     * Sends only an encrypted timestamp and returns the raw data string on success, which
     * getHomeTabBarList feeds into getEI.
     */
    private fun getServerTime(callback: RequestCallback,isShowDialog:Boolean){
        val json = JSONObject()
        json.put("verify", getVerify())
        val map = HashMap<String, String>()
        map["sign"] = json.toString()
        OkGoModel(context).postWithAuth("http://203.0.113.10:44300/app/getTime", map, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                val s = response?.body()
                try {
                    // A null body or non-JSON text throws here and lands in the catch, so the
                    // callback still receives an error.
                    val jsonObject = JSONObject(s!!)
                    val code = jsonObject.optString("code")
                    val data = jsonObject.optString("data")
                    // The code is compared as a string; optString converts a numeric 200 to "200",
                    // so both forms match.
                    if ("200" == code) {
                        callback.onSuccess(data)
                    } else {
                        val msg = jsonObject.optString("msg")
                        if (TextUtils.isEmpty(msg)) {
                            callback.onError("数据加载失败。")
                        } else {
                            callback.onError(msg)
                        }
                    }
                } catch (e: Exception) {
                    callback.onError("数据加载失败.")
                }
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                callback.onError("数据加载失败")
            }
        }, isShowDialog)

    }
    fun getHomeTabBarList(callback: RequestCallback){
        getServerTime(object : RequestCallback {
            override fun onSuccess(data: String) {
                val json = JSONObject()
                // ei carries the server time that was just fetched, so this request depends on the
                // earlier call succeeding.
                json.put("ei", getEI(data))
                json.put("verify", getVerify())
                json.put("tabbarType", "community")
                val map = HashMap<String, String>()
                map["sign"] = json.toString()
                OkGoModel(context).postWithAuth("http://203.0.113.10:44300/app/apply/getTabbar", map, object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        var s = response?.body()
                        try {
                            val jsonObject = JSONObject(s!!)
                            val code = jsonObject.optString("code")
                            if ("200" == code) {
                                val data = jsonObject.optJSONObject("data")
                                // A missing or non-object data field makes data null; the !! then
                                // throws, and the catch reports the tab error.
                                callback.onSuccess(data!!.toString())
                            } else {
                                val msg = jsonObject.optString("msg")
                                if (TextUtils.isEmpty(msg)) {
                                    callback.onError("Tab数据加载失败。")
                                } else {
                                    callback.onError(msg)
                                }
                            }
                        } catch (e: Exception) {
                            callback.onError("Tab数据加载失败.")
                        }
                    }
                    override fun onError(response: Response<String>?) {
                        super.onError(response)
                        callback.onError("Tab数据加载失败")
                    }
                }, false)
            }

            // The server-time message is dropped and replaced by a fixed text.
            override fun onError(errorMsg: String) {
                callback.onError("“数据”加载失败")
            }

        })
    }
    fun getCommunityToken(callback: RequestCallback,isShowDialog: Boolean){
        getCommunityToken(callback,isShowDialog,false)
    }
    private fun getCommunityToken(callback: RequestCallback,isShowDialog: Boolean,retried: Boolean){
        // Without a login the method shows a toast and returns without calling the callback, so
        // callers get neither success nor error.
        if(!MyApplication.isLogin()){
            ToastUtils.showShort("请先登录")
            return
        }
        val json = JSONObject()
        json.put("userName", UserHelper.getUserName())
        json.put("phone", UserHelper.getUserPhone())
        json.put("idCard", UserHelper.getUserIdCard())
        com.briverex.hrb.icommunity.http.OkGoModel(context)
                .postJson("https://203.0.113.11:44300/communityApp/app/login", json.toString(), object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        val s = response?.body()
                        try {
                            val jsonObject = JSONObject(s!!)
                            val code = jsonObject.optString("code")
                            if ("200" == code) {
                                // The token is read from the top level of the response, not from a
                                // data field.
                                val token = jsonObject.optString("token")
                                callback.onSuccess(token)
                            } else if ("401" == code) {
                                //重新登录
                                if (!retried) {
                                    // retried limits this to one extra request: a second 401
                                    // reports an error instead of looping.
                                    getCommunityToken(callback,isShowDialog,true)
                                } else {
                                    callback.onError("数据加载失败。")
                                }
                            } else {
                                val msg = jsonObject.optString("msg")
                                if (TextUtils.isEmpty(msg)) {
                                    callback.onError("数据加载失败。")
                                } else {
                                    callback.onError(msg)
                                }
                            }
                        } catch (e: Exception) {
                            callback.onError("数据加载失败.")
                        }

                    }

                    override fun onError(response: Response<String>?) {
                        super.onError(response)
                        callback.onError("数据加载失败")
                    }
                }, isShowDialog)
    }


    /**
     * Prepends the result of MyUtils.getRandomCharStr(2) to the server time and then encrypts the
     * whole string.
     */
    private fun getEI(data:String):String{
      return  SM4Util.encryptEcb(MyUtils.getRandomCharStr(2)+data)
    }

    /**
     * Encrypts the current time in milliseconds as a decimal string, read afresh on every call.
     */
    private fun getVerify():String{
      return  SM4Util.encryptEcb(java.lang.String.valueOf(System.currentTimeMillis()))
    }
}
