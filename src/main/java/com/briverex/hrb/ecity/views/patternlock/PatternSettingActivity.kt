/*
 * Lets the user draw a new unlock pattern twice. Each completed drawing goes to a PatternHelper in
 * setting mode. Its isOk drives the error state of the lock and indicator views and the message
 * colour, and its message replaces the prompt. Once isFinish is set, the screen returns RESULT_OK
 * with status "open" and closes.
 */
package com.briverex.hrb.ecity.views.patternlock

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.github.ihsg.patternlocker.OnPatternChangeListener
import com.github.ihsg.patternlocker.PatternIndicatorView
import com.github.ihsg.patternlocker.PatternLockerView
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.activity.BaseActivity
import com.briverex.hrb.ecity.views.patternlock.utils.PatternHelper

/**
 * 设置解锁图案：绘制两次一致后保存，并返回 status="open"。
 */
class PatternSettingActivity : BaseActivity() {

    /**
     * Holds the first drawing between the two attempts, for as long as this activity instance
     * lives.
     */
    private val patternHelper = PatternHelper()

    override fun getLayoutId(): Int {
        return R.layout.activity_setting_pattern_setting
    }

    override fun initView() {
        setPageTitle("设置解锁图案")
        findViewById<TextView>(R.id.text_msg).text = "请绘制解锁图案"
    }

    override fun initListener() {
        val lockerView = findViewById<PatternLockerView>(R.id.pattern_locker_view)
        lockerView.setOnPatternChangedListener(object : OnPatternChangeListener {
            override fun onComplete(view: PatternLockerView, hitIndexList: List<Int>) {
                patternHelper.validateForSetting(hitIndexList)
                // Both views receive !isOk, so a too-short or mismatched drawing is shown as an
                // error.
                view.updateStatus(!patternHelper.isOk)
                findViewById<PatternIndicatorView>(R.id.pattern_indicator_view).updateState(hitIndexList, !patternHelper.isOk)
                val textMsg = findViewById<TextView>(R.id.text_msg)
                textMsg.text = patternHelper.message
                textMsg.setTextColor(ContextCompat.getColor(this@PatternSettingActivity,
                        if (patternHelper.isOk) R.color.color_blue else R.color.color_red))
                // Only a second matching drawing sets isFinish, and by then the pattern is already
                // saved.
                if (patternHelper.isFinish) {
                    setResult(Activity.RESULT_OK, Intent().putExtra("status", "open"))
                    finish()
                }
            }

            override fun onStart(view: PatternLockerView) {
            }

            override fun onChange(view: PatternLockerView, hitIndexList: List<Int>) {
            }

            override fun onClear(view: PatternLockerView) {
            }
        })
        findViewById<Button>(R.id.btn_clean).setOnClickListener {
            // Only clears the lines on screen; a first drawing already accepted stays in the
            // helper, so the next drawing still counts as the confirmation.
            lockerView.clearHitState()
        }
    }
}
