/*
 * Connects the meeting backend with the TUIRoomKit SDK for a customer joining and leaving a video
 * meeting. getRoomInfoByMeetingNum resolves a meeting and stores its group id in
 * TUIRoomKitContacts. customerJoinOrQuitMeeting then takes one location fix and joinRoomByLocation
 * posts it; only a success code there makes joinTRTCRoom log in and, once login succeeds, enter
 * the room. Exiting the room reruns the location step with the quit type, which posts to the leave
 * endpoint. Backend replies count as success when their code is 0 or 200, and results return
 * through the listener interfaces declared at the top.
 */
package com.briverex.hrb.ecity.trtc.survey

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.google.gson.Gson
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.cloud.tuikit.roomkit.TUIRoomKit
import com.tencent.cloud.tuikit.roomkit.TUIRoomKitContacts
import com.tencent.cloud.tuikit.roomkit.TUIRoomKitListener
import com.tencent.cloud.tuikit.roomkit.model.entity.RoomInfo
import com.briverex.hrb.ecity.cordova.plugins.utils.LocationUtil
import com.briverex.hrb.icommunity.http.OkGoModel
import com.briverex.hrb.ecity.trtc.GenerateTestUserSig
import com.briverex.hrb.ecity.utils.UserHelper

import org.json.JSONObject

import kotlin.jvm.JvmStatic

/**
 * Holds only constants; the shared state its methods change lives in TUIRoomKitContacts.
 */
object SurveyHelper {

    interface SurveyRecordListResultListener {
        fun onResultSuccess(model: SurveyRecordListModel)
        fun onResultFail(msg: String)
    }

    interface OnRoomInfoResultListener {
        fun onRoomInfoSuccess(meetingInfoModel: MeetingInfoModel)
        fun onRoomInfoFail(msg: String)
    }

    interface ResultCallBack {
        fun onSuccess()
        fun onFail(msg: String)
    }

    // TRTC SDKAppID placeholder
    private const val SDK_APP_ID = 0

