/*
 * Exposes the unlock settings layout under a LinearLayout root. It holds three image views, six
 * LinearLayouts, two RelativeLayout button containers, two Switch toggles, an unlock-time text and
 * two plain Views. inflate builds the tree from the layout and hands it to bind. bind resolves the
 * sixteen views in a fixed order and throws a NullPointerException naming the first missing ID.
 * Only when all sixteen exist does bind build an instance whose final public fields are all
 * non-null.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class ActivityUnlockSettingBinding implements ViewBinding {
  /**
   * The object passed to bind, cast to LinearLayout, and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAppStart;

  @NonNull
  public final ImageView ivNoProtect;

  @NonNull
  public final ImageView ivPrivateService;

  @NonNull
  public final LinearLayout llAppStart;

  @NonNull
  public final LinearLayout llNoProtect;

  @NonNull
  public final LinearLayout llPrivateService;

  @NonNull
  public final LinearLayout llUnlockStyleLayout;

  @NonNull
  public final LinearLayout llUnlockTimeLayout;

  @NonNull
  public final LinearLayout llUnlockTimes;

  @NonNull
  public final RelativeLayout rlFingerBtn;

  @NonNull
  public final RelativeLayout rlPatternBtn;

  /**
   * Declared as android.widget.Switch, so the view under sw_set_finger must be that class or a
   * subclass of it.
   */
  @NonNull
  public final Switch swSetFinger;

  @NonNull
  public final Switch swSetPattern;

  @NonNull
  public final TextView tvUnlockTime;

  /**
   * Typed as plain View, so any widget under v_set_finger satisfies bind, and callers get only
   * View methods through this field.
   */
  @NonNull
  public final View vSetFinger;

  @NonNull
  public final View vSetPattern;

  /**
   * The sixteen views arrive in bind's lookup order. Many share a type, so a swapped argument
   * compiles without error.
   */
  private ActivityUnlockSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAppStart,
      @NonNull ImageView ivNoProtect, @NonNull ImageView ivPrivateService,
      @NonNull LinearLayout llAppStart, @NonNull LinearLayout llNoProtect,
      @NonNull LinearLayout llPrivateService, @NonNull LinearLayout llUnlockStyleLayout,
      @NonNull LinearLayout llUnlockTimeLayout, @NonNull LinearLayout llUnlockTimes,
      @NonNull RelativeLayout rlFingerBtn, @NonNull RelativeLayout rlPatternBtn,
      @NonNull Switch swSetFinger, @NonNull Switch swSetPattern, @NonNull TextView tvUnlockTime,
      @NonNull View vSetFinger, @NonNull View vSetPattern) {
    this.rootView = rootView;
    this.ivAppStart = ivAppStart;
    this.ivNoProtect = ivNoProtect;
    this.ivPrivateService = ivPrivateService;
    this.llAppStart = llAppStart;
    this.llNoProtect = llNoProtect;
    this.llPrivateService = llPrivateService;
    this.llUnlockStyleLayout = llUnlockStyleLayout;
    this.llUnlockTimeLayout = llUnlockTimeLayout;
    this.llUnlockTimes = llUnlockTimes;
    this.rlFingerBtn = rlFingerBtn;
    this.rlPatternBtn = rlPatternBtn;
    this.swSetFinger = swSetFinger;
    this.swSetPattern = swSetPattern;
    this.tvUnlockTime = tvUnlockTime;
    this.vSetFinger = vSetFinger;
    this.vSetPattern = vSetPattern;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnlockSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnlockSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's root as the returned view, so bind can cast it, while a
    // non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_unlock_setting, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnlockSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // The lookups run in this order: images, linear layouts, relative layouts, switches, the text
    // view and finally the plain views. The first null ends the search.
    missingId: {
      id = R.id.iv_app_start;
      // If the view under this ID is not an ImageView, this assignment throws ClassCastException
      // instead of reporting a missing ID.
      ImageView ivAppStart = rootView.findViewById(id);
      if (ivAppStart == null) {
        break missingId;
      }

      id = R.id.iv_no_protect;
      ImageView ivNoProtect = rootView.findViewById(id);
      if (ivNoProtect == null) {
        break missingId;
      }

      id = R.id.iv_private_service;
      ImageView ivPrivateService = rootView.findViewById(id);
      if (ivPrivateService == null) {
        break missingId;
      }

      id = R.id.ll_app_start;
      LinearLayout llAppStart = rootView.findViewById(id);
      if (llAppStart == null) {
        break missingId;
      }

      id = R.id.ll_no_protect;
      LinearLayout llNoProtect = rootView.findViewById(id);
      if (llNoProtect == null) {
        break missingId;
      }

      id = R.id.ll_private_service;
      LinearLayout llPrivateService = rootView.findViewById(id);
      if (llPrivateService == null) {
        break missingId;
      }

      id = R.id.ll_unlock_style_layout;
      LinearLayout llUnlockStyleLayout = rootView.findViewById(id);
      if (llUnlockStyleLayout == null) {
        break missingId;
      }

      id = R.id.ll_unlock_time_layout;
      LinearLayout llUnlockTimeLayout = rootView.findViewById(id);
      if (llUnlockTimeLayout == null) {
        break missingId;
      }

      id = R.id.ll_unlock_times;
      LinearLayout llUnlockTimes = rootView.findViewById(id);
      if (llUnlockTimes == null) {
        break missingId;
      }

      id = R.id.rl_finger_btn;
      // RelativeLayout here, unlike the LinearLayout rows, so a layout that uses another container
      // type under this ID fails at this assignment.
      RelativeLayout rlFingerBtn = rootView.findViewById(id);
      if (rlFingerBtn == null) {
        break missingId;
      }

      id = R.id.rl_pattern_btn;
      RelativeLayout rlPatternBtn = rootView.findViewById(id);
      if (rlPatternBtn == null) {
        break missingId;
      }

      id = R.id.sw_set_finger;
      // A view under this ID that is not a Switch throws ClassCastException on assignment instead
      // of taking the missing-ID path.
      Switch swSetFinger = rootView.findViewById(id);
      if (swSetFinger == null) {
        break missingId;
      }

      id = R.id.sw_set_pattern;
      Switch swSetPattern = rootView.findViewById(id);
      if (swSetPattern == null) {
        break missingId;
      }

      id = R.id.tv_unlock_time;
      TextView tvUnlockTime = rootView.findViewById(id);
      if (tvUnlockTime == null) {
        break missingId;
      }

      id = R.id.v_set_finger;
      // Any View type passes, so for this ID bind checks only that some view exists.
      View vSetFinger = rootView.findViewById(id);
      if (vSetFinger == null) {
        break missingId;
      }

      id = R.id.v_set_pattern;
      View vSetPattern = rootView.findViewById(id);
      if (vSetPattern == null) {
        break missingId;
      }

      // The root cast comes last: a root that is not a LinearLayout throws ClassCastException even
      // after all sixteen lookups pass.
      return new ActivityUnlockSettingBinding((LinearLayout) rootView, ivAppStart, ivNoProtect,
          ivPrivateService, llAppStart, llNoProtect, llPrivateService, llUnlockStyleLayout,
          llUnlockTimeLayout, llUnlockTimes, rlFingerBtn, rlPatternBtn, swSetFinger, swSetPattern,
          tvUnlockTime, vSetFinger, vSetPattern);
    }
    // Every break leaves id at the failed lookup, so the message names it. For example, if only
    // the last view is absent, the message ends with package:id/v_set_pattern.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
