/*
 * Draws a separator line from an inflated layout. Each bind sets its height (in dp) and its
 * background color from cell params. Clicks are not passed to the cell, because cellInited is
 * empty.
 */
package com.briverex.hrb.ecity.tangram.element;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tmall.wireless.tangram.dataparser.concrete.Style;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.briverex.hrb.ecity.R;

public class MainTangramSepLineElement extends FrameLayout implements ITangramViewLifeCycle {

    public MainTangramSepLineElement(Context context) {
        super(context);

        init();
    }

    public MainTangramSepLineElement(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public MainTangramSepLineElement(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        inflate(getContext(), R.layout.main_sepline_tangram, this);
    }

    @Override
    public void cellInited(BaseCell cell) {
    }

    /**
     * The height is applied before the color. If reading params or the layout params throws, the
     * exception is swallowed silently, and the color is also skipped for this bind. A fractional
     * height such as 0.5 is passed to dp2px as a double.
     */
    @Override
    public void postBindView(BaseCell cell) {
        try {
            double height = cell.optDoubleParam("height");
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = Style.dp2px(height);
            setLayoutParams(layoutParams);
            String bgColor = cell.optStringParam("bgColor");
            setBackgroundColor(Style.parseColor(bgColor));
        }catch (Exception e) {
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
