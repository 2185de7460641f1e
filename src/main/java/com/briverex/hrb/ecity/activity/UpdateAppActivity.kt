/*
 * Shows an app-update screen that downloads a new APK and hands it to the system package
 * installer. onCreate reads a VersionModel from the "data" extra, wires the close button, and
 * starts doUpdate. doUpdate picks a path by network type: Wi-Fi downloads at once, mobile data
 * asks first, and anything else only shows a toast. downLoadFile streams the file through OkGo
 * under the tag "download", updating the progress views, then calls installSoft. Close, back and
 * dialog-cancel all exit the whole app when forceUpdate is 1, and otherwise call finishSelf, which
 * cancels the tagged download.
 */
package com.briverex.hrb.ecity.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.model.bean.VersionModel
import com.briverex.hrb.ecity.utils.Helper
import com.briverex.hrb.ecity.utils.L
import com.briverex.hrb.ecity.utils.MyDialogUtils
import com.briverex.hrb.ecity.utils.MyFileUtils
import com.briverex.hrb.ecity.utils.MyUtils
import java.io.File

class UpdateAppActivity : AppCompatActivity() {
    /**
     * Set once in onCreate before any handler reads forceUpdate, downloadUrl or des.
     */
    private lateinit var versionModel:VersionModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.setNavBarLightMode(this, true)
        Helper.fullScreen(this)
        setContentView(R.layout.activity_update_app)

        // If the "data" extra is missing, the null cast throws and the screen fails to open.
        versionModel=intent.extras?.getSerializable("data") as VersionModel

        findViewById<ImageView>(R.id.ivclose).setOnClickListener {
            if (versionModel.forceUpdate==1){
                exitApp()
            }else{
                finishSelf()
            }
        }

        // The max of 100 matches the whole-percent value computed in downloadProgress.
        findViewById<ProgressBar>(R.id.progress_bar).max=100

        doUpdate()

        var option = window.attributes
        // IMMERSIVE keeps the navigation bar hidden until the user swipes it back.
        option.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE)
        window.attributes = option

    }

    private fun doUpdate() {
        if (!versionModel.des.isNullOrBlank()){
            // Html.fromHtml renders markup in the description. A null or blank description keeps
            // the layout's own text.
            findViewById<TextView>(R.id.tv_des).text= Html.fromHtml(versionModel.des)
        }
        //判断网络
        val connectivityManager: ConnectivityManager = (this.getSystemService(Context.CONNECTIVITY_SERVICE)) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // With no active network, only a toast is shown and the screen stays open without
        // downloading.
        if (networkInfo != null) {
            when (networkInfo.type) {
                ConnectivityManager.TYPE_WIFI->{
                    downLoadFile()
                }
                ConnectivityManager.TYPE_MOBILE->{
                    // Confirm starts the download. Cancel follows the same forceUpdate rule as the
                    // close button.
                    MyDialogUtils.showAskDialog(this,"您正在使用非Wi-Fi网络,继续下载会产生通用流量费用,建议您在Wi-Fi环境下载","更新","取消",object : MyDialogUtils.OnDialogClickListener() {
                        override fun onConfirmClick() {
                            downLoadFile()
                        }

                        override fun onCancelClick() {
                            if (versionModel.forceUpdate==1){
                                exitApp()
                            }else{
                                finishSelf()
                            }
                        }
                    })
                }
                else ->{
                    ToastUtils.showShort("请检查网络连接")
                }
            }
        } else {
            ToastUtils.showShort("请检查网络连接")
        }

    }

    private fun downLoadFile() {
        // The fixed file name means each download writes to the same path in the cache folder. The
        // tag lets finishSelf cancel this request.
        OkGo.get<File>(versionModel.downloadUrl).tag("download").execute(object : FileCallback(MyFileUtils.getDownloadCacheFolder(this).absolutePath,"HZECITY.apk"){
            override fun onSuccess(response: Response<File>?) {
                // The installer opens in a new task, so finishing here only closes this screen.
                installSoft(response?.body()!!)
                finishSelf()
            }

            override fun onError(response: Response<File>?) {
                super.onError(response)
                ToastUtils.showShort("下载失败,请检查网络连接")
            }

            override fun downloadProgress(progress: Progress?) {
                super.downloadProgress(progress)
                L.d("下载进度--${progress?.fraction}")
                // fraction runs from 0 to 1, so 0.456 becomes 45.6 and truncates to 45, shown as
                // "45%".
                val int=((progress?.fraction)!!*100).toInt()
                findViewById<ProgressBar>(R.id.progress_bar).progress=int
                findViewById<TextView>(R.id.tv_progress).text="$int%"
            }
        })
    }

    private fun installSoft(file:File) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK// 这是给TASK一个新的栈

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val apkUri = FileProvider.getUriForFile(this, application.packageName + ".updateprovider.contentprovider", file)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
        }
        startActivity(intent)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        var ret:Boolean=true
        // Returning true without calling super stops the default back handling from running. Other
        // keys go to super.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (versionModel.forceUpdate==1){
                exitApp()
            }else{
                finishSelf()
            }
        } else {
            ret= super.dispatchKeyEvent(event)
        }
        return ret
    }

    private fun finishSelf(){
        // Cancelling before finishing stops any download still running, so its callbacks don't
        // touch the closed screen.
        OkGo.getInstance().cancelTag("download")
        this@UpdateAppActivity.finish()
    }

    private fun exitApp(){
        MyUtils.exitApp(this@UpdateAppActivity)
    }

}
