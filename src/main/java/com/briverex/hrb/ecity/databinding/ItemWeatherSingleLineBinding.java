/*
 * Binds item_weather_single_line, whose LinearLayout root wraps a single SingleWeatherView.
 * inflate creates the row detached and optionally attaches it, and then bind finds the chart by
 * temp_view and wraps the root and the chart together. A missing chart throws before any holder is
 * built.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.views.weatherchart.SingleWeatherView;

public final class ItemWeatherSingleLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SingleWeatherView tempView;

  private ItemWeatherSingleLineBinding(@NonNull LinearLayout rootView,
      @NonNull SingleWeatherView tempView) {
    this.rootView = rootView;
    this.tempView = tempView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeatherSingleLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeatherSingleLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false yields layout params from parent while returning the new
    // root. Attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_weather_single_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeatherSingleLineBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.temp_view;
      // The generic lookup is cast to SingleWeatherView on assignment, so a different view class
      // under temp_view throws ClassCastException.
      SingleWeatherView tempView = rootView.findViewById(id);
      if (tempView == null) {
        break missingId;
      }

      // The passed view must be a LinearLayout for this cast.
      return new ItemWeatherSingleLineBinding((LinearLayout) rootView, tempView);
    }
    // There is only one lookup, so the id reported here is always temp_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
