/*
 * Binds the poupop_search_keyword_list layout, a FrameLayout root, to five required children: a
 * ListView, two RelativeLayouts, an ImageView and a TextView. The inflate overloads build the root
 * detached, add it to a parent only when attachToParent is true, and pass it to bind. bind
 * resolves pop_listView, rl_back_color, rl_title_left1, tv_activity_base_left and tv_rightText1 in
 * that order. It throws a NullPointerException naming the first one not found, so no binding
 * exists with a null field.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class PoupopSearchKeywordListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView popListView;

  @NonNull
  public final RelativeLayout rlBackColor;

  @NonNull
  public final RelativeLayout rlTitleLeft1;

  /**
   * Typed ImageView. bind assigns the view with ID tv_activity_base_left to an ImageView variable,
   * so the layout must give that ID to an ImageView or a subclass, or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView tvActivityBaseLeft;

  @NonNull
  public final TextView tvRightText1;

  private PoupopSearchKeywordListBinding(@NonNull FrameLayout rootView,
      @NonNull ListView popListView, @NonNull RelativeLayout rlBackColor,
      @NonNull RelativeLayout rlTitleLeft1, @NonNull ImageView tvActivityBaseLeft,
      @NonNull TextView tvRightText1) {
    this.rootView = rootView;
    this.popListView = popListView;
    this.rlBackColor = rlBackColor;
    this.rlTitleLeft1 = rlTitleLeft1;
    this.tvActivityBaseLeft = tvActivityBaseLeft;
    this.tvRightText1 = tvRightText1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoupopSearchKeywordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoupopSearchKeywordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the return value is this layout's FrameLayout root,
    // which bind then casts; attaching happens afterwards through addView.
    View root = inflater.inflate(R.layout.poupop_search_keyword_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoupopSearchKeywordListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ListView popListView = rootView.findViewById(R.id.pop_listView);
      if (popListView == null) {
        id = R.id.pop_listView;
        break missingId;
      }

      RelativeLayout rlBackColor = rootView.findViewById(R.id.rl_back_color);
      if (rlBackColor == null) {
        id = R.id.rl_back_color;
        break missingId;
      }

      RelativeLayout rlTitleLeft1 = rootView.findViewById(R.id.rl_title_left1);
      if (rlTitleLeft1 == null) {
        id = R.id.rl_title_left1;
        break missingId;
      }

      // For example, if the first three IDs resolve but tv_activity_base_left does not, id is set
      // to R.id.tv_activity_base_left and tv_rightText1 is never searched for.
      ImageView tvActivityBaseLeft = rootView.findViewById(R.id.tv_activity_base_left);
      if (tvActivityBaseLeft == null) {
        id = R.id.tv_activity_base_left;
        break missingId;
      }

      TextView tvRightText1 = rootView.findViewById(R.id.tv_rightText1);
      if (tvRightText1 == null) {
        id = R.id.tv_rightText1;
        break missingId;
      }

      return new PoupopSearchKeywordListBinding((FrameLayout) rootView, popListView, rlBackColor,
          rlTitleLeft1, tvActivityBaseLeft, tvRightText1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
