// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.weather.WeatherServerType).
package com.baidu.mapapi.search.weather;

public enum WeatherServerType { WEATHER_SERVER_TYPE_DEFAULT }
