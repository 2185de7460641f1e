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
 * A view binding for the layout (XML) file R.layout.adapter_homepage_global_service.
 *
 * <p>The application can use this class to access Views in a XML layout file without needing to
 * use {@code findViewById(int)} or static methods such as
 * {@code DataBindingUtil.setContentView(activity, layoutId)}.
 *
 * <p>View binding summary:
 * <ul>
 * <li>Layout file: R.layout.adapter_homepage_global_service
 * <li>Simple name used by this view binding: AdapterHomepageGlobalServiceBinding
 * <li>Fully qualified class name: com.briverex.hrb.ecity.databinding.AdapterHomepageGlobalServiceBinding
 * <li>View ids referenced by this view binding:
 *   <ul>
 *   <li>R.id.image_view
 *   <li>R.id.text_view
 *   </ul>
 * </ul>
 */
public final class AdapterHomepageGlobalServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * Private so that every instance has passed the two lookups in bind.
   */
  private AdapterHomepageGlobalServiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomepageGlobalServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are ignored and the view is not added to
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomepageGlobalServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the returned view is always the layout root. The optional
    // attach is done below.
    View root = inflater.inflate(R.layout.adapter_homepage_global_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomepageGlobalServiceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so after a break id identifies the view that is absent.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // A ClassCastException is thrown if rootView is not a LinearLayout.
      return new AdapterHomepageGlobalServiceBinding((LinearLayout) rootView, imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
