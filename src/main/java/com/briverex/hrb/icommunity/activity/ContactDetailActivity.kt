/*
 * Shows one contact passed in by intent extras, with the phone number masked through TM.tmPhone
 * until the eye checkbox is checked, and dials the number from the call icon.
 */
package com.briverex.hrb.icommunity.activity

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.PhoneUtils
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.activity.BaseActivity
import com.briverex.hrb.ecity.utils.TM

class ContactDetailActivity : BaseActivity() {
    override fun initView() {
        setPageTitle("人员信息")
        val name = intent.getStringExtra("name")
        // Kept in a field because the checkbox and call listeners read it later, when the event
        // fires.
        phone = intent.getStringExtra("phone").toString()
        val department = intent.getStringExtra("department")
        findViewById<TextView>(R.id.tv_name).text = name
        findViewById<TextView>(R.id.tv_phone).text = TM.tmPhone(phone)
        findViewById<TextView>(R.id.tv_department).text = department
    }

    override fun initListener() {
        //通过监听实现显示数据的切换
        findViewById<CheckBox>(R.id.cb_eyes).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                //选中，显示完整手机号
                findViewById<TextView>(R.id.tv_phone).text = phone
            } else {
                //不选中状态
                findViewById<TextView>(R.id.tv_phone).text = TM.tmPhone(phone)
            }
        }
        findViewById<ImageView>(R.id.iv_phone_call).setOnClickListener {
            // Dialing is skipped when no number was stored, since the field starts empty.
            if (phone.length>0) {
                PhoneUtils.dial(phone)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_community_contact_detail
    }
    /**
     * The full number; the phone text view shows either this or its masked form.
     */
    var phone: String = ""
}
