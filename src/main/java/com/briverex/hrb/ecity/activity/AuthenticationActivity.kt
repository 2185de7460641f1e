/*
 * Shows a real-name verification page with two option rows and marks both as certified on load
 * when the logged-in user's userLevel is "4". Tapping the face-collection row, for a user not yet
 * at level 4, starts a face scan through BaiduFaceUtils using the stored name and ID number. A
 * score above 80 calls UserHelper.upGradeUserLevel. When that upgrade succeeds, the user is marked
 * certified locally, the label picked by certType is updated on the UI thread, and
 * RefreshEvent("UserCertified") is posted on EventBus. The other row only records certType = 1.
 */
package com.briverex.hrb.ecity.activity

import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.activity.face.baiduface.BaiduFaceCallback
import com.briverex.hrb.ecity.activity.face.baiduface.BaiduFaceResultModel
import com.briverex.hrb.ecity.activity.face.baiduface.BaiduFaceUtils
import com.briverex.hrb.ecity.event.RefreshEvent
import com.briverex.hrb.ecity.utils.UserHelper
import org.greenrobot.eventbus.EventBus

class AuthenticationActivity : BaseActivity() {

    /**
     * 认证类型：1-支付宝，2-人脸采集
     */
    var certType = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_authentication
    }

    override fun initView() {
        setPageTitle("实名认证")

        // The login model is fetched again for each check. With no logged-in user, neither label
        // changes and both keep their layout text.
        if (UserHelper.getUserLoginModel() != null) {
            // 如果userLevel==4，则显示【已认证】
            if ("4" == UserHelper.getUserLoginModel()?.userLevel) {
                findViewById<TextView>(R.id.tv_alipay_certified_text).text = "已认证"
            }
            if ("4" == UserHelper.getUserLoginModel()?.userLevel) {
                findViewById<TextView>(R.id.tv_tencent_certified_text).text = "已认证"
            }
        }
    }

    override fun initListener() {
        // This row starts no verification of its own. Its value matters only if it is set while a
        // scan started from the other row is still running.
        findViewById<LinearLayout>(R.id.ll_check_alipay).setOnClickListener {
            // 支付宝实名认证
            certType = 1
        }

        findViewById<LinearLayout>(R.id.ll_check_tencent).setOnClickListener {

            // 人脸采集
            certType = 2

            // certType is already 2 at this point, so a missing login model ends the tap with only
            // that side effect.
            val model = UserHelper.getUserLoginModel() ?: return@setOnClickListener
            
            if(model.userLevel == "4"){
                ToastUtils.showShort("已认证")
            }else {
                val name = model.userName
                val identity = model.userIdcard
                val needSaveImg = true
                BaiduFaceUtils.startBaiduFaceScan(mContext, name, identity, needSaveImg, object : BaiduFaceCallback {
                    override fun onSuccess(model: BaiduFaceResultModel) {
                        try {
                            val score = model.verify_result.score
                            // Only the score decides here, since the string comparison always
                            // holds. For example, 81 goes on to the upgrade and 80 shows the
                            // failure toast.
                            if (("success" == "success") && score > 80) {
                                // 人脸校验通过后升级用户等级
                                UserHelper.upGradeUserLevel(mContext, object : UserHelper.UpgradeUserLevelCallBack {
                                    override fun onSuccess() {
                                        // This runs before the label update and the event, so the
                                        // local certified state is already set when RefreshEvent
                                        // subscribers are notified.
                                        UserHelper.setUserCertified()

                                        // certType is read when the upgrade returns, not when the
                                        // scan began. A tap on the first row in between switches
                                        // which label is updated.
                                        if (certType == 1) {
                                            // The view write is posted to the main thread whatever
                                            // thread delivers the upgrade callback.
                                            runOnUiThread {
                                                findViewById<TextView>(R.id.tv_alipay_certified_text).text = "已认证"
                                            }
                                        } else if (certType == 2) {
                                            runOnUiThread {
                                                findViewById<TextView>(R.id.tv_tencent_certified_text).text = "已认证"
                                            }
                                        }

                                        // 刷新页面
                                        EventBus.getDefault().post(RefreshEvent("UserCertified"))
                                    }

                                    override fun onFail(msg: String) {
                                        ToastUtils.showShort(msg)
                                    }
                                })
                            } else {
                                ToastUtils.showShort("人脸校验失败")
                            }

                        } catch (e: Exception) {
                            // Any exception while reading verify_result.score or starting the
                            // upgrade ends here, for example a missing verify_result, and is shown
                            // as a generic recognition failure.
                            e.printStackTrace()
                            ToastUtils.showShort("人脸识别失败。")
                        }
                    }

                    override fun onError(errorMsg: String) {
                        // Errors reported by the scan itself are shown with their own message.
                        ToastUtils.showShort(errorMsg)
                    }
                })
            }
        }
    }

}
