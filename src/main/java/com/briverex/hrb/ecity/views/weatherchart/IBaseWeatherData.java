/*
 * Declares the low and high temperatures that a piece of weather data provides.
 */
package com.briverex.hrb.ecity.views.weatherchart;

/**
 * 基本天气数据接口
 */

public interface IBaseWeatherData {

    int getLowDegree();

    int getHighDegree();
}
