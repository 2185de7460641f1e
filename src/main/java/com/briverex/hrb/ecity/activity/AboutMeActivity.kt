/*
 * Shows the about page: the app version, a copyable channel identifier, links to the agreement and
 * privacy pages, and an update check. On startup checkVersion(false) asks HomeModel for the latest
 * version and stores the parsed VersionModel in mVersionModel, which only updates the new-version
 * label and red dot. Tapping the update row calls showUpdateDialog. It uses the cached model if
 * there is one, and otherwise triggers checkVersion(true), whose callback shows the dialog or a
 * latest-version toast. Confirming the dialog starts UpdateAppActivity with the model as a
 * Serializable extra.
 */
package com.briverex.hrb.ecity.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.briverex.hrb.ecity.MyConstants
import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.home.model.HomeModel
import com.briverex.hrb.ecity.http.RequestCallback
import com.briverex.hrb.ecity.model.bean.VersionModel
import com.briverex.hrb.ecity.utils.Go
import com.briverex.hrb.ecity.utils.SM4HuTool
import com.briverex.hrb.ecity.views.bottompop.BottomPopUtils
import com.briverex.hrb.ecity.views.bottompop.UpdateAlertPopWindow
import org.json.JSONObject

class AboutMeActivity : BaseActivity() {

    /**
     * Null until a version reply parses. It stays null if the request errors or Gson throws, and
     * in that case each tap on the update row sends a new request.
     */
    var mVersionModel: VersionModel? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_about_me
    }

    override fun initView() {
        setPageTitle("关于我们")
        // Silent check: with false, the reply only sets the label and red dot and shows no dialog
        // or toast.
        checkVersion(false)
        findViewById<TextView>(R.id.tv_version).text = "v${AppUtils.getAppVersionName()}"
        findViewById<TextView>(R.id.tv_device_id).text = MyConstants.channelIdContent
    }

    override fun initListener() {
        // Copies the same channelIdContent value shown in tv_device_id. Returning true consumes
        // the long press, so no click follows.
        findViewById<TextView>(R.id.tv_device_id).setOnLongClickListener {
            ClipboardUtils.copyText(MyConstants.channelIdContent)
            ToastUtils.showShort("复制成功！")
            true
        }
        findViewById<LinearLayout>(R.id.ll_server_protocol).setOnClickListener { //服务协议
            Go.webViewPage(
                mContext,
                "https://zwfw.harbin.gov.cn/hz_ebc/user-common-agreement.html",
                "服务协议",
                "",
                true,
                false
            )
        }
        findViewById<LinearLayout>(R.id.ll_privacy_policy).setOnClickListener { //隐私条款
            Go.webViewPage(
                mContext,
                "https://zwfw.harbin.gov.cn/hz_ebc/user-privacy-agreement.html",
                "隐私条款",
                "",
                true,
                false
            )
            val jsonObject = JSONObject()
            jsonObject.put("shifgz", "no")
            jsonObject.put("shifsczz", "no")
            jsonObject.put("MomIdCode", "110000199001010000")
            jsonObject.put("BirthCode", "R000000000")
            jsonObject.put("MomName", "测试用户")
            jsonObject.put("appkey", "YOUR_APP_KEY")
            jsonObject.put("inter_id", "YOUR_INTER_ID")
            LogUtils.i("请求参数密文：${SM4HuTool.encrypt(jsonObject.toString())}")
        }

        findViewById<LinearLayout>(R.id.ll_check_update).setOnClickListener { //版本
            showUpdateDialog()
        }
    }

    private fun checkVersion(isUpdate: Boolean) {
        HomeModel(mContext).checkVersion(object : RequestCallback {
            override fun onSuccess(json: String) {
                try {
                    mVersionModel = Gson().fromJson<VersionModel>(json, VersionModel::class.java)
                    // The server's bigVersion is compared with the installed version code. For
                    // example, bigVersion 12 against code 11 marks an update, while 11 or lower
                    // shows the latest-version text.
                    if (mVersionModel!!.bigVersion > AppUtils.getAppVersionCode()) {
                        findViewById<TextView>(R.id.tv_new_version).text = "有新版本  "
                        findViewById<View>(R.id.v_red_dot).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.tv_new_version).text = "当前已是最新版本"
                        findViewById<View>(R.id.v_red_dot).visibility = View.GONE
                    }
                    // Only the check started from showUpdateDialog goes on to show the dialog or a
                    // toast.
                    if (isUpdate) {
                        if (mVersionModel!!.bigVersion > AppUtils.getAppVersionCode()) {
                            showUpdateDialog()
                        } else {
                            ToastUtils.showShort("当前已是最新版本")
                        }
                    }
                } catch (e: Exception) {
                    // Any failure here falls back to the latest-version state. That includes Gson
                    // returning null and the !! checks throwing.
                    e.printStackTrace()
                    findViewById<TextView>(R.id.tv_new_version).text = "当前已是最新版本"
                    findViewById<View>(R.id.v_red_dot).visibility = View.GONE
                }
            }

            // Request errors are ignored: mVersionModel keeps its value and the labels are left
            // unchanged.
            override fun onError(errorMsg: String) {
            }
        }, isUpdate)
    }

    private fun showUpdateDialog() {
        if (mVersionModel != null) {
            // A cached model that is not newer gives a toast without a new request, so a version
            // published after the first check is not seen until the screen is reopened.
            if (mVersionModel!!.bigVersion > AppUtils.getAppVersionCode()) {
                BottomPopUtils.showUpdateAlert(
                    mContext,
                    mVersionModel!!,
                    object : UpdateAlertPopWindow.OnPopupClickListener {
                        override fun onConfirmClicked() {
                            //确认更新
                            val intent = Intent(mContext, UpdateAppActivity::class.java)
                            val bundle = Bundle()
                            // The whole VersionModel is passed under the key "data".
                            bundle.putSerializable("data", mVersionModel)
                            intent.putExtras(bundle)
                            startActivity(intent)
                        }

                        override fun onCancelClicked() {}
                    })
            } else {
                ToastUtils.showShort("当前已是最新版本")
            }
        } else {
            // With no cached model, a fresh check runs with isUpdate true, and its callback
            // chooses between the dialog and the toast.
            checkVersion(true)
        }
    }

}
