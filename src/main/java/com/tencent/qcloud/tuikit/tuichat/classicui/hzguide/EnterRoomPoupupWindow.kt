/*
 * Builds a popup with microphone and video checkboxes, both checked at start. Confirm reports
 * their two states through PoupupConfirmListener and then dismisses the popup. The close icon
 * dismisses without reporting.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.hzguide

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.qcloud.tuikit.tuichat.R

class EnterRoomPoupupWindow(context: Context, listener: PoupupConfirmListener?) : PopupWindow(context) {
    init {

        val view = LayoutInflater.from(context).inflate(R.layout.poup_guide_meeting, null, false)
        val rlParent = view.findViewById<RelativeLayout>(R.id.rl_parent)
        val llMic = view.findViewById<LinearLayout>(R.id.ll_mic)
        val llVideo = view.findViewById<LinearLayout>(R.id.ll_video)
        val cbMic = view.findViewById<CheckBox>(R.id.cb_mic)
        val cbVideo = view.findViewById<CheckBox>(R.id.cb_video)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        val btnConfirm = view.findViewById<TextView>(R.id.btn_confirm)
        // The popup is neither focusable nor outside-touchable, so taps outside do not dismiss it;
        // only the close icon, the confirm button or the caller's own dismiss call closes it.
        isFocusable = false
        isOutsideTouchable = false
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Tapping anywhere on a row toggles its checkbox through performClick, so the row behaves
        // like a direct tap on the box.
        llMic.setOnClickListener(View.OnClickListener {
            cbMic.performClick()
        })
        llVideo.setOnClickListener {
            cbVideo.performClick()
        }
        btnConfirm.setOnClickListener {
            // The listener may be null; the popup still dismisses afterwards whether or not a
            // listener was given.
            listener?.onPoupupConfirmClicked(cbMic.isChecked,cbVideo.isChecked)
            dismiss()
        }
        ivClose.setOnClickListener {
            dismiss()
        }
        cbMic.isChecked = true
        cbVideo.isChecked = true
        contentView = view


    }

    interface PoupupConfirmListener{
        fun onPoupupConfirmClicked(isMicOpen:Boolean,isVideoOpen:Boolean)
    }
}
