/*
 * Grid adapter for service entries, with one cell per HomeServiceMoreBean. It reuses the recycled
 * cell or inflates item_homepage_service_more, puts the item's titleName into tv_title, and starts
 * a Glide load of imageUrl into the icon view. The context is kept both for inflating and for
 * Glide.
 */
package com.briverex.hrb.ecity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.home.model.bean.HomeServiceMoreBean;

import java.util.ArrayList;

/**
 * 更多服务宫格：图标和名称（item_homepage_service_more）。
 */
public class HomeServiceMoreAdapter extends BaseAdapter {

    private ArrayList<HomeServiceMoreBean> list;
    /**
     * Needed on every bind, because Glide.with takes the context to tie each image load to its
     * lifecycle.
     */
    private Context context;
    private final LayoutInflater layoutInflater;

    public HomeServiceMoreAdapter(Context context, ArrayList<HomeServiceMoreBean> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public HomeServiceMoreBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions and do not identify a service across list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_homepage_service_more, viewGroup, false);
        }
        HomeServiceMoreBean item = getItem(i);
        ((TextView) view.findViewById(R.id.tv_title)).setText(item.titleName);
        // Runs on every bind, including recycled cells, so the new load into the same ImageView
        // replaces any load still running for the cell's earlier item.
        Glide.with(context).load(item.imageUrl).into((ImageView) view.findViewById(R.id.icon));
        return view;
    }
}
