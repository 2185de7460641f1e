/*
 * Holds typed references to the views of the about-me layout, so callers need not look each one
 * up. inflate builds the layout and passes its root to bind. bind finds every required child by ID
 * and either returns a binding holding all of them or throws, naming the first ID it could not
 * find. The root must be a LinearLayout, and no field changes after construction.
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

public final class ActivityAboutMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCheckUpdate;

  @NonNull
  public final LinearLayout llDeviceId;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llServerProtocol;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final View vRedDot;

  /**
   * Private, so instances only come from bind, which has already checked that every view is
   * present.
   */
  private ActivityAboutMeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCheckUpdate,
      @NonNull LinearLayout llDeviceId, @NonNull LinearLayout llPrivacyPolicy,
      @NonNull LinearLayout llServerProtocol, @NonNull TextView tvDeviceId,
      @NonNull TextView tvNewVersion, @NonNull TextView tvRightText, @NonNull TextView tvVersion,
      @NonNull View vRedDot) {
    this.rootView = rootView;
    this.llCheckUpdate = llCheckUpdate;
    this.llDeviceId = llDeviceId;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llServerProtocol = llServerProtocol;
    this.tvDeviceId = tvDeviceId;
    this.tvNewVersion = tvNewVersion;
    this.tvRightText = tvRightText;
    this.tvVersion = tvVersion;
    this.vRedDot = vRedDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutMeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because attaching through inflate would return the
    // parent instead of the layout root, and bind needs the root itself. With attachToParent true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_about_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutMeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below. id is
    // reassigned before each lookup, so after a break it holds the missing ID.
    missingId: {
      id = R.id.ll_check_update;
      LinearLayout llCheckUpdate = rootView.findViewById(id);
      if (llCheckUpdate == null) {
        break missingId;
      }

      id = R.id.ll_device_id;
      LinearLayout llDeviceId = rootView.findViewById(id);
      if (llDeviceId == null) {
        break missingId;
      }

      id = R.id.ll_privacy_policy;
      LinearLayout llPrivacyPolicy = rootView.findViewById(id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ll_server_protocol;
      LinearLayout llServerProtocol = rootView.findViewById(id);
      if (llServerProtocol == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      TextView tvDeviceId = rootView.findViewById(id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_new_version;
      TextView tvNewVersion = rootView.findViewById(id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_right_text;
      TextView tvRightText = rootView.findViewById(id);
      if (tvRightText == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.v_red_dot;
      View vRedDot = rootView.findViewById(id);
      if (vRedDot == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view.
      return new ActivityAboutMeBinding((LinearLayout) rootView, llCheckUpdate, llDeviceId,
          llPrivacyPolicy, llServerProtocol, tvDeviceId, tvNewVersion, tvRightText, tvVersion,
          vRedDot);
    }
    // For example, if ll_device_id is absent, id still holds R.id.ll_device_id, and the message
    // ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
