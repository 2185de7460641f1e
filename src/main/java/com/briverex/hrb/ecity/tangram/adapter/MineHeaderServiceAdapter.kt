package com.briverex.hrb.ecity.tangram.adapter

import android.graphics.BitmapFactory
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briverex.hrb.ecity.R
import java.io.IOException

class MineHeaderServiceAdapter(data: MutableList<Map<String, Any>>): BaseQuickAdapter<Map<String, Any>, BaseViewHolder>(R.layout.adapter_mine_header_service, data) {

    override fun convert(helper: BaseViewHolder, item: Map<String, Any>) {
        val title = item["title"] as? String
        // A missing or non-string title becomes empty text instead of leaving the previous row's
        // title.
        helper.setText(R.id.textView, title ?: "")
        val image = item["image"] as? String
        image?.let {
            val imageView = helper.getView<ImageView>(R.id.imageView)
            if (image.startsWith("res://")) {
                val assetManager = context.resources.assets
                try {
                    val inputStream = assetManager.open(image.replaceFirst("res://".toRegex(), "") + ".png")
                    // use closes the stream even if decoding throws.
                    val drawable = inputStream.use { BitmapFactory.decodeStream(it) }
                    imageView.setImageBitmap(drawable)
                } catch (e: IOException) {
                    // A missing asset is only logged, and the view keeps whatever it showed
                    // before.
                    e.printStackTrace()
                }
            } else {
                Glide.with(context).load(image).into(imageView)
            }
        }
    }

}
