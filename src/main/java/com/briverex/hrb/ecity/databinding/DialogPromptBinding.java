/*
 * Binds the dialog_prompt layout: a title, a message text, an editable content field, and cancel
 * and confirm text views under a RelativeLayout root. Creation always goes through bind, which
 * resolves the five views in a fixed order and stores them in final fields. Every field of a
 * returned instance is therefore non-null and belongs to the one root that getRoot returns.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class DialogPromptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only editable view in this binding; bind needs the view under et_content_text to be an
   * EditText, or its assignment throws ClassCastException.
   */
  @NonNull
  public final EditText etContentText;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMsgText;

  @NonNull
  public final TextView tvTitle;

  private DialogPromptBinding(@NonNull RelativeLayout rootView, @NonNull EditText etContentText,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvMsgText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etContentText = etContentText;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMsgText = tvMsgText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the layout's root take layout params from parent
    // without being added to it yet.
    View root = inflater.inflate(R.layout.dialog_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromptBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // If tv_confirm is absent, for example, control leaves the block after the third lookup and
    // the message names tv_confirm. In that case tv_msg_text and tv_title are never looked up.
    missingId: {
      id = R.id.et_content_text;
      EditText etContentText = rootView.findViewById(id);
      if (etContentText == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_msg_text;
      TextView tvMsgText = rootView.findViewById(id);
      if (tvMsgText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogPromptBinding((RelativeLayout) rootView, etContentText, tvCancel, tvConfirm,
          tvMsgText, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
