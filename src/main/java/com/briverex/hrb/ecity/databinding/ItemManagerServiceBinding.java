/*
 * Binds item_manager_service: a FrameLayout root containing a MyGridview, a LinearLayout with the
 * ID ll_tab_layout and a title TextView. inflate expands the layout and optionally attaches it.
 * bind resolves gv_service_list, ll_tab_layout and tv_service_title in that order, throws for the
 * first one missing, and only then builds the binding.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.views.MyGridview;

public final class ItemManagerServiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view with the ID gv_service_list must be a MyGridview or a subclass; otherwise the
   * implicit cast on assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyGridview gvServiceList;

  @NonNull
  public final LinearLayout llTabLayout;

  @NonNull
  public final TextView tvServiceTitle;

  private ItemManagerServiceBinding(@NonNull FrameLayout rootView,
      @NonNull MyGridview gvServiceList, @NonNull LinearLayout llTabLayout,
      @NonNull TextView tvServiceTitle) {
    this.rootView = rootView;
    this.gvServiceList = gvServiceList;
    this.llTabLayout = llTabLayout;
    this.tvServiceTitle = tvServiceTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManagerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManagerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the item's FrameLayout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_manager_service, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent at this point throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManagerServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before its lookup, so after a break id identifies the first missing
      // view; for example, a missing ll_tab_layout stops the search before tv_service_title.
      id = R.id.gv_service_list;
      MyGridview gvServiceList = rootView.findViewById(id);
      if (gvServiceList == null) {
        break missingId;
      }

      id = R.id.ll_tab_layout;
      LinearLayout llTabLayout = rootView.findViewById(id);
      if (llTabLayout == null) {
        break missingId;
      }

      id = R.id.tv_service_title;
      TextView tvServiceTitle = rootView.findViewById(id);
      if (tvServiceTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new ItemManagerServiceBinding((FrameLayout) rootView, gvServiceList, llTabLayout,
          tvServiceTitle);
    }
    // Turns the failing ID into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
