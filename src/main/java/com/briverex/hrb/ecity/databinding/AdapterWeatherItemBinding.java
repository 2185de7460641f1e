/*
 * Resolves the two date labels and the weather view once, so list code can fill them without
 * searching the tree again. The inflate overloads feed the inflated root to bind. bind checks
 * date1, date2 and weather_view in that order and raises a NullPointerException naming the first
 * one it cannot find. The root must be a LinearLayout, because bind casts it.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.views.weatherchart.DoubleWeatherView;

/**
 * Binds R.layout.adapter_weather_item: two date labels and a DoubleWeatherView under a
 * LinearLayout root.
 */
@SuppressWarnings("ALL")
public final class AdapterWeatherItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView date1;

    @NonNull
    public final TextView date2;

    @NonNull
    public final DoubleWeatherView weatherView;

    /**
     * Reached only from bind, once all three views are known to be non-null.
     */
    private AdapterWeatherItemBinding(@NonNull LinearLayout rootView, @NonNull TextView date1,
            @NonNull TextView date2, @NonNull DoubleWeatherView weatherView) {
        this.rootView = rootView;
        this.date1 = date1;
        this.date2 = date2;
        this.weatherView = weatherView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterWeatherItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root has no parent-derived layout params and is
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterWeatherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used here only for layout params. Attaching happens through addView below,
        // which keeps the layout's own root as the one that gets bound.
        View root = inflater.inflate(R.layout.adapter_weather_item, parent, false);
        // When attachToParent is true, a null parent leads to NullPointerException in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterWeatherItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Leaving this block early skips the constructor. id then holds the ID of the view that
        // was missing, and that ID is turned into a resource name for the message.
        missingId: {
            id = R.id.date1;
            TextView date1 = rootView.findViewById(id);
            if (date1 == null) {
                break missingId;
            }

            id = R.id.date2;
            TextView date2 = rootView.findViewById(id);
            if (date2 == null) {
                break missingId;
            }

            id = R.id.weather_view;
            // The view found under weather_view is assigned to DoubleWeatherView without a check, so
            // a view of another class there throws ClassCastException.
            DoubleWeatherView weatherView = rootView.findViewById(id);
            if (weatherView == null) {
                break missingId;
            }

            // A root that is not a LinearLayout makes this cast throw ClassCastException.
            return new AdapterWeatherItemBinding((LinearLayout) rootView, date1, date2, weatherView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
