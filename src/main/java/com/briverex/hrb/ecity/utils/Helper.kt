/*
 * Groups static helpers: parsing URL query parameters into an ordered map, drawing an activity
 * behind the status bar by API level, calling Go.market(), and logging a request and response with
 * SM4HuTool encryption and decryption applied.
 */
package com.briverex.hrb.ecity.utils

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

import com.blankj.utilcode.util.LogUtils

import java.util.regex.Pattern

/**
 * <p>描述：Helper工具类</p>
 */
object Helper {
    /**
     * 获取连接中的参数名和参数值。
     *
     * @param url 连接
     * @return 获取连接中的参数名和参数值。
     */
    @JvmStatic
    fun getUrlPramNameAndValue(url: String): MutableMap<String, String> {
        // Each match is a ? or one or more & signs, then the shortest name up to the next =, then
        // a value running to the next &. For example, a/b?id=5&name=tom gives id=5 and name=tom,
        // and &x= gives x with an empty value.
        val pattern = Pattern.compile("(\\?|&+)(.+?)=([^&]*)")
        val matcher = pattern.matcher(url)
        val parame: MutableMap<String, String> = LinkedHashMap()
        while (matcher.find()) {
            // A repeated name overwrites the earlier value but keeps its first position in the
            // LinkedHashMap.
            parame[matcher.group(2)] = matcher.group(3)
        }
        return parame
    }


    /**
     * 将应用设置为全屏状态
     *
     * @param activity 初始activity
     */
    @JvmStatic
    fun fullScreen(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val decorView = activity.window.decorView
                // LAYOUT_FULLSCREEN lets content extend under the status bar and LAYOUT_STABLE
                // keeps the insets fixed. The added window flag is required for statusBarColor to
                // take effect.
                val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                decorView.systemUiVisibility = option
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                activity.window.statusBarColor = Color.TRANSPARENT
            } else {
                val localLayoutParams = activity.window.attributes
                localLayoutParams.flags = localLayoutParams.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                activity.window.attributes = localLayoutParams
            }
        }
    }

    @JvmStatic
    fun goToAndroidMarket() {
        Go.market()
    }

    @JvmStatic
    fun showClearCipherTextHuTool(url: String, params: String, resultContent: String) {
        LogUtils.i("接口地址：$url")
        LogUtils.i("接口参数明文：$params")
        LogUtils.i("接口参数密文：" + SM4HuTool.encrypt(params))
        LogUtils.i("接口返回明文：" + SM4HuTool.decrypt(resultContent))
        LogUtils.i("接口返回密文：" + resultContent)
    }
}
