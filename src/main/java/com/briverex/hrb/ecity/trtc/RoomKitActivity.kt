/*
 * Wires a set of test buttons to Tencent's video-room, chat-login and group-creation calls and to
 * the guide service in GuideHelper, and reacts to EventBus events that ask for a meeting room or a
 * web page. initView registers with EventBus, binds the buttons and prepares the two fixed group
 * members, and onDestroy undoes both the registration and the room-kit listener. roomKitLogin logs
 * into the shared TUIRoomKit instance and keeps one listener in roomKitListener, so each call
 * replaces the earlier listener instead of adding another. The group button chains TUILogin, the
 * filling of mMembers and createGroupChat, which uses mCreating to refuse a second request while
 * one is pending.
 */
package com.briverex.hrb.ecity.trtc

import android.app.AlertDialog
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.tencent.cloud.tuikit.roomkit.TUIRoomKit
import com.tencent.cloud.tuikit.roomkit.TUIRoomKitContacts
import com.tencent.cloud.tuikit.roomkit.TUIRoomKitListener
import com.tencent.cloud.tuikit.roomkit.model.entity.RoomInfo
import com.tencent.qcloud.tuicore.TUICore
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.interfaces.TUICallback
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback
import com.tencent.qcloud.tuikit.tuichat.classicui.hzguide.PhoneListener
import com.tencent.qcloud.tuikit.tuichat.classicui.hzguide.StartRoomEvent
import com.tencent.qcloud.tuikit.tuichat.classicui.hzguide.StartWebViewEvent
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupInfo
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupMemberInfo
import com.tencent.qcloud.tuikit.tuicontact.classicui.util.ContactStartChatUtils
import com.tencent.qcloud.tuikit.tuicontact.presenter.ContactPresenter
import com.briverex.hrb.ecity.MyApplication
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.activity.BaseActivity
import com.briverex.hrb.ecity.trtc.guide.GuideHelper
import com.briverex.hrb.ecity.trtc.guide.StartGuideParamsModel
import com.briverex.hrb.ecity.trtc.survey.SurveyRecordListActivity
import com.briverex.hrb.ecity.utils.Go
import com.briverex.hrb.ecity.utils.UserHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

// SDKAppID of the Tencent Cloud application
private const val SDK_APP_ID = 0

/**
 * Holds the state shared between the click handlers and the SDK callbacks: the member list, the
 * creation flag and the active room-kit listener.
 */
class RoomKitActivity : BaseActivity() {

    /**
     * Members for the group built by createGroupChat; the login callback clears it and puts
     * selfInfo at index 0 and otherSideInfo at index 1, and toCreateGroupChat relies on self being
     * first.
     */
    val mMembers = ArrayList<GroupMemberInfo>()
    /**
     * Join type handed to CreateGroupActivity through the bundle in toCreateGroupChat;
     * createGroupChat passes the literal 2 instead of reading this field.
     */
    private val mJoinTypeIndex = 2
    /**
     * True while a group creation request is outstanding; it is set before the request and cleared
     * only on error, because success finishes the activity.
     */
    var mCreating=false
    /**
     * The listener last added by roomKitLogin, kept so that the next login and onDestroy can
     * remove exactly that instance.
     */
    private var roomKitListener: TUIRoomKitListener? = null

    /**
     * Assigned in initView before any click handler can run; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selfInfo: GroupMemberInfo// 自己
    lateinit var otherSideInfo: GroupMemberInfo// 对方

    /**
     * Avatar URL used both for the room-kit self profile and when joining a meeting from a
     * StartRoomEvent.
     */
    private val headUrl =
        "https://img2.baidu.com/it/u=2435393293,835340991&fm=253&fmt=auto&app=138&f=JPEG?w=750&h=500"

    override fun getLayoutId(): Int {
        return R.layout.activity_room_kit
    }

