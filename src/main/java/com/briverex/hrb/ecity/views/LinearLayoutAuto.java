/*
 * Places children in left-to-right rows and starts a new row when the next child would pass the
 * measured width. onMeasure measures the children, picks its own width from the width mode, splits
 * the visible children into WarpLine rows and adds up their heights. onLayout reads those rows
 * from mWarpLineGroup, so it depends on onMeasure having run first. Rows are stacked with vertical
 * spacing between them. Inside a row the children are shifted right, centred or left by the unused
 * width, or, with isFull, each child is widened by an equal share of that width.
 */
package com.briverex.hrb.ecity.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.briverex.hrb.ecity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 实现自动换行
 * 已实现功能:水平排列和自动换行,Padding,Gravit属性
 **/
public class LinearLayoutAuto extends ViewGroup {

    /**
     * 重心位置
     */
    public final static class Gravit {
        /**
         * RIGHT is 0, so it is also what gravit holds when the attribute is missing or no
         * attributes are given.
         */
        public final static int RIGHT = 0;
        public final static int LEFT = 1;
        public final static int CENTER = 2;
    }

    //静态属性
    private static final class Type {
        private int gravit;
        private float horizontal_Space, vertical_Space;
        private boolean isFull;

        Type(Context context, AttributeSet attrs) {
            // With null attrs every field keeps its Java default (0, 0f, false); each attribute
            // read also falls back to the current value.
            if (attrs == null) return;
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.LinearLayoutAuto);
            gravit = arr.getInt(R.styleable.LinearLayoutAuto_gravit, gravit);
            horizontal_Space = arr.getDimension(R.styleable.LinearLayoutAuto_horizontalSpace, horizontal_Space);
            vertical_Space = arr.getDimension(R.styleable.LinearLayoutAuto_verticalSpace, vertical_Space);
            isFull = arr.getBoolean(R.styleable.LinearLayoutAuto_isFull, isFull);
            arr.recycle();
        }

    }

    private List<WarpLine> mWarpLineGroup;
    private Type mType;

    /**
     * 行数据, 包括行的视图组和行的宽度 高度
     */
    private final class WarpLine {
        private List<View> lineView = new ArrayList<>();
        /**
         * A row's width starts with both horizontal paddings, so it can be compared directly with
         * the layout's full width.
         */
        private int lineWidth = (getPaddingLeft() + getPaddingRight());
        private int height = 0;

        private void addView(View v) {
            // Spacing goes only between children, never before the first one; the += narrows the
            // float sum back to int and drops any fraction each time.
            if (lineView.size() != 0)
                lineWidth += mType.horizontal_Space;
            // A row is as tall as its tallest child.
            height = (height) > v.getMeasuredHeight() ? height : v.getMeasuredHeight();
            lineWidth += v.getMeasuredWidth();
            lineView.add(v);
        }

    }

    public LinearLayoutAuto(Context context) {
        this(context, null);
    }

    public LinearLayoutAuto(Context context, AttributeSet attrs) {
        this(context, attrs, R.style.LinearLayoutAutoDefault);
    }

    public LinearLayoutAuto(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mType = new Type(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int withMode = MeasureSpec.getMode(widthMeasureSpec);
        int withSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightResult = 0;
        int withResult = 0;
        int childCount = getChildCount();
        //设置孩纸的尺寸
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        switch (withMode){
            //精确宽度
            case MeasureSpec.EXACTLY:
                // Children were already measured by measureChildren above, so every
                // getMeasuredWidth/Height below is valid.
                withResult = withSize;//直接使用给定的宽度
                break;
            //最大宽度
            case MeasureSpec.AT_MOST:
                //因为计算是算在一行中, 所以不用考虑换行
                int totalWith = 0;
                // AT_MOST takes the width of all visible children in a single row and caps it at
                // the allowed size; children 100 and 150 wide, spacing 10 and padding 8 on each
                // side give 276, reduced to 200 if only 200 is allowed.
                boolean counted = false;
                for (int i = 0; i < childCount; i++) {
                    // Only VISIBLE and INVISIBLE children count, and INVISIBLE ones still take up
                    // their space.
                    if (getChildAt(i).getVisibility() != GONE && (getChildAt(i).getVisibility() == View.VISIBLE
                            || getChildAt(i).getVisibility() == View.INVISIBLE)) {
                        if(counted)
                            totalWith += mType.horizontal_Space;
                        counted = true;
                        totalWith += getChildAt(i).getMeasuredWidth();
                    }
                }
                totalWith += (getPaddingLeft() + getPaddingRight());
                //如果实际宽度超过父类宽度, 直接设置为父类的最大宽度
                withResult = totalWith > withSize ? withSize : totalWith;
                break;
            //未知
            case MeasureSpec.UNSPECIFIED:
                int totalWithUnknow = 0;
                for (int i = 0; i < childCount; i++) {
                    if (getChildAt(i).getVisibility() != GONE && (getChildAt(i).getVisibility() == View.VISIBLE
                            || getChildAt(i).getVisibility() == View.INVISIBLE)) {
                        if (i != 0)
                            totalWithUnknow += mType.horizontal_Space;
                        totalWithUnknow += getChildAt(i).getMeasuredWidth();
                    }
                }
                totalWithUnknow += (getPaddingLeft() + getPaddingRight());
                // UNSPECIFIED uses the full single-row width without any cap.
                withResult = totalWithUnknow;
                break;
        }

        //将孩纸添加到排

        WarpLine warpLine = new WarpLine();
        mWarpLineGroup = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            //只处理没有GONE的孩纸
            if (getChildAt(i).getVisibility() != GONE && (getChildAt(i).getVisibility() == View.VISIBLE
                    || getChildAt(i).getVisibility() == View.INVISIBLE)) {
                // The spacing is part of the check even for a row's first child. With the 276-wide
                // example the row starts at 16; the 100-wide child needs 16+100+10=126, and the
                // 150-wide child needs 116+150+10=276, which is not more than 276, so both share
                // one row.
                if (warpLine.lineWidth + getChildAt(i).getMeasuredWidth() + mType.horizontal_Space > withResult) {
                    // A child too wide for an empty row gets a row of its own, which is closed at
                    // once.
                    if (warpLine.lineView.size() == 0) {
                        warpLine.addView(getChildAt(i));
                        mWarpLineGroup.add(warpLine);
                        warpLine = new WarpLine();
                    } else {
                        // Otherwise the current row is closed and the child starts the next one.
                        mWarpLineGroup.add(warpLine);
                        //从新创建一排
                        warpLine = new WarpLine();
                        warpLine.addView(getChildAt(i));
                    }
                } else {
                    warpLine.addView(getChildAt(i));
                }
            }
        }
        //将孩纸有数据而且不在集合中的那条线添加到集合中
        if (warpLine.lineView.size() > 0 && !mWarpLineGroup.contains(warpLine))
            mWarpLineGroup.add(warpLine);
        //计算高度
        int totalHeight = (getPaddingTop() + getPaddingBottom());
        // Height is padding plus row heights plus vertical spacing between rows; rows 40 and 60
        // high with spacing 8 and padding 4 and 4 give 116.
        for (int i = 0; i < mWarpLineGroup.size(); i++) {
            //除去第一个外其余的加上间距
            if(i != 0)
                totalHeight += mType.vertical_Space;
            totalHeight += mWarpLineGroup.get(i).height;
        }
        switch (heightMode){
            case MeasureSpec.EXACTLY:
                heightResult = heightSize;
                break;
            case MeasureSpec.AT_MOST:
                heightResult = totalHeight > heightSize ? heightSize : totalHeight;
                break;
            case MeasureSpec.UNSPECIFIED:
                heightResult = totalHeight;
                break;
        }
        setMeasuredDimension(withResult, heightResult);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows come from mWarpLineGroup, which only onMeasure builds, so a layout pass must follow
        // a measure pass.
        int lineStartTop = 0;
        lineStartTop += getPaddingTop();
        //遍历所有Line
        for (int j = 0; j < mWarpLineGroup.size(); j++) {
            int lineStartLeft = getPaddingLeft();
            // remainWidth below is the row's unused width. Because lineWidth already includes
            // padding and inner spacing, shifting by all of it puts the last child's right edge at
            // the width minus the right padding.
            WarpLine warpLine = mWarpLineGroup.get(j);
            //计算行剩余宽度
            int remainWidth = getMeasuredWidth() - warpLine.lineWidth;
            //遍历所有View
            for (int i = 0; i < warpLine.lineView.size(); i++) {
                View v = warpLine.lineView.get(i);
                //定位
                if (isFull()) {
                    // Each child is widened by an equal share of the unused width using integer
                    // division; 24 spare pixels over 2 children add 12 to each, and any remainder
                    // stays empty at the right.
                    v.layout(
                            lineStartLeft,
                            lineStartTop,
                            v.getMeasuredWidth() + lineStartLeft + remainWidth / warpLine.lineView.size(),
                            v.getMeasuredHeight() + lineStartTop);
                    if (v.getVisibility() == View.VISIBLE || v.getVisibility() == View.INVISIBLE) {
                        lineStartLeft += v.getMeasuredWidth() + remainWidth / warpLine.lineView.size() + mType.horizontal_Space;
                    } else {
                        lineStartLeft += v.getMeasuredWidth() + remainWidth / warpLine.lineView.size();
                    }
                } else {
                    switch (getGravit()) {
                        case Gravit.RIGHT:
                            //默认为向右移动
                            v.layout(
                                    lineStartLeft + remainWidth,
                                    lineStartTop,
                                    lineStartLeft + remainWidth + v.getMeasuredWidth(),
                                    lineStartTop + v.getMeasuredHeight());
                            break;
                        case Gravit.CENTER:
                            // Centring shifts every child in the row by half of the unused width.
                            v.layout(
                                    lineStartLeft + remainWidth / 2,
                                    lineStartTop,
                                    lineStartLeft + remainWidth / 2 + v.getMeasuredWidth(),
                                    lineStartTop + v.getMeasuredHeight());
                            break;
                        case Gravit.LEFT:
                        default:
                            v.layout(
                                    lineStartLeft,
                                    lineStartTop,
                                    lineStartLeft + v.getMeasuredWidth(),
                                    lineStartTop + v.getMeasuredHeight());
                            break;
                    }

                    //定义下一条见的左上角
                    if (warpLine.lineView.get(i).getVisibility() != GONE && (warpLine.lineView.get(i).getVisibility() == View.VISIBLE
                            || warpLine.lineView.get(i).getVisibility() == View.INVISIBLE)) {
                        // The next child starts after this one plus spacing, with the float sum
                        // narrowed back to int.
                        lineStartLeft += (v.getMeasuredWidth() + mType.horizontal_Space);
                    } else {
                        lineStartLeft += v.getMeasuredWidth();
                    }
                }

            }
            //下一行的顶部
            lineStartTop += (warpLine.height + mType.vertical_Space);
        }
    }

    public int getGravit() {
        return mType.gravit;
    }

    public float getHorizontal_Space() {
        return mType.horizontal_Space;
    }

    public float getVertical_Space() {
        return mType.vertical_Space;
    }

    public boolean isFull() {
        return mType.isFull;
    }


    /**
     * The setters only store a value, which is used from the next measure and layout pass on.
     */
    public void setGravit(int gravit) {
        mType.gravit = gravit;
    }

    public void setHorizontal_Space(float horizontal_Space) {
        mType.horizontal_Space = horizontal_Space;
    }

    public void setVertical_Space(float vertical_Space) {
        mType.vertical_Space = vertical_Space;
    }

    public void setIsFull(boolean isFull) {
        mType.isFull = isFull;
    }
}
