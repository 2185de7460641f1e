// Stands in for the Kotlin Android Extensions compiler plugin (kotlinx.android.synthetic), which
// generated these view accessors for layout activity_system_permission.
// Only the views that SystemPermissionActivity.kt uses are here.
package kotlinx.android.synthetic.main.activity_system_permission

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.briverex.hrb.ecity.R

/**
 * These accessors look the view up anew on every read and throw NullPointerException if it is
 * absent, unlike the plugin, which caches views per activity and returns null.
 */
val Activity.ll_camera_permission: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_camera_permission)!!
val Activity.ll_gallery_permission: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_gallery_permission)!!
val Activity.ll_location_permission: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_location_permission)!!
val Activity.ll_microphone_permission: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_microphone_permission)!!
val Activity.ll_phone_permission: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_phone_permission)!!
val Activity.tv_camera_open: TextView get() = findViewById<TextView>(R.id.tv_camera_open)!!
val Activity.tv_gallery_open: TextView get() = findViewById<TextView>(R.id.tv_gallery_open)!!
val Activity.tv_location_open: TextView get() = findViewById<TextView>(R.id.tv_location_open)!!
val Activity.tv_micro_open: TextView get() = findViewById<TextView>(R.id.tv_micro_open)!!
val Activity.tv_phone_open: TextView get() = findViewById<TextView>(R.id.tv_phone_open)!!
