// Stand-in for com.github.ihsg.patternlocker.PatternLockerView (PatternLocker), which no registry
// here serves: a 3x3 pad on which a pattern is drawn with a finger.
package com.github.ihsg.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Records the cells a touch passes through and reports the pattern to its listener. */
public class PatternLockerView extends View {
    private final DefaultLockerNormalCellView normalCellView = new DefaultLockerNormalCellView();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<CellBean> cells = new ArrayList<>();
    private final List<Integer> hitIndexList = new ArrayList<>();
    private IHitCellView hitCellView;
    private OnPatternChangeListener listener;
    private boolean isError;
    private boolean touching;
    private float touchX;
    private float touchY;

    public PatternLockerView(Context context) {
        this(context, null);
    }

    /**
     * This stub reads none of the pad's own XML attributes, so colours and line width come from
     * its default cell view, whereas the library reads such settings from attributes set in the
     * layout.
     */
    public PatternLockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Until another is set, a hit cell is a filled circle in the hit (or error) colour.
        hitCellView = (canvas, cell, error) -> {
            DefaultLockerNormalCellView.StyleDecorator style = normalCellView.getStyleDecorator();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(error ? style.getErrorColor() : style.getHitColor());
            canvas.drawCircle(cell.centerX, cell.centerY, cell.radius, paint);
        };
    }

    public DefaultLockerNormalCellView getNormalCellView() {
        return normalCellView;
    }

    public void setHitCellView(IHitCellView hitCellView) {
        this.hitCellView = hitCellView;
        invalidate();
    }

    public void setOnPatternChangedListener(OnPatternChangeListener listener) {
        this.listener = listener;
    }

    /** Shows the drawn pattern as right (false) or wrong (true). */
    public void updateStatus(boolean isError) {
        this.isError = isError;
        invalidate();
    }

    /** Removes the drawn pattern from the pad. */
    public void clearHitState() {
        hitIndexList.clear();
        isError = false;
        touching = false;
        invalidate();
        if (listener != null) listener.onClear(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cells.clear();
        float side = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float cell = side / 3f;
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - side) / 2f;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - side) / 2f;
        for (int i = 0; i < 9; i++) {
            cells.add(new CellBean(i, left + (i % 3 + 0.5f) * cell, top + (i / 3 + 0.5f) * cell, cell * 0.3f));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cells.isEmpty()) return;
        DefaultLockerNormalCellView.StyleDecorator style = normalCellView.getStyleDecorator();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(cells.get(0).radius / 6f);
        paint.setColor(isError ? style.getErrorColor() : style.getHitColor());
        for (int i = 1; i < hitIndexList.size(); i++) {
            CellBean a = cells.get(hitIndexList.get(i - 1)), b = cells.get(hitIndexList.get(i));
            canvas.drawLine(a.centerX, a.centerY, b.centerX, b.centerY, paint);
        }
        if (touching && !hitIndexList.isEmpty()) {
            CellBean last = cells.get(hitIndexList.get(hitIndexList.size() - 1));
            canvas.drawLine(last.centerX, last.centerY, touchX, touchY, paint);
        }
        for (CellBean cell : cells) {
            if (hitIndexList.contains(cell.id)) {
                hitCellView.draw(canvas, cell, isError);
            } else {
                normalCellView.draw(canvas, cell);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                hitIndexList.clear();
                isError = false;
                touching = true;
                if (listener != null) listener.onStart(this);
                hitTest();
                break;
            case MotionEvent.ACTION_MOVE:
                hitTest();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The pattern stays on the pad after the finger lifts, until clearHitState or the
                // next ACTION_DOWN; the library, unlike this stub, can clear it by itself after a
                // freeze delay.
                touching = false;
                if (!hitIndexList.isEmpty() && listener != null) {
                    listener.onComplete(this, new ArrayList<>(hitIndexList));
                }
                break;
            default:
                return true;
        }
        invalidate();
        return true;
    }

    /** Adds the cell under the finger, once, to the pattern. */
    private void hitTest() {
        for (CellBean cell : cells) {
            if (!hitIndexList.contains(cell.id) && cell.contains(touchX, touchY)) {
                hitIndexList.add(cell.id);
                if (listener != null) listener.onChange(this, new ArrayList<>(hitIndexList));
                return;
            }
        }
    }
}
