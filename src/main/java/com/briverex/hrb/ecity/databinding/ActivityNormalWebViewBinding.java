/*
 * Gives typed access to the activity_normal_web_view layout: a WebView plus an error container, a
 * hint TextView and a refresh TextView under a FrameLayout root. inflate builds the tree and
 * defers to bind, which resolves the four children in a fixed order and constructs the binding
 * only once all are found.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class ActivityNormalWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout errorViewParent;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final WebView webView;

  private ActivityNormalWebViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout errorViewParent, @NonNull TextView tvHint, @NonNull TextView tvRefresh,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.errorViewParent = errorViewParent;
    this.tvHint = tvHint;
    this.tvRefresh = tvRefresh;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNormalWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNormalWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_normal_web_view, parent, false);
    // A null parent together with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNormalWebViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.error_view_parent;
      LinearLayout errorViewParent = rootView.findViewById(id);
      if (errorViewParent == null) {
        break missingId;
      }

      // This id is read from the tuichat library's R class rather than the app's, so the lookup
      // succeeds only if the hint view in this layout carries that id.
      id = com.tencent.qcloud.tuikit.tuichat.R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // bind requires the given root to be a FrameLayout; any other root type throws
      // ClassCastException at this cast.
      return new ActivityNormalWebViewBinding((FrameLayout) rootView, errorViewParent, tvHint,
          tvRefresh, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
