/*
 * Wraps the element_community_notice_tangram layout: a LinearLayout root holding two RecyclerViews
 * and a text view bound as tvMoreBtn. Unlike the other element bindings, it inflates detached and
 * attaches only on request, so getRoot is the inflated layout itself. bind checks the three IDs in
 * order and throws a NullPointerException naming the first absent one.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class ElementCommunityNoticeTangramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvServiceContent;

  @NonNull
  public final RecyclerView rvServiceHeader;

  @NonNull
  public final TextView tvMoreBtn;

  private ElementCommunityNoticeTangramBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvServiceContent, @NonNull RecyclerView rvServiceHeader,
      @NonNull TextView tvMoreBtn) {
    this.rootView = rootView;
    this.rvServiceContent = rvServiceContent;
    this.rvServiceHeader = rvServiceHeader;
    this.tvMoreBtn = tvMoreBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementCommunityNoticeTangramBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached; to show it, the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementCommunityNoticeTangramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the return value is the inflated LinearLayout, which the cast in
    // bind depends on. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.element_community_notice_tangram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementCommunityNoticeTangramBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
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

      id = R.id.tv_more_btn;
      TextView tvMoreBtn = rootView.findViewById(id);
      if (tvMoreBtn == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed, so none of the stored fields is null.
      return new ElementCommunityNoticeTangramBinding((LinearLayout) rootView, rvServiceContent,
          rvServiceHeader, tvMoreBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
