/*
 * Binds each remote-survey record to a row showing its item name, time range and meeting number. A
 * copy button puts the meeting number on the clipboard through SurveyHelper, and an enter button
 * asks SurveyHelper to join that record's meeting and room.
 */
package com.briverex.hrb.ecity.trtc.survey

import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briverex.hrb.ecity.R

/**
 * 远程勘验记录列表
 */
class SurveyRecordListAdapter(data: MutableList<SurveyRecordListModel.RecordsDTO>) :
    BaseQuickAdapter<SurveyRecordListModel.RecordsDTO, BaseViewHolder>(
        R.layout.adapter_survey_record_list, data
    ) {


    override fun convert(holder: BaseViewHolder, item: SurveyRecordListModel.RecordsDTO) {
        holder.setText(R.id.tvTitle, item.itemName)
        // Times are joined with a hyphen, so startTime 09:00 and endTime 10:00 show as
        // 09:00-10:00.
        holder.setText(R.id.tvTime, item.startTime + "-" + item.endTime)
        holder.setText(R.id.tvMeetingCode, item.meetingNumber)
        // Listeners are set again on every bind, so a recycled row always acts on the item it
        // currently shows.
        holder.getView<TextView>(R.id.tvCopy).setOnClickListener {
            if (SurveyHelper.copy(context, item.meetingNumber)) {
                ToastUtils.showShort("复制成功")
            } else {
                ToastUtils.showShort("复制成失败")
            }
        }
        holder.getView<TextView>(R.id.tvEnterRoom).setOnClickListener {
            SurveyHelper.customerJoinOrQuitMeeting(context, 1, item.meetingNumber, item.roomId, object : SurveyHelper.ResultCallBack {
                override fun onSuccess() {
                }

                override fun onFail(msg: String) {
                    ToastUtils.showShort(msg)
                }
            })
        }
    }
}
