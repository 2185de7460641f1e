/*
 * Runs a search screen that keeps a per-entry-point search history, routes each query to one of
 * four server searches, and shows the flattened results in a single list. The launch intent picks
 * the route ("type", "from") and may carry a starting query ("searchKey"). initView loads the hint
 * and history and sets up the adapter, and initListener wires typing, enter, voice, history chips
 * and pull gestures to startSearch. Every search path fills the shared mGuideList in place and
 * then notifies the adapter. The paged paths also decide from the page size whether load-more
 * stays enabled.
 */
package com.briverex.hrb.ecity.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.activity.speech.SpeechPopWindow
import com.briverex.hrb.ecity.home.adapter.SearchResultListAdapter
import com.briverex.hrb.ecity.home.model.HomeModel
import com.briverex.hrb.ecity.home.model.bean.SearchGuideData
import com.briverex.hrb.ecity.home.model.bean.SearchQAData
import com.briverex.hrb.ecity.http.RequestCallback
import com.briverex.hrb.ecity.model.bean.SearchConfigItem
import com.briverex.hrb.ecity.utils.Go
import com.briverex.hrb.ecity.utils.L
import com.briverex.hrb.ecity.utils.MyDialogUtils
import com.briverex.hrb.ecity.utils.MySPUtils
import com.briverex.hrb.ecity.utils.UserHelper
import com.briverex.hrb.ecity.views.LinearLayoutAuto
import org.json.JSONArray
import java.lang.reflect.Type

/**
 * 搜索首页
 **/
class SearchDetailManagerActivity : BaseActivity() {
    /**
     * Built once in initView over mGuideList, so the results shown are whatever that list holds
     * when notifyDataSetChanged runs.
     */
    var adapter: SearchResultListAdapter? = null
    /**
     * Last parsed page of the guide search; its total drives the result-count title on that path.
     */
    var mSearchGuideData: SearchGuideData? = null
    /**
     * Most recent query first, with no duplicates; mirrored to preferences under mHistorySpTag
     * after every change.
     */
    private val mDataHistoryList = ArrayList<String>()
    /**
     * Shared backing list for the adapter; it is cleared and refilled in place and never
     * reassigned, so the adapter keeps seeing the same instance.
     */
    val mGuideList = ArrayList<SearchGuideData.ListDTO>()
    /**
     * One-based page counter; the guide search sends pageNum - 1, while the law and QA searches
     * send it unchanged.
     */
    var pageNum = 1
    /**
     * Selects the history key and the fallback search route when mType matches neither special
     * value.
     */
    var mFrom = "search_home"
    /**
     * Checked before mFrom in startSearch, so a matching type overrides the entry point.
     */
    var mType = ""
    /**
     * Preference key for the history; each of the three entry-point groups reads and writes its
     * own list.
     */
    private var mHistorySpTag = ""
    /**
     * The layout must supply every view id looked up below, including the refresh layout, list,
     * empty view and history container.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_search_guide_manager
    }

    /**
     * Reads the launch extras before building the adapter, so the routing fields are set before
     * any search runs.
     */
    override fun initView() {
        hideTopBar()
        (findViewById<View>(R.id.refresh_layout) as SmartRefreshLayout).setEnableRefresh(true)
        (findViewById<View>(R.id.refresh_layout) as SmartRefreshLayout).setEnableLoadMore(true)


        // A missing "type" extra becomes an empty string, which matches no special type, so
        // routing falls through to mFrom.
        var t = intent.getStringExtra("type")
        if (t == null) {
            t = ""
        }
        mType = t

        // Any "from" value other than the two named ones, or a missing one, uses the home history
        // key.
        mFrom = intent.getStringExtra("from") ?: "search_home"
        mHistorySpTag = if (mFrom == "search_guide") {
            "GuideSearchHistoryList"
        } else if (mFrom == "service_more") {
            "ServerPoolSearchHistoryList"
        } else {
            "HomeSearchHistoryList"
        }
        // History is shown from this request's success callback, so it stays hidden when the
        // request fails or returns no body, unless a given key is added to it below.
        getSearchConfig()

        // An optional query passed in at launch is searched immediately, with the progress dialog
        // shown.
        val searchKey = intent.getStringExtra("searchKey")
        if (!searchKey.isNullOrEmpty()) {
            findViewById<EditText>(R.id.et_search_content).setText(searchKey)
            // Stored history is loaded before the key is added, so the key joins the saved list
            // instead of replacing it with a one-item list.
            initHistoryData()
            addToHistory(searchKey)
            startSearch(searchKey, false, true)
        }

        // Created after the optional launch search, which is asynchronous, so the adapter exists
        // before results arrive and notify it.
        adapter = SearchResultListAdapter(mContext, mGuideList)
        (findViewById<View>(R.id.lv_search_list_view) as ListView).adapter = adapter
    }

