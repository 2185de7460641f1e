/*
 * Binds activity_message_notify, a LinearLayout root containing a RelativeLayout and a Switch.
 * inflate produces the tree, and bind resolves layoutMsgNotify, then swOpenNotify. It fails with a
 * NullPointerException that names the first id not found. These ids are camelCase and must match
 * the XML names exactly.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class ActivityMessageNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutMsgNotify;

  /**
   * android.widget.Switch; the lookup's implicit cast needs the layout element to be this class or
   * a subclass.
   */
  @NonNull
  public final Switch swOpenNotify;

  private ActivityMessageNotifyBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutMsgNotify, @NonNull Switch swOpenNotify) {
    this.rootView = rootView;
    this.layoutMsgNotify = layoutMsgNotify;
    this.swOpenNotify = swOpenNotify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives LayoutParams only; attaching happens below when requested, so bind always
    // sees the layout root.
    View root = inflater.inflate(R.layout.activity_message_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageNotifyBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layoutMsgNotify;
      RelativeLayout layoutMsgNotify = rootView.findViewById(id);
      if (layoutMsgNotify == null) {
        break missingId;
      }

      id = R.id.swOpenNotify;
      Switch swOpenNotify = rootView.findViewById(id);
      if (swOpenNotify == null) {
        break missingId;
      }

      return new ActivityMessageNotifyBinding((LinearLayout) rootView, layoutMsgNotify,
          swOpenNotify);
    }
    // Example: a layout lacking swOpenNotify passes the first check, breaks with id set to
    // R.id.swOpenNotify, and the exception text ends with that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
