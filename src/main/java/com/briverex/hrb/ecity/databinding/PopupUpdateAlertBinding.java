/*
 * Binds the popup_update_alert layout, rooted at a LinearLayout, to four text views: cancel,
 * confirm, content and version. inflate builds the tree detached, adds it to the parent only when
 * asked, and hands the new root to bind. bind resolves the IDs in the order tv_cancel, tv_confirm,
 * tv_content, tv_version and stops at the first one that is absent.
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

public final class PopupUpdateAlertBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its LinearLayout type, so callers can use it as a LinearLayout
   * without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvVersion;

  private PopupUpdateAlertBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUpdateAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUpdateAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created with attachToParent false even when the caller asked to attach, and the
    // separate addView does the attaching. This way the returned view is the layout's own root and
    // not the parent.
    View root = inflater.inflate(R.layout.popup_update_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUpdateAlertBinding bind(@NonNull View rootView) {
    int id;
    // For example, if tv_content is absent, tv_cancel and tv_confirm are found and id becomes
    // R.id.tv_content. The block is then left, and tv_version is never looked up.
    missingId: {
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        id = R.id.tv_cancel;
        break missingId;
      }

      TextView tvConfirm = rootView.findViewById(R.id.tv_confirm);
      if (tvConfirm == null) {
        id = R.id.tv_confirm;
        break missingId;
      }

      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        id = R.id.tv_content;
        break missingId;
      }

      TextView tvVersion = rootView.findViewById(R.id.tv_version);
      if (tvVersion == null) {
        id = R.id.tv_version;
        break missingId;
      }

      return new PopupUpdateAlertBinding((LinearLayout) rootView, tvCancel, tvConfirm, tvContent,
          tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
