/*
 * Shows one news category in a pull-to-refresh list. getInstance stores the category in the
 * fragment arguments, and initView reads it back. fillData then renders the category's entries, or
 * shows an empty layout when there are none. A pull to refresh asks HomeModel for all categories
 * and parses the JSON array with Gson. It then picks the category whose typeId matches the one
 * last rendered and renders it again. Tapping a row opens its link in a web page, unless the link
 * equals the placeholder marker, which shows a short toast instead.
 */
package com.briverex.hrb.ecity.activity.news.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.activity.news.adapter.NewsListAdapter;
import com.briverex.hrb.ecity.activity.news.bean.NewsBean;
import com.briverex.hrb.ecity.databinding.FragmentNewsListBinding;
import com.briverex.hrb.ecity.home.fragment.BaseFragment;
import com.briverex.hrb.ecity.home.model.HomeModel;
import com.briverex.hrb.ecity.http.RequestCallback;
import com.briverex.hrb.ecity.utils.Go;
import com.briverex.hrb.ecity.utils.L;

import java.util.ArrayList;

public class NewsListFragment extends BaseFragment<FragmentNewsListBinding> {
    private ArrayList<NewsBean.InfosDTO> mDataList = new ArrayList<>();
    private NewsListAdapter mMyAdapter;
    /**
     * typeId of the last category fillData received; getCurBean matches fresh data against it.
     */
    private String mCurTabId = "";
    private ViewGroup mEmptyLayout;
    private NewsBean mNewsBean;
    /**
     * Link value that marks an entry with nothing to open; tapping such a row only shows a toast.
     */
    public static final String EVENT_INVALIDATE = "event://NotValid";

    /**
     * The category is put under the key "news", which is the key initView reads, so the fragment
     * expects to be built through this method.
     */
    public static NewsListFragment getInstance(NewsBean type) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putSerializable("news", type);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public FragmentNewsListBinding getLayoutBinding() {
        return FragmentNewsListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(View view) {
        mNewsBean = (NewsBean) getArguments().getSerializable("news");
        mEmptyLayout = view.findViewById(R.id.empty_layout);

        mBinding.refreshLayout.setEnableRefresh(true);
        // Only pull to refresh is enabled, with no paging, so each refresh replaces the whole
        // list.
        mBinding.refreshLayout.setEnableLoadMore(false);
        // The first render uses the category passed in, without any network request.
        fillData();

    }

    @Override
    public void initListener(View view) {
        mBinding.lvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes mDataList directly, because that same list backs the
                // adapter set in fillData.
                NewsBean.InfosDTO infosBean = mDataList.get(position);

                // Type 1 entries open their rich content, and every other type opens its article
                // link.
                String link = infosBean.getType() == 1 ? infosBean.getRichContent() : infosBean.getArticleLink();
                L.d("tv1 url=" + link);
                if (EVENT_INVALIDATE.equals(link)) {
                    ToastUtils.showShort("功能暂未上线，敬请期待");
                } else {
                    /**
                     * 都用webview 加载
                     */
                    Go.webViewPage(getContext(), link, infosBean.getTitle(), infosBean.getHelpUrl(), true, true);
                }
            }

        });
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    private void getData() {
        new HomeModel(mContext).getAllNews(new RequestCallback() {
            @Override
            public void onSuccess(String rspData) {
                // The refresh indicator stops before parsing, so it also stops when parsing
                // throws.
                mBinding.refreshLayout.finishRefresh();


                //解析数据
                try {
                    ArrayList<NewsBean> listNewBean = new Gson().fromJson(rspData, new TypeToken<ArrayList<NewsBean>>() {
                    }.getType());
                    // A null or empty response leaves the current list as it is.
                    if (null != listNewBean && listNewBean.size() > 0) {
                        // When no category matches, mNewsBean becomes null and fillData shows the
                        // empty layout. mCurTabId keeps its old value, so a later refresh can
                        // still find the category.
                        mNewsBean = getCurBean(listNewBean);
                        fillData();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String msg) {
                // Passing false marks the refresh as failed; the shown list is left unchanged.
                mBinding.refreshLayout.finishRefresh(false);
            }
        }, false);
    }

    private void fillData() {
        // The list is cleared first so that entries do not pile up across refreshes.
        mDataList.clear();
        if (mNewsBean != null) {
            // Updated whenever a type is known; before that it is "", which matches no typeId.
            mCurTabId = mNewsBean.getTypeId();
        }
        if (mNewsBean != null && mNewsBean.getInfos() != null) {
            mDataList.addAll(mNewsBean.getInfos());
        }

        if (mDataList.size() > 0) {
            // Each fill builds a new adapter over the same mDataList.
            mMyAdapter = new NewsListAdapter(mContext, mDataList);
            mBinding.lvListView.setAdapter(mMyAdapter);
            mEmptyLayout.setVisibility(View.GONE);
        } else {
            // Removing the adapter empties the list so that only the empty layout shows.
            mBinding.lvListView.setAdapter(null);
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scans the categories in order and returns the first whose typeId equals mCurTabId; it
     * returns null when none match.
     */
    private NewsBean getCurBean(ArrayList<NewsBean> listNewBean) {
        if (mCurTabId != null) {
            for (NewsBean newsBean : listNewBean) {
                if (mCurTabId.equals(newsBean.getTypeId())) {
                    return newsBean;
                }
            }
        }
        return null;
    }


}
