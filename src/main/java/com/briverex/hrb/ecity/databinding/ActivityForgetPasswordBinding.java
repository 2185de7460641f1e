/*
 * Binds the activity_forget_password layout into one object with twelve typed view fields under a
 * LinearLayout root: three EditTexts, an ImageView, a LinearLayout, a RelativeLayout and six
 * TextViews. inflate builds the tree and calls bind. bind finds each ID in a fixed order and
 * either returns a full instance or throws a NullPointerException naming the first absent view.
 * Views are looked up once here, so later code reads the fields instead of searching the tree
 * again.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class ActivityForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCheckCode;

  @NonNull
  public final EditText etNewPassword;

  /**
   * Typed as TextView, unlike the EditText fields around it; the view with ID et_personal_id_type
   * may be any TextView, an EditText included.
   */
  @NonNull
  public final TextView etPersonalIdType;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivClearNew;

  @NonNull
  public final LinearLayout llUserType;

  @NonNull
  public final RelativeLayout rlCheckCodeLayout;

  @NonNull
  public final TextView tvCheckCodeBtn;

  /**
   * Bound as a TextView here, while ActivityFeedBackBinding binds the tv_commit of its own layout
   * as a Button; each class checks only its own layout.
   */
  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvNewTitle;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSms;

  private ActivityForgetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCheckCode, @NonNull EditText etNewPassword,
      @NonNull TextView etPersonalIdType, @NonNull EditText etPhone, @NonNull ImageView ivClearNew,
      @NonNull LinearLayout llUserType, @NonNull RelativeLayout rlCheckCodeLayout,
      @NonNull TextView tvCheckCodeBtn, @NonNull TextView tvCommit, @NonNull TextView tvNewTitle,
      @NonNull TextView tvPhone, @NonNull TextView tvSms) {
    this.rootView = rootView;
    this.etCheckCode = etCheckCode;
    this.etNewPassword = etNewPassword;
    this.etPersonalIdType = etPersonalIdType;
    this.etPhone = etPhone;
    this.ivClearNew = ivClearNew;
    this.llUserType = llUserType;
    this.rlCheckCodeLayout = rlCheckCodeLayout;
    this.tvCheckCodeBtn = tvCheckCodeBtn;
    this.tvCommit = tvCommit;
    this.tvNewTitle = tvNewTitle;
    this.tvPhone = tvPhone;
    this.tvSms = tvSms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the three-argument form does the work.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is kept even when attaching, so bind gets the layout root rather than parent; the root
    // is added to parent below.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.et_check_code;
      EditText etCheckCode = rootView.findViewById(id);
      if (etCheckCode == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      EditText etNewPassword = rootView.findViewById(id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_personal_id_type;
      TextView etPersonalIdType = rootView.findViewById(id);
      if (etPersonalIdType == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_clear_new;
      ImageView ivClearNew = rootView.findViewById(id);
      if (ivClearNew == null) {
        break missingId;
      }

      id = R.id.ll_user_type;
      LinearLayout llUserType = rootView.findViewById(id);
      if (llUserType == null) {
        break missingId;
      }

      // This ID is spelled rl_checkCodeLayout, unlike the lower-case IDs around it; renaming it in
      // the layout renames this R.id constant too.
      id = R.id.rl_checkCodeLayout;
      RelativeLayout rlCheckCodeLayout = rootView.findViewById(id);
      if (rlCheckCodeLayout == null) {
        break missingId;
      }

      id = R.id.tv_check_code_btn;
      TextView tvCheckCodeBtn = rootView.findViewById(id);
      if (tvCheckCodeBtn == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_new_title;
      TextView tvNewTitle = rootView.findViewById(id);
      if (tvNewTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_sms;
      TextView tvSms = rootView.findViewById(id);
      if (tvSms == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast requires a LinearLayout root.
      return new ActivityForgetPasswordBinding((LinearLayout) rootView, etCheckCode, etNewPassword,
          etPersonalIdType, etPhone, ivClearNew, llUserType, rlCheckCodeLayout, tvCheckCodeBtn,
          tvCommit, tvNewTitle, tvPhone, tvSms);
    }
    // getResourceName turns the failed ID into a name, such as one ending in id/tv_sms, which is
    // what the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
