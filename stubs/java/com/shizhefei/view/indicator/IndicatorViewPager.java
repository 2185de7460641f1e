// Stand-in for com.shizhefei.view.indicator.IndicatorViewPager (ViewPagerIndicator), which no
// registry here serves: joins an Indicator and a ViewPager under one adapter.
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayDeque;

/** Feeds the pager's pages and the indicator's tabs from one adapter and keeps them in step. */
public class IndicatorViewPager {
    private final Indicator indicator;
    private final ViewPager viewPager;
    private IndicatorPagerAdapter adapter;

    /** Pages removed from the pager, handed back to the adapter as convertView. */
    private final ArrayDeque<View> recycled = new ArrayDeque<>();

    private final PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return adapter == null ? 0 : adapter.getCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = adapter.getViewForPage(position, recycled.poll(), container);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            recycled.push((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return adapter.getItemPosition(object);
        }
    };

    public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
        this.indicator = indicator;
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                IndicatorViewPager.this.indicator.setCurrentItem(position);
            }
        });
    }

    public void setAdapter(IndicatorPagerAdapter adapter) {
        this.adapter = adapter;
        adapter.owner = this;
        viewPager.setAdapter(pagerAdapter);
        refreshIndicator();
    }

    private void refreshIndicator() {
        indicator.setAdapter(adapter);
        indicator.setCurrentItem(viewPager.getCurrentItem());
    }

    /** The data behind the pages and the tabs. */
    public abstract static class IndicatorPagerAdapter {
        private IndicatorViewPager owner;

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract View getViewForPage(int position, View convertView, ViewGroup container);

        /** As PagerAdapter.getItemPosition: POSITION_NONE rebuilds the page on the next change. */
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_UNCHANGED;
        }

        /** Rebuilds the pages and the tabs after the data changed. */
        public void notifyDataSetChanged() {
            if (owner == null) return;
            owner.pagerAdapter.notifyDataSetChanged();
            owner.refreshIndicator();
        }
    }

    /** The adapter kind whose tabs and pages are both views. */
    public abstract static class IndicatorViewPagerAdapter extends IndicatorPagerAdapter {
    }
}
