/*
 * Binds the poupop_ad_pop_window layout, rooted at a FrameLayout, to an ad ImageView and a close
 * ImageView. inflate produces a detached root unless attachToParent is set. bind checks
 * iv_ad_image and then iv_close before wrapping the root, throwing on the first ID not found.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class PoupopAdPopWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAdImage;

  @NonNull
  public final ImageView ivClose;

  private PoupopAdPopWindowBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAdImage,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.ivAdImage = ivAdImage;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoupopAdPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoupopAdPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.poupop_ad_pop_window, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here; the
    // one-argument inflate never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoupopAdPopWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView ivAdImage = rootView.findViewById(R.id.iv_ad_image);
      if (ivAdImage == null) {
        id = R.id.iv_ad_image;
        break missingId;
      }

      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        id = R.id.iv_close;
        break missingId;
      }

      // Because the cast comes last, a root that is not a FrameLayout surfaces as
      // ClassCastException only after both children have been found.
      return new PoupopAdPopWindowBinding((FrameLayout) rootView, ivAdImage, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
