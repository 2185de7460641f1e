/*
 * Binds the poupop_search_keyword_item layout, whose LinearLayout root holds one TextView with ID
 * textView. inflate creates the root without attaching it, adds it to parent when attachToParent
 * is true, and binds that root. bind throws a NullPointerException carrying the resource name when
 * the TextView is absent.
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

public final class PoupopSearchKeywordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private PoupopSearchKeywordItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoupopSearchKeywordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoupopSearchKeywordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view the item's own root; a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.poupop_search_keyword_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoupopSearchKeywordItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        id = R.id.textView;
        break missingId;
      }

      // Reached only when the lookup succeeded; the root is cast to LinearLayout, matching the
      // type getRoot returns.
      return new PoupopSearchKeywordItemBinding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
