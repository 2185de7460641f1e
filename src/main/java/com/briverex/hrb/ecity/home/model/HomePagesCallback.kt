/*
 * Chains a second request onto a first one: when the first succeeds, its result feeds a signed
 * payload posted to the page-JSON endpoint, and the reply reaches the caller through
 * HomePagesJsonCallback.
 */
package com.briverex.hrb.ecity.home.model

import com.blankj.utilcode.util.AppUtils
import com.briverex.hrb.icommunity.http.OkGoModel
import com.briverex.hrb.ecity.http.RequestCallback
import org.json.JSONObject
import java.util.HashMap

class HomePagesCallback(val tabId:String,val model: HomeModel,val isShowDialog:Boolean,val callback: RequestCallback):RequestCallback {
    override fun onSuccess(data: String?) {
        val json = JSONObject()
        json.put("tabbarId", tabId)
        json.put("ei", model.getEI(data))
        json.put("verify", model.getVerify())
        json.put("version", AppUtils.getAppVersionCode())
        val sign = HashMap<String, String>()
        // The whole JSON text is the map's only entry, under "sign", so every field must be put
        // before this line.
        sign["sign"] = json.toString()
        OkGoModel(model.context).postWithAuth("http://203.0.113.10:44300/app/apply/getPageJson", sign, HomePagesJsonCallback(callback), isShowDialog)
    }

    override fun onError(errorMsg: String?) {
        // The incoming errorMsg is dropped, so the caller sees only this fixed message.
        callback.onError("“数据”请求失败，请检查网络设置")
    }
}
