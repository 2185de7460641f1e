// Stands in for the Kotlin Android Extensions compiler plugin (kotlinx.android.synthetic), which
// generated these view accessors for layout activity_login.
// Only the views that LoginActivity.kt uses are here.
package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.briverex.hrb.ecity.R
import com.flyco.tablayout.SegmentTabLayout

/**
 * Each accessor here calls findViewById on every read and throws through !! when the layout lacks
 * the id, whereas the Kotlin Android Extensions plugin caches found views per activity and yields
 * null, as a platform type, for a missing view.
 */
val Activity.bt_face_login: Button get() = findViewById<Button>(R.id.bt_face_login)!!
val Activity.bt_login: Button get() = findViewById<Button>(R.id.bt_login)!!
val Activity.cb_licence: CheckBox get() = findViewById<CheckBox>(R.id.cb_licence)!!
val Activity.et_check_code: EditText get() = findViewById<EditText>(R.id.et_check_code)!!
val Activity.et_one_code: EditText get() = findViewById<EditText>(R.id.et_one_code)!!
val Activity.et_password: EditText get() = findViewById<EditText>(R.id.et_password)!!
val Activity.et_phone_num: EditText get() = findViewById<EditText>(R.id.et_phone_num)!!
val Activity.ll_ali_login: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_ali_login)!!
val Activity.ll_code_pswd_tab_layout: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_code_pswd_tab_layout)!!
val Activity.ll_other_login_type: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_other_login_type)!!
val Activity.ll_wx_login: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_wx_login)!!
val Activity.rl_check_code_layout: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rl_check_code_layout)!!
val Activity.rl_phone_layout: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rl_phone_layout)!!
val Activity.tl_login_tab: SegmentTabLayout get() = findViewById<SegmentTabLayout>(R.id.tl_login_tab)!!
val Activity.tv_back_btn: ImageView get() = findViewById<ImageView>(R.id.tv_back_btn)!!
val Activity.tv_check_code_btn: TextView get() = findViewById<TextView>(R.id.tv_check_code_btn)!!
val Activity.tv_code_login: TextView get() = findViewById<TextView>(R.id.tv_code_login)!!
val Activity.tv_forget_pswd: TextView get() = findViewById<TextView>(R.id.tv_forget_pswd)!!
val Activity.tv_licence: TextView get() = findViewById<TextView>(R.id.tv_licence)!!
val Activity.tv_pswd_login: TextView get() = findViewById<TextView>(R.id.tv_pswd_login)!!
val Activity.tv_register: TextView get() = findViewById<TextView>(R.id.tv_register)!!
val Activity.v_code_login_line: View get() = findViewById<View>(R.id.v_code_login_line)!!
val Activity.v_pswd_login_line: View get() = findViewById<View>(R.id.v_pswd_login_line)!!
