/*
 * Holds typed references to the views of the activity_register_type_select layout: a LinearLayout
 * root, a Button, and two RadioButtons next to a RadioGroup. Both inflate overloads create the
 * view tree and pass it to bind. bind is the only place an instance is built, so every field is
 * non-null once an object exists.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class ActivityRegisterTypeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final RadioButton radioButtonLegal;

  @NonNull
  public final RadioButton radioButtonPersonal;

  @NonNull
  public final RadioGroup radioGroup;

  private ActivityRegisterTypeSelectBinding(@NonNull LinearLayout rootView, @NonNull Button btNext,
      @NonNull RadioButton radioButtonLegal, @NonNull RadioButton radioButtonPersonal,
      @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.radioButtonLegal = radioButtonLegal;
    this.radioButtonPersonal = radioButtonPersonal;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root comes back detached, and the caller has to attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent only lets the inflater build the root's layout
    // params, and adding to it happens below. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_register_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterTypeSelectBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btNext;
      Button btNext = rootView.findViewById(id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.radioButtonLegal;
      RadioButton radioButtonLegal = rootView.findViewById(id);
      if (radioButtonLegal == null) {
        break missingId;
      }

      id = R.id.radioButtonPersonal;
      RadioButton radioButtonPersonal = rootView.findViewById(id);
      if (radioButtonPersonal == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast throws ClassCastException if the
      // layout's top element is not a LinearLayout.
      return new ActivityRegisterTypeSelectBinding((LinearLayout) rootView, btNext,
          radioButtonLegal, radioButtonPersonal, radioGroup);
    }
    // getResourceName turns the int id into its package:type/entry name. For example, if
    // radioButtonLegal and radioGroup are both absent, the message names radioButtonLegal, because
    // it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
