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
 * A view binding for the layout (XML) file R.layout.adapter_community_notice_text.
 *
 * <p>The application can use this class to access Views in a XML layout file without needing to
 * use {@code findViewById(int)} or static methods such as
 * {@code DataBindingUtil.setContentView(activity, layoutId)}.
 *
 * <p>View binding summary:
 * <ul>
 * <li>Layout file: R.layout.adapter_community_notice_text
 * <li>Simple name used by this view binding: AdapterCommunityNoticeTextBinding
 * <li>Fully qualified class name: com.briverex.hrb.ecity.databinding.AdapterCommunityNoticeTextBinding
 * <li>View ids referenced by this view binding:
 *   <ul>
 *   <li>R.id.text_view
 *   </ul>
 * </ul>
 */
public final class AdapterCommunityNoticeTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textView;

  /**
   * Private so that instances come only from bind, after text_view has been found.
   */
  private AdapterCommunityNoticeTextBinding(@NonNull FrameLayout rootView,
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
  public static AdapterCommunityNoticeTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCommunityNoticeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. Attaching, if asked for, happens
    // separately below.
    View root = inflater.inflate(R.layout.adapter_community_notice_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCommunityNoticeTextBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so that the error message below can name it.
    missingId: {
      id = R.id.text_view;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // A ClassCastException is thrown if rootView is not a FrameLayout.
      return new AdapterCommunityNoticeTextBinding((FrameLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
