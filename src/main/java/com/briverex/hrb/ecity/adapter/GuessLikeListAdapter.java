/*
 * ListView adapter that shows one title per row from a list of ListItem. It inflates the shared
 * item_list layout only when no recycled row is given, hides that layout's time view, and on every
 * bind writes the item's title into tv_name.
 */
package com.briverex.hrb.ecity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.model.bean.ListItem;

import java.util.ArrayList;

/**
 * "猜您关注"列表：每行一个标题（item_list，不显示时间）。
 */
public class GuessLikeListAdapter extends BaseAdapter {

    /**
     * Held by reference, so changes the caller makes to this list show up after the list view
     * refreshes.
     */
    private ArrayList<ListItem> list;
    private final LayoutInflater layoutInflater;

    public GuessLikeListAdapter(Context context, ArrayList<ListItem> list) {
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ListItem getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they do not follow an item when the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_list, viewGroup, false);
            // Hiding the time view once, at inflation, is enough: every recycled row came out of
            // this branch, so the view stays gone.
            view.findViewById(R.id.tv_time).setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.tv_name)).setText(getItem(i).getTitle());
        return view;
    }
}