    override fun initView() {
        // Paired with the unregister in onDestroy; EventBus throws if the same subscriber
        // registers twice, so this must run only once per instance.
        EventBus.getDefault().register(this);
        val etView = findViewById<EditText>(R.id.et)
        val enterView = findViewById<Button>(R.id.bt_enter)
        val createView = findViewById<Button>(R.id.bt_create)
        val createGroupView = findViewById<Button>(R.id.bt_create_group)
        val guide = findViewById<Button>(R.id.bt_guide)
        val guide2 = findViewById<Button>(R.id.bt_guide_2)
        val guide3 = findViewById<Button>(R.id.bt_guide_3)
        val login = findViewById<Button>(R.id.btn_roomkit_login)
        val btnSign = findViewById<Button>(R.id.bt_sign)
        btnSign.setOnClickListener {
            Go.webViewPage(this,"http://203.0.113.1:8102/")
        }
        login.setOnClickListener {
            roomKitLogin()
        }
        // Create and enter both clear guide mode and build the same RoomInfo from the text field;
        // only the final call differs, createRoom in the MEETING scene versus enterRoom.
        createView.setOnClickListener {
            TUIRoomKitContacts.IS_GUIDE_MODE = false
            var roomInfo = RoomInfo()
            roomInfo.name = "测试房间"
            roomInfo.roomId = etView.text.toString()
            roomInfo.isOpenCamera = true
            roomInfo.isOpenMicrophone = true
            roomInfo.isUseSpeaker = true
            TUIRoomKit.sharedInstance(this).createRoom(roomInfo, TUIRoomKit.RoomScene.MEETING)
        }
        enterView.setOnClickListener {
            TUIRoomKitContacts.IS_GUIDE_MODE = false
            var roomInfo = RoomInfo()
            roomInfo.name = "测试房间"
            roomInfo.roomId = etView.text.toString()
            roomInfo.isOpenCamera = true
            roomInfo.isOpenMicrophone = true
            roomInfo.isUseSpeaker = true
            TUIRoomKit.sharedInstance(this).enterRoom(roomInfo)
        }

        // Each guide button first logs into the room kit, then asks the guide service to start a
        // session for the current user with a fixed department and item; startGuide is called
        // right away without waiting for onLogin.
        guide.setOnClickListener {
            roomKitLogin()

            val startGuideParams = StartGuideParamsModel()

            startGuideParams.clientPhone = UserHelper.getUserPhone()
            startGuideParams.clientUserId = UserHelper.getUserId()
            startGuideParams.clientUserName = UserHelper.getUserName()
            startGuideParams.deptId = "82303776-2283-45EA-B123-E183696D15E0"
            startGuideParams.deptName = "哈尔滨市人社局行政审批处"

            // With true, NetworkUtils returns an IPv4 address.
            startGuideParams.ipAddress = NetworkUtils.getIPAddress(true)
            startGuideParams.itemId = "A09F34C9-30C1-40FA-BE16-9839A0653A15"
            startGuideParams.itemName = "企业实行不定时工作制和综合计算工时工作制审批"
            startGuideParams.sourceType = 2


            GuideHelper.startGuide(
                this,
                startGuideParams,
                "false",
                object : GuideHelper.StartGuideCompleteListener {
                    // The chat with the assigned staff user and group is opened first, then the
                    // staff side is notified and the welcome message for this guide id is sent.
                    override fun onStartGuideSuccess(
                        id: String,
                        sysUserId: String,
                        sysUserName: String,
                        groupId: String
                    ) {
                        GuideHelper.startConversation(
                            this@RoomKitActivity,
                            sysUserId,
                            sysUserName,
                            2,
                            "",
                            groupId,
                            false
                        )
                        GuideHelper.sendServerMsg("您有新的导办请求")
                        GuideHelper.sendGuideWelcomeMsg(this@RoomKitActivity, id)

                    }

                    override fun onStartGuideFail(msg: String) {
                        // This server message says an open session already exists; the ids saved
                        // by an earlier start are read back through getGuideData and that
                        // conversation is reopened, with no new server notification. Any other
                        // message is only shown as a toast.
                        if ("存在未处理会话，请勿重复提交" == msg) {
                            val sysUserId = GuideHelper.getGuideData("guideStartGuideSysuserid")
                            val sysUserName = GuideHelper.getGuideData("guideStartGuideSysUserName")
                            val guideId = GuideHelper.getGuideData("guideStartGuideId")
                            val groupId = GuideHelper.getGuideData("spGuideGroupId")
                            GuideHelper.startConversation(
                                this@RoomKitActivity,
                                sysUserId,
                                sysUserName,
                                2,
                                "",
                                groupId,
                                false
                            )
                            GuideHelper.sendGuideWelcomeMsg(this@RoomKitActivity, guideId)
                        } else {
                            ToastUtils.showShort(msg)
                        }
                    }
                })
        }
        // Same flow as the first guide button, with a different department and item and a
        // different notification text on success.
        guide2.setOnClickListener {
            roomKitLogin()

            val startGuideParams = StartGuideParamsModel()

            startGuideParams.clientPhone = UserHelper.getUserPhone()
            startGuideParams.clientUserId = UserHelper.getUserId()
            startGuideParams.clientUserName = UserHelper.getUserName()
            startGuideParams.deptId = "1"
            startGuideParams.deptName = "每部门"

            startGuideParams.ipAddress = NetworkUtils.getIPAddress(true)
            startGuideParams.itemId = "0101111"
            startGuideParams.itemName = "网络预约出租汽车经营许可"
            startGuideParams.sourceType = 2


            GuideHelper.startGuide(
                this,
                startGuideParams,
                "false",
                object : GuideHelper.StartGuideCompleteListener {
                    override fun onStartGuideSuccess(
                        id: String,
                        sysUserId: String,
                        sysUserName: String,
                        groupId: String
                    ) {
                        GuideHelper.startConversation(
                            this@RoomKitActivity,
                            sysUserId,
                            sysUserName,
                            2,
                            "",
                            groupId,
                            false
                        )
                        GuideHelper.sendServerMsg("您有新的导办预约")
                        GuideHelper.sendGuideWelcomeMsg(this@RoomKitActivity, id)

                    }

                    override fun onStartGuideFail(msg: String) {
                        if ("存在未处理会话，请勿重复提交" == msg) {
                            val sysUserId = GuideHelper.getGuideData("guideStartGuideSysuserid")
                            val sysUserName = GuideHelper.getGuideData("guideStartGuideSysUserName")
                            val guideId = GuideHelper.getGuideData("guideStartGuideId")
                            val groupId = GuideHelper.getGuideData("spGuideGroupId")
                            GuideHelper.startConversation(
                                this@RoomKitActivity,
                                sysUserId,
                                sysUserName,
                                2,
                                "",
                                groupId,
                                false
                            )
                            GuideHelper.sendGuideWelcomeMsg(this@RoomKitActivity, guideId)
                        } else {
                            ToastUtils.showShort(msg)
                        }
                    }
                })
        }
        // Logs in through TUILogin with a locally generated test signature and then opens a chat
        // with a fixed group id; on error a dialog shows the code and the description.
        guide3.setOnClickListener {
            roomKitLogin()
            val userId = UserHelper.getUserId()
            //进被呼叫方的导办页面
            TUILogin.login(
                MyApplication.getContext(),
                SDK_APP_ID,
                userId,
                GenerateTestUserSig.genTestUserSig(userId),
                object : TUICallback() {
                    override fun onSuccess() {
                        ContactStartChatUtils.startChatActivity("123456_082202", 2, "远程导办", "Work")
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        AlertDialog.Builder(this@RoomKitActivity)
                            .setMessage(
                                "code:" + errorCode.toString() + "\n desc:" + errorMsg
                            ).create().show()
                    }

                }

            )
        }
        val surveyBt = findViewById<Button>(R.id.bt_survey)
        surveyBt.setOnClickListener {
            ActivityUtils.startActivity(SurveyRecordListActivity::class.java);
        }
        // 创建群聊 信息
        val selfInfo = GroupMemberInfo();
        // This account is also the login id used by the group button, so the logged-in user
        // matches member 0.
        selfInfo.setAccount("999888");//自己的账号
        selfInfo.setNickName(UserHelper.getUserName())//当前用户名
        this.selfInfo = selfInfo

        val otherSideInfo = GroupMemberInfo()
        otherSideInfo.setAccount("123456");//对方的账号
        otherSideInfo.setNickName("Tester")//对方用户名
        this.otherSideInfo = otherSideInfo

        // 创建群聊
        createGroupView.setOnClickListener {

            // Read receipts are switched off in the shared chat config before the group is
            // created.
            TUIChatConfigs.getConfigs().getGeneralConfig().setShowRead(false);
            TUIRoomKitContacts.IS_GUIDE_MODE = false
            TUILogin.login(
                MyApplication.getContext(),
                SDK_APP_ID,
                "999888",
                GenerateTestUserSig.genTestUserSig("999888"),
                object : TUICallback() {
                    override fun onSuccess() {
                        // Cleared first so that repeated clicks do not add the same members again.
                        mMembers.clear()
                        mMembers.add(0, selfInfo)
                        mMembers.add(1, otherSideInfo)
                        // runOnUiThread runs the block at once if already on the main thread and
                        // posts it otherwise; createGroupChat touches mCreating and may finish the
                        // activity.
                        runOnUiThread {
                            createGroupChat()
                        }
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        AlertDialog.Builder(this@RoomKitActivity)
                            .setMessage(
                                "code:" + errorCode.toString() + "\n desc:" + errorMsg
                            ).create().show()
                    }

                }

            )
        }
        // PhoneListener.isGuideMode gets a copy of the flag's current value, so later changes to
        // IS_GUIDE_MODE by the room buttons do not reach it. A failure to set up the phone-state
        // listener is only logged, and the screen still opens.
        try {
            //测试导办模式
            PhoneListener.isGuideMode = TUIRoomKitContacts.IS_GUIDE_MODE
            //挂断电话的监听
            PhoneListener.initPhoneStateListener(this)
        } catch (e: Exception) {
            LogUtils.e("initPhoneStateListener fail", e)
        }
    }

