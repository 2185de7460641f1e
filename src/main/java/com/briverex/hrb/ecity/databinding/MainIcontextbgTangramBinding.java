/*
 * Inflates main_icontextbg_tangram into a supplied parent and binds the image and text view found
 * within it. The parent doubles as the binding root, because the two-argument inflate attaches the
 * content and bind then searches the parent. Missing views throw before construction.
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

public final class MainIcontextbgTangramBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  private MainIcontextbgTangramBinding(@NonNull View rootView, @NonNull ImageView imageView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainIcontextbgTangramBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent must exist, since it receives the inflated content and is the view that gets bound.
    Objects.requireNonNull(parent, "parent");
    // The attached inflate returns the parent, so its result is discarded.
    inflater.inflate(R.layout.main_icontextbg_tangram, parent);
    return bind(parent);
  }

  @NonNull
  public static MainIcontextbgTangramBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null lookup exits this block and skips the constructor.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The root stays a plain View, so no cast is needed.
      return new MainIcontextbgTangramBinding(rootView, imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
