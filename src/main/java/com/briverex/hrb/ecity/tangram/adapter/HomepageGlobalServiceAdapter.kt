/*
 * Binds each global-service item to a card with its title and an image loaded through Glide. The
 * image shows a default drawable until the load finishes, then appears with the corner treatment
 * built per bind.
 */
package com.briverex.hrb.ecity.tangram.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tmall.wireless.tangram.dataparser.concrete.Style
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.tangram.model.HomepageGlobalServiceItem
import com.briverex.hrb.ecity.tangram.support.CornerTransform

class HomepageGlobalServiceAdapter(data: MutableList<HomepageGlobalServiceItem>) : BaseQuickAdapter<HomepageGlobalServiceItem, BaseViewHolder>(R.layout.adapter_homepage_global_service, data) {

    override fun convert(helper: BaseViewHolder, item: HomepageGlobalServiceItem) {
        helper.setText(R.id.text_view, item.titleName)

        // An 8dp radius is converted to pixels by Tangram's Style.dp2px, so the rounding keeps the
        // same physical size on any screen density.
        val corner = CornerTransform(context, Style.dp2px(8.0))
        corner.setNeedCorner(true, true, false, false)
        val imageView = helper.getView<ImageView>(R.id.image_view)
        // Glide applies the corner transform only to the loaded image, not to the placeholder
        // drawable.
        Glide.with(context).load(item.imageUrl).placeholder(R.drawable.ic_default_rect).transform(corner).into(imageView)

    }

}
