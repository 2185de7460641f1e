// Stand-in for com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener (AndroidPicker
// WheelPicker), which no registry here serves.
package com.github.gzuliyujiang.wheelpicker.contract;

/** The option confirmed in an OptionPicker: its position in the data and the item itself. */
public interface OnOptionPickedListener {
    void onOptionPicked(int position, Object item);
}
