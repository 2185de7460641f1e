/*
 * ListView adapter for MessageBean rows that shows a title and a creation time in the shared
 * item_list layout. It uses a view holder: the two TextViews are found once when a row is inflated
 * and stored in the row's tag. Every later bind of a recycled row reads them back from the tag
 * instead of searching the layout again.
 */
package com.briverex.hrb.ecity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.home.model.bean.MessageBean;

import java.util.ArrayList;

/**
 * 消息列表：标题和时间（item_list）。
 */
public class MessageCenterAdapter extends BaseAdapter {

    private ArrayList<MessageBean> list;
    private final LayoutInflater layoutInflater;

    public MessageCenterAdapter(Context context, ArrayList<MessageBean> list) {
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MessageBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyHolder holder;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_list, viewGroup, false);
            holder = new MyHolder();
            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.tv_time = view.findViewById(R.id.tv_time);
            // The tag is the only link between a row and its holder; the else branch below depends
            // on it being set here.
            view.setTag(holder);
        } else {
            holder = (MyHolder) view.getTag();
        }
        MessageBean item = getItem(i);
        holder.tv_name.setText(item.getTitle());
        holder.tv_time.setText(item.getCreateTime());
        // Set on every bind, both ways, because a recycled row may have been hidden for an earlier
        // message with no time. An empty or null createTime hides the view.
        holder.tv_time.setVisibility(TextUtils.isEmpty(item.getCreateTime()) ? View.GONE : View.VISIBLE);
        return view;
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    private static class MyHolder {
        TextView tv_name;
        TextView tv_time;
    }
}
