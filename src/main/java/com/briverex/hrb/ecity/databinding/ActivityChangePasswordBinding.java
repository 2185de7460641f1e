/*
 * Maps the activity_change_password layout onto a holder of final fields. The inflate overloads
 * create the view tree and call bind on its root, and bind finds seven views by id (two EditTexts,
 * two ImageViews and three TextViews) before building the instance through the private
 * constructor. Every field is therefore non-null once an instance exists, and a layout lacking any
 * of these views produces an exception instead of a partial binding.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etOldPassword;

  @NonNull
  public final ImageView ivClearNew;

  @NonNull
  public final ImageView ivClearOld;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvNewTitle;

  @NonNull
  public final TextView tvOldTitle;

  /**
   * Private, so bind is the only creator and each argument has already passed its null check.
   */
  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etNewPassword, @NonNull EditText etOldPassword,
      @NonNull ImageView ivClearNew, @NonNull ImageView ivClearOld, @NonNull TextView tvCommit,
      @NonNull TextView tvNewTitle, @NonNull TextView tvOldTitle) {
    this.rootView = rootView;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.ivClearNew = ivClearNew;
    this.ivClearOld = ivClearOld;
    this.tvCommit = tvCommit;
    this.tvNewTitle = tvNewTitle;
    this.tvOldTitle = tvOldTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true the root is added by addView, so
    // a null parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in written order and stop at the first null, so only one missing view is
    // reported. With both et_new_password and tv_commit absent, the break happens on the first
    // lookup and the message names et_new_password only.
    missingId: {
      id = R.id.et_new_password;
      EditText etNewPassword = rootView.findViewById(id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_old_password;
      EditText etOldPassword = rootView.findViewById(id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.iv_clear_new;
      ImageView ivClearNew = rootView.findViewById(id);
      if (ivClearNew == null) {
        break missingId;
      }

      id = R.id.iv_clear_old;
      ImageView ivClearOld = rootView.findViewById(id);
      if (ivClearOld == null) {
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

      id = R.id.tv_old_title;
      TextView tvOldTitle = rootView.findViewById(id);
      if (tvOldTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must itself be a LinearLayout.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, etNewPassword, etOldPassword,
          ivClearNew, ivClearOld, tvCommit, tvNewTitle, tvOldTitle);
    }
    // Reached only through a break, with id holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
