/*
 * Takes the answer to one guide search request and writes it straight into
 * SearchAdvancedActivity's mGuideList and mSearchGuideData. It stops the refresh or load-more
 * indicator that started the request, sets whether more pages may load, and switches between list
 * and empty view.
 */
package com.briverex.hrb.ecity.activity

import android.view.View
import android.widget.ListView
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.home.model.bean.SearchGuideData
import com.briverex.hrb.ecity.http.RequestCallback

/**
 * 高级搜索中办事服务（指南）搜索的结果：第一页替换列表，加载更多时追加；满 20 条才允许继续加载。
 */
class GuideSearchCallback(
    private val isLoadMore: Boolean,
    private val activity: SearchAdvancedActivity
) : RequestCallback {

    override fun onSuccess(json: String?) {
        val refreshLayout = activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        // The matching indicator is stopped before parsing, so it is already stopped even if Gson
        // throws on a malformed body.
        if (isLoadMore) refreshLayout.finishLoadMore() else refreshLayout.finishRefresh()
        // A null or empty body gives null data: a refresh then leaves the list empty, while a
        // load-more leaves it unchanged.
        val data = if (json.isNullOrEmpty()) null else Gson().fromJson(json, SearchGuideData::class.java)
        if (!isLoadMore) {
            activity.mGuideList.clear()
        }
        activity.mSearchGuideData = data
        data?.list?.forEach {
            it.typeTitle = "办事服务"
            activity.mGuideList.add(it)
        }
        // Only a full page of 20 keeps load-more on. For example, a last page of 7 items, an empty
        // page or null data turns further loading off.
        refreshLayout.setEnableLoadMore(data?.list?.size == 20)
        activity.adapter?.notifyDataSetChanged()
        showList(activity.mGuideList.isNotEmpty())
    }

    override fun onError(errorMsg: String?) {
        val refreshLayout = activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        // false marks the refresh or load as failed. The list keeps what it had, so the empty view
        // shows only when nothing was loaded before.
        if (isLoadMore) refreshLayout.finishLoadMore(false) else refreshLayout.finishRefresh(false)
        ToastUtils.showShort(errorMsg)
        showList(activity.mGuideList.isNotEmpty())
    }

    private fun showList(hasData: Boolean) {
        // The outer container is always shown; inside it, exactly one of the empty view and the
        // list is visible.
        activity.findViewById<RelativeLayout>(R.id.rl_list_layout).visibility = View.VISIBLE
        activity.findViewById<View>(R.id.empty_layout).visibility = if (hasData) View.GONE else View.VISIBLE
        activity.findViewById<ListView>(R.id.lv_search_list_view).visibility = if (hasData) View.VISIBLE else View.GONE
    }
}
