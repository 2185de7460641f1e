/*
 * Token callback for legal-person registration. After a token arrives it builds a JSON body with
 * type "2" and the enterprise, legal-person and account fields. It then posts that body with the
 * token in the auth header and leaves the response to RegisterResultCallback. A token failure goes
 * straight to the caller's error callback.
 */
package com.briverex.hrb.ecity.home.model

import com.briverex.hrb.icommunity.http.OkGoModel
import com.briverex.hrb.ecity.http.RequestCallback
import com.briverex.hrb.ecity.utils.UserHelper
import org.json.JSONObject

/**
 * 获取token后注册法人用户（name=企业名称，idCard=统一社会信用代码，legalNum=法人身份证号）
 */
class RegisterLegalPersonCallBack(
        private val name: String,
        private val idCard: String,
        private val legalNum: String,
        private val phoneNum: String,
        private val password: String,
        private val legalName: String,
        private val phoneCode: String,
        private val model: HomeModel,
        private val callback: RequestCallback
) : UserHelper.AuthorTokenCallBack {

    override fun onSuccess(token: String) {
        val json = JSONObject()
        // "2" is what separates this request from personal registration, which sends "1".
        json.put("type", "2")
        // Constructor names differ from the keys sent: name goes out as enterpriseName and idCard
        // as creditCode, so keep this mapping when renaming.
        json.put("enterpriseName", name)
        json.put("creditCode", idCard)
        json.put("legalIdCard", legalNum)
        json.put("legalName", legalName)
        json.put("phone", phoneNum)
        json.put("pwd", password)
        json.put("phoneCode", phoneCode)
        OkGoModel(model.context).postWithAuthHeaderJsonHutool(
                "https://file-service.example/bjca/V2/addEntUser", token, json.toString(), RegisterResultCallback(callback), true)
    }

    override fun onFail(msg: String?) {
        // A null message from the token step becomes the default failure text.
        callback.onError(msg ?: "注册失败")
    }
}
