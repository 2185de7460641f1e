/*
 * Binds the activity_community_main layout, which holds a FrameLayout content area and a bottom
 * bar with four tab groups named Center, Contact, Home and Mine. Each group is made of a
 * LinearLayout tab, an ImageView icon and a TextView label. inflate creates the tree and delegates
 * to bind, and bind finds all fourteen views by id and passes them with the root to the private
 * constructor. The binding holds only references and does no tab selection itself. A layout
 * lacking any of the fourteen ids makes bind throw instead of returning.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

/**
 * Fields are public and final, so callers read views directly. The same four-way grouping repeats
 * across the icon, tab and text fields.
 */
public final class ActivityCommunityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivVCenterIcon;

  @NonNull
  public final ImageView ivVContactIcon;

  @NonNull
  public final ImageView ivVHomeIcon;

  @NonNull
  public final ImageView ivVMineIcon;

  @NonNull
  public final LinearLayout llBottomBarLayout;

  @NonNull
  public final LinearLayout llVCenterTab;

  @NonNull
  public final LinearLayout llVContactTab;

  @NonNull
  public final LinearLayout llVHomeTab;

  @NonNull
  public final LinearLayout llVMineTab;

  @NonNull
  public final TextView tvVCenterText;

  @NonNull
  public final TextView tvVContactText;

  @NonNull
  public final TextView tvVHomeText;

  @NonNull
  public final TextView tvVMineText;

  /**
   * Parameters follow the order in which bind looks views up: content, icons, bar, tabs, then
   * labels. Many share a type, so the argument list in bind must stay in step with this order or
   * views would land in the wrong fields without a compile error.
   */
  private ActivityCommunityMainBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ImageView ivVCenterIcon,
      @NonNull ImageView ivVContactIcon, @NonNull ImageView ivVHomeIcon,
      @NonNull ImageView ivVMineIcon, @NonNull LinearLayout llBottomBarLayout,
      @NonNull LinearLayout llVCenterTab, @NonNull LinearLayout llVContactTab,
      @NonNull LinearLayout llVHomeTab, @NonNull LinearLayout llVMineTab,
      @NonNull TextView tvVCenterText, @NonNull TextView tvVContactText,
      @NonNull TextView tvVHomeText, @NonNull TextView tvVMineText) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivVCenterIcon = ivVCenterIcon;
    this.ivVContactIcon = ivVContactIcon;
    this.ivVHomeIcon = ivVHomeIcon;
    this.ivVMineIcon = ivVMineIcon;
    this.llBottomBarLayout = llBottomBarLayout;
    this.llVCenterTab = llVCenterTab;
    this.llVContactTab = llVContactTab;
    this.llVHomeTab = llVHomeTab;
    this.llVMineTab = llVMineTab;
    this.tvVCenterText = tvVCenterText;
    this.tvVContactText = tvVContactText;
    this.tvVHomeText = tvVHomeText;
    this.tvVMineText = tvVMineText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommunityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent; the root comes back without parent layout params or
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommunityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's own root, which bind needs. When attachToParent
    // is true, the root is added to a parent that must be non-null.
    View root = inflater.inflate(R.layout.activity_community_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run top to bottom and the first null breaks out, leaving id on that lookup. If
    // ll_v_home_tab and tv_v_mine_text are both absent, the eight lookups before ll_v_home_tab
    // succeed and only ll_v_home_tab is named.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_v_center_icon;
      ImageView ivVCenterIcon = rootView.findViewById(id);
      if (ivVCenterIcon == null) {
        break missingId;
      }

      id = R.id.iv_v_contact_icon;
      ImageView ivVContactIcon = rootView.findViewById(id);
      if (ivVContactIcon == null) {
        break missingId;
      }

      id = R.id.iv_v_home_icon;
      ImageView ivVHomeIcon = rootView.findViewById(id);
      if (ivVHomeIcon == null) {
        break missingId;
      }

      id = R.id.iv_v_mine_icon;
      ImageView ivVMineIcon = rootView.findViewById(id);
      if (ivVMineIcon == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bar_layout;
      LinearLayout llBottomBarLayout = rootView.findViewById(id);
      if (llBottomBarLayout == null) {
        break missingId;
      }

      id = R.id.ll_v_center_tab;
      LinearLayout llVCenterTab = rootView.findViewById(id);
      if (llVCenterTab == null) {
        break missingId;
      }

      id = R.id.ll_v_contact_tab;
      LinearLayout llVContactTab = rootView.findViewById(id);
      if (llVContactTab == null) {
        break missingId;
      }

      id = R.id.ll_v_home_tab;
      LinearLayout llVHomeTab = rootView.findViewById(id);
      if (llVHomeTab == null) {
        break missingId;
      }

      id = R.id.ll_v_mine_tab;
      LinearLayout llVMineTab = rootView.findViewById(id);
      if (llVMineTab == null) {
        break missingId;
      }

      id = R.id.tv_v_center_text;
      TextView tvVCenterText = rootView.findViewById(id);
      if (tvVCenterText == null) {
        break missingId;
      }

      id = R.id.tv_v_contact_text;
      TextView tvVContactText = rootView.findViewById(id);
      if (tvVContactText == null) {
        break missingId;
      }

      id = R.id.tv_v_home_text;
      TextView tvVHomeText = rootView.findViewById(id);
      if (tvVHomeText == null) {
        break missingId;
      }

      id = R.id.tv_v_mine_text;
      TextView tvVMineText = rootView.findViewById(id);
      if (tvVMineText == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null. The root cast requires the
      // layout root to be a LinearLayout.
      return new ActivityCommunityMainBinding((LinearLayout) rootView, flContent, ivVCenterIcon,
          ivVContactIcon, ivVHomeIcon, ivVMineIcon, llBottomBarLayout, llVCenterTab, llVContactTab,
          llVHomeTab, llVMineTab, tvVCenterText, tvVContactText, tvVHomeText, tvVMineText);
    }
    // Converts the failing id to its package:type/entry name, so in the ll_v_home_tab case above
    // the exception text ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
