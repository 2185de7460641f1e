// Stand-in for com.github.ihsg.patternlocker.PatternIndicatorView (PatternLocker), which no registry
// here serves: a small 3x3 preview of the last pattern drawn.
package com.github.ihsg.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Shows which cells the last pattern hit, in the hit or the error colour. */
public class PatternIndicatorView extends View {
    private final DefaultLockerNormalCellView.StyleDecorator style = new DefaultLockerNormalCellView().getStyleDecorator();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> hitIndexList = new ArrayList<>();
    private boolean isError;

    public PatternIndicatorView(Context context) {
        this(context, null);
    }

    /**
     * This stub reads none of the indicator's own XML attributes, so it draws with the colours of
     * a default cell view, whereas the library takes its colours from attributes set in the
     * layout.
     */
    public PatternIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateState(List<Integer> hitIndexList, boolean isError) {
        this.hitIndexList.clear();
        if (hitIndexList != null) this.hitIndexList.addAll(hitIndexList);
        this.isError = isError;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float side = Math.min(getWidth(), getHeight());
        float cell = side / 3f;
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        for (int i = 0; i < 9; i++) {
            boolean hit = hitIndexList.contains(i);
            paint.setStyle(hit ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setStrokeWidth(cell / 20f);
            paint.setColor(!hit ? style.normalColor : isError ? style.getErrorColor() : style.getHitColor());
            canvas.drawCircle(left + (i % 3 + 0.5f) * cell, top + (i / 3 + 0.5f) * cell, cell * 0.3f, paint);
        }
    }
}
