/*
 * Acts as a hub page whose four entries each open MessageCenterListActivity, differing only in the
 * "title" extra they pass. A user who is not logged in is sent to the login page and this screen
 * is finished.
 */
package com.briverex.hrb.ecity.activity

import android.content.Intent
import android.widget.LinearLayout
import com.briverex.hrb.ecity.MyApplication
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.utils.Go

class MessageCenterActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_msg_center
    }

    override fun initView() {
        setPageTitle("消息中心")
        // finish does not return from initView; it only asks the system to close this activity
        // after the login page is started.
        if (!MyApplication.isLogin()) {
            Go.loginPage(mContext, false)
            finish()
        }
    }

    override fun initListener() {
        // The title extra is the only value that tells the four list screens apart.
        findViewById<LinearLayout>(R.id.ll_server_alert_layout).setOnClickListener {
            val intent = Intent(mContext, MessageCenterListActivity::class.java)
            intent.putExtra("title", "服务提醒")
            startActivity(intent)
        }
        findViewById<LinearLayout>(R.id.ll_activities_layout).setOnClickListener {
            val intent = Intent(mContext, MessageCenterListActivity::class.java)
            intent.putExtra("title", "精选活动")
            startActivity(intent)
        }
        findViewById<LinearLayout>(R.id.ll_notification_layout).setOnClickListener {
            val intent = Intent(mContext, MessageCenterListActivity::class.java)
            intent.putExtra("title", "通知消息")
            startActivity(intent)
        }
        findViewById<LinearLayout>(R.id.ll_alarm_center_layout).setOnClickListener {
            val intent = Intent(mContext, MessageCenterListActivity::class.java)
            intent.putExtra("title", "预警中心")
            startActivity(intent)
        }
    }
}
