/*
 * Shows a fixed title and explanation for one permission, chosen by the type string extra sent
 * from SystemPermissionActivity. It also has a link row that opens a web page through
 * Go.webViewPage.
 */
package com.briverex.hrb.ecity.activity

import com.briverex.hrb.ecity.R
import com.briverex.hrb.ecity.utils.Go
import kotlinx.android.synthetic.main.activity_system_permission_detail.*

class SystemPermissionDetailActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_system_permission_detail
    }

    override fun initView() {
        setPageTitle("权限详情")
        val type = intent.getStringExtra("type")
        // The when has no else branch, so a missing extra (null) or an unknown key leaves tv_title
        // and tv_content as the layout defines them.
        when (type) {
            "location" -> {
                tv_title.text = "为什么要获取我的位置信息？"
                tv_content.text = "根据您的位置信息，我们基于位置展示对应的天气详情，推荐附近的医院/诊所，办事网点等信息。"
            }
            "camera" -> {
                tv_title.text = "为什么要获取我的相机？"
                tv_content.text = "通过相机权限，可以使用扫码等功能，识别二维码、读取图片资料等。"
            }
            "phone" -> {
                tv_title.text = "为什么要获取我的电话拨打权限？"
                tv_content.text = "调取电话拨打功能，可一键拨打相关部门的联系方式。"
            }
            "gallery" -> {
                tv_title.text = "为什么要获取我的相册？"
                tv_content.text = "通过相册权限使用图片选择，用于办事服务时的资料上传。"
            }
            "microphone" -> {
                tv_title.text = "为什么要获取我的麦克风？"
                tv_content.text = "为实现语音搜索服务，需要您主动开启麦克风权限以便识别您的需求。\n" + "我们承诺只在为您提供服务所必要的场景中申请获取麦克风权限，在您同意开启麦克风权限后,只有您主动点击本客户端内麦克风图标或选择录制视频时，本客户端才会通过麦克风功能获取语音信息。"
            }
        }
    }

    override fun initListener() {
        tv_private.setOnClickListener {
            // Opens a fixed address with a fixed page title; the remaining arguments are literals,
            // and Go.webViewPage decides how they are handled.
            Go.webViewPage(
                mContext,
                "https://service-portal.example/hz_ebc/user-privacy-agreement.html",
                "隐私条款",
                "",
                true,
                false
            )
        }
    }
}
