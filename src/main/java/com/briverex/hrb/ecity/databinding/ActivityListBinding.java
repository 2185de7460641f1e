/*
 * Binds activity_list, a RelativeLayout root holding a nested empty-state binding, a ListView and
 * a SmartRefreshLayout. bind resolves the three ids in field order: empty_layout, lv_list_view,
 * then refresh_layout. A failure at any step skips the rest and throws a NullPointerException
 * naming the id that failed. Each inflate overload ends in bind, so a holder either has every
 * field set or is never created.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.briverex.hrb.ecity.R;

public final class ActivityListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ActivityEmptyLayoutBinding emptyLayout;

  @NonNull
  public final ListView lvListView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityListBinding(@NonNull RelativeLayout rootView,
      @NonNull ActivityEmptyLayoutBinding emptyLayout, @NonNull ListView lvListView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.lvListView = lvListView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the layout root itself; with true and a
    // parent, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.empty_layout;
      View emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }
      // Built before lv_list_view is looked up, so the nested bind runs even when a later id turns
      // out to be missing.
      ActivityEmptyLayoutBinding binding_emptyLayout = ActivityEmptyLayoutBinding.bind(emptyLayout);

      id = R.id.lv_list_view;
      ListView lvListView = rootView.findViewById(id);
      if (lvListView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new ActivityListBinding((RelativeLayout) rootView, binding_emptyLayout, lvListView,
          refreshLayout);
    }
    // Example: if only refresh_layout is missing, the first two checks pass, id still holds
    // R.id.refresh_layout, and the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
