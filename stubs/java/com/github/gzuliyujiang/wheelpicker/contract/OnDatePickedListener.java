// Stand-in for com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener (AndroidPicker
// WheelPicker), which no registry here serves.
package com.github.gzuliyujiang.wheelpicker.contract;

/** The date confirmed in a DatePicker; month and day count from 1. */
public interface OnDatePickedListener {
    void onDatePicked(int year, int month, int day);
}
