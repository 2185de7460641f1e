/*
 * Binds the activity_welcome layout: a RelativeLayout root with a ViewPager, a FixedIndicatorView,
 * a background image, a nested RelativeLayout and a text view. The inflate overloads create the
 * view tree and delegate to bind. bind resolves the five ids one after another and constructs the
 * final-field holder only when all exist. A missing id aborts with a NullPointerException naming
 * it.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.briverex.hrb.ecity.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FixedIndicatorView guideIndicator;

  @NonNull
  public final ViewPager guideViewPager;

  @NonNull
  public final ImageView ivBgView;

  @NonNull
  public final RelativeLayout rlMultiImageLayout;

  @NonNull
  public final TextView tvEnterApp;

  private ActivityWelcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull FixedIndicatorView guideIndicator, @NonNull ViewPager guideViewPager,
      @NonNull ImageView ivBgView, @NonNull RelativeLayout rlMultiImageLayout,
      @NonNull TextView tvEnterApp) {
    this.rootView = rootView;
    this.guideIndicator = guideIndicator;
    this.guideViewPager = guideViewPager;
    this.ivBgView = ivBgView;
    this.rlMultiImageLayout = rlMultiImageLayout;
    this.tvEnterApp = tvEnterApp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the layout root itself. A non-null parent only
    // supplies layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.guide_indicator;
      FixedIndicatorView guideIndicator = rootView.findViewById(R.id.guide_indicator);
      if (guideIndicator == null) {
        break missingId;
      }

      id = R.id.guide_viewPager;
      // The resource id keeps its mixed-case name guide_viewPager, while the field is
      // guideViewPager.
      ViewPager guideViewPager = rootView.findViewById(R.id.guide_viewPager);
      if (guideViewPager == null) {
        break missingId;
      }

      id = R.id.iv_bg_view;
      ImageView ivBgView = rootView.findViewById(R.id.iv_bg_view);
      if (ivBgView == null) {
        break missingId;
      }

      id = R.id.rl_multi_image_layout;
      RelativeLayout rlMultiImageLayout = rootView.findViewById(R.id.rl_multi_image_layout);
      if (rlMultiImageLayout == null) {
        break missingId;
      }

      id = R.id.tv_enter_app;
      TextView tvEnterApp = rootView.findViewById(R.id.tv_enter_app);
      if (tvEnterApp == null) {
        break missingId;
      }

      return new ActivityWelcomeBinding((RelativeLayout) rootView, guideIndicator, guideViewPager,
          ivBgView, rlMultiImageLayout, tvEnterApp);
    }
    // For example, if iv_bg_view is missing, the indicator and pager lookups have already passed
    // and the message ends with iv_bg_view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
