/*
 * Acts as the second stage of a chained request. When its onSuccess receives a string, it builds a
 * search-config request from that string and the stored type, and posts it.
 * SearchConfigJsonCallback then delivers the server reply to the caller's callback.
 */
package com.briverex.hrb.ecity.home.model

import com.briverex.hrb.icommunity.http.OkGoModel
import com.briverex.hrb.ecity.http.RequestCallback

import org.json.JSONObject

/**
 * 获取加密参数后请求搜索配置
 */
class SearchConfigCallback : RequestCallback{

    private var type = ""

    private var model: HomeModel

    private var isShowDialog: Boolean

    private var callback: RequestCallback

    constructor(type: String,model: HomeModel,isShowDialog: Boolean,callback: RequestCallback){

        this.type = type
        this.model = model
        this.isShowDialog = isShowDialog
        this.callback = callback
    }

    override fun onSuccess(data: String) {

        val json = JSONObject()
        json.put("type",type)
        // The incoming data string only feeds model.getEI, whose result goes under "ei". getVerify
        // is called anew for each request.
        json.put("ei",model.getEI(data))
        json.put("verify",model.getVerify())

        val map = HashMap<String,String>()
        // The whole JSON object is serialized into the one form field sign.
        map["sign"] = json.toString()

        OkGoModel(model.context).postWithAuth(
            "http://203.0.113.10:44300/app/search/info"
            ,map
            ,SearchConfigJsonCallback(callback)
            ,isShowDialog)
    }

    override fun onError(errorMsg: String) {
        // The upstream errorMsg is dropped. The caller gets this fixed text, marked by its quoted
        // word.
        callback.onError("“数据”加载失败")
    }

}
