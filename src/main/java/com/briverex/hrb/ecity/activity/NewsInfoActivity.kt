/*
 * Shows news grouped by category, with one tab and one NewsListFragment per NewsBean returned by
 * getAllNews. On success the parsed list replaces mData, and initTabLayout builds the fragments
 * and links the ViewPager to the SlidingTabLayout. After success or failure alike, showViewPager
 * chooses between the pager and the empty layout based only on mData.
 */
package com.briverex.hrb.ecity.activity

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.activity.news.bean.NewsBean
import com.briverex.hrb.ecity.activity.news.fragment.NewsListFragment
import com.briverex.hrb.ecity.home.model.HomeModel
import com.briverex.hrb.ecity.http.RequestCallback

class NewsInfoActivity : BaseActivity() {
    /**
     * Filled in the same order as mData, so the fragment and the tab title at position i come from
     * the same bean.
     */
    private val mFragments = ArrayList<Fragment>()
    private val mData = ArrayList<NewsBean>()
    override fun getLayoutId(): Int {
        return R.layout.activity_news_info
    }

    override fun initView() {
        setPageTitle("新闻资讯")
        getData()
    }

    override fun initListener() {
    }

    private fun getData() {
        val homeModel = HomeModel(mContext)
        homeModel.getAllNews(object : RequestCallback {
            override fun onSuccess(json: String?) {
                try {
                    val beanList: ArrayList<NewsBean> = Gson().fromJson(
                        json.toString(),
                        object : TypeToken<ArrayList<NewsBean?>?>() {}.type
                    )
                    // An empty list leaves mData untouched and builds no tabs.
                    if (beanList.isNotEmpty()) {
                        mData.clear()
                        mData.addAll(beanList)
                        initTabLayout()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                showViewPager()
            }

            override fun onError(errorMsg: String?) {
                showViewPager()
            }
        }, true)
    }

    private fun showViewPager() {
        if (mData.isNotEmpty()) {
            findViewById<ViewPager>(R.id.view_pager).visibility = View.VISIBLE
            findViewById<View>(R.id.empty_layout).visibility = View.GONE
        } else {
            findViewById<ViewPager>(R.id.view_pager).visibility = View.GONE
            findViewById<View>(R.id.empty_layout).visibility = View.VISIBLE
        }
    }

    private fun initTabLayout() {
        // Appends to mFragments without clearing it first.
        for (bean in mData) {
            mFragments.add(NewsListFragment.getInstance(bean))
        }
        val adapter = MyPagerAdapter(supportFragmentManager)
        findViewById<ViewPager>(R.id.view_pager)!!.adapter = adapter
        findViewById<SlidingTabLayout>(R.id.tl_tab_view).setViewPager(findViewById<ViewPager>(R.id.view_pager))
    }

    /**
     * getCount reads mFragments while getPageTitle reads mData, so both lists must have the same
     * length for every position to have a title.
     */
    inner class MyPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter((fm)!!) {
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mData[position].typeName
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }
    }
}
