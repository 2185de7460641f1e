/*
 * Decrypts the reply body with SM4HuTool, then takes the data object from the decrypted JSON and
 * forwards it as text to the wrapped RequestCallback. No code field is checked. Any decrypted text
 * that parses and has a data object counts as success.
 */
package com.briverex.hrb.ecity.home.model

import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.briverex.hrb.ecity.http.RequestCallback
import com.briverex.hrb.ecity.utils.SM4HuTool

import org.json.JSONObject

/**
 * 解密并解析用户信息
 */
class UserInfoResponseCallback : StringCallback{

    private var callback: RequestCallback

    constructor(callback: RequestCallback){

        this.callback = callback
    }

    override fun onSuccess(response: Response<String>) {

        try {
            var data = SM4HuTool.decrypt(response.body())

            // A null decrypt result yields the full-width-stop error. A missing data object throws
            // and reaches the catch.
            if(data != null){
                val data = JSONObject(data).getJSONObject("data")
                callback.onSuccess(data.toString())
            }else{
                callback.onError("数据获取失败。")
            }

        }catch (e:Exception){
            // The stack trace is printed, but the caller sees only the generic text.
            e.printStackTrace()
            callback.onError("数据获取失败.")
        }
    }

    override fun onError(response: Response<String>) {
        super.onError(response)
        callback.onError("数据获取失败.")
    }

}
