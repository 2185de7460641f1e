// Stand-in for com.github.ihsg.patternlocker.DefaultLockerNormalCellView (PatternLocker), which no
// registry here serves: draws a cell that is not hit, and holds the pad's colours.
package com.github.ihsg.patternlocker;

import android.graphics.Canvas;
import android.graphics.Paint;

/** Draws a cell not hit as a ring; its style gives the colours of the whole pad. */
public class DefaultLockerNormalCellView {
    private final StyleDecorator styleDecorator = new StyleDecorator(0xFFCCCCCC, 0xFF2196F3, 0xFFF4333C);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StyleDecorator getStyleDecorator() {
        return styleDecorator;
    }

    public void draw(Canvas canvas, CellBean cellBean) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(cellBean.radius / 12f);
        paint.setColor(styleDecorator.normalColor);
        canvas.drawCircle(cellBean.centerX, cellBean.centerY, cellBean.radius, paint);
    }

    /** Colours of the pad: cells not hit, hit cells and lines, and a wrong pattern. */
    public static class StyleDecorator {
        final int normalColor;
        private final int hitColor;
        private final int errorColor;

        StyleDecorator(int normalColor, int hitColor, int errorColor) {
            this.normalColor = normalColor;
            this.hitColor = hitColor;
            this.errorColor = errorColor;
        }

        public int getHitColor() {
            return hitColor;
        }

        public int getErrorColor() {
            return errorColor;
        }
    }
}
