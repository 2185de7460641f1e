/*
 * Wraps one inflated search-result list row and keeps direct references to its root LinearLayout
 * and its eight child views, so callers avoid repeated lookups. Either inflate overload loads the
 * row layout and hands the resulting tree to bind. bind looks up each child by id in a fixed order
 * and builds the binding only when every lookup succeeds. The first absent view ends the search
 * with a NullPointerException naming that resource, so the layout and this class must change
 * together.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

/**
 * A view binding for the layout (XML) file R.layout.adapter_search_result_list_item.
 *
 * <p>The application can use this class to access Views in a XML layout file without needing to
 * use {@code findViewById(int)} or static methods such as
 * {@code DataBindingUtil.setContentView(activity, layoutId)}.
 *
 * <p>View binding summary:
 * <ul>
 * <li>Layout file: R.layout.adapter_search_result_list_item
 * <li>Simple name used by this view binding: AdapterSearchResultListItemBinding
 * <li>Fully qualified class name: com.briverex.hrb.ecity.databinding.AdapterSearchResultListItemBinding
 * <li>View ids referenced by this view binding:
 *   <ul>
 *   <li>R.id.iv_icon
 *   <li>R.id.iv_icon1
 *   <li>R.id.ll_more_layout
 *   <li>R.id.ll_title_layout
 *   <li>R.id.tv_from
 *   <li>R.id.tv_name
 *   <li>R.id.tv_title_text
 *   <li>R.id.v_type_line
 *   </ul>
 * </ul>
 */
public final class AdapterSearchResultListItemBinding implements ViewBinding {
  /**
   * Root of the tree given to bind; it is cast to LinearLayout, so a layout with any other root
   * type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final LinearLayout llMoreLayout;

  @NonNull
  public final LinearLayout llTitleLayout;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitleText;

  /**
   * Typed as plain View, so any widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View vTypeLine;

  private AdapterSearchResultListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ImageView ivIcon1, @NonNull LinearLayout llMoreLayout,
      @NonNull LinearLayout llTitleLayout, @NonNull TextView tvFrom, @NonNull TextView tvName,
      @NonNull TextView tvTitleText, @NonNull View vTypeLine) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivIcon1 = ivIcon1;
    this.llMoreLayout = llMoreLayout;
    this.llTitleLayout = llTitleLayout;
    this.tvFrom = tvFrom;
    this.tvName = tvName;
    this.tvTitleText = tvTitleText;
    this.vTypeLine = vTypeLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so parent layout parameters are not applied and the row is left
   * unattached.
   */
  @NonNull
  public static AdapterSearchResultListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSearchResultListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attachment, so the returned view is the row itself rather
    // than the parent. When attachToParent is true the row is added by hand, and parent must then
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.adapter_search_result_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSearchResultListItemBinding bind(@NonNull View rootView) {
    // Holds the id last tried, so after a break it names the view that was not found. For example,
    // if ll_more_layout is absent, the first two lookups succeed and the message names
    // ll_more_layout.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon1;
      ImageView ivIcon1 = rootView.findViewById(id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.ll_more_layout;
      LinearLayout llMoreLayout = rootView.findViewById(id);
      if (llMoreLayout == null) {
        break missingId;
      }

      id = R.id.ll_title_layout;
      LinearLayout llTitleLayout = rootView.findViewById(id);
      if (llTitleLayout == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = com.briverex.hrb.ecity.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = com.briverex.hrb.ecity.R.id.tv_title_text;
      TextView tvTitleText = rootView.findViewById(id);
      if (tvTitleText == null) {
        break missingId;
      }

      id = com.briverex.hrb.ecity.R.id.v_type_line;
      View vTypeLine = rootView.findViewById(id);
      if (vTypeLine == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a missing id is reported before
      // any cast failure.
      return new AdapterSearchResultListItemBinding((LinearLayout) rootView, ivIcon, ivIcon1,
          llMoreLayout, llTitleLayout, tvFrom, tvName, tvTitleText, vTypeLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
