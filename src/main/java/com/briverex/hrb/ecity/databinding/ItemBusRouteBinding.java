/*
 * Binds item_bus_route, a LinearLayout row with five TextViews and a plain View with the ID
 * v_line1. bind resolves the six children in a fixed order. The private constructor runs only once
 * all of them are non-null, so every public field is set on a returned binding.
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

public final class ItemBusRouteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAway;

  @NonNull
  public final TextView tvBusNum;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View because bind looks it up with no narrower type, so only View methods are
   * available on it.
   */
  @NonNull
  public final View vLine1;

  private ItemBusRouteBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAway,
      @NonNull TextView tvBusNum, @NonNull TextView tvSubTitle, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull View vLine1) {
    this.rootView = rootView;
    this.tvAway = tvAway;
    this.tvBusNum = tvBusNum;
    this.tvSubTitle = tvSubTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vLine1 = vLine1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBusRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind gets the row's own LinearLayout root; attaching is
    // done afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_bus_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusRouteBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup. For example, if tv_away and tv_bus_num are found
    // but tv_sub_title is not, id still holds R.id.tv_sub_title at the break, and that name
    // appears in the exception; later lookups are skipped.
    missingId: {
      id = R.id.tv_away;
      TextView tvAway = rootView.findViewById(id);
      if (tvAway == null) {
        break missingId;
      }

      id = R.id.tv_bus_num;
      TextView tvBusNum = rootView.findViewById(id);
      if (tvBusNum == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line1;
      View vLine1 = rootView.findViewById(id);
      if (vLine1 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or a ClassCastException is thrown.
      return new ItemBusRouteBinding((LinearLayout) rootView, tvAway, tvBusNum, tvSubTitle, tvTime,
          tvTitle, vLine1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
