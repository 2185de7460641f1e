/*
 * Shows a fixed list of ten titles, each paired by index with a web address, and opens the
 * matching address in a web page when a row is tapped. initView builds the list and must run
 * before initListener, because the listeners are attached to views that initView looks up.
 * Pull-to-refresh only plays its animation and does not reload anything.
 */
package com.briverex.hrb.ecity.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.adapter.GuessLikeListAdapter;
import com.briverex.hrb.ecity.model.bean.ListItem;
import com.briverex.hrb.ecity.utils.Go;

import java.util.ArrayList;

public class GuessLikeListActivity extends BaseActivity {

    private ListView lv_list_view;

    private SmartRefreshLayout refresh_layout;
    /**
     * The adapter holds this same list object, so rows added to it later appear after
     * notifyDataSetChanged.
     */
    private ArrayList<ListItem> mDataList = new ArrayList<>();
    private GuessLikeListAdapter mMyAdapter;
    /**
     * Titles are matched to urlArray by position: entry i of each array forms one row, so both
     * must keep the same order and length.
     */
    private final String[] newsArray =new String[]{
            "网络预约出租汽车驾驶员从业资格证核发",
            "巡游出租汽车驾驶员从业资格证核发",
            "用水计划调整","护士变更注册","护士延续注册",
            "护士执业注册","医疗机构放射工作人员证",
            "烟草专卖零售许可证新办",
            "道路危险货物运输驾驶员从业许可",
            "道路危险货物运输驾驶员从业资格许可"
            };
    private final String[] urlArray = new String[]{
            "https://zwfwfile.harbin.gov.cn/ecitytest/#/pages/company/workDetail/workDetail?id=AB28222C-3053-47B7-9097-C2E56E127400&version=23&spObject=%E5%85%AC%E4%BC%97",
            "https://zwfwfile.harbin.gov.cn/ecitytest/#/pages/company/workDetail/workDetail?id=91BF2C5C-EE68-4A21-A6D3-01C37C8C0B4A&version=26&spObject=%25E5%2585%25AC%25E4%25BC%2597,%25E4%25BC%2581%25E4%25B8%259A&regionName=",
            "https://zwfwfile.harbin.gov.cn/ecitytest/#/pages/company/workDetail/workDetail?id=9495588D-BDE4-4273-AED3-9633FF3650C5&version=2&spObject=%25E4%25BC%2581%25E4%25B8%259A&regionName=",
            "https://zwfwfile.harbin.gov.cn/ecitytest/#/pages/company/workDetail/workDetail?id=7D519FBC-5573-4CDA-8728-DC92AF70F388&version=39&spObject=%25E5%2585%25AC%25E4%25BC%2597,%25E4%25BC%2581%25E4%25B8%259A&regionName=",
            "https://zwfwfile.harbin.gov.cn/ecitytest/#/pages/company/workDetail/workDetail?id=7B374CAF-B3F7-43D6-9930-5386E20E7165&version=39&spObject=%25E5%2585%25AC%25E4%25BC%2597,%25E4%25BC%2581%25E4%25B8%259A&regionName=",
            "https://zwfwfile.harbin.gov.cn/ecitytest/#/pages/company/workDetail/workDetail?id=01C7E738-E6DD-4642-9B89-4EDA9D5ECE27&version=38&spObject=%25E5%2585%25AC%25E4%25BC%2597,%25E4%25BC%2581%25E4%25B8%259A&regionName=",
            "https://zwfwfile.harbin.gov.cn/ecitytest/#/pages/company/workDetail/workDetail?id=61E8C37F-3686-428E-9E26-F6B9E52073DF&version=10&spObject=%25E5%2585%25AC%25E4%25BC%2597,%25E4%25BC%2581%25E4%25B8%259A&regionName=",
            "https://zwfwfile.harbin.gov.cn/ecitytest/#/pages/company/workDetail/workDetail?id=7B6B64F7-8BA1-4A0E-B866-B6CBE90BEE65&version=32&spObject=%25E5%2585%25AC%25E4%25BC%2597,%25E4%25BC%2581%25E4%25B8%259A&regionName=",
            "https://zwfwfile.harbin.gov.cn/ecitytest/#/pages/company/workDetail/workDetail?id=b0267ece-580e-4aef-866a-58de87fbe9d2&version=3&spObject=%25E5%2585%25AC%25E4%25BC%2597&regionName=",
            "https://zwfwfile.harbin.gov.cn/ecitytest/#/pages/company/workDetail/workDetail?id=AE0A95D6-EC89-4BF3-A9BB-E8C9776E2F6A&version=32&spObject=%25E5%2585%25AC%25E4%25BC%2597",
    };

    @Override
    public void initView() {
        setPageTitle("猜您关注");
        lv_list_view = findViewById(R.id.lv_list_view);
        refresh_layout = findViewById(R.id.refresh_layout);
        refresh_layout.setEnableRefresh(true);//是否启用下拉刷新功能
        refresh_layout.setEnableLoadMore(false);//是否启用上拉加载功能
        mMyAdapter = new GuessLikeListAdapter(mContext,mDataList);
        lv_list_view.setAdapter(mMyAdapter);
        // Indexes urlArray with newsArray's length, so urlArray needs at least as many entries, or
        // an ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0; i < newsArray.length; i++) {
            mDataList.add(new ListItem(newsArray[i],urlArray[i]));
        }
        // Needed because the rows are added after the adapter is attached, so the list would
        // otherwise stay empty on screen.
        mMyAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends the refresh after a 1000 ms delay without changing mDataList, so the same
                // ten rows stay shown.
                refreshLayout.finishRefresh(1000);
            }
        });
        // Load-more is turned off in initView, so this listener only has an effect if that setting
        // is changed.
        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1000);
            }
        });
        lv_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the arrays by the tapped position rather than from mDataList, which works
                // only while the list rows match the array order one to one.
                String title = newsArray[i];
                String url = urlArray[i];
                // A row opens only if its address starts with "http". Any other value is ignored
                // without a message.
                if(url.startsWith("http")){
                    Go.webViewPage(mContext,url,title,"",true,false);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }
}
