/*
 * Binds item_image_items, a FrameLayout with two required ImageViews, iv_item_plus and iv_remove.
 * inflate produces the tree and attaches it only when asked. bind confirms both children exist
 * before wrapping them together with the root.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class ItemImageItemsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivItemPlus;

  @NonNull
  public final ImageView ivRemove;

  private ItemImageItemsBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivItemPlus,
      @NonNull ImageView ivRemove) {
    this.rootView = rootView;
    this.ivItemPlus = ivItemPlus;
    this.ivRemove = ivRemove;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the item's own FrameLayout rather than the parent, so bind
    // searches the right tree.
    View root = inflater.inflate(R.layout.item_image_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order matters only for error reporting: iv_item_plus is checked first and is named
      // if both views are missing.
      id = R.id.iv_item_plus;
      ImageView ivItemPlus = rootView.findViewById(id);
      if (ivItemPlus == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      ImageView ivRemove = rootView.findViewById(id);
      if (ivRemove == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new ItemImageItemsBinding((FrameLayout) rootView, ivItemPlus, ivRemove);
    }
    // Reached only through a break, with id holding the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
