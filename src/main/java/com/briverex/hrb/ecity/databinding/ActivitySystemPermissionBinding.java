/*
 * Collects the system permission screen's views under a LinearLayout root. There are six
 * LinearLayout rows for camera, contacts, gallery, location, microphone and phone, and six
 * TextViews named after the same permissions. inflate builds the tree from the layout and
 * delegates to bind. bind looks up all twelve views, every row before any text, and throws a
 * NullPointerException naming the first ID it does not find. Only after all twelve succeed is the
 * private constructor called, so every public field of an instance is non-null and, being final,
 * never changes.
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

public final class ActivitySystemPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding does not link rows to text views. It only exposes them, so any pairing of a row
   * with its text is up to the caller.
   */
  @NonNull
  public final LinearLayout llCameraPermission;

  @NonNull
  public final LinearLayout llContactPermission;

  @NonNull
  public final LinearLayout llGalleryPermission;

  @NonNull
  public final LinearLayout llLocationPermission;

  @NonNull
  public final LinearLayout llMicrophonePermission;

  @NonNull
  public final LinearLayout llPhonePermission;

  /**
   * First of the six text views. Like the rows, it is required: a layout without it cannot be
   * bound.
   */
  @NonNull
  public final TextView tvCameraOpen;

  @NonNull
  public final TextView tvContactOpen;

  @NonNull
  public final TextView tvGalleryOpen;

  @NonNull
  public final TextView tvLocationOpen;

  @NonNull
  public final TextView tvMicroOpen;

  @NonNull
  public final TextView tvPhoneOpen;

  /**
   * Takes the twelve views in the order bind finds them. All parameters share two types, so
   * swapping two arguments would compile but bind fields to the wrong views.
   */
  private ActivitySystemPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCameraPermission, @NonNull LinearLayout llContactPermission,
      @NonNull LinearLayout llGalleryPermission, @NonNull LinearLayout llLocationPermission,
      @NonNull LinearLayout llMicrophonePermission, @NonNull LinearLayout llPhonePermission,
      @NonNull TextView tvCameraOpen, @NonNull TextView tvContactOpen,
      @NonNull TextView tvGalleryOpen, @NonNull TextView tvLocationOpen,
      @NonNull TextView tvMicroOpen, @NonNull TextView tvPhoneOpen) {
    // Only the root is private; callers reach it through getRoot.
    this.rootView = rootView;
    this.llCameraPermission = llCameraPermission;
    this.llContactPermission = llContactPermission;
    this.llGalleryPermission = llGalleryPermission;
    this.llLocationPermission = llLocationPermission;
    this.llMicrophonePermission = llMicrophonePermission;
    this.llPhonePermission = llPhonePermission;
    this.tvCameraOpen = tvCameraOpen;
    this.tvContactOpen = tvContactOpen;
    this.tvGalleryOpen = tvGalleryOpen;
    this.tvLocationOpen = tvLocationOpen;
    this.tvMicroOpen = tvMicroOpen;
    this.tvPhoneOpen = tvPhoneOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the returned view is the layout's root even when a parent is given,
    // which bind needs for its root cast.
    View root = inflater.inflate(R.layout.activity_system_permission, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemPermissionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // The row lookups come before the text lookups, so a layout missing both a row and a text
    // reports the row.
    missingId: {
      id = R.id.ll_camera_permission;
      // If the view under this ID exists but is not a LinearLayout, it fails with
      // ClassCastException at the assignment, not through the missing-ID path.
      LinearLayout llCameraPermission = rootView.findViewById(id);
      if (llCameraPermission == null) {
        break missingId;
      }

      id = R.id.ll_contact_permission;
      LinearLayout llContactPermission = rootView.findViewById(id);
      if (llContactPermission == null) {
        break missingId;
      }

      id = R.id.ll_gallery_permission;
      LinearLayout llGalleryPermission = rootView.findViewById(id);
      if (llGalleryPermission == null) {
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

      id = R.id.ll_phone_permission;
      LinearLayout llPhonePermission = rootView.findViewById(id);
      if (llPhonePermission == null) {
        break missingId;
      }

      // The text lookups start here. The microphone text uses tv_micro_open, a shorter ID than the
      // row's ll_microphone_permission.
      id = R.id.tv_camera_open;
      TextView tvCameraOpen = rootView.findViewById(id);
      if (tvCameraOpen == null) {
        break missingId;
      }

      id = R.id.tv_contact_open;
      TextView tvContactOpen = rootView.findViewById(id);
      if (tvContactOpen == null) {
        break missingId;
      }

      id = R.id.tv_gallery_open;
      TextView tvGalleryOpen = rootView.findViewById(id);
      if (tvGalleryOpen == null) {
        break missingId;
      }

      id = R.id.tv_location_open;
      TextView tvLocationOpen = rootView.findViewById(id);
      if (tvLocationOpen == null) {
        break missingId;
      }

      id = R.id.tv_micro_open;
      TextView tvMicroOpen = rootView.findViewById(id);
      if (tvMicroOpen == null) {
        break missingId;
      }

      id = R.id.tv_phone_open;
      TextView tvPhoneOpen = rootView.findViewById(id);
      if (tvPhoneOpen == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly, since mixed-up
      // LinearLayouts or TextViews would still compile.
      return new ActivitySystemPermissionBinding((LinearLayout) rootView, llCameraPermission,
          llContactPermission, llGalleryPermission, llLocationPermission, llMicrophonePermission,
          llPhonePermission, tvCameraOpen, tvContactOpen, tvGalleryOpen, tvLocationOpen,
          tvMicroOpen, tvPhoneOpen);
    }
    // The name is read from the root's resources. For example, if the camera row is absent, the
    // message ends with package:id/ll_camera_permission.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
