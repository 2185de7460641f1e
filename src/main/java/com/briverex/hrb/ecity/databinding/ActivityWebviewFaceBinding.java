/*
 * Binds a layout whose LinearLayout root holds a platform WebView and an included sub-layout. The
 * sub-layout is exposed as its own ActivityNetBrokenLayoutBinding rather than a raw view. bind
 * first finds the WebView, then finds the include's root by id and hands that view to the nested
 * binding's bind. The outer holder is built only once both parts resolve.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class ActivityWebviewFaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView mainWebview;

  /**
   * Nested binding for the included layout; its child views are reached through this object rather
   * than through fields here.
   */
  @NonNull
  public final ActivityNetBrokenLayoutBinding netBrokenLayout;

  private ActivityWebviewFaceBinding(@NonNull LinearLayout rootView,
      @NonNull WebView mainWebview, @NonNull ActivityNetBrokenLayoutBinding netBrokenLayout) {
    this.rootView = rootView;
    this.mainWebview = mainWebview;
    this.netBrokenLayout = netBrokenLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_webview_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewFaceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.main_webview;
      WebView mainWebview = rootView.findViewById(R.id.main_webview);
      if (mainWebview == null) {
        break missingId;
      }

      id = R.id.net_broken_layout;
      // Looked up as a plain View because only the include's root is needed here. Its own children
      // are resolved by the nested bind on the next line.
      View netBrokenLayout = rootView.findViewById(R.id.net_broken_layout);
      if (netBrokenLayout == null) {
        break missingId;
      }
      ActivityNetBrokenLayoutBinding binding_netBrokenLayout = ActivityNetBrokenLayoutBinding.bind(netBrokenLayout);

      return new ActivityWebviewFaceBinding((LinearLayout) rootView, mainWebview,
          binding_netBrokenLayout);
    }
    // id here can only name main_webview or net_broken_layout, the two lookups made in this
    // method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
