/*
 * Holds six views of the activity_face_setting layout, under a LinearLayout root, as public final
 * fields so callers need no lookups of their own. Both inflate methods build the tree and hand it
 * to bind, which also accepts a tree inflated elsewhere. bind searches the IDs in declaration
 * order and throws at the first absent one, so an instance always has every field set.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class ActivityFaceSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout llAccountSecurityLayout;

  @NonNull
  public final LinearLayout llPersonInfoLayout;

  /**
   * Typed as LinearLayout, so the view with ID ll_reset_btn must be a LinearLayout or bind fails
   * with a ClassCastException.
   */
  @NonNull
  public final LinearLayout llResetBtn;

  @NonNull
  public final LinearLayout llResetLayout;

  @NonNull
  public final TextView tvLoginStatus;

  private ActivityFaceSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSwitch,
      @NonNull LinearLayout llAccountSecurityLayout, @NonNull LinearLayout llPersonInfoLayout,
      @NonNull LinearLayout llResetBtn, @NonNull LinearLayout llResetLayout,
      @NonNull TextView tvLoginStatus) {
    this.rootView = rootView;
    this.ivSwitch = ivSwitch;
    this.llAccountSecurityLayout = llAccountSecurityLayout;
    this.llPersonInfoLayout = llPersonInfoLayout;
    this.llResetBtn = llResetBtn;
    this.llResetLayout = llResetLayout;
    this.tvLoginStatus = tvLoginStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With true the inflater would return parent, not the layout root, so false is passed and the
    // root is added by hand below.
    View root = inflater.inflate(R.layout.activity_face_setting, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Order decides what is reported: a tree missing both iv_switch and tv_login_status reports
    // only iv_switch.
    missingId: {
      id = R.id.iv_switch;
      ImageView ivSwitch = rootView.findViewById(id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.ll_account_security_layout;
      LinearLayout llAccountSecurityLayout = rootView.findViewById(id);
      if (llAccountSecurityLayout == null) {
        break missingId;
      }

      id = R.id.ll_person_info_layout;
      LinearLayout llPersonInfoLayout = rootView.findViewById(id);
      if (llPersonInfoLayout == null) {
        break missingId;
      }

      id = R.id.ll_reset_btn;
      LinearLayout llResetBtn = rootView.findViewById(id);
      if (llResetBtn == null) {
        break missingId;
      }

      id = R.id.ll_reset_layout;
      LinearLayout llResetLayout = rootView.findViewById(id);
      if (llResetLayout == null) {
        break missingId;
      }

      id = R.id.tv_login_status;
      TextView tvLoginStatus = rootView.findViewById(id);
      if (tvLoginStatus == null) {
        break missingId;
      }

      // The bound root must be a LinearLayout for this cast to succeed.
      return new ActivityFaceSettingBinding((LinearLayout) rootView, ivSwitch,
          llAccountSecurityLayout, llPersonInfoLayout, llResetBtn, llResetLayout, tvLoginStatus);
    }
    // Turns the numeric ID into its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
