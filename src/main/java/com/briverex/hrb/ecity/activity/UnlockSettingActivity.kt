/*
 * Shows and saves the app's unlock protection settings: a protection level, a safe-mode unlock
 * time, a fingerprint switch and a pattern switch. Saved values are loaded into the views in
 * initView, and each change the user makes is saved right away. Every setting is written to both
 * MySPUtils and SPUtils. The fingerprint switch flips only after a fingerprint check succeeds. The
 * pattern switch flips only on the status returned by the pattern activities. On destroy, level 0
 * clears the fingerprint, pattern and time settings.
 */
package com.briverex.hrb.ecity.activity

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify
import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.utils.L
import com.briverex.hrb.ecity.utils.MyDialogUtils
import com.briverex.hrb.ecity.utils.MyPermissionUtils
import com.briverex.hrb.ecity.utils.MySPUtils
import com.briverex.hrb.ecity.views.patternlock.PatternCheckingActivity
import com.briverex.hrb.ecity.views.patternlock.PatternSettingActivity
import kotlinx.android.synthetic.main.activity_unlock_setting.*

/**  
 * 类名称：UnlockSettingActivity
 * 方法描述：解锁设置
 */
class UnlockSettingActivity : BaseActivity() {

    // Created in initFingerManager during initView, before any click listener can use it; every
    // later call is null-safe.
    var mFingerprintIdentify: FingerprintIdentify? = null

    // 0 means no protection, 1 means protect on app start, 2 means protect only for private
    // services, matching the three row listeners.
    private var protectType = 0// 保护类型

    // Replaced in initView by the saved value and passed to the bottom dialog as the current
    // choice.
    private var selectUnlockTime = "每次"

