// Stands in for the Kotlin Android Extensions compiler plugin (kotlinx.android.synthetic), which
// generated these view accessors for layout activity_register_type_select.
// Only the views that RegisterTypeSelectActivity.kt uses are here.
package kotlinx.android.synthetic.main.activity_register_type_select

import android.app.Activity
import android.widget.Button
import android.widget.RadioGroup
import com.briverex.hrb.ecity.R

val Activity.btNext: Button get() = findViewById<Button>(R.id.btNext)!!
val Activity.radioGroup: RadioGroup get() = findViewById<RadioGroup>(R.id.radioGroup)!!
