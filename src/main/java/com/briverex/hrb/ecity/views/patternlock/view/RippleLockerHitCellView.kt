/*
 * Draws a pattern-lock cell that has been hit as three filled concentric circles, all using one
 * shared Paint. It uses the error color when the pattern is wrong and the hit color otherwise.
 * Both colors are set through the chaining setters before drawing.
 */
package com.briverex.hrb.ecity.views.patternlock.view

import android.graphics.Canvas
import android.graphics.Paint
import com.github.ihsg.patternlocker.CellBean
import com.github.ihsg.patternlocker.IHitCellView

class RippleLockerHitCellView : IHitCellView {

    var hitColor: Int = 0
        private set
    var errorColor: Int = 0
        private set

    private val paint: Paint = Paint()

    init {
        paint.isDither = true
        paint.isAntiAlias = true
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        paint.style = Paint.Style.FILL
    }

    fun setHitColor(hitColor: Int): RippleLockerHitCellView {
        this.hitColor = hitColor
        return this
    }

    fun setErrorColor(errorColor: Int): RippleLockerHitCellView {
        this.errorColor = errorColor
        return this
    }

    override fun draw(canvas: Canvas, cellBean: CellBean, isError: Boolean) {
        val count = canvas.save()

        // 绘制圆点-最外一圈-透明
        paint.color = getColor(isError) and 0x14ffffff
        // The color above was ANDed so that its RGB is kept and its alpha is at most 0x14, which
        // makes an opaque color alpha 0x14. The next ring, at two thirds of the radius, is capped
        // at alpha 0x43, and the centre dot uses the full color.
        canvas.drawCircle(cellBean.centerX, cellBean.centerY, cellBean.radius, paint)
        paint.color = getColor(isError) and 0x43ffffff
        canvas.drawCircle(cellBean.centerX, cellBean.centerY, cellBean.radius * 2.0f / 3, paint)

        // 绘制圆点-中心
        paint.color = getColor(isError)
        canvas.drawCircle(cellBean.centerX, cellBean.centerY, cellBean.radius / 3.0f, paint)

        canvas.restoreToCount(count)
    }

    private fun getColor(isError: Boolean) = if (isError) errorColor else hitColor
}
