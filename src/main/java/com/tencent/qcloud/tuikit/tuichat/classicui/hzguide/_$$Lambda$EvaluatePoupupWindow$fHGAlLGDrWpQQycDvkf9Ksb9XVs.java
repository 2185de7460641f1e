/*
 * Click listener that stores four image views and an EvaluatePoupupWindow. On each click it passes
 * them, plus the clicked view, to EvaluatePoupupWindow._lambda$fHGAlLGDrWpQQycDvkf9Ksb9XVs.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.hzguide;

import android.view.View;
import android.widget.ImageView;

public final class _$$Lambda$EvaluatePoupupWindow$fHGAlLGDrWpQQycDvkf9Ksb9XVs implements View.OnClickListener {
    public final ImageView f$0;
    public final ImageView f$1;
    public final ImageView f$2;
    public final ImageView f$3;
    public final EvaluatePoupupWindow f$4;

    /**
     * Argument order matters here, because onClick forwards f$0 through f$4 to the static method
     * by position.
     */
    public _$$Lambda$EvaluatePoupupWindow$fHGAlLGDrWpQQycDvkf9Ksb9XVs(ImageView firstView, ImageView secondView, ImageView thirdView, ImageView fourthView, EvaluatePoupupWindow window) {
        this.f$0 = firstView;
        this.f$1 = secondView;
        this.f$2 = thirdView;
        this.f$3 = fourthView;
        this.f$4 = window;
    }

    @Override
    public final void onClick(View clicked) {
        EvaluatePoupupWindow._lambda$fHGAlLGDrWpQQycDvkf9Ksb9XVs(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, clicked);
    }
}
