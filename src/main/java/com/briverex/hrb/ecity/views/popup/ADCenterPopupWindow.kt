/*
 * Shows a popup whose content is an image loaded by Glide from the given URL, plus a close button.
 * Each click is reported to the optional listener before the popup dismisses itself.
 */
package com.briverex.hrb.ecity.views.popup

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.briverex.hrb.ecity.R
import razerdp.basepopup.BasePopupWindow

class ADCenterPopupWindow(context: Context,
                          private val imageUrl: String,
                          private val listener: OnADClickListener?) : BasePopupWindow(context) {
    private var iv_close: ImageView? = null

    init {
        setContentView(LayoutInflater.from(context).inflate(R.layout.poupop_ad_pop_window, null, false).apply {
            val iv_ad_image = findViewById<ImageView>(R.id.iv_ad_image)
            iv_close = findViewById(R.id.iv_close)
            // Inside apply, a plain this would be the inflated View, so the qualified this reads
            // the popup's imageUrl explicitly.
            Glide.with(context).load(this@ADCenterPopupWindow.imageUrl).into(iv_ad_image)
            iv_ad_image.setOnClickListener {
                // With a null listener, a tap only dismisses the popup.
                listener?.onImageClicked()
                dismiss(false)
            }
            iv_close?.setOnClickListener {
                listener?.onPopClosed()
                dismiss()
            }
        })
    }

    interface OnADClickListener {
        fun onPopClosed()
        fun onImageClicked()
    }
}
