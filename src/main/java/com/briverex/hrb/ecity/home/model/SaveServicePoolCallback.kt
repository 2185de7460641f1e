/*
 * Saves the user's chosen services after an earlier request returns data. It puts the user id, the
 * comma-separated pool id string, ei and verify into a sign JSON and posts it as the form field
 * sign. CommitFeedbackStringCallback reads the response and reports to the caller's callback.
 */
package com.briverex.hrb.ecity.home.model

import com.briverex.hrb.icommunity.http.OkGoModel
import com.briverex.hrb.ecity.http.RequestCallback
import com.briverex.hrb.ecity.utils.UserHelper

/**
 * 获取加密参数后保存我的服务（服务池id，逗号分隔）
 */
class SaveServicePoolCallback(
        private val serviceList: String,
        private val model: HomeModel,
        private val callback: RequestCallback
) : RequestCallback {

    override fun onSuccess(data: String?) {
        val sign = org.json.JSONObject()
        sign.put("userId", UserHelper.getUserId())
        // Sent exactly as given. The string is not split or checked here, so an empty string is
        // sent as it is.
        sign.put("servPoolIds", serviceList)
        sign.put("ei", model.getEI(data))
        sign.put("verify", model.getVerify())
        val params = java.util.HashMap<String, String>()
        params["sign"] = sign.toString()
        OkGoModel(model.context).postWithAuth("http://203.0.113.10:44300/app/serv/saveServCfg", params,
                CommitFeedbackStringCallback(callback), true)
    }

    override fun onError(errorMsg: String?) {
        // Only the earlier step's failure reaches this message; failures of the save itself go
        // through CommitFeedbackStringCallback.
        callback.onError("“数据”保存失败")
    }
}
