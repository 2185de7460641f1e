/*
 * Exposes the device location to Cordova JavaScript through two actions: one returns the current
 * position with address fields, and the other also measures the distance from that position to a
 * target point given as a "lat,lng" string. Each call stores its callback context, then asks
 * Cordova for location permissions with a request code that marks which flow started it.
 * onRequestPermissionResult uses that code to pick a flow, checks that location services are on,
 * and starts a location request whose listener posts the JSON results. The target point sits in a
 * field between getDistance and the permission callback. Every result this class sends uses
 * Status.OK, with a "result" field of "true" or "false".
 */
package com.briverex.hrb.ecity.cordova.plugins

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings

import androidx.fragment.app.FragmentActivity

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.CoordinateConverter
import com.baidu.mapapi.utils.DistanceUtil
import com.libra.Log
import com.briverex.hrb.ecity.cordova.plugins.utils.LocationUtil
import com.briverex.hrb.ecity.utils.MyDialogUtils

import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 获取当前位置的百度地图服务
 */
class LocationPlugin: CordovaPlugin() {
    /**
     * Holds the most recent callback context. Each execute call replaces it, so permission and
     * location callbacks reply to whichever call came last. The safe calls below skip sending
     * while it is null.
     */
    var callbackContext:CallbackContext? = null
    /**
     * Set by getDistance and read later in the distance permission branch. It is never reset, so a
     * distance flow always sees the newest parsed target.
     */
    private var targetLatLng: LatLng? = null

    companion object{
        private const val GET_LOCATION = "getLocation"
        private const val GET_DISTANCE = "getDistance"
        /**
         * These request codes exist only to tell the two permission flows apart in
         * onRequestPermissionResult; the distance flow uses the second one.
         */
        private const val REQUEST_LOCATION_CODE = 278
        private const val REQUEST_LOCATION_CODE_DISTANCE = 279
    }

    /**
     * Dispatches by action name. Returns true when a handler ran, and false for an unknown action
     * or when a handler threw; in both of those cases a failure JSON with a message has already
     * been sent.
     */
    override fun execute(action: String, args: JSONArray, callbackContext: CallbackContext): Boolean {
        this.callbackContext = callbackContext
        Log.d("LWDTAG",action)
        var returnStatus = false
        try {
            if (action == GET_LOCATION) {
                returnStatus = getLocation(args,callbackContext)
            }else if(action == GET_DISTANCE) {
                returnStatus = getDistance(args,callbackContext)
            }else{
                val resultObj = JSONObject()
                resultObj.put("result","false")
                val errStr = String.format("【%s】未找到【%s】方法，请检查",javaClass.simpleName,action)
                resultObj.put("msg",errStr)
                val pr = PluginResult(PluginResult.Status.OK,resultObj)
                callbackContext.sendPluginResult(pr)
            }
        }catch (e: Exception) {
            e.printStackTrace()
            val resultObj = JSONObject()
            resultObj.put("result","false")
            resultObj.put("msg",e.message)
            val pr = PluginResult(PluginResult.Status.OK,resultObj)
            callbackContext.sendPluginResult(pr)
        }
        return returnStatus;
    }

