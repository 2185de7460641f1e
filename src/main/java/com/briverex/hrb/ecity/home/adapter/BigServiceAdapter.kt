/*
 * Binds each ServiceItem to one row of the big-service list layout, showing only the item's title.
 */
package com.briverex.hrb.ecity.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.model.bean.ServiceItem

/**
 * 大服务列表适配器
 */
class BigServiceAdapter(data: MutableList<ServiceItem>?) : BaseQuickAdapter<ServiceItem, BaseViewHolder>(R.layout.adapter_big_service, data) {

    override fun convert(helper: BaseViewHolder, item: ServiceItem) {
        // Only the title is bound, so any other field of ServiceItem never reaches this row.
        helper.setText(R.id.tv_name, item.title)
    }

}
