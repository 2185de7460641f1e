/*
 * Gives typed access to the RelativeLayout root and two TextViews of the
 * activity_net_broken_layout layout. Bindings come from inflate, which builds the tree and defers
 * to bind, or from bind on a tree that already exists.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class ActivityNetBrokenLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvRefreshData;

  @NonNull
  public final TextView tvSolutionsFun;

  private ActivityNetBrokenLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvRefreshData, @NonNull TextView tvSolutionsFun) {
    this.rootView = rootView;
    this.tvRefreshData = tvRefreshData;
    this.tvSolutionsFun = tvSolutionsFun;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetBrokenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetBrokenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_net_broken_layout, parent, false);
    // Attaching is done here rather than by the inflater, which was told false; a null parent with
    // attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetBrokenLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The two views are checked in order; if tv_refresh_data is missing the block exits with its
    // id and tv_solutions_fun is never looked up.
    missingId: {
      id = R.id.tv_refresh_data;
      TextView tvRefreshData = rootView.findViewById(id);
      if (tvRefreshData == null) {
        break missingId;
      }

      id = R.id.tv_solutions_fun;
      TextView tvSolutionsFun = rootView.findViewById(id);
      if (tvSolutionsFun == null) {
        break missingId;
      }

      return new ActivityNetBrokenLayoutBinding((RelativeLayout) rootView, tvRefreshData,
          tvSolutionsFun);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
