/*
 * Binds activity_main, a LinearLayout root holding a FrameLayout, a plain View vTabShadow and four
 * tabs named guide, home, life and mine. Each tab has a LinearLayout container, an ImageView icon
 * and a TextView label. The inflate overloads pass the built tree to bind, which resolves 15 ids
 * in alphabetical order and throws a NullPointerException naming the first one absent. Only a
 * complete set reaches the private constructor.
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

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Icons, containers and labels are separate fields, four of each, and nothing here links one to
   * another; pairing iv_home_icon with ll_home_tab is left to callers.
   */
  @NonNull
  public final ImageView ivGuideIcon;

  @NonNull
  public final ImageView ivHomeIcon;

  @NonNull
  public final ImageView ivLifeIcon;

  @NonNull
  public final ImageView ivMineIcon;

  @NonNull
  public final LinearLayout llBottomBarLayout;

  @NonNull
  public final LinearLayout llGuideTab;

  @NonNull
  public final LinearLayout llHomeTab;

  @NonNull
  public final LinearLayout llLifeTab;

  @NonNull
  public final LinearLayout llMineTab;

  @NonNull
  public final TextView tvGuideText;

  @NonNull
  public final TextView tvHomeText;

  @NonNull
  public final TextView tvLifeText;

  @NonNull
  public final TextView tvMineText;

  /**
   * Typed as plain View, so only generic View operations apply without a cast.
   */
  @NonNull
  public final View vTabShadow;

  /**
   * Argument order mirrors field order; same-typed neighbours such as the four ImageViews would
   * compile if swapped, so keep both lists aligned.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent,
      @NonNull ImageView ivGuideIcon, @NonNull ImageView ivHomeIcon, @NonNull ImageView ivLifeIcon,
      @NonNull ImageView ivMineIcon, @NonNull LinearLayout llBottomBarLayout,
      @NonNull LinearLayout llGuideTab, @NonNull LinearLayout llHomeTab,
      @NonNull LinearLayout llLifeTab, @NonNull LinearLayout llMineTab,
      @NonNull TextView tvGuideText, @NonNull TextView tvHomeText, @NonNull TextView tvLifeText,
      @NonNull TextView tvMineText, @NonNull View vTabShadow) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivGuideIcon = ivGuideIcon;
    this.ivHomeIcon = ivHomeIcon;
    this.ivLifeIcon = ivLifeIcon;
    this.ivMineIcon = ivMineIcon;
    this.llBottomBarLayout = llBottomBarLayout;
    this.llGuideTab = llGuideTab;
    this.llHomeTab = llHomeTab;
    this.llLifeTab = llLifeTab;
    this.llMineTab = llMineTab;
    this.tvGuideText = tvGuideText;
    this.tvHomeText = tvHomeText;
    this.tvLifeText = tvLifeText;
    this.tvMineText = tvMineText;
    this.vTabShadow = vTabShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into LayoutParams for any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the root itself, which bind must receive
    // and cast.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // fl_content is checked first, so when it and a tab view are both missing, fl_content is the
      // one reported.
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_guide_icon;
      ImageView ivGuideIcon = rootView.findViewById(id);
      if (ivGuideIcon == null) {
        break missingId;
      }

      id = R.id.iv_home_icon;
      ImageView ivHomeIcon = rootView.findViewById(id);
      if (ivHomeIcon == null) {
        break missingId;
      }

      id = R.id.iv_life_icon;
      ImageView ivLifeIcon = rootView.findViewById(id);
      if (ivLifeIcon == null) {
        break missingId;
      }

      id = R.id.iv_mine_icon;
      ImageView ivMineIcon = rootView.findViewById(id);
      if (ivMineIcon == null) {
        break missingId;
      }

      // findViewById searches the whole subtree, so this id is found directly from the root
      // however deeply it is nested.
      id = R.id.ll_bottom_bar_layout;
      LinearLayout llBottomBarLayout = rootView.findViewById(id);
      if (llBottomBarLayout == null) {
        break missingId;
      }

      id = R.id.ll_guide_tab;
      LinearLayout llGuideTab = rootView.findViewById(id);
      if (llGuideTab == null) {
        break missingId;
      }

      id = R.id.ll_home_tab;
      LinearLayout llHomeTab = rootView.findViewById(id);
      if (llHomeTab == null) {
        break missingId;
      }

      id = R.id.ll_life_tab;
      LinearLayout llLifeTab = rootView.findViewById(id);
      if (llLifeTab == null) {
        break missingId;
      }

      id = R.id.ll_mine_tab;
      LinearLayout llMineTab = rootView.findViewById(id);
      if (llMineTab == null) {
        break missingId;
      }

      id = R.id.tv_guide_text;
      TextView tvGuideText = rootView.findViewById(id);
      if (tvGuideText == null) {
        break missingId;
      }

      id = R.id.tv_home_text;
      TextView tvHomeText = rootView.findViewById(id);
      if (tvHomeText == null) {
        break missingId;
      }

      id = R.id.tv_life_text;
      TextView tvLifeText = rootView.findViewById(id);
      if (tvLifeText == null) {
        break missingId;
      }

      id = R.id.tv_mine_text;
      TextView tvMineText = rootView.findViewById(id);
      if (tvMineText == null) {
        break missingId;
      }

      id = R.id.v_tab_shadow;
      View vTabShadow = rootView.findViewById(id);
      if (vTabShadow == null) {
        break missingId;
      }

      // The cast requires activity_main's top element to be a LinearLayout; another root type
      // throws ClassCastException here instead of the NullPointerException below.
      return new ActivityMainBinding((LinearLayout) rootView, flContent, ivGuideIcon, ivHomeIcon,
          ivLifeIcon, ivMineIcon, llBottomBarLayout, llGuideTab, llHomeTab, llLifeTab, llMineTab,
          tvGuideText, tvHomeText, tvLifeText, tvMineText, vTabShadow);
    }
    // Example: if tv_life_text is missing, the twelve lookups before it succeed, the block breaks
    // with id equal to R.id.tv_life_text, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
