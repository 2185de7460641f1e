/*
 * Runs after an earlier request succeeds and builds a signed body from its result plus the
 * feedback text, the optional type and the file paths. The body is posted to the feedback
 * endpoint, and CommitFeedbackStringCallback reports the outcome.
 */
package com.briverex.hrb.ecity.home.model

import com.briverex.hrb.icommunity.http.OkGoModel
import com.briverex.hrb.ecity.http.RequestCallback
import com.briverex.hrb.ecity.utils.SM4Util
import com.briverex.hrb.ecity.utils.UserHelper

class CommitFeedbackRequestCallback(
        private val content: String,
        private val feebackType: String?,
        private val filePaths: String?,
        private val model: HomeModel,
        private val callback: RequestCallback
) : RequestCallback {

    override fun onSuccess(data: String?) {
        val sign = org.json.JSONObject()
        sign.put("createUser", UserHelper.getUserId())
        sign.put("content", content)
        // The type key is left out entirely when null or empty, while filePaths is always sent, as
        // an empty string when null.
        if (!feebackType.isNullOrEmpty())
            sign.put("feebackType", feebackType)
        sign.put("filePaths", filePaths ?: "")
        // The phone number goes out only through SM4Util.encryptEcb.
        sign.put("phoneNumber", SM4Util.encryptEcb(UserHelper.getUserPhone()))
        sign.put("ei", model.getEI(data))
        sign.put("verify", model.getVerify())
        val params = java.util.HashMap<String, String>()
        params["sign"] = sign.toString()
        val okGo = OkGoModel(model.context)
        okGo.postWithAuth("http://203.0.113.10:44300/app/feedback/add", params,
                CommitFeedbackStringCallback(callback), false)
    }

    /**
     * The earlier step's error text is discarded in favour of a fixed message.
     */
    override fun onError(errorMsg: String?) {
        callback.onError("“数据”加载失败")
    }
}
