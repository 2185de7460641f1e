/*
 * Shows a pattern-lock (and optionally fingerprint) check in one of two modes, picked by the
 * "needLogin" intent extra: as an unlock gate that opens MainActivity on success, or as a
 * confirmation step that returns RESULT_OK to its caller. Each completed pattern goes through
 * PatternHelper; once it reports isFinish with no error times left, a 20-second lockout runs on a
 * background thread. The elapsed seconds in mCheckingTime are saved to the "verify_config"
 * preferences in onDestroy and added back in continueTiming, so reopening the screen resumes the
 * lockout. Fingerprint checks go through FingerprintIdentify, which initView creates before any
 * dialog can ask for it.
 */
package com.briverex.hrb.ecity.views.patternlock

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.github.ihsg.patternlocker.DefaultLockerNormalCellView
import com.github.ihsg.patternlocker.OnPatternChangeListener
import com.github.ihsg.patternlocker.PatternLockerView
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify
import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.activity.BaseActivity
import com.briverex.hrb.ecity.activity.LoginActivity
import com.briverex.hrb.ecity.activity.MainActivity
import com.briverex.hrb.ecity.activity.UnlockSettingActivity
import com.briverex.hrb.ecity.utils.L
import com.briverex.hrb.ecity.utils.MyDialogUtils
import com.briverex.hrb.ecity.utils.TM
import com.briverex.hrb.ecity.utils.UserHelper
import com.briverex.hrb.ecity.views.patternlock.utils.PatternHelper
import com.briverex.hrb.ecity.views.patternlock.view.RippleLockerHitCellView

import kotlinx.android.synthetic.main.activity_setting_pattern_checking.*

import java.util.Date

class PatternCheckingActivity : BaseActivity() {


    private var patternHelper: PatternHelper? = null
    /**
     * Set once in initView from the intent; it decides both the layout shown and what a successful
     * pattern or fingerprint does.
     */
    private var needLogin: Boolean = false

    private val mMaxCheckingTime: Int = 20  //错误次数用尽后的锁定时长，单位秒
    /**
     * Lockout seconds already elapsed. The timer thread raises it, overVerifyCode and
     * continueTiming reset it, and onDestroy saves it.
     */
    private var mCheckingTime = 0    //当前计时时间
    /**
     * False only while a lockout runs; onDestroy uses it to decide whether to save the lockout
     * state.
     */
    private var mIsEnableVerifyBtn: Boolean = true  //布局按钮是否可点击
    private var mFingerprintIdentify: FingerprintIdentify? = null  //指纹管理
    @Volatile
    private var mIsDestroyed: Boolean = false  //页面是否已销毁

