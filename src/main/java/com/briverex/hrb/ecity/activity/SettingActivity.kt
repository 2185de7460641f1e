/*
 * Shows the settings screen. It fills the cache size and app version labels once, then sends each
 * row tap to another screen or to a confirm dialog. The rows for personal info, security and
 * feedback first pass a login check, while the permissions, notifications and about rows open
 * freely. Logout takes two steps: a confirm dialog, then a push tag unbind. The unbind callback
 * clears the saved login, marks a chat guide as done, posts an empty LoginUserBean on EventBus and
 * closes the screen.
 */
package com.briverex.hrb.ecity.activity

import android.content.Intent
import android.view.View
import com.alibaba.sdk.android.push.CommonCallback
import com.blankj.utilcode.util.AppUtils
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils
import com.briverex.hrb.ecity.MyApplication
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.model.LoginUserBean
import com.briverex.hrb.ecity.utils.MyDialogUtils
import com.briverex.hrb.ecity.utils.MySPUtils
import com.briverex.hrb.ecity.utils.UserHelper
import kotlinx.android.synthetic.main.activity_setting.*
import org.greenrobot.eventbus.EventBus

class SettingActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun initView() {
        setPageTitle("设置")
        val cacheSize = MySPUtils.getInstance().loadCacheSize()
        // The stored size gets an M suffix, so a value of 12 reads 12M.
        tv_cache_text.text = cacheSize.toString() + "M"
        tv_security_des.text = "修改密码、人脸设置等"
        tv_version.text = "v" + AppUtils.getAppVersionName()
    }

    override fun onResume() {
        super.onResume()
        // This is checked on every resume rather than in initView, so the logout row appears after
        // the user returns from a login screen and hides once they are logged out.
        ll_logout_layout.visibility = if (MyApplication.isLogin()) View.VISIBLE else View.GONE
    }

    override fun initListener() {
        ll_person_info_layout.setOnClickListener {
            // The screen opens only when checkLoginStateToLogin returns true; otherwise this
            // listener starts nothing.
            if (UserHelper.checkLoginStateToLogin()) startActivity(
                Intent(mContext, PersonInfoActivity::class.java)
            )
        }
        ll_account_security_layout.setOnClickListener {
            if (UserHelper.checkLoginStateToLogin()) {
                startActivity(Intent(mContext, AccountSecurityActivity::class.java))
            }
        }
        ll_system_permission_layout.setOnClickListener {
            startActivity(Intent(mContext, SystemPermissionActivity::class.java))
        }
        ll_message_layout.setOnClickListener {
            startActivity(Intent(mContext, MessageNotifyActivity::class.java))
        }
        ll_feedback_layout.setOnClickListener {
            if (UserHelper.checkLoginStateToLogin()) {
                startActivity(Intent(mContext, FeedbackActivity::class.java))
            }
        }

        ll_about_me.setOnClickListener {
            startActivity(Intent(mContext, AboutMeActivity::class.java))
        }
        ll_clear_cache_layout.setOnClickListener {
            MyDialogUtils.showAskDialog(
                mContext,
                "确定清除缓存吗？",
                object : MyDialogUtils.OnDialogClickListener() {
                    override fun onConfirmClick() {
                        MySPUtils.getInstance().clearCache()
                        // After a 500 ms delay the label is set to 0M directly; the stored size is
                        // not read again.
                        tv_cache_text.postDelayed({ tv_cache_text.text = "0M" }, 500)
                    }

                    override fun onCancelClick() {}
                })
        }
        ll_logout_layout.setOnClickListener {
            MyDialogUtils.showAskDialog(
                mContext,
                "确定退出登录吗？",
                object : MyDialogUtils.OnDialogClickListener() {
                    override fun onConfirmClick() {

                        // Both callbacks run the same local teardown, so logout completes whether
                        // the unbind reports success or failure.
                        UserHelper.unbindUserTagByCa(this@SettingActivity, "PUSHMEG",
                            true, object : CommonCallback {
                                override fun onSuccess(s: String) {
                                    UserHelper.removeUserLoginModel()
                                    TUIChatUtils.saveIsEndGuide(true)
                                    // The blank LoginUserBean is posted after the saved login is
                                    // removed, so any subscriber that reloads user data sees the
                                    // cleared state.
                                    EventBus.getDefault().post(LoginUserBean())
                                    finish()
                                }

                                override fun onFailed(s: String, s1: String) {
                                    UserHelper.removeUserLoginModel()
                                    TUIChatUtils.saveIsEndGuide(true)
                                    EventBus.getDefault().post(LoginUserBean())
                                    finish()
                                }
                            }, null)

                    }

                    override fun onCancelClick() {}
                })
        }
    }
}
