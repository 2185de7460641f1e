// Stand-in for com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout (AndroidPicker
// WheelPicker), which no registry here serves: one wheel over a list of options.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/** One wheel showing each option's text. */
public class OptionWheelLayout extends BaseWheelLayout {
    private final NumberPicker wheel;
    private final List<Object> data = new ArrayList<>();
    private Object defaultValue;

    public OptionWheelLayout(Context context) {
        super(context);
        wheel = addWheel();
    }

    public void setData(List<?> items) {
        data.clear();
        if (items != null) data.addAll(items);
        if (data.isEmpty()) return;
        String[] labels = new String[data.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(data.get(i));
        wheel.setDisplayedValues(null);
        setWheelRange(wheel, 0, labels.length - 1, 0);
        wheel.setDisplayedValues(labels);
        setDefaultValue(defaultValue);
    }

    /** Selects the option equal to the value, if there is one. */
    public void setDefaultValue(Object value) {
        defaultValue = value;
        int index = data.indexOf(value);
        if (index >= 0) wheel.setValue(index);
    }

    public int getSelectedPosition() {
        return data.isEmpty() ? -1 : wheel.getValue();
    }

    public Object getSelectedItem() {
        return data.isEmpty() ? null : data.get(wheel.getValue());
    }
}