    /**
     * Builds a Work group with join type 2 from the current mMembers. On success it opens the chat
     * for the returned id and closes this screen. On error it clears mCreating so the user can try
     * again.
     */
    fun createGroupChat() {
        // Guards against a second tap while the first request is still pending.
        if (mCreating) {
            return;
        }
        val info = GroupInfo();
        info.setChatName("测试群聊");
        info.setGroupName("测试群聊");
        info.setMemberDetails(mMembers);
        info.setGroupType("Work");
        info.setJoinType(2);
        info.setCommunitySupportTopic(false);
        info.setFaceUrl(null);
        // The current time in milliseconds serves as the group id; mCreating keeps a second
        // request from this screen from being sent while one is pending.
        info.setId(TimeUtils.getNowMills().toString())
        mCreating = true;
        ContactPresenter().createGroupChat(info, object : IUIKitCallback<String?>() {
            override fun onSuccess(data: String?) {
                super.onSuccess(data)
                ContactStartChatUtils.startChatActivity(data, 2, info.groupName, info.groupType);
                finish();
            }

            override fun onError(errCode: Int, errMsg: String?, data: String?) {
                super.onError(errCode, errMsg, data)
                mCreating = false;
                LogUtils.i("createGroupChat fail:" + errCode + "=" + errMsg)
            }
        })
    }

