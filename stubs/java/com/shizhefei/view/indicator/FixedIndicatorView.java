// Stand-in for com.shizhefei.view.indicator.FixedIndicatorView (ViewPagerIndicator), which no
// registry here serves: tabs laid out side by side, the current one selected.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** Lays out one tab view per page in a row and marks the current page's tab as selected. */
public class FixedIndicatorView extends LinearLayout implements Indicator {
    public FixedIndicatorView(Context context) {
        super(context);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(IndicatorViewPager.IndicatorPagerAdapter adapter) {
        int count = adapter.getCount();
        // Existing tab views are handed back to the adapter for reuse.
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View tab = adapter.getViewForTab(i, old, this);
            if (tab != old) {
                if (old != null) removeViewAt(i);
                addView(tab, i);
            }
        }
        if (getChildCount() > count) removeViews(count, getChildCount() - count);
    }

    @Override
    public void setCurrentItem(int item) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == item);
        }
    }
}
