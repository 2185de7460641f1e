/*
 * ListView adapter for recommended search results. It shows each item's powerName in tv_name and
 * its implementDepartment in tv_from, and hides tv_from when there is no department. Rows are
 * reused when recycled; otherwise adapter_search_result_ai360_item is inflated.
 */
package com.briverex.hrb.ecity.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.home.model.bean.SearchGuideData;

import java.util.ArrayList;

/**
 * 智能推荐（AI360）结果：事项名称和实施部门，没有部门时只显示名称。
 */
public class SearchResultAi360Adapter extends BaseAdapter {

    private ArrayList<SearchGuideData.ListDTO> list;
    private final LayoutInflater layoutInflater;

    public SearchResultAi360Adapter(Context context, ArrayList<SearchGuideData.ListDTO> list) {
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
        // Ids are positions only.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = layoutInflater.inflate(R.layout.adapter_search_result_ai360_item, viewGroup, false);
        }
        SearchGuideData.ListDTO item = getItem(i);
        // Looked up on each bind because this adapter keeps no view holder.
        TextView tvFrom = view.findViewById(R.id.tv_from);
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.getPowerName());
        tvFrom.setText(item.getImplementDepartment());
        // Set on every bind so a recycled row does not keep an earlier item's state. For example,
        // implementDepartment null gives GONE, and a non-empty value gives VISIBLE again.
        tvFrom.setVisibility(TextUtils.isEmpty(item.getImplementDepartment()) ? View.GONE : View.VISIBLE);
        return view;
    }
}
