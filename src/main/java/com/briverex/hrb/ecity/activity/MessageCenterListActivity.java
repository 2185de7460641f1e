/*
 * Shows a pull-to-refresh list of messages requested for the title passed in the launching intent.
 * initView binds the views, hands mDataList to the adapter and runs the first getData;
 * initListener reloads on pull and opens a web page for tapped items. getData replaces the list on
 * success and shows or hides the empty view after either outcome.
 */
package com.briverex.hrb.ecity.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.adapter.MessageCenterAdapter;
import com.briverex.hrb.ecity.home.model.HomeModel;
import com.briverex.hrb.ecity.home.model.bean.MessageBean;
import com.briverex.hrb.ecity.http.RequestCallback;
import com.briverex.hrb.ecity.utils.Go;

import java.util.ArrayList;

/**
 * 消息列表
 *
 */
public class MessageCenterListActivity extends BaseActivity {
    
    /**
     * Filled from the "title" intent extra and used twice: as the page title and as the query
     * passed to getMessageFromCenter.
     */
    private String title = "";

    private MessageCenterAdapter mMyAdapter;
    /**
     * Shared with mMyAdapter and only changed in place (clear, addAll), so it stays the same
     * instance passed to the adapter constructor.
     */
    private ArrayList<MessageBean> mDataList = new ArrayList<>();

    private ViewGroup empty_layout;
    private ListView lv_list_view;
    private SmartRefreshLayout refresh_layout;


    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initView() {
        showTitleBarUnderline();
        try {
            // A failure here is only logged, leaving title at its empty default, which getData
            // then still sends.
            title = getIntent().getStringExtra("title");
            setPageTitle(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        empty_layout = (ViewGroup) findViewById(R.id.empty_layout);
        lv_list_view = (ListView) findViewById(R.id.lv_list_view);
        refresh_layout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        // Refresh is on and load-more is off, so each request reloads the whole list rather than
        // appending pages.
        refresh_layout.setEnableRefresh(true);
        refresh_layout.setEnableLoadMore(false);
        mMyAdapter = new MessageCenterAdapter(mContext, mDataList);
        lv_list_view.setAdapter(mMyAdapter);
        getData();
    }

    @Override
    public void initListener() {
        /*
         * 下拉刷新
         */
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });

        lv_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes mDataList directly.
                MessageBean bean = mDataList.get(position);
                // Only body types 0 and 1 open a web page; taps on any other type do nothing.
                if (bean.getBodyType() == 0
                        || bean.getBodyType() == 1) {
                    Go.webViewPage(mContext, bean.getBody(), bean.getTitle(), bean.getHelpUrl(), true, false);
                }
            }
        });
    }

    private void getData() {
        new HomeModel(mContext).getMessageFromCenter(title, new RequestCallback() {
            @Override
            public void onSuccess(String json) {
                refresh_layout.finishRefresh();
                try {
                    // If parsing throws or yields null, the previous list stays on screen
                    // unchanged.
                    ArrayList<MessageBean> list = new Gson().fromJson(json, new TypeToken<ArrayList<MessageBean>>() {}.getType());
                    if (list != null) {
                        mDataList.clear();
                        mDataList.addAll(list);
                        mMyAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after both a successful and a failed parse, so an empty result or an empty
                // prior list shows the empty layout.
                empty_layout.setVisibility((mDataList.size() == 0) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String errorMsg) {
                // Passing false ends the pull animation as a failed refresh; the current list is
                // kept.
                refresh_layout.finishRefresh(false);
                ToastUtils.showShort(errorMsg);
                empty_layout.setVisibility((mDataList.size() == 0) ? View.VISIBLE : View.GONE);
            }
        }, true);
    }
}
