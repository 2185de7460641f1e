/*
 * Binds item_weather_double_line, a LinearLayout row holding date and week text, day and night
 * images and labels, and a DoubleWeatherView chart. The inflate overloads produce a detached root,
 * attach it if asked, and then delegate to bind. bind checks seven ids in order and builds the
 * holder only when all of them are found. The chart is located the same way as the standard
 * widgets, so the layout must declare it under weather_view.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.views.weatherchart.DoubleWeatherView;

public final class ItemWeatherDoubleLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ImageView tvImageDay;

  @NonNull
  public final ImageView tvImageNight;

  @NonNull
  public final TextView tvWeatherDay;

  @NonNull
  public final TextView tvWeatherNight;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final DoubleWeatherView weatherView;

  private ItemWeatherDoubleLineBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate,
      @NonNull ImageView tvImageDay, @NonNull ImageView tvImageNight,
      @NonNull TextView tvWeatherDay, @NonNull TextView tvWeatherNight, @NonNull TextView tvWeek,
      @NonNull DoubleWeatherView weatherView) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvImageDay = tvImageDay;
    this.tvImageNight = tvImageNight;
    this.tvWeatherDay = tvWeatherDay;
    this.tvWeatherNight = tvWeatherNight;
    this.tvWeek = tvWeek;
    this.weatherView = weatherView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeatherDoubleLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no container; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeatherDoubleLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives layout params from parent while returning the
    // inflated root, which is what bind needs.
    View root = inflater.inflate(R.layout.item_weather_double_line, parent, false);
    // parent must be non-null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeatherDoubleLineBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null lookup jumps past the constructor to the exception below, with id naming that view.
    missingId: {
      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_image_day;
      ImageView tvImageDay = rootView.findViewById(id);
      if (tvImageDay == null) {
        break missingId;
      }

      id = R.id.tv_image_night;
      ImageView tvImageNight = rootView.findViewById(id);
      if (tvImageNight == null) {
        break missingId;
      }

      id = R.id.tv_weather_day;
      TextView tvWeatherDay = rootView.findViewById(id);
      if (tvWeatherDay == null) {
        break missingId;
      }

      id = R.id.tv_weather_night;
      TextView tvWeatherNight = rootView.findViewById(id);
      if (tvWeatherNight == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.weather_view;
      // findViewById's generic result is cast on assignment, so a view of another class under
      // weather_view throws ClassCastException instead of breaking out.
      DoubleWeatherView weatherView = rootView.findViewById(id);
      if (weatherView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ItemWeatherDoubleLineBinding((LinearLayout) rootView, tvDate, tvImageDay,
          tvImageNight, tvWeatherDay, tvWeatherNight, tvWeek, weatherView);
    }
    // A row lacking both night views reports only tv_image_night, because that view is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
