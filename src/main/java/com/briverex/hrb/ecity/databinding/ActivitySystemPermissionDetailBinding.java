/*
 * Binds the permission detail layout under a LinearLayout root. It holds four LinearLayout rows
 * for camera, contacts, location and microphone, one contacts text view, and title, content and
 * private text views. inflate builds the tree and calls bind, which finds the eight views in a
 * fixed order and throws a NullPointerException naming the first missing ID. Five of these IDs are
 * also looked up by the permission list binding. Each class searches only the tree it is given, so
 * the same ID can refer to different view instances on the two screens.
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

/**
 * Unlike the list screen's binding, there are no gallery or phone rows, and only contacts has a
 * text view.
 */
public final class ActivitySystemPermissionDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCameraPermission;

  @NonNull
  public final LinearLayout llContactPermission;

  @NonNull
  public final LinearLayout llLocationPermission;

  @NonNull
  public final LinearLayout llMicrophonePermission;

  /**
   * The only text view tied by name to a row. The camera, location and microphone rows have no
   * text field here.
   */
  @NonNull
  public final TextView tvContactOpen;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPrivate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters share two types, so argument order alone decides which field gets which view.
   */
  private ActivitySystemPermissionDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCameraPermission, @NonNull LinearLayout llContactPermission,
      @NonNull LinearLayout llLocationPermission, @NonNull LinearLayout llMicrophonePermission,
      @NonNull TextView tvContactOpen, @NonNull TextView tvContent, @NonNull TextView tvPrivate,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llCameraPermission = llCameraPermission;
    this.llContactPermission = llContactPermission;
    this.llLocationPermission = llLocationPermission;
    this.llMicrophonePermission = llMicrophonePermission;
    this.tvContactOpen = tvContactOpen;
    this.tvContent = tvContent;
    this.tvPrivate = tvPrivate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemPermissionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and leaves the result unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemPermissionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the returned view is the layout's own root and attaching is handled
    // below.
    View root = inflater.inflate(R.layout.activity_system_permission_detail, parent, false);
    if (attachToParent) {
      // NullPointerException here if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemPermissionDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // Each failed lookup jumps straight to the error code after this block and skips the remaining
    // lookups.
    missingId: {
      id = R.id.ll_camera_permission;
      // A view under this ID that is not a LinearLayout throws ClassCastException on assignment
      // rather than taking the missing-ID path.
      LinearLayout llCameraPermission = rootView.findViewById(id);
      if (llCameraPermission == null) {
        break missingId;
      }

      id = R.id.ll_contact_permission;
      LinearLayout llContactPermission = rootView.findViewById(id);
      if (llContactPermission == null) {
        break missingId;
      }

      id = R.id.ll_location_permission;
      LinearLayout llLocationPermission = rootView.findViewById(id);
      if (llLocationPermission == null) {
        break missingId;
      }

      id = R.id.ll_microphone_permission;
      LinearLayout llMicrophonePermission = rootView.findViewById(id);
      if (llMicrophonePermission == null) {
        break missingId;
      }

      id = R.id.tv_contact_open;
      TextView tvContactOpen = rootView.findViewById(id);
      if (tvContactOpen == null) {
        break missingId;
      }

      // tv_content, tv_private and tv_title are not part of the list screen's binding. A layout
      // lacking any of them fails here even if all four rows exist.
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_private;
      TextView tvPrivate = rootView.findViewById(id);
      if (tvPrivate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached with all eight views found. The cast throws ClassCastException if the root is not
      // a LinearLayout.
      return new ActivitySystemPermissionDetailBinding((LinearLayout) rootView,
          llCameraPermission, llContactPermission, llLocationPermission,
          llMicrophonePermission, tvContactOpen, tvContent, tvPrivate, tvTitle);
    }
    // Since each break leaves id at the failed lookup, the message names it. For example, if only
    // the title is absent, the message ends with package:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
