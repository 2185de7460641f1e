/*
 * Holds the views of activity_join_meeting, an EditText and a TextView under a RelativeLayout
 * root. Inflation goes through the three-argument inflate into bind, which resolves etMeetingNum
 * first and tvJoinRoom second. If either is absent, the id assigned just before the failed lookup
 * is reported in a NullPointerException, so the message names only the first missing view.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class ActivityJoinMeetingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etMeetingNum;

  @NonNull
  public final TextView tvJoinRoom;

  private ActivityJoinMeetingBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etMeetingNum, @NonNull TextView tvJoinRoom) {
    this.rootView = rootView;
    this.etMeetingNum = etMeetingNum;
    this.tvJoinRoom = tvJoinRoom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent: the root's layout_ attributes get no container to
    // resolve against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_join_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinMeetingBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.etMeetingNum;
      EditText etMeetingNum = rootView.findViewById(id);
      if (etMeetingNum == null) {
        break missingId;
      }

      id = R.id.tvJoinRoom;
      TextView tvJoinRoom = rootView.findViewById(id);
      if (tvJoinRoom == null) {
        break missingId;
      }

      // Only reached when both lookups succeed; the cast throws ClassCastException if the layout's
      // top element is not a RelativeLayout.
      return new ActivityJoinMeetingBinding((RelativeLayout) rootView, etMeetingNum, tvJoinRoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