    /**
     * Returns if the list holds only one member. Otherwise it joins self's display name with the
     * display name of each member from index 1 on, using "、" as the separator. A result of 10 or
     * more characters is cut to its first 7 plus "..", so 12 characters become 9, while 9
     * characters stay unchanged. Name, join index and member list then go to CreateGroupActivity
     * through TUICore, and this screen closes.
     */
    private fun toCreateGroupChat() {
        if (mMembers.size == 1) {
            return;
        }
        var groupName = selfInfo.displayName
        for (i in 1 until mMembers.size) {
            groupName += "、" + mMembers[i].displayName;
        }
        if (groupName.length >= 10) {
            groupName = groupName.substring(0, 7) + "..";
        }
        val bundle = Bundle();
        bundle.putString("groupName", groupName);
        bundle.putInt("joinTypeIndex", mJoinTypeIndex);
        bundle.putSerializable("groupMemberIdList", mMembers);
        TUICore.startActivity("CreateGroupActivity", bundle);
        finish()

    }

    override fun initListener() {
    }

    /**
     * Logs in with a test signature for the current user and sets the nickname and avatar. It then
     * removes the previous listener before adding and storing the new one, so at most one listener
     * from this activity stays attached. The callbacks only log codes and messages.
     */
    private fun roomKitLogin() {
        val userId = UserHelper.getUserId()
        val roomKit = TUIRoomKit.sharedInstance(this@RoomKitActivity)
        roomKit.login(SDK_APP_ID, userId, GenerateTestUserSig.genTestUserSig(userId))
        roomKit.setSelfInfo(UserHelper.getUserName(), headUrl)
        roomKitListener?.let { roomKit.removeListener(it) }
        roomKit.addListener(object : TUIRoomKitListener {
            override fun onLogin(code: Int, message: String?) {
                LogUtils.i("TUIRoomKitListener:onLogin()--code:" + code + "--message:" + message)
            }

            override fun onRoomCreate(code: Int, message: String?) {
                LogUtils.i("TUIRoomKitListener:onRoomCreate()--code:" + code + "--message:" + message)
            }

            override fun onRoomEnter(code: Int, message: String?) {
                LogUtils.i("TUIRoomKitListener:onRoomEnter()--code:" + code + "--message:" + message)
            }

            override fun onDestroyRoom() {
                LogUtils.i("TUIRoomKitListener:onDestroyRoom()")
            }

            override fun onExitRoom() {
                LogUtils.i("TUIRoomKitListener:onExitRoom()")
            }
        }.also { roomKitListener = it })
    }

