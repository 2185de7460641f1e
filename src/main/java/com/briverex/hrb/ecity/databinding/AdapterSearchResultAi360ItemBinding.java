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
 * A view binding for the layout (XML) file R.layout.adapter_search_result_ai360_item.
 *
 * <p>The application can use this class to access Views in a XML layout file without needing to
 * use {@code findViewById(int)} or static methods such as
 * {@code DataBindingUtil.setContentView(activity, layoutId)}.
 *
 * <p>View binding summary:
 * <ul>
 * <li>Layout file: R.layout.adapter_search_result_ai360_item
 * <li>Simple name used by this view binding: AdapterSearchResultAi360ItemBinding
 * <li>Fully qualified class name: com.briverex.hrb.ecity.databinding.AdapterSearchResultAi360ItemBinding
 * <li>View ids referenced by this view binding:
 *   <ul>
 *   <li>R.id.iv_icon
 *   <li>R.id.tv_from
 *   <li>R.id.tv_name
 *   </ul>
 * </ul>
 */
public final class AdapterSearchResultAi360ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvName;

  /**
   * Private so that every instance comes from bind, with all three views found.
   */
  private AdapterSearchResultAi360ItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvFrom, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvFrom = tvFrom;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSearchResultAi360ItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are ignored and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSearchResultAi360ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the layout root is returned. parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.adapter_search_result_ai360_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSearchResultAi360ItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_icon, tv_from, tv_name. On a break, id holds the first one not
    // found, and the later ones are not checked.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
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

      // A ClassCastException is thrown if rootView is not a LinearLayout.
      return new AdapterSearchResultAi360ItemBinding((LinearLayout) rootView, ivIcon, tvFrom,
          tvName);
    }
    // The id is turned into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
