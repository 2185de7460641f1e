/*
 * Shows a full-screen image ad from a URL, with a close label that counts down and then closes the
 * popup on its own. A background thread ticks once a second from mPlayTime down to zero and posts
 * each value to the UI thread. There the label is updated, or, on zero, onPopClosed is reported
 * and the popup dismisses. The volatile closed flag is shared by the thread and both click
 * handlers. Any close path sets it, so the loop stops and pending posts do nothing.
 */
package com.briverex.hrb.ecity.views.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.briverex.hrb.ecity.R
import razerdp.basepopup.BasePopupWindow

class ADFullScreenPopupWindow(context: Context, imageUrl: String, private val listener: OnADClickListener?) : BasePopupWindow(context) {

    private var tvClose: TextView? = null

    private val mPlayTime = 5

    private var loopTimer = mPlayTime

    @Volatile
    private var closed = false

    init {
        setContentView(LayoutInflater.from(context).inflate(R.layout.poupop_ad_full_screen, null, false).apply {
            val iv_ad_image = findViewById<ImageView>(R.id.iv_ad_image)
            tvClose = findViewById(R.id.tv_close)
            Glide.with(context).load(imageUrl).into(iv_ad_image)
            iv_ad_image.setOnClickListener {
                listener?.onImageClicked()
                closed = true
                dismiss(false)
            }
            tvClose?.setOnClickListener {
                listener?.onPopClosed()
                closed = true
                dismiss()
            }
            // This runs after tvClose has been found, so the label it makes visible already
            // exists.
            startTimer(listener)
        })
    }


    /**
     * 计时器
     */
    private fun startTimer(listener: OnADClickListener?) {
        tvClose?.visibility = View.VISIBLE
        loopTimer = mPlayTime
        Thread {
            while (loopTimer >= 0 && !closed) {
                // The value is copied because loopTimer keeps decreasing on this thread before the
                // post runs. With mPlayTime 5 the label shows 5, 4, 3, 2, 1, and the zero tick
                // closes the popup about five seconds in.
                val current = loopTimer
                context.runOnUiThread {
                    // A tap may set closed after this block was queued, so checking again here
                    // keeps onPopClosed and dismiss from running twice.
                    if (closed) return@runOnUiThread
                    if (current == 0) {
                        closed = true
                        tvClose?.text = "关闭"
                        listener?.onPopClosed()
                        dismiss()
                    } else {
                        tvClose?.apply {
                            text = String.format("关闭 %s", current)
                        }
                    }
                }
                try {
                    Thread.sleep(1000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                loopTimer--
            }
        }.start()
    }

    interface OnADClickListener {
        fun onPopClosed()
        fun onImageClicked()
    }
}
