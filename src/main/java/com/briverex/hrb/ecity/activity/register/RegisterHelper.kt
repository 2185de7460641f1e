/*
 * Sends SMS validation-code requests and builds the agreement text and licence popup used around
 * registration. sendValidateCode chains two asynchronous steps: it first obtains a token from
 * UserHelper.getAutherToken, and only on success issues an authenticated GET whose result reaches
 * a ValidateCodeSendCompleteListener. setPrivacyAndAgreementText renders a SpannableString from
 * getClickableSpan in which each bracketed title is a tappable span that passes a page address and
 * title to Go.webViewPage. showAgreementLicence reads a stored boolean to decide whether to show
 * LicencePoupWindow, and EditTextWatcher forwards only the after-change event to
 * AfterTextChangedListener.
 */
package com.briverex.hrb.ecity.activity.register

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.briverex.hrb.icommunity.http.OkGoModel
import com.briverex.hrb.ecity.model.SendSmsModel
import com.briverex.hrb.ecity.utils.Go
import com.briverex.hrb.ecity.utils.MyClickSpan
import com.briverex.hrb.ecity.utils.UserHelper
import com.briverex.hrb.ecity.views.popup.LicencePoupWindow

object RegisterHelper {

    /**
     * Mode values for setPrivacyAndAgreementText; getClickableSpan has no branch for ALL, so 0 and
     * any unlisted value both produce the combined two-link text.
     */
    const val PRIVACY_AGREEMENT_MODE_ALL = 0
    const val PRIVACY_AGREEMENT_MODE_PRIVACY = 1
    const val PRIVACY_AGREEMENT_MODE_AGREEMENT = 2
    const val PRIVACY_AGREEMENT_MODE_POP_WINDOW = 3

    /**
     * All three code types hold the same string, so the server receives an identical vcodeType for
     * register, login and phone change.
     */
    const val VALIDATE_CODE_TYPE_REGISTER = "3"
    const val VALIDATE_CODE_TYPE_LOGIN = "3"
    const val VALIDATE_CODE_TYPE_MODIFY_PHONE = "3"

