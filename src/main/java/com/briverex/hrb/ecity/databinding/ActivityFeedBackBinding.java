/*
 * Collects the seven views of the activity_feed_back layout, under a LinearLayout root, into one
 * object: an EditText, a GridView, a LinearLayout, a Button and three TextViews. Both inflate
 * methods end in bind, which also takes any tree containing these IDs and throws on the first one
 * it cannot find. Fields are final and set only by the private constructor, so an instance never
 * changes which views it holds.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class ActivityFeedBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final GridView gvPicturesView;

  @NonNull
  public final LinearLayout llFeedbackType;

  /**
   * A Button, not a plain TextView, so the view with ID tv_commit in this layout must be a Button
   * or a subclass of it.
   */
  @NonNull
  public final Button tvCommit;

  @NonNull
  public final TextView tvFeedbackType;

  @NonNull
  public final TextView tvInputNum;

  @NonNull
  public final TextView tvUploadNum;

  private ActivityFeedBackBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull GridView gvPicturesView, @NonNull LinearLayout llFeedbackType,
      @NonNull Button tvCommit, @NonNull TextView tvFeedbackType, @NonNull TextView tvInputNum,
      @NonNull TextView tvUploadNum) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.gvPicturesView = gvPicturesView;
    this.llFeedbackType = llFeedbackType;
    this.tvCommit = tvCommit;
    this.tvFeedbackType = tvFeedbackType;
    this.tvInputNum = tvInputNum;
    this.tvUploadNum = tvUploadNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and its layout attributes have no container
    // to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params; attaching is left to the next step so the
    // returned view stays the layout root.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // If et_content is absent, id still equals R.id.et_content at the break, so the message names
    // et_content even when later views are missing too.
    missingId: {
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.gv_pictures_view;
      GridView gvPicturesView = rootView.findViewById(id);
      if (gvPicturesView == null) {
        break missingId;
      }

      id = R.id.ll_feedback_type;
      LinearLayout llFeedbackType = rootView.findViewById(id);
      if (llFeedbackType == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      Button tvCommit = rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_feedback_type;
      TextView tvFeedbackType = rootView.findViewById(id);
      if (tvFeedbackType == null) {
        break missingId;
      }

      id = R.id.tv_input_num;
      TextView tvInputNum = rootView.findViewById(id);
      if (tvInputNum == null) {
        break missingId;
      }

      id = R.id.tv_upload_num;
      TextView tvUploadNum = rootView.findViewById(id);
      if (tvUploadNum == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root must be a LinearLayout.
      return new ActivityFeedBackBinding((LinearLayout) rootView, etContent, gvPicturesView,
          llFeedbackType, tvCommit, tvFeedbackType, tvInputNum, tvUploadNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
