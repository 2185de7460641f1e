/*
 * Formats the current date into display strings or yyyyMMdd text and parses yyyyMMdd back, all in
 * the device's default time zone and locale.
 */
package com.briverex.hrb.ecity.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;


public class MyDateUtils {
    /**
     * 获取当前时间
     */
    public static String getMonthDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new java.util.Date());// 把当前时间赋给日历
        // Calendar months start at 0, so adding 1 gives the usual month number; there is no zero
        // padding, e.g. month index 2 and day 5 give 3月5日.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return month + "月" + day + "日";
    }

    /**
     * 获取星期
     */
    public static String getFormatWeek() {
        final String dayNames[] = {"星期日", "星期一", "星期二", "星期三",
                "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();// 获得一个日历
        try {
            calendar.setTime(new java.util.Date());// 把当前时间赋给日历
        } catch (Exception e) {
            e.printStackTrace();
        }
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 indexes dayNames directly,
        // e.g. Monday is 2, which gives index 1 and 星期一.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayOfWeek < 0) {
            dayOfWeek = 0;
        }
        return dayNames[dayOfWeek];
    }

    /**
     * 获取当前时间
     */
    public static String getNowYMD() {
        // A new SimpleDateFormat is made on each call, since that class is not thread-safe and one
        // shared instance would be unsafe across threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.format(new Date());
    }

    /**
     * 获取指定时间的  yyyyMMdd
     *
     * @param date 指定的 date
     */
    public static String getTargetYMD(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.format(date);
    }

    /**
     * 字符串转 date
     *
     * @param targetDate 指定字符串日期 yyyyMMdd
     */
    public static Date getDateByString(String targetDate) {
        Date date = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            // Parsing is lenient by default, so an out-of-range day such as 32 rolls into the next
            // month; unparseable or null input is swallowed and returns null.
            date = format.parse(targetDate);
        } catch (Exception e) {
        }
        return date;
    }
}
