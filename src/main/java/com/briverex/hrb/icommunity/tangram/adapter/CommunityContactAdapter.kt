/*
 * Shows each contact bean as a row whose only bound content is the contact's name in one text
 * view.
 */
package com.briverex.hrb.icommunity.tangram.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briverex.hrb.ecity.R
import com.briverex.hrb.icommunity.model.bean.UserContactBean

class CommunityContactAdapter(data: MutableList<UserContactBean>): BaseQuickAdapter<UserContactBean, BaseViewHolder>(R.layout.adapter_community_contact, data) {
    override fun convert(holder: BaseViewHolder, item: UserContactBean) {
        holder.setText(R.id.text_view, item.name)
    }

    /**
     * This override only delegates to the base class, so binding works as if it were absent and
     * adds no per-position styling.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }
}
