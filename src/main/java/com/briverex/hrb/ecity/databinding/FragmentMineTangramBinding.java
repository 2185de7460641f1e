/*
 * Wraps the fragment_mine_tangram layout, whose FrameLayout root holds one required RecyclerView;
 * inflate creates the view tree and bind checks for that RecyclerView before packaging both.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class FragmentMineTangramBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView mainView;

  private FragmentMineTangramBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView mainView) {
    this.rootView = rootView;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineTangramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineTangramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the returned View the layout root, not the parent; any attaching happens
    // explicitly on the next lines, and a null parent with attach set to true would throw there.
    View root = inflater.inflate(R.layout.fragment_mine_tangram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineTangramBinding bind(@NonNull View rootView) {
    int id;
    // If main_view is absent, the break jumps to the error path with id still set to it, producing
    // a NullPointerException that names that resource.
    missingId: {
      id = R.id.main_view;
      RecyclerView mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, or a ClassCastException is thrown.
      return new FragmentMineTangramBinding((FrameLayout) rootView, mainView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
