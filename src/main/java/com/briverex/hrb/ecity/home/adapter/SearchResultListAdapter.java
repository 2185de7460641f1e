/*
 * Binds search results to rows from adapter_search_result_list_item with no group headers, picking
 * each row's fields from its typeTitle. 办事服务 rows show power name and department, 常见问题 and 法律法规
 * rows show the item's name and text instead, and every other type shows the name with an optional
 * remote icon. Views are reused through a holder kept as the view tag.
 */
package com.briverex.hrb.ecity.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.home.model.bean.SearchGuideData;

import java.util.ArrayList;

public class SearchResultListAdapter extends BaseAdapter {

    private ArrayList<SearchGuideData.ListDTO> list;
    private Context context;
    private final LayoutInflater layoutInflater;

    public SearchResultListAdapter(Context context, ArrayList<SearchGuideData.ListDTO> list) {
        super();
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SearchGuideData.ListDTO getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyHolder holder = null;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.adapter_search_result_list_item, null);
            holder = new MyHolder();
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_from = (TextView) view.findViewById(R.id.tv_from);
            holder.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            view.setTag(holder);
        } else {
            holder = (MyHolder) view.getTag();
        }

        SearchGuideData.ListDTO item = getItem(i);
        // These are the 办事服务 values; the other branches overwrite the name and, for the question
        // and law types, the second line as well.
        holder.tv_name.setText(item.getPowerName());
        holder.tv_from.setText(item.getImplementDepartment());

        if ("办事服务".equals(item.getTypeTitle())) {
            holder.iv_icon.setVisibility(View.GONE);
            holder.tv_from.setVisibility(View.VISIBLE);
        } else if ("常见问题".equals(item.getTypeTitle()) || "法律法规".equals(item.getTypeTitle())) {
            // The icon is hidden and the second line shown, since a recycled row may come from a
            // branch that set them the other way.
            holder.iv_icon.setVisibility(View.GONE);
            holder.tv_from.setVisibility(View.VISIBLE);
            holder.tv_name.setText(item.getName());
            holder.tv_from.setText(item.getText());

        } else {
            // The department line is hidden here because these types show only name and icon.
            holder.tv_from.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.getIcon())) {
                String icon = item.getIcon();
                String imageUrl = icon;
                // Relative paths get the fixed image server base prepended; values starting with
                // "http" are loaded unchanged.
                if (!icon.startsWith("http")){
                    imageUrl = "http://203.0.113.10:44300/img" + icon;
                }
                Glide.with(context).load(imageUrl).into(holder.iv_icon);
                holder.iv_icon.setVisibility(View.VISIBLE);
            } else {
                // With no icon the view is hidden, so a recycled row shows no image left from an
                // earlier row.
                holder.iv_icon.setVisibility(View.GONE);
            }

            holder.tv_name.setText(item.getName());
        }

        return view;
    }

    /**
     * Looks up only three views of the shared layout; the header, more and separator views used by
     * the grouped adapter are left as the layout inflates them.
     */
    private static class MyHolder {
        TextView tv_name;
        TextView tv_from;
        ImageView iv_icon;
    }
}
