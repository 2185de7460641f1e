/*
 * Shows keyword entries as rounded labels through BaseRecyclerAdapter, filling each label with the
 * entry's range name. Selected entries get a blue background with white text, and the others a
 * gray background with dark text.
 */
package com.briverex.hrb.ecity.adapter;

import android.content.Context;
import android.widget.TextView;

import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.model.bean.SearchKeywordGridBean;

import java.util.List;

public class SearchKeywordGridAdapter extends BaseRecyclerAdapter<SearchKeywordGridBean> {

    public SearchKeywordGridAdapter(Context context, List<SearchKeywordGridBean> appealTypeList) {
        super(context, appealTypeList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_content_range;
    }

    @Override
    public void convert(MyViewHolder myViewHolder, SearchKeywordGridBean entity, int position) {
        TextView tvName = myViewHolder.getView(R.id.tv_name);
        tvName.setText(entity.getRangeName());
        //-----------------对当前项进行样式处理--------------------
        if (entity.isSelect()) {
            tvName.setBackgroundResource(R.drawable.shape_round_blue_25);
            tvName.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            tvName.setBackgroundResource(R.drawable.shape_round_gray_25);
            tvName.setTextColor(mContext.getResources().getColor(R.color.textColor333));
        }
    }
}
