/*
 * Wraps the inflated activity_setting layout, a LinearLayout root with 13 child views: nine
 * LinearLayout rows and four TextViews. Either inflate method ends in bind, which looks up each id
 * and builds the instance only when all of them are present, throwing on the first absent one. The
 * private constructor sets every public final field once, so the references never change
 * afterwards.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the only view here not exposed as a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAboutMe;

  @NonNull
  public final LinearLayout llAccountSecurityLayout;

  @NonNull
  public final LinearLayout llClearCacheLayout;

  @NonNull
  public final LinearLayout llFeedbackLayout;

  @NonNull
  public final LinearLayout llGrayModeBtn;

  @NonNull
  public final LinearLayout llLogoutLayout;

  @NonNull
  public final LinearLayout llMessageLayout;

  @NonNull
  public final LinearLayout llPersonInfoLayout;

  @NonNull
  public final LinearLayout llSystemPermissionLayout;

  @NonNull
  public final TextView tvCacheText;

  @NonNull
  public final TextView tvGrayMode;

  @NonNull
  public final TextView tvSecurityDes;

  @NonNull
  public final TextView tvVersion;

  /**
   * Reached only from bind, so every field it sets is a view already checked for null.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAboutMe,
      @NonNull LinearLayout llAccountSecurityLayout, @NonNull LinearLayout llClearCacheLayout,
      @NonNull LinearLayout llFeedbackLayout, @NonNull LinearLayout llGrayModeBtn,
      @NonNull LinearLayout llLogoutLayout, @NonNull LinearLayout llMessageLayout,
      @NonNull LinearLayout llPersonInfoLayout, @NonNull LinearLayout llSystemPermissionLayout,
      @NonNull TextView tvCacheText, @NonNull TextView tvGrayMode, @NonNull TextView tvSecurityDes,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.llAboutMe = llAboutMe;
    this.llAccountSecurityLayout = llAccountSecurityLayout;
    this.llClearCacheLayout = llClearCacheLayout;
    this.llFeedbackLayout = llFeedbackLayout;
    this.llGrayModeBtn = llGrayModeBtn;
    this.llLogoutLayout = llLogoutLayout;
    this.llMessageLayout = llMessageLayout;
    this.llPersonInfoLayout = llPersonInfoLayout;
    this.llSystemPermissionLayout = llSystemPermissionLayout;
    this.tvCacheText = tvCacheText;
    this.tvGrayMode = tvGrayMode;
    this.tvSecurityDes = tvSecurityDes;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned binding's root is detached and
    // its layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-based layout params yet returns
    // the root itself. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the 13 ids. Lookups run in field-name order, so when
   * several ids are missing only the first is named in the exception, for example ll_about_me
   * before tv_version.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // A break jumps past the return to the throw, leaving id on the lookup that came back null.
    missingId: {
      id = R.id.ll_about_me;
      LinearLayout llAboutMe = rootView.findViewById(id);
      if (llAboutMe == null) {
        break missingId;
      }

      id = R.id.ll_account_security_layout;
      LinearLayout llAccountSecurityLayout = rootView.findViewById(id);
      if (llAccountSecurityLayout == null) {
        break missingId;
      }

      id = R.id.ll_clear_cache_layout;
      LinearLayout llClearCacheLayout = rootView.findViewById(id);
      if (llClearCacheLayout == null) {
        break missingId;
      }

      id = R.id.ll_feedback_layout;
      LinearLayout llFeedbackLayout = rootView.findViewById(id);
      if (llFeedbackLayout == null) {
        break missingId;
      }

      id = R.id.ll_gray_mode_btn;
      LinearLayout llGrayModeBtn = rootView.findViewById(id);
      if (llGrayModeBtn == null) {
        break missingId;
      }

      id = R.id.ll_logout_layout;
      LinearLayout llLogoutLayout = rootView.findViewById(id);
      if (llLogoutLayout == null) {
        break missingId;
      }

      id = R.id.ll_message_layout;
      LinearLayout llMessageLayout = rootView.findViewById(id);
      if (llMessageLayout == null) {
        break missingId;
      }

      id = R.id.ll_person_info_layout;
      LinearLayout llPersonInfoLayout = rootView.findViewById(id);
      if (llPersonInfoLayout == null) {
        break missingId;
      }

      id = R.id.ll_system_permission_layout;
      LinearLayout llSystemPermissionLayout = rootView.findViewById(id);
      if (llSystemPermissionLayout == null) {
        break missingId;
      }

      id = R.id.tv_cache_text;
      TextView tvCacheText = rootView.findViewById(id);
      if (tvCacheText == null) {
        break missingId;
      }

      id = R.id.tv_gray_mode;
      TextView tvGrayMode = rootView.findViewById(id);
      if (tvGrayMode == null) {
        break missingId;
      }

      id = R.id.tv_security_des;
      TextView tvSecurityDes = rootView.findViewById(id);
      if (tvSecurityDes == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException even
      // after all lookups succeed.
      return new ActivitySettingBinding((LinearLayout) rootView, llAboutMe, llAccountSecurityLayout,
          llClearCacheLayout, llFeedbackLayout, llGrayModeBtn, llLogoutLayout, llMessageLayout,
          llPersonInfoLayout, llSystemPermissionLayout, tvCacheText, tvGrayMode, tvSecurityDes,
          tvVersion);
    }
    // getResourceName maps the failing numeric id to its package:id/entry name, which is appended
    // to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
