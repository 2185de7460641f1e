/*
 * Account security menu: each row opens its own settings screen, and two rows start binding an
 * Alipay or WeChat account. The certification, face-login and phone texts are refreshed in
 * onResume rather than initView. That way they reflect changes made in the launched screens when
 * the user comes back. The Alipay row first fetches the user's open ID through UserHelper and, if
 * one arrives, binds it under the "ALIPAY" tag. The WeChat row sets a global flag and hands off to
 * UserHelper.wxLogin.
 */
package com.briverex.hrb.ecity.activity

import android.content.Intent
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.sdk.android.push.CommonCallback
import com.blankj.utilcode.util.ToastUtils
import com.briverex.hrb.ecity.MyApplication
import com.briverex.hrb.ecity.MyConstants
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.http.RequestCallback
import com.briverex.hrb.ecity.utils.MySPUtils
import com.briverex.hrb.ecity.utils.TM
import com.briverex.hrb.ecity.utils.UserHelper

class AccountSecurityActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_account_security
    }

    override fun initView() {
        setPageTitle("账户安全")
    }

    override fun onResume() {
        super.onResume()
        // Read again on every resume, so returning from AuthenticationActivity shows the new
        // status without recreating the screen.
        if (MyApplication.isCertified()) {
            findViewById<TextView>(R.id.tv_certified_status).text = "已认证"
        } else {
            findViewById<TextView>(R.id.tv_certified_status).text = "未认证"
        }
        // The label reflects the stored face-login flag: "重置/关闭" when it is on and "未开启" when it
        // is off.
        if (MySPUtils.getInstance().loadFaceLogin()) {
            findViewById<TextView>(R.id.tv_face_login).text = "重置/关闭"
        } else {
            findViewById<TextView>(R.id.tv_face_login).text = "未开启"
        }
        findViewById<TextView>(R.id.tv_phone).text = TM.tmPhone(UserHelper.getUserPhone())
    }

    override fun initListener() {
        findViewById<LinearLayout>(R.id.ll_authentication_layout).setOnClickListener {
            startActivity(Intent(mContext, AuthenticationActivity::class.java))
        }
        findViewById<LinearLayout>(R.id.ll_change_password).setOnClickListener {

            startActivity(Intent(mContext, ChangePasswordActivity::class.java))
        }
        findViewById<RelativeLayout>(R.id.rl_unlock_setting).setOnClickListener {
            startActivity(Intent(mContext, UnlockSettingActivity::class.java))
        }
        findViewById<LinearLayout>(R.id.ll_face_setting).setOnClickListener {
            startActivity(Intent(mContext, FaceSettingActivity::class.java))
        }
        findViewById<LinearLayout>(R.id.ll_change_phone).setOnClickListener {
            startActivity(Intent(mContext, ChangeMobileFaceVerifyActivity::class.java))
        }
        findViewById<LinearLayout>(R.id.ll_alipay_bind_layout).setOnClickListener {
            // Two asynchronous steps run in sequence: the open ID request, then the tag binding
            // inside its success callback.
            UserHelper.getALiUserOpenId(this, object : RequestCallback {
                override fun onSuccess(openId: String?) {
                    // A success callback with a null open ID is treated like an error and shows
                    // the retry toast.
                    if (openId != null) {
                        UserHelper.bindUserTagByCa(
                            this@AccountSecurityActivity,
                            "ALIPAY",
                            openId,
                            object : CommonCallback {
                                // The push SDK's CommonCallback does nothing here. Only the
                                // ResultCallBack below reports the outcome to the user.
                                override fun onFailed(p0: String?, p1: String?) {}

                                override fun onSuccess(p0: String?) {}
                            },
                            object : UserHelper.ResultCallBack {
                                override fun onSuccess(result: String) {
                                    ToastUtils.showShort("绑定成功")
                                }

                                override fun onFail(msg: String?) {
                                    // msg is nullable and is shown as given.
                                    ToastUtils.showShort(msg)
                                }
                            })
                    } else {
                        ToastUtils.showShort("获取支付宝信息失败，请重试")
                    }
                }

                override fun onError(errorMsg: String?) {
                    ToastUtils.showShort("获取支付宝信息失败，请重试。")
                }
            })
        }
        findViewById<LinearLayout>(R.id.ll_wx_bind_layout).setOnClickListener {
            //绑定微信
            MyConstants.isWXBand = true
            UserHelper.wxLogin(this)
        }
    }

}
