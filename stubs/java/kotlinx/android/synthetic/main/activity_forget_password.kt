// Stands in for the Kotlin Android Extensions compiler plugin (kotlinx.android.synthetic), which
// generated these view accessors for layout activity_forget_password.
// Only the views that ForgetPasswordActivity.kt uses are here.
package kotlinx.android.synthetic.main.activity_forget_password

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.briverex.hrb.ecity.R

val Activity.et_check_code: EditText get() = findViewById<EditText>(R.id.et_check_code)!!
val Activity.et_new_password: EditText get() = findViewById<EditText>(R.id.et_new_password)!!
val Activity.et_personal_id_type: TextView get() = findViewById<TextView>(R.id.et_personal_id_type)!!
val Activity.et_phone: EditText get() = findViewById<EditText>(R.id.et_phone)!!
val Activity.iv_clear_new: ImageView get() = findViewById<ImageView>(R.id.iv_clear_new)!!
val Activity.ll_user_type: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_user_type)!!
val Activity.tv_check_code_btn: TextView get() = findViewById<TextView>(R.id.tv_check_code_btn)!!
val Activity.tv_commit: TextView get() = findViewById<TextView>(R.id.tv_commit)!!
