/*
 * Tangram cell that shows the "title" of each entry in the "dataSource" array, one at a time, in a
 * SingleScrollTextSwitcher. Each bind first sets the cell height: 0 when the array is empty, so
 * the card collapses, otherwise the "height" param in dp. It then collects the titles and rebinds
 * the switcher with its in and out animations.
 */
package com.briverex.hrb.icommunity.tangram.element;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tmall.wireless.tangram.dataparser.concrete.Style;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.tangram.model.ScrollNewsBean;
import com.briverex.hrb.icommunity.views.SingleScrollTextSwitcher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类   名：新闻列表
 * 功　 能：卡片滑动 scroll_news_view
 */

public class ScrollNewsSingleElement extends FrameLayout implements ITangramViewLifeCycle {


    private SingleScrollTextSwitcher scroll_news_view;
    private final ArrayList<ScrollNewsBean> itemsList = new ArrayList<>();
    List<String> data = new ArrayList<>();
    List<View> views = new ArrayList<>();

    public ScrollNewsSingleElement(@NonNull Context context) {
        super(context);
        init();
    }

    public ScrollNewsSingleElement(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollNewsSingleElement(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * The switcher is looked up once here and reused on every bind.
     */
    private void init() {
        inflate(getContext(), R.layout.element_scroll_news_single_tangram, this);
        scroll_news_view = findViewById(R.id.scroll_news_view);
    }

    @Override
    public void cellInited(BaseCell baseCell) {

    }

    @Override
    public void postBindView(BaseCell baseCell) {
        try {
            // A missing "dataSource" makes this null, so length() throws and the catch leaves the
            // view as it was.
            JSONArray dataSource = baseCell.optJsonArrayParam("dataSource");

            if (dataSource.length() == 0) {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                // An empty array collapses the card to zero height instead of hiding it. The empty
                // title array is still passed to the switcher below.
                layoutParams.height = 0;
                setLayoutParams(layoutParams);
            } else {
                int height = baseCell.optIntParam("height");
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                // "height" is given in dp and converted to pixels. It is applied only when there
                // are entries.
                layoutParams.height = Style.dp2px(height);
                setLayoutParams(layoutParams);
            }
            itemsList.clear();

            String[] arr = new String[dataSource.length()];
            for (int i = 0; i < dataSource.length(); i++) {
                // Each entry must be an object with a string "title". A missing key throws
                // JSONException after the height is already set, and the switcher then keeps its
                // previous titles.
                JSONObject o = dataSource.getJSONObject(i);
                String title = o.getString("title");
                arr[i] = title;
            }

            // Each setter returns the switcher, which is what allows this chain. The titles are
            // rebound and startSwitch(4000) is called on every bind.
            scroll_news_view.setInAnimation(R.anim.anim_down_up_in_animation).setOutAnimation(R.anim.anim_down_up_out_animation).bindData(arr).startSwitch(4000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void postUnBindView(BaseCell baseCell) {

    }
}
