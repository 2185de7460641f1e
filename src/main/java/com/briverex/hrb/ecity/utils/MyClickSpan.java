/*
 * ClickableSpan whose look comes from the constructor: the text colour and underline are forced on
 * every draw, replacing the default link style.
 */
package com.briverex.hrb.ecity.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * 文本中的可点击链接：指定颜色、可选下划线，点击时不显示选中底色。子类在 onClick 中调用 super 后处理跳转。
 */
public class MyClickSpan extends ClickableSpan {
    private final int color;
    private final boolean underline;

    /**
     * The context is neither stored nor used.
     */
    public MyClickSpan(Context context, int color, boolean underline) {
        this.color = color;
        this.underline = underline;
    }

    @Override
    public void onClick(View widget) {
        // Clearing the highlight affects only TextViews; other widgets are left as they are.
        if (widget instanceof TextView) {
            ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Set on every draw, so the theme's link colour never shows.
        ds.setColor(color);
        ds.setUnderlineText(underline);
    }
}
