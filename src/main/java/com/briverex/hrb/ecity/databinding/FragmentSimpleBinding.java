/*
 * Wraps the fragment_simple layout, whose only bound view is its RelativeLayout root, so no child
 * lookups take place.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

import java.util.Objects;

public final class FragmentSimpleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentSimpleBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout root rather than the parent reaches bind;
    // attaching with a null parent would throw on addView.
    View root = inflater.inflate(R.layout.fragment_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleBinding bind(@NonNull View rootView) {
    // With no child IDs to check, the only validation is this null check, which throws
    // NullPointerException with the message "rootView". The cast below then requires a
    // RelativeLayout root.
    Objects.requireNonNull(rootView, "rootView");
    return new FragmentSimpleBinding((RelativeLayout) rootView);
  }
}
