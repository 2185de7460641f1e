// Stands in for the Kotlin Android Extensions compiler plugin (kotlinx.android.synthetic), which
// generated these view accessors for layout activity_unlock_setting.
// Only the views that UnlockSettingActivity.kt uses are here.
package kotlinx.android.synthetic.main.activity_unlock_setting

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.briverex.hrb.ecity.R

/**
 * No view cache here: every property read repeats findViewById, and a missing view throws via !!;
 * the real synthetic accessors store each found view and hand back null for absent ones.
 */
val Activity.iv_app_start: ImageView get() = findViewById<ImageView>(R.id.iv_app_start)!!
val Activity.iv_no_protect: ImageView get() = findViewById<ImageView>(R.id.iv_no_protect)!!
val Activity.iv_private_service: ImageView get() = findViewById<ImageView>(R.id.iv_private_service)!!
val Activity.ll_app_start: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_app_start)!!
val Activity.ll_no_protect: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_no_protect)!!
val Activity.ll_private_service: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_private_service)!!
val Activity.ll_unlock_style_layout: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_unlock_style_layout)!!
val Activity.ll_unlock_time_layout: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_unlock_time_layout)!!
val Activity.ll_unlock_times: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_unlock_times)!!
val Activity.sw_set_finger: Switch get() = findViewById<Switch>(R.id.sw_set_finger)!!
val Activity.sw_set_pattern: Switch get() = findViewById<Switch>(R.id.sw_set_pattern)!!
val Activity.tv_unlock_time: TextView get() = findViewById<TextView>(R.id.tv_unlock_time)!!
val Activity.v_set_finger: View get() = findViewById<View>(R.id.v_set_finger)!!
val Activity.v_set_pattern: View get() = findViewById<View>(R.id.v_set_pattern)!!
