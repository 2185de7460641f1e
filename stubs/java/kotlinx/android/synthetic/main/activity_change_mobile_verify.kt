// Stands in for the Kotlin Android Extensions compiler plugin (kotlinx.android.synthetic), which
// generated these view accessors for layout activity_change_mobile_verify.
// Only the views that ChangeMobileVerifyActivity.kt uses are here.
package kotlinx.android.synthetic.main.activity_change_mobile_verify

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.briverex.hrb.ecity.R

val Activity.btn_commit: Button get() = findViewById<Button>(R.id.btn_commit)!!
val Activity.et_verify_code: EditText get() = findViewById<EditText>(R.id.et_verify_code)!!
val Activity.tv_check_code_btn: TextView get() = findViewById<TextView>(R.id.tv_check_code_btn)!!
val Activity.tv_phone: TextView get() = findViewById<TextView>(R.id.tv_phone)!!
