/*
 * Binds card entries to ListView rows, each with a background image, an optional logo and a title.
 * Rows are reused through a holder kept as the view's tag. Images are loaded with Glide from the
 * entry's URLs. The title text is black for the identity card entry and white for every other
 * entry.
 */
package com.briverex.hrb.ecity.adapter;

import android.content.Context;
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
import com.briverex.hrb.ecity.model.bean.MyCardItem;

import java.util.ArrayList;

public class MyCardListAdapter extends BaseAdapter {
    private final LayoutInflater layoutInflater;
    private Context context;
    private ArrayList<MyCardItem> datas;
    /**
     * Title whose text is drawn black; the equals check needs an exact match.
     */
    public static final String STR_ID_CARD="居民身份证";

    public MyCardListAdapter(Context context, ArrayList<MyCardItem> datas) {
        this.context = context;
        this.datas = datas;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public MyCardItem getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder myHolder;
        if (convertView == null) {
            // Only a fresh row is inflated and looked up; a recycled row takes its holder back
            // from its tag.
            convertView = layoutInflater.inflate(R.layout.item_my_card, null);
            myHolder = new MyHolder();
            myHolder.ivLogo = (ImageView) convertView.findViewById(R.id.iv_logo);
            myHolder.tvCardName = (TextView) convertView.findViewById(R.id.tv_card_name);
            myHolder.ivBg = (ImageView) convertView.findViewById(R.id.iv_bg);
            convertView.setTag(myHolder);
        } else {
            myHolder = (MyHolder) convertView.getTag();
        }

        MyCardItem itemBean = getItem(position);
        myHolder.tvCardName.setText(itemBean.getTitle());

        // A null or empty icon hides the logo. Visibility is set in both branches because a
        // recycled row keeps the state of its previous entry.
        if (TextUtils.isEmpty(itemBean.getIcon())) {
            myHolder.ivLogo.setVisibility(View.GONE);
        } else {
            myHolder.ivLogo.setVisibility(View.VISIBLE);
            Glide.with(context).load(itemBean.getIcon()).into(myHolder.ivLogo);
        }

        // The background is loaded for every entry with no empty check, unlike the logo.
        Glide.with(context).load(itemBean.getBackgroud()).into(myHolder.ivBg);

        // The color is set in both branches so that a reused row does not keep the previous
        // entry's color.
        if (STR_ID_CARD.equals(itemBean.getTitle())) {
            myHolder.tvCardName.setTextColor(Color.BLACK);
        } else {
            myHolder.tvCardName.setTextColor(Color.WHITE);
        }
        return convertView;
    }

    private static class MyHolder {
        ImageView ivBg;
        ImageView ivLogo;
        TextView tvCardName;
    }
}