    companion object {
        /**
         * Sends no "needLogin" extra, so the screen opens in setting mode.
         */
        fun startAction(context: Context) {
            val intent = Intent(context, PatternCheckingActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting_pattern_checking
    }

    override fun initView() {
        // Must run before the branches below, because showFingerDialog uses mFingerprintIdentify.
        initFingerManager()
        needLogin = intent.getBooleanExtra("needLogin", false)
        if (needLogin) {
            patternIndicatorView.visibility = View.GONE
            tv_other_login.visibility = View.VISIBLE
            ll_user_layout.visibility = View.VISIBLE
            tv_user_phone.setText(TM.tmPhone(UserHelper.getUserPhone()))
            setPageTitle("密码验证")
            hideBackBtn()
            val hasOpenFinger = SPUtils.getInstance().getBoolean("hasOpenFinger")
            val hasOpenPattern = SPUtils.getInstance().getBoolean("hasOpenPattern")
            // With both unlock methods on, the pattern stays visible and the fingerprint dialog
            // opens at once; with fingerprint only, the pattern area is hidden. If neither flag is
            // set, the views keep their layout defaults.
            if (hasOpenPattern && hasOpenFinger) {
                textMsg.visibility = View.VISIBLE
                patternLockerView.visibility = View.VISIBLE
                ll_finger_layout.visibility = View.GONE
                showFingerDialog()
            } else if (hasOpenPattern) {
                textMsg.visibility = View.VISIBLE
                patternLockerView.visibility = View.VISIBLE
                ll_finger_layout.visibility = View.GONE
            } else if (hasOpenFinger) {
                textMsg.visibility = View.GONE
                patternLockerView.visibility = View.GONE
                ll_finger_layout.visibility = View.VISIBLE
                showFingerDialog()
            }

        } else {
            patternIndicatorView.visibility = View.VISIBLE
            tv_other_login.visibility = View.GONE
            ll_user_layout.visibility = View.GONE
            setPageTitle("设置解锁图案")
            showBackBtn()
        }

        val normalCellView = patternLockerView.normalCellView
        // The cast throws if the locker's normal cell is not the default one. Its colours are
        // reused so the ripple hit cell matches the normal style.
        val styleDecorator = (normalCellView as DefaultLockerNormalCellView).styleDecorator
        patternLockerView.setHitCellView(
                RippleLockerHitCellView()
                        .setHitColor(styleDecorator.hitColor)
                        .setErrorColor(styleDecorator.errorColor)
        )

        patternHelper = PatternHelper()

        //查询上次验证错误时间
        continueTiming()
    }

    override fun initListener() {
        patternLockerView.setOnPatternChangedListener(object : OnPatternChangeListener {
            override fun onComplete(view: PatternLockerView, hitIndexList: List<Int>) {
                val isError = !isPatternOk(hitIndexList)
                L.d("PatternCheckingActivity  isError=" + isError)
                view.updateStatus(isError)
                patternIndicatorView.updateState(hitIndexList, isError)
                updateMsg()

                L.i("错误次数:  " + patternHelper?.errorTimes)
                L.i("验证完成:  " + patternHelper?.isFinish)

                // On success, login mode opens MainActivity. Setting mode returns "status"="close"
                // and "result"=true with RESULT_OK.
                if (!isError) {
                    if (needLogin) {
                        startActivity(Intent(mContext, MainActivity::class.java))
                        finish()
                    } else {
                        val intent = Intent()
                        intent.putExtra("status", "close")
                        intent.putExtra("result", true)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                } else {
                    //错误
                    if (patternHelper?.isFinish == true) {
                        //验证错误，次数用完
                        if (patternHelper?.errorTimes!! <= 0) {
                            L.i("次数耗尽")
                            patternHelper?.resetTimes()
                            startVerifyTimer()
                        }
                    }
                }
            }

            override fun onStart(view: PatternLockerView) {
            }

            override fun onChange(view: PatternLockerView, hitIndexList: List<Int>) {
            }

            override fun onClear(view: PatternLockerView) {
            }

        })
        tv_other_login.setOnClickListener {
            // The fingerprint option is offered only if the fingerprint flag is saved. Any other
            // choice opens LoginActivity and leaves this screen in the back stack.
            var dataStrings = arrayOf("短信登录")
            if (SPUtils.getInstance().getBoolean("hasOpenFinger")) {
                dataStrings = arrayOf("指纹验证", "短信登录")
            }
            MyDialogUtils.showBottomListDialog(mContext, dataStrings) {
                if ("指纹验证" == it) {
                    showFingerDialog()
                } else {
                    val carIntent = Intent(mContext, LoginActivity::class.java)
                    carIntent.putExtra("actionMainWithLogin", true)
                    startActivity(carIntent)
                }
            }
        }
        ll_finger_layout.setOnClickListener {
            showFingerDialog()
        }
    }

    private fun isPatternOk(hitIndexList: List<Int>): Boolean {
        patternHelper?.validateForChecking(hitIndexList)
        // False when patternHelper is null; otherwise the helper's isOk after validateForChecking
        // has run on this input.
        return !(patternHelper == null || !patternHelper!!.isOk)
    }

    private fun updateMsg() {
        textMsg.text = patternHelper!!.message
        // Blue for a valid pattern, red otherwise, alongside the helper's message.
        textMsg.setTextColor(if (patternHelper!!.isOk)
            ContextCompat.getColor(this, R.color.color_blue)
        else
            ContextCompat.getColor(this, R.color.color_red))
    }

    private fun finishIfNeeded() {
        if (patternHelper!!.isFinish) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mIsDestroyed = true
        mFingerprintIdentify?.cancelIdentify()
        // Saves the current time and the seconds already served only while locked out, so
        // continueTiming can add the time spent away.
        if (!mIsEnableVerifyBtn) {
            val spUtils = SPUtils.getInstance("verify_config")
            spUtils.put("patternLastTime", Date().time)
            spUtils.put("patternMinTime", mCheckingTime)
        }
    }

    /**
     * 错误次数用尽后开启倒计时
     */
    private fun startVerifyTimer() {
        disableVerifyBtn()
        mIsEnableVerifyBtn = false
        Thread {
            // Each pass shows the seconds left as 20 minus mCheckingTime, sleeps one second, then
            // counts up. Starting from 0 it shows 20 down to 1, then leaves the loop after the
            // twentieth pass.
            while (mCheckingTime < mMaxCheckingTime && !mIsDestroyed) {
                try {
                    runOnUiThread {
                        textMsg.text = String.format("错误次数到达上线，请%s秒后重试", (mMaxCheckingTime - mCheckingTime).toString())
                        textMsg.setTextColor(Color.parseColor("#ff0000"))
                        // Re-disabled on every tick so the locker stays disabled even if something
                        // enables it during the lockout.
                        disableVerifyBtn()
                    }
                    Thread.sleep(1000)
                    mCheckingTime++
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Input is restored only if the activity is still alive; a destroyed screen keeps its
            // saved state for the next launch.
            if (!mIsDestroyed) {
                overVerifyCode()
            }
        }.start()
    }

    /**
     * 继续计时
     */
    private fun continueTiming() {
        val spUtils = SPUtils.getInstance("verify_config")
        // patternLastTime is 0 when no lockout was ever saved. In that case the method returns,
        // leaving mCheckingTime at the saved value, which defaults to 0.
        val patternLastTime = spUtils.getLong("patternLastTime", 0)
        mCheckingTime = spUtils.getInt("patternMinTime", 0)
        val timeC =
                Date().time
        if (patternLastTime == 0L) {
            return
        }
        // Example: 5 seconds saved and reopened 8 seconds later gives 13, so the timer resumes
        // showing 7. A total of 20 or more, or 0, resets the count and leaves input enabled.
        mCheckingTime += ((timeC - patternLastTime) / 1000).toInt()
        if (mCheckingTime in 1 until mMaxCheckingTime) {
            startVerifyTimer()
        } else {
            mCheckingTime = 0
        }
    }

    /**
     * 设置页面控件可点击
     */
    private fun enableVerifyBtn() {
        runOnUiThread {
            patternLockerView.isEnabled = true
        }
    }

    /**
     * 设置页面控件不可点击
     */
    private fun disableVerifyBtn() {
        runOnUiThread {
            patternLockerView.isEnabled = false
        }
    }

    /**
     * 倒计时结束，恢复输入
     */
    private fun overVerifyCode() {
        runOnUiThread {
            // enableVerifyBtn posts its own UI task; it runs after this block.
            enableVerifyBtn()
            patternLockerView?.clearHitState()
            textMsg.text = "请输入手势密码"
            textMsg.setTextColor(Color.parseColor("#333333"))
            mIsEnableVerifyBtn = true
            // Reset here so the next lockout counts the full 20 seconds.
            mCheckingTime = 0
        }
    }


    /**
     * 指纹相关
     */
    private fun initFingerManager() {
        mFingerprintIdentify = FingerprintIdentify(this)
        // Turns on the library's Android L support before init.
        mFingerprintIdentify!!.setSupportAndroidL(true)
        mFingerprintIdentify!!.init()
    }

    private fun showFingerDialog() {
        showCheckFingerDialog(object : UnlockSettingActivity.OnFingerVerifyFinish {
            override fun onFinish(isSuccess: Boolean) {
                // A failed fingerprint leaves the pattern path open. In setting mode a success
                // only stops identification; the screen stays open.
                if (isSuccess) {
                    mFingerprintIdentify?.cancelIdentify()
                    if (needLogin) {
                        startActivity(Intent(mContext, MainActivity::class.java))
                        finish()
                    }
                }
            }
        })
    }

    private fun showCheckFingerDialog(callback: UnlockSettingActivity.OnFingerVerifyFinish) {
        // Closing the dialog stops identification so the sensor is not left listening.
        val dialog = MyDialogUtils.showFingerDialog(mContext) {
            mFingerprintIdentify?.cancelIdentify()
        }
        val txtHintInfo = dialog.findViewById<TextView>(R.id.tv_alert_text)
        // Passes 5 as the attempt count. Library callbacks are marshalled to the UI thread before
        // touching views or the callback.
        mFingerprintIdentify?.startIdentify(5, object : BaseFingerprint.IdentifyListener {
            override fun onSucceed() {
                L.d("验证成功")
                runOnUiThread {
                    ToastUtils.showShort("验证成功")
                    callback.onFinish(true)
                    try {
                        // Any exception from dismiss is printed, not thrown.
                        dialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onNotMatch(availableTimes: Int) {
                L.d("指纹不匹配")
                runOnUiThread {
                    // Only the hint text changes; the dialog stays open for another try.
                    txtHintInfo.text = "指纹不匹配"
                }
            }

            // Reports failure to the callback and closes the dialog, the same as a device lock at
            // start below.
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

}
