/*
 * Shows the version-update popup anchored at the bottom of the screen. The work is posted through
 * runOnUiThread, so callers need not already be on the main thread.
 */
package com.briverex.hrb.ecity.views.bottompop

import android.annotation.SuppressLint
import android.view.Gravity

import androidx.fragment.app.FragmentActivity

import com.briverex.hrb.ecity.model.bean.VersionModel

import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

@SuppressLint("CheckResult")
object BottomPopUtils {

    /**
     * 版本更新弹窗
     */
    @JvmStatic
    fun showUpdateAlert(activity: FragmentActivity, model: VersionModel, listener: UpdateAlertPopWindow.OnPopupClickListener) {
        activity.runOnUiThread {
            val popUpdateAlert = UpdateAlertPopWindow(activity, model, listener)
            val translationAnimationOpen = AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
            val translationAnimationClose = AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toShow()
            // The chained setters configure the popup before showPopupWindow: it slides in from
            // the bottom, slides out toward the bottom, sits at bottom gravity, and is not
            // dismissed by touches outside it.
            popUpdateAlert.setShowAnimation(translationAnimationOpen) //设置动画条件
                    .setDismissAnimation(translationAnimationClose) //设置动画条件
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOutSideDismiss(false)
                    .showPopupWindow()
        }
    }
}
