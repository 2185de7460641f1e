/*
 * Binds the poupop_register_document_type layout, a LinearLayout root holding one ListView, so
 * callers get the list without their own lookup. inflate creates the root detached, attaches it
 * only on request, and passes it to bind. bind throws a NullPointerException naming listView if
 * that ID is absent.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class PoupopRegisterDocumentTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listView;

  private PoupopRegisterDocumentTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoupopRegisterDocumentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoupopRegisterDocumentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout parameters. Attachment, if any, happens
    // through addView, so the binding's root stays the inflated LinearLayout.
    View root = inflater.inflate(R.layout.poupop_register_document_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoupopRegisterDocumentTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ListView listView = rootView.findViewById(R.id.listView);
      if (listView == null) {
        id = R.id.listView;
        break missingId;
      }

      return new PoupopRegisterDocumentTypeBinding((LinearLayout) rootView, listView);
    }
    // getResourceName yields the full resource name used in the message, so the only possible
    // failure text here ends in id/listView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
