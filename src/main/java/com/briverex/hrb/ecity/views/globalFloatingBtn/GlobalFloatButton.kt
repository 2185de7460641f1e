/*
 * Keeps one draggable app-wide button with a short text label, created lazily by instance and
 * hidden at first. On creation it registers activity lifecycle callbacks on the application, so
 * each resumed activity gets the button moved into its content frame at the bottom-right corner.
 * It is also moved into the current top activity at once. A click calls every public no-argument
 * method marked with TestClick on the top activity.
 */
package com.briverex.hrb.ecity.views.globalFloatingBtn

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.briverex.hrb.ecity.views.DragFloatActionButton

/**
 * 全局导办浮窗按钮（可拖动）。应用内只有一个，首次使用时创建（默认隐藏），之后每个页面回到前台时
 * 移到该页面内容区的右下角；由 GuideFloatingBtnUtil 显示/隐藏。点击时调用当前页面上标注了 @TestClick 的方法。
 */
class GlobalFloatButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DragFloatActionButton(context, attrs) {

    companion object {
        private var button: GlobalFloatButton? = null

        /** 应用的浮窗按钮（应用重新创建时也重新创建）。 */
        @JvmStatic
        val instance: GlobalFloatButton?
            get() {
                val app = Utils.getApp()
                // Also true on the first call, because null?.context is null and never equals the
                // application; so the button is built when none exists or when it belongs to an
                // older application instance.
                if (button?.context != app) {
                    // Built on the application context so the same view can move from one activity
                    // to another.
                    val created = GlobalFloatButton(app)
                    button = created
                    app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                        override fun onActivityResumed(activity: Activity) = created.moveTo(activity)
                        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
                        override fun onActivityStarted(activity: Activity) {}
                        override fun onActivityPaused(activity: Activity) {}
                        override fun onActivityStopped(activity: Activity) {}
                        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                        override fun onActivityDestroyed(activity: Activity) {}
                    })
                    // The top activity may already be resumed and will not report
                    // onActivityResumed until it resumes again, so the button is placed into it
                    // now.
                    ActivityUtils.getTopActivity()?.let { created.moveTo(it) }
                }
                return button
            }
    }

    init {
        // Moving between activities never changes visibility, so the button stays hidden until
        // shown elsewhere.
        visibility = GONE
        addView(TextView(context).apply { text = "导办" })
        setOnClickListener {
            val activity = ActivityUtils.getTopActivity() ?: return@setOnClickListener
            // getMethods returns public methods, including inherited ones, in no defined order, so
            // annotated methods from base activities also run and their order is not guaranteed.
            activity.javaClass.methods
                .filter { it.isAnnotationPresent(TestClick::class.java) && it.parameterTypes.isEmpty() }
                .forEach { it.invoke(activity) }
        }
    }

    private fun moveTo(activity: Activity) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        // Nothing to do when the same activity resumes again and the button is already in its
        // content frame.
        if (parent === content) return
        (parent as? ViewGroup)?.removeView(this)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.END or Gravity.BOTTOM
        content.addView(this, params)
    }
}
