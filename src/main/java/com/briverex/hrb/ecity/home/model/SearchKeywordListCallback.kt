/*
 * Acts as the second stage of a chained keyword search. When its onSuccess receives a string, it
 * combines that string with the stored key and type into a signed request and posts it.
 * KeywordListResponseCallback then unwraps the reply and reports to the caller's callback.
 */
package com.briverex.hrb.ecity.home.model

import com.briverex.hrb.icommunity.http.OkGoModel
import com.briverex.hrb.ecity.http.RequestCallback

import org.json.JSONObject

/**
 * 获取加密参数后按关键字搜索
 */
class SearchKeywordListCallback : RequestCallback{

    private var key = ""

    private var type = ""

    private var model: HomeModel

    private var isShowDialog: Boolean

    private var callback: RequestCallback

    constructor(key: String,type: String,model: HomeModel,isShowDialog: Boolean,callback: RequestCallback){

        this.key = key
        this.type = type
        this.model = model
        this.isShowDialog = isShowDialog
        this.callback = callback

    }

    override fun onSuccess(data: String) {

        val json = JSONObject()
        // The key is sent under text exactly as given. An empty key is not rejected here.
        json.put("text",key)
        json.put("type",type)
        json.put("ei",model.getEI(data))
        json.put("verify",model.getVerify())

        val map = HashMap<String,String>()
        map["sign"] = json.toString()

        // A new OkGoModel is built from model.context for each call. isShowDialog is passed
        // straight through to postWithAuth.
        OkGoModel(model.context).postWithAuth(
            "http://203.0.113.10:44300/app/searchKeyword/search"
            ,map
            ,KeywordListResponseCallback(callback)
            ,isShowDialog)
    }

    override fun onError(errorMsg: String) {
        // The upstream errorMsg is dropped, so the caller cannot tell which stage failed.
        callback.onError("“数据”加载失败")
    }

}
