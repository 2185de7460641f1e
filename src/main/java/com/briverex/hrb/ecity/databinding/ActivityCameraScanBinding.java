/*
 * Binds the activity_camera_scan layout, whose RelativeLayout root holds two ImageViews, a CameraX
 * PreviewView, a TextView and a ViewfinderView. bind resolves these five views by id in that order
 * and passes them with the root to the private constructor. If one is absent, bind throws a
 * NullPointerException naming that id. The inflate overloads create the tree from the layout and
 * then call bind.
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
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import com.king.zxing.ViewfinderView;
import com.briverex.hrb.ecity.R;

public final class ActivityCameraScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBackBtn;

  @NonNull
  public final ImageView ivFlashlight;

  /**
   * Typed as the CameraX PreviewView, so the view under previewView must be that type or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView tvGalleryBtn;

  @NonNull
  public final ViewfinderView viewfinderView;

  private ActivityCameraScanBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBackBtn,
      @NonNull ImageView ivFlashlight, @NonNull PreviewView previewView,
      @NonNull TextView tvGalleryBtn, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.ivBackBtn = ivBackBtn;
    this.ivFlashlight = ivFlashlight;
    this.previewView = previewView;
    this.tvGalleryBtn = tvGalleryBtn;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout parameters during inflation. The root is attached only by the
    // addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_camera_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraScanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters for reporting: if iv_back_btn and previewView are both absent, the message
      // names iv_back_btn.
      id = R.id.iv_back_btn;
      ImageView ivBackBtn = rootView.findViewById(R.id.iv_back_btn);
      if (ivBackBtn == null) {
        break missingId;
      }

      id = R.id.ivFlashlight;
      ImageView ivFlashlight = rootView.findViewById(R.id.ivFlashlight);
      if (ivFlashlight == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = rootView.findViewById(R.id.previewView);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.tv_gallery_btn;
      TextView tvGalleryBtn = rootView.findViewById(R.id.tv_gallery_btn);
      if (tvGalleryBtn == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = rootView.findViewById(R.id.viewfinderView);
      if (viewfinderView == null) {
        break missingId;
      }

      // Reached only after all five lookups return views. The root cast throws ClassCastException
      // if the root is not a RelativeLayout.
      return new ActivityCameraScanBinding((RelativeLayout) rootView, ivBackBtn, ivFlashlight,
          previewView, tvGalleryBtn, viewfinderView);
    }
    // Executed only after a break, when id holds the failed lookup's identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
