/*
 * Gives typed access to the root and four LinearLayout rows of the activity_msg_center layout.
 * inflate creates the view tree and hands it to bind, which finds every required child and only
 * then calls the private constructor, so a returned binding never holds a null view.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class ActivityMsgCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llActivitiesLayout;

  @NonNull
  public final LinearLayout llAlarmCenterLayout;

  @NonNull
  public final LinearLayout llNotificationLayout;

  @NonNull
  public final LinearLayout llServerAlertLayout;

  private ActivityMsgCenterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llActivitiesLayout, @NonNull LinearLayout llAlarmCenterLayout,
      @NonNull LinearLayout llNotificationLayout, @NonNull LinearLayout llServerAlertLayout) {
    this.rootView = rootView;
    this.llActivitiesLayout = llActivitiesLayout;
    this.llAlarmCenterLayout = llAlarmCenterLayout;
    this.llNotificationLayout = llNotificationLayout;
    this.llServerAlertLayout = llServerAlertLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, so a given parent only supplies
    // layout params; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.activity_msg_center, parent, false);
    // If attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id, so a break leaves id holding the first missing view and
    // skips the rest; if ll_notification_layout is absent, the exception names it after two
    // successful lookups.
    missingId: {
      id = R.id.ll_activities_layout;
      LinearLayout llActivitiesLayout = rootView.findViewById(id);
      if (llActivitiesLayout == null) {
        break missingId;
      }

      id = R.id.ll_alarm_center_layout;
      LinearLayout llAlarmCenterLayout = rootView.findViewById(id);
      if (llAlarmCenterLayout == null) {
        break missingId;
      }

      id = R.id.ll_notification_layout;
      LinearLayout llNotificationLayout = rootView.findViewById(id);
      if (llNotificationLayout == null) {
        break missingId;
      }

      id = R.id.ll_server_alert_layout;
      LinearLayout llServerAlertLayout = rootView.findViewById(id);
      if (llServerAlertLayout == null) {
        break missingId;
      }

      // The root passed to bind must itself be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ActivityMsgCenterBinding((LinearLayout) rootView, llActivitiesLayout,
          llAlarmCenterLayout, llNotificationLayout, llServerAlertLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
