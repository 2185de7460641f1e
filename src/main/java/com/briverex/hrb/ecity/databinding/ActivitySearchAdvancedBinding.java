/*
 * Binds the activity_search_advanced layout. Its LinearLayout root holds LinearLayouts,
 * RelativeLayouts, a ListView, a SmartRefreshLayout, an ImageView, two TextViews, and an included
 * layout carried as an ActivityEmptyLayoutBinding. The inflate overloads pass the inflated tree to
 * bind. bind resolves the include first, wraps it in its nested binding, then checks ten more ids
 * in order. It constructs the instance only if all of them resolve and otherwise throws with the
 * first missing id's name.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.briverex.hrb.ecity.R;

public final class ActivitySearchAdvancedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding built from the included view rather than the view itself.
   */
  @NonNull
  public final ActivityEmptyLayoutBinding emptyLayout;

  @NonNull
  public final LinearLayout llSearchOptionLayout;

  @NonNull
  public final LinearLayout llTitleLayout;

  @NonNull
  public final ListView lvSearchListView;

  /**
   * The layout must declare refresh_layout as SmartRefreshLayout or a subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlBackColor;

  @NonNull
  public final RelativeLayout rlListLayout;

  @NonNull
  public final RelativeLayout rlTitleLeft1;

  /**
   * Typed and looked up as an ImageView even though the name starts with tv.
   */
  @NonNull
  public final ImageView tvActivityBaseLeft;

  @NonNull
  public final TextView tvRightText1;

  @NonNull
  public final TextView tvTitleText;

  private ActivitySearchAdvancedBinding(@NonNull LinearLayout rootView,
      @NonNull ActivityEmptyLayoutBinding emptyLayout, @NonNull LinearLayout llSearchOptionLayout,
      @NonNull LinearLayout llTitleLayout, @NonNull ListView lvSearchListView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlBackColor,
      @NonNull RelativeLayout rlListLayout, @NonNull RelativeLayout rlTitleLeft1,
      @NonNull ImageView tvActivityBaseLeft, @NonNull TextView tvRightText1,
      @NonNull TextView tvTitleText) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.llSearchOptionLayout = llSearchOptionLayout;
    this.llTitleLayout = llTitleLayout;
    this.lvSearchListView = lvSearchListView;
    this.refreshLayout = refreshLayout;
    this.rlBackColor = rlBackColor;
    this.rlListLayout = rlListLayout;
    this.rlTitleLeft1 = rlTitleLeft1;
    this.tvActivityBaseLeft = tvActivityBaseLeft;
    this.tvRightText1 = tvRightText1;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params. The caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only feeds layout params to the root. Attaching happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search_advanced, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchAdvancedBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.empty_layout;
      // Fetched as a plain View, since only the nested binding below needs its concrete children.
      View emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The nested bind runs immediately, before the remaining ten lookups. Any failure it raises
      // for the included layout comes before any check on this layout's own views.
      ActivityEmptyLayoutBinding binding_emptyLayout = ActivityEmptyLayoutBinding.bind(emptyLayout);

      id = R.id.ll_search_option_layout;
      LinearLayout llSearchOptionLayout = rootView.findViewById(id);
      if (llSearchOptionLayout == null) {
        break missingId;
      }

      id = R.id.ll_title_layout;
      LinearLayout llTitleLayout = rootView.findViewById(id);
      if (llTitleLayout == null) {
        break missingId;
      }

      id = R.id.lv_search_list_view;
      ListView lvSearchListView = rootView.findViewById(id);
      if (lvSearchListView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_back_color;
      RelativeLayout rlBackColor = rootView.findViewById(id);
      if (rlBackColor == null) {
        break missingId;
      }

      id = R.id.rl_list_layout;
      RelativeLayout rlListLayout = rootView.findViewById(id);
      if (rlListLayout == null) {
        break missingId;
      }

      id = R.id.rl_title_left1;
      RelativeLayout rlTitleLeft1 = rootView.findViewById(id);
      if (rlTitleLeft1 == null) {
        break missingId;
      }

      id = R.id.tv_activity_base_left;
      ImageView tvActivityBaseLeft = rootView.findViewById(id);
      if (tvActivityBaseLeft == null) {
        break missingId;
      }

      id = R.id.tv_right_text1;
      TextView tvRightText1 = rootView.findViewById(id);
      if (tvRightText1 == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      TextView tvTitleText = rootView.findViewById(id);
      if (tvTitleText == null) {
        break missingId;
      }

      // Argument order has to mirror the constructor's parameters. The three RelativeLayouts and
      // two LinearLayouts share types, so a swap would compile but bind the wrong view to a field.
      return new ActivitySearchAdvancedBinding((LinearLayout) rootView, binding_emptyLayout,
          llSearchOptionLayout, llTitleLayout, lvSearchListView, refreshLayout, rlBackColor,
          rlListLayout, rlTitleLeft1, tvActivityBaseLeft, tvRightText1, tvTitleText);
    }
    // For example, with refresh_layout absent, the checks from empty_layout through
    // lv_search_list_view pass, id ends as R.id.refresh_layout, and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
