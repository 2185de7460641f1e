/*
 * Builds the update popup from a VersionModel by inflating its layout and filling in the version
 * and description. It wires the two buttons to the OnPopupClickListener and leaves the cancel
 * button inert when the model marks the update as forced.
 */
package com.briverex.hrb.ecity.views.bottompop

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView

import com.libra.Color
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.model.bean.VersionModel

import razerdp.basepopup.BasePopupWindow

/**
 * 版本更新弹窗
 */
class UpdateAlertPopWindow(context: Context, model: VersionModel, private val listener: OnPopupClickListener) : BasePopupWindow(context) {

    init {
        val inflater = LayoutInflater.from(context)
        val popupView = inflater.inflate(R.layout.popup_update_alert, null)
        val tvConfirm = popupView.findViewById<TextView>(R.id.tv_confirm)
        val tvCancel = popupView.findViewById<TextView>(R.id.tv_cancel)
        val tvVersion = popupView.findViewById<TextView>(R.id.tv_version)
        val tvDescription = popupView.findViewById<TextView>(R.id.tv_content)
        // Only a forceUpdate value of exactly 1 counts as forced; in that case the cancel text is
        // greyed and its clicks do nothing.
        val isForceUpdate = model.forceUpdate == 1
        if (isForceUpdate) {
            tvCancel.setTextColor(Color.parseColor("#999999"))
        } else {
            tvCancel.setTextColor(Color.parseColor("#1E88E5"))
        }
        tvVersion.text = "版本：" + model.smallVersion
        tvDescription.text = model.des
        tvConfirm.setOnClickListener {
            // Confirm always closes the popup and then notifies the listener, whether or not the
            // update is forced.
            dismiss()
            listener.onConfirmClicked()
        }
        tvCancel.setOnClickListener {
            // A non-forced cancel closes the popup first and then reports onCancelClicked.
            if (!isForceUpdate) {
                dismiss()
                listener.onCancelClicked()
            }
        }
        setContentView(popupView)
    }

    interface OnPopupClickListener {
        fun onConfirmClicked()
        fun onCancelClicked()
    }
}
