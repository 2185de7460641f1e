/*
 * Manages the face-login preference. Opening the page sends users who are not logged in to the
 * login page and finishes; otherwise the stored flag is loaded and rendered. Turning the switch on
 * needs a stored user name and ID card and runs a Baidu face scan, which enables face login when
 * the verify score exceeds 80.0. Turning it off, or tapping reset, asks for confirmation first.
 * setFaceLoginStatus updates the field, saves it through MySPUtils and refreshes the label, switch
 * image and reset row on the UI thread.
 */
package com.briverex.hrb.ecity.activity

import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.briverex.hrb.ecity.MyApplication
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.activity.face.baiduface.BaiduFaceCallback
import com.briverex.hrb.ecity.activity.face.baiduface.BaiduFaceResultModel
import com.briverex.hrb.ecity.activity.face.baiduface.BaiduFaceUtils
import com.briverex.hrb.ecity.utils.Go
import com.briverex.hrb.ecity.utils.MyDialogUtils
import com.briverex.hrb.ecity.utils.MySPUtils
import com.briverex.hrb.ecity.utils.UserHelper

/**
 * @描述 人脸设置页面
 */
class FaceSettingActivity : BaseActivity() {
    /**
     * Mirrors the current on/off state; the switch click passes its negation to decide which
     * direction to handle.
     */
    var isFaceLogin = false

    override fun getLayoutId(): Int {
        return R.layout.activity_face_setting
    }

    override fun initView() {
        setPageTitle("人脸设置")

        if (!MyApplication.isLogin()) {
            Go.loginPage(mContext, false);
            finish();
        }

        // Rendering through setFaceLoginStatus also writes the loaded value back to storage.
        isFaceLogin = MySPUtils.getInstance().loadFaceLogin()
        setFaceLoginStatus(isFaceLogin)
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.iv_switch).setOnClickListener {
            // For example, when the state is false this passes true and starts the enrolment scan;
            // when true it asks to turn off.
            setSwitchStatus(!isFaceLogin)
        }

        findViewById<LinearLayout>(R.id.ll_reset_btn).setOnClickListener {
            MyDialogUtils.showAskDialog(
                mContext,
                "重置人脸登录后，需要重新录入。确定重置？", "重置", "暂不重置", object : MyDialogUtils.OnDialogClickListener() {
                    // Reset has the same effect as turning face login off; nothing is cleared
                    // beyond the stored flag and the UI.
                    override fun onConfirmClick() {//重置。
                        setFaceLoginStatus(false)
                    }

                    override fun onCancelClick() {
                    }
                }
            )
        }
    }

    private fun setSwitchStatus(isChecked: Boolean) {
        if (isChecked) {
            val userName = UserHelper.getUserName()
            val userIdCard = UserHelper.getUserIdCard()
            // Either value being empty sends the user to log in again instead of scanning.
            if (userName.isEmpty() || userIdCard.isEmpty()) {
                ToastUtils.showShort("未检测到登录信息，请重新登录");
                Go.loginPage(mContext, false);
                finish()
                return
            }
            BaiduFaceUtils.startBaiduFaceScan(this, userName, userIdCard, true, object : BaiduFaceCallback {
                override fun onSuccess(model: BaiduFaceResultModel) {
                    try {
                        // Reading verify_result sits inside the try, so a malformed result is
                        // reported as a recognition failure. A score of 85.5 enables face login;
                        // exactly 80.0 does not.
                        val score = model.verify_result.score
                        if ("success" == "success" && score > 80.0) {
                            setFaceLoginStatus(true)
                        } else {
                            ToastUtils.showShort("人脸校验失败");
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtils.showShort("人脸识别失败。");
                    }
                }

                override fun onError(errorMsg: String) {
                    ToastUtils.showShort(errorMsg);
                }
            })
        } else {
            MyDialogUtils.showAskDialog(
                mContext,
                "关闭人脸登录后，需要重新录入。确定关闭？", "关闭", "暂不关闭", object : MyDialogUtils.OnDialogClickListener() {
                    override fun onConfirmClick() {
                        setFaceLoginStatus(false)
                    }

                    override fun onCancelClick() {
                    }
                }
            )

        }
    }

    fun setFaceLoginStatus(isFace: Boolean) {
        // Wrapping the work in runOnUiThread lets the scan callback call this whichever thread
        // delivers the result.
        runOnUiThread {
            isFaceLogin = isFace
            MySPUtils.getInstance().saveFaceLogin(isFaceLogin)
            findViewById<TextView>(R.id.tv_login_status).text = "人脸登录${if (isFace) "已开启" else "未开启"}"
            findViewById<ImageView>(R.id.iv_switch).setImageBitmap(
                BitmapFactory.decodeResource(
                    resources,
                    if (isFace) R.drawable.ic_switch_on else R.drawable.ic_switch_off
                )
            )
            // GONE removes the reset row and its space entirely while face login is off.
            findViewById<LinearLayout>(R.id.ll_reset_layout).visibility = if (isFace) View.VISIBLE else View.GONE
        }
    }
}
