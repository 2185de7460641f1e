/*
 * Gives typed access to the activity_register_list_legal_person layout under a LinearLayout root:
 * a next button, a licence CheckBox and TextView, and five EditTexts for company name, legal
 * person name and ID card, password and union code. inflate builds the tree and calls bind, which
 * finds the eight children in declaration order and calls the private constructor only when every
 * one is present, so no field of a returned binding is null.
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

public final class ActivityRegisterListLegalPersonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final CheckBox cbLicence;

  @NonNull
  public final EditText etCompanyName;

  @NonNull
  public final EditText etLegalPersonIdCard;

  @NonNull
  public final EditText etLegalPersonName;

  @NonNull
  public final EditText etPsw;

  @NonNull
  public final EditText etUnionCode;

  @NonNull
  public final TextView tvLicence;

  /**
   * Reached only from bind, after all eight views have been found.
   */
  private ActivityRegisterListLegalPersonBinding(@NonNull LinearLayout rootView,
      @NonNull Button btNext, @NonNull CheckBox cbLicence, @NonNull EditText etCompanyName,
      @NonNull EditText etLegalPersonIdCard, @NonNull EditText etLegalPersonName,
      @NonNull EditText etPsw, @NonNull EditText etUnionCode, @NonNull TextView tvLicence) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.cbLicence = cbLicence;
    this.etCompanyName = etCompanyName;
    this.etLegalPersonIdCard = etLegalPersonIdCard;
    this.etLegalPersonName = etLegalPersonName;
    this.etPsw = etPsw;
    this.etUnionCode = etUnionCode;
    this.tvLicence = tvLicence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterListLegalPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root is detached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterListLegalPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the root; a given parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_register_list_legal_person, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterListLegalPersonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order and each writes id first, so a break leaves id on the first
    // missing view; if et_psw is absent, btNext through et_legal_person_name are found,
    // et_union_code and tv_licence are never searched, and the message names et_psw.
    missingId: {
      id = R.id.btNext;
      Button btNext = rootView.findViewById(id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.cb_licence;
      CheckBox cbLicence = rootView.findViewById(id);
      if (cbLicence == null) {
        break missingId;
      }

      id = R.id.et_company_name;
      EditText etCompanyName = rootView.findViewById(id);
      if (etCompanyName == null) {
        break missingId;
      }

      id = R.id.et_legal_person_id_card;
      EditText etLegalPersonIdCard = rootView.findViewById(id);
      if (etLegalPersonIdCard == null) {
        break missingId;
      }

      id = R.id.et_legal_person_name;
      EditText etLegalPersonName = rootView.findViewById(id);
      if (etLegalPersonName == null) {
        break missingId;
      }

      id = R.id.et_psw;
      EditText etPsw = rootView.findViewById(id);
      if (etPsw == null) {
        break missingId;
      }

      id = R.id.et_union_code;
      EditText etUnionCode = rootView.findViewById(id);
      if (etUnionCode == null) {
        break missingId;
      }

      id = R.id.tv_licence;
      TextView tvLicence = rootView.findViewById(id);
      if (tvLicence == null) {
        break missingId;
      }

      return new ActivityRegisterListLegalPersonBinding((LinearLayout) rootView, btNext, cbLicence,
          etCompanyName, etLegalPersonIdCard, etLegalPersonName, etPsw, etUnionCode, tvLicence);
    }
    // Resources.getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
