/*
 * Collects the new phone number for a phone change and hands it to ChangeMobileVerifyActivity. The
 * page first shows the current phone, passed through TM.tmPhone. A text watcher turns the next
 * button on only when the input holds exactly 11 characters. A click passes the number on under
 * the extra key "newPhone".
 */
package com.briverex.hrb.ecity.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import com.blankj.utilcode.util.ToastUtils
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.utils.TM
import com.briverex.hrb.ecity.utils.UserHelper
import kotlinx.android.synthetic.main.activity_change_mobile_set_new.*

class ChangeMobileSetNewPhoneActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_change_mobile_set_new
    }

    override fun initView() {
        setPageTitle("更换手机号")

        tv_phone.text = TM.tmPhone(UserHelper.getUserPhone())
    }

    
    override fun initListener() {
        et_phone_num.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Only a length of exactly 11 enables the button and gives it the active
                // background; 10 or 12 characters both disable it. Whether the characters are
                // digits is not checked here.
                if(s!=null&&s.length == 11){
                    bt_next.setBackgroundResource(R.drawable.shape_round_blue_25)
                    bt_next.isEnabled = true
                }else{
                    bt_next.setBackgroundResource(R.drawable.shape_round_blue_25_unable)
                    bt_next.isEnabled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        bt_next.setOnClickListener {
            var newPhone= et_phone_num.text.toString()
            // The click checks the length again: any input shorter than 11 shows a toast instead
            // of moving on.
            if(newPhone.length ==0 || newPhone.length<11){
                ToastUtils.showShort("请填写完整手机号")
            }else{
                val intent = Intent(mContext,ChangeMobileVerifyActivity::class.java)
                // This key must match the one ChangeMobileVerifyActivity reads in initView.
                intent.putExtra("newPhone",newPhone)
                startActivity(intent)
            }
        }
    }

}
