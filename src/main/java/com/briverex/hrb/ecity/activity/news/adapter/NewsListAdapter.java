/*
 * Binds a list of news entries to ListView rows, each showing a title, a date and a source.
 * getView reuses a recycled row through a holder that keeps its three TextViews and is stored as
 * the row's tag. It then fills those views from the entry at the given position. The date is cut
 * at its first space, and the date view is hidden when the date has no space.
 */
package com.briverex.hrb.ecity.activity.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.activity.news.bean.NewsBean;

import java.util.ArrayList;

public class NewsListAdapter extends BaseAdapter {
    private final LayoutInflater layoutInflater;
    private Context context;
    /**
     * The caller's list is stored as is, and getCount reads its size on every call, so rows follow
     * that list's current contents.
     */
    private ArrayList<NewsBean.InfosDTO> datas;
    /**
     * Separator used to cut the issue date: a value "X Y" is shown as "X".
     */
    public static final String SPACE_CHART=" ";

    public NewsListAdapter(Context context, ArrayList<NewsBean.InfosDTO> datas) {
        this.context = context;
        this.datas = datas;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public NewsBean.InfosDTO getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change when entries are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder myHolder;
        // Only a fresh row is inflated and looked up; a recycled row takes its holder back from
        // the tag set below.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_news_list, null);
            myHolder = new MyHolder();
            myHolder.textView = (TextView) convertView.findViewById(R.id.tv_title);
            myHolder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            myHolder.tvFrom = (TextView) convertView.findViewById(R.id.tv_from);
            convertView.setTag(myHolder);
        } else {
            myHolder = (MyHolder) convertView.getTag();
        }

        NewsBean.InfosDTO infosDTO = getItem(position);
        myHolder.textView.setText(infosDTO.getTitle());

        // A null date becomes "", which contains no space and so takes the hidden branch.
        String date= infosDTO.getIssueDate()==null?"":infosDTO.getIssueDate();
        // A date with no space at all is hidden rather than shown whole. The text is cleared in
        // that branch so a recycled row drops its old date.
        if(date!=null && date.contains(SPACE_CHART)) {
            String[] split = date.split(SPACE_CHART);
            date=split[0];
            myHolder.tvDate.setText(date);
            myHolder.tvDate.setVisibility(View.VISIBLE);
        }else{
            myHolder.tvDate.setText("");
            myHolder.tvDate.setVisibility(View.GONE);
        }
        myHolder.tvFrom.setText(infosDTO.getSource());


        return convertView;
    }

    private static class MyHolder {
        TextView textView;
        TextView tvDate;
        TextView tvFrom;
    }
}
