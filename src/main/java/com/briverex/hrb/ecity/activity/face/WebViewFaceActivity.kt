/*
 * Hosts a web face-verification page in a WebView and hands its outcome back to the calling
 * activity. initView reads the type and url extras, shows a progress dialog and builds the
 * WebView. The WebViewClient hides the dialog when a page finishes, and once a finished URL
 * carries a liveRate parameter it returns liveRate, msg and orderNo with RESULT_OK and closes.
 * requestCameraPermission and requestCameraAndSomePermissions call into the shared
 * H5FaceWebChromeClient once access is granted; when access is refused they show a dialog that
 * leads to the app's settings page, and onActivityResult re-runs the same check on return. The
 * back key and the title-bar back button both report RESULT_CANCELED.
 */
package com.briverex.hrb.ecity.activity.face

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.activity.BaseActivity
import com.briverex.hrb.ecity.utils.Helper
import com.briverex.hrb.ecity.utils.MyDialogUtils

class WebViewFaceActivity : BaseActivity() {
    companion object {
        private const val TAG = "WebViewFaceActivity"
        /**
         * These request codes serve both ActivityCompat.requestPermissions and the settings screen
         * started for result, so onActivityResult and onRequestPermissionsResult can route either
         * return to the matching check.
         */
        private const val PERMISSION_QUEST_CAMERA_RECORD_VERIFY = 11
        private const val PERMISSION_QUEST_TRTC_CAMERA_VERIFY = 12
    }

