/*
 * Attaches the element_scroll_news_single_tangram layout to a required parent, then binds a
 * content LinearLayout and a SingleScrollTextSwitcher found under it, keeping the parent as root.
 * The switcher class comes from the icommunity views package, and bind needs the view under
 * scroll_news_view to be of that class.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;
import com.briverex.hrb.icommunity.views.SingleScrollTextSwitcher;

public final class ElementScrollNewsSingleTangramBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final SingleScrollTextSwitcher scrollNewsView;

  private ElementScrollNewsSingleTangramBinding(@NonNull View rootView,
      @NonNull LinearLayout layoutContent, @NonNull SingleScrollTextSwitcher scrollNewsView) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.scrollNewsView = scrollNewsView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementScrollNewsSingleTangramBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches because parent is non-null. The return value of inflate is not used, and bind runs
    // against parent itself.
    inflater.inflate(R.layout.element_scroll_news_single_tangram, parent);
    return bind(parent);
  }

  @NonNull
  public static ElementScrollNewsSingleTangramBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.layout_content;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.scroll_news_view;
      // Assigning the lookup result to SingleScrollTextSwitcher casts it, so a different view
      // class under this ID throws ClassCastException instead of being reported as missing.
      SingleScrollTextSwitcher scrollNewsView = rootView.findViewById(id);
      if (scrollNewsView == null) {
        break missingId;
      }

      return new ElementScrollNewsSingleTangramBinding(rootView, layoutContent, scrollNewsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
