/*
 * Lists five runtime permissions, each with an on or off label, and opens an explanation screen
 * for the one tapped. Each label comes from ContextCompat.checkSelfPermission compared with
 * PERMISSION_GRANTED, read once when the view is set up. Each row passes a key in the intent extra
 * named type, and the detail screen picks its text from that same set of keys.
 */
package com.briverex.hrb.ecity.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.briverex.hrb.ecity.R
import kotlinx.android.synthetic.main.activity_system_permission.*

class SystemPermissionActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_system_permission
    }

    override fun initView() {
        setPageTitle("系统权限")
        // Every label uses the same pair of texts. Any result other than PERMISSION_GRANTED,
        // including denied, shows the not-granted text.
        tv_location_open.text = if (hasLocationPermission()) "已开启" else "未开启"
        tv_camera_open.text = if (hasCameraPermission()) "已开启" else "未开启"
        tv_phone_open.text = if (hasPhonePermission()) "已开启" else "未开启"
        tv_gallery_open.text = if (hasGalleryPermission()) "已开启" else "未开启"
        tv_micro_open.text = if (hasAudioPermission()) "已开启" else "未开启"
    }

    override fun initListener() {
        ll_location_permission.setOnClickListener {
            val intent = Intent(mContext, SystemPermissionDetailActivity::class.java)
            // These key strings must match the when branches in SystemPermissionDetailActivity
            // exactly; a mismatch leaves that screen's texts as the layout defines them.
            intent.putExtra("type", "location")
            startActivity(intent)
        }
        ll_camera_permission.setOnClickListener {
            val intent = Intent(mContext, SystemPermissionDetailActivity::class.java)
            intent.putExtra("type", "camera")
            startActivity(intent)
        }
        ll_phone_permission.setOnClickListener {
            val intent = Intent(mContext, SystemPermissionDetailActivity::class.java)
            intent.putExtra("type", "phone")
            startActivity(intent)
        }
        ll_gallery_permission.setOnClickListener {
            val intent = Intent(mContext, SystemPermissionDetailActivity::class.java)
            intent.putExtra("type", "gallery")
            startActivity(intent)
        }
        ll_microphone_permission.setOnClickListener {
            val intent = Intent(mContext, SystemPermissionDetailActivity::class.java)
            intent.putExtra("type", "microphone")
            startActivity(intent)
        }
    }

    private fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            mContext,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            mContext,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    // The phone row reflects only CALL_PHONE, not any other phone-related permission.
    private fun hasPhonePermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            mContext,
            Manifest.permission.CALL_PHONE
        ) == PackageManager.PERMISSION_GRANTED
    }

    // The gallery row is judged by READ_EXTERNAL_STORAGE alone.
    private fun hasGalleryPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            mContext,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    // The microphone row is backed by RECORD_AUDIO, while its intent key is microphone.
    private fun hasAudioPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            mContext,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    }
}
