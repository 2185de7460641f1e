/*
 * Shows a QR code for the app's download address and shares a picture of that QR area as a PNG
 * file.
 */
package com.briverex.hrb.ecity.activity

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ImageUtils
import com.king.zxing.util.CodeUtils
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.cordova.plugins.utils.ShareUtil

import java.io.File

class RecommendActivity : BaseActivity() {
    /**
     * Fixed address encoded into the QR code shown on this page.
     */
    private val downloadUrl = "http://203.0.113.42:44300/Android/"
    override fun getLayoutId(): Int {
        return R.layout.activity_recommend
    }

    override fun initView() {
        setPageTitle("推荐${getString(R.string.app_name)}")
        findViewById<TextView>(R.id.tv_hint).text =
            String.format("%s", "扫一扫二维码即可下载${getString(R.string.app_name)}")
        // Encoded at 258 dp converted to pixels, so the image scales with screen density.
        val qrBitmap = CodeUtils.createQRCode(downloadUrl, ConvertUtils.dp2px(258f))
        findViewById<ImageView>(R.id.iv_qr).setImageBitmap(qrBitmap)
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_share).setOnClickListener {
            // Each share renders the QR layout as currently drawn and saves it as share.png in the
            // app files directory. It then passes that file to ShareUtil with an empty title and
            // text.
            val fileDir = filesDir.path + File.separator + "share.png"
            val bitmap = ImageUtils.view2Bitmap(findViewById<RelativeLayout>(R.id.rl_qr))
            ImageUtils.save(bitmap, fileDir, Bitmap.CompressFormat.PNG)
            ShareUtil(this)
                .shareImg(
                    "",
                    "",
                    File(fileDir)
                )
        }
    }
}
