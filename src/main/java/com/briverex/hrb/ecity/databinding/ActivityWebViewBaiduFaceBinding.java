/*
 * Wraps a layout whose LinearLayout root holds a single JsWebView, exposing that web view as a
 * typed field. inflate builds the tree and hands it to bind, which resolves js_webview and throws
 * with that id's resource name if it is absent.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.ai.face.jsbridge.JsWebView;
import com.briverex.hrb.ecity.R;

public final class ActivityWebViewBaiduFaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JsWebView jsWebview;

  private ActivityWebViewBaiduFaceBinding(@NonNull LinearLayout rootView,
      @NonNull JsWebView jsWebview) {
    this.rootView = rootView;
    this.jsWebview = jsWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBaiduFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root neither gets container layout params nor is
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBaiduFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the LinearLayout root. Attaching, if
    // requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_view_baidu_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBaiduFaceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.js_webview;
      JsWebView jsWebview = rootView.findViewById(R.id.js_webview);
      if (jsWebview == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityWebViewBaiduFaceBinding((LinearLayout) rootView, jsWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
