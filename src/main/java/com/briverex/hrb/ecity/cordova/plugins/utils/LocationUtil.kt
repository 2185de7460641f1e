/*
 * Wraps the Baidu location and weather SDKs to start repeated location updates, check whether the
 * device's location providers are on, convert coordinates and fetch weather once. Two fields hold
 * the location state, so each startLocation call can detach and stop the client from the previous
 * call before starting a new one. Weather searches are one-shot: each request creates its own
 * search object, which destroys itself after it delivers the result.
 */
package com.briverex.hrb.ecity.cordova.plugins.utils

import android.content.Context
import android.location.LocationManager

import androidx.fragment.app.FragmentActivity

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.base.LanguageType
import com.baidu.mapapi.search.weather.WeatherDataType
import com.baidu.mapapi.search.weather.WeatherResult
import com.baidu.mapapi.search.weather.WeatherSearch
import com.baidu.mapapi.search.weather.WeatherSearchOption
import com.baidu.mapapi.search.weather.WeatherServerType
import com.baidu.mapapi.utils.CoordinateConverter

object LocationUtil {

    /**
     * The client started by the latest startLocation call, paired with activeListener; both stay
     * null until the first call completes.
     */
    private var activeClient: LocationClient? = null
    private var activeListener: BDAbstractLocationListener? = null

    interface WeatherInfoCompleteListener {
        fun onWeatherInfoComplete(result: WeatherResult)
    }

    @Throws(Exception::class)
    fun startLocation(context: Context?, listener: BDAbstractLocationListener) {
        // Privacy consent is declared before any LocationClient is created in this method.
        LocationClient.setAgreePrivacy(true)
        // Each call creates and starts a new client with the listener registered. A client from an
        // earlier call is stopped first.
        activeClient?.let { old ->
            activeListener?.let { old.unRegisterLocationListener(it) }
            old.stop()
        }
        val locationClient = LocationClient(context)
        val locationClientOption = LocationClientOption()
        locationClient.registerLocationListener(listener)
        locationClientOption.apply {
            locationMode = LocationClientOption.LocationMode.Hight_Accuracy
            // Location results are returned as bd09ll latitude and longitude.
            coorType = "bd09ll"
            // Requests a location fix every 1000 ms.
            setScanSpan(1000)
            setIsNeedAddress(true)
            isNeedLocationDescribe = true
            setNeedDeviceDirect(false)
            isLocationNotify = true
            setIgnoreKillProcess(true)
            setIsNeedLocationDescribe(true)
            setIsNeedLocationPoiList(true)
            SetIgnoreCacheException(false)
            isOpenGnss = true
            setIsNeedAltitude(false)
            setOpenAutoNotifyMode()
            setOpenAutoNotifyMode(3000, 1, 1)
        }
        locationClient.setLocOption(locationClientOption)
        locationClient.start()
        // Stored only after start() returns, so the next call stops this client; if construction
        // or start throws, the previous references stay in place.
        activeClient = locationClient
        activeListener = listener
    }

    /**
     * Returns true when either the GPS or the network provider is enabled, and queries both
     * providers before combining them.
     */
    fun isLocServiceEnable(activity: FragmentActivity?): Boolean {
        val locationManager: LocationManager? = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        // 获取GPS信息
        val isGps = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER)

        // 通过WLAN或移动网络(3G/2G)确定的位置（也称作AGPS，辅助GPS定位。主要用于在室内或遮盖物（建筑群或茂密的林木等）密集的地方定位）
        val isNetwork = locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        return isGps!! || isNetwork!!
    }

    /**
     * Converts sourceLatLng from the given coordType to the converter's target system and returns
     * the new point.
     */
    fun locationConvert(sourceLatLng: LatLng, coordType: CoordinateConverter.CoordType): LatLng = CoordinateConverter()
            .from(coordType)
            .coord(sourceLatLng)
            .convert()


    fun getWeatherInfo(listener: WeatherInfoCompleteListener) {
        val option = WeatherSearchOption()
                // 设置天气数据的类型为: 即时天气 、天气预报 、生活指数 、天气预警
                .weatherDataType(WeatherDataType.WEATHER_DATA_TYPE_ALL)
                // 城市 ID , 必填,形如420100
                .districtID("230102")
                // 设置服务端类型, 默认为 WEATHER_SERVER_TYPE_DEFAULT
                .serverType(WeatherServerType.WEATHER_SERVER_TYPE_DEFAULT)
                // 多语言支持 ,默认为LanguageTypeChinese 中文
                .languageType(LanguageType.LanguageTypeChinese)
        val mWeatherSearch = WeatherSearch.newInstance()
        mWeatherSearch.apply {
            setWeatherSearchResultListener { result ->
                //获取实时天气
                val realTimeWeather = result.realTimeWeather
                //获取天气预报
                val forecastHours = result.forecastHours
                val forecasts = result.forecasts
                val location = result.location
                val lifeIndexes = result.lifeIndexes
                listener.onWeatherInfoComplete(result)
                // Each search is destroyed inside its own callback after the listener has received
                // the result, so one search object serves exactly one request.
                mWeatherSearch.destroy()
            }
        }
        mWeatherSearch.request(option)
    }

}
