/*
 * Binds the activity_register_verify_phone layout: a LinearLayout root holding a Button, two
 * EditTexts, a CheckBox and three TextViews. Both inflate overloads funnel into bind. bind
 * resolves the seven ids in a fixed order and either returns a fully populated instance or throws,
 * naming the first id it could not find.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class ActivityRegisterVerifyPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  /**
   * Declared and looked up as a CheckBox, whatever its name suggests. A view of another class
   * under this id makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final CheckBox radioButtonLicence;

  @NonNull
  public final TextView tvCheckCodeBtn;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvLicence;

  private ActivityRegisterVerifyPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull Button btNext, @NonNull EditText etCode, @NonNull EditText etPhone,
      @NonNull CheckBox radioButtonLicence, @NonNull TextView tvCheckCodeBtn,
      @NonNull TextView tvCode, @NonNull TextView tvLicence) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.radioButtonLicence = radioButtonLicence;
    this.tvCheckCodeBtn = tvCheckCodeBtn;
    this.tvCode = tvCode;
    this.tvLicence = tvLicence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // The root returned here is unattached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root. Attaching is done by hand below and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_register_verify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterVerifyPhoneBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btNext;
      Button btNext = rootView.findViewById(id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.et_code;
      // The generic findViewById result is cast to EditText at this assignment. A different widget
      // type under et_code throws ClassCastException here, before the null check is reached.
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.radioButtonLicence;
      CheckBox radioButtonLicence = rootView.findViewById(id);
      if (radioButtonLicence == null) {
        break missingId;
      }

      id = R.id.tv_check_code_btn;
      TextView tvCheckCodeBtn = rootView.findViewById(id);
      if (tvCheckCodeBtn == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_licence;
      TextView tvLicence = rootView.findViewById(id);
      if (tvLicence == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all seven children have resolved.
      return new ActivityRegisterVerifyPhoneBinding((LinearLayout) rootView, btNext, etCode, etPhone,
          radioButtonLicence, tvCheckCodeBtn, tvCode, tvLicence);
    }
    // This line is reached only through a break, so id still holds the last id tried, which is the
    // missing one. getResourceName turns it into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
