/*
 * Holds the views of the dialog_select_time_bottom layout, whose root is a LinearLayout. It binds
 * a cancel text view, a setting text view and six text views under tv_time_ IDs. inflate builds
 * the view tree, and bind resolves all eight IDs before the private constructor stores them. Any
 * absent ID stops binding with a NullPointerException, so an instance exists only when all eight
 * views are present.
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

public final class DialogSelectTimeBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancelBtn;

  @NonNull
  public final TextView tvSettingText;

  @NonNull
  public final TextView tvTime0;

  @NonNull
  public final TextView tvTime10;

  @NonNull
  public final TextView tvTime30;

  @NonNull
  public final TextView tvTime5;

  @NonNull
  public final TextView tvTime60;

  @NonNull
  public final TextView tvTime999;

  private DialogSelectTimeBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancelBtn, @NonNull TextView tvSettingText, @NonNull TextView tvTime0,
      @NonNull TextView tvTime10, @NonNull TextView tvTime30, @NonNull TextView tvTime5,
      @NonNull TextView tvTime60, @NonNull TextView tvTime999) {
    this.rootView = rootView;
    this.tvCancelBtn = tvCancelBtn;
    this.tvSettingText = tvSettingText;
    this.tvTime0 = tvTime0;
    this.tvTime10 = tvTime10;
    this.tvTime30 = tvTime30;
    this.tvTime5 = tvTime5;
    this.tvTime60 = tvTime60;
    this.tvTime999 = tvTime999;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectTimeBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectTimeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attachToParent is true, and added to parent
    // afterwards, so bind gets the LinearLayout root rather than parent.
    View root = inflater.inflate(R.layout.dialog_select_time_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectTimeBottomBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // IDs are checked in the listed order, not by numeric suffix. tv_time_30 comes before
    // tv_time_5, so if both are missing the exception names tv_time_30.
    missingId: {
      id = R.id.tv_cancel_btn;
      TextView tvCancelBtn = rootView.findViewById(id);
      if (tvCancelBtn == null) {
        break missingId;
      }

      id = R.id.tv_setting_text;
      TextView tvSettingText = rootView.findViewById(id);
      if (tvSettingText == null) {
        break missingId;
      }

      id = R.id.tv_time_0;
      TextView tvTime0 = rootView.findViewById(id);
      if (tvTime0 == null) {
        break missingId;
      }

      id = R.id.tv_time_10;
      TextView tvTime10 = rootView.findViewById(id);
      if (tvTime10 == null) {
        break missingId;
      }

      id = R.id.tv_time_30;
      TextView tvTime30 = rootView.findViewById(id);
      if (tvTime30 == null) {
        break missingId;
      }

      id = R.id.tv_time_5;
      TextView tvTime5 = rootView.findViewById(id);
      if (tvTime5 == null) {
        break missingId;
      }

      id = R.id.tv_time_60;
      TextView tvTime60 = rootView.findViewById(id);
      if (tvTime60 == null) {
        break missingId;
      }

      id = R.id.tv_time_999;
      TextView tvTime999 = rootView.findViewById(id);
      if (tvTime999 == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, unlike the RelativeLayout roots of the other dialog
      // bindings; a view of another class throws ClassCastException.
      return new DialogSelectTimeBottomBinding((LinearLayout) rootView, tvCancelBtn, tvSettingText,
          tvTime0, tvTime10, tvTime30, tvTime5, tvTime60, tvTime999);
    }
    // The resource name is in full package:id/entry form, which shows which of the eight lookups
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
