/*
 * Shows one line of styled text in a Tangram cell; each bind reads the title, font size, color,
 * side margins and height from the cell params and applies them in that order.
 */
package com.briverex.hrb.ecity.tangram.element;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tmall.wireless.tangram.dataparser.concrete.Style;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.briverex.hrb.ecity.R;

public class SingleTextTangramElement extends FrameLayout implements ITangramViewLifeCycle {

    private TextView textView;

    public SingleTextTangramElement(Context context) {
        super(context);
        init();
    }

    public SingleTextTangramElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SingleTextTangramElement(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.single_text_tangram, this);
        textView = (TextView) findViewById(R.id.text_view);
    }

    @Override
    public void cellInited(BaseCell cell) {
    }

    @Override
    public void postBindView(BaseCell cell) {
        try {
            String title = cell.optStringParam("title");
            textView.setText(title);
            int titleFontSize = cell.optIntParam("titleFontSize");
            // The int size goes through TextView.setTextSize(float), which treats it as sp.
            textView.setTextSize(titleFontSize);
            String titleColor = cell.optStringParam("titleColor");
            // titleColor is parsed by Tangram's Style.parseColor, so its accepted format follows
            // that method.
            textView.setTextColor(Style.parseColor(titleColor));
            int titleSpaceX = cell.optIntParam("titleSpaceX");
            int titleSpaceRightX = cell.optIntParam("titleSpaceRightX");
            int height = cell.optIntParam("height");

            // The cast needs the parent to supply margin-capable layout params; if it fails, the
            // text settings above stay applied but the margins and height are left unchanged.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.getLayoutParams();
            // All three values are in dp and are converted to pixels, so titleSpaceX 12 becomes
            // Style.dp2px(12).
            layoutParams.leftMargin = Style.dp2px(titleSpaceX);
            layoutParams.rightMargin = Style.dp2px(titleSpaceRightX);
            layoutParams.height = Style.dp2px(height);
            this.setLayoutParams(layoutParams);
        } catch (Exception e) {
        }
    }


    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
