/*
 * Binds the activity_bd_transit_dialog layout, a LinearLayout root holding one required ListView,
 * transitList. bind looks that list up by id and either builds the binding or throws a
 * NullPointerException naming the id. The inflate overloads create the tree before calling bind.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class ActivityBdTransitDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null once constructed, because bind throws rather than construct with a missing list.
   */
  @NonNull
  public final ListView transitList;

  private ActivityBdTransitDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ListView transitList) {
    this.rootView = rootView;
    this.transitList = transitList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBdTransitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBdTransitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bd_transit_dialog, parent, false);
    // Attaching happens after inflation, so bind still receives the layout root rather than
    // parent. A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBdTransitDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.transitList;
      ListView transitList = rootView.findViewById(R.id.transitList);
      if (transitList == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type throws ClassCastException.
      return new ActivityBdTransitDialogBinding((LinearLayout) rootView, transitList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
