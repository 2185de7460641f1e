/*
 * Lets the user choose personal or legal-person registration with a radio group, then passes the
 * choice as the "registerType" extra to RegisterVerifyPhoneActivity. Choosing a radio button
 * stores the matching constant and activates btNext.
 */
package com.briverex.hrb.ecity.activity.register

import android.content.Intent
import com.blankj.utilcode.util.ToastUtils
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_register_type_select.*

/**
 * 注册页面
 */
class RegisterTypeSelectActivity : BaseActivity() {

    companion object {
        const val REGISTER_TYPE_PERSONAL = "registerTypePersonal"
        const val REGISTER_TYPE_LEGAL_PERSON = "registerTypeLegalPerson"
    }

    // This stays blank until a radio button is checked, and the Next handler relies on that.
    private var registerType = ""


    override fun initView() {
        setPageTitle(R.string.title_register_type_select)

        btNext.isClickable = false
    }

    override fun initListener() {
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.radioButtonLegal -> registerType = REGISTER_TYPE_LEGAL_PERSON
                R.id.radioButtonPersonal -> registerType = REGISTER_TYPE_PERSONAL
            }
            btNext.setBackgroundResource(R.drawable.shape_round_blue_25)
            // Any change of selection enables the button, even one whose id matches neither branch
            // above.
            btNext.isClickable = true
        }

        btNext.setOnClickListener {
            // The blank check guards a tap that arrives before any type is chosen.
            if (registerType.isBlank()) {
                ToastUtils.showShort(R.string.hint_select_register_type)
            } else {
                val intent = Intent(this, RegisterVerifyPhoneActivity::class.java)
                intent.putExtra("registerType", registerType)
                startActivity(intent)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_register_type_select
    }
}