    /**
     * Compared with "record" in initWebView to choose which load call is made.
     */
    private var type: String? = null
    private var url: String? = null
    private var clickUrl: String? = ""
    private var mWebView: WebView? = null
    /**
     * Stored by requestCameraAndSomePermissions so that the asynchronous permission callback can
     * pass the same flag to enterOldModeFaceVerify.
     */
    private var belowApi21: Boolean = false
    /**
     * Created in initView before initWebView runs; the non-null assertions in the WebViewClient
     * callbacks and the retry handler depend on that order.
     */
    private var progressDialog: Dialog? = null
    /**
     * Despite its name, this field holds the chrome client. Both permission methods dereference it
     * with !!, so they must not run before initWebView has set it.
     */
    private var webViewClient: H5FaceWebChromeClient? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_webview_face
    }

    override fun initListener() {
    }

    override fun initView() {
        setPageTitle("人脸验证")
        type = intent.getStringExtra("type")
        url = intent.getStringExtra("url")
        clickUrl = intent.getStringExtra("onClickUrl")
        // Shown before any load starts so it covers the first page; onPageFinished dismisses it,
        // and the offline branch dismisses it straight away.
        progressDialog = MyDialogUtils.initProgressDialog(this, "加载中", true)
        progressDialog?.show()
        initWebView()

        // The title-bar back button closes the page with an empty cancel intent, the same result
        // the hardware back key gives.
        rlTitleLeft.setOnClickListener {
            setResult(Activity.RESULT_CANCELED, Intent())
            finish()
        }
    }

    private fun initWebView() {
        mWebView = findViewById<View>(R.id.main_webview) as WebView
        mWebView!!.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(webView: WebView, request: WebResourceRequest): Boolean {
                LogUtils.i("跳转的url：${webView.url}")
                // Each navigation the WebView handles itself shows the dialog again. Returning
                // super's value lets the WebView load the new URL in place.
                if (!progressDialog!!.isShowing) {
                    progressDialog?.show()
                }
                return super.shouldOverrideUrlLoading(webView, request)
            }

            override fun onPageFinished(webView: WebView, url: String) {
                super.onPageFinished(webView, url)
                if (progressDialog!!.isShowing) {//这个进度就放到onPageFinished()加载完成之后方法进行消失，因为这个加载urlh5网页要一定的时间
                    progressDialog?.dismiss()
                }
                LogUtils.i("跳转的url2：${url}")

                // Only the presence of the liveRate key ends the flow. msg and orderNo are copied
                // from the same map and may be null if the page's URL omits them.
                val urlParams: Map<String, String> = Helper.getUrlPramNameAndValue(url)
                if (urlParams.containsKey("liveRate")) {
                    val intent = Intent()
                    intent.putExtra("liveRate", urlParams.get("liveRate"))
                    intent.putExtra("msg", urlParams.get("msg"))
                    intent.putExtra("orderNo", urlParams.get("orderNo"))
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }

            // Any certificate error cancels the load instead of proceeding, so a page with an
            // invalid certificate is never shown.
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // 证书无效时不继续加载页面
                Log.e("WebViewFaceActivity", "webview访问网址ssl证书无效！询问客户");
                handler.cancel()
            }
        })
        webViewClient = H5FaceWebChromeClient(this)
        mWebView!!.setWebChromeClient(webViewClient)
        // The SDK applies its settings after both clients are attached and before any loadUrl
        // call, so the first page already loads under them.
        WebH5FaceVerifySdk.getInstance().setWebViewSettings(mWebView, applicationContext)

        setPageTitle("人脸识别")
        // When offline, the WebView loads nothing. The dialog is dismissed and the
        // net_broken_layout panel is shown with a retry button and a help button.
        if (NetworkUtils.isConnected()) {
            if ("record".equals(type)) {
                mWebView!!.loadUrl("");
            } else {
                mWebView!!.loadUrl(url!!);
            }

        } else {
            progressDialog?.dismiss()
            findViewById<View>(R.id.net_broken_layout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_refresh_data).setOnClickListener {
                findViewById<View>(R.id.net_broken_layout).visibility = View.GONE
                if (!progressDialog!!.isShowing) {
                    progressDialog!!.show()
                }
                // After a 200 ms delay, connectivity is checked again: if online the plain url is
                // loaded, otherwise the broken-network panel reappears. The retry always loads
                // url, whatever the type.
                findViewById<TextView>(R.id.tv_refresh_data).postDelayed({
                    progressDialog?.dismiss()
                    if (NetworkUtils.isConnected()) {
                        mWebView!!.loadUrl(url!!);
                    } else {
                        findViewById<View>(R.id.net_broken_layout).visibility = View.VISIBLE
                    }

                }, 200)
            }
            // Opens the connection-help bottom dialog from MyDialogUtils.
            findViewById<TextView>(R.id.tv_solutions_fun).setOnClickListener {
                MyDialogUtils.showBottomConnectAlertDialog(mContext);
            }
        }

    }

    /**
     * The cancel result is set before default key handling, so if the activity closes through the
     * back key the caller gets RESULT_CANCELED.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_CANCELED, Intent())
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * Codes 11 and 12 arrive on return from the app settings screen; the matching check is run
     * again, so a permission granted there continues the flow. Code 17 is passed to
     * WebH5FaceVerifySdk.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d(TAG, "onActivityResult --------" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        when (requestCode) {
            PERMISSION_QUEST_CAMERA_RECORD_VERIFY -> {
                Log.d(TAG, "onActivityResult cameraAndSome")
                requestCameraAndSomePermissions(false)
            }
            PERMISSION_QUEST_TRTC_CAMERA_VERIFY -> {
                Log.d(TAG, "onActivityResult camera")
                requestCameraPermission()
            }
            // 录制视频刷脸的返回结果
            17 -> {
                Log.d(TAG, "onActivityResult recordVideo")
                if (WebH5FaceVerifySdk.getInstance().receiveH5FaceVerifyResult(requestCode, resultCode, data)) {
                    return
                }
            }

        }
    }

    //请求trtc刷脸时动态请求相机权限
    fun requestCameraPermission(){
        // Both rationale branches make the same request. Below API 23 there is no runtime request,
        // so the settings dialog is shown instead. With CAMERA already granted, the flow goes
        // straight to enterTrtcFaceVerify.
        val permission = Manifest.permission.CAMERA
        if (checkSdkPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            //没有权限申请权限 或者直接引导开启权限
            Log.d(TAG, "checkSelfPermission false");
            if (Build.VERSION.SDK_INT >= 23) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    Log.d(TAG, "shouldShowRequestPermissionRationale true");
                    ActivityCompat.requestPermissions(this, arrayOf(permission), PERMISSION_QUEST_TRTC_CAMERA_VERIFY);
                } else {
                    Log.d(TAG, "shouldShowRequestPermissionRationale false");
                    ActivityCompat.requestPermissions(this, arrayOf(permission), PERMISSION_QUEST_TRTC_CAMERA_VERIFY);
                }
            } else {
                openAppDetail(PERMISSION_QUEST_TRTC_CAMERA_VERIFY);
            }
        } else {
            //有权限可以进行后续操作
            Log.d(TAG, "checkSelfPermission true");
            webViewClient!!.enterTrtcFaceVerify()
        }
    }


    /**
     * Both CAMERA and RECORD_AUDIO must be granted before enterOldModeFaceVerify is called. The
     * flag is saved first because a permission request finishes later, in
     * onRequestPermissionsResult.
     */
    fun requestCameraAndSomePermissions(belowApi21: Boolean) {
        Log.d(TAG, "requestCameraAndSomePermissionsNew");
        this.belowApi21 = belowApi21
        if (checkSdkPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSdkPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) { // 有权限可以进行后续操作
            webViewClient!!.enterOldModeFaceVerify(belowApi21)
        } else { // 没有权限申请权限 或者直接引导开启权限
            Log.d(TAG, "checkSelfPermissionNew false");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 权限还没有授予，需要在这里写申请权限的代码
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                    Log.d(TAG, "shouldShowRequestPermissionRationale true");
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), PERMISSION_QUEST_CAMERA_RECORD_VERIFY)
                } else {
                    Log.d(TAG, "shouldShowRequestPermissionRationale false")
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), PERMISSION_QUEST_CAMERA_RECORD_VERIFY)
                }
            } else { //低于M
                openAppDetail(PERMISSION_QUEST_CAMERA_RECORD_VERIFY)
            }
        }
    }

    /**
     * An empty grantResults array, as when the request is interrupted, leaves the page open and
     * does nothing. A denial without a rationale (never ask again) leads to the settings dialog. A
     * denial with a rationale shows a toast and finishes.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSION_QUEST_TRTC_CAMERA_VERIFY -> {
                if (grantResults.size>0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) { // 有权限可以进行后续操作
                        Log.d(TAG, "onRequestPermissionsResult grant")
                        webViewClient!!.enterTrtcFaceVerify()
                    } else if (grantResults[0] == PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) { //今后不在询问
                        Log.d(TAG, "onRequestPermissionsResult deny")
                        openAppDetail(PERMISSION_QUEST_TRTC_CAMERA_VERIFY)
                    } else { // 拒绝权限并且之前没有点击不再提醒
                        Log.d(TAG, "拒绝权限并且之前没有点击不再提醒")
                        askPermissionError()
                    }
                }

            }
            // Index 0 is CAMERA and index 1 is RECORD_AUDIO, matching the order of the array
            // passed to requestPermissions. Microphone access is judged only after camera access
            // is granted.
            PERMISSION_QUEST_CAMERA_RECORD_VERIFY -> {
                if (grantResults.size>0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) { // 有权限可以进行后续操作
                        if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                            Log.d(TAG, "PERMISSION_QUEST_CAMERA_RECORD_VERIFY GRANTED ");
                            webViewClient!!.enterOldModeFaceVerify(belowApi21)
                        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) { //今后不再询问 手动去开启权限提醒
                            Toast.makeText(this, "请前往设置->应用->权限中打开录制权限，否则功能无法正常运行", Toast.LENGTH_LONG).show()
                            openAppDetail(PERMISSION_QUEST_CAMERA_RECORD_VERIFY)
                        } else { // 拒绝权限并且之前没有点击不再提醒
                            Log.d(TAG, "onRequestPermissionsResult  record deny")
                            askPermissionError()
                        }
                    } else { //相机权限没有开启
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) { //今后不再询问
                            Toast.makeText(this, "请前往设置->应用->权限中打开相机权限，否则功能无法正常运行", Toast.LENGTH_LONG).show()
                            openAppDetail(PERMISSION_QUEST_CAMERA_RECORD_VERIFY)
                        } else {
                            Log.d(TAG, "onRequestPermissionsResult  camera deny")
                            askPermissionError()
                        }
                    }
                }

            }
            else -> {
            }
        }
    }

    /**
     * Settings are not opened directly here; the warning dialog opens them only when the user
     * confirms.
     */
    private fun openAppDetail(requestCode: Int) {
        showWarningDialog(requestCode)
    }

    /**
     * If no activity resolves the application-details intent, nothing is started and the page
     * stays open with the flow stopped.
     */
    private fun enterSettingActivity(requestCode: Int) {
        val packageUri = Uri.fromParts("package", applicationContext.packageName, null)
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS", packageUri)
        if (packageManager.resolveActivity(intent, 0) != null) {
            startActivityForResult(intent, requestCode) //打开对应界面开启权限
        }
    }

    /**
     * No result is set here, so the caller receives RESULT_CANCELED unless another result was set
     * earlier.
     */
    private fun askPermissionError() {
        Toast.makeText(this, "用户拒绝了权限,退出刷脸", Toast.LENGTH_SHORT).show()
        if (!isFinishing) {
            finish()
        }
    }

    private fun checkPermission(permission: String): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkSelfPermission(permission)
        } else {
            packageManager.checkPermission(permission, packageName)
        }
    }

    /**
     * Kept as a field so that both buttons and onDestroy can dismiss it and then clear it.
     */
    var dialog: AlertDialog? = null

    private fun showWarningDialog(requestCode: Int) {
        // The dialog cannot be cancelled, so the user must choose: confirm opens settings with the
        // same request code, and cancel closes the activity.
        dialog = AlertDialog.Builder(this).setTitle("权限申请提示").setMessage("请前往设置->应用->权限中打开相关权限，否则功能无法正常运行！").setPositiveButton("确定") { _, _ ->
            if (dialog != null) {
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
            }
            dialog = null
            enterSettingActivity(requestCode)
        }.setNegativeButton("取消") { _, _ ->
            if (dialog != null) {
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
            }
            dialog = null
            if (!isFinishing) {
                finish()
            }
        }.setCancelable(false).show()
    }

    /**
     * A dialog still showing when the activity is destroyed would leak its window, so it is
     * dismissed here.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }
            dialog = null
        }
    }


    /**
     * On API 23 and above, this reads the runtime grant state. Below 23, permissions are granted
     * at install, so the package manager's answer stands.
     */
    private fun checkSdkPermission(permission: String): Int {
        return if (Build.VERSION.SDK_INT >= 23) {
            val permissionState = ContextCompat.checkSelfPermission(this, permission)
            Log.d(TAG, "checkSdkPermission >=23 " + permissionState + " permission=" + permission);
            permissionState
        } else {
            val permissionState = packageManager.checkPermission(permission, packageName);
            Log.d(TAG, "checkSdkPermission <23 =" + permissionState + " permission=" + permission);
            permissionState
        }
    }
}
