/*
 * Shows a popup whose confirm button acts only when the agreement checkbox is ticked; otherwise it
 * shows a toast asking the user to agree first, and GuideHelper fills in the licence text.
 */
package com.briverex.hrb.ecity.trtc.guide

import android.app.Activity
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.briverex.hrb.ecity.R

import razerdp.basepopup.BasePopupWindow

class StartGuideLicencePoupWindow(activity: Activity) : BasePopupWindow(activity) {
    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.poupup_start_guide, null)
        val cbCheck = inflate.findViewById<CheckBox>(R.id.cb_check)
        val tvLicence = inflate.findViewById<TextView>(R.id.tv_licence)
        val btnConfirm = inflate.findViewById<TextView>(R.id.btn_confirm)
        GuideHelper.setPrivacyAndAbilityText(activity, tvLicence)
        btnConfirm.setOnClickListener {
            // The checkbox is read at tap time, so ticking it later makes the next tap take the
            // confirm branch.
            if (cbCheck.isChecked) {
                ToastUtils.showShort("发起导办")

            } else {
                ToastUtils.showShort("请先已阅读并同意《服务使用协议》和《责任告知声明》")
            }
        }
        contentView = inflate
    }
}
