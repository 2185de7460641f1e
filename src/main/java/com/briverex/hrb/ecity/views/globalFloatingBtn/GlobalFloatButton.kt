package com.briverex.hrb.ecity.views.globalFloatingBtn

import android.content.Context
import android.util.AttributeSet
import com.blankj.utilcode.util.ActivityUtils
import com.briverex.hrb.ecity.views.DragFloatActionButton

/**
 * 全局导办浮窗按钮（可拖动）。最近创建的一个保存在 instance 中供显示/隐藏；
 * 点击时调用当前页面上标注了 @TestClick 的方法。
 */
class GlobalFloatButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DragFloatActionButton(context, attrs) {

    companion object {
        @JvmStatic
        var instance: GlobalFloatButton? = null
    }

    init {
        instance = this
        setOnClickListener {
            val activity = ActivityUtils.getTopActivity() ?: return@setOnClickListener
            activity.javaClass.methods
                .filter { it.isAnnotationPresent(TestClick::class.java) && it.parameterTypes.isEmpty() }
                .forEach { it.invoke(activity) }
        }
    }
}
