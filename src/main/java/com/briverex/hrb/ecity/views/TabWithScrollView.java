/*
 * Keeps this ScrollView and a TabLayout in step, pairing tab i with anchor view i from
 * setAnchorList. Selecting or reselecting a tab jumps the scroll to that anchor's top. Each scroll
 * change selects the tab of the last anchor whose top is at or above the scroll offset. The
 * selectingFromScroll flag stops the two directions from triggering each other. Until both a tab
 * layout and anchors are set, scrolling leaves the tabs alone.
 */
package com.briverex.hrb.ecity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 与 TabLayout 联动的 ScrollView：点击 Tab 滚动到对应的分区（锚点），滚动时选中当前分区的 Tab。
 */
public class TabWithScrollView extends ScrollView {

    /**
     * Copied from the caller's list; the order must match the tab order.
     */
    private final List<View> anchorList = new ArrayList<>();
    private TabLayout tabLayout;
    /** 由滚动引起的选中，不再反过来滚动 */
    private boolean selectingFromScroll;

    public TabWithScrollView(Context context) {
        super(context);
    }

    public TabWithScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabWithScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnchorList(List<View> anchors) {
        anchorList.clear();
        anchorList.addAll(anchors);
    }

    public void setupWithTabLayout(TabLayout tabLayout) {
        // Without this check, calling again with the same layout would add a second listener.
        if (this.tabLayout == tabLayout) {
            return;
        }
        this.tabLayout = tabLayout;
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (!selectingFromScroll) {
                    scrollToAnchor(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Scroll-driven selection only ever selects a different tab, so a reselect always
                // comes from the user and jumps back to that section's top.
                scrollToAnchor(tab.getPosition());
            }
        });
    }

    private void scrollToAnchor(int index) {
        // Tabs that have no matching anchor do nothing.
        if (index >= 0 && index < anchorList.size()) {
            scrollTo(0, topInContent(anchorList.get(index)));
        }
    }

    /** 锚点相对滚动内容顶部的位置 */
    private int topInContent(View view) {
        int top = 0;
        View v = view;
        // Adds each view's top up to this ScrollView, giving the offset inside the scrolled
        // content: an anchor at top 40 inside a section at top 300 gives 340. For a view outside
        // this ScrollView the walk goes on to the root.
        while (v != null && v != this) {
            top += v.getTop();
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return top;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (tabLayout == null || anchorList.isEmpty()) {
            return;
        }
        // Starts at 0 so the first tab stays selected above the first anchor; the loop keeps the
        // last anchor with top <= t, which assumes anchors are in top-down order: tops 0, 500,
        // 1200 with t = 700 give index 1.
        int index = 0;
        for (int i = 0; i < anchorList.size(); i++) {
            if (topInContent(anchorList.get(i)) <= t) {
                index = i;
            }
        }
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab != null && tabLayout.getSelectedTabPosition() != index) {
            // TabLayout calls onTabSelected from inside select(); without the flag, that listener
            // would snap the scroll to the anchor's top in the middle of a scroll.
            selectingFromScroll = true;
            tab.select();
            selectingFromScroll = false;
        }
    }
}
