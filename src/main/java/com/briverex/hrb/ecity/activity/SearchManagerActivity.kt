/*
 * Runs a search screen where a query can come from typing, voice, saved history, hot terms or a
 * keyword-suggestion list, and shows the merged results in a main list plus an AI360 list.
 * initView reads the "from" extra, which picks the history key, the sections to hide and the
 * search API. It then wires the result adapters, loads saved history and fetches the server config
 * that sets the hint, the type and hot grids and whether AI360 runs. Every search path ends in
 * startSearch, whose network callbacks refill the shared lists and notify the adapters. Typing
 * drives a TextWatcher that fetches suggestions into an in-layout popup frame, which dismissPopup
 * hides after a pick, on pause and on a backdrop tap.
 */
package com.briverex.hrb.ecity.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.activity.speech.SpeechPopWindow
import com.briverex.hrb.ecity.home.adapter.SearchHotGridAdapter
import com.briverex.hrb.ecity.home.adapter.SearchResultAi360Adapter
import com.briverex.hrb.ecity.home.adapter.SearchResultAllListAdapter
import com.briverex.hrb.ecity.home.adapter.SearchTypeGridAdapter
import com.briverex.hrb.ecity.home.model.HomeModel
import com.briverex.hrb.ecity.home.model.bean.SearchGuideData
import com.briverex.hrb.ecity.http.RequestCallback
import com.briverex.hrb.ecity.model.bean.SearchConfigItem
import com.briverex.hrb.ecity.model.bean.SearchTypeItem
import com.briverex.hrb.ecity.utils.Go
import com.briverex.hrb.ecity.utils.L
import com.briverex.hrb.ecity.utils.MyDialogUtils
import com.briverex.hrb.ecity.utils.MyPermissionUtils
import com.briverex.hrb.ecity.utils.MySPUtils
import com.briverex.hrb.ecity.utils.UserHelper
import com.briverex.hrb.ecity.views.InScrollListView
import com.briverex.hrb.ecity.views.LinearLayoutAuto
import com.briverex.hrb.ecity.views.MyListView
import com.briverex.hrb.ecity.views.SearchKeywordListAdapter
import org.json.JSONArray
import java.lang.reflect.Type

/**
 * The adapters are built on the list fields below and are only notified after those lists change
 * in place, so the list fields are never reassigned.
 */
class SearchManagerActivity : BaseActivity() {

    /**
     * Holds the last parsed guide response; its total is copied onto every guide item as
     * typeTotal.
     */
    var mSearchGuideData: SearchGuideData? = null
    var mSearchAdapter: SearchResultAllListAdapter? = null
    var mSearch360Adapter: SearchResultAi360Adapter? = null

    /**
     * Set from the config response (isOpen360 == 1 means on) and read by startSearch, so until the
     * config arrives the AI360 query runs by default.
     */
    var isOpen360AISearch: Boolean = true         //是否开启AI360语义

    /**
     * Type-grid items from the config; the grid click indexes this list by position, so it must
     * match what the grid adapter shows.
     */
    val mDataTypeList = ArrayList<SearchTypeItem>()
    /**
     * Hot terms built by setHotData from the config's semicolon-separated string.
     */
    val mDataHotList = ArrayList<SearchTypeItem>()
    /**
     * Search history with the newest entry first, saved as JSON under mHistorySpTag.
     */
    val mDataHistoryList = ArrayList<String>()
    /**
     * Backs the main result list; startSearch clears it, then the service or guide callbacks add
     * their rows when they arrive.
     */
    val mAllServiceList = ArrayList<SearchGuideData.ListDTO>()
    /**
     * Guide results for the current query, each tagged with the category "办事服务".
     */
    val mGuideList = ArrayList<SearchGuideData.ListDTO>()
    /**
     * AI360 recommendations shown in the second result list.
     */
    val m360AIList = ArrayList<SearchGuideData.ListDTO>()
    /**
     * Non-guide service entries flattened from a grouped response, each tagged with its group's
     * type.
     */
    val mServiceList = ArrayList<SearchGuideData.ListDTO>()

