/*
 * Shows a licence prompt with cancel and confirm buttons, and fills its text through
 * RegisterHelper.setPrivacyAndAgreementText. Cancel stores true and confirm stores false under the
 * licenceAgreement key in SPUtils; each then notifies the listener and dismisses. A private helper
 * builds a SpannableString of the notice with two clickable spans, each opening a page in a web
 * view through Go.webViewPage.
 */
package com.briverex.hrb.ecity.views.popup

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.activity.register.RegisterHelper
import com.briverex.hrb.ecity.utils.Go
import com.briverex.hrb.ecity.utils.MyClickSpan
import razerdp.basepopup.BasePopupWindow

class LicencePoupWindow(activity: Activity, listener: OnLicencePopWindowClickedListener) : BasePopupWindow(activity) {
    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.poupwindow_licences, null).apply {
            val tv_content = findViewById<TextView>(R.id.tv_content)
            val ll_cancel = findViewById<LinearLayout>(R.id.ll_cancel)
            val ll_confirm = findViewById<LinearLayout>(R.id.ll_confirm)

            RegisterHelper.setPrivacyAndAgreementText(activity, tv_content, 3)

            ll_cancel.setOnClickListener {
                // The value is stored before the listener runs, so anything the listener triggers
                // can already read it.
                SPUtils.getInstance().put("licenceAgreement", true)
                listener.onCancel()
                dismiss()
            }

            ll_confirm.setOnClickListener {
                SPUtils.getInstance().put("licenceAgreement", false)
                listener.onConfirm()
                dismiss()
            }
        }
    }

    /**
     * Both spans use MyClickSpan with the same blue and no extra flag. Each onClick calls super
     * first, then opens its titled page.
     */
    private fun setPrivacyAndAgreementText(activity: Activity): SpannableString? {
        val share_pre = SpannableString("感谢您信任并使用e冰城APP应用服务!" +
                "我们非常注重您的个人信息和隐私保护，并依据最新法律要求更新了《隐私条款》和《服务协议》，特向您推送本提示。" +
                "请您仔细阅读并充分理解相关条款，我们将严格按照经您同意的条款使用您的个人信息，以便为您提供更好的服务。\n" +
                "如果您同意此政策，请点击“同意”并开始使用我们的产品和服务。我们将尽全力保护您的个人信息及合法权益，再次感谢您的信任!")
        //隐私条款
        val privacyColor = Color.parseColor("#2574E0")
        // Offsets are fixed character indices into the text above, with the end excluded, so 61
        // until 69 covers eight characters. Any edit to the earlier text shifts what becomes
        // clickable.
        share_pre.setSpan(object : MyClickSpan(activity, privacyColor, false) {
            override fun onClick(widget: View) {
                super.onClick(widget)
                //打开隐私政策页面
                Go.webViewPage(activity, "https://portal.example/hz_ebc/user-privacy-agreement.html", "隐私条款", "", true, false)
            }
        }, 61, 69, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        //服务协议
        val agreementColor = Color.parseColor("#2574E0")
        // 71 until 76 covers five characters. With INCLUSIVE_EXCLUSIVE, text inserted at the
        // span's start joins it, while text inserted at its end does not.
        share_pre.setSpan(object : MyClickSpan(activity, agreementColor, false) {
            override fun onClick(widget: View) {
                super.onClick(widget)
                //打开服务协议页面
                Go.webViewPage(activity, "https://portal.example/hz_ebc/user-common-agreement.html", "服务协议", "", true, false)
            }
        }, 71, 76, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return share_pre
    }

    /**
     * Called after the choice has been stored and just before the popup dismisses.
     */
    interface OnLicencePopWindowClickedListener {
        fun onConfirm()
        fun onCancel()
    }
}
