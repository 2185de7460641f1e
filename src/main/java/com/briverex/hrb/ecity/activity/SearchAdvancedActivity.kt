/*
 * Runs an advanced search screen where the user picks one hot keyword, one content range, an
 * optional result count and an optional time filter, then taps finish to query the server and show
 * results in a list overlay. Selection state lives in the m-prefixed fields and in the isSelect
 * flags of the two grid lists, which the grid adapters read and the tap handlers in
 * initMenuListener write. startSearch routes by the chosen content range to one of four fetchers.
 * The other-service, law and Q&A fetchers clear and refill mGuideList, the list behind the result
 * adapter, and switch between the list and the empty view. Tapping a result dispatches on the
 * typeTitle those fetchers stamp on each row.
 */
package com.briverex.hrb.ecity.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.adapter.SearchKeywordGridAdapter
import com.briverex.hrb.ecity.home.adapter.SearchResultListAdapter
import com.briverex.hrb.ecity.home.model.HomeModel
import com.briverex.hrb.ecity.home.model.bean.SearchGuideData
import com.briverex.hrb.ecity.home.model.bean.SearchQAData
import com.briverex.hrb.ecity.http.RequestCallback
import com.briverex.hrb.ecity.model.bean.SearchKeywordGridBean
import com.briverex.hrb.ecity.utils.Go
import com.briverex.hrb.ecity.utils.MyDialogUtils
import com.briverex.hrb.ecity.utils.UserHelper
import org.json.JSONArray

/**
 * getLayoutId, initView and initListener are BaseActivity overrides; the grid click listeners set
 * in initMenuListener attach only if initView has already created the grid adapters.
 */
class SearchAdvancedActivity : BaseActivity() {

    /**
     * Result list adapter that reads mGuideList directly, so the fetchers change that list in
     * place and then call notifyDataSetChanged instead of building a new adapter.
     */
    var adapter: SearchResultListAdapter? = null

    /**
     * Adapter for the hot-keyword grid, backed by searchKeywordGridList and created in initView.
     */
    private var mSearchKeywordGridAdapter: SearchKeywordGridAdapter? = null
    /**
     * Adapter for the content-range grid, backed by contentRangeGridList and filled by setData.
     */
    private var mContentRangeGridAdapter: SearchKeywordGridAdapter? = null

    /**
     * Page index sent as text to the guide search; it starts at 0.
     */
    var pageNum: Int = 0
    /**
     * Chosen result count, 5, 10 or 20; 0 means no count button is selected. The law and Q&A
     * queries receive it as their count argument.
     */
    var mCountRange: Int = 0

    var mSearchGuideData: SearchGuideData? = null

    /**
     * Backing lists for the two grids; each bean's isSelect flag is that grid's selection state,
     * and after any tap at most one bean per list is true.
     */
    private var searchKeywordGridList: ArrayList<SearchKeywordGridBean> = ArrayList()
    private var contentRangeGridList: ArrayList<SearchKeywordGridBean> = ArrayList()

    /**
     * Shared rows for the result ListView; the item click indexes into it by position, so it must
     * match what the adapter last drew.
     */
    val mGuideList: ArrayList<SearchGuideData.ListDTO> = ArrayList()

    /**
     * Replaced by the "from" extra when the launching intent has one.
     */
    var mFrom: String = "search_home"
    /**
     * Starts from the "type" extra and is overwritten by startSearch with a service code for three
     * of the content ranges before getOtherServiceData sends it.
     */
    var mType: String = ""
    /**
     * Filter state where an empty string means nothing chosen; checkData requires mKeyword and
     * mContentRange, while mTimeRange holds a time-button label or the latest picked date.
     */
    var mKeyword: String = ""
    var mTimeRange: String = ""
    var mContentRange: String = ""

    /**
     * Starting values shown by the two date pickers; the reset button puts both back to today.
     */
    var mStartDateEntity = DateEntity.today()
    var mEndDateEntity = DateEntity.today()