    /**
     * Posts the current user's id card and name and asks for page 0 with up to 1000 records, so
     * one call returns one page. A 0 or 200 code with a data object is parsed into
     * SurveyRecordListModel. A missing data object is reported as a failure, and any other code
     * passes the server's msg to the listener.
     */
    @JvmStatic
    fun getSurveyListRecords(context: Context, listener: SurveyRecordListResultListener) {
        try {
            val json = JSONObject()
            json.put("clientUserId", UserHelper.getUserIdCard())
            json.put("clientUserName", UserHelper.getUserName())
            json.put("pageNum", 0)
            json.put("pageSize", 1000)

            val model = OkGoModel(context)
            model.postJsonForGuide("https://203.0.113.10:44300/explore/meeting/pageQueryMeetings", json.toString(), true, object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        // A body that is not valid JSON throws here, and the catch below turns
                        // that into onResultFail with the exception message.
                        val json = JSONObject(response?.body())
                        val code = json.optInt("code")
                        if (code == 0 || code == 200) {
                            val optJSONObject = json.optJSONObject("data")
                            if (optJSONObject != null) {
                                val fromJson = Gson().fromJson(optJSONObject!!.toString(), SurveyRecordListModel::class.java)
                                listener.onResultSuccess(fromJson)
                            } else {
                                listener.onResultFail("暂无记录")
                            }
                        } else {
                            val msg = json.optString("msg")
                            listener.onResultFail(msg)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        listener.onResultFail(e.message.toString())
                    }
                }

                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    listener.onResultFail(response?.body().toString())
                }

            })
        } catch (e: Exception) {
            e.printStackTrace()
            listener.onResultFail(e.message.toString())
        }
    }


    /**
     * Sends the meeting number as a query parameter. On a 0 or 200 code with a data object, it
     * saves the meeting's groupId into TUIRoomKitContacts before calling back, so the room kit
     * holds the group of the meeting about to be joined.
     */
    @JvmStatic
    fun getRoomInfoByMeetingNum(context: Context, meetingNumber: String, listener: OnRoomInfoResultListener) {
        val params = HashMap<String, String>()
        params["meetingNumber"] = meetingNumber

        val model = OkGoModel(context)
        model.getForGuide("https://203.0.113.10:44300/explore/meeting/getMeetingRecordByNo", params, false, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                try {
                    val json = JSONObject(response?.body())
                    val code = json.optInt("code")
                    if (code == 0 || code == 200) {
                        val optJSONObject = json.optJSONObject("data")
                        if (optJSONObject != null) {
                            val fromJson = Gson().fromJson(optJSONObject!!.toString(), MeetingInfoModel::class.java)
                            TUIRoomKitContacts.groupId = fromJson.groupId
                            listener.onRoomInfoSuccess(fromJson)
                        } else {
                            listener.onRoomInfoFail("暂无记录")
                        }
                    } else {
                        val msg = json.optString("msg")
                        listener.onRoomInfoFail(msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    listener.onRoomInfoFail(e.message.toString())
                }
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                // Falls back from the response body to the exception message and then to an empty
                // string, so the listener always receives non-null text.
                listener.onRoomInfoFail(response?.body() ?: response?.exception?.message ?: "")
            }

        })
    }

    /**
     * 加入会议室
     * 用户信息登录TRTC\开启直播间
     */
    @JvmStatic
    fun joinTRTCRoom(context: Context, meetingId: String, roomIdStr: String) {
        // Clears guide mode in the shared TUIRoomKitContacts before the room is entered.
        TUIRoomKitContacts.IS_GUIDE_MODE = false
        val roomInfo = RoomInfo()
        roomInfo.roomId = roomIdStr
        // The user enters with camera and microphone off and audio routed to the speaker.
        roomInfo.isOpenCamera = false
        roomInfo.isOpenMicrophone = false
        roomInfo.isUseSpeaker = true
        val userId = UserHelper.getUserId()

        val tuiRoomKitGlobal = TUIRoomKit.sharedInstance(context)
        // login only starts the sign-in; entering the room waits for onLogin below.
        tuiRoomKitGlobal.login(SDK_APP_ID, userId, GenerateTestUserSig.genTestUserSig(userId))
        tuiRoomKitGlobal.setSelfInfo(UserHelper.getUserName(), headUrl)
        tuiRoomKitGlobal.addListener(object : TUIRoomKitListener {
            override fun onRoomCreate(code: Int, message: String?) {

            }

            override fun onDestroyRoom() {

            }

            override fun onRoomEnter(code: Int, message: String?) {

            }

            override fun onLogin(code: Int, message: String?) {
                if (code == 0) {
                    // A non-zero login code skips entering the room.
                    tuiRoomKitGlobal.enterRoom(roomInfo)
                }
            }

            // The listener removes itself on exit, so a later join on the same shared instance
            // does not report this meeting's exit again. It then posts the quit with the same
            // meeting and room id.
            override fun onExitRoom() {
                tuiRoomKitGlobal.removeListener(this)
                customerJoinOrQuitMeeting(context, 2, meetingId, roomIdStr, null)
            }
        })
    }

    /**
     * These are the type values customerJoinOrQuitMeeting acts on; any other value makes its
     * location callback do nothing.
     */
    const val JOIN_OR_QUIT_MEETING_JOIN = 1
    const val JOIN_OR_QUIT_MEETING_QUIT = 2

    /**
     * 客户加入会议或退出会议
     */
    @JvmStatic
    fun customerJoinOrQuitMeeting(context: Context, type: Int, meetingId: String, roomId: String, callBack: ResultCallBack?) {
        TUIRoomKitContacts.IS_GUIDE_MODE = false
        // Each call starts a location request. The listener acts only on its first reading, so
        // repeated location callbacks send at most one join or quit request.
        LocationUtil.startLocation(context, object : BDAbstractLocationListener() {
            var isFirst = true
            override fun onReceiveLocation(location: BDLocation?) {
                when (type) {
                    JOIN_OR_QUIT_MEETING_JOIN -> {
                        if (isFirst) {
                            // If location is null, longitude and latitude become the text "null"
                            // and the address is empty.
                            joinRoomByLocation(context, meetingId, roomId, location?.longitude.toString(), location?.latitude.toString(), location?.addrStr ?: "", callBack)
                        }
                        isFirst = false
                    }
                    JOIN_OR_QUIT_MEETING_QUIT -> {
                        if (isFirst) {
                            // The quit path takes the address from address.address, while the join
                            // path uses addrStr.
                            quitRoomByLocation(context, meetingId, location?.longitude.toString(), location?.latitude.toString(), location?.address?.address ?: "", callBack)
                        }
                        isFirst = false
                    }
                }
            }
        })
    }

    /**
     * 成功入会
     * */
    fun joinRoomByLocation(context: Context, meetingId: String, roomId: String, longitude: String, latitude: String, address: String, callBack: ResultCallBack?) {
        // Records the join with the backend and opens the TRTC room only on a 0 or 200 code. The
        // three failure messages differ only in trailing punctuation, which shows whether the code
        // check, parsing or the request failed.
        val json = JSONObject()
        json.put("userId", UserHelper.getUserId())
        json.put("userName", UserHelper.getUserName())
        json.put("meetingId", meetingId)
        json.put("longitude", longitude)
        json.put("latitude", latitude)
        json.put("address", address)

        val model = OkGoModel(context)
        model.postJsonForGuide("https://203.0.113.10:44300/explore/inMeeting/inClientCMeeting", json.toString(), true, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                try {
                    val json = JSONObject(response?.body())
                    val code = json.optInt("code")
                    if (code == 0 || code == 200) {
                        // The room is opened before callBack.onSuccess, so the callback runs once
                        // login has started, not once the user is inside the room.
                        joinTRTCRoom(context, meetingId, roomId)
                        callBack?.onSuccess()
                    } else {
                        callBack?.onFail("入会失败")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    callBack?.onFail("入会失败。")
                }
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                callBack?.onFail("入会失败.")
            }

        })
    }

    /**
     * 成功离会
     * */
    fun quitRoomByLocation(context: Context, meetingId: String, longitude: String, latitude: String, address: String, callBack: ResultCallBack?) {
        // Sends the user id as clientId, unlike the join, which sends userId and userName; it
        // reports only success or failure and changes no room state.
        val json = JSONObject()
        json.put("clientId", UserHelper.getUserId())
        json.put("meetingId", meetingId)
        json.put("longitude", longitude)
        json.put("latitude", latitude)
        json.put("address", address)

        val model = OkGoModel(context)
        model.postJsonForGuide("https://203.0.113.10:44300/explore/inMeeting/outMeetingPerson", json.toString(), true, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                try {
                    val json = JSONObject(response?.body())
                    val code = json.optInt("code")
                    if (code == 0 || code == 200) {
                        callBack?.onSuccess()
                    } else {
                        callBack?.onFail("离开失败")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    callBack?.onFail("离开失败。")
                }
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                callBack?.onFail("离开失败.")
            }

        })
    }

    /**
     * Puts the text on the system clipboard as plain text and returns false instead of throwing if
     * anything fails.
     */
    @JvmStatic
    fun copy(context: Context, copyStr: String): Boolean {
        return try {
            val systemService = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            systemService.setPrimaryClip(ClipData.newPlainText("Label", copyStr))
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * joinTRTCRoom passes this avatar URL to setSelfInfo for every user who joins.
     */
    const val headUrl = "https://img2.baidu.com/it/u=2435393293,835340991&fm=253&fmt=auto&app=138&f=JPEG?w=750&h=500"
}
