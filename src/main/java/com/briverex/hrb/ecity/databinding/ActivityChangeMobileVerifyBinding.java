/*
 * Turns the activity_change_mobile_verify layout into a typed holder of its views. Both inflate
 * overloads build the view tree from that layout and pass its root to bind, which looks up five
 * child views by id and stores them, with the root, in final fields. Every path ends in bind, so a
 * caller gets either a binding whose fields are all non-null or an exception naming the first view
 * that could not be found.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class ActivityChangeMobileVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final LinearLayout llAccountSecurityLayout;

  @NonNull
  public final TextView tvCheckCodeBtn;

  @NonNull
  public final TextView tvPhone;

  private ActivityChangeMobileVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCommit, @NonNull EditText etVerifyCode,
      @NonNull LinearLayout llAccountSecurityLayout, @NonNull TextView tvCheckCodeBtn,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etVerifyCode = etVerifyCode;
    this.llAccountSecurityLayout = llAccountSecurityLayout;
    this.tvCheckCodeBtn = tvCheckCodeBtn;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeMobileVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root carries no parent-derived
    // layout params and stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeMobileVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, while false keeps it from
    // attaching. Attaching is done explicitly below, which requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_change_mobile_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeMobileVerifyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break leaves this labeled block with id still set to the lookup that failed, skipping
    // the return and reaching the throw. If only tv_check_code_btn is absent, the first three
    // lookups succeed and the message names tv_check_code_btn.
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      EditText etVerifyCode = rootView.findViewById(id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.ll_account_security_layout;
      LinearLayout llAccountSecurityLayout = rootView.findViewById(id);
      if (llAccountSecurityLayout == null) {
        break missingId;
      }

      id = R.id.tv_check_code_btn;
      TextView tvCheckCodeBtn = rootView.findViewById(id);
      if (tvCheckCodeBtn == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type makes bind
      // throw ClassCastException here.
      return new ActivityChangeMobileVerifyBinding((LinearLayout) rootView, btnCommit, etVerifyCode,
          llAccountSecurityLayout, tvCheckCodeBtn, tvPhone);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the exact
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
