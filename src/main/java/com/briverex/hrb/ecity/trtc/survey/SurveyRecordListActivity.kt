/*
 * Shows the current user's remote-survey records. The user name is filled in at once, and the list
 * is fetched through SurveyHelper with this activity as context. The result either reveals an
 * empty hint or attaches a SurveyRecordListAdapter to the RecyclerView, and a separate button
 * opens JoinMeetingActivity.
 */
package com.briverex.hrb.ecity.trtc.survey

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.activity.BaseActivity
import com.briverex.hrb.ecity.utils.UserHelper

/**
 * 远程勘验记录列表
 */
class SurveyRecordListActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_survey_record_list
    }

    override fun initView() {
        pageTitle = "远程勘验"
        findViewById<TextView>(R.id.tvName).text = UserHelper.getUserName()
        SurveyHelper.getSurveyListRecords(this, object : SurveyHelper.SurveyRecordListResultListener {
            override fun onResultSuccess(model: SurveyRecordListModel) {
                // An empty records list shows the hint and leaves the RecyclerView without any
                // adapter.
                if (model.records.isEmpty()) {
                    findViewById<TextView>(R.id.emptyHint).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.emptyHint).visibility = View.GONE
                    // The adapter is created only when the request succeeds with data, so a failed
                    // request leaves the list unset and only shows a toast.
                    val adapter = SurveyRecordListAdapter(model.records)
                    val listView = findViewById<RecyclerView>(R.id.listView)
                    listView.adapter = adapter
                }
            }

            override fun onResultFail(msg: String) {
                ToastUtils.showShort(msg)
            }
        })
        findViewById<TextView>(R.id.tvJoinRoom).setOnClickListener {
            ActivityUtils.startActivity(JoinMeetingActivity::class.java)
        }
    }

    override fun initListener() {
    }
}
