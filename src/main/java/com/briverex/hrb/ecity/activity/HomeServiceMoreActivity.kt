/*
 * Shows a grid of service entries for one category fetched from the server, where the category
 * number comes from the "type" extra that open puts in the intent. open stores the new-task choice
 * in a companion field, and initView reads the title and type before calling getData. The callback
 * parses the JSON list and shows either the grid or the empty layout. It also binds a click
 * handler that first passes judgeCanGoDetail, then opens a web page, shows a not-available toast
 * or forwards a search-bar event, and finally records the click with savePoint.
 */
package com.briverex.hrb.ecity.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.briverex.hrb.ecity.MyApplication
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.adapter.HomeServiceMoreAdapter
import com.briverex.hrb.ecity.home.model.HomeModel
import com.briverex.hrb.ecity.home.model.bean.HomeServiceMoreBean
import com.briverex.hrb.ecity.http.RequestCallback
import com.briverex.hrb.ecity.utils.Go
import com.briverex.hrb.ecity.utils.L

class HomeServiceMoreActivity : BaseActivity() {

    /**
     * The three tag constants are the values callers pass as serviceMoreTag, and they reach
     * getHomeServiceMore unchanged through tag.
     */
    companion object {
        const val SERVICE_MORE_TAG_UPDATE = 1
        const val SERVICE_MORE_TAG_FIRM = 2
        const val SERVICE_MORE_TAG_HIGH_FREQUENCY = 3
        /**
         * Lives in the companion, so it is shared by every instance and holds only the value from
         * the most recent open call; web pages opened from the grid reuse it.
         */
        private var isNeedNewTask = false

        /**
         * isNewTask adds FLAG_ACTIVITY_NEW_TASK, which startActivity needs when context is not an
         * Activity, such as an application context.
         */
        fun open(context: Context, title: String, serviceMoreTag: Int, isNewTask: Boolean) {
            isNeedNewTask = isNewTask
            val intent = Intent()
            intent.putExtra("title", title)
            intent.putExtra("type", serviceMoreTag)
            intent.setClass(context, HomeServiceMoreActivity::class.java)
            if (isNewTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Category sent to the server; it stays 1 (SERVICE_MORE_TAG_UPDATE) when the intent carries no
     * "type" extra.
     */
    var tag = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_home_service_more
    }

    override fun initView() {
        val title = intent.getStringExtra("title")
        tag = intent.getIntExtra("type", 1)
        setPageTitle(title)
        // Must run after tag is read from the intent, because getData sends tag.
        getData()
    }

    override fun initListener() {
    }

    private fun getData() {
        HomeModel(this).getHomeServiceMore(tag, true, object : RequestCallback {
            override fun onSuccess(json: String) {
                try {
                    // Before parsing, every "null" substring becomes an empty JSON string and
                    // every pair of backslashes is removed, so {"helpUrl":null} is parsed as
                    // {"helpUrl":""}.
                    val json = Gson().fromJson<ArrayList<HomeServiceMoreBean>>(
                        json.replace("null", "\"\"").replace("\\\\", ""),
                        object : TypeToken<ArrayList<HomeServiceMoreBean?>?>() {}.type
                    )
                    // A null or empty list hides the grid and shows empty_layout instead.
                    if (json == null || json.isEmpty()) {
                        findViewById<View>(R.id.empty_layout).visibility = View.VISIBLE
                        findViewById<View>(R.id.gridView).visibility = View.GONE
                    } else {
                        findViewById<View>(R.id.empty_layout).visibility = View.GONE
                        findViewById<View>(R.id.gridView).visibility = View.VISIBLE
                        val adapter = HomeServiceMoreAdapter(this@HomeServiceMoreActivity, json)
                        findViewById<GridView>(R.id.gridView).adapter = adapter
                        findViewById<GridView>(R.id.gridView).onItemClickListener =
                            AdapterView.OnItemClickListener { _, _, position, _ ->
                                val bean = json[position]
                                val needLogin = bean.needLogin
                                val needCert = bean.needCert
                                // When login or certification is missing, judgeCanGoDetail has
                                // already redirected, and nothing below runs, savePoint included.
                                if (judgeCanGoDetail(needLogin, needCert)) {
                                    val uri = Uri.parse(bean.onClick)
                                    val authority: String? = uri.authority
                                    val eventId: String? = uri.getQueryParameter("eventId")
                                    L.d("authority=$authority")
                                    L.d("eventId=$eventId")
                                    //区分普通页面跳转和事件click，以http开头为普通页面跳转，其余的做事件处理
                                    if (bean.onClick.startsWith("http")) {
                                        Go.webViewPage(
                                            mContext,
                                            bean.onClick,
                                            "",
                                            bean.helpUrl,
                                            bean.needNavBar == "1",
                                            isNeedNewTask
                                        )
                                    } else if ("event://NotValid" == bean.onClick) {
                                        ToastUtils.showShort("功能暂未上线，敬请期待")
                                    } else {
                                        //根据需要处理eventId点击事件
                                        if ((authority != null && "SimpleClick".startsWith(authority)
                                                    && "searchBar" == eventId)
                                        ) {
                                            Go.goEventClick(mContext, eventId, "")
                                        }
                                    }
                                    // Runs for every click that passes judgeCanGoDetail, whichever
                                    // branch ran, including the not-available toast.
                                    HomeModel(mContext).savePoint(
                                        "",
                                        bean.onClickEventId,
                                        bean.onClick
                                    )
                                }
                            }
                    }
                } catch (e: Exception) {
                    // Any parse or binding failure falls back to the empty layout and a toast.
                    e.printStackTrace()
                    findViewById<View>(R.id.empty_layout).visibility = View.VISIBLE
                    findViewById<View>(R.id.gridView).visibility = View.GONE
                    ToastUtils.showShort("数据解析失败.")
                }
            }

            override fun onError(errorMsg: String?) {
                findViewById<View>(R.id.empty_layout).visibility = View.VISIBLE
                findViewById<View>(R.id.gridView).visibility = View.GONE
                ToastUtils.showShort(errorMsg)
            }
        })
    }

    /**
     * needLogin:0无需登录,1需登录
     * needCert:0无需实名,1需实名
     * @param needLogin 0无需登录,1需登录
     * @param needCert 0无需实名,1需实名
     * @return true可以跳转,false无法跳转
     */
    private fun judgeCanGoDetail(needLogin: String, needCert: String): Boolean {
        if (("1" == needLogin) && !MyApplication.isLogin()) {
            ToastUtils.showShort("请先登录")
            Go.loginPage(this, false)
            return false
        }
        if (("1" == needCert) && !MyApplication.isCertified()) {
            ToastUtils.showShort("请先实人认证")
            Go.authPage(this, false)
            return false
        }
        return true
    }

}
