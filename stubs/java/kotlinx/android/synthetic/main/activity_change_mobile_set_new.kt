// Stands in for the Kotlin Android Extensions compiler plugin (kotlinx.android.synthetic), which
// generated these view accessors for layout activity_change_mobile_set_new.
// Only the views that ChangeMobileSetNewPhoneActivity.kt uses are here.
package kotlinx.android.synthetic.main.activity_change_mobile_set_new

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.briverex.hrb.ecity.R

val Activity.bt_next: Button get() = findViewById<Button>(R.id.bt_next)!!
val Activity.et_phone_num: EditText get() = findViewById<EditText>(R.id.et_phone_num)!!
val Activity.tv_phone: TextView get() = findViewById<TextView>(R.id.tv_phone)!!
