// Stand-in for com.github.gzuliyujiang.wheelpicker.OptionPicker (AndroidPicker WheelPicker), which no
// registry here serves: a bottom dialog to pick one of a list of options.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;

import java.util.List;

/** Hands the option on the wheel to the listener when confirmed. */
public class OptionPicker extends PickerDialog {
    private final OptionWheelLayout wheelLayout;
    private OnOptionPickedListener onOptionPickedListener;

    public OptionPicker(Activity activity) {
        this(activity, new OptionWheelLayout(activity));
    }

    private OptionPicker(Activity activity, OptionWheelLayout wheelLayout) {
        super(activity, wheelLayout);
        this.wheelLayout = wheelLayout;
    }

    public OptionWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setData(List<?> data) {
        wheelLayout.setData(data);
    }

    public void setDefaultValue(Object value) {
        wheelLayout.setDefaultValue(value);
    }

    public void setOnOptionPickedListener(OnOptionPickedListener listener) {
        onOptionPickedListener = listener;
    }

    @Override
    void onOk() {
        if (onOptionPickedListener != null && wheelLayout.getSelectedPosition() >= 0) {
            onOptionPickedListener.onOptionPicked(wheelLayout.getSelectedPosition(), wheelLayout.getSelectedItem());
        }
    }
}
