/*
 * Shows header labels and marks the entry at selectedPosition as selected: that label is 16sp and
 * fake-bold, and every other label is 14sp and plain.
 */
package com.briverex.hrb.ecity.tangram.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briverex.hrb.ecity.R

class HomepageGlobalServiceHeaderAdapter(data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_homepage_global_service_header, data) {

    /**
     * Setting this does not restyle any row by itself; the adapter must be notified so that the
     * old and new rows are bound again.
     */
    var selectedPosition: Int = 0

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.text_view, item)
    }

    /**
     * Styling happens here because convert receives no position; both branches set size and
     * boldness so a recycled view never keeps another row's style.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val view = holder.getView<TextView>(R.id.text_view)
        if (selectedPosition == position) {
            view.textSize = 16F
            view.paint.isFakeBoldText = true
        } else {
            view.textSize = 14F
            view.paint.isFakeBoldText = false
        }
    }

}
