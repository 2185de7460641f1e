/*
 * Binds item_homepage_service_more, a LinearLayout holding a RoundCornerImageView with the ID icon
 * and a tv_title TextView. inflate builds the row and optionally attaches it. bind checks icon,
 * then tv_title, and throws on the first one that is absent.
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

import com.tencent.qcloud.tuikit.timcommon.component.RoundCornerImageView;
import com.briverex.hrb.ecity.R;

public final class ItemHomepageServiceMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the TUIKit RoundCornerImageView, so the view with ID icon must be that class or a
   * subclass; otherwise the implicit cast on assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView icon;

  @NonNull
  public final TextView tvTitle;

  private ItemHomepageServiceMoreBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerImageView icon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomepageServiceMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomepageServiceMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_homepage_service_more, parent, false);
    // Reached only when attachToParent is true; a null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomepageServiceMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // icon is checked first, so when both views are missing the exception names icon.
      id = R.id.icon;
      RoundCornerImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemHomepageServiceMoreBinding((LinearLayout) rootView, icon, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
