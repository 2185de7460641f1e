// Stands in for the Kotlin Android Extensions compiler plugin (kotlinx.android.synthetic), which
// generated these view accessors for layout activity_register_verify_phone.
// Only the views that RegisterVerifyPhoneActivity.kt uses are here.
package kotlinx.android.synthetic.main.activity_register_verify_phone

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.briverex.hrb.ecity.R

val Activity.btNext: Button get() = findViewById<Button>(R.id.btNext)!!
val Activity.et_code: EditText get() = findViewById<EditText>(R.id.et_code)!!
val Activity.et_phone: EditText get() = findViewById<EditText>(R.id.et_phone)!!
val Activity.radioButtonLicence: CheckBox get() = findViewById<CheckBox>(R.id.radioButtonLicence)!!
val Activity.tv_check_code_btn: TextView get() = findViewById<TextView>(R.id.tv_check_code_btn)!!
val Activity.tv_licence: TextView get() = findViewById<TextView>(R.id.tv_licence)!!
