/*
 * Binds the activity_bd_transit_item layout, a LinearLayout root with three required TextViews:
 * dis, lightNum and transitName. inflate creates the tree, and bind resolves the three views in
 * that order. bind throws a NullPointerException with the resource name of the first view it
 * cannot find. Each inflate call produces a new tree and a new binding for it.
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

public final class ActivityBdTransitItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dis;

  @NonNull
  public final TextView lightNum;

  @NonNull
  public final TextView transitName;

  /**
   * Private, and bind is the only path in, so all three TextViews are non-null once constructed.
   */
  private ActivityBdTransitItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dis,
      @NonNull TextView lightNum, @NonNull TextView transitName) {
    this.rootView = rootView;
    this.dis = dis;
    this.lightNum = lightNum;
    this.transitName = transitName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBdTransitItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes are not turned into layout parameters at
    // this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBdTransitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bd_transit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBdTransitItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // If both dis and transitName are missing, the exception names dis, because id moves on only
      // after a lookup succeeds.
      id = R.id.dis;
      TextView dis = rootView.findViewById(R.id.dis);
      if (dis == null) {
        break missingId;
      }

      id = R.id.lightNum;
      TextView lightNum = rootView.findViewById(R.id.lightNum);
      if (lightNum == null) {
        break missingId;
      }

      id = R.id.transitName;
      TextView transitName = rootView.findViewById(R.id.transitName);
      if (transitName == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root is of another type.
      return new ActivityBdTransitItemBinding((LinearLayout) rootView, dis, lightNum, transitName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
