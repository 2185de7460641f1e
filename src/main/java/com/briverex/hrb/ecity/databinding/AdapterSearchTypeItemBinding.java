package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

/**
 * A view binding for the layout (XML) file R.layout.adapter_search_type_item.
 *
 * <p>The application can use this class to access Views in a XML layout file without needing to
 * use {@code findViewById(int)} or static methods such as
 * {@code DataBindingUtil.setContentView(activity, layoutId)}.
 *
 * <p>View binding summary:
 * <ul>
 * <li>Layout file: R.layout.adapter_search_type_item
 * <li>Simple name used by this view binding: AdapterSearchTypeItemBinding
 * <li>Fully qualified class name: com.briverex.hrb.ecity.databinding.AdapterSearchTypeItemBinding
 * <li>View ids referenced by this view binding:
 *   <ul>
 *   <li>R.id.tv_name
 *   </ul>
 * </ul>
 */
public final class AdapterSearchTypeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvName;

  /**
   * Private so that every instance has passed the tv_name lookup in bind.
   */
  private AdapterSearchTypeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSearchTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSearchTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root regardless of parent. Attachment happens only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.adapter_search_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSearchTypeItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so the error path can name the missing view.
    missingId: {
      id = com.briverex.hrb.ecity.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // A ClassCastException is thrown if rootView is not a RelativeLayout.
      return new AdapterSearchTypeItemBinding((RelativeLayout) rootView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
