/*
 * Chains the message list request onto a first request: its result, the request type and a verify
 * value form a signed payload, and MessageFromCenterJsonCallback carries the reply back to the
 * caller.
 */
package com.briverex.hrb.ecity.home.model

import com.briverex.hrb.icommunity.http.OkGoModel
import com.briverex.hrb.ecity.http.RequestCallback
import org.json.JSONObject
import java.util.HashMap

class MessageFromCenterCallback(val type:String,val model: HomeModel,val isShowDialog:Boolean,val callback: RequestCallback):RequestCallback {
    override fun onSuccess(data: String?) {
        val json = JSONObject()
        json.put("type", type)
        // The first request's data goes through getEI before it enters the payload.
        json.put("ei", model.getEI(data))
        json.put("verify", model.getVerify())
        val sign = HashMap<String, String>()
        // The JSON text is the map's only entry, under "sign".
        sign["sign"] = json.toString()
        OkGoModel(model.context).postWithAuth("http://203.0.113.10:44300/app/messagePush/list", sign, MessageFromCenterJsonCallback(callback), isShowDialog)

    }

    override fun onError(errorMsg: String?) {
        // errorMsg is discarded in favour of this fixed text.
        callback.onError("“数据”加载失败")
    }
}
