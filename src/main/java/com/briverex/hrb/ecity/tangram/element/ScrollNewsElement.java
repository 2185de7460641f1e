/*
 * Shows a vertically cycling news ticker inside a Tangram cell. init() inflates the layout and
 * finds the UPMarqueeView; postBindView() reads the cell's "dataSource" array, sizes this view
 * from it, parses the entries into ScrollNewsBean objects and builds one page view per pair of
 * entries. The finished pages are handed to the marquee in a single setViews call. Both lists are
 * cleared first, so a reused view never carries pages from an earlier bind.
 */
package com.briverex.hrb.ecity.tangram.element;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tmall.wireless.tangram.dataparser.concrete.Style;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.activity.NewsInfoActivity;
import com.briverex.hrb.ecity.tangram.model.ScrollNewsBean;
import com.briverex.hrb.ecity.views.UPMarqueeView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ScrollNewsElement extends FrameLayout implements ITangramViewLifeCycle {


    public ScrollNewsElement(Context context) {
        super(context);
        init();
    }

    public ScrollNewsElement(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollNewsElement(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private UPMarqueeView upMarqueeView;
    List<String> data = new ArrayList<>();
    /**
     * Pages passed to the marquee, one for each pair of news items.
     */
    List<View> views = new ArrayList<>();

    /**
     * Entries parsed in the latest bind; the page titles are read from here.
     */
    private final ArrayList<ScrollNewsBean> itemsList = new ArrayList<>();

    private void init() {
        inflate(getContext(), R.layout.scroll_news_tangram, this);
        upMarqueeView = (UPMarqueeView) findViewById(R.id.mv_marquee_view);
    }


    @Override
    public void cellInited(BaseCell cell) {
    }

    @Override
    public void postBindView(BaseCell cell) {
        try {
            JSONArray dataSource = cell.optJsonArrayParam("dataSource");

            int length = dataSource.length();
            // An empty array collapses the view to zero height so the cell takes no space;
            // otherwise the "height" param, in dp, is converted to pixels.
            if (length == 0) {
                ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
                layoutParams.height = 0;
                this.setLayoutParams(layoutParams);

            } else {
                int height = cell.optIntParam("height");
                ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
                layoutParams.height = Style.dp2px(height);
                this.setLayoutParams(layoutParams);
            }

            itemsList.clear();
            views.clear();
            // The JSON array is turned back into a string so Gson can map each object to a
            // ScrollNewsBean.
            ArrayList<ScrollNewsBean> maps = new Gson().fromJson(dataSource.toString(), new TypeToken<ArrayList<ScrollNewsBean>>() {
            }.getType());
            if (maps != null && maps.size() > 0) {
                itemsList.addAll(maps);
            }

            // each scrolling page shows two news titles
            for (int i = 0; i < itemsList.size(); i = i + 2) {
                // With five items, pages start at i = 0, 2 and 4; the third page holds only item
                // 4, so its second row is hidden below.
                LinearLayout view = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_sroll_news_view, null);

                TextView tv1, tv2;
                tv1 = view.findViewById(R.id.tv1);
                tv2 = view.findViewById(R.id.tv2);
                tv1.setText(itemsList.get(i).getTitle());
                if (itemsList.size() > i + 1)
                    tv2.setText(itemsList.get(i + 1).getTitle());
                else {
                    // rl2 holds the second row, so hiding it keeps an odd last item from leaving
                    // an empty row.
                    view.findViewById(R.id.rl2).setVisibility(GONE);
                }
                // Both titles open the news info screen; NEW_TASK allows the start from a context
                // that is not an Activity.
                tv1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), NewsInfoActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    }
                });
                tv2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), NewsInfoActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    }
                });
                views.add(view);
            }

            //设置循环滚动的View组
            upMarqueeView.setViews(views);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
