/*
 * Wraps the inflated activity_home_service_more layout in a typed holder whose fields point at its
 * grid and at the nested empty-state binding. Both inflate overloads end in bind, which looks up
 * each required id under the root in turn and builds the holder only when all are found. The first
 * id that is absent ends the search and is raised as a NullPointerException carrying its resource
 * name. The root must be a FrameLayout, because bind casts it.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class ActivityHomeServiceMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActivityEmptyLayoutBinding emptyLayout;

  @NonNull
  public final GridView gridView;

  private ActivityHomeServiceMoreBinding(@NonNull FrameLayout rootView,
      @NonNull ActivityEmptyLayoutBinding emptyLayout, @NonNull GridView gridView) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.gridView = gridView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeServiceMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeServiceMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams; attaching is done
    // by hand below, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_home_service_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeServiceMoreBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.empty_layout;
      View emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The found view is handed to ActivityEmptyLayoutBinding.bind, and the field stores that
      // binding rather than the raw view.
      ActivityEmptyLayoutBinding binding_emptyLayout = ActivityEmptyLayoutBinding.bind(emptyLayout);

      id = R.id.gridView;
      GridView gridView = rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      return new ActivityHomeServiceMoreBinding((FrameLayout) rootView, binding_emptyLayout,
          gridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
