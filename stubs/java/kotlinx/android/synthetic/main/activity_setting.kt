// Stands in for the Kotlin Android Extensions compiler plugin (kotlinx.android.synthetic), which
// generated these view accessors for layout activity_setting.
// Only the views that SettingActivity.kt uses are here.
package kotlinx.android.synthetic.main.activity_setting

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.briverex.hrb.ecity.R

/**
 * Each read calls findViewById again, and !! throws at once when the id is missing; the plugin's
 * accessors cache found views and give null instead.
 */
val Activity.ll_about_me: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_about_me)!!
val Activity.ll_account_security_layout: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_account_security_layout)!!
val Activity.ll_clear_cache_layout: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_clear_cache_layout)!!
val Activity.ll_feedback_layout: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_feedback_layout)!!
val Activity.ll_logout_layout: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_logout_layout)!!
val Activity.ll_message_layout: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_message_layout)!!
val Activity.ll_person_info_layout: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_person_info_layout)!!
val Activity.ll_system_permission_layout: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_system_permission_layout)!!
val Activity.tv_cache_text: TextView get() = findViewById<TextView>(R.id.tv_cache_text)!!
val Activity.tv_security_des: TextView get() = findViewById<TextView>(R.id.tv_security_des)!!
val Activity.tv_version: TextView get() = findViewById<TextView>(R.id.tv_version)!!
