/*
 * Binds a list of MServiceItem to cells inflated from adapter_top_service, reusing each inflated
 * view through a holder stored as its tag. Each cell shows either a bundled "all" bitmap or a
 * remote icon loaded with Glide, an optional title, and an add or remove badge framed by a stroked
 * background when the item's showStatus flag is set. The adapter keeps the caller's list by
 * reference, so changes to items or their flags show only when getView runs again for those
 * positions.
 */
package com.briverex.hrb.ecity.home.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.model.bean.MServiceItem;

import java.util.ArrayList;

public class MyServiceAdapter extends BaseAdapter {

    private ArrayList<MServiceItem> images;
    private Context context;
    private final LayoutInflater layoutInflater;

    //是否显示文字
    private boolean isShowText = false;

    /**
     * isShowText is fixed here for the adapter's lifetime; when false every title is GONE and
     * cells show only icon and badge.
     */
    public MyServiceAdapter(Context context, ArrayList<MServiceItem> images, boolean isShowText) {
        super();
        this.context = context;
        this.images = images;
        this.isShowText = isShowText;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public MServiceItem getItem(int i) {
        return images.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view already carries the MyHolder built in the first branch, so child lookups
        // happen once per inflated cell.
        MyHolder holder = null;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.adapter_top_service, null);
            holder = new MyHolder();
            holder.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.iv_status = (ImageView) view.findViewById(R.id.iv_status);
            holder.ll_bg_layout = (ViewGroup) view.findViewById(R.id.ll_bg_layout);
            view.setTag(holder);
        } else {
            holder = (MyHolder) view.getTag();
        }
        MServiceItem item = getItem(i);

        //全部
        if ("lock".equals(item.getServPoolId())) {
            // The "lock" pool id selects the bundled ic_service_all bitmap instead of a network
            // icon; every other id, including null, goes to Glide.
            holder.iv_icon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_service_all));
        } else {
            Glide.with(context).load(item.getIcon()).into(holder.iv_icon);
        }

        // An empty or null title is written as "" instead of being skipped, so a recycled cell
        // never keeps the previous item's name.
        if (!TextUtils.isEmpty(item.getTitle())) {
            holder.tv_name.setText(item.getTitle());
        } else {
            holder.tv_name.setText("");
        }
        holder.tv_name.setVisibility(isShowText ? View.VISIBLE : View.GONE);

        // INVISIBLE rather than GONE keeps the badge's space, so icons stay in the same place
        // whether or not the badge shows.
        if (item.showStatus) {
            holder.iv_status.setVisibility(View.VISIBLE);
            holder.ll_bg_layout.setBackgroundResource(R.drawable.shape_stroke_btn_4);
        } else {
            holder.iv_status.setVisibility(View.INVISIBLE);
            holder.ll_bg_layout.setBackgroundColor(Color.TRANSPARENT);
        }

        // The badge image is chosen even while hidden: selected items get the remove image, others
        // the add image, so it is right as soon as showStatus makes it visible.
        if (item.isSelected) {
            holder.iv_status.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.more_remove));
        } else {
            holder.iv_status.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.more_add));
        }

        return view;
    }

    /**
     * Caches the four child views of one inflated cell so rebinding skips findViewById.
     */
    private static class MyHolder {
        ImageView iv_icon;
        TextView tv_name;
        ImageView iv_status;
        ViewGroup ll_bg_layout;
    }
}
