/*
 * Renders one flat list of search results grouped by typeTitle, drawing group headers and
 * separator lines by comparing each row with its neighbours instead of using separate header rows.
 * A row's content depends on its type: 办事服务 rows show power name and department with the second
 * icon, 智能推荐 rows hide both icons and show the department only when present, and every other type
 * shows the item name with an optional remote icon. Rows of one type have to be adjacent, or that
 * type's header appears again at each break. The last row shows a "more" area only for 办事服务, and
 * taps on it go to the listener set through setOnMoreClickListener.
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

public class SearchResultAllListAdapter extends BaseAdapter {

    private ArrayList<SearchGuideData.ListDTO> list;
    private Context context;
    private final LayoutInflater layoutInflater;

    public SearchResultAllListAdapter(Context context, ArrayList<SearchGuideData.ListDTO> list) {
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        MyHolder holder = null;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.adapter_search_result_list_item, null);
            holder = new MyHolder();
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_from = (TextView) view.findViewById(R.id.tv_from);
            holder.ll_title_layout = (ViewGroup) view.findViewById(R.id.ll_title_layout);
            holder.tv_title_text = (TextView) view.findViewById(R.id.tv_title_text);
            holder.ll_more_layout = (ViewGroup) view.findViewById(R.id.ll_more_layout);
            holder.v_type_line = (View) view.findViewById(R.id.v_type_line);
            holder.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            holder.iv_icon1 = (ImageView) view.findViewById(R.id.iv_icon1);
            view.setTag(holder);
        } else {
            holder = (MyHolder) view.getTag();
        }

        SearchGuideData.ListDTO item = getItem(position);
        // These values suit the 办事服务 and 智能推荐 rows; the fallback branch below overwrites the name
        // with getName().
        holder.tv_name.setText(item.getPowerName());
        holder.tv_from.setText(item.getImplementDepartment());

        // Each branch sets the visibility of both icons and the department line, because a
        // recycled view keeps whatever the previous row left.
        if ("办事服务".equals(item.getTypeTitle())) {
            holder.iv_icon.setVisibility(View.GONE);
            holder.iv_icon1.setVisibility(View.VISIBLE);
            holder.tv_from.setVisibility(View.VISIBLE);
        } else if ("智能推荐".equals(item.getTypeTitle())) {
            holder.iv_icon.setVisibility(View.GONE);
            holder.iv_icon1.setVisibility(View.GONE);
            // A null or empty department hides the second line, so the row collapses to the name
            // alone.
            if (item.getImplementDepartment() == null || "".equals(item.getImplementDepartment())) {
                holder.tv_from.setVisibility(View.GONE);
            } else {
                holder.tv_from.setVisibility(View.VISIBLE);
            }

        } else {
            holder.tv_from.setVisibility(View.GONE);
            holder.iv_icon1.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.getIcon())) {
                String icon = item.getIcon();
                String imageUrl = icon;
                // Relative icon paths get the fixed image server base prepended; anything starting
                // with "http", which also covers "https", is loaded unchanged. Example: icon
                // "/a.png" loads from the base ending in "/img" followed by "/a.png".
                if (!icon.startsWith("http")) {
                    imageUrl = "http://203.0.113.10:44300/img" + icon;
                }
                Glide.with(context).load(imageUrl).into(holder.iv_icon);
                holder.iv_icon.setVisibility(View.VISIBLE);
            } else {
                holder.iv_icon.setVisibility(View.GONE);
            }
            holder.tv_name.setText(item.getName());
        }

        if (position > 0) {
            //大于0不是第一条数据，和上一条比较,如果和上一条分类不同，显示标题
            SearchGuideData.ListDTO item2 = getItem(position - 1);
            // A header is shown only where the type changes. Example: titles [A, A, B] show
            // headers on rows 0 and 2 only.
            if (!item.getTypeTitle().equals(item2.getTypeTitle())) {
                holder.ll_title_layout.setVisibility(View.VISIBLE);
                holder.tv_title_text.setText(item.getTypeTitle());
            } else {
                holder.ll_title_layout.setVisibility(View.GONE);
            }
        } else {
            // The first row always opens a group, so its header is shown without a comparison.
            holder.ll_title_layout.setVisibility(View.VISIBLE);
            holder.tv_title_text.setText(item.getTypeTitle());
        }

        // On the last row the separator is hidden and the more area takes its place, but only when
        // that row is 办事服务.
        if (position == list.size() - 1) {
            holder.v_type_line.setVisibility(View.GONE);
            if ("办事服务".equals(item.getTypeTitle())) {
                holder.ll_more_layout.setVisibility(View.VISIBLE);
            } else {
                holder.ll_more_layout.setVisibility(View.GONE);
            }
        } else {
            holder.ll_more_layout.setVisibility(View.GONE);
            // The separator marks the end of a group: it shows when the next row's type differs.
            // Example: titles [A, A, B] show it on row 1 only.
            SearchGuideData.ListDTO  item2 = getItem(position + 1);
            if (!item.getTypeTitle().equals(item2.getTypeTitle())) {
                holder.v_type_line.setVisibility(View.VISIBLE);
            } else {
                holder.v_type_line.setVisibility(View.GONE);
            }
        }

        // The listener field is read at click time, so a listener set after rows are drawn still
        // gets the tap; with none set the tap does nothing.
        holder.ll_more_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ( mOnMoreClickListener != null ){
                    mOnMoreClickListener.onMoreClick();
                }

            }
        });

        return view;
    }

    /**
     * Caches the eight child views of one inflated row so rebinding skips findViewById.
     */
    private static class MyHolder {
        TextView tv_name;
        TextView tv_from;
        ViewGroup ll_title_layout;
        TextView tv_title_text;
        ViewGroup ll_more_layout;
        View v_type_line;
        ImageView iv_icon;
        ImageView iv_icon1;
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one and null turns the more
     * action off.
     */
    public void setOnMoreClickListener(OnMoreClickListener listener){
        mOnMoreClickListener = listener;
    }

    private OnMoreClickListener mOnMoreClickListener;


    /**
     * Callback for taps on the more area under a trailing 办事服务 group.
     */
    public interface OnMoreClickListener{
        void onMoreClick();
    }
}