    /**
     * Removes the listener from the shared instance so that it does not outlive this activity, and
     * unregisters from EventBus to balance initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        roomKitListener?.let { TUIRoomKit.sharedInstance(this).removeListener(it) }
        roomKitListener = null
        EventBus.getDefault().unregister(this);
    }

    /**
     * Joins the meeting described by the event using the event's context, not this activity; the
     * room string serves as both the room id and the room name.
     */
    @Subscribe
    fun startRoomEventListener(startRoomEvent: StartRoomEvent) {
        val context = startRoomEvent.context
        val imageUrl = headUrl
        val mRoomId = startRoomEvent.roomInfoModel.roomString
        val mRoomName = startRoomEvent.roomInfoModel.roomString
        val openMicrophone = startRoomEvent.isMicOpen
        val openCamera = startRoomEvent.isVideoOpen
        // 加入会议
        GuideHelper.joinMeetingRoom(
            context,
            imageUrl,
            mRoomId,
            mRoomName,
            openMicrophone,
            openCamera,
            true
        )
    }

    //导办代办页面打开WebView
    @Subscribe
    fun startWebViewEvent(startWebViewEvent: StartWebViewEvent) {
        // Null or blank URLs are ignored; the page opens from whichever activity is on top, which
        // may not be this one.
        val mUrl = startWebViewEvent.url
        if (!mUrl.isNullOrBlank()) {
            Go.webViewPage(ActivityUtils.getTopActivity(), mUrl)
        }
    }
}