    /**
     * The search box has both a key listener and a text watcher, so typing searches on every edit,
     * and enter also records the query in history.
     */
    override fun initListener() {
        // Both the right text button and the left title area just close the screen.
        findViewById<View>(R.id.tv_right_text1).setOnClickListener { finishOrBack() }
        findViewById<View>(R.id.rl_title_left1).setOnClickListener { finishOrBack() }

        findViewById<View>(R.id.iv_voice_btn).setOnClickListener {
            startVoiceInput()
        }

        // Clearing the text fires the text watcher with an empty value, which hides the result
        // area without searching.
        findViewById<View>(R.id.iv_clear_btn).setOnClickListener {
            findViewById<EditText>(R.id.et_search_content).setText("")
        }

        findViewById<View>(R.id.iv_clear_history).setOnClickListener {
            // History is wiped only after the user confirms in the dialog.
            MyDialogUtils.showAskDialog(mContext, "确认删除全部历史记录?", object : MyDialogUtils.OnDialogClickListener() {
                override fun onConfirmClick() {
                    removeAllHistory()
                }
            })

        }
        // Returns false so the key event still reaches the EditText's default handling.
        findViewById<EditText>(R.id.et_search_content).setOnKeyListener { v, keyCode, event ->
            //当事件按下，而且按键是软键盘的回撤键
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                val s = findViewById<EditText>(R.id.et_search_content).text.toString()
                // Only the enter key path and the chip and voice paths write history; searches
                // fired by plain typing do not.
                addToHistory(s)
                startSearch(s, false, true)
            }
            false
        }

