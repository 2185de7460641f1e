/*
 * Binds guessu_favorite_tangram, a layout that is inflated straight into a caller-supplied parent,
 * and exposes its text_view TextView.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

import java.util.Objects;

public final class GuessuFavoriteTangramBinding implements ViewBinding {
  /**
   * When the binding is created through inflate, this holds the parent container that was passed
   * in, not a view of the layout itself, so getRoot returns that container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView textView;

  private GuessuFavoriteTangramBinding(@NonNull View rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GuessuFavoriteTangramBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no detached form here. The two-argument inflate always attaches the layout to
    // parent, so parent must be non-null and is the view that bind searches for text_view.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.guessu_favorite_tangram, parent);
    return bind(parent);
  }

  @NonNull
  public static GuessuFavoriteTangramBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_view;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new GuessuFavoriteTangramBinding(rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
