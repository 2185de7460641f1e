/*
 * A ViewFlipper that shows one page at a time and every 3 seconds slides the current page up and
 * out while the next one slides in from below. setViews replaces the pages and restarts the
 * flipping, and ViewFlipper wraps from the last page back to the first.
 */
package com.briverex.hrb.ecity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 向上翻动的跑马灯：依次显示 setViews 给出的每一页，循环播放。
 */
public class UPMarqueeView extends ViewFlipper {

    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    public UPMarqueeView(Context context) {
        this(context, null);
    }

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // Offsets are fractions of the view's own height: the incoming page moves from 1 (one
        // height below) to 0, and the outgoing page from 0 to -1. Both take 500 ms, so the two
        // pages move up together.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    /**
     * 替换全部页面并开始翻动（只有一页时不翻动）。
     */
    public void setViews(List<View> views) {
        stopFlipping();
        removeAllViews();
        for (View view : views) {
            // addView throws if a view already has a parent, so the caller must pass views that
            // are not yet attached.
            addView(view);
        }
        // Flipping was stopped above and restarts only for two or more pages, so zero or one page
        // stays still.
        if (views.size() > 1) {
            startFlipping();
        }
    }
}