    override fun getLayoutId(): Int {
        return R.layout.activity_search_advanced
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        hideTopBar()
        // Pull-to-refresh and load-more are both switched off, so the layout only hosts the result
        // list.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)

        intent.getStringExtra("type")?.let {
            mType = it
        }
        intent.getStringExtra("from")?.let {
            mFrom = it
        }

        // At this point mContentRange is still empty, so startSearch only reveals the result
        // overlay and sends no request until a content range is chosen.
        val searchKey = intent.getStringExtra("searchKey")
        if (!searchKey.isNullOrEmpty()) {
            findViewById<EditText>(R.id.et_search_content).setText(searchKey)
            startSearch(searchKey, isLoadMore = false, isShowDialog = true)
        }

        adapter = SearchResultListAdapter(mContext, mGuideList)
        findViewById<ListView>(R.id.lv_search_list_view).adapter = adapter

        // 30 dp converted to pixels for the spacing between grid cells.
        val divideWidth = ConvertUtils.dp2px(30f)

        mSearchKeywordGridAdapter = SearchKeywordGridAdapter(this, searchKeywordGridList)
        // Three columns, so nine keywords fill three rows and the six content ranges fill two.
        val keywordGridLayoutManager: GridLayoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.recyclerview_keywords).layoutManager = keywordGridLayoutManager
        findViewById<RecyclerView>(R.id.recyclerview_keywords).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.recyclerview_keywords).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recyclerview_keywords).isFocusable = false
        findViewById<RecyclerView>(R.id.recyclerview_keywords).addItemDecoration(
            KeywordGridDecoration(
                keywordGridLayoutManager,
                divideWidth
            )
        )
        findViewById<RecyclerView>(R.id.recyclerview_keywords).adapter = mSearchKeywordGridAdapter

        mContentRangeGridAdapter = SearchKeywordGridAdapter(this, contentRangeGridList)
        val rangeGridLayoutManager: GridLayoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.recyclerview_range).layoutManager = rangeGridLayoutManager
        findViewById<RecyclerView>(R.id.recyclerview_range).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.recyclerview_range).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recyclerview_range).isFocusable = false
        findViewById<RecyclerView>(R.id.recyclerview_range).addItemDecoration(
            KeywordGridDecoration(
                keywordGridLayoutManager,
                divideWidth
            )
        )
        findViewById<RecyclerView>(R.id.recyclerview_range).adapter = mContentRangeGridAdapter

        // Runs after the range adapter exists, so the notify call inside setData reaches it.
        setData()

        //刷新热搜
        getAdvanceKeyWordsList(isShowDialog = true)
    }

    /**
     * 设置数据源
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setData() {
        // These labels must equal the strings startSearch compares mContentRange against, because
        // a tapped bean's rangeName becomes mContentRange; the loop bound 0..5 matches the six
        // entries.
        val contentRange = arrayOf("办事服务", "政企号", "政企号服务", "公共服务库", "常见问题解答", "政策法规")
        contentRangeGridList.clear()
        for (i in 0..5) {
            val data = contentRange[i]
            val gridBean = SearchKeywordGridBean()
            gridBean.rangeName = data
            contentRangeGridList.add(gridBean)
        }
        mContentRangeGridAdapter?.notifyDataSetChanged()
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_right_text1).setOnClickListener {
            // Hides the result overlay without clearing mGuideList or the chosen filters.
            findViewById<RelativeLayout>(R.id.rl_list_layout).visibility = View.GONE
        }

        // Title back button; it leaves the screen the same way as the hardware back key.
        findViewById<RelativeLayout>(R.id.rl_title_left1).setOnClickListener {
            finishOrBack()
        }

        initMenuListener()

        // Routes on the typeTitle that the fetchers set per row. Q&A rows open nothing, law rows
        // open the PDF viewer only for an http address ending in pdf, and any other type opens a
        // web page when its url starts with http.
        findViewById<ListView>(R.id.lv_search_list_view).setOnItemClickListener { _, _, position, _ ->
            val searchBean = mGuideList[position]
            if ("办事服务" == searchBean.typeTitle) {
                //办事服务
                Go.goItemWebPage(mContext, searchBean)
            } else if ("常见问题" == searchBean.typeTitle) {
                //问答
            } else if ("法律法规" == searchBean.typeTitle) {
                //政策法规
                if (!isEmpty(searchBean.filePath) && (searchBean.filePath.startsWith("http") && searchBean.filePath.endsWith("pdf"))) {
                    // The PDF viewer receives the row name as its title and the file address as
                    // pdfUrl.
                    val intent = Intent(mContext, HzPdfViewActivity::class.java)
                    intent.putExtra("title", searchBean.name)
                    intent.putExtra("pdfUrl", searchBean.filePath)
                    startActivity(intent)
                }
            } else {
                //其他
                if (searchBean.url != null && searchBean.url.startsWith("http")) {
                    // Forwards the row's url, its typeTitle and its helpUrl, with the two flags
                    // passed as given.
                    Go.webViewPage(
                        mContext,
                        searchBean.url,
                        searchBean.typeTitle,
                        searchBean.helpUrl,
                        true,
                        false
                    )
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initMenuListener() {
        // Time buttons toggle. The old selection is read before resetTime clears it, so a second
        // tap on the same button leaves all three grey and mTimeRange empty, while a tap on
        // another button moves the highlight.
        findViewById<TextView>(R.id.tv_time_today).setOnClickListener {
            val isSelect = mTimeRange == "今天"
            resetTime()
            if (!isSelect) {
                setSelect(findViewById(R.id.tv_time_today))
                mTimeRange = "今天"
            }
        }
        findViewById<TextView>(R.id.tv_time_week).setOnClickListener {
            val isSelect = mTimeRange == "本周"
            resetTime()
            if (!isSelect) {
                setSelect(findViewById(R.id.tv_time_week))
                mTimeRange = "本周"
            }
        }
        findViewById<TextView>(R.id.tv_time_month).setOnClickListener {
            val isSelect = mTimeRange == "本月"
            resetTime()
            if (!isSelect) {
                setSelect(findViewById(R.id.tv_time_month))
                mTimeRange = "本月"
            }
        }
        findViewById<TextView>(R.id.tv_start_time).setOnClickListener {
            // Clears any time-button highlight first; if the picker returns null, mTimeRange stays
            // empty from resetTime.
            resetTime()
            MyDialogUtils.showPickDateDialog(mContext, mStartDateEntity) { date ->
                date?.let {
                    mStartDateEntity = it
                    // Builds year-month-day with a two-digit month and day via getDateFormat, so
                    // month 3 and day 7 give a "-03-07" ending, and the same text is shown on the
                    // button.
                    mTimeRange = "${mStartDateEntity.year}-${getDateFormat(
                            mStartDateEntity.month
                        )}-${getDateFormat(
                            mStartDateEntity.day
                        )}"
                    findViewById<TextView>(R.id.tv_start_time).text = mTimeRange
                }
            }
        }
        findViewById<TextView>(R.id.tv_end_time).setOnClickListener {
            // Writes the same mTimeRange as the start picker, so that field holds only whichever
            // date was picked last.
            resetTime()
            MyDialogUtils.showPickDateDialog(mContext, mEndDateEntity) { date ->
                date?.let {
                    mEndDateEntity = it
                    mTimeRange = "${mEndDateEntity.year}-${getDateFormat(
                            mEndDateEntity.month
                        )}-${getDateFormat(
                            mEndDateEntity.day
                        )}"
                    findViewById<TextView>(R.id.tv_end_time).text = mTimeRange
                }
            }
        }

        // Same toggle pattern as the time buttons, tracked in mCountRange instead of mTimeRange.
        findViewById<TextView>(R.id.tv_five_count).setOnClickListener {
            val isSelect = mCountRange == 5
            resetCount()
            if (!isSelect) {
                setSelect(findViewById(R.id.tv_five_count))
                mCountRange = 5
            }
        }
        findViewById<TextView>(R.id.tv_ten_count).setOnClickListener {
            val isSelect = mCountRange == 10
            resetCount()
            if (!isSelect) {
                setSelect(findViewById(R.id.tv_ten_count))
                mCountRange = 10
            }
        }
        findViewById<TextView>(R.id.tv_twenty_count).setOnClickListener {
            val isSelect = mCountRange == 20
            resetCount()
            if (!isSelect) {
                setSelect(findViewById(R.id.tv_twenty_count))
                mCountRange = 20
            }
        }

        // These listeners attach only when initView has already built the adapters; otherwise grid
        // taps change nothing.
        if (mSearchKeywordGridAdapter != null) {
            // Single select with deselect: the tapped bean's old flag is saved, every bean is
            // cleared, then the saved flag is inverted, so tapping the selected keyword again
            // leaves none selected and mKeyword empty.
            mSearchKeywordGridAdapter!!.setOnItemClickListener { _, position ->
                val data = searchKeywordGridList[position]
                val isSelect = data.isSelect
                resetKeyword()
                searchKeywordGridList[position].isSelect = !isSelect
                mSearchKeywordGridAdapter?.notifyDataSetChanged()
                mKeyword = if (searchKeywordGridList[position].isSelect) {
                    data.rangeName
                } else {
                    ""
                }
            }
        }
        if (mContentRangeGridAdapter != null) {
            // Same single-select rule; the tapped label becomes mContentRange and so decides which
            // fetcher startSearch calls.
            mContentRangeGridAdapter!!.setOnItemClickListener { _, position ->
                val data = contentRangeGridList[position]
                val isSelect = data.isSelect
                resetRange()
                contentRangeGridList[position].isSelect = !isSelect
                mContentRangeGridAdapter?.notifyDataSetChanged()
                mContentRange = if (contentRangeGridList[position].isSelect) {
                    data.rangeName
                } else {
                    ""
                }
            }
        }


        findViewById<TextView>(R.id.tv_reset).setOnClickListener {
            //重置搜索条件
            mKeyword = ""
            mTimeRange = ""
            mCountRange = 0
            mContentRange = ""

            mStartDateEntity = DateEntity.today()
            mEndDateEntity = DateEntity.today()

            // resetTime and resetCount restyle the text buttons themselves, but the keyword and
            // range resets only clear flags, so each grid needs its own notify call to redraw.
            resetTime()
            resetCount()
            resetKeyword()
            mSearchKeywordGridAdapter?.notifyDataSetChanged()

            resetRange()
            mContentRangeGridAdapter?.notifyDataSetChanged()
        }
        findViewById<TextView>(R.id.tv_finish).setOnClickListener {
            //完成
            if (checkData()) {
                // Searches with the chosen grid keyword, not with the text in the search box.
                startSearch(mKeyword, isLoadMore = false, isShowDialog = true)
            }
        }
    }

    /**
     * Returns false with a toast at the first missing choice, checking keyword before content
     * range; time and count are optional.
     */
    private fun checkData(): Boolean {
        if (mKeyword.isEmpty()) {
            ToastUtils.showShort("请选择要搜索的“关键词”")
            return false
        }

        if (mContentRange.isEmpty()) {
            ToastUtils.showShort("请选择要搜索的“内容范围”")
            return false
        }

        return true
    }

    /**
     * Marks a button as chosen with a blue rounded background and white text; resetTime and
     * resetCount undo it with the grey style.
     */
    private fun setSelect(textView: TextView) {
        textView.setBackgroundResource(R.drawable.shape_round_blue_25)
        textView.setTextColor(resources.getColor(R.color.white))
    }

    private fun resetKeyword() {
        for (gridBean in searchKeywordGridList) {
            gridBean.isSelect = false
        }
    }

    /**
     * Also zeroes mCountRange, which is why each count handler saves the old value before calling
     * it.
     */
    private fun resetCount() {
        mCountRange = 0
        findViewById<TextView>(R.id.tv_five_count).setBackgroundResource(R.drawable.shape_round_gray_25)
        findViewById<TextView>(R.id.tv_five_count).setTextColor(resources.getColor(R.color.textColor333))
        findViewById<TextView>(R.id.tv_ten_count).setBackgroundResource(R.drawable.shape_round_gray_25)
        findViewById<TextView>(R.id.tv_ten_count).setTextColor(resources.getColor(R.color.textColor333))
        findViewById<TextView>(R.id.tv_twenty_count).setBackgroundResource(R.drawable.shape_round_gray_25)
        findViewById<TextView>(R.id.tv_twenty_count).setTextColor(resources.getColor(R.color.textColor333))
    }

    /**
     * Clears mTimeRange as well as the highlights, and the picker handlers call it too, so picking
     * a date deselects today, week and month.
     */
    private fun resetTime() {
        mTimeRange = ""
        findViewById<TextView>(R.id.tv_time_today).setBackgroundResource(R.drawable.shape_round_gray_25)
        findViewById<TextView>(R.id.tv_time_today).setTextColor(resources.getColor(R.color.textColor333))
        findViewById<TextView>(R.id.tv_time_week).setBackgroundResource(R.drawable.shape_round_gray_25)
        findViewById<TextView>(R.id.tv_time_week).setTextColor(resources.getColor(R.color.textColor333))
        findViewById<TextView>(R.id.tv_time_month).setBackgroundResource(R.drawable.shape_round_gray_25)
        findViewById<TextView>(R.id.tv_time_month).setTextColor(resources.getColor(R.color.textColor333))
    }

    private fun resetRange() {
        for (gridBean in contentRangeGridList) {
            gridBean.isSelect = false
        }
    }

    /**
     * A null or empty key returns before the overlay opens; an empty or unrecognised mContentRange
     * opens the overlay but sends nothing.
     */
    private fun startSearch(key: String?, isLoadMore: Boolean, isShowDialog: Boolean) {
        if (key.isNullOrEmpty()) {
            return
        }
        //打开搜索结果列表
        findViewById<RelativeLayout>(R.id.rl_list_layout).visibility = View.VISIBLE
        // Business services go through the token-based guide search, the three service codes share
        // getOtherServiceData, and Q&A and laws have their own fetchers that always ask for page
        // 1.
        if (mContentRange == ("办事服务")) {
            getGuideData(key, isLoadMore, isShowDialog)
        } else if (mContentRange == ("政企号")) {
            mType = "zqh"
            getOtherServiceData(key, isLoadMore, isShowDialog)
        } else if (mContentRange == ("政企号服务")) {
            mType = "zqhfw"
            getOtherServiceData(key, isLoadMore, isShowDialog)
        } else if (mContentRange == ("公共服务库")) {
            mType = "ggfwk"
            getOtherServiceData(key, isLoadMore, isShowDialog)
        } else if (mContentRange == ("常见问题解答")) {
            getQAListData(key, isShowDialog)
        } else if (mContentRange == ("政策法规")) {
            getLawListData(key, isShowDialog)
        }
    }

    /**
     * The back key is consumed here and always closes the screen through finishOrBack.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishOrBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 其他服务查询
     */
    private fun getOtherServiceData(key: String?, isLoadMore: Boolean, isShowDialog: Boolean) {
        // The first argument is the fixed text search_home; key!! holds when reached from
        // startSearch, which returns early on a null key.
        HomeModel(mContext).getSearchList("search_home",
            mType,
            key!!,
            object : RequestCallback {
                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(json: String?) {
                    try {
                        // JSONArray throws on null or on a body that is not an array, which lands
                        // in the catch and shows the empty view.
                        val jsonArray = JSONArray(json)
                        if (!json.isNullOrEmpty() && jsonArray.length() != 0) {
                            findViewById<RelativeLayout>(R.id.rl_list_layout).visibility =
                                View.VISIBLE
                            findViewById<View>(R.id.empty_layout).visibility = View.GONE
                            findViewById<ListView>(R.id.lv_search_list_view).visibility =
                                View.VISIBLE

                            // The response is a list of typed groups whose items are flattened
                            // into mGuideList and stamped with the group's type so the item click
                            // can route them; groups of 3 and 2 items give 5 rows, and a group
                            // whose list is null adds none.
                            val type = object : TypeToken<ArrayList<SearchGuideData>>() {}.type
                            val searchGuideDataList: ArrayList<SearchGuideData> = Gson().fromJson(
                                json,
                                type
                            )
                            // Cleared only after both parses succeed, so a bad body keeps the old
                            // rows in memory while the empty view covers them.
                            mGuideList.clear()
                            for (guideData in searchGuideDataList) {
                                if (guideData.list != null) {
                                    for (guideListDTO in guideData.list) {
                                        guideListDTO.typeTitle = guideData.type
                                        mGuideList.add(guideListDTO)
                                    }
                                }
                            }

                            adapter?.notifyDataSetChanged()
                        } else {
                            // An empty array keeps the overlay open and shows the empty view
                            // instead of the list.
                            findViewById<RelativeLayout>(R.id.rl_list_layout).visibility =
                                View.VISIBLE
                            findViewById<View>(R.id.empty_layout).visibility = View.VISIBLE
                            findViewById<ListView>(R.id.lv_search_list_view).visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        findViewById<RelativeLayout>(R.id.rl_list_layout).visibility =
                            View.VISIBLE
                        findViewById<View>(R.id.empty_layout).visibility = View.VISIBLE
                        findViewById<ListView>(R.id.lv_search_list_view).visibility = View.GONE
                    }
                }

                // Errors only toast; the previous rows and visibility stay as they were.
                override fun onError(errorMsg: String?) {
                    ToastUtils.showShort(errorMsg)
                }
            },
            isShowDialog
        )
    }

    /**
     * 指南服务查询
     */
    private fun getGuideData(key: String?, isLoadMore: Boolean, isShowDialog: Boolean) {
        // The guide search needs a token, so the token is fetched first and the request is sent
        // from its success callback with pageNum and a page size of 20, handing results to
        // GuideSearchCallback.
        UserHelper.getAutherToken(
            mContext,
            object : UserHelper.AuthorTokenCallBack {
                override fun onSuccess(token: String) {
                    HomeModel(mContext).getGuideSearchList(
                        key!!,
                        token,
                        pageNum.toString(),
                        "20",
                        GuideSearchCallback(isLoadMore, this@SearchAdvancedActivity),
                        isShowDialog
                    )
                }

                // When the token fails, the layout's refresh or load-more is ended as failed,
                // chosen by isLoadMore, before the toast.
                override fun onFail(msg: String?) {
                    if (isLoadMore) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore(false)
                    } else {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh(false)
                    }
                    ToastUtils.showShort(msg)
                }
            }
        )
    }

    /**
     * 政策法规搜索列表查询
     */
    private fun getLawListData(key: String, isShowDialog: Boolean) {
        // Always asks for page 1 with mCountRange as the count argument, plus the checked state of
        // the sw_open_doc switch.
        HomeModel(mContext).getSearchLawList(
            key,
            1,
            mCountRange,
            findViewById<Switch>(R.id.sw_open_doc).isChecked,
            object : RequestCallback {
                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(json: String?) {
                    try {
                        val jsonArray = JSONArray(json)
                        if (!json.isNullOrEmpty() && jsonArray.length() != 0) {
                            findViewById<RelativeLayout>(R.id.rl_list_layout).visibility =
                                View.VISIBLE
                            findViewById<View>(R.id.empty_layout).visibility = View.GONE
                            findViewById<ListView>(R.id.lv_search_list_view).visibility =
                                View.VISIBLE

                            // Law results reuse the SearchQAData shape; entries missing name or
                            // text are dropped, so 3 entries with one empty text give 2 rows, and
                            // filePath is copied so the item click can open a PDF.
                            val type = object : TypeToken<ArrayList<SearchQAData>>() {}.type
                            val qaDataList: ArrayList<SearchQAData> = Gson().fromJson(
                                json,
                                type
                            )
                            mGuideList.clear()
                            for (qaData in qaDataList) {
                                if (qaData.name.isNotEmpty() && qaData.text.isNotEmpty()) {
                                    val guideListDTO = SearchGuideData.ListDTO()
                                    // This label differs from the content-range label and is the
                                    // one the item click compares for its PDF branch.
                                    guideListDTO.typeTitle = "法律法规"
                                    guideListDTO.name = qaData.name
                                    guideListDTO.text = qaData.text
                                    guideListDTO.filePath = qaData.filePath
                                    mGuideList.add(guideListDTO)
                                }
                            }

                            adapter?.notifyDataSetChanged()
                        } else {
                            findViewById<RelativeLayout>(R.id.rl_list_layout).visibility =
                                View.VISIBLE
                            findViewById<View>(R.id.empty_layout).visibility = View.VISIBLE
                            findViewById<ListView>(R.id.lv_search_list_view).visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        findViewById<RelativeLayout>(R.id.rl_list_layout).visibility =
                            View.VISIBLE
                        findViewById<View>(R.id.empty_layout).visibility = View.VISIBLE
                        findViewById<ListView>(R.id.lv_search_list_view).visibility = View.GONE
                    }
                }

                override fun onError(errorMsg: String?) {
                    ToastUtils.showShort(errorMsg)
                }
            },
            isShowDialog
        )
    }

    /**
     * 问答列表查询
     */
    private fun getQAListData(key: String, isShowDialog: Boolean) {
        // Same request shape as the law search, without the switch state.
        HomeModel(mContext).getSearchQAList(
            key,
            1,
            mCountRange,
            object : RequestCallback {
                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(json: String?) {
                    try {
                        val jsonArray = JSONArray(json)
                        if (!json.isNullOrEmpty() && jsonArray.length() != 0) {
                            findViewById<RelativeLayout>(R.id.rl_list_layout).visibility =
                                View.VISIBLE
                            findViewById<View>(R.id.empty_layout).visibility = View.GONE
                            findViewById<ListView>(R.id.lv_search_list_view).visibility =
                                View.VISIBLE

                            val type = object : TypeToken<ArrayList<SearchQAData>>() {}.type
                            val qaDataList: ArrayList<SearchQAData> = Gson().fromJson(
                                json,
                                type
                            )
                            mGuideList.clear()
                            for (qaData in qaDataList) {
                                // No filePath is copied and the item click has no action for this
                                // typeTitle, so these rows are display only.
                                if (qaData.name.isNotEmpty() && qaData.text.isNotEmpty()) {
                                    val guideListDTO = SearchGuideData.ListDTO()
                                    guideListDTO.typeTitle = "常见问题"
                                    guideListDTO.name = qaData.name
                                    guideListDTO.text = qaData.text
                                    mGuideList.add(guideListDTO)
                                }
                            }

                            adapter?.notifyDataSetChanged()
                        } else {
                            findViewById<RelativeLayout>(R.id.rl_list_layout).visibility =
                                View.VISIBLE
                            findViewById<View>(R.id.empty_layout).visibility = View.VISIBLE
                            findViewById<ListView>(R.id.lv_search_list_view).visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        findViewById<RelativeLayout>(R.id.rl_list_layout).visibility =
                            View.VISIBLE
                        findViewById<View>(R.id.empty_layout).visibility = View.VISIBLE
                        findViewById<ListView>(R.id.lv_search_list_view).visibility = View.GONE
                    }
                }

                override fun onError(errorMsg: String?) {
                    ToastUtils.showShort(errorMsg)
                }
            },
            isShowDialog
        )
    }

    /**
     * 高级搜索热搜搜索词列表查询
     */
    private fun getAdvanceKeyWordsList(isShowDialog: Boolean) {
        // Fills the hot-keyword grid; it runs once from initView.
        HomeModel(mContext).getAdvanceKeyWordsList(
            object : RequestCallback {
                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(json: String?) {
                    try {
                        val jsonArray = JSONArray(json)
                        // A body that is not a JSON array leaves the previous keyword grid
                        // unchanged; the catch below does nothing. The default keywords are used
                        // when the array is empty or is not a list of strings.
                        if (!json.isNullOrEmpty()) {
                            // The inner try turns an array that is not a list of strings into
                            // null, which falls through to the default keywords.
                            val type = object : TypeToken<ArrayList<String>>() {}.type
                            val keywords: ArrayList<String>? = try {
                                Gson().fromJson(json, type)
                            } catch (e: Exception) {
                                null
                            }
                            // At most nine keywords are kept: fewer than nine are all used and
                            // nine or more keep the first nine, so 12 keywords give 9 cells and 4
                            // give 4.
                            if (keywords != null && keywords.size > 0) {
                                searchKeywordGridList.clear()

                                if (keywords.size < 9) {
                                    for (data in keywords) {
                                        val gridBean = SearchKeywordGridBean()
                                        gridBean.rangeName = data
                                        searchKeywordGridList.add(gridBean)
                                    }
                                } else {
                                    for (i in 0..8) {
                                        val gridBean = SearchKeywordGridBean()
                                        gridBean.rangeName = keywords[i]
                                        searchKeywordGridList.add(gridBean)
                                    }
                                }
                                mSearchKeywordGridAdapter?.notifyDataSetChanged()
                            } else {
                                searchKeywordGridList.clear()
                                // Nine fallback keywords, matching the 0..8 loop below and filling
                                // the three-column grid.
                                val keywordsDefault = arrayOf(
                                    "人才引进",
                                    "不动产",
                                    "驾驶证",
                                    "网络预约",
                                    "无犯罪证明记录",
                                    "政企号",
                                    "住房公积金",
                                    "临时身份证",
                                    "生活缴费"
                                )
                                for (i in 0..8) {
                                    val gridBean = SearchKeywordGridBean()
                                    gridBean.rangeName = keywordsDefault[i]
                                    searchKeywordGridList.add(gridBean)
                                }
                                mSearchKeywordGridAdapter?.notifyDataSetChanged()
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onError(errorMsg: String?) {
                    ToastUtils.showShort(errorMsg)
                }
            },
            isShowDialog
        )
    }

    /**
     * Zero-pads to two digits, so 7 becomes "07" and 12 stays "12".
     */
    private fun getDateFormat(date: Int) =
        (if (date < 10) {
            "0${date}"
        } else {
            "$date"
        })

    /**
     * Shared exit path for the title back button and the hardware back key.
     */
    private fun finishOrBack() {
        finish()
    }
}
