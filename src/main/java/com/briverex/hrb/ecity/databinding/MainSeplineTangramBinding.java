/*
 * Inflates main_sepline_tangram into a given parent and wraps that parent as the binding root. No
 * child views are looked up, so the binding holds only its root.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

import java.util.Objects;

public final class MainSeplineTangramBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private MainSeplineTangramBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSeplineTangramBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaches the layout's content to parent, which is then bound.
    inflater.inflate(R.layout.main_sepline_tangram, parent);
    return bind(parent);
  }

  @NonNull
  public static MainSeplineTangramBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check, and any non-null view is accepted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MainSeplineTangramBinding(rootView);
  }
}
