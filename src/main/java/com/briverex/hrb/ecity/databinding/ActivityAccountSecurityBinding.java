/*
 * Gives typed access to the eleven views of the account-security layout. A binding comes either
 * from inflate, which inflates the layout and hands its root on, or from bind on an already
 * inflated root. bind looks up each child by ID and refuses to build a binding if any one is
 * missing, so every field of a returned binding is non-null. The root view must be a LinearLayout.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class ActivityAccountSecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAlipayBindLayout;

  @NonNull
  public final LinearLayout llAuthenticationLayout;

  @NonNull
  public final LinearLayout llChangePassword;

  @NonNull
  public final LinearLayout llChangePhone;

  @NonNull
  public final LinearLayout llFaceSetting;

  @NonNull
  public final LinearLayout llWxBindLayout;

  /**
   * This one is a RelativeLayout, unlike the other containers. The XML view with this ID must be
   * of that type, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlUnlockSetting;

  @NonNull
  public final TextView tvCertifiedStatus;

  @NonNull
  public final TextView tvFaceLogin;

  @NonNull
  public final TextView tvLockSet;

  @NonNull
  public final TextView tvPhone;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is ever null.
   */
  private ActivityAccountSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAlipayBindLayout, @NonNull LinearLayout llAuthenticationLayout,
      @NonNull LinearLayout llChangePassword, @NonNull LinearLayout llChangePhone,
      @NonNull LinearLayout llFaceSetting, @NonNull LinearLayout llWxBindLayout,
      @NonNull RelativeLayout rlUnlockSetting, @NonNull TextView tvCertifiedStatus,
      @NonNull TextView tvFaceLogin, @NonNull TextView tvLockSet, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.llAlipayBindLayout = llAlipayBindLayout;
    this.llAuthenticationLayout = llAuthenticationLayout;
    this.llChangePassword = llChangePassword;
    this.llChangePhone = llChangePhone;
    this.llFaceSetting = llFaceSetting;
    this.llWxBindLayout = llWxBindLayout;
    this.rlUnlockSetting = rlUnlockSetting;
    this.tvCertifiedStatus = tvCertifiedStatus;
    this.tvFaceLogin = tvFaceLogin;
    this.tvLockSet = tvLockSet;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place the root in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so inflate returns the layout root rather than the
    // parent. Adding it to parent by hand afterwards keeps bind working on the root either way.
    View root = inflater.inflate(R.layout.activity_account_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSecurityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the fields, and the first null breaks out of the block, so later
    // views are not checked. id records whichever lookup failed.
    missingId: {
      id = R.id.ll_alipay_bind_layout;
      LinearLayout llAlipayBindLayout = rootView.findViewById(id);
      if (llAlipayBindLayout == null) {
        break missingId;
      }

      id = R.id.ll_authentication_layout;
      LinearLayout llAuthenticationLayout = rootView.findViewById(id);
      if (llAuthenticationLayout == null) {
        break missingId;
      }

      id = R.id.ll_change_password;
      LinearLayout llChangePassword = rootView.findViewById(id);
      if (llChangePassword == null) {
        break missingId;
      }

      id = R.id.ll_change_phone;
      LinearLayout llChangePhone = rootView.findViewById(id);
      if (llChangePhone == null) {
        break missingId;
      }

      id = R.id.ll_face_setting;
      LinearLayout llFaceSetting = rootView.findViewById(id);
      if (llFaceSetting == null) {
        break missingId;
      }

      id = R.id.ll_wx_bind_layout;
      LinearLayout llWxBindLayout = rootView.findViewById(id);
      if (llWxBindLayout == null) {
        break missingId;
      }

      id = R.id.rl_unlock_setting;
      RelativeLayout rlUnlockSetting = rootView.findViewById(id);
      if (rlUnlockSetting == null) {
        break missingId;
      }

      id = R.id.tv_certified_status;
      TextView tvCertifiedStatus = rootView.findViewById(id);
      if (tvCertifiedStatus == null) {
        break missingId;
      }

      id = R.id.tv_face_login;
      TextView tvFaceLogin = rootView.findViewById(id);
      if (tvFaceLogin == null) {
        break missingId;
      }

      id = R.id.tv_lock_set;
      TextView tvLockSet = rootView.findViewById(id);
      if (tvLockSet == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view.
      return new ActivityAccountSecurityBinding((LinearLayout) rootView, llAlipayBindLayout,
          llAuthenticationLayout, llChangePassword, llChangePhone, llFaceSetting, llWxBindLayout,
          rlUnlockSetting, tvCertifiedStatus, tvFaceLogin, tvLockSet, tvPhone);
    }
    // getResourceName turns the numeric ID into its package:type/name form. For example, a missing
    // tv_phone gives a message ending in id/tv_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
