/*
 * Binds ServiceItem entries to cards from adapter_ts_service, each showing a title, a description
 * and a gradient background chosen by the item's colorIndex. Views are reused through a holder
 * tag, and every field is reassigned on each bind so no text or background carries over from a
 * recycled card.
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
import com.briverex.hrb.ecity.model.bean.ServiceItem;

import java.util.ArrayList;

public class TSServiceAdapter extends BaseAdapter {

    private ArrayList<ServiceItem> images;
    private Context context;
    private final LayoutInflater layoutInflater;

    public TSServiceAdapter(Context context, ArrayList<ServiceItem> images) {
        super();
        this.context = context;
        this.images = images;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public ServiceItem getItem(int i) {
        return images.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyHolder holder = null;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.adapter_ts_service, null);
            holder = new MyHolder();
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_describe = (TextView) view.findViewById(R.id.tv_describe);
            holder.ll_bg_layout = (ViewGroup) view.findViewById(R.id.ll_bg_layout);
            view.setTag(holder);
        } else {
            holder = (MyHolder) view.getTag();
        }
        ServiceItem item = getItem(i);
        // Null or empty text is written as "" instead of skipped, so a recycled card is blanked
        // rather than keeping old text.
        if (!TextUtils.isEmpty(item.title)) {
            holder.tv_name.setText(item.title);
        } else {
            holder.tv_name.setText("");
        }
        if (!TextUtils.isEmpty(item.describe)) {
            holder.tv_describe.setText(item.describe);

        } else {
            holder.tv_describe.setText("");
        }
        // colorIndex 2, 3 and 4 select the red-to-yellow, green and purple gradients. Any other
        // value falls to default, so 0, 1 or 5 all give the blue gradient.
        switch (item.colorIndex){
            case 2:
                holder.ll_bg_layout.setBackgroundResource(R.drawable.shape_red_to_yellow_45);
                break;
            case 3:
                holder.ll_bg_layout.setBackgroundResource(R.drawable.shape_green_to_white_45);
                break;
            case 4:
                holder.ll_bg_layout.setBackgroundResource(R.drawable.shape_purple_to_white_45);
                break;
            default:
                holder.ll_bg_layout.setBackgroundResource(R.drawable.shape_blue_to_white_45);
                break;
        }
        return view;
    }

    /**
     * Caches the three child views of one inflated card so rebinding skips findViewById.
     */
    private static class MyHolder {
        TextView tv_name;
        TextView tv_describe;
        ViewGroup ll_bg_layout;
    }
}
