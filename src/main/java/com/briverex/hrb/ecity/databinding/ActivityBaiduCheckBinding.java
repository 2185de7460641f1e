/*
 * Binds the views of a layout that pairs a Baidu MapView with address, phone, title and a
 * go-to-location text. bind finds each view by ID and either returns a binding holding all five or
 * throws, naming the missing ID. inflate creates the layout and passes it through bind, so both
 * routes apply the same check.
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

import com.baidu.mapapi.map.MapView;
import com.briverex.hrb.ecity.R;

public final class ActivityBaiduCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the reference is held here. The binding makes no calls on the MapView, so its lifecycle
   * is left to whoever owns the binding.
   */
  @NonNull
  public final MapView bdMapView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvGoLocation;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTitle;

  private ActivityBaiduCheckBinding(@NonNull LinearLayout rootView, @NonNull MapView bdMapView,
      @NonNull TextView tvAddress, @NonNull TextView tvGoLocation, @NonNull TextView tvPhone,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bdMapView = bdMapView;
    this.tvAddress = tvAddress;
    this.tvGoLocation = tvGoLocation;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaiduCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaiduCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the layout root, not the parent, reaches bind. A null
    // parent with attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_baidu_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaiduCheckBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of this block, and id then names the view that is missing.
    missingId: {
      id = R.id.bd_map_view;
      MapView bdMapView = rootView.findViewById(id);
      if (bdMapView == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_go_location;
      TextView tvGoLocation = rootView.findViewById(id);
      if (tvGoLocation == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new ActivityBaiduCheckBinding((LinearLayout) rootView, bdMapView, tvAddress,
          tvGoLocation, tvPhone, tvTitle);
    }
    // Converts the failed ID into its resource name so the exception message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
