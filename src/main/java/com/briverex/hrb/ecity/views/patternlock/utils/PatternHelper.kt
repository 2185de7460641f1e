/*
 * Checks unlock drawings when a pattern is being set and when one is being checked. A drawing is
 * kept as its hit indices joined by commas, so [0,1,2,5] becomes "0,1,2,5" and is saved under one
 * SPUtils key. Callers call a validate method and then read message, isOk and isFinish.
 */
package com.briverex.hrb.ecity.views.patternlock.utils

import com.blankj.utilcode.util.SPUtils

/**
 * 解锁图案的校验：设置时需绘制两次且一致（至少连接 MIN_SIZE 个点），校验时与已保存的图案比较，
 * 最多可错 MAX_TIMES 次。
 */
class PatternHelper {

    companion object {
        private const val MIN_SIZE = 4
        private const val MAX_TIMES = 5
        private const val KEY_PATTERN = "patternPassword"
    }

    var message: String? = null
        private set
    var isOk = false
        private set
    var isFinish = false
        private set
    var errorTimes = MAX_TIMES
        private set

    /** 第一次绘制的图案，等待第二次确认 */
    private var firstPattern: String? = null

    fun validateForSetting(hitIndexList: List<Int>) {
        isFinish = false
        // A drawing that is too short leaves firstPattern untouched, so a pending first drawing
        // survives it.
        if (hitIndexList.size < MIN_SIZE) {
            isOk = false
            message = "至少连接${MIN_SIZE}个点，请重新绘制"
            return
        }
        val pattern = hitIndexList.joinToString(",")
        when {
            firstPattern == null -> {
                firstPattern = pattern
                isOk = true
                message = "请再次绘制解锁图案"
            }
            firstPattern == pattern -> {
                SPUtils.getInstance().put(KEY_PATTERN, pattern)
                isOk = true
                isFinish = true
                message = "设置成功"
            }
            else -> {
                // A mismatch discards the first drawing, so the next drawing starts over as a new
                // first one.
                firstPattern = null
                isOk = false
                message = "与上次绘制不一致，请重新设置"
            }
        }
    }

    fun validateForChecking(hitIndexList: List<Int>) {
        // Compared as joined strings, so point order matters: "0,1,2,5" does not match "5,2,1,0".
        isOk = hitIndexList.joinToString(",") == SPUtils.getInstance().getString(KEY_PATTERN)
        if (isOk) {
            isFinish = true
            message = "解锁成功"
        } else {
            errorTimes--
            isFinish = errorTimes <= 0
            message = if (isFinish) "图案错误次数已用完" else "图案错误，还剩${errorTimes}次机会"
        }
    }

    fun resetTimes() {
        // message and isOk keep their last values.
        errorTimes = MAX_TIMES
        isFinish = false
    }
}
