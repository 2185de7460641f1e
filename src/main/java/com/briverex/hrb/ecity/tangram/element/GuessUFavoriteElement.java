/*
 * Renders one Tangram cell as a single line of text, with its text, font size and height taken
 * from the cell params on each bind. The cell is set as the click handler when it is initialised.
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

public class GuessUFavoriteElement extends FrameLayout implements ITangramViewLifeCycle {
    private TextView textView;

    public GuessUFavoriteElement(Context context) {
        super(context);
        init();
    }

    public GuessUFavoriteElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GuessUFavoriteElement(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.guessu_favorite_tangram, this);
        textView = findViewById(R.id.text_view);
    }

    @Override
    public void cellInited(BaseCell cell) {
        setOnClickListener(cell);
    }

    @Override
    public void postBindView(BaseCell cell) {
        try {
            // JSONParams
            String title = cell.optStringParam("title");
            int titleFontSize = cell.optIntParam("titleFontSize");
            int height = cell.optIntParam("height");

            this.textView.setText(title);
            // The value is applied directly as scaled pixels, with no offset.
            this.textView.setTextSize(titleFontSize);

            ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
            // The height param is in dp, so 44 becomes 132 px at density 3; a failure here is
            // swallowed, like any other failure in this block.
            layoutParams.height = (int) Style.dp2px(height);
            this.setLayoutParams(layoutParams);
        } catch (Exception e) {
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {
    }
}
