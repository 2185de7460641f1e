/*
 * Collects a company's details, the legal person's name and 18-digit ID card, and a password, then
 * submits them with the phone number and code from the intent through
 * HomeModel.registerLegalPerson. Each edit and each toggle of the licence checkbox re-runs
 * checkPage silently to switch btNext between enabled and disabled backgrounds. Tapping btNext
 * repeats the check with toasts, so the request goes out only when every field passes and the box
 * is ticked; success opens LoginActivity and finishes this screen.
 */
package com.briverex.hrb.ecity.activity.register

import android.content.Intent
import android.text.Editable
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.activity.BaseActivity
import com.briverex.hrb.ecity.activity.LoginActivity
import com.briverex.hrb.ecity.home.model.HomeModel
import com.briverex.hrb.ecity.http.RequestCallback
import kotlinx.android.synthetic.main.activity_register_list_legal_person.*

class RegisterListLegalPersonActivity : BaseActivity(), RegisterHelper.AfterTextChangedListener {
    // A single watcher is shared by all five input fields and holds this activity as its listener.
    private val textWatcher = RegisterHelper.EditTextWatcher(this)

    private var phoneNum = ""
    private var codeNum = ""

    override fun initView() {
        setPageTitle(R.string.title_register_legal_person)

        // Calling toString() on a missing extra gives the text "null" instead of keeping the empty
        // default.
        phoneNum = intent.getStringExtra("phoneNum").toString()
        codeNum = intent.getStringExtra("code").toString()
    }

    override fun initListener() {
        btNext.setOnClickListener {
            // btNext stays clickable even with the disabled background, so this check is what
            // stops an incomplete submit and names the first failing field.
            if (checkPage(true)) {
                // The arguments are positional: company, union code, ID card, phone, password,
                // name, verification code.
                HomeModel(mContext).registerLegalPerson(
                    et_company_name.text.toString(),
                    et_union_code.text.toString(),
                    et_legal_person_id_card.text.toString(),
                    phoneNum,
                    et_psw.text.toString(),
                    et_legal_person_name.text.toString(),
                    codeNum,
                    object : RequestCallback {
                        override fun onSuccess(json: String) {
                            ToastUtils.showShort("注册成功")

                            startActivity(Intent(mContext, LoginActivity::class.java))
                            finish()
                        }

                        override fun onError(errorMsg: String) {
                            ToastUtils.showShort(errorMsg)
                        }
                    })
            }
        }

        et_company_name.addTextChangedListener(textWatcher)
        et_union_code.addTextChangedListener(textWatcher)
        et_legal_person_name.addTextChangedListener(textWatcher)
        et_legal_person_id_card.addTextChangedListener(textWatcher)
        et_psw.addTextChangedListener(textWatcher)
        RegisterHelper.setPrivacyAndAgreementText(this, tv_licence, 0)
        // Unticking greys the button at once, while ticking re-validates because the fields may
        // already be complete.
        cb_licence.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                if (checkPage(false))
                    btNext.setBackgroundResource(R.drawable.shape_round_blue_25)
                else
                    btNext.setBackgroundResource(R.drawable.shape_round_blue_25_unable)
            } else {
                btNext.setBackgroundResource(R.drawable.shape_round_blue_25_unable)
            }
        }
    }

    // The checks run in screen order and stop at the first failure. For example, a filled company
    // name with an empty union code shows only the union-code hint. A passing form also sets the
    // enabled background here, and true is returned only when the licence box is ticked.
    private fun checkPage(hasToast: Boolean): Boolean {
        if (et_company_name.text.isNullOrBlank()) {
            if (hasToast)
                ToastUtils.showShort(R.string.hint_company_name)
        } else if (et_union_code.text.isNullOrBlank()) {
            if (hasToast)
                ToastUtils.showShort(R.string.hint_union_code)
        } else if (et_legal_person_name.text.isNullOrBlank()) {
            if (hasToast)
                ToastUtils.showShort(R.string.hint_legal_person_name)
        } else if (et_legal_person_id_card.text.isNullOrBlank()) {
            if (hasToast)
                ToastUtils.showShort(R.string.hint_legal_person_id_card)
        } else if (!RegexUtils.isIDCard18(et_legal_person_id_card.text)) {
            if (hasToast)
                ToastUtils.showShort(R.string.hint_legal_person_id_card_wrong)
        } else if (et_psw.text.isNullOrBlank()) {
            if (hasToast)
                ToastUtils.showShort(R.string.hint_psw)
        } else if (cb_licence.isChecked) {
            btNext.setBackgroundResource(R.drawable.shape_round_blue_25)
            return true
        } else {
            if (hasToast)
                ToastUtils.showShort(R.string.hint_licence)
        }
        return false
    }

    // This runs after an edit in any of the five fields, so the button's look follows the form as
    // it is typed.
    override fun afterTextChanged(s: Editable?) {
        if (checkPage(false))
            btNext.setBackgroundResource(R.drawable.shape_round_blue_25)
        else
            btNext.setBackgroundResource(R.drawable.shape_round_blue_25_unable)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_register_list_legal_person
    }
}
