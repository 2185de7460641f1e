// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.weather.WeatherSearchOption).
package com.baidu.mapapi.search.weather;

import com.baidu.mapapi.search.base.LanguageType;

public class WeatherSearchOption {
    String districtID;
    WeatherDataType dataType = WeatherDataType.WEATHER_DATA_TYPE_ALL;
    WeatherServerType serverType = WeatherServerType.WEATHER_SERVER_TYPE_DEFAULT;
    LanguageType languageType = LanguageType.LanguageTypeChinese;

    public WeatherSearchOption weatherDataType(WeatherDataType dataType) {
        this.dataType = dataType;
        return this;
    }

    /** The district's area code, e.g. 230102; required. */
    public WeatherSearchOption districtID(String districtID) {
        this.districtID = districtID;
        return this;
    }

    public WeatherSearchOption serverType(WeatherServerType serverType) {
        this.serverType = serverType;
        return this;
    }

    public WeatherSearchOption languageType(LanguageType languageType) {
        this.languageType = languageType;
        return this;
    }
}
