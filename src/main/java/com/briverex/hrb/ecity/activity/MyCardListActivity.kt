/*
 * Lists the user's certificates in a pull-to-refresh ListView. initView binds the adapter to
 * mDataList and loads with a dialog, and a pull-down calls getData(false) to load again without
 * one. Success replaces the contents of the same list and notifies the adapter. Failure ends the
 * refresh as failed and toasts any non-empty message.
 */
package com.briverex.hrb.ecity.activity

import android.widget.ListView
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.adapter.MyCardListAdapter
import com.briverex.hrb.ecity.home.model.HomeModel
import com.briverex.hrb.ecity.http.RequestCallback
import com.briverex.hrb.ecity.model.bean.MyCardItem

class MyCardListActivity : BaseActivity() {
    private var mMyAdapter: MyCardListAdapter? = null
    /**
     * The adapter holds this very list object, so it is changed in place and never reassigned.
     */
    private val mDataList = ArrayList<MyCardItem>()
    override fun getLayoutId(): Int {
        return R.layout.activity_white_list
    }

    override fun initView() {
        setPageTitle("我的证照")
        showTitleBarUnderline()
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
        // Load-more is off, so the list is never paged; each request replaces the whole list.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
        mMyAdapter = MyCardListAdapter(mContext, mDataList)
        findViewById<ListView>(R.id.lv_list_view).adapter = mMyAdapter
        getData(true)
    }

    override fun initListener() {
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener { refreshLayout: RefreshLayout -> getData(false) }
    }

    private fun getData(isShowDialog: Boolean) {
        val model = HomeModel(mContext)
        model.getMyCardList(object : RequestCallback {
            override fun onSuccess(json: String?) {
                // The refresh header is stopped before parsing, so it stops even if parsing
                // throws.
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                val beanList = Gson().fromJson<ArrayList<MyCardItem>>(
                    json, object : TypeToken<ArrayList<MyCardItem?>?>() {}.type
                )
                // A null or empty result leaves the previous items on screen, so an empty response
                // never clears the list.
                if (beanList != null && beanList.size > 0) {
                    mDataList.clear()
                    mDataList.addAll(beanList)
                    mMyAdapter?.notifyDataSetChanged()
                }
            }

            override fun onError(errorMsg: String?) {
                // Passing false marks the refresh as failed rather than successful.
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh(false)
                if (!errorMsg.isNullOrEmpty()) {
                    Toast.makeText(this@MyCardListActivity, errorMsg, Toast.LENGTH_SHORT).show()
                }
            }
        }, isShowDialog)
    }
}
