/*
 * Phone-number settings screen that sends users who are not logged in to the login page and closes
 * itself. Otherwise it shows the stored phone masked by TM.tmPhone, and its button opens
 * ChangeMobileSetNewPhoneActivity and closes this screen without any identity check.
 */
package com.briverex.hrb.ecity.activity

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.briverex.hrb.ecity.MyApplication
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.utils.Go
import com.briverex.hrb.ecity.utils.TM
import com.briverex.hrb.ecity.utils.UserHelper

/**
 * 修改手机号。
 */
class ChangeMobileActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_change_phone
    }

    override fun initView() {
        setPageTitle("手机号设置")

        // finish() does not return from initView, so the phone line below is still filled in
        // before the activity closes.
        if (!MyApplication.isLogin()) {
            Go.loginPage(mContext, false)
            finish()
        }

        findViewById<TextView>(R.id.tv_phone).text = "您的手机号：" + TM.tmPhone(UserHelper.getUserPhone())
    }

    override fun initListener() {
        findViewById<Button>(R.id.bt_change_phone).setOnClickListener {
            val intent = Intent(mContext, ChangeMobileSetNewPhoneActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

}
