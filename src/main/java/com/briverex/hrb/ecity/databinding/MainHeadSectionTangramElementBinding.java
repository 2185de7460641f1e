/*
 * Binds main_head_section_tangram_element, a LinearLayout holding two TextViews. Both inflate
 * overloads inflate the layout detached, attach it only on request and pass the new root to bind.
 * bind can also wrap an existing view, and it throws before building the holder if either text
 * view is missing.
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

public final class MainHeadSectionTangramElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvMoreBtn;

  private MainHeadSectionTangramElementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textView, @NonNull TextView tvMoreBtn) {
    this.rootView = rootView;
    this.textView = textView;
    this.tvMoreBtn = tvMoreBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHeadSectionTangramElementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainHeadSectionTangramElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params, with attach false, so the new root is returned rather
    // than the parent.
    View root = inflater.inflate(R.layout.main_head_section_tangram_element, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainHeadSectionTangramElementBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.text_view;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_more_btn;
      TextView tvMoreBtn = rootView.findViewById(id);
      if (tvMoreBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new MainHeadSectionTangramElementBinding((LinearLayout) rootView, textView, tvMoreBtn);
    }
    // When text_view is missing, tv_more_btn is never looked up, so only text_view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
