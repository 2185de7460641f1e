/*
 * Gives typed access to the fourteen required views of the activity_weather_report layout, which
 * hangs from a RelativeLayout root. They are three image views, eight text views, a RecyclerView
 * and two nested RelativeLayouts. The inflate overloads create the tree and pass its root to bind.
 * bind checks every id in a fixed sequence and builds the holder only after all fourteen resolve,
 * so no field is ever null. If any lookup fails, bind throws instead of returning a partial
 * binding.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class ActivityWeatherReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNowImage;

  @NonNull
  public final ImageView ivTomorrowImage;

  @NonNull
  public final RelativeLayout rlBackColor;

  @NonNull
  public final RelativeLayout rlBackLayout;

  @NonNull
  public final RecyclerView rvWeatherView;

  /**
   * Despite its tv prefix this field is an ImageView, matching the type looked up in bind, so
   * TextView methods cannot be called on it.
   */
  @NonNull
  public final ImageView tvActivityBaseLeft;

  @NonNull
  public final TextView tvActivityTitle;

  @NonNull
  public final TextView tvNowTemp;

  @NonNull
  public final TextView tvNowWeather;

  @NonNull
  public final TextView tvRealTemp;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final TextView tvTomorrowTemp;

  @NonNull
  public final TextView tvTomorrowWeather;

  @NonNull
  public final TextView tvWeekDate;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private ActivityWeatherReportBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNowImage, @NonNull ImageView ivTomorrowImage,
      @NonNull RelativeLayout rlBackColor, @NonNull RelativeLayout rlBackLayout,
      @NonNull RecyclerView rvWeatherView, @NonNull ImageView tvActivityBaseLeft,
      @NonNull TextView tvActivityTitle, @NonNull TextView tvNowTemp,
      @NonNull TextView tvNowWeather, @NonNull TextView tvRealTemp, @NonNull TextView tvRightText,
      @NonNull TextView tvTomorrowTemp, @NonNull TextView tvTomorrowWeather,
      @NonNull TextView tvWeekDate) {
    this.rootView = rootView;
    this.ivNowImage = ivNowImage;
    this.ivTomorrowImage = ivTomorrowImage;
    this.rlBackColor = rlBackColor;
    this.rlBackLayout = rlBackLayout;
    this.rvWeatherView = rvWeatherView;
    this.tvActivityBaseLeft = tvActivityBaseLeft;
    this.tvActivityTitle = tvActivityTitle;
    this.tvNowTemp = tvNowTemp;
    this.tvNowWeather = tvNowWeather;
    this.tvRealTemp = tvRealTemp;
    this.tvRightText = tvRightText;
    this.tvTomorrowTemp = tvTomorrowTemp;
    this.tvTomorrowWeather = tvTomorrowWeather;
    this.tvWeekDate = tvWeekDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root is created standalone with no layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent. A supplied
    // parent only contributes layout params here.
    View root = inflater.inflate(R.layout.activity_weather_report, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherReportBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // Each findViewById result is cast to the local's declared type. A view that has the right
      // id but a different class throws ClassCastException instead of breaking to the error below.
      id = R.id.iv_now_image;
      ImageView ivNowImage = rootView.findViewById(R.id.iv_now_image);
      if (ivNowImage == null) {
        break missingId;
      }

      id = R.id.iv_tomorrow_image;
      ImageView ivTomorrowImage = rootView.findViewById(R.id.iv_tomorrow_image);
      if (ivTomorrowImage == null) {
        break missingId;
      }

      id = R.id.rl_back_color;
      RelativeLayout rlBackColor = rootView.findViewById(R.id.rl_back_color);
      if (rlBackColor == null) {
        break missingId;
      }

      id = R.id.rl_back_layout;
      RelativeLayout rlBackLayout = rootView.findViewById(R.id.rl_back_layout);
      if (rlBackLayout == null) {
        break missingId;
      }

      id = R.id.rv_weather_view;
      RecyclerView rvWeatherView = rootView.findViewById(R.id.rv_weather_view);
      if (rvWeatherView == null) {
        break missingId;
      }

      id = R.id.tv_activity_base_left;
      ImageView tvActivityBaseLeft = rootView.findViewById(R.id.tv_activity_base_left);
      if (tvActivityBaseLeft == null) {
        break missingId;
      }

      id = R.id.tv_activity_title;
      TextView tvActivityTitle = rootView.findViewById(R.id.tv_activity_title);
      if (tvActivityTitle == null) {
        break missingId;
      }

      id = R.id.tv_now_temp;
      TextView tvNowTemp = rootView.findViewById(R.id.tv_now_temp);
      if (tvNowTemp == null) {
        break missingId;
      }

      id = R.id.tv_now_weather;
      TextView tvNowWeather = rootView.findViewById(R.id.tv_now_weather);
      if (tvNowWeather == null) {
        break missingId;
      }

      id = R.id.tv_real_temp;
      TextView tvRealTemp = rootView.findViewById(R.id.tv_real_temp);
      if (tvRealTemp == null) {
        break missingId;
      }

      id = R.id.tv_right_text;
      TextView tvRightText = rootView.findViewById(R.id.tv_right_text);
      if (tvRightText == null) {
        break missingId;
      }

      id = R.id.tv_tomorrow_temp;
      TextView tvTomorrowTemp = rootView.findViewById(R.id.tv_tomorrow_temp);
      if (tvTomorrowTemp == null) {
        break missingId;
      }

      id = R.id.tv_tomorrow_weather;
      TextView tvTomorrowWeather = rootView.findViewById(R.id.tv_tomorrow_weather);
      if (tvTomorrowWeather == null) {
        break missingId;
      }

      id = R.id.tv_week_date;
      TextView tvWeekDate = rootView.findViewById(R.id.tv_week_date);
      if (tvWeekDate == null) {
        break missingId;
      }

      // All fourteen lookups succeeded. Arguments follow the constructor's order, so adding a view
      // means updating the fields, the constructor and this call together.
      return new ActivityWeatherReportBinding((RelativeLayout) rootView, ivNowImage,
          ivTomorrowImage, rlBackColor, rlBackLayout, rvWeatherView, tvActivityBaseLeft,
          tvActivityTitle, tvNowTemp, tvNowWeather, tvRealTemp, tvRightText, tvTomorrowTemp,
          tvTomorrowWeather, tvWeekDate);
    }
    // Because id is reassigned before each lookup, it still holds the one that failed. For
    // example, if tv_now_temp is missing, the seven lookups before it passed and the message names
    // tv_now_temp's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
