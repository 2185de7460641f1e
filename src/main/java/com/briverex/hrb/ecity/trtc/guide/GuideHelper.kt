/*
 * Runs the client side of a remote guided-service session: it posts start, end, evaluation and
 * agent-notification requests through OkGoModel, logs into the chat and meeting-room SDKs, and
 * builds the clickable consent text. Each request method serializes a model or parameter map and
 * treats a response whose "code" is 0 or 200 as success. It reports through one of the nested
 * listener interfaces or SurveyHelper.ResultCallBack, and sends malformed bodies and transport
 * errors to the failure callback. Session identifiers returned by the start call are kept in one
 * named SharedPreferences store and read back when the session is ended or the agent is messaged,
 * so the start flow must complete first. Several calls act on whatever activity is on top of the
 * stack when they run.
 */
package com.briverex.hrb.ecity.trtc.guide

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.cloud.tuikit.roomkit.TUIRoomKit
import com.tencent.cloud.tuikit.roomkit.TUIRoomKitContacts
import com.tencent.cloud.tuikit.roomkit.TUIRoomKitListener
import com.tencent.cloud.tuikit.roomkit.model.entity.RoomInfo
import com.tencent.cloud.tuikit.roomkit.model.manager.RoomEngineManager
import com.tencent.cloud.tuikit.roomkit.view.activity.RoomMainActivity
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.interfaces.TUICallback
import com.tencent.qcloud.tuikit.tuichat.classicui.hzguide.GuideEvaluateModel
import com.tencent.qcloud.tuikit.tuichat.classicui.hzguide.RoomInfoModel
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils
import com.tencent.qcloud.tuikit.tuicontact.classicui.util.ContactStartChatUtils
import com.briverex.hrb.ecity.MyApplication
import com.briverex.hrb.ecity.cordova.CordovaWebviewActivity
import com.briverex.hrb.icommunity.http.OkGoModel
import com.briverex.hrb.ecity.trtc.GenerateTestUserSig
import com.briverex.hrb.ecity.trtc.survey.SurveyHelper
import com.briverex.hrb.ecity.utils.MyClickSpan
import com.briverex.hrb.ecity.utils.UserHelper
import org.json.JSONObject

/**
 * Stateless singleton; all session state lives in the SharedPreferences file named by
 * GUIDE_SP_NAME or in static flags on TUIRoomKitContacts and TUIChatUtils.
 */
object GuideHelper {
    /**
     * Keys into the guide preferences store; startGuide writes all five, and getGuideData returns
     * an empty string for a key that was never written.
     */
    const val SP_GUIDE_GROUP_ID = "spGuideGroupId"
    const val SP_GUIDE_START_GUIDE_APPOINTMENT = "isAppointment"
    const val SP_GUIDE_START_GUIDE_ID = "guideStartGuideId"
    const val SP_GUIDE_START_GUIDE_SYSUSERID = "guideStartGuideSysuserid"
    const val SP_GUIDE_START_GUIDE_SYSUSERNAME = "guideStartGuideSysUserName"

    /**
     * 结束导办的方式：客户-评价/结束
     */
    const val OVER_SIDE_CLIENT = "CLIENT"

    /**
     * 结束导办的方式：超时/坐席-转交/坐席-下线
     */
    const val OVER_TYPE_TIMEOUT = "TIMEOUT"
    /**
     * Sent as overType; the private endGuide() in this file always sends OVER_SIDE_CLIENT with
     * OVER_TYPE_COMMON.
     */
    const val OVER_TYPE_FORWARD = "FORWARD"
    const val OVER_TYPE_OFFLINE = "OFFLINE"
    const val OVER_TYPE_COMMON = "COMMON"

    /**
     * 结束导办的方式：服务/坐席
     */
    const val OVER_SIDE_SERVER = "SERVER"

