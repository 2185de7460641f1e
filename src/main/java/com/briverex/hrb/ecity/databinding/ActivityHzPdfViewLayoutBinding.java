/*
 * Binds the activity_hz_pdf_view_layout layout, whose RelativeLayout root holds a single required
 * PDFView. inflate builds the tree and hands it to bind, and bind looks up pdf_view. It either
 * returns the holder or throws a NullPointerException naming the missing id.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wdeo3601.pdfview.PDFView;
import com.briverex.hrb.ecity.R;

public final class ActivityHzPdfViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PDFView pdfView;

  private ActivityHzPdfViewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull PDFView pdfView) {
    this.rootView = rootView;
    this.pdfView = pdfView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHzPdfViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHzPdfViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself; the parent still
    // supplies LayoutParams, and the explicit addView below attaches when asked.
    View root = inflater.inflate(R.layout.activity_hz_pdf_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHzPdfViewLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pdf_view;
      PDFView pdfView = rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      return new ActivityHzPdfViewLayoutBinding((RelativeLayout) rootView, pdfView);
    }
    // Reached only through a break, while id still holds pdf_view; getResourceName turns it into
    // the package-qualified type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
