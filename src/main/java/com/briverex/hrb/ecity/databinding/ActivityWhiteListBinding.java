/*
 * Binds the activity_white_list layout: a RelativeLayout root containing a ListView and a
 * SmartRefreshLayout. The inflate overloads produce the tree that bind receives. bind looks up the
 * ListView first and the refresh layout second, constructing the holder only when both exist.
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

public final class ActivityWhiteListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView lvListView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityWhiteListBinding(@NonNull RelativeLayout rootView, @NonNull ListView lvListView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.lvListView = lvListView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhiteListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhiteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so the layout root is returned. Attaching follows only
    // when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_white_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhiteListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.lv_list_view;
      ListView lvListView = rootView.findViewById(R.id.lv_list_view);
      if (lvListView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // Checked after the list view, so if both views are missing the error names lv_list_view,
      // the first in order.
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      return new ActivityWhiteListBinding((RelativeLayout) rootView, lvListView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
