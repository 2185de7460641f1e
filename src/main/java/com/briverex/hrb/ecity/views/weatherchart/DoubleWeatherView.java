/*
 * Draws one day's column of a two-line high/low temperature chart. setDatas gives each column the
 * full list, the shared max and min, and its own index. onDraw finds the previous and next day and
 * draws the high line, then the low line. Each half-segment ends at the column edge at the
 * midpoint temperature between two days, so neighbouring columns of equal height with the same max
 * and min meet at the same y. getMaxTmp and getMinTmp compute that shared scale from the list.
 */
package com.briverex.hrb.ecity.views.weatherchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * 高低温折线图中的一列：画出当天的最高、最低温度点及数值，并向相邻两天画半段连线
 * （连到两天温度的中点），所有列共用同一个最高/最低温度刻度，拼起来就是完整的两条折线。
 */
public class DoubleWeatherView extends View {

    private static final int DEFAULT_WIDTH = 60;
    private static final int DEFAULT_HEIGHT = 150;
    private static final int HIGH_COLOR = Color.parseColor("#FF8C00");
    private static final int LOW_COLOR = Color.parseColor("#1E90FF");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Kept by reference, so each column can hold the same list.
     */
    private List<DoubleWeatherData> datas;
    private int max;
    private int min;
    private int position;

    public DoubleWeatherView(Context context) {
        super(context);
    }

    public DoubleWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoubleWeatherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param all      全部天数的数据
     * @param max      全部数据中的最高温度
     * @param min      全部数据中的最低温度
     * @param position 本列在 all 中的下标
     */
    public void setDatas(List<DoubleWeatherData> all, int max, int min, int position) {
        this.datas = all;
        this.max = max;
        this.min = min;
        this.position = position;
        invalidate();
    }

    public int getMaxTmp(List<DoubleWeatherData> all) {
        // An empty list returns Integer.MIN_VALUE here, and Integer.MAX_VALUE from getMinTmp.
        int result = Integer.MIN_VALUE;
        for (DoubleWeatherData data : all) {
            result = Math.max(result, data.getHighDegree());
        }
        return result;
    }

    public int getMinTmp(List<DoubleWeatherData> all) {
        int result = Integer.MAX_VALUE;
        for (DoubleWeatherData data : all) {
            result = Math.min(result, data.getLowDegree());
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize uses 60x150 dp when the parent leaves the size open, the parent's size when
        // it is exact, and the smaller of the two under AT_MOST.
        setMeasuredDimension(resolveSize(dp(DEFAULT_WIDTH), widthMeasureSpec),
                resolveSize(dp(DEFAULT_HEIGHT), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before setDatas, or when the index is outside the list.
        if (datas == null || position < 0 || position >= datas.size()) {
            return;
        }
        DoubleWeatherData current = datas.get(position);
        // The first column has no left neighbour and the last has no right one; null makes
        // drawLine skip that outer half-segment.
        DoubleWeatherData last = position > 0 ? datas.get(position - 1) : null;
        DoubleWeatherData next = position < datas.size() - 1 ? datas.get(position + 1) : null;
        drawLine(canvas, current.getHighDegree(), last == null ? null : last.getHighDegree(),
                next == null ? null : next.getHighDegree(), HIGH_COLOR, true);
        drawLine(canvas, current.getLowDegree(), last == null ? null : last.getLowDegree(),
                next == null ? null : next.getLowDegree(), LOW_COLOR, false);
    }

    private void drawLine(Canvas canvas, int value, Integer lastValue, Integer nextValue, int color, boolean textAbove) {
        float x = getWidth() / 2f;
        float y = valueToY(value);
        paint.setColor(color);
        paint.setStrokeWidth(dp(1.5f));
        if (lastValue != null) {
            // The float division keeps odd sums exact: today 20 and yesterday 17 put the left edge
            // at the y for 18.5. Yesterday's column ends its right half-segment at that same
            // point.
            canvas.drawLine(0, valueToY((value + lastValue) / 2f), x, y, paint);
        }
        if (nextValue != null) {
            canvas.drawLine(x, y, getWidth(), valueToY((value + nextValue) / 2f), paint);
        }
        canvas.drawCircle(x, y, dp(3), paint);
        paint.setTextSize(dp(12));
        paint.setTextAlign(Paint.Align.CENTER);
        // The baseline is the bottom of the text, so the high label sits 8 dp above the point and
        // the low label 18 dp below, which clears the 3 dp circle.
        canvas.drawText(value + "°", x, textAbove ? y - dp(8) : y + dp(18), paint);
    }

    /** 温度映射到 Y 坐标：上下各留出文字的空间，温度越高越靠上 */
    private float valueToY(float value) {
        // 24 dp margins at top and bottom leave room for the labels.
        float top = dp(24);
        float bottom = getHeight() - dp(24);
        // When every day has the same temperature, max - min is 0; the point is drawn in the
        // middle instead of dividing by zero.
        if (max == min) {
            return (top + bottom) / 2;
        }
        // A linear map with min at the bottom and max at the top: at density 1 with height 150,
        // top 24 and bottom 126, max 30, min 10, value 20 gives 126 - 10*102/20 = 75.
        return bottom - (value - min) * (bottom - top) / (max - min);
    }

    private int dp(float value) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 1.5 dp at density 2.75 is
        // 4.125, which gives 4.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
