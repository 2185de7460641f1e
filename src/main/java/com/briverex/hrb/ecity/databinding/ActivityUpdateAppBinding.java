/*
 * Holds typed references to the five required children of the activity_update_app layout under a
 * RelativeLayout root: a frame, a close image, a progress bar and two text views. Both inflate
 * overloads build the view tree and pass its root to bind. bind resolves each child by id in a
 * fixed order and constructs the holder only when all five are present, so no field is ever null.
 * getRoot exposes that root.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class ActivityUpdateAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView ivclose;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvProgress;

  private ActivityUpdateAppBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frame,
      @NonNull ImageView ivclose, @NonNull ProgressBar progressBar, @NonNull TextView tvDes,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.frame = frame;
    this.ivclose = ivclose;
    this.progressBar = progressBar;
    this.tvDes = tvDes;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself rather
    // than the parent. A non-null parent still supplies the root's layout params, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_update_app, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateAppBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.frame;
      FrameLayout frame = rootView.findViewById(R.id.frame);
      if (frame == null) {
        break missingId;
      }

      id = R.id.ivclose;
      ImageView ivclose = rootView.findViewById(R.id.ivclose);
      if (ivclose == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(R.id.tv_des);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(R.id.tv_progress);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. A root that is not a RelativeLayout fails this
      // cast with ClassCastException.
      return new ActivityUpdateAppBinding((RelativeLayout) rootView, frame, ivclose, progressBar,
          tvDes, tvProgress);
    }
    // Reports the first missing id in lookup order. For example, a null ivclose yields that id's
    // full resource name after the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
