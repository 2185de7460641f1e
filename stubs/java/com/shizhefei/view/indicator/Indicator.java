// Stand-in for com.shizhefei.view.indicator.Indicator (ViewPagerIndicator), which no registry here
// serves: a strip of tabs that follows a ViewPager.
package com.shizhefei.view.indicator;

/** A tab strip: built from the adapter's tab views, with one tab marked as the current one. */
public interface Indicator {
    void setAdapter(IndicatorViewPager.IndicatorPagerAdapter adapter);

    void setCurrentItem(int item);
}
