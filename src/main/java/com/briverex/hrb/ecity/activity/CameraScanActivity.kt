/*
 * A QR scanning screen built on CaptureActivity with two input paths. The camera path decodes QR
 * codes from a central area of the preview. The gallery path asks for storage permission, lets the
 * user pick one JPEG, and decodes it on a background thread. Both paths end in actionQrCode, which
 * can open a result starting with http in the web view, then returns the text under the "result"
 * extra with RESULT_OK and finishes. The back button instead returns an empty "result" with
 * RESULT_CANCELED.
 */
package com.briverex.hrb.ecity.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.king.zxing.CaptureActivity
import com.king.zxing.DecodeConfig
import com.king.zxing.DecodeFormatManager
import com.king.zxing.analyze.MultiFormatAnalyzer
import com.king.zxing.util.CodeUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.MediaUtils
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.utils.GlideEngine
import com.briverex.hrb.ecity.utils.Go
import com.briverex.hrb.ecity.utils.L
import com.briverex.hrb.ecity.utils.MyPermissionUtils

/**
 * 扫码页面。
 */
class CameraScanActivity : CaptureActivity() {
    /**
     * Holds this activity once onCreate has run, so the permission, picker and navigation helpers
     * receive it as their context.
     */
    private var mContext: AppCompatActivity? = null
    private var mIvFlashlight: View? = null
    private var mTvGalleryBtn: View? = null
    private var mTvBackBtn: View? = null
    /**
     * When false, the scanned text is only handed back to the caller and no web page is opened.
     */
    private var autoJumpWebView: Boolean = true // 扫码结果为网址时，是否自动跳转网页

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, false)
        mContext = this

        // A missing extra keeps the default true, so callers must pass false explicitly to
        // suppress the web page.
        autoJumpWebView = intent.getBooleanExtra("autoJumpWebView", true)

        // initView must run first, because initListener dereferences the three views with !! and
        // would throw on null.
        initView()
        initListener()
    }

    private fun initView() {
        mIvFlashlight = findViewById(R.id.ivFlashlight)
        mTvGalleryBtn = findViewById(R.id.tv_gallery_btn)
        mTvBackBtn = findViewById(R.id.iv_back_btn)

    }

    private fun initListener() {
        mIvFlashlight!!.setOnClickListener {
            toggleTorchState()
        }

        mTvGalleryBtn!!.setOnClickListener {
            checkPermission()
        }

        mTvBackBtn!!.setOnClickListener {
            // An empty "result" together with RESULT_CANCELED lets the caller tell a back press
            // apart from a scan.
            val intent = Intent()
            intent.putExtra("result", "")
            setResult(RESULT_CANCELED, intent)
            finish()
        }
    }

    private fun checkPermission() {
        L.i("checkPermission()")
        // The picker opens only from allGranted. On cancel, the camera scan simply stays active.
        MyPermissionUtils.checkStorePermission(mContext, object : MyPermissionUtils.Callback {
            override fun allGranted() {
                selectPicture()
            }

            override fun cancel() {}
        })
    }

    override fun initCameraScan() {
        // super runs first so the library's scan setup exists before this method reconfigures it
        // through getCameraScan().
        super.initCameraScan()

        // QR_CODE_HINTS limits decoding to QR codes. Full-area scanning is off, so only a central
        // rectangle scaled by the 0.5f ratio is analysed.
        val decodeConfig = DecodeConfig()
        decodeConfig
            .setHints(DecodeFormatManager.QR_CODE_HINTS)
            .setFullAreaScan(false)
            .setAreaRectRatio(0.5f)

        getCameraScan().setVibrate(true)
            .setNeedAutoZoom(true)
            .setAnalyzer(MultiFormatAnalyzer(decodeConfig))
        getCameraScan().setOnScanResultCallback { result ->
            if (!result?.text.isNullOrEmpty()) {
                // Analysis is switched off before the result is handled, so a code still in view
                // is not decoded again while the activity finishes.
                getCameraScan().setAnalyzeImage(false)
                actionQrCode(result?.text)
            }
            // true is returned for every result, including empty ones, which are dropped here and
            // leave scanning running.
            true
        }
    }

    private fun selectPicture() {
        // The picker is set to single selection with min and max of 1, no camera tile, and only
        // image/jpeg files, so the callback expects exactly one image.
        PictureSelector.create(mContext)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setMinSelectNum(1)
            .setMaxSelectNum(1)
            .isDisplayCamera(false)
            .setImageSpanCount(4)
            .isPreviewImage(true)
            .isPreviewAudio(false)
            .isPreviewVideo(false)
            .setQueryOnlyMimeType("image/jpeg")
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    val sb = StringBuilder()

                    val imagePathList: MutableList<String> = ArrayList()
                    // result!! throws if the picker delivers null. For each item with a zero width
                    // or height, the size is read from the file according to its mime type.
                    for (media in result!!) {
                        if (media.width == 0 || media.height == 0) {
                            if (PictureMimeType.isHasImage(media.mimeType)) {
                                val imageSize = MediaUtils.getImageSize(this@CameraScanActivity.mContext, media.path)
                                media.width = imageSize.width
                                media.height = imageSize.height
                            } else if (PictureMimeType.isHasVideo(media.mimeType)) {
                                val videoSize = MediaUtils.getVideoSize(this@CameraScanActivity.mContext, media.path)
                                media.width = videoSize.width
                                media.height = videoSize.height
                            }
                        }

                        // realPath is used for decoding.
                        imagePathList.add(media.realPath)

                        sb.append(media.realPath)
                        sb.append("\n")
                    }

                    // Only a list of exactly one path is decoded; any other count returns
                    // silently.
                    if (imagePathList.size == 1) {
                        L.d("###### image path=" + imagePathList[0])
                        getQrCode(imagePathList[0])
                    }
                }

                override fun onCancel() {
                }
            })
    }

    private fun getQrCode(filePath: String) {
        // Decoding runs off the main thread. Any exception becomes "", so an unreadable file and
        // an image without a QR code both lead to the same toast.
        Thread {
            var result: String =try {
                CodeUtils.parseCode(filePath)
            }catch (ex: Exception){
                ""
            }

            L.i("result=$result")

            // The toast and actionQrCode both touch the activity, so they run back on the main
            // thread.
            runOnUiThread(Runnable {
                if (result.isEmpty()) {
                    ToastUtils.showShort("二维码无法识别")
                } else {
                    actionQrCode(result)
                }
            })
        }.start()
    }

    private fun actionQrCode(qrCode: String?) {
        // Opening the web page does not stop the method: the result is still returned and this
        // screen finishes. A text starting with http gives both the web page and RESULT_OK, while
        // plain text such as "ABC123" only returns the result.
        if (autoJumpWebView && qrCode != null && qrCode.startsWith("http")) {
            Go.webViewPage(mContext, qrCode, "", "", true, false)
        }

        val intent = Intent()
        intent.putExtra("result", qrCode)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_camera_scan
    }

}
