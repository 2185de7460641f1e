/*
 * Binds service items into notice cards. Each card shows the item's title and loads its image URL
 * through Glide. A placeholder shows while the image loads, and a CornerTransform shapes the
 * loaded image.
 */
package com.briverex.hrb.icommunity.tangram.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tmall.wireless.tangram.dataparser.concrete.Style
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.tangram.model.HomepageGlobalServiceItem
import com.briverex.hrb.ecity.tangram.support.CornerTransform

class CommunitNoticImageAdapter(data: MutableList<HomepageGlobalServiceItem>): BaseQuickAdapter<HomepageGlobalServiceItem, BaseViewHolder>(R.layout.adapter_community_notice_image, data) {

    override fun convert(holder: BaseViewHolder, item: HomepageGlobalServiceItem) {
        holder.setText(R.id.text_view, item.titleName)
        // A new transform is built on every bind. Its 8 dp radius is converted to pixels by
        // Style.dp2px.
        val transform = CornerTransform(context, Style.dp2px(8.0))
        transform.setNeedCorner(true, true, false, false)
        val iv = holder.getView<ImageView>(R.id.image_view)
        // Glide ties this request to iv, so a request started for an earlier row in a recycled
        // view is replaced by this one.
        Glide.with(context)
                .load(item.imageUrl)
                .placeholder(R.drawable.ic_default_rect)
                .transform(transform)
                .into(iv)
    }
}
