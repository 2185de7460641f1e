/*
 * Does the personal counterpart of legal-person registration: name, 18-digit ID card and password
 * are validated in order and sent with the intent's phone number and code through
 * HomeModel.registerPerson. Field edits and the licence checkbox call checkPage without toasts to
 * update btNext's background. A tap calls it with toasts and sends the request only when it
 * returns true. On success LoginActivity is started and this activity finishes, and on error the
 * server message is toasted and the form is kept.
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
import kotlinx.android.synthetic.main.activity_register_list_personal.*

class RegisterListPersonalActivity : BaseActivity(), RegisterHelper.AfterTextChangedListener {
    // One watcher is registered on all three fields, with this activity passed as the listener.
    private val textWatcher = RegisterHelper.EditTextWatcher(this)

    private var phoneNum = ""
    private var codeNum = ""

    override fun initView() {
        setPageTitle(R.string.title_register_personal)

        // A missing extra becomes the string "null" through toString(), not an empty string.
        phoneNum = intent.getStringExtra("phoneNum").toString()
        codeNum = intent.getStringExtra("code").toString()
    }

    override fun initListener() {
        btNext.setOnClickListener {
            // The background is only a hint; this toasting check decides whether the request is
            // sent.
            if (checkPage(true)) {
                // The parameter order is name, ID card, phone, password, verification code.
                HomeModel(mContext).registerPerson(
                    et_register_personal_name.text.toString(),
                    et_register_personal_id_card.text.toString(),
                    phoneNum,
                    et_psw.text.toString(),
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

        et_register_personal_name.addTextChangedListener(textWatcher)
        et_register_personal_id_card.addTextChangedListener(textWatcher)
        et_psw.addTextChangedListener(textWatcher)
        RegisterHelper.setPrivacyAndAgreementText(this, tv_licence, 0)
        // Ticking the box re-checks the fields, and unticking disables the button look without
        // checking them.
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

    // The first failing check wins. With a name and the ID "123" entered, only the wrong-ID hint
    // appears, because isIDCard18 rejects it before the password is looked at. The function
    // returns true, after setting the enabled background, only when all fields pass and the
    // licence is ticked.
    private fun checkPage(hasToast: Boolean): Boolean {
        if (et_register_personal_name.text.isNullOrBlank()) {
            if (hasToast)
                ToastUtils.showShort(R.string.hint_register_personal_name)
        } else if (et_register_personal_id_card.text.isNullOrBlank()) {
            if (hasToast)
                ToastUtils.showShort(R.string.hint_register_personal_id_card)
        } else if (!RegexUtils.isIDCard18(et_register_personal_id_card.text)) {
            if (hasToast)
                ToastUtils.showShort(R.string.hint_person_id_card_wrong)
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

    // This keeps the button look in step with every edit.
    override fun afterTextChanged(s: Editable?) {
        if (checkPage(false))
            btNext.setBackgroundResource(R.drawable.shape_round_blue_25)
        else
            btNext.setBackgroundResource(R.drawable.shape_round_blue_25_unable)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_register_list_personal
    }
}
