/*
 * Lets a user type a meeting number and join it. A blank entry stops with a toast. Otherwise
 * SurveyHelper looks the meeting up and, on success, starts the location-based join with the
 * returned meeting number and room id.
 */
package com.briverex.hrb.ecity.trtc.survey

import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.activity.BaseActivity

class JoinMeetingActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_join_meeting
    override fun initView() {
        setPageTitle("加入会议室")
    }

    override fun initListener() {

        findViewById<TextView>(R.id.tvJoinRoom).setOnClickListener {
            // isNullOrBlank rejects empty and whitespace-only input before any request is sent.
            if (findViewById<EditText>(R.id.etMeetingNum).text.isNullOrBlank()) {
                ToastUtils.showShort("请输入会议号")
                return@setOnClickListener
            }

            SurveyHelper.getRoomInfoByMeetingNum(this@JoinMeetingActivity, findViewById<EditText>(R.id.etMeetingNum).text.toString(), object : SurveyHelper.OnRoomInfoResultListener {
                override fun onRoomInfoSuccess(meetingInfoModel: MeetingInfoModel) {
                    // Because the callback is null, a failed join request gives this screen no
                    // feedback.
                    SurveyHelper.customerJoinOrQuitMeeting(this@JoinMeetingActivity, SurveyHelper.JOIN_OR_QUIT_MEETING_JOIN, meetingInfoModel.meetingNumber, meetingInfoModel.roomId, null)
                }

                override fun onRoomInfoFail(msg: String) {
                    ToastUtils.showShort(msg)
                }
            })
        }
    }

}
