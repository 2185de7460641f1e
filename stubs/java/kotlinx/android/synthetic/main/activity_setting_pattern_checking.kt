// Stands in for the Kotlin Android Extensions compiler plugin (kotlinx.android.synthetic), which
// generated these view accessors for layout activity_setting_pattern_checking.
// Only the views that PatternCheckingActivity.kt uses are here.
package kotlinx.android.synthetic.main.activity_setting_pattern_checking

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.briverex.hrb.ecity.R
import com.github.ihsg.patternlocker.PatternIndicatorView
import com.github.ihsg.patternlocker.PatternLockerView

val Activity.ll_finger_layout: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_finger_layout)!!
val Activity.ll_user_layout: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_user_layout)!!
val Activity.patternIndicatorView: PatternIndicatorView get() = findViewById<PatternIndicatorView>(R.id.patternIndicatorView)!!
val Activity.patternLockerView: PatternLockerView get() = findViewById<PatternLockerView>(R.id.patternLockerView)!!
val Activity.textMsg: TextView get() = findViewById<TextView>(R.id.textMsg)!!
val Activity.tv_other_login: TextView get() = findViewById<TextView>(R.id.tv_other_login)!!
val Activity.tv_user_phone: TextView get() = findViewById<TextView>(R.id.tv_user_phone)!!
