/*
 * Adapter for a list view that shows contact search results, one row per UserContactBean in the
 * list passed to the constructor. Each row has a name line (the name, plus the phone run through
 * TM.tmPhone in parentheses) and a second line joining department and job title with a dash. Rows
 * are recycled: the first inflation stores a holder with the two TextViews in the view's tag, and
 * later calls reuse that holder instead of searching the view again.
 */
package com.briverex.hrb.icommunity.tangram.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.utils.TM;
import com.briverex.hrb.icommunity.model.bean.UserContactBean;

import java.util.ArrayList;

public class CommunityContactSearchAdapter extends BaseAdapter {
    private final LayoutInflater layoutInflater;
    private Context context;
    private ArrayList<UserContactBean> datas;

    public CommunityContactSearchAdapter(Context context, ArrayList<UserContactBean> datas) {
        this.context = context;
        this.datas = datas;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The constructor keeps the caller's list by reference, so changes the caller makes appear
        // after notifyDataSetChanged. A null list throws here.
        return datas.size();
    }

    @Override
    public UserContactBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow positions rather than contacts when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        if (convertView == null) {
            // The row is inflated with a null parent, so the layout's root layout params are
            // dropped. The holder is stored in the tag so recycled rows can skip findViewById.
            convertView = layoutInflater.inflate(R.layout.adapter_community_search_contact, null);
            holder = new MyHolder();
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_department = convertView.findViewById(R.id.tv_department);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        UserContactBean item = getItem(position);
        String name = item.getName();
        String phone = item.getPhone();
        String department = item.getDepartment();
        String jobTitle = item.getJobTitle();
        StringBuilder stringBuilder = new StringBuilder();
        // A null or empty name falls back to a fixed placeholder label, so the name line is never
        // blank.
        if(name!=null&&name.length()>0){
            stringBuilder.append(name);
        }else{
            stringBuilder.append("无名");
        }
        if(phone!=null&&phone.length()>0){
            // The phone part is added only when a phone is present, giving "Name(phone)". Without
            // a phone the line is just the name.
            stringBuilder.append("("+TM.tmPhone(phone)+")");
        }
        StringBuilder stringBuilder2 = new StringBuilder();
        if(department!=null&&department.length()>0){
            stringBuilder2.append(department);
        }
        // The dash goes in only when both parts exist. Department "Sales" with title "Lead" gives
        // "Sales-Lead". Only a title gives "Lead", and neither gives an empty line.
        if(jobTitle!=null&&jobTitle.length()>0){
            if(stringBuilder2.length()>0){
                stringBuilder2.append("-");
            }
            stringBuilder2.append(jobTitle);
        }
        holder.tv_name.setText(stringBuilder.toString());
        holder.tv_department.setText(stringBuilder2.toString());
        return convertView;
    }

    private static class MyHolder {
        TextView tv_name;
        TextView tv_department;
    }
}
