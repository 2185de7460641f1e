/*
 * Lets the user filter a fixed set of sample contacts by name and open one in
 * ContactDetailActivity. getData fills mDataList once, and every edit of the search box refilters
 * it into mData, the list given to the adapter. The result list therefore starts empty and stays
 * empty while the box is empty. The item click reads mData, so it sees the same filtered list the
 * adapter was notified about.
 */
package com.briverex.hrb.icommunity.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.activity.BaseActivity
import com.briverex.hrb.icommunity.model.bean.UserContactBean
import com.briverex.hrb.icommunity.tangram.adapter.CommunityContactSearchAdapter

class SearchContactActivity : BaseActivity() {
    /**
     * Current matches, cleared and refilled in place and never replaced, because the adapter was
     * built with this instance.
     */
    private val mData = ArrayList<UserContactBean>()
    /**
     * The full contact set that every filter pass reads from; only getData writes it.
     */
    private val mDataList = ArrayList<UserContactBean>()
    var adapter:CommunityContactSearchAdapter? = null
    override fun initView() {
        hideTopBar()
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(false);
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false);
        adapter = CommunityContactSearchAdapter(mContext, mData)
        findViewById<ListView>(R.id.lv_search_list_view).adapter = adapter
        getData()
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_right_text1).setOnClickListener { finish() }
        findViewById<RelativeLayout>(R.id.rl_title_left1).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.iv_clear_btn).setOnClickListener {
            findViewById<EditText>(R.id.et_search_content).setText("")
        }
        // 按下回车键时搜索
        findViewById<EditText>(R.id.et_search_content).setOnKeyListener { view, i, keyEvent ->
            if (keyEvent.action == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_ENTER) {
                // Enter runs the same name filter that the text watcher has already applied.
                startSearch(findViewById<EditText>(R.id.et_search_content).text.toString(), false, true)
            }
            // Returning false leaves the key event unconsumed, so the EditText still handles it.
            false
        }
        // position indexes mData, the filtered list, not the full set.
        findViewById<ListView>(R.id.lv_search_list_view).setOnItemClickListener { parent, view, position, id ->
            val bean = mData[position]
            val intent = Intent(mContext, ContactDetailActivity::class.java)
            intent.putExtra("name",bean.name)
            intent.putExtra("phone",bean.phone)
            intent.putExtra("department",bean.department)
            startActivity(intent)
        }
        findViewById<EditText>(R.id.et_search_content).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // Clearing the box empties the results instead of listing every contact.
                if (p0!=null && p0.isNotEmpty()){
                    findItem(p0.toString())
                } else {
                    mData.clear()
                    adapter?.notifyDataSetChanged()
                }
            }

        })
    }
    // 按姓名筛选联系人
    private fun findItem(key:String){
        // Each pass starts from empty, so a contact appears at most once however often the filter
        // runs.
        mData.clear()
        for (bean in mDataList){
            val name: String = bean.name
            // This is a case-sensitive substring match kept in mDataList order; for example, the
            // key "ab" keeps "abc" and "xab" but not "Ab".
            if (name.contains(key)){
                mData.add(bean)
            }
        }
        adapter?.notifyDataSetChanged()
    }

    private fun startSearch(key: String, isLoadMore: Boolean, isShowDialog: Boolean) {
        // An empty key returns early and leaves the current results unchanged.
        if (key.isEmpty()){
            return
        }
        findItem(key)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_community_search_contact
    }
    // 本地示例联系人数据
    private fun getData(){
        // Clearing first keeps the set at the ten sample entries even if this is called again.
        mDataList.clear()
        mDataList.add(UserContactBean("刘德华","13666666666","表演部"))
        mDataList.add(UserContactBean("张学友","13777777777","表演部"))
        mDataList.add(UserContactBean("黎明","13888888888","演唱部"))
        mDataList.add(UserContactBean("郭富城","13999999999","演唱部"))
        mDataList.add(UserContactBean("周杰伦","14066666666","演唱部"))
        mDataList.add(UserContactBean("薛之谦","14166666666","娱乐部"))
        mDataList.add(UserContactBean("李荣浩","14266666666","娱乐部"))
        mDataList.add(UserContactBean("毛不易","14366666666","娱乐部"))
        mDataList.add(UserContactBean("邓紫棋","14466666666","娱乐部"))
        mDataList.add(UserContactBean("莫文蔚","14566666666","演唱部"))
    }
}
