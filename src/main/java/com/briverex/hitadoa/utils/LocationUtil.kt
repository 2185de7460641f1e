/*
 * Launches an external map app's route planning toward a destination given in BD-09 coordinates.
 * Each opener builds an app-specific URI and starts it as a view Intent. The Amap and Tencent
 * openers first pass the point through baiduToGaode, which converts it to GCJ-02 and rounds both
 * axes to six decimals via dataDigit. The Baidu opener sends the coordinates unchanged. Any
 * exception from starting the activity, such as no app handling the URI, is caught and shown as a
 * short toast instead of propagating.
 */
package com.briverex.hitadoa.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.ToastUtils
import java.math.BigDecimal
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 地图导航工具
 */
object LocationUtil {
    /**
     * 打开高德地图
     */
    @JvmStatic
    fun openGaoDeMap(context: Context, dlat: Double, dlon: Double, dname: String) {
        try {
            // Amap receives the converted GCJ-02 point rather than the BD-09 input.
            val baiduLatlng = baiduToGaode(LatLng(dlat, dlon))
            // dname is URI-encoded so that spaces, '&' or '=' in the place name cannot break the
            // query string.
            val loc =
                "amapuri://route/plan/?dlat=" + baiduLatlng.latitude + "&dlon=" + baiduLatlng.longitude + "&dname=" + Uri.encode(dname) + "&dev=0&t=0"
            val it = Intent(Intent.ACTION_VIEW, Uri.parse(loc))
            it.addCategory(Intent.CATEGORY_DEFAULT)
            context.startActivity(it)
        } catch (e: Exception) {
            ToastUtils.showShort("未安装高德地图")
        }
    }

    /**
     * 打开百度地图
     */
    @JvmStatic
    fun openBaiduMap(context: Context, dlat: Double, dlon: Double, dname: String) {
        try {
            // Baidu Map takes the BD-09 coordinates as given, and the encoded name follows a '|'
            // inside the destination value.
            val loc = "baidumap://map/direction?destination=latlng:" + dlat + "," + dlon +
                    "|name:" + Uri.encode(dname) + "&mode=driving"
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(loc)))
        } catch (e: Exception) {
            ToastUtils.showShort("百度地图未安装")
        }
    }

    @JvmStatic
    fun openTencent(context: Context, dlat: Double, dlon: Double, dname: String) {
        try {
            val baiduLatlng = baiduToGaode(LatLng(dlat, dlon))
            // tocoord is written as a 'lat,lng' pair of the converted point, with latitude first
            // as in the Amap URI.
            val loc = "qqmap://map/routeplan?type=drive&to=" + Uri.encode(dname) + "&tocoord=" +
                    baiduLatlng.latitude + "," + baiduLatlng.longitude + "&referer=test"
            val intent = Intent()
            intent.data = Uri.parse(loc)
            context.startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.showShort("腾讯地图未安装")
        }
    }

    /**
     * 百度坐标系 (BD-09) 与 火星坐标系 (GCJ-02)的转换
     * 即 百度 转 谷歌、高德
     *
     * @param bdLatLng 百度坐标
     */
    private fun baiduToGaode(bdLatLng: LatLng): LatLng {
        val lng = bdLatLng.longitude
        val lat = bdLatLng.latitude
        val x = lng - 0.0065
        val y = lat - 0.006
        // z and theta are the polar radius and angle of the shifted point, each nudged by a small
        // sine or cosine term. They are turned back into Cartesian longitude and latitude below.
        val z = sqrt(x * x + y * y) - 0.00002 * sin(y * Math.PI * 3000.0 / 180.0)
        val theta = atan2(y, x) - 0.000003 * cos(x * Math.PI * 3000.0 / 180.0)
        val gg_lng = z * cos(theta)
        val gg_lat = z * sin(theta)
        // LatLng takes latitude first, so gg_lat leads even though it is computed second.
        return LatLng(dataDigit(6, gg_lat), dataDigit(6, gg_lng))
    }

    /**
     * 保留小数
     */
    private fun dataDigit(digit: Int, inn: Double): Double {
        var inn = inn
        // Rounds half-up at the given scale on the exact binary value of the double; e.g.
        // 126.6431237 with digit 6 becomes 126.643124.
        inn = BigDecimal(inn).setScale(digit, BigDecimal.ROUND_HALF_UP).toDouble()
        return inn
    }
}
