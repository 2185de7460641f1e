/*
 * Wraps the guide feature's key-value storage and three HTTP calls: room info lookup, evaluation
 * upload and handover lookup. Each request goes through OkGoModel with a StringCallback. A JSON
 * code of 0 or 200 counts as success; any other code is a failure that carries the server's msg
 * field. Parse errors and transport errors both end in the failure callback with a fixed message.
 * Results reach callers only through the three listener interfaces at the end, and each listener
 * is optional.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.hzguide

import android.content.Context
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONObject

object HzGuideHelper {
    /**
     * These keys index the preferences file named by GUIDE_SP_NAME. saveGuideData and getGuideData
     * read and write only that file.
     */
    const val SP_GUIDE_START_GUIDE_ID = "guideStartGuideId"
    const val SP_GUIDE_START_GUIDE_SYSUSERID = "guideStartGuideSysuserid"
    const val SP_GUIDE_START_GUIDE_SYSUSERNAME = "guideStartGuideSysUserName"
    const val GUIDE_SP_NAME = "guideSpName"
    const val GUIDE_QUIT_TYPE_NORMAL = "normal" //正常退出
    const val GUIDE_QUIT_TYPE_ASK = "ask"  //询问退出
    const val GUIDE_QUIT_TYPE_FORCE = "force"//强制退出

    @JvmStatic
    fun saveGuideData(key:String,value:String){
        SPUtils.getInstance(GUIDE_SP_NAME).put(key,value)
    }

    @JvmStatic
    fun getGuideData(key:String):String{
        // Returns an empty string, not null, when the key was never saved.
        return SPUtils.getInstance(GUIDE_SP_NAME).getString(key, "")
    }

    /**
     * 获取会议房间信息
     */
    @JvmStatic
    fun getRoomInfo(context: Context, recordId: String, listener: GetRoomInfoCompleteListener?) {
        val params = HashMap<String, String>()
        params.put("recordId",recordId)
        OkGoModel(context).getForGuide("https://203.0.113.10:44300/guide/room/getRoomInfo", params, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                try {
                    val jsonObject = JSONObject(response?.body())
                    val code = jsonObject.optInt("code")
                    // optInt reads a missing code field as 0, so a response without a code also
                    // counts as success.
                    if (code == 0 || code == 200) {
                        val dataJson = jsonObject.optJSONObject("data")
                        val treeModelType = object : TypeToken<RoomInfoModel>() {}.type
                        val roomInfoModel = Gson().fromJson<RoomInfoModel>((dataJson?.toString()), treeModelType)
                        listener?.onGetRoomInfoSuccess(roomInfoModel)
                    } else {
                        val msg = jsonObject.optString("msg")
                        listener?.onGetRoomInfoFail(msg)
                    }
                } catch (e: Exception) {
                    // A null or malformed body makes the JSONObject constructor throw, which lands
                    // here and reports the fixed failure text instead.
                    e.printStackTrace()
                    listener?.onGetRoomInfoFail("获取会议房间信息失败。")
                }
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                listener?.onGetRoomInfoFail("获取会议房间信息失败")
            }
        })
    }

    //指导评价
    @JvmStatic
    fun guideEvaluate( context: Context,model: GuideEvaluateModel, listener: GuideEvaluateCompleteListener?) {
        // Gson serializes the whole model, and the result is sent as the JSON request body.
        val jsonModel = Gson().toJson(model)

        OkGoModel(context).postJsonForGuide("https://203.0.113.10:44300/guide/record/evaluate", jsonModel, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                try {
                    val jsonObject = JSONObject(response?.body())
                    val code = jsonObject.optInt("code")
                    if (code == 0 || code == 200) {
                        listener?.onGuideEvaluateSuccess()
                    } else {
                        val msg = jsonObject.optString("msg")
                        listener?.onGuideEvaluateFail(msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    listener?.onGuideEvaluateFail("评价导办失败，请重试.")
                }
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                listener?.onGuideEvaluateFail("评价导办失败，请重试")
            }
        })
    }

    @JvmStatic
    fun guideChangeOverInfo(context: Context, listener: GetChangeOverInfoListener?) {
        // The client user id comes from the login JSON in the default preferences file, not the
        // guide file. It stays empty when that entry is missing or empty, or has no id field.
        var clientUserId = ""
        SPUtils.getInstance().getString("userLoginModelStr")?.let {
            if (it.length > 0) {
                val jsonObject = JSONObject(it)
                clientUserId = jsonObject.optString("id")
            }
        }
        val params = mapOf(Pair("clientUserId", clientUserId))
        OkGoModel(context).postForGuide("https://203.0.113.10:44300/guide/record/recording/getUserId", params, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                try {
                    val jsonObject = JSONObject(response?.body())
                    val code = jsonObject.optInt("code")
                    if (code == 0 || code == 200) {
                        // A missing data array throws here, and the catch block reports the fixed
                        // failure message.
                        val dataArr: JSONArray = jsonObject.optJSONArray("data")!!
                        dataArr.apply {
                            if (length() > 0) {
                                // Only the last array element is used; for three records, index 2
                                // is parsed into a ChangeOverModel.
                                val lastData = dataArr.get(dataArr.length() - 1)
                                val treeModelType = object : TypeToken<ChangeOverModel>() {}.type
                                val roomInfoModel = Gson().fromJson<ChangeOverModel>((lastData?.toString()), treeModelType)
                                listener?.getChangeOverInfoSuccess(roomInfoModel)
                            } else {
                                // An empty array is reported as a failure even though the response
                                // code indicated success.
                                listener?.getChangeOverInfoFail("获取转接信息失败，请重试.")
                            }
                        }


                    } else {
                        val msg = jsonObject.optString("msg")
                        listener?.getChangeOverInfoFail(msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    listener?.getChangeOverInfoFail("获取转接信息失败，请重试.")
                }
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                listener?.getChangeOverInfoFail("获取转接信息失败，请重试")
            }
        })
    }

    /**
     * For each request, a listener gets the success callback or the fail callback. Fail receives
     * either the server's msg or a fixed message.
     */
    interface GuideEvaluateCompleteListener {
        fun onGuideEvaluateSuccess()
        fun onGuideEvaluateFail(msg: String)
    }


    interface GetChangeOverInfoListener {
        fun getChangeOverInfoSuccess(model: ChangeOverModel)
        fun getChangeOverInfoFail(msg: String)
    }


    interface GetRoomInfoCompleteListener {
        fun onGetRoomInfoSuccess(roomInfoModel: RoomInfoModel)
        fun onGetRoomInfoFail(msg: String)
    }

}
