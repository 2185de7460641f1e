// Stand-in for the wheel layouts of AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker),
// which no registry here serves: a row of platform NumberPicker wheels with the callers' colours.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/** Wheels side by side; two lines of the indicator colour frame the selected row. */
public abstract class BaseWheelLayout extends LinearLayout {
    private final List<NumberPicker> wheels = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private Integer textColor;
    private Integer selectedTextColor;

    BaseWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(0);
    }

    NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        wheels.add(wheel);
        return wheel;
    }

    /** Sets a wheel's range without passing through an empty one; the value is kept in range. */
    static void setWheelRange(NumberPicker wheel, int min, int max, int value) {
        wheel.setMinValue(0);
        wheel.setMaxValue(max);
        wheel.setMinValue(min);
        wheel.setValue(Math.max(min, Math.min(max, value)));
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        applyTextColors();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        applyTextColors();
    }

    private void applyTextColors() {
        for (NumberPicker wheel : wheels) {
            if (textColor != null) wheel.setTextColor(textColor);
            // The selected row is the wheel's own text field.
            for (int i = 0; selectedTextColor != null && i < wheel.getChildCount(); i++) {
                View child = wheel.getChildAt(i);
                if (child instanceof EditText) ((EditText) child).setTextColor(selectedTextColor);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        NumberPicker first = null;
        for (NumberPicker wheel : wheels) if (wheel.getVisibility() == VISIBLE) { first = wheel; break; }
        if (first == null) return;
        // A NumberPicker shows three rows; the middle one is selected.
        float row = first.getHeight() / 3f;
        canvas.drawLine(0, first.getTop() + row, getWidth(), first.getTop() + row, indicatorPaint);
        canvas.drawLine(0, first.getTop() + 2 * row, getWidth(), first.getTop() + 2 * row, indicatorPaint);
    }
}
