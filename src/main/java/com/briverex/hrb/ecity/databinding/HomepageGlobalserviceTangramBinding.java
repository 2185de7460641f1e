/*
 * Binds homepage_globalservice_tangram, a LinearLayout holding two RecyclerViews with the IDs
 * rv_service_header and rv_service_content. inflate builds the tree and optionally attaches it.
 * bind finds rv_service_content, then rv_service_header, and throws on the first one that is
 * absent.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class HomepageGlobalserviceTangramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvServiceContent;

  @NonNull
  public final RecyclerView rvServiceHeader;

  private HomepageGlobalserviceTangramBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvServiceContent, @NonNull RecyclerView rvServiceHeader) {
    this.rootView = rootView;
    this.rvServiceContent = rvServiceContent;
    this.rvServiceHeader = rvServiceHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomepageGlobalserviceTangramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomepageGlobalserviceTangramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned View as the layout root; attaching, if requested, is done by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.homepage_globalservice_tangram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomepageGlobalserviceTangramBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID is reported when both are missing: rv_service_content is
    // checked first, so it is the one named in the exception.
    missingId: {
      id = R.id.rv_service_content;
      RecyclerView rvServiceContent = rootView.findViewById(id);
      if (rvServiceContent == null) {
        break missingId;
      }

      id = R.id.rv_service_header;
      RecyclerView rvServiceHeader = rootView.findViewById(id);
      if (rvServiceHeader == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new HomepageGlobalserviceTangramBinding((LinearLayout) rootView, rvServiceContent,
          rvServiceHeader);
    }
    // Resolves the ID that triggered the break into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
