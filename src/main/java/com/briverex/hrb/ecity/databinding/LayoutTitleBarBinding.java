/*
 * Binds layout_title_bar, a RelativeLayout bar with two further RelativeLayouts, an ImageView and
 * three TextViews. inflate produces the bar detached, attaches it if asked and passes it to bind,
 * which checks six child ids in order. rlTitleAll is not searched for: it is the root view itself,
 * so rlTitleAll and getRoot return the same object. The first missing child stops binding with an
 * exception that names it.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class LayoutTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlBackColor;

  /**
   * Same object as rootView; it is assigned in bind by a cast rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout rlTitleAll;

  @NonNull
  public final RelativeLayout rlTitleLeft;

  @NonNull
  public final ImageView tvActivityBaseLeft;

  @NonNull
  public final TextView tvActivityBaseTitle;

  @NonNull
  public final TextView tvReturnText;

  @NonNull
  public final TextView tvRightText;

  private LayoutTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlBackColor, @NonNull RelativeLayout rlTitleAll,
      @NonNull RelativeLayout rlTitleLeft, @NonNull ImageView tvActivityBaseLeft,
      @NonNull TextView tvActivityBaseTitle, @NonNull TextView tvReturnText,
      @NonNull TextView tvRightText) {
    this.rootView = rootView;
    this.rlBackColor = rlBackColor;
    this.rlTitleAll = rlTitleAll;
    this.rlTitleLeft = rlTitleLeft;
    this.tvActivityBaseLeft = tvActivityBaseLeft;
    this.tvActivityBaseTitle = tvActivityBaseTitle;
    this.tvReturnText = tvReturnText;
    this.tvRightText = tvRightText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attach is false, so the returned view is the bar itself.
    View root = inflater.inflate(R.layout.layout_title_bar, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this labeled block and skips the constructor.
    missingId: {
      id = R.id.rl_back_color;
      RelativeLayout rlBackColor = rootView.findViewById(id);
      if (rlBackColor == null) {
        break missingId;
      }

      // The root serves as rlTitleAll, so no lookup is made and id stays at rl_back_color until
      // the next lookup reassigns it. A missing rl_title_left is therefore reported correctly.
      RelativeLayout rlTitleAll = (RelativeLayout) rootView;

      id = R.id.rl_title_left;
      RelativeLayout rlTitleLeft = rootView.findViewById(id);
      if (rlTitleLeft == null) {
        break missingId;
      }

      id = R.id.tv_activity_base_left;
      ImageView tvActivityBaseLeft = rootView.findViewById(id);
      if (tvActivityBaseLeft == null) {
        break missingId;
      }

      id = R.id.tv_activity_base_title;
      TextView tvActivityBaseTitle = rootView.findViewById(id);
      if (tvActivityBaseTitle == null) {
        break missingId;
      }

      id = R.id.tv_return_text;
      TextView tvReturnText = rootView.findViewById(id);
      if (tvReturnText == null) {
        break missingId;
      }

      id = R.id.tv_right_text;
      TextView tvRightText = rootView.findViewById(id);
      if (tvRightText == null) {
        break missingId;
      }

      // Both this cast and the earlier one require the bound view to be a RelativeLayout.
      return new LayoutTitleBarBinding((RelativeLayout) rootView, rlBackColor, rlTitleAll,
          rlTitleLeft, tvActivityBaseLeft, tvActivityBaseTitle, tvReturnText, tvRightText);
    }
    // If tv_return_text and tv_right_text are both absent, only tv_return_text is named, because
    // it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
