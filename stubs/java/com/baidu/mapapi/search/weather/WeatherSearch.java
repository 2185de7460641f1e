// Stand-in for the Baidu Map SDK's weather search (com.baidu.mapapi.search.weather.WeatherSearch).
// It has no weather data: the answer, on the main thread, is RESULT_NOT_FOUND for the district asked.
package com.baidu.mapapi.search.weather;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

public class WeatherSearch {
    private OnGetWeatherResultListener listener;

    private WeatherSearch() {
    }

    public static WeatherSearch newInstance() {
        return new WeatherSearch();
    }

    public void setWeatherSearchResultListener(OnGetWeatherResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    /** false without a district, as the SDK answers. */
    public boolean request(WeatherSearchOption option) {
        if (option == null || option.districtID == null || option.districtID.isEmpty()) {
            return false;
        }
        final WeatherResult result = new WeatherResult(option.districtID);
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        final OnGetWeatherResultListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onGetWeatherResultListener(result));
        }
        return true;
    }
}