    /**
     * Source screen; it decides the history key, the hidden sections, the config request and which
     * API startSearch calls.
     */
    var mFrom: String = "search_home"
    /**
     * Shared-preferences key for the history; initView sets it before initHistoryData reads it.
     */
    var mHistorySpTag = "HomeSearchHistoryList"

    override fun getLayoutId(): Int {
        return R.layout.activity_search_manager
    }

    override fun initView() {
        hideTopBar()
        var from = intent.getStringExtra("from") //来源，主页来的，服务秒查来的等
        val isVoice = intent.getBooleanExtra("isVoice", false)      //是否语音
        // In voice mode, voice input starts only after the microphone permission callback reports
        // everything granted; on cancel, a toast points the user to text search.
        if (isVoice) {
            //检测麦克风权限
            MyPermissionUtils.checkAudioPermission(mContext, object : MyPermissionUtils.Callback {
                override fun allGranted() {
                    startVoiceInput()
                }

                override fun cancel() {
                    ToastUtils.showShort("拒绝语音授权，可进行文字搜索")
                }
            })
        }

        // Only a non-empty extra overrides the default "search_home"; an unknown value still gets
        // the home history key below.
        if (!isEmpty(from)) {
            mFrom = from!!
        }
        // The guide source hides the type grid and the hot-terms section, and getSearchConfig also
        // skips filling them for this source.
        if (mFrom == "search_guide") {
            findViewById<LinearLayout>(R.id.ll_search_type_layout).visibility = View.GONE //服务热门搜索和秒搜提示
            findViewById<LinearLayout>(R.id.ll_search_hot_layout).visibility = View.GONE  //服务秒搜提示
        }
        // For example, from "service_more" gives "ServerPoolSearchHistoryList", so each source
        // keeps a separate history in preferences.
        mHistorySpTag = if (mFrom == "search_guide") {
            "GuideSearchHistoryList"
        } else if (mFrom == "service_more") {
            "ServerPoolSearchHistoryList"
        } else {
            "HomeSearchHistoryList"
        }

        // Both adapters are created before the history load and the config request, so the later
        // network callbacks already have adapters to notify.
        mSearchAdapter = SearchResultAllListAdapter(mContext, mAllServiceList)
        findViewById<InScrollListView>(R.id.lv_search_list_view).adapter = mSearchAdapter

        mSearch360Adapter = SearchResultAi360Adapter(mContext, m360AIList)
        findViewById<MyListView>(R.id.lv_search_360_list_view).adapter = mSearch360Adapter

        //初始化搜索历史
        initHistoryData()

        //获取配置，主要是提示，还有热门搜索项
        getSearchConfig()

        //搜索联想
        initSearchKeywordPopupWindow()
    }

