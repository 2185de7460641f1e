/*
 * Draws one column of a line chart: a value maps to a height between two fixed dp positions, with
 * a dot, a degree label above it, and optional half-segments to the left and right edges. Callers
 * set the range, current and neighbouring values and the two line flags before drawing. onMeasure
 * fixes the width and centre x, and onDraw recomputes the dot's y on every draw. Each half-segment
 * ends at the midpoint of the current and neighbouring values, so adjacent views with the same
 * range and matching values meet at equal heights, with a translucent fill under the line.
 */
package com.briverex.hrb.ecity.views.weatherchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class SingleWeatherView extends View {
    protected final static int DEFAULT_WIDTH = 60;
    protected final static int DEFAULT_HEIGHT = 120;
    /**
     * 文字与点之间的距离
     */
    private final int distance = 20;
    /**
     * 第一个点Y的坐标
     */
    private final int pointTopY = (int) DpToPx(getContext(), 40);
    /**
     * 第二个点Y的坐标
     */
    private final int pointBottomY = (int) DpToPx(getContext(), 100);
    private int minValue;
    private int maxValue;
    private int currentValue;
    private int lastValue;
    private int nextValue;
    private Paint mPaint;
    /**
     * 是否绘制左边的线
     */
    private boolean isDrawLeftLine = false;
    /**
     * 是否绘制右边的线
     */
    private boolean isDrawRightLine = false;
    private int viewWidth;
    private int viewHeight;
    private int pointX;
    private int pointY;
    private int mMiddleValue;

    public SingleWeatherView(Context context) {
        super(context);
    }

    public SingleWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleWeatherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
    }

    public void setDrawLeftLine(boolean isDrawLeftLine) {
        this.isDrawLeftLine = isDrawLeftLine;
    }

    public void setDrawRightLine(boolean isDrawRightLine) {
        this.isDrawRightLine = isDrawRightLine;
    }

    public void setLastValue(int lastValue) {
        this.lastValue = lastValue;
    }

    public void setNextValue(int nextValue) {
        this.nextValue = nextValue;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // resolveSize keeps these defaults unless the parent's spec is exact or caps the size
        // below them.
        int defaultSize = (int) DpToPx(getContext(), DEFAULT_WIDTH);
        int defaultHeight = (int) DpToPx(getContext(), DEFAULT_HEIGHT);
        int aLeft = resolveSize(defaultSize, widthMeasureSpec);
        int aHeight = resolveSize(defaultHeight, heightMeasureSpec);
        setMeasuredDimension(aLeft, aHeight);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // The dot and the meeting point of both half-segments sit at the horizontal centre.
        pointX = viewWidth / 2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mMiddleValue = (pointTopY + pointBottomY) / 2;
        // Larger values sit higher. With top 80, bottom 200, min 10 and max 30, the middle is 140
        // and each degree spans 6 px, so current 25 gives 140 + 6 * (20 - 25) = 110. (maxValue +
        // minValue) / 2 is integer division, so an odd sum is truncated.
        pointY = mMiddleValue + (int) ((pointBottomY - pointTopY) * 1.0f / (maxValue - minValue) * ((maxValue + minValue) / 2 - currentValue));
        // The helpers share this Paint and each sets only what it needs, so the call order
        // matters: the shadow is drawn first so the line, text and dot are painted over it.
        mPaint = new Paint();
        drawFillShadow(canvas);
        drawLine(canvas);
        drawValue(canvas);
        drawPoint(canvas);
    }

    private void drawValue(Canvas canvas) {
        mPaint.setTextSize(SpToPx(getContext(), 14));
        setTextColor();
        mPaint.setStrokeWidth(0f);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // The baseline sits distance px above the dot, so the label is drawn above the point.
        canvas.drawText(currentValue + "°", pointX, pointY - distance, mPaint);
    }

    public void setTextColor() {
        mPaint.setColor(Color.RED);
    }

    public void drawPoint(Canvas canvas) {
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(pointX, pointY, DpToPx(getContext(), 3), mPaint);
    }

    public void drawLine(Canvas canvas) {
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(DpToPx(getContext(), 1.5f));
        mPaint.setAntiAlias(true); // 抗锯齿
        if (isDrawLeftLine) {
            // The edge height comes from the midpoint of current and last: current 25 and last 15
            // give 20, which is y 140 in the example above.
            float middleValue = currentValue - (currentValue - lastValue) / 2.0f;
            float leftPointY = mMiddleValue + (int) ((pointBottomY - pointTopY) * 1.0f / (maxValue - minValue) * ((maxValue + minValue) / 2 - middleValue));
            canvas.drawLine(0, leftPointY, pointX, pointY, mPaint);
        }
        if (isDrawRightLine) {
            float middleValue = currentValue - (currentValue - nextValue) / 2.0f;
            float rightPointY = mMiddleValue + (int) ((pointBottomY - pointTopY) * 1.0f / (maxValue - minValue) * ((maxValue + minValue) / 2 - middleValue));
            canvas.drawLine(pointX, pointY, viewWidth, rightPointY, mPaint);
        }
    }

    public void drawFillShadow(Canvas canvas) {
        mPaint.setColor(Color.GREEN);
        mPaint.setStyle(Paint.Style.FILL);
        // setColor resets alpha from the opaque GREEN, so setAlpha must come after it to get
        // 85/255.
        mPaint.setAlpha(85);
        if (isDrawLeftLine) {
            float middleValue = currentValue - (currentValue - lastValue) / 2.0f;
            float leftPointY = mMiddleValue + (int) ((pointBottomY - pointTopY) * 1.0f / (maxValue - minValue) * ((maxValue + minValue) / 2 - middleValue));
            Path path = new Path();
            // Traces a quadrilateral from the left edge at the midpoint height, to the dot, down
            // to pointBottomY, and back along the bottom.
            path.moveTo(0, leftPointY);
            path.lineTo(pointX, pointY);
            path.lineTo(pointX, pointBottomY);
            path.lineTo(0, pointBottomY);
            path.close();
            canvas.drawPath(path, mPaint);
        }
        if (isDrawRightLine) {
            //middleValue是当前值与相邻值的中点，用它计算视图边缘处的Y坐标
            float middleValue = currentValue - (currentValue - nextValue) / 2.0f;
            float rightPointY = mMiddleValue + (int) ((pointBottomY - pointTopY) * 1.0f / (maxValue - minValue) * ((maxValue + minValue) / 2 - middleValue));
            Path path = new Path();
            //左上角
            path.moveTo(pointX, pointY);
            path.lineTo(viewWidth, rightPointY);
            path.lineTo(viewWidth, pointBottomY);
            path.lineTo(pointX, pointBottomY);
            path.close();
            canvas.drawPath(path, mPaint);
        }
    }

    //定义方法 dp数值转像素
    public float DpToPx(Context context, float dpVal) {
        // Adding 0.5 makes a later int cast round to the nearest pixel instead of truncating.
        return dpVal * context.getResources().getDisplayMetrics().density + 0.5f;
    }

    //定义方法 sp数值转像素
    public static float SpToPx(Context context, float spVal) {
        // Uses the same rounding as DpToPx, but scaledDensity also applies the user's font scale.
        return spVal * context.getResources().getDisplayMetrics().scaledDensity + 0.5f;
    }

}
