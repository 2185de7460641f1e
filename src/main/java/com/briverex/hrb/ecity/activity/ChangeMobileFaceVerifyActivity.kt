/*
 * Same phone settings screen as ChangeMobileActivity, except that its button first runs a face
 * scan against the stored name and ID number. Only a score above 80 opens
 * ChangeMobileSetNewPhoneActivity and closes this screen. A low score, an exception or a scan
 * error leaves the user here with a toast.
 */
package com.briverex.hrb.ecity.activity

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.briverex.hrb.ecity.MyApplication
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.activity.face.baiduface.BaiduFaceCallback
import com.briverex.hrb.ecity.activity.face.baiduface.BaiduFaceResultModel
import com.briverex.hrb.ecity.activity.face.baiduface.BaiduFaceUtils
import com.briverex.hrb.ecity.utils.Go
import com.briverex.hrb.ecity.utils.TM
import com.briverex.hrb.ecity.utils.UserHelper

/**
 * 手机号设置页面。验证是否登录。
 */
class ChangeMobileFaceVerifyActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_change_phone_face_verify
    }

    override fun initView() {
        setPageTitle("手机号设置")

        if (!MyApplication.isLogin()) {
            Go.loginPage(mContext, false)
            finish()
        }

        findViewById<TextView>(R.id.tv_phone).text = "您的手机号：" + TM.tmPhone(UserHelper.getUserPhone())
    }

    override fun initListener() {
        findViewById<Button>(R.id.bt_change_phone).setOnClickListener {
            val userName = UserHelper.getUserName()
            val userIdCard = UserHelper.getUserIdCard()
            // An empty name or ID card is treated as missing login data: toast, go to login, close
            // this screen, and return before any scan starts.
            if (userName.isEmpty() || userIdCard.isEmpty()){
                ToastUtils.showShort("未检测到登录信息，请重新登录")
                Go.loginPage(mContext, false)
                finish()
                return@setOnClickListener
            }
            val needSaveImg = true
            BaiduFaceUtils.startBaiduFaceScan(
                this, userName, userIdCard, needSaveImg, object : BaiduFaceCallback {
                    override fun onSuccess(model: BaiduFaceResultModel) {
                        try {
                            val score = model.verify_result.score
                            // The string comparison always holds, so the score alone decides. For
                            // example, 81 opens the new-phone screen and 80 shows the failure
                            // toast.
                            if (("success" == "success") && score > 80) {
                                val intent = Intent(mContext, ChangeMobileSetNewPhoneActivity::class.java)
                                startActivity(intent)
                                // Closing this screen means Back from the new-phone screen does
                                // not return to the verification step.
                                finish()

                            } else {
                                ToastUtils.showShort("人脸校验失败")
                            }

                        } catch (e: Exception) {
                            // Any exception while reading verify_result.score or opening the next
                            // screen is reported as a generic recognition failure.
                            e.printStackTrace()
                            ToastUtils.showShort("人脸识别失败。")
                        }
                    }

                    override fun onError(errorMsg: String) {
                        // Scan errors are shown with their own message and the user stays on this
                        // screen.
                        ToastUtils.showShort(errorMsg)
                    }
                })
        }
    }

}
