/*
 * Grid adapter that writes each SearchTypeItem's name into a tv_name TextView. The public
 * constructor uses the default cell layout. The protected one lets a subclass such as
 * SearchHotGridAdapter supply another layout while getView stays the same.
 */
package com.briverex.hrb.ecity.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.model.bean.SearchTypeItem;

import java.util.ArrayList;

/**
 * 搜索分类宫格：显示分类名称。
 */
public class SearchTypeGridAdapter extends BaseAdapter {

    private ArrayList<SearchTypeItem> list;
    private final LayoutInflater layoutInflater;
    /**
     * Any layout passed in must contain a TextView with id tv_name. Otherwise findViewById returns
     * null and setText in getView throws.
     */
    private final int layout;

    public SearchTypeGridAdapter(Context context, ArrayList<SearchTypeItem> list) {
        // Delegates so that both constructors set the list, layout and inflater in one place.
        this(context, list, R.layout.adapter_search_type_item);
    }

    /** The same grid of names in another cell layout. */
    protected SearchTypeGridAdapter(Context context, ArrayList<SearchTypeItem> list, int layout) {
        this.list = list;
        this.layout = layout;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SearchTypeItem getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions and do not follow an item when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Every cell is inflated from the same layout, so recycled views always fit the cell
            // being bound.
            view = layoutInflater.inflate(layout, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.tv_name)).setText(getItem(i).getName());
        return view;
    }
}
