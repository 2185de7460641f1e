/*
 * Binds a list of map search points of interest to rows of a list view, reusing row views through
 * a ViewHolder stored in each row's tag. Each row shows the name and the address, with the
 * distance in metres in front of the address when detail info is present. Each row also has a
 * phone area that is visible only when a number exists. Tapping the phone area dials the number
 * directly, or opens a bottom list dialog to pick one when the string holds several
 * comma-separated numbers.
 */
package com.briverex.hrb.ecity.activity.map.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.blankj.utilcode.util.PhoneUtils;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.utils.MyDialogUtils;

import java.util.List;

public class PoiListAdapter extends BaseAdapter {

    private Context mContext;
    private List<PoiInfo> mPoilist;
    /**
     * Separator between numbers inside one phone string, so "111,222" becomes two choices.
     */
    public static final String SPLIT_CHAR = ",";

    public PoiListAdapter(Context mcontext, List<PoiInfo> mPoilist) {
        mContext = mcontext;
        this.mPoilist = mPoilist;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor is read directly, so it must not be null.
        return mPoilist.size();
    }

    @Override
    public PoiInfo getItem(int position) {
        return mPoilist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when there is no recycled view, and its child lookups are cached
        // in the holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.bd_poi_item, null);
            holder.poiName = (TextView) convertView
                    .findViewById(R.id.tv_poi_name);
            holder.poiAddress = (TextView) convertView
                    .findViewById(R.id.tv_poi_address);
            holder.phoneLayout = convertView
                    .findViewById(R.id.ll_phone_layout);
            holder.locationLayout = convertView
                    .findViewById(R.id.ll_location_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PoiInfo info = getItem(position);
        final String phoneNum = info.getPhoneNum();
        holder.poiName.setText(info.getName());
        PoiDetailInfo poiDetailInfo = info.getPoiDetailInfo();
        // Without detail info only the address is shown; with it a distance of 350 gives "350m | "
        // followed by the address.
        if (poiDetailInfo != null) {
            int distance = poiDetailInfo.getDistance();
            holder.poiAddress.setText(distance + "m | " + info.getAddress());
        } else {
            holder.poiAddress.setText(info.getAddress());
        }

        if (!TextUtils.isEmpty(phoneNum)) {
            holder.phoneLayout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the phone area's space, so rows keep the same
            // layout.
            holder.phoneLayout.setVisibility(View.INVISIBLE);
        }
        // The listener is set again on every bind and captures this position's phoneNum, so a
        // recycled row never dials the number of the POI it showed before.
        holder.phoneLayout.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(phoneNum)) {
                // Several numbers: let the user pick one to dial
                if (phoneNum.contains(SPLIT_CHAR)) {
                    // Each part after splitting becomes one dialog entry, and the tapped entry is
                    // passed straight to the dialer.
                    String[] phones = phoneNum.split(PoiListAdapter.SPLIT_CHAR);
                    MyDialogUtils.showBottomListDialog(mContext, phones, new MyDialogUtils.IOnDialogItemClickListener() {
                        @Override
                        public void onItemClick(String clickParam) {
                            PhoneUtils.dial(clickParam);
                        }
                    });
                } else {
                    PhoneUtils.dial(phoneNum);
                }
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        TextView poiName;
        TextView poiAddress;
        ViewGroup phoneLayout;
        ViewGroup locationLayout;
    }
}
