/*
 * Sets the visibility of the shared GlobalFloatButton instance and opens the guide conversation
 * from it, checking TUIChatUtils.getIsEndGuide() first so the button reappears and the
 * conversation starts only while that flag is false.
 */
package com.briverex.hrb.ecity.views.globalFloatingBtn

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils
import com.briverex.hrb.ecity.trtc.guide.GuideHelper

object GuideFloatingBtnUtil {
    @JvmStatic
    fun hideFloatingBtn() {
        try {
            // The safe call skips a null instance, and any exception from setting visibility is
            // printed rather than thrown.
            GlobalFloatButton.instance?.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun showFloatingBtn() {
        try {
            if (!TUIChatUtils.getIsEndGuide()) {
                GlobalFloatButton.instance?.apply {
                    visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    @JvmStatic
    fun enterGuideGroup(context: Context) {
        // Reads stored guide values by key; only the user id, user name and group id go on to
        // startConversation.
        val mGuideId = GuideHelper.getGuideData("guideStartGuideId")
        val mGuideUserId = GuideHelper.getGuideData("guideStartGuideSysuserid")
        val mGuideUserName = GuideHelper.getGuideData("guideStartGuideSysUserName")
        val mSpGuideGroupId = GuideHelper.getGuideData("spGuideGroupId")
        val isAppointment = GuideHelper.getGuideData("isAppointment")
        if (!TUIChatUtils.getIsEndGuide()) {
            GuideHelper.startConversation(
                context,
                mGuideUserId,
                mGuideUserName,
                1,
                "",
                mSpGuideGroupId,
                true,
                "",
                ""
            )
        } else {
            ToastUtils.showShort("当前导办已结束")
        }

        // Hides the button after either branch, whether the conversation opened or the toast was
        // shown.
        GlobalFloatButton.instance?.apply {
            visibility = View.GONE
        }
    }
}