    /**
     * 获取地址信息
     */
    private fun getLocation(args: JSONArray,callbackContext: CallbackContext): Boolean{
        // Only requests permissions and never reads args. The location itself is sent later from
        // onRequestPermissionResult under REQUEST_LOCATION_CODE.
        cordova.requestPermissions(this,REQUEST_LOCATION_CODE,
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE
            )
        )
        // True means the call was accepted; the actual answer arrives asynchronously through the
        // stored callback context.
        return true
    }


    /**
     * 获取目前位置与目标位置的距离
     */
    private fun getDistance(args: JSONArray,callbackContext: CallbackContext): Boolean{
        // getString throws JSONException when args is empty, and execute turns that into a failure
        // result.
        val targetLatLngStr = args.getString(0)
        if (targetLatLngStr.isNullOrBlank()){
            val resultObj = JSONObject()
            resultObj.put("result","false")
            resultObj.put("msg","参数不能为空")
            val pr = PluginResult(PluginResult.Status.OK,resultObj)
            callbackContext.sendPluginResult(pr)
        }else{
            // Expects "latitude,longitude": "45.75,126.63" gives latitude 45.75 and longitude
            // 126.63. Extra comma-separated parts are ignored, and a string with no comma gets the
            // format error below.
            if (targetLatLngStr.contains(",")){
                val destLatitude = targetLatLngStr.split(",")[0].toDouble()
                val destLongitude = targetLatLngStr.split(",")[1].toDouble()
                targetLatLng = LatLng(destLatitude,destLongitude)
                // Unlike the plain location flow, this one also requests fine location. The parsed
                // target must already be stored before the callback reads it.
                cordova.requestPermissions(this,REQUEST_LOCATION_CODE_DISTANCE,
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                )
            }else{
                val resultObj = JSONObject()
                resultObj.put("result","false")
                resultObj.put("msg","参数格式不正确")
                val pr = PluginResult(PluginResult.Status.OK,resultObj)
                callbackContext.sendPluginResult(pr)
            }
        }
        return true
    }

    @Throws(JSONException::class)
    override fun onRequestPermissionResult(
        requestCode: Int,
        permissions: Array<out String>?,
        grantResults: IntArray?
    ) {
        super.onRequestPermissionResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_LOCATION_CODE -> {
                // Only the first grant result, coarse location, decides the branch; later entries
                // in the array are not checked.
                if (grantResults != null && grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ){
                    // When location services are off, a failure result is sent and a dialog is
                    // shown on this path.
                    if (LocationUtil.isLocServiceEnable(cordova.activity as FragmentActivity)){
                        locateCurrentLocation()
                    }else{
                        val resultObj = JSONObject()
                        resultObj.put("result","false")
                        resultObj.put("msg","开启位置服务后方可进行定位")
                        val pr = PluginResult(PluginResult.Status.OK,resultObj)
                        callbackContext?.sendPluginResult(pr)
                        // The failure result goes out before the dialog, so the caller is answered
                        // even if the user never confirms. Confirming opens the system location
                        // settings screen but does not retry the location request.
                        MyDialogUtils.showAskDialog(cordova.activity,"开启位置服务后方可进行定位",object:
                            MyDialogUtils.OnDialogClickListener(){
                            override fun onConfirmClick() {
                                super.onConfirmClick()
                                //跳转到系统的位置设置界面
                                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                cordova.activity.startActivity(intent)
                            }
                        })
                    }
                }else{
                    val resultObj = JSONObject()
                    resultObj.put("result","false")
                    resultObj.put("msg","定位权限被拒绝")
                    val pr = PluginResult(PluginResult.Status.OK,resultObj)
                    pr.keepCallback
                    callbackContext?.sendPluginResult(pr)
                }
            }
            REQUEST_LOCATION_CODE_DISTANCE -> {
                // Same first-entry permission check as the plain flow, but on success the stored
                // target is passed on for the distance calculation.
                if (grantResults != null && grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ){
                    if (LocationUtil.isLocServiceEnable(cordova.activity as FragmentActivity)){
                        // The listener handles a null target itself by sending a failure message
                        // and then still sending the location result.
                        locateCurrentLocation(targetLatLng)
                    }else{
                        val resultObj = JSONObject()
                        resultObj.put("result","false")
                        resultObj.put("msg","开启位置服务后方可计算距离")
                        val pr = PluginResult(PluginResult.Status.OK,resultObj)
                        callbackContext?.sendPluginResult(pr)
                        MyDialogUtils.showAskDialog(cordova.activity,"开启位置服务后方可计算距离",object:
                            MyDialogUtils.OnDialogClickListener(){
                            override fun onConfirmClick() {
                                super.onConfirmClick()
                                //跳转到系统的位置设置界面
                                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                cordova.activity.startActivity(intent)
                            }
                        })
                    }

                }else{
                    val resultObj = JSONObject()
                    resultObj.put("result","false")
                    resultObj.put("msg","定位权限被拒绝")
                    val pr = PluginResult(PluginResult.Status.OK,resultObj)
                    pr.keepCallback
                    callbackContext?.sendPluginResult(pr)
                }
            }
        }
    }

    /**
     * 开始定位当前位置
     */
    private fun locateCurrentLocation(){

        // The location request is started on the UI thread through runOnUiThread. The listener
        // below builds and sends the reply when LocationUtil delivers a location.
        cordova.activity.runOnUiThread{

            LocationUtil.startLocation(cordova.activity.applicationContext, object:
                BDAbstractLocationListener() {


                override fun onReceiveLocation(bdLocation: BDLocation?) {
                    //百度定位回调信息
                    try {
                        // A null location gets a failure message. Any exception while reading the
                        // fields, including the address object, is caught below and reported as a
                        // failure instead of escaping the listener.
                        if (bdLocation != null){
                            val jsonObj = JSONObject()
                            jsonObj.put("result","true")
                            jsonObj.put("latitude",bdLocation.latitude)
                            jsonObj.put("longitude",bdLocation.longitude)
                            jsonObj.put("detailAddress",bdLocation.address.address)
                            jsonObj.put("cityName",bdLocation.city)
                            jsonObj.put("region",bdLocation.district)
                            jsonObj.put("msg","")
                            val pr = PluginResult(PluginResult.Status.OK,jsonObj)
                            pr.keepCallback
                            callbackContext?.sendPluginResult(pr)
                        }else{
                            val resultObj = JSONObject()
                            resultObj.put("result","false")
                            resultObj.put("msg","获取定位信息失败")
                            val pr = PluginResult(PluginResult.Status.OK,resultObj)
                            pr.keepCallback
                            callbackContext?.sendPluginResult(pr)
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                        val resultObj = JSONObject()
                        resultObj.put("result","false")
                        resultObj.put("msg","获取定位信息异常")
                        val pr = PluginResult(PluginResult.Status.OK,resultObj)
                        pr.keepCallback
                        callbackContext?.sendPluginResult(pr)
                    }
                }

            })
        }


    }


    /**
     * 开始定位位置
     */
    private fun locateCurrentLocation(targetLatLng: LatLng?){

        // Same start sequence as the plain flow, with the target captured from the argument so the
        // listener can compute the distance.
        cordova.activity.runOnUiThread{

            LocationUtil.startLocation(cordova.activity.applicationContext, object:
                BDAbstractLocationListener() {


                override fun onReceiveLocation(bdLocation: BDLocation?) {
                    //百度定位回调信息
                    try {
                        if (bdLocation != null){
                            val currentLatLng = LatLng(bdLocation.latitude,bdLocation.longitude)

                            // Only the target is converted, from the COMMON coordinate type
                            // through LocationUtil.locationConvert; the current position is used
                            // as reported before DistanceUtil measures between them.
                            if (targetLatLng != null){

                                // 目标点转换为百度坐标系
                                val baiduTarget = LocationUtil.locationConvert(targetLatLng, CoordinateConverter.CoordType.COMMON)
                                // 计算两点之间距离
                                val distance = DistanceUtil.getDistance(baiduTarget, currentLatLng)
                                val resultObj = JSONObject()
                                resultObj.put("result","true")
                                // The distance is sent as the Double's string form; for example,
                                // 1523.7 becomes "1523.7".
                                resultObj.put("data",distance.toString())
                                resultObj.put("msg","")
                                val pr = PluginResult(PluginResult.Status.OK,resultObj)
                                // Setting keepCallback to true keeps the callback open, so the
                                // location message sent right after still reaches the caller.
                                pr.keepCallback = true
                                callbackContext?.sendPluginResult(pr)
                            }else{
                                val resultObj = JSONObject()
                                resultObj.put("result","false")
                                resultObj.put("msg","获取目标定位信息失败")
                                val pr = PluginResult(PluginResult.Status.OK,resultObj)
                                // A missing target also keeps the callback open, so the caller
                                // receives this failure followed by the location result.
                                pr.keepCallback = true
                                callbackContext?.sendPluginResult(pr)
                            }

                            // On the success path the same context gets two messages, first the
                            // distance result and then the full location result, and the caller
                            // receives both.
                            val jsonObj = JSONObject()
                            jsonObj.put("result","true")
                            jsonObj.put("latitude",bdLocation.latitude)
                            jsonObj.put("longitude",bdLocation.longitude)
                            jsonObj.put("detailAddress",bdLocation.address.address)
                            jsonObj.put("cityName",bdLocation.city)
                            jsonObj.put("region",bdLocation.district)
                            jsonObj.put("msg","")
                            val pr = PluginResult(PluginResult.Status.OK,jsonObj)
                            pr.keepCallback
                            callbackContext?.sendPluginResult(pr)
                        }else{
                            // With no location at all, only this failure is sent; neither a
                            // distance nor a location message follows.
                            val resultObj = JSONObject()
                            resultObj.put("result","false")
                            resultObj.put("msg","获取定位信息失败")
                            val pr = PluginResult(PluginResult.Status.OK,resultObj)
                            pr.keepCallback
                            callbackContext?.sendPluginResult(pr)
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                        val resultObj = JSONObject()
                        resultObj.put("result","false")
                        resultObj.put("msg","获取定位信息异常")
                        val pr = PluginResult(PluginResult.Status.OK,resultObj)
                        pr.keepCallback
                        callbackContext?.sendPluginResult(pr)
                    }
                }

            })
        }


    }


}
