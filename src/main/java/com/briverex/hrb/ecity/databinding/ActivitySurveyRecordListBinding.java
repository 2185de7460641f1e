/*
 * Gives typed access to the survey record list layout: an empty-state text, a head image, a
 * RecyclerView and two text views under a RelativeLayout root. inflate builds the layout and
 * passes it to bind. bind resolves the five views by ID in a fixed order and fails fast with a
 * NullPointerException naming the first absent one. A bound instance never holds a null view,
 * because the constructor is private and is reached only after every check passes.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.trtc.survey.RoundImageView;

public final class ActivitySurveyRecordListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyHint;

  @NonNull
  public final RoundImageView imageHead;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView tvJoinRoom;

  @NonNull
  public final TextView tvName;

  /**
   * Arguments arrive in bind's lookup order. Three of the five share the TextView type, so a
   * swapped argument would still compile.
   */
  private ActivitySurveyRecordListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyHint, @NonNull RoundImageView imageHead,
      @NonNull RecyclerView listView, @NonNull TextView tvJoinRoom, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.emptyHint = emptyHint;
    this.imageHead = imageHead;
    this.listView = listView;
    this.tvJoinRoom = tvJoinRoom;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySurveyRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySurveyRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so inflate returns the layout's own root, which bind later casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.activity_survey_record_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySurveyRecordListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.emptyHint;
      TextView emptyHint = rootView.findViewById(id);
      if (emptyHint == null) {
        break missingId;
      }

      id = R.id.imageHead;
      // The view under this ID must be the imported RoundImageView type or a subclass of it; any
      // other type makes this assignment throw ClassCastException.
      RoundImageView imageHead = rootView.findViewById(id);
      if (imageHead == null) {
        break missingId;
      }

      id = R.id.listView;
      // A RecyclerView found here is only referenced, so no adapter or layout manager is set on it
      // by bind.
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tvJoinRoom;
      TextView tvJoinRoom = rootView.findViewById(id);
      if (tvJoinRoom == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // All five views were found. The root cast is the last check and throws ClassCastException
      // for a root that is not a RelativeLayout.
      return new ActivitySurveyRecordListBinding((RelativeLayout) rootView, emptyHint, imageHead,
          listView, tvJoinRoom, tvName);
    }
    // Only reached through a break, so id is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
