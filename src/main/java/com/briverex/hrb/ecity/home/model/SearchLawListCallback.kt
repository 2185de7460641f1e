/*
 * Acts as the second stage of a paged law search. When its onSuccess receives a string, it builds
 * a signed request from the stored name, page, size and file flag plus values derived from that
 * string, and posts it. SearchLawListResponseCallback then hands the resulting array to the
 * caller's callback.
 */
package com.briverex.hrb.ecity.home.model

import com.briverex.hrb.icommunity.http.OkGoModel
import com.briverex.hrb.ecity.http.RequestCallback

import org.json.JSONObject

/**
 * 获取加密参数后分页搜索法规
 */
class SearchLawListCallback : RequestCallback{

    private var pageNum = 1

    /**
     * Zero means unset, and onSuccess replaces it with 10.
     */
    private var pageSize = 0

    private var name = ""

    private var isIncludedFile = true

    private var model: HomeModel

    private var isShowDialog: Boolean

    private var callback: RequestCallback

    constructor(name: String,pageNum: Int,pageSize: Int,isIncludedFile: Boolean,model: HomeModel, isShowDialog: Boolean,callback: RequestCallback){

        this.name = name
        this.pageNum = pageNum
        this.pageSize = pageSize
        this.isIncludedFile = isIncludedFile
        this.model = model
        this.isShowDialog = isShowDialog
        this.callback = callback

    }

    override fun onSuccess(data: String) {

        val json = JSONObject()
        json.put("name",name)
        json.put("pageNum",pageNum)
        // pageSize 0 sends 10 and pageSize 20 sends 20. Negative values are not checked and pass
        // through unchanged.
        json.put("pageSize",if(pageSize==0) 10 else pageSize)
        // The flag goes out as 1 or 0, not as a JSON boolean.
        json.put("isIncludedFile",if(isIncludedFile) 1 else 0)
        json.put("ei",model.getEI(data))
        // All fields share one object, which becomes the single sign parameter below.
        json.put("verify",model.getVerify())

        val map = HashMap<String,String>()
        map["sign"] = json.toString()

        OkGoModel(model.context).postWithAuth(
            "http://203.0.113.10:44300/app/searchLaw/search"
            ,map
            ,SearchLawListResponseCallback(callback)
            ,isShowDialog)
    }

    override fun onError(errorMsg: String) {
        // The upstream errorMsg is dropped, and the caller gets this fixed text instead.
        callback.onError("“数据”加载失败")
    }

}