    // 结果回调
    private val startActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val status = result.data?.getStringExtra("status")
            L.d("status=$status")
            // A cancelled result, or a status other than "open" or "close", leaves the switch and
            // the stored pattern flag unchanged.
            if (result.resultCode == Activity.RESULT_OK) {
                if ("close" == status) {
                    sw_set_pattern.isChecked = false
                    setPatternLogin(false)
                    return@registerForActivityResult
                } else if ("open" == status) {
                    sw_set_pattern.isChecked = true
                    setPatternLogin(true)
                    return@registerForActivityResult
                }
            }
        }

    override fun getLayoutId(): Int = R.layout.activity_unlock_setting

    override fun initView() {
        setPageTitle("解锁设置")

        // Must run before the listeners read isHardwareEnable or isRegisteredFingerprint.
        initFingerManager()
        // 保护方式
        protectType = MySPUtils.getInstance().loadProtectType()
        // selectItem also saves the type, so opening the page writes the loaded value back to both
        // stores.
        selectItem(protectType)
        // 是否开启指纹登录
        val isFingerLogin = MySPUtils.getInstance().loadFingerLogin()
        // 是否开启手势密码登录
        val isPatternLogin = MySPUtils.getInstance().loadPatternLogin()
        // Both switches are set straight from storage; fingerprint hardware is not checked here.
        sw_set_finger.isChecked = isFingerLogin
        sw_set_pattern.isChecked = isPatternLogin
        // 安全模式解锁时间
        selectUnlockTime = MySPUtils.getInstance().loadSelectUnlockTime()
        tv_unlock_time.text = selectUnlockTime
    }

    override fun initListener() {
        // 不保护
        ll_no_protect.setOnClickListener { selectItem(0) }
        // app启动时保护
        ll_app_start.setOnClickListener { selectItem(1) }
        // 仅在私人服务时保护
        ll_private_service.setOnClickListener { selectItem(2) }
        // 安全模式解锁时间
        ll_unlock_times.setOnClickListener {
            // The choice is shown and saved as soon as the dialog returns it.
            MyDialogUtils.showBottomSelectTimeDialog(mContext, selectUnlockTime) { selectTitle ->
                selectUnlockTime = selectTitle
                tv_unlock_time.text = selectUnlockTime
                // 保存时间
                MySPUtils.getInstance().saveSelectUnlockTime(selectUnlockTime)
            }
        }

        // 指纹解锁开关
        v_set_finger.setOnClickListener {
            // The switch only shows the current state; it changes only inside the success
            // callback, so a failed check leaves it as it was.
            if (sw_set_finger.isChecked) {
                // 输入指纹验证后关闭
                showCheckFingerDialog(object : OnFingerVerifyFinish {
                    override fun onFinish(isSuccess: Boolean) {
                        if (isSuccess) {
                            // 指纹验证完成后关闭开关
                            sw_set_finger.isChecked = false
                            // Stops the identify session after the switch is turned off.
                            mFingerprintIdentify?.cancelIdentify()
                            setFingerLogin(false)
                            return
                        }
                    }
                })
            } else {
                // 开户前先检测指纹可用性
                L.i("指纹硬件是否可用?  " + mFingerprintIdentify?.isHardwareEnable)
                // Comparing with true treats a null manager the same as missing hardware.
                if (mFingerprintIdentify?.isHardwareEnable == true) {
                    L.i("是否已经录入指纹?  " + mFingerprintIdentify?.isRegisteredFingerprint)
                    if (mFingerprintIdentify?.isRegisteredFingerprint == true) {
                        // 输入指纹验证后打开
                        showCheckFingerDialog(object : OnFingerVerifyFinish {
                            override fun onFinish(isSuccess: Boolean) {
                                if (isSuccess) {
                                    // 指纹验证完成后打开开关
                                    sw_set_finger.isChecked = true
                                    setFingerLogin(true)
                                    return
                                }
                            }
                        })
                    } else {
                        // Hardware is present but no fingerprint is enrolled, so confirming opens
                        // the system settings.
                        MyDialogUtils.showAskDialog(mContext,
                            "您的设备未开通指纹解锁，请先设置开通",
                            object : MyDialogUtils.OnDialogClickListener() {
                                override fun onConfirmClick() {
                                    MyPermissionUtils.actionSystemSetting(mContext)
                                }

                                override fun onCancelClick() {
                                }
                            })
                    }
                } else {
                    ToastUtils.showShort("未检测到可用的指纹硬件")
                }
            }
        }

        // 手势密码开关
        v_set_pattern.setOnClickListener {
            // Turning it off needs the existing pattern to be checked; turning it on starts
            // pattern setup. Both results come back through startActivityLauncher.
            if (sw_set_pattern.isChecked) {
                startActivityLauncher
                    .launch(Intent(mContext, PatternCheckingActivity::class.java))

            } else {
                startActivityLauncher
                    .launch(Intent(mContext, PatternSettingActivity::class.java))
            }
        }
    }

    // 清空已选
    private fun clearSelect() {
        // Sets all three icons to off so that selectItem can turn exactly one on.
        iv_no_protect.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.check_off))
        iv_app_start.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.check_off))
        iv_private_service.setImageBitmap(
            BitmapFactory.decodeResource(
                resources,
                R.drawable.check_off
            )
        )
    }

    // 选择选项
    private fun selectItem(type: Int) {
        protectType = type
        clearSelect()
        // For example, selectItem(2) lights the private-service icon, shows both the style and
        // time layouts, and saves 2. Any value other than 1 or 2 is shown as no protection, but
        // the raw value is still saved.
        when (protectType) {
            1 -> {
                iv_app_start.setImageBitmap(
                    BitmapFactory.decodeResource(
                        resources,
                        R.drawable.check_on
                    )
                )
                ll_unlock_style_layout.visibility = View.VISIBLE
                ll_unlock_time_layout.visibility = View.GONE
            }
            2 -> {
                iv_private_service.setImageBitmap(
                    BitmapFactory.decodeResource(
                        resources,
                        R.drawable.check_on
                    )
                )
                ll_unlock_style_layout.visibility = View.VISIBLE
                ll_unlock_time_layout.visibility = View.VISIBLE
            }
            else -> {
                iv_no_protect.setImageBitmap(
                    BitmapFactory.decodeResource(
                        resources,
                        R.drawable.check_on
                    )
                )
                ll_unlock_style_layout.visibility = View.GONE
                ll_unlock_time_layout.visibility = View.GONE
            }
        }
        // Each selection is saved immediately, including the initial call made from initView.
        setProtectType(protectType)
    }

    /**
     * @param callback 验证完成
     */
    private fun showCheckFingerDialog(callback: OnFingerVerifyFinish) {
        // If the dialog is closed early, the lambda cancels the running fingerprint
        // identification.
        val dialog = MyDialogUtils.showFingerDialog(mContext) {
            mFingerprintIdentify?.cancelIdentify()
        }

        val alertText = dialog.findViewById<TextView>(R.id.tv_alert_text)
        // The listener callbacks are posted to the UI thread with runOnUiThread before they touch
        // views or toasts; 5 is passed as the attempt limit.
        mFingerprintIdentify?.startIdentify(5, object : BaseFingerprint.IdentifyListener {
            override fun onSucceed() {
                L.d("验证成功")
                runOnUiThread {
                    ToastUtils.showShort("验证成功")
                    callback.onFinish(true)
                    try {
                        // The dismiss is wrapped in a try block because the activity may already
                        // be gone when the callback runs.
                        dialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // A mismatch only updates the dialog text; the dialog stays open and the callback is
            // not called.
            override fun onNotMatch(availableTimes: Int) {
                L.d("指纹不匹配")
                runOnUiThread {
                    alertText.text = "指纹不匹配"
                }
            }

            // Reaching the limit reports false, which both callers ignore, so the switch stays
            // unchanged.
            override fun onFailed(isDeviceLocked: Boolean) {
                L.d("指纹匹配次数到达上限")
                runOnUiThread {
                    ToastUtils.showShort("指纹匹配次数到达上限")
                    callback.onFinish(false)
                    try {
                        dialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // This covers identification that could not start because the device is locked; it is
            // handled like the limit case.
            override fun onStartFailedByDeviceLocked() {
                L.d("设备被暂时锁定")
                runOnUiThread {
                    ToastUtils.showShort("设备被暂时锁定")
                    callback.onFinish(false)
                    try {
                        dialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    private fun initFingerManager() {
        mFingerprintIdentify = FingerprintIdentify(this)
        mFingerprintIdentify?.apply {
            // Enables the library's Android L support before init.
            setSupportAndroidL(true)
            init()
        }
    }

    // Lets the two switch paths decide what to do once a fingerprint check ends.
    interface OnFingerVerifyFinish {
        fun onFinish(isSuccess: Boolean)
    }

    // 开启指纹
    internal fun setFingerLogin(isOpen: Boolean) {
        // The flag is written to both stores so readers of either one see the same value.
        SPUtils.getInstance().put("hasOpenFinger", isOpen)
        MySPUtils.getInstance().saveFingerLogin(isOpen)
    }

    // 开启手势
    private fun setPatternLogin(isOpen: Boolean) {
        // Like setFingerLogin, this keeps both stores in step for the pattern flag.
        SPUtils.getInstance().put("hasOpenPattern", isOpen)
        MySPUtils.getInstance().savePatternLogin(isOpen)
    }

    // 保护类型类型
    private fun setProtectType(type: Int) {
        // Stores the raw integer, so out-of-range values are kept as they are.
        MySPUtils.getInstance().saveProtectType(type)
        SPUtils.getInstance().put("protectType", type)
    }

    override fun onDestroy() {
        super.onDestroy()
        // With no protection chosen, leaving the page resets the fingerprint, pattern and
        // unlock-time values to their defaults in both stores; protectType itself was already
        // saved by selectItem.
        if (protectType == 0) {
            SPUtils.getInstance().put("hasOpenFinger", false)
            SPUtils.getInstance().put("hasOpenPattern", false)
            SPUtils.getInstance().put("selectUnlockTime", "每次")
            MySPUtils.getInstance().saveFingerLogin(false)
            MySPUtils.getInstance().savePatternLogin(false)
            MySPUtils.getInstance().saveSelectUnlockTime("每次")
        }
    }
}
