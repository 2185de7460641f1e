/*
 * Shows one line of text at a time and cycles through an array on a timer. bindData stores the
 * array and shows its first entry, startSwitch schedules switchTask on the view's own handler, and
 * switchTask reposts itself after each change. Each of bindData, startSwitch and detaching removes
 * the pending task first, so at most one cycle is scheduled. Call bindData before startSwitch,
 * because startSwitch only schedules when two or more texts are already bound.
 */
package com.briverex.hrb.icommunity.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.AnimRes;

/**
 * 单行滚动文字：每隔一段时间切换到下一条标题，循环显示。
 */
public class SingleScrollTextSwitcher extends TextSwitcher {

    private String[] texts = new String[0];
    private int index;
    private long interval;

    private final Runnable switchTask = new Runnable() {
        @Override
        public void run() {
            // Wraps to the start after the last text: with three texts the index runs 0, 1, 2, 0.
            // The task only runs after startSwitch saw at least two texts, and bindData cancels it
            // before replacing the array, so the modulo never divides by zero.
            index = (index + 1) % texts.length;
            setText(texts[index]);
            postDelayed(this, interval);
        }
    };

    public SingleScrollTextSwitcher(Context context) {
        this(context, null);
    }

    public SingleScrollTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Factory for the two TextViews the switcher alternates between: single line, cut with an
        // ellipsis at the end, centred vertically.
        setFactory(() -> {
            TextView textView = new TextView(getContext());
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            return textView;
        });
    }

    public SingleScrollTextSwitcher setInAnimation(@AnimRes int animRes) {
        setInAnimation(getContext(), animRes);
        return this;
    }

    public SingleScrollTextSwitcher setOutAnimation(@AnimRes int animRes) {
        setOutAnimation(getContext(), animRes);
        return this;
    }

    /**
     * 设置要轮播的文字，并显示第一条。
     */
    public SingleScrollTextSwitcher bindData(String[] texts) {
        removeCallbacks(switchTask);
        this.texts = texts == null ? new String[0] : texts;
        index = 0;
        // setCurrentText changes the shown view without running the in and out animations; a null
        // or empty array shows an empty string.
        setCurrentText(this.texts.length > 0 ? this.texts[0] : "");
        return this;
    }

    /**
     * 每隔 intervalMs 毫秒切换一条（少于两条时不切换）。
     */
    public void startSwitch(long intervalMs) {
        removeCallbacks(switchTask);
        interval = intervalMs;
        if (texts.length > 1) {
            postDelayed(switchTask, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the self-reposting task once the view leaves the window; after reattaching,
        // startSwitch must be called again to resume cycling.
        removeCallbacks(switchTask);
    }
}