        findViewById<EditText>(R.id.et_search_content).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each non-empty edit starts a search without the dialog. Setting the text from a
            // history chip or from voice input therefore also triggers a search.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (s.isEmpty()) {
                        findViewById<View>(R.id.rl_list_layout).visibility = View.GONE
                    } else {
                        startSearch(s.toString(), isLoadMore = false, isShowDialog = false)
                    }
                }
            }

        })

        (findViewById<View>(R.id.lv_search_list_view) as ListView).setOnItemClickListener { parent, view, position, id ->
            val item = mGuideList[position]
            // Items labeled "办事服务" get a page URL built from their sp_object, item_id and version.
            // Other items open their own url only if it starts with "http"; otherwise a tap does
            // nothing.
            if ("办事服务" == item.typeTitle) {
                val url =
                    "https://zwfwfile.harbin.gov.cn/ecitytest/#/pages/company/workDetail/workDetail?spObject=${item.sp_object}&id=${item.item_id}&version=${item.version}"
                Go.webViewPage(mContext, url, item.typeTitle, item.helpUrl, false, false)
            } else if (item.url.isNotEmpty() && item.url.startsWith("http")) {
                Go.webViewPage(mContext, item.url, item.typeTitle, item.helpUrl, true, false)
            }
        }

        (findViewById<View>(R.id.refresh_layout) as SmartRefreshLayout).setOnRefreshListener {
            // A pull-down reloads page one using whatever text is in the box.
            pageNum = 1
            val key = findViewById<EditText>(R.id.et_search_content).text.toString()
            startSearch(key, isLoadMore = false, isShowDialog = false)
        }
        (findViewById<View>(R.id.refresh_layout) as SmartRefreshLayout).setOnLoadMoreListener {
            // The page counter is advanced before the request. The guide path converts it to a
            // zero-based index, for example pageNum 2 is sent as "1".
            pageNum = pageNum.plus(1)
            val key = findViewById<EditText>(R.id.et_search_content).text.toString()
            startSearch(key, isLoadMore = true, isShowDialog = false)
        }
    }

    /**
     * Moves an existing entry to the front instead of duplicating it. For example, ["a","b"] plus
     * "b" gives ["b","a"]. There is no size limit, so the list grows with each new query.
     */
    private fun addToHistory(curStr: String) {
        if (curStr.isEmpty()) {
            return
        }
        if (mDataHistoryList.contains(curStr)) {
            mDataHistoryList.remove(curStr)
        }
        mDataHistoryList.add(0, curStr)
        // Persists the whole list as JSON before redrawing, so a later initHistoryData reload
        // returns the same order.
        MySPUtils.getInstance().saveSearchHistory(mHistorySpTag, Gson().toJson(mDataHistoryList))
        setHistoryList()
    }

    /**
     * Clears memory and storage together; the stored value becomes an empty JSON array, which
     * initHistoryData treats as no history.
     */
    fun removeAllHistory() {
        runOnUiThread {
            mDataHistoryList.clear()
            MySPUtils.getInstance().saveSearchHistory(mHistorySpTag, Gson().toJson(mDataHistoryList))
            setHistoryList()
        }
    }

    private fun startVoiceInput() {
        // mContext is cast to FragmentActivity, so this works only when the context is this
        // activity.
        SpeechPopWindow(mContext as FragmentActivity, object : SpeechPopWindow.OnSpeechReceiveListener {
            override fun onSpeechRecognizeStart() {
            }

            // A recognized result replaces the box text, which searches through the text watcher,
            // and is also added to history. A null result changes nothing.
            override fun onSpeechRecognizeSuccess(result: String?) {
                L.d("语音识别：$result")
                if (result != null) {
                    findViewById<EditText>(R.id.et_search_content).setText(result)
                    // Puts the cursor after the recognized text so further typing appends to it.
                    findViewById<EditText>(R.id.et_search_content).setSelection(result.length)
                    addToHistory(result)
                }
            }

            override fun onSpeechRecognizeStop() {

            }

            override fun onSpeechRecognizeFail(reason: String, exception: Exception?) {

            }

        }).showPopupWindow()
    }

    /**
     * Replaces the in-memory history only when the stored list is non-empty. Missing or empty
     * storage just hides the history block and leaves mDataHistoryList as it was.
     */
    private fun initHistoryData() {
        val json = MySPUtils.getInstance().loadSearchHistory(mHistorySpTag)
        val type: Type = object : TypeToken<ArrayList<String>?>() {}.type
        // Gson returns null for null or empty input, which the null check below treats like an
        // empty list.
        val historyList: ArrayList<String>? = Gson().fromJson(json, type)
        if (historyList != null && historyList.isNotEmpty()) {
            mDataHistoryList.clear()
            mDataHistoryList.addAll(historyList)
            setHistoryList()
        } else {
            findViewById<LinearLayout>(R.id.ll_history_root_layout).visibility = View.GONE
        }
    }

    /**
     * Rebuilds every chip from scratch on the UI thread, so it can be called after any change to
     * mDataHistoryList.
     */
    private fun setHistoryList() {
        runOnUiThread {
            findViewById<LinearLayoutAuto>(R.id.lla_history_layout).removeAllViews()
            if (mDataHistoryList.size > 0) {
                for (key in mDataHistoryList) {
                    // Each chip's click handler captures its own key, so tapping it refills the
                    // box, which searches through the watcher, and moves that key to the front.
                    val item = LayoutInflater.from(mContext).inflate(R.layout.adapter_search_history_item, null)
                    val t = item.findViewById<TextView>(R.id.tv_name)
                    t.text = key
                    findViewById<LinearLayoutAuto>(R.id.lla_history_layout).addView(item)
                    item.setOnClickListener {
                        val strKey = key
                        findViewById<EditText>(R.id.et_search_content).setText(strKey)
                        findViewById<EditText>(R.id.et_search_content).setSelection(strKey.length)
                        addToHistory(strKey)
                    }
                }
                // The history block is shown only when at least one chip was added.
                findViewById<LinearLayout>(R.id.ll_history_root_layout).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.ll_history_root_layout).visibility = View.GONE
            }
        }
    }

    private fun getSearchConfig() {
        // Fetches the search-box hint for this entry point; history is loaded only from here or
        // from the launch-key path in initView.
        HomeModel(mContext).getSearchConfig(mFrom, object : RequestCallback {
            override fun onSuccess(json: String?) {
                // A null body returns early, so neither the hint nor the history is set.
                json ?: return
                val data = Gson().fromJson(json, SearchConfigItem::class.java)
                if (data != null) {
                    findViewById<EditText>(R.id.et_search_content).setHint(data.content)
                }
                // Runs even when the parsed config is null, as long as the body itself was not
                // null.
                initHistoryData()
            }

            override fun onError(errorMsg: String) {
            }
        }, true)
    }

    /**
     * 进行搜索，
     *
     * @param key          搜索key
     * @param isLoadMore   是否加载更多
     * @param isShowDialog 是否显示Dialog
     */
    private fun startSearch(key: String?, isLoadMore: Boolean, isShowDialog: Boolean) {
        // Null or empty keys never reach the server, so clearing the box cannot start a request.
        if (key.isNullOrEmpty()) {
            return
        }
        // A new search starts from the first page; only load more moves on.
        if (!isLoadMore) pageNum = 1
        if (mType == "cjwtjd") {
            getQAListData(key, isLoadMore, isShowDialog)
        } else if (mType == "zcfg") {
            getLawListData(key, isLoadMore, isShowDialog)
        } else if (mFrom == "search_guide") {
            // Guide search applies only when mType matched neither special value and the screen
            // was opened from the guide entry.
            getGuideData(key, isLoadMore, isShowDialog)
        } else {
            // All remaining combinations, including an empty type from the home entry, use the
            // generic grouped search.
            getOtherServiceData(key, isLoadMore, isShowDialog)
        }
    }

    /**
     * 系统返回键监听
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key closes the screen directly and reports the event as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishOrBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 关闭当前页面。
     */
    private fun finishOrBack() {
        this@SearchDetailManagerActivity.finish()
    }


    /**
     * 事项、便民服务 ，绑定搜索
     */
    private fun getOtherServiceData(key: String, isLoadMore: Boolean, isShowDialog: Boolean) {
        // Sends no page number and clears mGuideList on every success, so a load-more reply
        // replaces the list rather than appending to it.
        val model = HomeModel(mContext)
        model.getSearchList(mFrom, mType, key, object : RequestCallback {
            override fun onSuccess(json: String?) {
                // The refresh layout's pending gesture is ended first, so the spinner stops even
                // if parsing fails below.
                if (isLoadMore) {
                    (findViewById<View>(R.id.refresh_layout) as SmartRefreshLayout).finishLoadMore()
                } else {
                    (findViewById<View>(R.id.refresh_layout) as SmartRefreshLayout).finishRefresh()
                }
                try {
                    // The body is parsed as a JSON array before Gson runs; any parse error falls
                    // into the catch, which shows the empty view.
                    val jsonArray = JSONArray(json)
                    if (json.isNullOrEmpty() || jsonArray.length() == 0) {
                        findViewById<View>(R.id.rl_list_layout).visibility = View.VISIBLE
                        findViewById<View>(R.id.empty_layout).visibility = View.VISIBLE
                        (findViewById<View>(R.id.lv_search_list_view) as ListView).visibility = View.GONE
                        return
                    }
                    findViewById<View>(R.id.rl_list_layout).visibility = View.VISIBLE
                    findViewById<View>(R.id.empty_layout).visibility = View.GONE
                    (findViewById<View>(R.id.lv_search_list_view) as ListView).visibility = View.VISIBLE
                    // The reply is a list of groups, each with a type and its own list of items.
                    // Groups whose list is null are skipped.
                    val type: Type = object : TypeToken<ArrayList<SearchGuideData?>?>() {}.type
                    val list = Gson().fromJson<ArrayList<SearchGuideData>>(json, type)
                    mGuideList.clear()
                    for (d in list) {
                        if (d.list != null) {
                            for (child in d.list) {
                                // Each child is labeled with its group's type, which the item
                                // click handler checks later. For example, groups A with [x, y]
                                // and B with [z] flatten to three rows.
                                child.typeTitle = d.type
                                mGuideList.add(child)
                            }
                        }
                    }
                    // The count is the flattened row count, such as 3 in the example above, not a
                    // server total.
                    findViewById<TextView>(R.id.tv_title_text).text =
                        "为您找到" + mGuideList.size + "个相关结果"
                    adapter?.notifyDataSetChanged()
                } catch (e: Exception) {
                    findViewById<View>(R.id.rl_list_layout).visibility = View.VISIBLE
                    findViewById<View>(R.id.empty_layout).visibility = View.VISIBLE
                    (findViewById<View>(R.id.lv_search_list_view) as ListView).visibility = View.GONE
                }
            }

            // The list and its visibility are left unchanged on error; only the gesture is ended
            // as failed and the message is shown.
            override fun onError(errorMsg: String?) {
                if (isLoadMore) {
                    (findViewById<View>(R.id.refresh_layout) as SmartRefreshLayout).finishLoadMore(false)
                } else {
                    (findViewById<View>(R.id.refresh_layout) as SmartRefreshLayout).finishRefresh(false)
                }
                ToastUtils.showShort(errorMsg)
            }
        }, isShowDialog)
    }

    /**
     * 政务服务，绑定搜索
     */
    private fun getGuideData(key: String, isLoadMore: Boolean, isShowDialog: Boolean) {
        // The guide search needs an auth token first; the token request and the search each have
        // their own failure handling.
        UserHelper.getAutherToken(mContext, object : UserHelper.AuthorTokenCallBack {
            override fun onSuccess(token: String) {
                val model = HomeModel(mContext)
                // Pages hold 20 items, and the page index sent is zero-based, so pageNum 1
                // requests "0".
                model.getGuideSearchList(
                    key,
                    token,
                    (pageNum.minus(1)).toString(),
                    "20",
                    object : RequestCallback {
                        override fun onSuccess(json: String?) {
                            if (isLoadMore) {
                                (findViewById<View>(R.id.refresh_layout) as SmartRefreshLayout).finishLoadMore()
                            } else {
                                (findViewById<View>(R.id.refresh_layout) as SmartRefreshLayout).finishRefresh()
                            }
                            // An empty body shows the empty view whether or not this was a
                            // load-more request.
                            if (json.isNullOrEmpty()) {
                                findViewById<View>(R.id.empty_layout).visibility = View.VISIBLE
                                findViewById<View>(R.id.rl_list_layout).visibility = View.GONE
                            } else {
                                findViewById<View>(R.id.empty_layout).visibility = View.GONE
                                findViewById<View>(R.id.rl_list_layout).visibility = View.VISIBLE
                                // A new search replaces the list, while load more appends the page
                                // to it.
                                if (!isLoadMore) {
                                    mGuideList.clear()
                                }
                                mSearchGuideData = Gson().fromJson(json, SearchGuideData::class.java)
                                if (mSearchGuideData != null && mSearchGuideData!!.list != null) {
                                    // Shows the server's total rather than the number of rows
                                    // loaded so far.
                                    findViewById<TextView>(R.id.tv_title_text).text =
                                        "为您找到" + mSearchGuideData?.total!! + "个相关结果"
                                    for (child in mSearchGuideData!!.list) {
                                        // This label makes taps on these rows open the built
                                        // detail URL.
                                        child.typeTitle = "办事服务"
                                        mGuideList.add(child)
                                    }
                                    (findViewById<View>(R.id.refresh_layout) as SmartRefreshLayout).setEnableLoadMore(
                                        mSearchGuideData!!.list.size == 20
                                    )
                                }
                                adapter?.notifyDataSetChanged()
                            }
                        }

                        override fun onError(errorMsg: String?) {
                            if (isLoadMore) {
                                (findViewById<View>(R.id.refresh_layout) as SmartRefreshLayout).finishLoadMore(false)
                            } else {
                                (findViewById<View>(R.id.refresh_layout) as SmartRefreshLayout).finishRefresh(false)
                            }
                            // A failed request hides the whole result area, including rows loaded
                            // from earlier pages.
                            findViewById<View>(R.id.empty_layout).visibility = View.VISIBLE
                            findViewById<View>(R.id.rl_list_layout).visibility = View.GONE
                        }
                    }, isShowDialog
                )
            }

            // A token failure ends the gesture as failed and shows the message without changing
            // the list.
            override fun onFail(msg: String?) {
                if (isLoadMore) {
                    (findViewById<View>(R.id.refresh_layout) as SmartRefreshLayout).finishLoadMore(false)
                } else {
                    (findViewById<View>(R.id.refresh_layout) as SmartRefreshLayout).finishRefresh(false)
                }
                ToastUtils.showShort(msg)
            }
        })
    }

    private fun getLawListData(key: String, isLoadMore: Boolean, isShowDialog: Boolean) {
        val model = HomeModel(mContext)
        // Law pages hold 10 items and use the one-based pageNum directly.
        model.getSearchLawList(key,
            pageNum,
            10,
            true,
            object : RequestCallback {
                override fun onSuccess(json: String?) {
                    try {
                        if (isLoadMore) {
                            (findViewById<View>(R.id.refresh_layout) as SmartRefreshLayout).finishLoadMore()
                        } else {
                            (findViewById<View>(R.id.refresh_layout) as SmartRefreshLayout).finishRefresh()
                        }
                        val type: Type = object : TypeToken<ArrayList<SearchQAData?>?>() {}.type
                        // Gson throws on malformed input, and the catch then ends the gesture as
                        // failed and shows the empty view.
                        val list = Gson().fromJson<ArrayList<SearchQAData>>(json, type)
                        // An empty first page hides the whole result area and shows the empty
                        // view; an empty further page keeps the results already loaded.
                        if (json.isNullOrEmpty() || list.size == 0) {
                            if (isLoadMore) return
                            findViewById<View>(R.id.empty_layout).visibility = View.VISIBLE
                            findViewById<View>(R.id.rl_list_layout).visibility = View.GONE
                            return
                        }
                        findViewById<View>(R.id.empty_layout).visibility = View.GONE
                        findViewById<View>(R.id.rl_list_layout).visibility = View.VISIBLE
                        if (!isLoadMore) {
                            mGuideList.clear()
                        }
                        for (d in list) {
                            // Entries with an empty name or text are dropped and are not counted
                            // in the results.
                            if (d.name.isNotEmpty() && d.text.isNotEmpty()) {
                                val child = SearchGuideData.ListDTO()
                                // This label matches neither click branch unless the item carries
                                // an http url, and here none is copied, so these rows do not open
                                // anything.
                                child.typeTitle = "法律法规"
                                child.name = d.name
                                child.text = d.text
                                mGuideList.add(child)
                            }
                        }
                        adapter?.notifyDataSetChanged()
                        (findViewById<View>(R.id.refresh_layout) as SmartRefreshLayout).setEnableLoadMore(
                            list.size == 10
                        )
                    } catch (e: Exception) {
                        if (isLoadMore) {
                            (findViewById<View>(R.id.refresh_layout) as SmartRefreshLayout).finishLoadMore(false)
                        } else {
                            (findViewById<View>(R.id.refresh_layout) as SmartRefreshLayout).finishRefresh(false)
                        }
                        findViewById<View>(R.id.empty_layout).visibility = View.VISIBLE
                        findViewById<View>(R.id.rl_list_layout).visibility = View.GONE
                    }
                }

                // On error the list is left as it is; only the gesture is ended as failed and the
                // message is shown.
                override fun onError(errorMsg: String?) {
                    if (isLoadMore) {
                        (findViewById<View>(R.id.refresh_layout) as SmartRefreshLayout).finishLoadMore(false)
                    } else {
                        (findViewById<View>(R.id.refresh_layout) as SmartRefreshLayout).finishRefresh(false)
                    }
                    ToastUtils.showShort(errorMsg)
                }
            }, isShowDialog)
    }

    /**
     * 获取QA对列表，绑定搜索
     */
    private fun getQAListData(key: String, isLoadMore: Boolean, isShowDialog: Boolean) {
        val model = HomeModel(mContext)
        // Page size is 10, and pageNum is sent one-based, as in the law search.
        model.getSearchQAList(key,
            pageNum,
            10,
            object : RequestCallback {
                override fun onSuccess(json: String?) {
                    try {
                        if (isLoadMore) {
                            (findViewById<View>(R.id.refresh_layout) as SmartRefreshLayout).finishLoadMore()
                        } else {
                            (findViewById<View>(R.id.refresh_layout) as SmartRefreshLayout).finishRefresh()
                        }
                        val type: Type = object : TypeToken<ArrayList<SearchQAData?>?>() {}.type
                        val list = Gson().fromJson<ArrayList<SearchQAData>>(json, type)
                        // As in the law search, an empty first page shows the empty view, and an
                        // empty further page keeps the rows already loaded.
                        if (json.isNullOrEmpty() || list.size == 0) {
                            if (isLoadMore) return
                            findViewById<View>(R.id.empty_layout).visibility = View.VISIBLE
                            findViewById<View>(R.id.rl_list_layout).visibility = View.GONE
                            return
                        }
                        findViewById<View>(R.id.empty_layout).visibility = View.GONE
                        findViewById<View>(R.id.rl_list_layout).visibility = View.VISIBLE
                        if (!isLoadMore) {
                            mGuideList.clear()
                        }
                        for (d in list) {
                            if (d.name.isNotEmpty() && d.text.isNotEmpty()) {
                                val child = SearchGuideData.ListDTO()
                                // Rows are built the same way as law rows, labeled "常见问题". Entries
                                // with an empty name or text are skipped.
                                child.typeTitle = "常见问题"
                                child.name = d.name
                                child.text = d.text
                                mGuideList.add(child)
                            }
                        }
                        adapter?.notifyDataSetChanged()
                        (findViewById<View>(R.id.refresh_layout) as SmartRefreshLayout).setEnableLoadMore(
                            list.size == 10
                        )
                    } catch (e: Exception) {
                        // A parse failure hides all loaded rows and shows the empty view, even
                        // during load more.
                        if (isLoadMore) {
                            (findViewById<View>(R.id.refresh_layout) as SmartRefreshLayout).finishLoadMore(false)
                        } else {
                            (findViewById<View>(R.id.refresh_layout) as SmartRefreshLayout).finishRefresh(false)
                        }
                        findViewById<View>(R.id.empty_layout).visibility = View.VISIBLE
                        findViewById<View>(R.id.rl_list_layout).visibility = View.GONE
                    }
                }

                // Leaves the current rows visible and shows the server's message as a toast.
                override fun onError(errorMsg: String?) {
                    if (isLoadMore) {
                        (findViewById<View>(R.id.refresh_layout) as SmartRefreshLayout).finishLoadMore(false)
                    } else {
                        (findViewById<View>(R.id.refresh_layout) as SmartRefreshLayout).finishRefresh(false)
                    }
                    ToastUtils.showShort(errorMsg)
                }
            }, isShowDialog)
    }

}
