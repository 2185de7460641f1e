/*
 * Wraps the dialog_by_title layout and exposes its alert container, button row, title, content
 * text and two button text views as final non-null fields. Both inflate paths end in bind, which
 * checks the six IDs in a fixed order. bind either builds the binding from all six views or
 * throws, so callers never get a partly filled instance. getRoot returns the RelativeLayout that
 * the lookups searched.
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

public final class DialogByTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed RelativeLayout, so bind needs the view under ll_alert_layout to be a RelativeLayout; a
   * view of another class under that ID makes the assignment throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout llAlertLayout;

  @NonNull
  public final LinearLayout llButtonLayout;

  @NonNull
  public final TextView tvAlertTitle;

  @NonNull
  public final TextView tvCancelBtn;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvOkBtn;

  private DialogByTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llAlertLayout, @NonNull LinearLayout llButtonLayout,
      @NonNull TextView tvAlertTitle, @NonNull TextView tvCancelBtn,
      @NonNull TextView tvDialogContent, @NonNull TextView tvOkBtn) {
    this.rootView = rootView;
    this.llAlertLayout = llAlertLayout;
    this.llButtonLayout = llButtonLayout;
    this.tvAlertTitle = tvAlertTitle;
    this.tvCancelBtn = tvCancelBtn;
    this.tvDialogContent = tvDialogContent;
    this.tvOkBtn = tvOkBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogByTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for a detached root: there is no parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogByTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated layout itself, which is what bind must
    // receive. With attachToRoot true it would return parent instead.
    View root = inflater.inflate(R.layout.dialog_by_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogByTitleBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The lookups run from top to bottom, so when several views are absent, such as
    // ll_alert_layout and tv_ok_btn, only the earlier one appears in the exception.
    missingId: {
      id = R.id.ll_alert_layout;
      RelativeLayout llAlertLayout = rootView.findViewById(id);
      if (llAlertLayout == null) {
        break missingId;
      }

      id = R.id.ll_button_layout;
      LinearLayout llButtonLayout = rootView.findViewById(id);
      if (llButtonLayout == null) {
        break missingId;
      }

      id = R.id.tv_alert_title;
      TextView tvAlertTitle = rootView.findViewById(id);
      if (tvAlertTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel_btn;
      TextView tvCancelBtn = rootView.findViewById(id);
      if (tvCancelBtn == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      TextView tvDialogContent = rootView.findViewById(id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_ok_btn;
      TextView tvOkBtn = rootView.findViewById(id);
      if (tvOkBtn == null) {
        break missingId;
      }

      return new DialogByTitleBinding((RelativeLayout) rootView, llAlertLayout, llButtonLayout,
          tvAlertTitle, tvCancelBtn, tvDialogContent, tvOkBtn);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message ends
    // in something like id/tv_ok_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
