/*
 * Binds the views of the fragment_life_tangram layout to typed fields. inflate expands the layout,
 * attaches it to a parent only when asked, then hands the layout root to bind. bind looks up each
 * of the six required child views by ID and fails fast on the first one that is absent. The
 * finished object holds the RelativeLayout root plus two ImageViews, a RecyclerView, two
 * RelativeLayouts and a plain View, all resolved once so callers need no further findViewById
 * calls.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class FragmentLifeTangramBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAdImage;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView mainView;

  @NonNull
  public final RelativeLayout rlAdLayout;

  @NonNull
  public final RelativeLayout rlAdView;

  @NonNull
  public final View tvStatusLayout;

  private FragmentLifeTangramBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAdImage, @NonNull ImageView ivClose, @NonNull RecyclerView mainView,
      @NonNull RelativeLayout rlAdLayout, @NonNull RelativeLayout rlAdView,
      @NonNull View tvStatusLayout) {
    this.rootView = rootView;
    this.ivAdImage = ivAdImage;
    this.ivClose = ivClose;
    this.mainView = mainView;
    this.rlAdLayout = rlAdLayout;
    this.rlAdView = rlAdView;
    this.tvStatusLayout = tvStatusLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLifeTangramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLifeTangramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's own root rather than
    // the parent. Attaching is done by the explicit addView below, so bind always receives the
    // layout root; the parent only contributes layout parameters here.
    View root = inflater.inflate(R.layout.fragment_life_tangram, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this dereference throws
      // NullPointerException, so callers that ask to attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLifeTangramBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step stores its ID in id before searching, so a break leaves id naming
    // the first missing view for the error path below. Reaching the return inside means all six
    // lookups succeeded.
    missingId: {
      id = R.id.iv_ad_image;
      ImageView ivAdImage = rootView.findViewById(id);
      if (ivAdImage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.main_view;
      RecyclerView mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.rl_ad_layout;
      RelativeLayout rlAdLayout = rootView.findViewById(id);
      if (rlAdLayout == null) {
        break missingId;
      }

      id = R.id.rl_ad_view;
      RelativeLayout rlAdView = rootView.findViewById(id);
      if (rlAdView == null) {
        break missingId;
      }

      id = R.id.tv_status_layout;
      View tvStatusLayout = rootView.findViewById(id);
      if (tvStatusLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentLifeTangramBinding((RelativeLayout) rootView, ivAdImage, ivClose, mainView,
          rlAdLayout, rlAdView, tvStatusLayout);
    }
    // getResourceName turns the numeric ID left in id into its readable resource name. For
    // example, if iv_ad_image is found but iv_close is not, the exception message names iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
