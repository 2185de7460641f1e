/*
 * Fetches weather data in two ways. One is a search through the Baidu map SDK for a fixed district
 * ID. The other is a request through HomeModel for an adCode the caller passes in: the JSON reply
 * is parsed with Gson and handed to an OnWeatherCallback.
 */
package com.briverex.hrb.ecity.cordova.plugins.utils;

import android.content.Context;

import com.baidu.mapapi.search.weather.OnGetWeatherResultListener;
import com.baidu.mapapi.search.weather.WeatherDataType;
import com.baidu.mapapi.search.weather.WeatherResult;
import com.baidu.mapapi.search.weather.WeatherSearch;
import com.baidu.mapapi.search.weather.WeatherSearchOption;
import com.google.gson.Gson;
import com.briverex.hrb.ecity.home.model.HomeModel;
import com.briverex.hrb.ecity.http.RequestCallback;
import com.briverex.hrb.ecity.model.bean.BaiduWeatherBean;

public class WeatherUtil {
    /**
     * Receives the parsed weather, or null when the request failed or parsing produced nothing.
     */
    public interface OnWeatherCallback{
        void onCallback(BaiduWeatherBean bean);
    }
    public static void getWeatherInfo() {
        //创建WeatherSearchOption对象
        final WeatherSearchOption weatherSearchOption = new WeatherSearchOption()
                .weatherDataType(WeatherDataType.WEATHER_DATA_TYPE_ALL)
                .districtID("110105");
        //创建WeatherSearch对象
        WeatherSearch mWeatherSearch = WeatherSearch.newInstance();
        //设置检索监听器
        mWeatherSearch.setWeatherSearchResultListener(new OnGetWeatherResultListener() {
            @Override
            public void onGetWeatherResultListener(final WeatherResult weatherResult) {
                weatherResult.getRealTimeWeather();

                weatherResult.getWeatherAlerts();

                weatherResult.getForecasts();

                weatherResult.getForecastHours();

                weatherResult.getLocation();

                weatherResult.getLifeIndexes();
            }
        });
        // The listener is registered before request is called, so the search result has a receiver
        // when it arrives.
        mWeatherSearch.request(weatherSearchOption);
    }

    /**
     * isShow is passed straight through to HomeModel.getWeatherInfo, which decides what it does.
     * callback must be non-null, because both the success path and the error path call it.
     */
    public static void getWeatherInfo(Context context, String adCode, final OnWeatherCallback callback, boolean isShow){
        HomeModel homeModel = new HomeModel(context);
        homeModel.getWeatherInfo(adCode, new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // Gson returns null for an empty reply body, and that reaches the callback as
                // null. Malformed JSON throws JsonSyntaxException out of onSuccess instead.
                BaiduWeatherBean weatherBean = gson.fromJson(result, BaiduWeatherBean.class);
                if(weatherBean!=null) {
                    callback.onCallback(weatherBean);
                }else{
                    callback.onCallback(null);
                }
            }

            @Override
            public void onError(String result) {
                // Errors also deliver null, so callers handle a failed request and an empty reply
                // the same way.
                callback.onCallback(null);
            }
        }, isShow);
    }
}
