// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.weather.WeatherResult). The stand-in holds
// no weather data (the app's weather comes from its own server), so the parts are empty; the
// location is the district asked for.
package com.baidu.mapapi.search.weather;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.List;

public class WeatherResult extends SearchResult {
    private final String location;

    WeatherResult(String location) {
        this.location = location;
    }

    public String getLocation() { return location; }

    public Object getRealTimeWeather() { return null; }

    public List<Object> getForecasts() { return Collections.emptyList(); }

    public List<Object> getForecastHours() { return Collections.emptyList(); }

    public List<Object> getLifeIndexes() { return Collections.emptyList(); }

    public List<Object> getWeatherAlerts() { return Collections.emptyList(); }
}
