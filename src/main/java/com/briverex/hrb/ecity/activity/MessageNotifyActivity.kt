/*
 * Shows whether notifications are enabled for this app and opens the system settings screen to
 * change that. The state is read again in onResume, so it is current when the page opens and after
 * the user comes back from settings.
 */
package com.briverex.hrb.ecity.activity

import android.content.Intent
import android.provider.Settings
import android.widget.RelativeLayout
import android.widget.Switch
import androidx.core.app.NotificationManagerCompat
import com.briverex.hrb.ecity.R

/**
 * 消息通知：开关显示本应用的系统通知是否开启，点击进入系统的通知设置修改。
 */
class MessageNotifyActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_message_notify

    override fun initView() {
        setPageTitle("消息通知")
        // The switch only shows the state; a tap on it goes to the row, which opens the settings.
        findViewById<Switch>(R.id.swOpenNotify).isClickable = false
    }

    override fun initListener() {
        findViewById<RelativeLayout>(R.id.layoutMsgNotify).setOnClickListener {
            // EXTRA_APP_PACKAGE selects this app's own page inside the notification settings.
            startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, packageName))
        }
    }

    /**
     * 从系统设置返回后刷新开关。
     */
    override fun onResume() {
        super.onResume()
        findViewById<Switch>(R.id.swOpenNotify).isChecked =
            NotificationManagerCompat.from(this).areNotificationsEnabled()
    }
}
