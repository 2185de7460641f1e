// Stands in for the Kotlin Android Extensions compiler plugin (kotlinx.android.synthetic), which
// generated these view accessors for layout activity_system_permission_detail.
// Only the views that SystemPermissionDetailActivity.kt uses are here.
package kotlinx.android.synthetic.main.activity_system_permission_detail

import android.app.Activity
import android.widget.TextView
import com.briverex.hrb.ecity.R

val Activity.tv_content: TextView get() = findViewById<TextView>(R.id.tv_content)!!
val Activity.tv_private: TextView get() = findViewById<TextView>(R.id.tv_private)!!
val Activity.tv_title: TextView get() = findViewById<TextView>(R.id.tv_title)!!
