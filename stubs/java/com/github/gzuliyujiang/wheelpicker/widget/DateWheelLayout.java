// Stand-in for com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout (AndroidPicker WheelPicker),
// which no registry here serves: year, month and day wheels within a date range.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.Calendar;

/** Three wheels whose month and day choices follow the chosen year and month and the range. */
public class DateWheelLayout extends BaseWheelLayout {
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private DateEntity min = DateEntity.target(1970, 1, 1);
    private DateEntity max = DateEntity.today();

    public DateWheelLayout(Context context) {
        super(context);
        yearWheel = addWheel();
        monthWheel = addWheel();
        dayWheel = addWheel();
        yearWheel.setFormatter(v -> v + "年");
        monthWheel.setFormatter(v -> v + "月");
        dayWheel.setFormatter(v -> v + "日");
        yearWheel.setOnValueChangedListener((p, o, n) -> updateMonthAndDay());
        monthWheel.setOnValueChangedListener((p, o, n) -> updateMonthAndDay());
    }

    /** 0: year, month and day; 1: year and month; 2: month and day. */
    public void setDateMode(int dateMode) {
        yearWheel.setVisibility(dateMode == 2 ? View.GONE : View.VISIBLE);
        dayWheel.setVisibility(dateMode == 1 ? View.GONE : View.VISIBLE);
    }

    public void setRange(DateEntity min, DateEntity max, DateEntity selected) {
        this.min = min;
        this.max = max;
        if (selected == null) selected = max;
        setWheelRange(yearWheel, min.getYear(), max.getYear(), selected.getYear());
        setWheelRange(monthWheel, 1, 12, selected.getMonth());
        setWheelRange(dayWheel, 1, 31, selected.getDay());
        updateMonthAndDay();
    }

    /** Limits the month wheel to the chosen year and the day wheel to the chosen month. */
    private void updateMonthAndDay() {
        int year = yearWheel.getValue();
        setWheelRange(monthWheel, year == min.getYear() ? min.getMonth() : 1,
                year == max.getYear() ? max.getMonth() : 12, monthWheel.getValue());
        int month = monthWheel.getValue();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int lastDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean atMin = year == min.getYear() && month == min.getMonth();
        boolean atMax = year == max.getYear() && month == max.getMonth();
        setWheelRange(dayWheel, atMin ? min.getDay() : 1,
                atMax ? Math.min(lastDay, max.getDay()) : lastDay, dayWheel.getValue());
    }

    public int getSelectedYear() {
        return yearWheel.getValue();
    }

    public int getSelectedMonth() {
        return monthWheel.getValue();
    }

    public int getSelectedDay() {
        return dayWheel.getValue();
    }
}
