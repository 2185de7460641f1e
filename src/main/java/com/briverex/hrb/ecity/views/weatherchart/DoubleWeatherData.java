/*
 * Holds one day's forecast: high and low temperatures, day and night weather text and images,
 * weekday and date, all in public fields; the two overridden getters return the temperatures.
 */
package com.briverex.hrb.ecity.views.weatherchart;

//温度变化示例
public class DoubleWeatherData implements IBaseWeatherData {

    //最高气温
    public int highDegree;
    //最低气温
    public int lowDegree;
    //白天天气情况
    public String weatherDay;
    //夜间天气情况
    public String weatherNight;
    //星期几
    public String week;
    //日期
    public String date;
    //白天天气对应图片
    public int imageDay;
    //黑夜天气对应图片
    public int imagenight;


    public DoubleWeatherData() {

    }

    /**
     * Assigns every field as given, with no checks.
     */
    public DoubleWeatherData(int highDegree, int lowDegree, String weatherDay, String weatherNight, String week, String date, int imageDay, int imagenight) {
        this.highDegree = highDegree;
        this.lowDegree = lowDegree;
        this.weatherDay = weatherDay;
        this.weatherNight = weatherNight;
        this.week = week;
        this.date = date;
        this.imageDay = imageDay;
        this.imagenight = imagenight;
    }

    /**
     * Both getters return the field as stored.
     */
    @Override
    public int getHighDegree() {
        return highDegree;
    }

    @Override
    public int getLowDegree() {
        return lowDegree;
    }
}
