// Stands in for the Kotlin Android Extensions compiler plugin (kotlinx.android.synthetic), which
// generated these view accessors for layout activity_register_list_legal_person.
// Only the views that RegisterListLegalPersonActivity.kt uses are here.
package kotlinx.android.synthetic.main.activity_register_list_legal_person

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.briverex.hrb.ecity.R

val Activity.btNext: Button get() = findViewById<Button>(R.id.btNext)!!
val Activity.cb_licence: CheckBox get() = findViewById<CheckBox>(R.id.cb_licence)!!
val Activity.et_company_name: EditText get() = findViewById<EditText>(R.id.et_company_name)!!
val Activity.et_legal_person_id_card: EditText get() = findViewById<EditText>(R.id.et_legal_person_id_card)!!
val Activity.et_legal_person_name: EditText get() = findViewById<EditText>(R.id.et_legal_person_name)!!
val Activity.et_psw: EditText get() = findViewById<EditText>(R.id.et_psw)!!
val Activity.et_union_code: EditText get() = findViewById<EditText>(R.id.et_union_code)!!
val Activity.tv_licence: TextView get() = findViewById<TextView>(R.id.tv_licence)!!
