/*
 * Gives typed access to eleven views of the activity_community_search_contact layout, under a
 * LinearLayout root, through public final fields. Both inflate methods end in bind, which can also
 * take a tree inflated elsewhere. bind looks the IDs up in a fixed order and builds a nested
 * ActivityEmptyLayoutBinding from the empty_layout child. It either returns a complete instance or
 * throws, so no instance has a null field.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityCommunitySearchContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActivityEmptyLayoutBinding emptyLayout;

  @NonNull
  public final EditText etSearchContent;

  @NonNull
  public final ImageView ivClearBtn;

  @NonNull
  public final ImageView ivVoiceBtn;

  @NonNull
  public final ListView lvSearchListView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlBackColor;

  @NonNull
  public final RelativeLayout rlListLayout;

  @NonNull
  public final RelativeLayout rlTitleLeft1;

  /**
   * Typed as ImageView, so the view with ID tv_activity_base_left must be an ImageView or bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final ImageView tvActivityBaseLeft;

  @NonNull
  public final TextView tvRightText1;

  private ActivityCommunitySearchContactBinding(@NonNull LinearLayout rootView,
      @NonNull ActivityEmptyLayoutBinding emptyLayout, @NonNull EditText etSearchContent,
      @NonNull ImageView ivClearBtn, @NonNull ImageView ivVoiceBtn,
      @NonNull ListView lvSearchListView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlBackColor, @NonNull RelativeLayout rlListLayout,
      @NonNull RelativeLayout rlTitleLeft1, @NonNull ImageView tvActivityBaseLeft,
      @NonNull TextView tvRightText1) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.etSearchContent = etSearchContent;
    this.ivClearBtn = ivClearBtn;
    this.ivVoiceBtn = ivVoiceBtn;
    this.lvSearchListView = lvSearchListView;
    this.refreshLayout = refreshLayout;
    this.rlBackColor = rlBackColor;
    this.rlListLayout = rlListLayout;
    this.rlTitleLeft1 = rlTitleLeft1;
    this.tvActivityBaseLeft = tvActivityBaseLeft;
    this.tvRightText1 = tvRightText1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommunitySearchContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root's layout attributes have no container
    // to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommunitySearchContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true the inflater would return parent
    // instead of the layout root; parent only supplies the root's layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_community_search_contact, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunitySearchContactBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is set before each lookup, so after a break it still holds the ID that failed; if
    // et_search_content is absent, the message ends in id/et_search_content and the views after it
    // are never searched.
    missingId: {
      id = R.id.empty_layout;
      View emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }
      // A missing iv_empty_icon or tv_empty_text inside empty_layout throws from the nested bind
      // here, before any later view of this layout is checked.
      ActivityEmptyLayoutBinding binding_emptyLayout = ActivityEmptyLayoutBinding.bind(emptyLayout);

      id = R.id.et_search_content;
      EditText etSearchContent = rootView.findViewById(id);
      if (etSearchContent == null) {
        break missingId;
      }

      id = R.id.iv_clear_btn;
      ImageView ivClearBtn = rootView.findViewById(id);
      if (ivClearBtn == null) {
        break missingId;
      }

      id = R.id.iv_voice_btn;
      ImageView ivVoiceBtn = rootView.findViewById(id);
      if (ivVoiceBtn == null) {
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

      // Reached only when all eleven lookups succeed; the root must be a LinearLayout or the cast
      // throws a ClassCastException.
      return new ActivityCommunitySearchContactBinding((LinearLayout) rootView, binding_emptyLayout,
          etSearchContent, ivClearBtn, ivVoiceBtn, lvSearchListView, refreshLayout, rlBackColor,
          rlListLayout, rlTitleLeft1, tvActivityBaseLeft, tvRightText1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
