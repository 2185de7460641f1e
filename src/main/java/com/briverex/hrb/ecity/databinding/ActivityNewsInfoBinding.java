/*
 * Gives typed access to the activity_news_info layout: a SlidingTabLayout, a ViewPager and an
 * included empty layout exposed through its own ActivityEmptyLayoutBinding. inflate builds the
 * tree and calls bind, which finds each child in order and constructs the binding only when all
 * are present.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.briverex.hrb.ecity.R;

public final class ActivityNewsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding, not a raw view, so callers reach the included layout's children
   * through it.
   */
  @NonNull
  public final ActivityEmptyLayoutBinding emptyLayout;

  @NonNull
  public final SlidingTabLayout tlTabView;

  @NonNull
  public final ViewPager viewPager;

  private ActivityNewsInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ActivityEmptyLayoutBinding emptyLayout, @NonNull SlidingTabLayout tlTabView,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.tlTabView = tlTabView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root itself; with attachToParent true the addView below
    // does it, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_news_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.empty_layout;
      View emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The included root is bound before the remaining lookups, so anything thrown by
      // ActivityEmptyLayoutBinding.bind surfaces before tl_tab_view or view_pager is checked.
      ActivityEmptyLayoutBinding binding_emptyLayout = ActivityEmptyLayoutBinding.bind(emptyLayout);

      id = R.id.tl_tab_view;
      SlidingTabLayout tlTabView = rootView.findViewById(id);
      if (tlTabView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityNewsInfoBinding((LinearLayout) rootView, binding_emptyLayout, tlTabView,
          viewPager);
    }
    // id still holds whichever lookup came back null, so getResourceName turns it into the
    // resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
