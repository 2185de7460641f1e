/*
 * Binds the dialog_finger_check layout, a RelativeLayout root that holds an alert text view and a
 * cancel text view. inflate builds the view tree and passes it to bind, which resolves both
 * children before constructing the binding. If either child is absent, no instance is made and a
 * NullPointerException names the missing ID.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class DialogFingerCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAlertText;

  @NonNull
  public final TextView tvCancel;

  private DialogFingerCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvAlertText, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.tvAlertText = tvAlertText;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFingerCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFingerCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching happens in the next step, so the
    // inflated view, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.dialog_finger_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFingerCheckBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tv_alert_text;
      TextView tvAlertText = rootView.findViewById(id);
      if (tvAlertText == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; a root that is not a RelativeLayout fails this
      // cast.
      return new DialogFingerCheckBinding((RelativeLayout) rootView, tvAlertText, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
