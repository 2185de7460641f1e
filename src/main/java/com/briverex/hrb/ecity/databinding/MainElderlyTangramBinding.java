/*
 * Inflates main_elderly_tangram into a caller-supplied parent and binds two images and two texts
 * found inside it. Because inflation attaches into the parent, bind runs on the parent, and the
 * parent is what getRoot returns. bind checks the four ids in a fixed order and throws on the
 * first missing one, so a constructed binding always has all four views.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

import java.util.Objects;

public final class MainElderlyTangramBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView leftImageView;

  @NonNull
  public final ImageView rightImageView;

  @NonNull
  public final TextView tvGoText;

  @NonNull
  public final TextView tvTitle;

  private MainElderlyTangramBinding(@NonNull View rootView, @NonNull ImageView leftImageView,
      @NonNull ImageView rightImageView, @NonNull TextView tvGoText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.leftImageView = leftImageView;
    this.rightImageView = rightImageView;
    this.tvGoText = tvGoText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainElderlyTangramBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent would make the inflater return a detached view that bind never sees, so it is
    // rejected up front.
    Objects.requireNonNull(parent, "parent");
    // Attaches the inflated content to parent, and the return value is the parent, so it is
    // ignored.
    inflater.inflate(R.layout.main_elderly_tangram, parent);
    return bind(parent);
  }

  @NonNull
  public static MainElderlyTangramBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any null lookup jumps past the constructor to the exception, with id naming that view.
    missingId: {
      id = R.id.left_image_view;
      ImageView leftImageView = rootView.findViewById(id);
      if (leftImageView == null) {
        break missingId;
      }

      id = R.id.right_image_view;
      ImageView rightImageView = rootView.findViewById(id);
      if (rightImageView == null) {
        break missingId;
      }

      id = R.id.tv_go_text;
      TextView tvGoText = rootView.findViewById(id);
      if (tvGoText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is kept as a plain View, so no cast can fail here.
      return new MainElderlyTangramBinding(rootView, leftImageView, rightImageView, tvGoText,
          tvTitle);
    }
    // If only tv_title is absent, the message names tv_title, the last id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
