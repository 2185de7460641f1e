/*
 * Weather model with a location, current conditions and a daily forecast list, each held in its
 * own nested class. Every value, including temperatures, is kept as a String, so callers must
 * parse it before doing any arithmetic.
 */
package com.briverex.hrb.ecity.model.bean;

import java.util.List;

/**
 * 天气信息（/app/getWeather 的 data）：实况 now、位置 location、逐日预报 forecasts。
 */
public class BaiduWeatherBean {

    private LocationDTO location;
    private NowDTO now;
    /**
     * Null when absent. An empty list and a missing list are different cases for callers.
     */
    private List<ForecastsDTO> forecasts;

    public LocationDTO getLocation() {
        return location;
    }

    public NowDTO getNow() {
        return now;
    }

    public List<ForecastsDTO> getForecasts() {
        return forecasts;
    }

    public static class LocationDTO {
        private String city;

        public String getCity() {
            return city;
        }
    }

    public static class NowDTO {
        private String text;
        /**
         * A string, so "-3" must be parsed before comparing with other temperatures.
         */
        private String temp;

        public String getText() {
            return text;
        }

        public String getTemp() {
            return temp;
        }
    }

    /**
     * date 为 yyyy-MM-dd，high/low 为整数温度的字符串。
     */
    public static class ForecastsDTO {
        private String date;
        private String week;
        /**
         * Parse with Integer.parseInt before comparing, because string order puts "10" before "9".
         */
        private String high;
        private String low;
        /**
         * Snake_case fields match their data keys by name because there are no mapping
         * annotations.
         */
        private String text_day;
        private String text_night;

        public String getDate() {
            return date;
        }

        public String getWeek() {
            return week;
        }

        public String getHigh() {
            return high;
        }

        public String getLow() {
            return low;
        }

        public String getText_day() {
            return text_day;
        }

        public String getText_night() {
            return text_night;
        }
    }
}