    @JvmStatic
    fun sendValidateCode(
        context: Context,
        phoneNum: String,
        codeType: String,
        listener: ValidateCodeSendCompleteListener?
    ) {
        // If the token request fails, the message is only toasted and the listener gets no
        // callback.
        UserHelper.getAutherToken(context, object : UserHelper.AuthorTokenCallBack {
            override fun onFail(msg: String?) {
                ToastUtils.showShort(msg)
            }

            override fun onSuccess(token: String) {
                val send_url = "https://zwfwfile.harbin.gov.cn/hrb/smsEhrb/vcode"
                // The code type and phone number go out as query parameters together with the
                // token from the first step.
                val params = mapOf(Pair("vcodeType", codeType), Pair("phone", phoneNum))
                OkGoModel(context).getWithAuthHeader(send_url, token, params, object :
                    StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        // A null body skips the block entirely, so the listener hears neither
                        // success nor failure.
                        response?.body()?.let {
                            try {
                                // A parse exception is caught and turned into a fixed failure
                                // message, so bad JSON never reaches the success callback.
                                val model = Gson().fromJson(it, SendSmsModel::class.java)
                                listener?.onValidateCodeSendSuccess(model)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                listener?.onValidateCodeSendFail("数据解析错误")
                            }
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        super.onError(response)
                        // The raw error body is passed on as the failure text; a null body again
                        // means no callback.
                        response?.body()?.let {
                            listener?.onValidateCodeSendFail(it)
                        }
                    }
                },false)

            }

        })
    }

    @JvmStatic
    fun setPrivacyAndAgreementText(activity: Activity, textView: TextView, mode: Int) {
        // LinkMovementMethod must be set, or the TextView would not dispatch taps to the
        // ClickableSpans built below.
        textView.movementMethod = LinkMovementMethod.getInstance()
        // The hint colour is an ARGB value with an alpha of 01, so any hint is all but invisible.
        textView.setHintTextColor(Color.parseColor("#01000000"))
        textView.setText(getClickableSpan(activity, mode))
    }


    /**
     * Span bounds are hard-coded character offsets into each literal, end exclusive; changing any
     * wording means recounting them, or the links will cover the wrong characters.
     */
    private fun getClickableSpan(mContext: Activity, mode: Int): SpannableString {
        val spanStr: SpannableString
        when (mode) {
            PRIVACY_AGREEMENT_MODE_PRIVACY -> {
                // In "同意《隐私条款》" indices 0 and 1 are 同意, so the span from 2 to 8 covers the six
                // characters 《隐私条款》, brackets included.
                spanStr = SpannableString("同意《隐私条款》")
                spanStr.setSpan(object : MyClickSpan(mContext, Color.parseColor("#2574E0"), false) {
                    override fun onClick(widget: View) {
                        super.onClick(widget)
                        Go.webViewPage(
                            mContext,
                            "https://zwfw.harbin.gov.cn/hz_ebc/user-privacy-agreement.html",
                            "隐私条款",
                            "",
                            true,
                            false
                        )
                    }
                }, 2, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            PRIVACY_AGREEMENT_MODE_AGREEMENT -> {
                spanStr = SpannableString("同意《服务协议》")
                spanStr.setSpan(object : MyClickSpan(mContext, Color.parseColor("#2574E0"), false) {
                    override fun onClick(widget: View) {
                        super.onClick(widget)
                        Go.webViewPage(
                            mContext,
                            "https://zwfw.harbin.gov.cn/hz_ebc/user-common-agreement.html",
                            "服务协议",
                            "",
                            true,
                            false
                        )
                    }
                }, 2, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            PRIVACY_AGREEMENT_MODE_POP_WINDOW -> {
                // Counting from 0, 《 of 《隐私条款》 sits at index 49 and its closing 》 at 54, and 和 at
                // 55 is followed by 《服务协议》 at 56 to 61, which gives the bounds 49 to 55 and 56 to
                // 62 used below.
                val str = "感谢您信任并使用e冰城APP应用服务!我们非常注重您的个人信息和隐私保护，并依据最新法律要求更新了《隐私条款》和《服务协议》，特向您推送本提示。请您仔细阅读并充分理解相关条款，我们将严格按照经您同意的条款使用您的个人信息，以便为您提供更好的服务。\n" +
                        "如果您同意此政策，请点击“同意”并开始使用我们的产品和服务。我们将尽全力保护您的个人信息及合法权益，再次感谢您的信任!"
                spanStr = SpannableString(str)
                spanStr.setSpan(object : MyClickSpan(mContext, Color.parseColor("#2574E0"), false) {
                    override fun onClick(widget: View) {
                        super.onClick(widget)
                        Go.webViewPage(
                            mContext,
                            "https://zwfw.harbin.gov.cn/hz_ebc/user-privacy-agreement.html",
                            "隐私条款",
                            "",
                            true,
                            false
                        )
                    }
                }, 49, 55, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                spanStr.setSpan(object : MyClickSpan(mContext, Color.parseColor("#2574E0"), false) {
                    override fun onClick(widget: View) {
                        super.onClick(widget)
                        Go.webViewPage(
                            mContext,
                            "https://zwfw.harbin.gov.cn/hz_ebc/user-common-agreement.html",
                            "服务协议",
                            "",
                            true,
                            false
                        )
                    }
                }, 56, 62, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            else -> {
                // Here 《隐私条款》 spans indices 2 to 7 and 和 is at 8, so the service-agreement link
                // runs from 9 to 15.
                spanStr = SpannableString("同意《隐私条款》和《服务协议》")
                // Each span is drawn in #2574E0 and, on tap, hands its page address and title to
                // Go.webViewPage.
                spanStr.setSpan(object : MyClickSpan(mContext, Color.parseColor("#2574E0"), false) {
                    override fun onClick(widget: View) {
                        super.onClick(widget)
                        Go.webViewPage(
                            mContext,
                            "https://zwfw.harbin.gov.cn/hz_ebc/user-privacy-agreement.html",
                            "隐私条款",
                            "",
                            true,
                            false
                        )
                    }
                }, 2, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                spanStr.setSpan(object : MyClickSpan(mContext, Color.parseColor("#2574E0"), false) {
                    override fun onClick(widget: View) {
                        super.onClick(widget)
                        Go.webViewPage(
                            mContext,
                            "https://zwfw.harbin.gov.cn/hz_ebc/user-common-agreement.html",
                            "服务协议",
                            "",
                            true,
                            false
                        )
                    }
                }, 9, 15, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        return spanStr
    }


   @JvmStatic
    fun showAgreementLicence(activity: Activity,
                             listener:LicencePoupWindow.OnLicencePopWindowClickedListener){
        // The preference defaults to true, so the popup appears until some code stores false under
        // "licenceAgreement"; this method only reads it.
        val isShow = SPUtils.getInstance().getBoolean("licenceAgreement", true);
        if(!isShow){
            return
        }
        val agreementPopup = LicencePoupWindow(activity, listener)
        agreementPopup.setPopupGravity(Gravity.CENTER)
        // Tapping outside does not close the popup, so it is closed only from inside the popup,
        // which holds the caller's listener.
        agreementPopup.setOutSideDismiss(false)
        agreementPopup.showPopupWindow()
    }


    /**
     * Success delivers the parsed SendSmsModel; failure delivers either the fixed parse-error
     * message or the raw error body.
     */
    interface ValidateCodeSendCompleteListener {
        fun onValidateCodeSendSuccess(result: SendSmsModel)
        fun onValidateCodeSendFail(result: String)
    }

    /**
     * Adapts TextWatcher so callers supply one callback; the Editable it forwards may be null, and
     * the other two events are ignored.
     */
    class EditTextWatcher(val listener: AfterTextChangedListener) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            listener.afterTextChanged(s)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    interface AfterTextChangedListener {
        fun afterTextChanged(s: Editable?)
    }

}