    /**
     * 隐私政策和授权协议的超链接
     */
    const val LICENCE_POLICY = "https://www.baidu.com/"
    /**
     * Both consent links open this value in CordovaWebviewActivity via getClickableSpan.
     */
    const val LICENCE_BILITY = "https://www.baidu.com/"

    /**
     * 开启提醒导办，开启大票导办
     *
     * @param model
     * @param listener
     */
    @JvmStatic
    fun startGuide(
        context: Context,
        model: StartGuideParamsModel,
        isAppointment: String,
        listener: StartGuideCompleteListener?,
    ) {
        // The model is serialized as-is, so its property names become the JSON field names the
        // endpoint receives.
        val jsonStr = Gson().toJson(model)
        // The third argument is true here and for the other state-changing posts, and false for
        // the welcome, room-info and agent-message calls.
        OkGoModel(context).postJsonForGuide(
            "https://203.0.113.10:44300/guide/record/startGuid",
            jsonStr.toString(),
            true,
            object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        val result = JSONObject(response?.body())
                        val code = result.optInt("code")
                        // Success is decided by the body's "code" field, not by HTTP status; a
                        // body without "code" reads as 0 through optInt and therefore counts as
                        // success.
                        if (code == 0 || code == 200) {
                            // Nothing is stored and the listener is not told of success until the
                            // user taps the button of this non-cancellable dialog, so dismissing
                            // the app first leaves no saved session.
                            AlertDialog.Builder(context)
                                .setMessage(response?.body())
                                .setCancelable(false)
                                .setPositiveButton("确定") { dialog, which ->
                                    val data =
                                        result.optJSONObject("data")
                                    val id = data.optString("id")
                                    val sysUserId = data.optString("sysUserId")
                                    val sysUserName = data.optString("sysUserName")
                                    val groupId = data.optString("groupId")

                                    // These saved values are what endGuide() and sendServerMsg
                                    // read later; a second successful start overwrites the
                                    // previous session's values.
                                    saveGuideData(SP_GUIDE_START_GUIDE_ID, id)
                                    saveGuideData(SP_GUIDE_GROUP_ID, groupId)
                                    saveGuideData(SP_GUIDE_START_GUIDE_SYSUSERID, sysUserId)
                                    saveGuideData(SP_GUIDE_START_GUIDE_SYSUSERNAME, sysUserName)
                                    saveGuideData(SP_GUIDE_START_GUIDE_APPOINTMENT, isAppointment)

                                    // The listener receives the same four strings that were just
                                    // saved, in the order id, sysUserId, sysUserName, groupId.
                                    listener?.onStartGuideSuccess(id, sysUserId, sysUserName, groupId)
                                }.create().show()
                        } else {
                            // Server-reported failures pass the server's "msg" text through
                            // unchanged, which is an empty string if the body has none.
                            val msg = result.optString("msg")
                            listener?.onStartGuideFail(msg)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Reached when the body is not JSON (for example a null body), so
                        // unparseable responses are reported like network failures.
                        listener?.onStartGuideFail("发起导办失败，请重试.")
                    }
                }

                // Transport-level failures get a fixed message; the trailing period in the
                // parse-failure text is the only way the two cases differ for the caller.
                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    listener?.onStartGuideFail("发起导办失败，请重试")
                }
            })
    }

    /**
     * 结束导办
     *
     * @param context
     * @param model
     * @param listener
     */
    @JvmStatic
    fun endGuide(
        context: Context,
        model: EndGuideParamsModel,
        listener: SurveyHelper.ResultCallBack?,
    ) {
        // Same request pattern as startGuide, but success carries no data and nothing is stored.
        val jsonStr = Gson().toJson(model)
        OkGoModel(context).postJsonForGuide(
            "https://203.0.113.10:44300/guide/record/endGuide",
            jsonStr.toString(),
            true,
            object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        val result = JSONObject(response?.body())
                        val code = result.optInt("code")
                        // On failure the callback still gets a message; the private endGuide()
                        // below closes the meeting in both branches, so a failed end request does
                        // not keep the user in the room.
                        if (code == 0 || code == 200) {
                            listener?.onSuccess()
                        } else {
                            val msg = result.optString("msg")
                            listener?.onFail(msg)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        listener?.onFail("结束导办失败，请重试.")
                    }
                }

                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    listener?.onFail("结束导办失败，请重试")
                }
            })
    }

    /**
     * 是否弹出确认框，提交发起请求
     *
     * @param askOrNot
     */
    @JvmStatic
    fun endGuide(askOrNot: Boolean) {
        // Passing true shows a confirmation dialog on the top activity and only ends the session
        // on confirm; false ends it at once.
        if (askOrNot) {
            // 弹出确认框
            AlertDialog.Builder(ActivityUtils.getTopActivity())
                .setTitle("提示")
                .setMessage("确定结束当前导办？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定") { dialog, which ->
                    endGuide()
                }.create().show()
        } else {
            endGuide()
        }
    }

    /**
     * Builds the end request entirely from stored session data, so it needs a prior successful
     * startGuide; otherwise guideId and sysUserId go out as empty strings.
     */
    private fun endGuide() {
        val endGuideParamsModel = EndGuideParamsModel()
        endGuideParamsModel.clientUserId = UserHelper.getUserId()
        // Must be read before anything clears the guide store, since the backend identifies the
        // session by this id.
        endGuideParamsModel.guideId = getGuideData(SP_GUIDE_START_GUIDE_ID)
        endGuideParamsModel.overSide = OVER_SIDE_CLIENT
        endGuideParamsModel.overType = OVER_TYPE_COMMON
        endGuideParamsModel.sysUserId = getGuideData(SP_GUIDE_START_GUIDE_SYSUSERID)

        // 请求结束
        endGuide(ActivityUtils.getTopActivity(),
            endGuideParamsModel,
            object : SurveyHelper.ResultCallBack {
                // The top activity is looked up again at callback time, because it may have
                // changed while the request was in flight.
                override fun onSuccess() {
                    closeMeeting(ActivityUtils.getTopActivity())
                    if (ActivityUtils.getTopActivity() is TUIGroupChatActivity) {
                        ActivityUtils.finishActivity(ActivityUtils.getTopActivity())
                    }
                }

                // Failure is handled like success apart from the toast: the meeting is left and
                // the group chat screen is closed either way.
                override fun onFail(msg: String) {
                    ToastUtils.showShort(msg)
                    closeMeeting(ActivityUtils.getTopActivity())
                    if (ActivityUtils.getTopActivity() is TUIGroupChatActivity) {
                        ActivityUtils.finishActivity(ActivityUtils.getTopActivity())
                    }
                }
            })

        // These three steps run right after the request is queued, before any response arrives, so
        // the agent notice and local end flags are set even if the end request later fails.
        sendServerMsg("当前客户发起结束导办请求")
        // Resets the room kit's static screen-sharing flag so a later meeting does not start in a
        // sharing state.
        TUIRoomKitContacts.IS_SCREEN_SHARING = false
        // Marks the chat layer as ended; this flag is set and never cleared in this file.
        TUIChatUtils.saveIsEndGuide(true)
    }

    /**
     * 关闭会议
     *
     * @param context
     */
    private fun closeMeeting(context: Context) {
        // Each step is wrapped separately so an exception from leaving the room UI still lets the
        // engine exit run; both exceptions are discarded.
        try {
            RoomMainActivity.leaveRoom(ActivityUtils.getTopActivity())
        } catch (e: Exception) {
        }
        // Uses the context passed in, while leaveRoom above uses the current top activity.
        try {
            RoomEngineManager.sharedInstance(context).exitRoom()
        } catch (e: Exception) {
        }
    }

    /**
     * 发送欢迎语
     *
     * @param context
     * @param recordId
     */
    @JvmStatic
    fun sendGuideWelcomeMsg(context: Context, recordId: String) {
        // The welcome endpoint takes only the record id as a query parameter, and its outcome is
        // only logged; no caller is notified.
        val params = HashMap<String, String>()
        params["recordId"] = recordId
        OkGoModel(context).getForGuide("https://203.0.113.10:44300/guide/record/welcomeMsg",
            params,
            false,
            object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        // Any parse failure is caught below and logged with the exception message
                        // instead of being thrown.
                        val jObj = JSONObject(response?.body())
                        val code = jObj.optInt("code")
                        if (code == 0 || code == 200) {
                            LogUtils.e("发送欢迎语成功")
                        } else {
                            LogUtils.e("发送欢迎语失败：" + jObj.optString("msg"));
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        LogUtils.e("发送欢迎语失败：" + e.message);
                    }
                }

                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    LogUtils.e("发送欢迎语失败.");
                }
            })
    }

    /**
     * 获取房间信息
     *
     * @param context
     * @param recordId
     * @param listener
     */
    @JvmStatic
    fun getRoomInfo(
        context: Context,
        recordId: String,
        listener: GetRoomInfoCompleteListener?,
    ) {
        // Same GET pattern as sendGuideWelcomeMsg, but the parsed "data" object is handed to the
        // listener.
        val params = HashMap<String, String>()
        params["recordId"] = recordId
        OkGoModel(context).getForGuide("https://203.0.113.10:44300/guide/room/getRoomInfo",
            params,
            false,
            object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        val jObj = JSONObject(response?.body())
                        val code = jObj.optInt("code")
                        if (code == 0 || code == 200) {
                            val dataObj = jObj.optJSONObject("data")
                            // Gson maps the "data" JSON onto RoomInfoModel by field name; fields
                            // absent from the JSON keep their default values.
                            val roomInfoModel: RoomInfoModel = Gson().fromJson(dataObj?.toString(), object : TypeToken<RoomInfoModel>() {}.type)
                            listener?.onGetRoomInfoSuccess(roomInfoModel)
                        } else {
                            listener?.onGetRoomInfoFail(jObj.optString("msg"));
                        }
                    } catch (e: Exception) {
                        e.printStackTrace();
                        listener?.onGetRoomInfoFail("获取会议房间信息失败。");
                    }
                }

                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    listener?.onGetRoomInfoFail("获取会议房间信息失败");
                }
            })
    }

    /**
     * 导办评价
     *
     * @param context
     * @param listener
     */
    @JvmStatic
    fun guideEvaluate(
        context: Context,
        model: GuideEvaluateModel,
        listener: GuideEvaluateCompleteListener?,
    ) {
        // Same POST pattern as endGuide, reporting through the evaluation listener instead.
        val jsonStr = Gson().toJson(model)
        OkGoModel(context).postJsonForGuide(
            "https://203.0.113.10:44300/guide/record/evaluate",
            jsonStr.toString(),
            true,
            object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        val result = JSONObject(response?.body())
                        val code = result.optInt("code")
                        if (code == 0 || code == 200) {
                            listener?.onGuideEvaluateSuccess()
                        } else {
                            val msg = result.optString("msg")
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

    /**
     * 文本消息提醒坐席
     *
     * @param msgContent
     */
    @JvmStatic
    fun sendServerMsg(msgContent: String) {
        val jsonParams = JSONObject()
        // Only the end-request notice gets the session's record id attached; every other message
        // is sent as plain text.
        if ("当前客户发起结束导办请求" == msgContent) {
            val jo = JSONObject()
            jo.put("recordId", getGuideData(SP_GUIDE_START_GUIDE_ID))
            // In Kotlin "$$msgContent$$jo" is a literal dollar, the message, a literal dollar,
            // then the JSON, e.g. "$当前客户发起结束导办请求${"recordId":"42"}" for a stored id of 42.
            jsonParams.put("msgContent", "$$msgContent$$jo")
        } else {
            // Plain messages are wrapped as "$text$", e.g. "$您有新的导办请求$".
            jsonParams.put("msgContent", "$$msgContent$")
        }

        // Sent as the fixed value 2 on every agent message.
        jsonParams.put("syncOtherMachine", 2)
        // The recipient is the agent saved by startGuide; without a saved session this is an empty
        // string.
        jsonParams.put("toUserId", getGuideData(SP_GUIDE_START_GUIDE_SYSUSERID))

        // Fire-and-forget: the success handler is empty and no error override is given, so the
        // caller never learns whether the agent got the message.
        OkGoModel(ActivityUtils.getTopActivity()).postJsonForGuide("https://203.0.113.10:44300/guide/record/sendServerMsg",
            jsonParams.toString(),
            false,
            object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                }
            })
    }

    /**
     * 保存导办数据到本地
     *
     * @param value
     */
    @JvmStatic
    fun saveGuideData(key: String, value: String) {
        // Every guide value is stored as a string under GUIDE_SP_NAME, and writing the same key
        // again replaces the old value.
        SPUtils.getInstance(GUIDE_SP_NAME).put(key, value)
    }

    /**
     * 从本地取出保存的导办数据
     */
    @JvmStatic
    fun getGuideData(key: String): String {
        // Returns an empty string rather than null for missing keys, so callers cannot tell "never
        // saved" from "saved empty".
        return SPUtils.getInstance(GUIDE_SP_NAME).getString(key, "")
    }

    /**
     * 加入会议
     *
     * @param roomName
     * @param roomIdStr
     * @param isOpenMic
     * @param isOpenVideo
     * @param isGuideMode
     */
    @JvmStatic
    fun joinMeetingRoom(
        context: Context,
        headUrl: String,
        roomName: String,
        roomIdStr: String,
        isOpenMic: Boolean,
        isOpenVideo: Boolean,
        isGuideMode: Boolean,
    ) {
        // Static flag read by the room kit; set before login so the room opens in the requested
        // mode.
        TUIRoomKitContacts.IS_GUIDE_MODE = isGuideMode

        // 要进入的会议房间
        val roomInfo = RoomInfo()
        roomInfo.name = roomName
        roomInfo.roomId = roomIdStr
        roomInfo.isOpenCamera = isOpenVideo
        roomInfo.isOpenMicrophone = isOpenMic
        // The speaker is always turned on regardless of the mic and video arguments.
        roomInfo.isUseSpeaker = true

        val userId: String = UserHelper.getUserId()
        val instance = TUIRoomKit.sharedInstance(context)
        // The listener is registered before login so the login result cannot be missed; entering
        // the room is chained to a successful login.
        instance.addListener(object : TUIRoomKitListener {
            override fun onLogin(code: Int, message: String?) {
                // Removes itself on the first login result, so a later login elsewhere does not
                // trigger another enterRoom with this roomInfo.
                instance.removeListener(this)
                if (code == 0) {
                    TUIRoomKit.sharedInstance(context).enterRoom(roomInfo)
                } else {
                    ToastUtils.showShort("code:$code\n desc:$message")
                }
            }

            override fun onRoomCreate(code: Int, message: String?) {

            }

            override fun onRoomEnter(code: Int, message: String?) {

            }

            // Also removes itself on exit, covering the case where the room is left without
            // another login event.
            override fun onExitRoom() {
                instance.removeListener(this)
            }

            override fun onDestroyRoom() {

            }
        })
        // Self info is set before login so the display name and avatar are in place when the room
        // is entered.
        instance.setSelfInfo(UserHelper.getUserName(), headUrl)
        // The user signature is generated on the device from the user id and SDK_APP_ID rather
        // than fetched from a server.
        instance.login(SDK_APP_ID, userId, GenerateTestUserSig.genTestUserSig(userId))
    }

    /**
     * 发起导办
     *
     * @param context
     * @param sysUserId
     * @param groupId
     */
    @JvmStatic
    fun startConversation(
        context: Context,
        sysUserId: String,
        sysUserName: String,
        chatType: Int,
        groupType: String,
        groupId: String,
        isGuideMode: Boolean?,
    ) {
        // Does nothing but show a toast when the app user is not logged in.
        if (MyApplication.isLogin()) {
            // Turns off read receipts in the shared chat config for the whole chat UI, not only
            // for this conversation.
            TUIChatConfigs.getConfigs().generalConfig.isShowRead = false

            if (isGuideMode != null) {
                TUIRoomKitContacts.IS_GUIDE_MODE = isGuideMode
            }

            val userId: String = UserHelper.getUserId()
            //组件登录
            TUILogin.login(MyApplication.getContext(), SDK_APP_ID, userId, GenerateTestUserSig.genTestUserSig(userId), object : TUICallback() {
                override fun onSuccess() {
                    // Joins the group before opening the chat; only the success path notifies the
                    // agent of a new request.
                    V2TIMManager.getInstance().joinGroup(groupId, "123", object : V2TIMCallback {
                        override fun onSuccess() {
                            ContactStartChatUtils.startChatActivity(groupId, 2, "远程导办", "Work")
                            sendServerMsg("您有新的导办请求")
                        }

                        override fun onError(p0: Int, p1: String?) {
                            LogUtils.i("p0:$p0++++++++++++++++++++++++p1:$p1")
                            // This one error code opens the chat just like success, but without
                            // sending the new-request notice; every other code only shows a toast.
                            if (p0 == 10013) {
                                ContactStartChatUtils.startChatActivity(groupId, 2, "远程导办", "Work")
                            } else {
                                ToastUtils.showShort("加入群聊失败")
                            }
                        }
                    })

                }

                override fun onError(errorCode: Int, desc: String?) {
                    //组件登录失败，错误码和错误描述，可以参考腾讯云通讯错误码文档
                    AlertDialog.Builder(context).setMessage("code:$errorCode\n desc:$desc").create().show()
                }
            })
        } else {
            ToastUtils.showShort("请先登录。")
        }
    }

    /**
     * 发起导办
     *
     * @param context
     * @param sysUserId
     * @param groupId
     * @param appointmentStart
     * @param appointmentEnd
     */
    @JvmStatic
    fun startConversation(
        context: Context,
        sysUserId: String,
        sysUserName: String,
        chatType: Int,
        groupType: String,
        groupId: String,
        isGuideMode: Boolean?,
        appointmentStart: String,
        appointmentEnd: String,
    ) {
        // Same as the overload above, but the appointment start and end are passed to the chat
        // screen, and no new-request notice is sent to the agent.
        if (MyApplication.isLogin()) {
            TUIChatConfigs.getConfigs().generalConfig.isShowRead = false

            if (isGuideMode != null) {
                TUIRoomKitContacts.IS_GUIDE_MODE = isGuideMode
            }

            val userId: String = UserHelper.getUserId()
            //组件登录
            TUILogin.login(MyApplication.getContext(), SDK_APP_ID, userId, GenerateTestUserSig.genTestUserSig(userId), object : TUICallback() {
                override fun onSuccess() {
                    // Same fixed group message and chat type arguments as the other overload, with
                    // the two appointment strings added.
                    V2TIMManager.getInstance().joinGroup(groupId, "123", object : V2TIMCallback {
                        override fun onSuccess() {
                            ContactStartChatUtils.startChatActivity(groupId, 2, "远程导办", "Work",
                                appointmentStart, appointmentEnd)
                        }

                        // Error handling matches the other overload: error code 10013 also opens
                        // the chat, while any other code only shows a toast.
                        override fun onError(p0: Int, p1: String?) {
                            LogUtils.i("p0:$p0++++++++++++++++++++++++p1:$p1")
                            if (p0 == 10013) {
                                ContactStartChatUtils.startChatActivity(groupId, 2, "远程导办", "Work",
                                    appointmentStart, appointmentEnd)
                            } else {
                                ToastUtils.showShort("加入群聊失败")
                            }
                        }
                    })

                }

                override fun onError(errorCode: Int, desc: String?) {
                    //组件登录失败，错误码和错误描述，可以参考腾讯云通讯错误码文档
                    AlertDialog.Builder(context).setMessage("code:$errorCode\n desc:$desc").create().show()
                }
            })
        } else {
            ToastUtils.showShort("请先登录。")
        }
    }

    /**
     * 设置隐私政策和能力授权协议文本
     *
     * @param textView
     * @param activity
     */
    @JvmStatic
    fun setPrivacyAndAbilityText(
        activity: Activity,
        textView: TextView,
    ) {
        // Without LinkMovementMethod the ClickableSpans would render but not respond to taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        // #01000000 has an alpha of 1 out of 255, so any hint text is practically invisible.
        textView.setHintTextColor(Color.parseColor("#01000000"))
        textView.setText(getClickableSpan(activity))
    }

    private fun getClickableSpan(mContext: Activity): SpannableString {
        // Span offsets below index this exact text: characters 7–14 are the first bracketed title
        // including its brackets and 16–23 the second, so editing the text means recomputing both
        // ranges.
        val spanAgreePrivacyAndAbility = SpannableString("我已阅读并同意《服务使用协议》和《责任告知声明》")
        //第一个超链接
        var span: MyClickSpan = object : MyClickSpan(mContext, Color.parseColor("#2574E0"), false) {
            override fun onClick(widget: View) {
                super.onClick(widget)
                val intent = Intent(mContext, CordovaWebviewActivity::class.java)
                intent.putExtra("url", LICENCE_POLICY)
                intent.putExtra("title", "")
                mContext.startActivity(intent)
            }
        }
        // End 15 is exclusive, so the link stops before the joining character at index 15.
        spanAgreePrivacyAndAbility.setSpan(span, 7, 15, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        //第二个超链接
        span = object : MyClickSpan(mContext, Color.parseColor("#2574E0"), false) {
            override fun onClick(widget: View) {
                super.onClick(widget)
                val intent = Intent(mContext, CordovaWebviewActivity::class.java)
                intent.putExtra("url", LICENCE_BILITY)
                intent.putExtra("title", "")
                mContext.startActivity(intent)
            }
        }
        // Covers indices 16 through 23, the end of the 24-character string.
        spanAgreePrivacyAndAbility.setSpan(span, 16, 24, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        return spanAgreePrivacyAndAbility
    }

    /**
     * Success hands back the four values startGuide has already written to preferences; failure
     * receives a server or fixed message.
     */
    interface StartGuideCompleteListener {
        fun onStartGuideSuccess(id: String, sysUserId: String, sysUserName: String, groupId: String)
        fun onStartGuideFail(msg: String)
    }

    /**
     * Success is called with the Gson-parsed "data" object.
     */
    interface GetRoomInfoCompleteListener {
        fun onGetRoomInfoSuccess(roomInfoModel: RoomInfoModel)
        fun onGetRoomInfoFail(msg: String)
    }

    /**
     * Carries no payload on success; failure receives a server or fixed message.
     */
    interface GuideEvaluateCompleteListener {
        fun onGuideEvaluateSuccess()
        fun onGuideEvaluateFail(msg: String)
    }

    /**
     * Shared by saveGuideData and getGuideData; renaming it would make previously saved session
     * data unreachable.
     */
    const val GUIDE_SP_NAME = "guideSpName"

    // 腾讯云应用的 SDKAppID
    private const val SDK_APP_ID = 0
}
