/*
 * Adapts a list of strings into header rows, each showing its string in one text view. It styles
 * one row as selected with larger, bold text, tracked by index in selectedPosition.
 */
package com.briverex.hrb.icommunity.tangram.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briverex.hrb.ecity.R

class CommunitNoticHeadAdapter(data: MutableList<String>): BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_homepage_global_service_header, data) {

    /**
     * The index of the styled row, starting at the first row. Changing it restyles nothing by
     * itself; a row picks up the new value only when it is rebound.
     */
    var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.text_view, item)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val tv = holder.getView<TextView>(R.id.text_view)
        // Both branches set size and boldness because recycled holders keep the previous row's
        // styling.
        if (selectedPosition == position) {
            tv.textSize = 16f
            tv.paint.isFakeBoldText = true
        } else {
            tv.textSize = 14f
            tv.paint.isFakeBoldText = false
        }
    }
}
