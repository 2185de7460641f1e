/*
 * Tangram cell that shows one title and date row. On each bind it takes the font size and row
 * height from the cell params. The cell itself is set as the click listener in cellInited, so
 * clicks are handled by the cell.
 */
package com.briverex.hrb.icommunity.tangram.element;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tmall.wireless.tangram.dataparser.concrete.Style;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.briverex.hrb.ecity.R;

/**
 * 功　 能：文字列表
 * 参　 数：title～文字          date～日期          titleFontSize～字体大小     height～item高度
 */

public class CommunityTextListElement extends FrameLayout implements ITangramViewLifeCycle {
    private TextView tv_title;
    private TextView tv_time;

    public CommunityTextListElement(@NonNull Context context) {
        super(context);
        init();
    }

    public CommunityTextListElement(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommunityTextListElement(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout is inflated into this FrameLayout, so tv_title and tv_time are its
        // descendants.
        inflate(getContext(), R.layout.element_community_text_list_tangram, this);
        tv_title = findViewById(R.id.tv_title);
        tv_time = findViewById(R.id.tv_time);
    }

    @Override
    public void cellInited(BaseCell baseCell) {
        // This runs once per cell setup rather than on each bind, and it hands clicks to the
        // BaseCell's own listener.
        setOnClickListener(baseCell);
    }

    @Override
    public void postBindView(BaseCell baseCell) {
        try {
            String title = baseCell.optStringParam("title");
            String date = baseCell.optStringParam("date");
            int titleFontSize = baseCell.optIntParam("titleFontSize");
            int height = baseCell.optIntParam("height");
            tv_title.setText(title);
            // The size is applied in sp, so the user's font scaling also applies to it.
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleFontSize);
            tv_time.setText(date);

            // Layout params can be null before the view is attached. The resulting exception is
            // swallowed, which keeps the text already set but leaves the height unchanged.
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            // "height" is taken in dp and converted to pixels, so the same value gives the same
            // physical height on different screen densities.
            layoutParams.height = Style.dp2px(height);
            setLayoutParams(layoutParams);
        } catch (Exception e) {

        }
    }

    @Override
    public void postUnBindView(BaseCell baseCell) {

    }
}
