/*
 * Renders a section header: a title plus an optional "more" button. Each bind reads the font size,
 * height, text color and button settings from the cell params. The button's click handler is
 * rebuilt on each bind, and the moreOnClick string decides its action: an event-scheme URI or an
 * http address. A click on the header itself goes to the cell.
 */
package com.briverex.hrb.ecity.tangram.element;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.libra.Color;
import com.tmall.wireless.tangram.dataparser.concrete.Style;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.utils.Go;
import com.briverex.hrb.ecity.utils.L;

public class MainHeadSectionElement extends FrameLayout implements ITangramViewLifeCycle{

    private TextView textView;
    private TextView tv_more_btn;

    public MainHeadSectionElement(Context context) {
        super(context);

        init();
    }

    public MainHeadSectionElement(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public MainHeadSectionElement(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        inflate(getContext(), R.layout.main_head_section_tangram_element, this);
        textView = findViewById(R.id.text_view);
        tv_more_btn = findViewById(R.id.tv_more_btn);
    }

    @Override
    public void cellInited(BaseCell cell) {
        setOnClickListener(cell);
    }

    /**
     * The font size is lowered by 2 before use, so a titleFontSize of 16 gives 14 (setTextSize
     * uses sp by default). The height is read in dp and converted to pixels. The height change
     * needs layout params already set on this view; any exception is printed and skips the steps
     * after it.
     */
    @Override
    public void postBindView(BaseCell cell) {
        try {
            int titleFontSize = cell.optIntParam("titleFontSize");
            textView.setTextSize(titleFontSize - 2);
            double height = cell.optDoubleParam("height");
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = Style.dp2px(height);
            setLayoutParams(layoutParams);
            boolean isWhiteColor = cell.optBoolParam("isWhiteColor");
            // When the flag is false or missing, the title falls back to dark grey #333333.
            if (isWhiteColor) {
                textView.setTextColor(0xFFFFFFFF);
            }else {
                textView.setTextColor(Color.parseColor("#333333"));
            }
            String title = cell.optStringParam("title");
            textView.setText(title);
            boolean showMoreButton = cell.optBoolParam("showMoreButton");

            String moreButtonText = cell.optStringParam("moreButtonText");
            String moreOnClick = cell.optStringParam("moreOnClick");
            tv_more_btn.setText(moreButtonText);
            tv_more_btn.setVisibility(showMoreButton ? VISIBLE : GONE);
            // A new listener replaces the previous one on each bind, so it captures moreOnClick
            // and title from the current cell only.
            tv_more_btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreOnClick.startsWith("event")) {
                        Uri parse = Uri.parse(moreOnClick);
                        String authority = parse.getAuthority();
                        String eventId = parse.getQueryParameter("eventId");
                        L.d("authority=" + authority);
                        L.d("eventId=" + eventId);
                        if ("NotValid".equals(authority)) {
                            ToastUtils.showShort("功能暂未上线，敬请期待");
                        }else if ("SimpleClick".equals(authority)) {
                            Go.goEventClick(getContext(), eventId, "", true);
                        }
                    }else if (moreOnClick.startsWith("http")) {
                        Go.webViewPage(getContext(), moreOnClick, title, "", true, true);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
