package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

/**
 * A view binding for the layout (XML) file R.layout.adapter_homepage_global_service_header.
 *
 * <p>The application can use this class to access Views in a XML layout file without needing to
 * use {@code findViewById(int)} or static methods such as
 * {@code DataBindingUtil.setContentView(activity, layoutId)}.
 *
 * <p>View binding summary:
 * <ul>
 * <li>Layout file: R.layout.adapter_homepage_global_service_header
 * <li>Simple name used by this view binding: AdapterHomepageGlobalServiceHeaderBinding
 * <li>Fully qualified class name: com.briverex.hrb.ecity.databinding.AdapterHomepageGlobalServiceHeaderBinding
 * <li>View ids referenced by this view binding:
 *   <ul>
 *   <li>R.id.text_view
 *   </ul>
 * </ul>
 */
public final class AdapterHomepageGlobalServiceHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textView;

  /**
   * Private so that the only way in is bind, which ensures text_view exists.
   */
  private AdapterHomepageGlobalServiceHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomepageGlobalServiceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes from the XML are not applied, and the
    // view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomepageGlobalServiceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root. The parent only provides layout parameters, and
    // adding is done below.
    View root = inflater.inflate(R.layout.adapter_homepage_global_service_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomepageGlobalServiceHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before the lookup so the failure path can report which view was missing.
    missingId: {
      id = R.id.text_view;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // A ClassCastException is thrown if rootView is not a FrameLayout.
      return new AdapterHomepageGlobalServiceHeaderBinding((FrameLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
