/*
 * Gives typed access to the activity_change_phone layout. inflate builds the tree and delegates to
 * bind, which finds three views by id beneath the root (a Button, a LinearLayout and a TextView)
 * and wraps them with the root. An instance exists only when all three were found; otherwise bind
 * throws and reports the first missing id by name.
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

public final class ActivityChangePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btChangePhone;

  @NonNull
  public final LinearLayout llPersonInfoLayout;

  @NonNull
  public final TextView tvPhone;

  private ActivityChangePhoneBinding(@NonNull LinearLayout rootView,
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
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so that inflation always returns the layout's own root
    // rather than the parent, which bind relies on.
    View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaking from this block skips the return. If bt_change_phone is absent, id is still
    // R.id.bt_change_phone and the remaining two lookups never run.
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

      return new ActivityChangePhoneBinding((LinearLayout) rootView, btChangePhone,
          llPersonInfoLayout, tvPhone);
    }
    // The resource name turns the numeric id into readable text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
