/*
 * Collects a phone number and SMS code for registration, then forwards both to the personal or
 * legal-person registration form chosen by the registerType extra. checkPageData is the one
 * validation routine. The text watcher and the licence check box call it silently to switch the
 * next button between its enabled and disabled backgrounds, and the next button calls it with
 * toasts. The send-code button requests an SMS. On success, a 60-second CountDownTimer blocks
 * resending until it finishes, and onDestroy cancels that timer.
 */
package com.briverex.hrb.ecity.activity.register

import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.view.View
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.activity.BaseActivity
import com.briverex.hrb.ecity.model.SendSmsModel
import kotlinx.android.synthetic.main.activity_register_verify_phone.*

class RegisterVerifyPhoneActivity : BaseActivity(), RegisterHelper.AfterTextChangedListener {
    // The watcher is given this activity as its AfterTextChangedListener, so one instance serves
    // both input fields and their edits arrive in afterTextChanged below.
    private val textWatcher = RegisterHelper.EditTextWatcher(this) //标准文本监听器
    private var registerType = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_register_verify_phone
    }

    override fun initView() {
        registerType = intent.getStringExtra("registerType").toString()
        // A blank extra falls back to the personal flow. Any other unknown value leaves the title
        // unset, and the next button then shows register_type_error instead of navigating.
        if (registerType.isBlank()) {
            registerType = "registerTypePersonal"
        }
        when (registerType) {
            "registerTypePersonal" -> {
                setPageTitle(R.string.title_register_personal)
            }
            "registerTypeLegalPerson" -> {
                setPageTitle(R.string.title_register_legal_person)
            }
        }
        RegisterHelper.setPrivacyAndAgreementText(this, tv_licence, 0)
    }

    override fun initListener() {
        btNext.setOnClickListener {
            // The button stays clickable even when its background looks disabled, so validity is
            // checked again here with toasts that tell the user which field is wrong.
            if (checkPageData(true)) {
                val intent = Intent()
                intent.putExtra("phoneNum", et_phone.text.toString())
                intent.putExtra("code", et_code.text.toString())
                when (registerType) {
                    "registerTypePersonal" -> {
                        intent.setClass(this, RegisterListPersonalActivity::class.java)
                        startActivity(intent)
                    }
                    "registerTypeLegalPerson" -> {
                        intent.setClass(this, RegisterListLegalPersonActivity::class.java)
                        startActivity(intent)
                    }
                    else -> {
                        ToastUtils.showShort(R.string.register_type_error)
                    }
                }
            }
        }
        // Unchecking always shows the disabled look. Checking shows the enabled look only if the
        // phone and code also pass.
        radioButtonLicence.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                if (checkPageData(false)) {
                    btNext.setBackgroundResource(R.drawable.shape_round_blue_25)
                } else {
                    btNext.setBackgroundResource(R.drawable.shape_round_blue_25_unable)
                }
            } else {
                btNext.setBackgroundResource(R.drawable.shape_round_blue_25_unable)
            }
        }
        tv_check_code_btn.setOnClickListener {
            // Only the phone format is required before an SMS is requested; the code field and
            // licence box are not checked here.
            if (RegexUtils.isMobileExact(et_phone.text)) {
                RegisterHelper.sendValidateCode(this, et_phone.text.toString(), "3", object : RegisterHelper.ValidateCodeSendCompleteListener {
                    override fun onValidateCodeSendSuccess(result: SendSmsModel) {
                        // Only code 200 starts the countdown and locks the button. Other results
                        // leave it clickable so the user can retry at once, and the server message
                        // is shown when present.
                        if (result.code == 200) {
                            timer?.start()
                            tv_check_code_btn.setBackgroundResource(R.drawable.shape_round_white_line_gray_25)
                            tv_check_code_btn.isClickable = false
                            ToastUtils.showShort("验证码发送成功")
                        } else if (result.msg != null) {
                            ToastUtils.showShort(result.msg.toString())
                        } else {
                            ToastUtils.showShort(R.string.error_analysis)
                        }
                    }

                    override fun onValidateCodeSendFail(result: String) {
                        ToastUtils.showShort(R.string.server_error)
                    }
                })
            } else {
                ToastUtils.showShort(R.string.hint_phone_wrong)
            }
        }

        et_phone.addTextChangedListener(textWatcher)
        et_code.addTextChangedListener(textWatcher)
    }

    // As a property initializer this runs when the activity is constructed, so the timer already
    // exists when initListener wires the send button: 60000 ms in total, one tick every 1000 ms.
    private var timer: CountDownTimer? = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 59850 ms remaining shows 59s.
            tv_check_code_btn.text = "重新发送（" + millisUntilFinished / 1000 + "s）"
            // Resetting clickable on every tick keeps the button locked for the whole countdown.
            tv_check_code_btn.isClickable = false
        }

        // Restores the send button to its starting state so that a new code can be requested.
        override fun onFinish() {
            tv_check_code_btn.text = "发送验证码"
            tv_check_code_btn.visibility = View.VISIBLE
            tv_check_code_btn.setBackgroundResource(R.drawable.shape_round_white_line_blue_25)
            tv_check_code_btn.isClickable = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending ticks from touching the views of a destroyed activity.
        timer?.cancel()
        timer = null
    }

    /*
    * 页面数据校验
    * @param showToast 是否通过Toast提示，true 表示校验不通过的时候通过Toast提示，false不提示
    * @return Boolean 页面数据是否校验通过
    * */
    private fun checkPageData(showToast: Boolean): Boolean {
        // Checks run in a fixed order and stop at the first failure, so at most one toast appears.
        // For example, a valid phone with an empty code and an unchecked licence yields only
        // hint_code_num. isNullOrBlank also rejects input made only of whitespace.
        return if (et_phone.text.isNullOrBlank()) {
            if (showToast) ToastUtils.showShort(R.string.hint_phone)
            false
        } else if (!RegexUtils.isMobileExact(et_phone.text)) {
            if (showToast) ToastUtils.showShort(R.string.hint_phone_wrong)
            false
        } else if (et_code.text.isNullOrBlank()) {
            if (showToast) ToastUtils.showShort(R.string.hint_code_num)
            false
        } else if (!radioButtonLicence.isChecked) {
            if (showToast) ToastUtils.showShort(R.string.hint_licence)
            false
        } else {
            true
        }
    }

    // Runs after edits to either field and re-evaluates the whole page, so the background reflects
    // both fields and the licence state together.
    override fun afterTextChanged(p0: Editable?) {
        if (checkPageData(false)) {
            btNext.setBackgroundResource(R.drawable.shape_round_blue_25)
        } else {
            btNext.setBackgroundResource(R.drawable.shape_round_blue_25_unable)
        }
    }

}