    /**
     * Wires every click, key and focus handler, and also the item clicks of the type, hot and
     * result lists.
     */
    override fun initListener() {
        //跳转高级搜索
        findViewById<TextView>(R.id.tv_right_text1).setOnClickListener {
            ActivityUtils.startActivity(SearchAdvancedActivity::class.java)
        }

        findViewById<RelativeLayout>(R.id.rl_title_left1).setOnClickListener { finishOrBack() }
        findViewById<ImageView>(R.id.iv_voice_btn).setOnClickListener { startVoiceInput() }
        // Clearing all history needs a confirmation in the dialog first; only onConfirmClick calls
        // removeAllHistory.
        findViewById<Button>(R.id.iv_clear_history).setOnClickListener {
            MyDialogUtils.showAskDialog(
                mContext, "确认删除全部历史记录?",
                object : MyDialogUtils.OnDialogClickListener() {
                    override fun onConfirmClick() {
                        removeAllHistory()
                    }
                })
        }

        // The listener fires for both key down and key up, but only ACTION_DOWN acts, so one Enter
        // press searches once; addToHistory and startSearch each ignore empty text.
        findViewById<EditText>(R.id.et_search_content).setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                val searchContent = findViewById<EditText>(R.id.et_search_content).text.toString()
                addToHistory(searchContent)
                startSearch(searchContent, true)
                dismissPopup()  //关闭搜索窗口
            }
            // Returning false leaves the key event unconsumed, so the EditText still gets its
            // default handling.
            false
        }
        // The text watcher is attached when the field gains focus; the pick paths below detach it
        // before setText, so filling the box does not start a new suggestion lookup until the
        // field is focused again.
        findViewById<EditText>(R.id.et_search_content).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                //添加输入框事件
                findViewById<EditText>(R.id.et_search_content).addTextChangedListener(mTextWatcher)
            }
        }
        //点击事件
        findViewById<GridView>(R.id.gv_type_view).onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                val item = mDataTypeList[position]
                // The "bjjg" type opens a fixed web page titled with the item name; every other
                // type opens the detail screen filtered by that type with an empty key.
                if ("bjjg" == item.title) {
                    Go.webViewPage(
                        mContext,
                        "https://files.example/ecitytest/#/pages/wdsqPage/wdsqPage",
                        item.name,
                        "",
                        true,
                        false
                    )
                } else {
                    val intent = Intent(mContext, SearchDetailManagerActivity::class.java)
                    intent.putExtra("type", item.title)
                    intent.putExtra("from", "search_home")
                    intent.putExtra("searchKey", "")
                    startActivity(intent)
                }

            }


        // A hot-term tap detaches the watcher before setting the text, so the suggestion popup
        // stays closed, then searches the term and moves it to the front of history.
        findViewById<GridView>(R.id.gv_hot_view).onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                val item = mDataHotList[position]
                findViewById<EditText>(R.id.et_search_content).clearFocus()
                findViewById<EditText>(R.id.et_search_content).removeTextChangedListener(mTextWatcher)
                findViewById<EditText>(R.id.et_search_content).setText(item.name)
                findViewById<EditText>(R.id.et_search_content).setSelection(item.name.length)
                startSearch(item.name, true)
                addToHistory(item.name)
            }

        findViewById<InScrollListView>(R.id.lv_search_list_view).onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                val dto = mAllServiceList[position]
                if (dto.typeTitle == "办事服务" || dto.typeTitle == "智能推荐") {
                    Go.goItemWebPage(mContext, dto)
                } else {
                    if (dto.url.isNotEmpty() && dto.url.startsWith("http")) {
                        Go.webViewPage(mContext, dto.url, dto.typeTitle, dto.helpUrl, true, false)
                    } else if ("event://NotValid" == dto.url) {
                        ToastUtils.showShort("功能暂未上线，敬请期待")
                    }
                }
            }

        // In this list, only the "智能推荐" category goes through Go.goItemWebPage; other rows follow
        // the same url rules as the main list.
        findViewById<MyListView>(R.id.lv_search_360_list_view).onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                val dto = m360AIList[position]
                if (dto.typeTitle == "智能推荐") {
                    Go.goItemWebPage(mContext, dto)
                } else {
                    if (dto.url.isNotEmpty() && dto.url.startsWith("http")) {
                        Go.webViewPage(mContext, dto.url, dto.typeTitle, dto.helpUrl, true, false)
                    } else if ("event://NotValid" == dto.url) {
                        ToastUtils.showShort("功能暂未上线，敬请期待")
                    }
                }
            }

        // The more button passes the current box text as searchKey with from "search_guide";
        // because of the safe call, it is only hooked up if initView has already created
        // mSearchAdapter.
        mSearchAdapter?.setOnMoreClickListener {
            val intent = Intent(mContext, SearchDetailManagerActivity::class.java)
            intent.putExtra(
                "searchKey",
                findViewById<EditText>(R.id.et_search_content).text.toString()
            )
            intent.putExtra("from", "search_guide")
            startActivity(intent)
        }

        //弹窗区域点击事件
        findViewById<FrameLayout>(R.id.fl_popup_root_layout).setOnClickListener {
            // A tap on the popup's backdrop frame closes the suggestion list.
            dismissPopup()
        }

    }

    /**
     * The popup is hidden on pause, so it is closed when the screen comes back.
     */
    override fun onPause() {
        super.onPause()
        dismissPopup()
    }

    /**
     * 添加至历史记录
     */
    private fun addToHistory(curStr: String) {
        // Empty strings are never recorded.
        if (curStr.isEmpty()) return
        //添加进历史中
        if (mDataHistoryList.contains(curStr)) {
            // A repeated query is removed and re-added rather than stored twice, for example [a,
            // b, c] plus "c" becomes [c, a, b]; the list has no size cap here.
            mDataHistoryList.remove(curStr)
        }
        mDataHistoryList.add(0, curStr)
        // The whole list is saved on every change, then setHistoryList rebuilds the chips from it.
        MySPUtils.getInstance().saveSearchHistory(mHistorySpTag, Gson().toJson(mDataHistoryList))
        setHistoryList()
    }

    /**
     * 删除全部历史记录
     */
    fun removeAllHistory() {
        // The work is posted to the UI thread; the emptied list is saved as a JSON empty array,
        // and setHistoryList then hides the history section.
        runOnUiThread {
            mDataHistoryList.clear()
            MySPUtils.getInstance().saveSearchHistory(mHistorySpTag, Gson().toJson(mDataHistoryList))
            setHistoryList()
        }
    }

    /**
     * 开始语音输入
     */
    private fun startVoiceInput() {
        // A successful, non-null result fills the box with the cursor at the end, then searches
        // and records it; fail, start and stop do nothing. The watcher is not detached here, so if
        // it is attached, setText also starts a suggestion lookup.
        val speechPopWindow = SpeechPopWindow(mContext, object : SpeechPopWindow.OnSpeechReceiveListener {
            override fun onSpeechRecognizeSuccess(result: String?) {
                L.d("语音识别：" + result)
                if (result != null) {
                    findViewById<EditText>(R.id.et_search_content).setText(result)
                    findViewById<EditText>(R.id.et_search_content).setSelection(result.length)
                    startSearch(result, true)
                    addToHistory(result)
                }
            }

            override fun onSpeechRecognizeFail(reason: String, exception: Exception?) {
            }

            override fun onSpeechRecognizeStart() {
            }

            override fun onSpeechRecognizeStop() {
            }

        })
        speechPopWindow.showPopupWindow()
    }

    /**
     * For example, "a;;b;" gives [a, b]; empty pieces from repeated or trailing separators are
     * skipped, and a null-free empty string leaves the list empty.
     */
    private fun setHotData(hot: String) {
        mDataHotList.clear()
        for (s in hot.split(";")) {
            if (s.isNotEmpty()) mDataHotList.add(SearchTypeItem(s))
        }
    }

    /**
     * 初始化搜索历史记录数据
     */
    private fun initHistoryData() {
        // Gson returns null for a null or empty string, so a missing entry counts as no history
        // and hides the section.
        val historyListStr = MySPUtils.getInstance().loadSearchHistory(mHistorySpTag)
        val historyList: ArrayList<String>? =
            Gson().fromJson(historyListStr, object : TypeToken<ArrayList<String>>() {}.type)
        // Non-empty saved history replaces the in-memory list, so calling this again, as
        // getSearchConfig does, does not duplicate entries.
        if (historyList != null && historyList.isNotEmpty()) {
            mDataHistoryList.clear()
            mDataHistoryList.addAll(historyList)
            setHistoryList()
        } else {
            findViewById<LinearLayout>(R.id.ll_history_root_layout).visibility = View.GONE
        }
    }

    /**
     * Rebuilds every history chip from scratch on the UI thread; each chip's click captures its
     * own string.
     */
    private fun setHistoryList() {
        runOnUiThread {
            findViewById<LinearLayoutAuto>(R.id.lla_history_layout).removeAllViews()
            if (mDataHistoryList.size > 0) {
                //初始化搜索历史
                for (s in mDataHistoryList) {
                    val v = LayoutInflater.from(mContext).inflate(R.layout.adapter_search_history_item, null)
                    v.findViewById<TextView>(R.id.tv_name).text = s
                    findViewById<LinearLayoutAuto>(R.id.lla_history_layout).addView(v)
                    // A chip tap searches with the watcher detached, then addToHistory moves that
                    // string to the front and rebuilds all chips, including the tapped one.
                    v.setOnClickListener {
                        //搜索
                        findViewById<EditText>(R.id.et_search_content).clearFocus()
                        findViewById<EditText>(R.id.et_search_content).removeTextChangedListener(mTextWatcher)
                        findViewById<EditText>(R.id.et_search_content).setText(s)
                        findViewById<EditText>(R.id.et_search_content).setSelection(s.length)
                        startSearch(s, true)
                        addToHistory(s)
                    }
                }
                findViewById<LinearLayout>(R.id.ll_history_root_layout).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.ll_history_root_layout).visibility = View.GONE
            }
        }
    }

    /**
     * 获取搜索配置
     */
    private fun getSearchConfig() {
        // Config is requested for the current source; onError does nothing, so the hint, grids and
        // AI360 default then stay as they were.
        val model = HomeModel(mContext)
        model.getSearchConfig(mFrom, object : RequestCallback {
            override fun onSuccess(json: String?) {
                json?.let {
                    val item = Gson().fromJson(it, SearchConfigItem::class.java)
                    if (item != null) {
                        // Any value of isOpen360 other than 1 turns AI360 off for later searches.
                        isOpen360AISearch = item.isOpen360 == 1
                        findViewById<EditText>(R.id.et_search_content).setHint(item.content)
                        // The grids are only filled for non-guide sources; new adapters are
                        // created on each response. After any non-null response, history is
                        // reloaded from preferences.
                        if (mFrom != "search_guide") {
                            mDataTypeList.clear()
                            mDataTypeList.addAll(item.list)
                            setHotData(item.topSearchTerms)
                            //类型列表
                            val adapter = SearchTypeGridAdapter(mContext, mDataTypeList)
                            //热门列表
                            val adapterHot = SearchHotGridAdapter(mContext, mDataHotList)
                            findViewById<GridView>(R.id.gv_type_view).adapter = adapter
                            findViewById<GridView>(R.id.gv_hot_view).adapter = adapterHot
                        }

                    }
                    //初始化搜索历史
                    initHistoryData()
                }

            }

            override fun onError(errorMsg: String) {
            }

        }, true)
    }

    /**
     * 开始搜索
     */
    private fun startSearch(key: String?, isShowDialog: Boolean) {
        // A null or empty key does nothing. The combined list is cleared without notifying, so the
        // old rows stay on screen until a result callback notifies.
        if (key.isNullOrEmpty()) return
        mAllServiceList.clear()
        // The service-pool source queries only the service list, with isBothSearch false so an
        // empty result shows the empty state.
        if (mFrom == "service_more") {
            getOtherServiceData(key, false, isShowDialog)
        } else {
            // Other sources start the guide request and, if enabled, the AI360 request
            // independently, so their responses can arrive in either order.
            getGuideData(key, isShowDialog)
            if (isOpen360AISearch)
                getQABy360(key, isShowDialog)
        }
    }

    /**
     * Back ends the screen through finishOrBack and returns true, so the default back handling
     * does not also run.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishOrBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 处理返回
     */
    private fun finishOrBack() {
        finish()
    }

    /**
     * 非办事服务搜索
     */
    private fun getOtherServiceData(key: String, isBothSearch: Boolean, isShowDialog: Boolean) {
        // Expects a JSON array of groups, each with a type and a list; every entry is tagged with
        // its group's type and flattened into mServiceList. A failed request only shows the error
        // message in a toast.
        val model = HomeModel(mContext)
        model.getSearchList(mFrom, "", key, object : RequestCallback {
            override fun onSuccess(json: String?) {
                try {
                    mAllServiceList.clear()
                    mServiceList.clear()
                    // The body is parsed before the empty check, so a null or non-array body
                    // throws, and the catch below shows the empty state.
                    val jArray = JSONArray(json)
                    // With isBothSearch true, an empty result leaves the current views as they
                    // are.
                    if (json.isNullOrEmpty() || jArray.length() == 0) {
                        if (!isBothSearch) {
                            findViewById<RelativeLayout>(R.id.rl_list_layout).visibility =
                                View.VISIBLE
                            findViewById<View>(R.id.empty_layout).visibility = View.VISIBLE
                            findViewById<ScrollView>(R.id.scroll_list_layout).visibility =
                                View.GONE
                        }
                    } else {
                        findViewById<RelativeLayout>(R.id.rl_list_layout).visibility =
                            View.VISIBLE
                        findViewById<View>(R.id.empty_layout).visibility = View.GONE
                        findViewById<ScrollView>(R.id.scroll_list_layout).visibility =
                            View.VISIBLE
                        val typeListType =
                            object : TypeToken<ArrayList<SearchGuideData?>?>() {}.type
                        val otherServiceDataList: ArrayList<SearchGuideData> =
                            Gson().fromJson(json, typeListType)
                        // Groups with a null list are skipped, for example [{type:A, list:[x,y]},
                        // {type:B, list:null}] gives x and y, both tagged A.
                        for (data in otherServiceDataList) {
                            if (data.list != null) {
                                for (dto in data.list) {
                                    dto.typeTitle = data.type
                                    mServiceList.add(dto)
                                }
                            }
                        }
                        // Service entries are inserted at index 0, ahead of anything already in
                        // the combined list.
                        mAllServiceList.addAll(0, mServiceList)
                        mSearchAdapter?.notifyDataSetChanged()
                    }
                } catch (e: Exception) {
                    findViewById<RelativeLayout>(R.id.rl_list_layout).visibility = View.VISIBLE
                    findViewById<View>(R.id.empty_layout).visibility = View.VISIBLE
                    findViewById<ScrollView>(R.id.scroll_list_layout).visibility = View.GONE
                }

            }

            override fun onError(errorMsg: String?) {
                ToastUtils.showShort(errorMsg)
            }
        }, isShowDialog)
    }

    /**
     * Fetches an auth token first, and the guide search runs only in the token callback; a token
     * failure shows its message in a toast and makes no search.
     */
    private fun getGuideData(key: String, isShowDialog: Boolean) {
        UserHelper.getAutherToken(mContext,
            object : UserHelper.AuthorTokenCallBack {
                override fun onSuccess(token: String) {
                    val model = HomeModel(mContext)
                    model.getGuideSearchList(
                        key, token, "0",
                        "6", object : RequestCallback {
                            override fun onSuccess(json: String?) {
                                // Each response replaces the guide rows; an empty body shows the
                                // empty state and hides the whole list area.
                                mGuideList.clear()
                                if (json.isNullOrEmpty()) {
                                    findViewById<View>(R.id.empty_layout).visibility = View.VISIBLE
                                    findViewById<RelativeLayout>(R.id.rl_list_layout).visibility = View.GONE
                                } else {
                                    findViewById<View>(R.id.empty_layout).visibility = View.GONE
                                    findViewById<RelativeLayout>(R.id.rl_list_layout).visibility = View.VISIBLE
                                    mSearchGuideData = Gson().fromJson(
                                        json,
                                        SearchGuideData::class.java
                                    )
                                    // Each guide item is tagged "办事服务" and given the response
                                    // total; a null list adds nothing but still shows the list
                                    // area.
                                    if (mSearchGuideData != null && mSearchGuideData!!.list != null) {
                                        mSearchGuideData!!.list.forEach {
                                            it.typeTitle = "办事服务"
                                            it.typeTotal = mSearchGuideData!!.total!!
                                            mGuideList.add(it)
                                        }
                                    }
                                    // Guide rows are appended at the end, so service rows, when
                                    // present, stay in front.
                                    mAllServiceList.addAll(mGuideList)
                                    mSearchAdapter?.notifyDataSetChanged()
                                }
                            }

                            // A failed guide request shows the empty state and hides the list
                            // area.
                            override fun onError(errorMsg: String?) {
                                findViewById<View>(R.id.empty_layout).visibility = View.VISIBLE
                                findViewById<RelativeLayout>(R.id.rl_list_layout).visibility = View.GONE
                            }

                        }, isShowDialog
                    )
                }

                override fun onFail(msg: String?) {
                    ToastUtils.showShort(msg)
                }
            })
    }

    /**
     * AI360检索
     */
    private fun getQABy360(key: String, isShowDialog: Boolean) {
        if (key == null) return
        // Turns each AI360 hit into a recommendation row built from its file name and first text
        // segment; the list is cleared only on success, so after an error the previous rows
        // remain.
        val model = HomeModel(mContext)
        model.getQAByAI360(key, object : RequestCallback {
            override fun onSuccess(json: String?) {
                m360AIList.clear()
                try {
                    val jsonArray = JSONArray(json)
                    if (jsonArray.length() > 0) {
                        var i = 0
                        val len = jsonArray.length()
                        while (i < len) {
                            val jsonObject = jsonArray.getJSONObject(i)
                            val fileName = jsonObject.optString("file_name")
                            val replaceTxt = fileName.replace(".txt", "")
                            val segmentList = jsonObject.getJSONArray("segment_list")
                            // Only the first segment is read; getJSONArray and getJSONObject throw
                            // when it is missing, which jumps to the catch and keeps the rows
                            // built so far.
                            val itemSegment = segmentList.getJSONObject(0)
                            var sdoc = itemSegment.optString("sdoc")
                            val segment = itemSegment.optString("segment")
                            var code = ""
                            var title = ""
                            var department = ""
                            // ".txt" is stripped and the name split on "_": the first part is the
                            // code, and the title is part three of three or part two of two. For
                            // example, "A_B_C.txt" gives code A and title C, and "A_B.txt" gives
                            // code A and title B.
                            if (replaceTxt.isNotEmpty()) {
                                val typesArray = replaceTxt.split("_")
                                code = typesArray[0]
                                if (typesArray.size == 3) {
                                    title = typesArray[2]
                                } else if (typesArray.size == 2) {
                                    title = typesArray[1]
                                }
                            }
                            // When sdoc is empty, segment is used as the text to search for the
                            // department.
                            if (sdoc == "") sdoc = if (segment != "") segment else ""
                            //提取部门
                            if (sdoc.isNotEmpty() && sdoc.contains("部门:")) {
                                // The +3 skips the three characters of "部门:", and the department
                                // runs up to "事项名称". For example, "部门:ABC事项名称X" gives "ABC"; if
                                // the end marker is missing, the department stays empty.
                                val deptStart = sdoc.indexOf("部门:") + 3
                                val deptEnd = sdoc.indexOf("事项名称", deptStart)
                                if (deptEnd >= 0) department = sdoc.substring(deptStart, deptEnd)
                            }
                            //提取code碼
                            if (code.isNotEmpty() && title.isNotEmpty()) {
                                val dto = SearchGuideData.ListDTO()
                                dto.typeTitle = "智能推荐"
                                dto.powerName = title.trim()
                                dto.implementDepartment = department.trim()
                                dto.item_id = code.trim()
                                m360AIList.add(dto)
                            }
                            i++
                        }
                    }
                    // The AI360 section and its dash line are shown only when at least one row was
                    // built.
                    if (m360AIList.size > 0) {
                        findViewById<LinearLayout>(R.id.ll_ai360_list_layout).visibility = View.VISIBLE
                        findViewById<View>(R.id.v_dash_line).visibility = View.VISIBLE
                    } else {
                        findViewById<LinearLayout>(R.id.ll_ai360_list_layout).visibility = View.GONE
                        findViewById<View>(R.id.v_dash_line).visibility = View.GONE
                    }

                    // The alert title appears only with more than three rows, for example four
                    // rows shows it and three hides it.
                    if (m360AIList.size > 3) {
                        findViewById<TextView>(R.id.tv_alert_title).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.tv_alert_title).visibility = View.GONE
                    }

                    //滚动到顶部
                    findViewById<MyListView>(R.id.lv_search_360_list_view).scrollTo(0, 0)

                    // The list is scrolled to the top before notifying, so a new query starts at
                    // its first row.
                    mSearch360Adapter?.notifyDataSetChanged()
                } catch (e: java.lang.Exception) {
                    // On a parse failure, the rows gathered before the failure are kept, and
                    // visibility follows whether any exist.
                    e.printStackTrace()
                    val ai360Visibility = if (m360AIList.size > 0) View.VISIBLE else View.GONE
                    findViewById<LinearLayout>(R.id.ll_ai360_list_layout).visibility = ai360Visibility
                    findViewById<View>(R.id.v_dash_line).visibility = ai360Visibility
                    mSearch360Adapter?.notifyDataSetChanged()
                }
            }

            // Errors change nothing, so the previous AI360 rows and their visibility stay.
            override fun onError(errorMsg: String?) {
            }
        }, isShowDialog)
    }

    /**
     * 联想词
     */
    private fun getKeywordsListData(key: String?) {
        // Fetches suggestions for the current text; the API source is "service" for the service
        // pool and "guide" for all others.
        if (key.isNullOrEmpty()) return
        val from = if (mFrom == "service_more") "service" else "guide"
        val model = HomeModel(mContext)
        // The last argument is false here, while the search requests pass their isShowDialog value
        // in the same place.
        model.getSearchKeywordList(key, from, object : RequestCallback {
            override fun onSuccess(json: String?) {
                try {
                    val jsonArray = JSONArray(json)
                    if (json.isNullOrEmpty() || jsonArray.length() == 0) {

                    } else {
                        val typeListType: Type =
                            object : TypeToken<ArrayList<String?>?>() {}.type
                        val keywords: ArrayList<String> = Gson().fromJson(json, typeListType)
                        // Only a non-empty string array replaces the suggestions and opens the
                        // popup; an empty or unparseable response leaves the previous suggestions
                        // and popup state as they were.
                        if (keywords.isNotEmpty()) {
                            mKeywords.clear()
                            mKeywords.addAll(keywords)
                            showPopup()
                            updateData()
                        }
                    }
                } catch (e: Exception) {

                }

            }

            override fun onError(errorMsg: String?) {
            }
        }, false)
    }

    /**
     * 搜索文字改变监听
     */
    private val mTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        // Clearing the box hides the result area and the popup; any other change, including each
        // keystroke, sends a suggestion request with the full text.
        override fun afterTextChanged(s: Editable?) {
            if (s != null && s.length == 0) {
                findViewById<RelativeLayout>(R.id.rl_list_layout).visibility = View.GONE
                dismissPopup()
            } else {
                getKeywordsListData(s?.toString())
            }
        }
    }

    /**
     * mKeywords holds the latest server suggestions, and updateData copies them into mDataSource,
     * the list the popup adapter shows.
     */
    var mPopAdapter: SearchKeywordListAdapter? = null
    val mKeywords = ArrayList<String>()
    val mDataSource: MutableList<String> = ArrayList()
    /**
     * Binds the suggestion list; a pick closes the popup and detaches the watcher before filling
     * the box, then searches and records the picked text.
     */
    private fun initSearchKeywordPopupWindow() {
        mPopAdapter = SearchKeywordListAdapter(mContext, mDataSource)
        findViewById<ListView>(R.id.pop_list_view).adapter = mPopAdapter
        findViewById<ListView>(R.id.pop_list_view).onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            dismissPopup()
            findViewById<EditText>(R.id.et_search_content).clearFocus()
            findViewById<EditText>(R.id.et_search_content).removeTextChangedListener(mTextWatcher)
            val content = mDataSource[position]
            findViewById<EditText>(R.id.et_search_content).setText(content)
            findViewById<EditText>(R.id.et_search_content).setSelection(content.length)
            startSearch(content, true)
            addToHistory(content)
        }
    }

    /**
     * Does nothing when there are no keywords, so the popup keeps its last suggestions; otherwise
     * it copies mKeywords into the adapter's list and refreshes.
     */
    fun updateData() {
        if (mKeywords.isNotEmpty()) {
            mDataSource.clear()
            mDataSource.addAll(mKeywords.toMutableList())
            mPopAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 展示popup
     */
    private fun showPopup() {
        // The popup opens only while the box has text, so a suggestion response that arrives after
        // the box was cleared does not reopen it.
        var str = findViewById<EditText>(R.id.et_search_content).text
        if (str.length > 0 && findViewById<FrameLayout>(R.id.fl_popup_root_layout).visibility != View.VISIBLE)
            findViewById<FrameLayout>(R.id.fl_popup_root_layout).visibility = View.VISIBLE
    }

    /**
     * 关闭popup
     */
    private fun dismissPopup() {
        // Any exception from the view lookup is swallowed, so calling this from onPause or a
        // callback never throws.
        try {
            findViewById<FrameLayout>(R.id.fl_popup_root_layout).visibility = View.GONE
        } catch (e: java.lang.Exception) {
        }

    }
}
