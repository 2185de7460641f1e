/*
 * A ListView that can grow to the height of its content when its parent leaves the height
 * unspecified, as a scrolling parent does. It still honours an exact height or an upper limit. A
 * scroll listener records whether the list is scrolled fully to the top or to the bottom.
 * dispatchTouchEvent uses those two flags to decide when the parent may take over a vertical drag.
 */
package com.briverex.hrb.ecity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class MyListView extends ListView {

    private static final String TAG = "MyListView";

    public MyListView(Context context) {
        this(context, null);
    }

    public MyListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                //判断是否是最顶部
                if (firstVisibleItem == 0) {
                    // isTop changes only while the first item is on screen, and then it is true
                    // exactly when that item's top touches the list's top.
                    View firstVisibleItemView = getChildAt(0);
                    if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                        isTop = true;
                    } else {
                        isTop = false;
                    }
                }
                //判断是否是最底部
                if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                    // isBottom changes only while the last item is on screen, and then it is true
                    // exactly when that item's bottom reaches the list's height.
                    View lastVisibleItemView = getChildAt(getChildCount() - 1);
                    if (lastVisibleItemView != null && lastVisibleItemView.getBottom() == getHeight()) {
                        isBottom = true;
                    } else {
                        isBottom = false;
                    }
                }
            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is used because a MeasureSpec keeps its mode in the top two bits,
        // so the size has to fit in the remaining 30.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                measureHeight(Integer.MAX_VALUE >> 2, heightMeasureSpec),
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                        ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * EXACTLY returns the given size, AT_MOST returns the smaller of result and the given size,
     * and UNSPECIFIED leaves result as it is. An unspecified height therefore becomes AT_MOST the
     * large value, which lets ListView measure all of its items.
     */
    private int measureHeight(int result, int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
            Log.i(TAG, "exactly");
        } else {
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
            Log.i(TAG, "specMode: AT_MOST  --result:" + result);
        }
        return result;
    }

    /**
     * Raw Y of the last ACTION_DOWN and of the latest move; y exceeding down by more than 1 means
     * the finger is dragging downward.
     */
    float down = 0;
    float y;

    public boolean isBottom() {
        return isBottom;
    }

    public boolean isTop() {
        return isTop;
    }

    /**
     * Both flags belong to this instance, so each list keeps its own values.
     */
    private boolean isBottom = false;

    private boolean isTop =true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                down = ev.getRawY();
                // At the start of each gesture the parent is told not to intercept, so the list
                // receives the moves first.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                y = ev.getRawY();
                // At the top, a downward drag hands the gesture to the parent, and any other move
                // keeps it in the list.
                if (isTop()) {
                    if ((y - down) > 1) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                // At the bottom, a downward drag keeps the gesture in the list and an upward one
                // hands it to the parent. A list short enough to be at both ends runs this check
                // last, so a downward drag stays in the list.
                if (isBottom()) {
                    if ((y - down) > 1) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

}
