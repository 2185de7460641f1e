package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

/**
 * A view binding for the layout (XML) file R.layout.adapter_community_notice_image.
 *
 * <p>The application can use this class to access Views in a XML layout file without needing to
 * use {@code findViewById(int)} or static methods such as
 * {@code DataBindingUtil.setContentView(activity, layoutId)}.
 *
 * <p>View binding summary:
 * <ul>
 * <li>Layout file: R.layout.adapter_community_notice_image
 * <li>Simple name used by this view binding: AdapterCommunityNoticeImageBinding
 * <li>Fully qualified class name: com.briverex.hrb.ecity.databinding.AdapterCommunityNoticeImageBinding
 * <li>View ids referenced by this view binding:
 *   <ul>
 *   <li>R.id.image_view
 *   <li>R.id.text_view
 *   </ul>
 * </ul>
 */
public final class AdapterCommunityNoticeImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * Private so that every instance comes from bind, which has already checked that both views
   * exist.
   */
  private AdapterCommunityNoticeImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCommunityNoticeImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes in the XML are not applied, and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCommunityNoticeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here so inflate returns the layout root rather than the parent. The parent only
    // supplies layout parameters, and attaching is done below.
    View root = inflater.inflate(R.layout.adapter_community_notice_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCommunityNoticeImageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before its check, so a break leaves id naming the first view that was
    // not found.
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

      // A ClassCastException is thrown here if rootView is not a RelativeLayout.
      return new AdapterCommunityNoticeImageBinding((RelativeLayout) rootView, imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
