/*
 * Binds the activity_change_phone_face_verify layout with the same three view ids and types as the
 * change-phone binding, but inflates its own layout resource. Inflation and binding follow one
 * path: inflate creates the tree, bind resolves the Button, LinearLayout and TextView by id, and
 * the private constructor stores them with the root only after all three lookups succeed.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class ActivityChangePhoneFaceVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btChangePhone;

  @NonNull
  public final LinearLayout llPersonInfoLayout;

  @NonNull
  public final TextView tvPhone;

  /**
   * Fields are assigned once here and never change, so a binding always points at the views it was
   * built from.
   */
  private ActivityChangePhoneFaceVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull Button btChangePhone, @NonNull LinearLayout llPersonInfoLayout,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btChangePhone = btChangePhone;
    this.llPersonInfoLayout = llPersonInfoLayout;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneFaceVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneFaceVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this resource differs from the change-phone binding. Ids are resolved under this root,
    // so the shared names pick up this layout's views.
    View root = inflater.inflate(R.layout.activity_change_phone_face_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneFaceVerifyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null. If tv_phone is the only missing view, both earlier lookups
    // succeed and the message names tv_phone.
    missingId: {
      id = R.id.bt_change_phone;
      Button btChangePhone = rootView.findViewById(id);
      if (btChangePhone == null) {
        break missingId;
      }

      id = R.id.ll_person_info_layout;
      LinearLayout llPersonInfoLayout = rootView.findViewById(id);
      if (llPersonInfoLayout == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      return new ActivityChangePhoneFaceVerifyBinding((LinearLayout) rootView, btChangePhone,
          llPersonInfoLayout, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resolved name appended, so a failure points at the
    // layout entry rather than a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
