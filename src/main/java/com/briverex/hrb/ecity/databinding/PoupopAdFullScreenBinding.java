/*
 * Binds the poupop_ad_full_screen layout, whose root is a RelativeLayout, to an ad ImageView and a
 * close TextView. The inflate overloads create the root detached, add it to a parent only when
 * requested, and then bind it. bind fails with a NullPointerException naming the first required ID
 * it cannot find.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class PoupopAdFullScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAdImage;

  @NonNull
  public final TextView tvClose;

  private PoupopAdFullScreenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAdImage,
      @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.ivAdImage = ivAdImage;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoupopAdFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and no attach request, so the result has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoupopAdFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.poupop_ad_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoupopAdFullScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView ivAdImage = rootView.findViewById(R.id.iv_ad_image);
      // With two required views, the error names iv_ad_image whenever that view is absent, even if
      // tv_close is absent too.
      if (ivAdImage == null) {
        id = R.id.iv_ad_image;
        break missingId;
      }

      TextView tvClose = rootView.findViewById(R.id.tv_close);
      if (tvClose == null) {
        id = R.id.tv_close;
        break missingId;
      }

      return new PoupopAdFullScreenBinding((RelativeLayout) rootView, ivAdImage, tvClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
