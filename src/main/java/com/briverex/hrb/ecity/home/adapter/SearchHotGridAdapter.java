/*
 * Reuses SearchTypeGridAdapter's binding of each item's name into tv_name and only swaps in the
 * hot-search cell layout. That layout therefore needs a TextView with that id.
 */
package com.briverex.hrb.ecity.home.adapter;

import android.content.Context;

import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.model.bean.SearchTypeItem;

import java.util.ArrayList;

/**
 * 热门搜索宫格：显示搜索词。
 */
public class SearchHotGridAdapter extends SearchTypeGridAdapter {

    public SearchHotGridAdapter(Context context, ArrayList<SearchTypeItem> list) {
        super(context, list, R.layout.adapter_search_hot_item);
    }
}
