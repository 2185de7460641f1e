/*
 * Exposes the views of the activity_community_contact_detail layout as final fields. inflate
 * builds the tree, and bind resolves seven descendants by id (a CheckBox, two ImageViews, a
 * LinearLayout and three TextViews) and then builds the instance. The root appears twice, as
 * getRoot() and as llParent, because bind reuses it rather than searching for it. A missing
 * descendant aborts binding with an exception that names its id.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class ActivityCommunityContactDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbEyes;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivPhoneCall;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * Takes nine views in all: the root, the seven looked-up views, and llParent, which is the root
   * again.
   */
  private ActivityCommunityContactDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbEyes, @NonNull ImageView ivAvatar, @NonNull ImageView ivPhoneCall,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llParent,
      @NonNull TextView tvDepartment, @NonNull TextView tvName, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.cbEyes = cbEyes;
    this.ivAvatar = ivAvatar;
    this.ivPhoneCall = ivPhoneCall;
    this.llContent = llContent;
    this.llParent = llParent;
    this.tvDepartment = tvDepartment;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommunityContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommunityContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is handled by addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_community_contact_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunityContactDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id unchanged. If iv_phone_call is absent, cb_eyes and
    // iv_avatar were found and the message names iv_phone_call.
    missingId: {
      id = R.id.cb_eyes;
      CheckBox cbEyes = rootView.findViewById(id);
      if (cbEyes == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_phone_call;
      ImageView ivPhoneCall = rootView.findViewById(id);
      if (ivPhoneCall == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      // No lookup and no id update here: the root is cast and reused, so it can never be the
      // reported missing view. A failure on tv_department therefore still names tv_department.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.tv_department;
      TextView tvDepartment = rootView.findViewById(id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // Both the first argument and llParent refer to the same root object.
      return new ActivityCommunityContactDetailBinding((LinearLayout) rootView, cbEyes, ivAvatar,
          ivPhoneCall, llContent, llParent, tvDepartment, tvName, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
