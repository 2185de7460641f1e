/*
 * Acts as the second stage of a chained list search. When its onSuccess receives a string, it
 * sends type, title and search key with values derived from that string as one signed field.
 * SearchListResponseCallback then parses the reply for the caller's callback. The type field
 * defaults to "1" but is always overwritten by the constructor.
 */
package com.briverex.hrb.ecity.home.model

import com.briverex.hrb.icommunity.http.OkGoModel
import com.briverex.hrb.ecity.http.RequestCallback

import org.json.JSONObject

/**
 * 获取加密参数后搜索列表
 */
class SearchListCallback : RequestCallback{

    private var searchKey = ""

    private var type = "1"

    private var title = ""

    private var model: HomeModel

    private var isShowDialog: Boolean

    private var callback: RequestCallback

    /**
     * The order is type, title, searchKey. Swapping these same-typed strings at a call site still
     * compiles but sends them under the wrong keys.
     */
    constructor(type: String, title: String, searchKey: String,model: HomeModel,isShowDialog: Boolean,callback: RequestCallback){

        this.title = title
        this.type = type
        this.searchKey = searchKey
        this.model = model
        this.isShowDialog = isShowDialog
        this.callback = callback

    }

    override fun onSuccess(data: String) {

        val json = JSONObject()
        json.put("type",type)
        json.put("title",title)
        // searchKey goes out under the key content.
        json.put("content",searchKey)
        json.put("ei",model.getEI(data))
        json.put("verify",model.getVerify())

        val map = HashMap<String,String>()
        map["sign"] = json.toString()

        // A fresh OkGoModel is built from model.context for each request.
        OkGoModel(model.context).postWithAuth(
            "http://203.0.113.10:44300/app/search/list"
            ,map
            ,SearchListResponseCallback(callback)
            ,isShowDialog)
    }

    override fun onError(errorMsg: String) {
        // The upstream errorMsg is replaced with this fixed text.
        callback.onError("“数据”加载失败")
    }

}
