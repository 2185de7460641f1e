/*
 * Two callbacks used in sequence for personal registration. RegisterPersonCallBack waits for a
 * token, then posts a JSON body with type "1" and the user's fields, passing the token in the auth
 * header. RegisterResultCallback handles that post's response: it decrypts the body with
 * SM4HuTool, reads code, msg and data, and reports to the same RequestCallback. Every failure path
 * ends in callback.onError with some message.
 */
package com.briverex.hrb.ecity.home.model

import com.briverex.hrb.icommunity.http.OkGoModel
import com.briverex.hrb.ecity.http.RequestCallback
import com.briverex.hrb.ecity.utils.UserHelper
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONObject

/**
 * 获取token后注册个人用户
 */
class RegisterPersonCallBack(
        private val name: String,
        private val idCard: String,
        private val phoneNum: String,
        private val password: String,
        private val phoneCode: String,
        private val model: HomeModel,
        private val callback: RequestCallback
) : UserHelper.AuthorTokenCallBack {

    override fun onSuccess(token: String) {
        val json = JSONObject()
        // "1" marks a personal user; the legal-person request sends "2" to the same kind of
        // endpoint.
        json.put("type", "1")
        json.put("userName", name)
        json.put("idCard", idCard)
        json.put("phone", phoneNum)
        json.put("pwd", password)
        json.put("phoneCode", phoneCode)
        OkGoModel(model.context).postWithAuthHeaderJsonHutool(
                "https://file-service.example/bjca/V2/addPerUser", token, json.toString(), RegisterResultCallback(callback), true)
    }

    override fun onFail(msg: String?) {
        // If the token step gives no message, the default failure text is used.
        callback.onError(msg ?: "注册失败")
    }
}

/**
 * 解析注册结果（返回体为SM4加密的json）
 */
class RegisterResultCallback(private val callback: RequestCallback) : StringCallback() {
    /**
     * Exactly one of onSuccess or onError on the caller's callback runs per response.
     */
    override fun onSuccess(response: Response<String>?) {
        try {
            // Any exception from decrypting or from parsing the result as JSON lands in the catch
            // below and gives the generic retry message.
            val result = JSONObject(com.briverex.hrb.ecity.utils.SM4HuTool.decrypt(response?.body()))
            // optInt turns a missing or non-numeric code into 0, which takes the error branch. A
            // string "200" still matches, because optInt converts strings.
            if (result.optInt("code") == 200) {
                // A missing data key is passed on as an empty string, not null.
                callback.onSuccess(result.optString("data"))
            } else {
                val msg = result.optString("msg")
                callback.onError(if (msg.isEmpty()) "注册失败" else msg)
            }
        } catch (e: Exception) {
            callback.onError("注册失败，请稍后重试")
        }
    }

    override fun onError(response: Response<String>?) {
        super.onError(response)
        // Network or HTTP failures give the same retry message as an unreadable body.
        callback.onError("注册失败，请稍后重试")
    }
}
