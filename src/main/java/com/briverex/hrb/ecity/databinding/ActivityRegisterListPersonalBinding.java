/*
 * Gives typed access to the activity_register_list_personal layout under a LinearLayout root: a
 * next button, a licence CheckBox and TextView, EditTexts for name, ID card and password, a
 * document type LinearLayout and an ID type TextView. inflate builds the tree and defers to bind,
 * which resolves the eight children in declaration order and calls the private constructor only
 * when all are found. A returned binding therefore holds no null view.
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

public final class ActivityRegisterListPersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final CheckBox cbLicence;

  /**
   * Its declared type is TextView, unlike the EditText fields, so only the TextView API is
   * available through it.
   */
  @NonNull
  public final TextView etPersonalIdType;

  @NonNull
  public final EditText etPsw;

  @NonNull
  public final EditText etRegisterPersonalIdCard;

  @NonNull
  public final EditText etRegisterPersonalName;

  @NonNull
  public final LinearLayout llDocumentType;

  @NonNull
  public final TextView tvLicence;

  private ActivityRegisterListPersonalBinding(@NonNull LinearLayout rootView,
      @NonNull Button btNext, @NonNull CheckBox cbLicence, @NonNull TextView etPersonalIdType,
      @NonNull EditText etPsw, @NonNull EditText etRegisterPersonalIdCard,
      @NonNull EditText etRegisterPersonalName, @NonNull LinearLayout llDocumentType,
      @NonNull TextView tvLicence) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.cbLicence = cbLicence;
    this.etPersonalIdType = etPersonalIdType;
    this.etPsw = etPsw;
    this.etRegisterPersonalIdCard = etRegisterPersonalIdCard;
    this.etRegisterPersonalName = etRegisterPersonalName;
    this.llDocumentType = llDocumentType;
    this.tvLicence = tvLicence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterListPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterListPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a given parent supplies only layout params and the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_register_list_personal, parent, false);
    // A null parent here with attachToParent true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterListPersonalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so the first null result breaks out with id naming
    // that view; if ll_document_type is missing, six lookups succeed, tv_licence is skipped and
    // the message names ll_document_type.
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

      id = R.id.et_personal_id_type;
      TextView etPersonalIdType = rootView.findViewById(id);
      if (etPersonalIdType == null) {
        break missingId;
      }

      id = R.id.et_psw;
      EditText etPsw = rootView.findViewById(id);
      if (etPsw == null) {
        break missingId;
      }

      id = R.id.et_register_personal_id_card;
      EditText etRegisterPersonalIdCard = rootView.findViewById(id);
      if (etRegisterPersonalIdCard == null) {
        break missingId;
      }

      id = R.id.et_register_personal_name;
      EditText etRegisterPersonalName = rootView.findViewById(id);
      if (etRegisterPersonalName == null) {
        break missingId;
      }

      id = R.id.ll_document_type;
      LinearLayout llDocumentType = rootView.findViewById(id);
      if (llDocumentType == null) {
        break missingId;
      }

      id = R.id.tv_licence;
      TextView tvLicence = rootView.findViewById(id);
      if (tvLicence == null) {
        break missingId;
      }

      // This cast requires the root given to bind to be a LinearLayout, or ClassCastException is
      // thrown.
      return new ActivityRegisterListPersonalBinding((LinearLayout) rootView, btNext, cbLicence,
          etPersonalIdType, etPsw, etRegisterPersonalIdCard, etRegisterPersonalName, llDocumentType,
          tvLicence);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
