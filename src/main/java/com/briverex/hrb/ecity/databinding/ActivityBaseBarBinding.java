/*
 * Binds the activity_base_bar layout, which nests two other bound layouts. bind looks up the
 * emptyLayout and netBrokenLayout views and wraps each in its own binding class through that
 * class's bind. It takes llParent to be the root itself, then finds rl_content and
 * v_title_bar_line. A missing view ends bind with a NullPointerException naming its resource id.
 * Otherwise the root, the two nested bindings and the remaining views go to the private
 * constructor.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class ActivityBaseBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding object, not a view; the views of the nested layout are reached through it.
   */
  @NonNull
  public final ActivityEmptyLayoutBinding emptyLayout;

  /**
   * Refers to the same object as rootView, so getRoot and llParent return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final ActivityNetBrokenLayoutBinding netBrokenLayout;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final View vTitleBarLine;

  private ActivityBaseBarBinding(@NonNull LinearLayout rootView,
      @NonNull ActivityEmptyLayoutBinding emptyLayout, @NonNull LinearLayout llParent,
      @NonNull ActivityNetBrokenLayoutBinding netBrokenLayout, @NonNull RelativeLayout rlContent,
      @NonNull View vTitleBarLine) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.llParent = llParent;
    this.netBrokenLayout = netBrokenLayout;
    this.rlContent = rlContent;
    this.vTitleBarLine = vTitleBarLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.emptyLayout;
      View emptyLayout = rootView.findViewById(R.id.emptyLayout);
      if (emptyLayout == null) {
        break missingId;
      }
      // Runs before netBrokenLayout is looked up, so any exception thrown by this nested bind
      // surfaces first.
      ActivityEmptyLayoutBinding binding_emptyLayout = ActivityEmptyLayoutBinding.bind(emptyLayout);

      // No lookup is needed because the root itself is llParent, so this step never updates id.
      // The cast still throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.netBrokenLayout;
      View netBrokenLayout = rootView.findViewById(R.id.netBrokenLayout);
      if (netBrokenLayout == null) {
        break missingId;
      }
      ActivityNetBrokenLayoutBinding binding_netBrokenLayout = ActivityNetBrokenLayoutBinding.bind(netBrokenLayout);

      id = R.id.rl_content;
      RelativeLayout rlContent = rootView.findViewById(R.id.rl_content);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.v_title_bar_line;
      View vTitleBarLine = rootView.findViewById(R.id.v_title_bar_line);
      if (vTitleBarLine == null) {
        break missingId;
      }

      return new ActivityBaseBarBinding((LinearLayout) rootView, binding_emptyLayout, llParent,
          binding_netBrokenLayout, rlContent, vTitleBarLine);
    }
    // id names whichever of the four looked-up views was found missing first: emptyLayout,
    // netBrokenLayout, rl_content or v_title_bar_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
