/*
 * Holds typed references to the four views of the dialog_bottom_list_layout layout, whose root is
 * a RelativeLayout. Callers either inflate the layout, which passes the new view tree to bind, or
 * hand an existing view straight to bind. bind resolves every view once, and the private
 * constructor stores them in final fields, so a returned instance never holds a null view.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class DialogBottomListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llDialogCancel;

  @NonNull
  public final ListView lvDialogList;

  @NonNull
  public final LinearLayout shareDialogLayout;

  @NonNull
  public final View shareTopLine;

  private DialogBottomListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llDialogCancel, @NonNull ListView lvDialogList,
      @NonNull LinearLayout shareDialogLayout, @NonNull View shareTopLine) {
    this.rootView = rootView;
    this.llDialogCancel = llDialogCancel;
    this.lvDialogList = lvDialogList;
    this.shareDialogLayout = shareDialogLayout;
    this.shareTopLine = shareTopLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout params. The view is added
    // below only when asked, which keeps root pointing at the inflated layout. If attachToParent
    // is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_bottom_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomListLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, leaving id set to
    // the view that was not found.
    missingId: {
      id = R.id.ll_dialog_cancel;
      LinearLayout llDialogCancel = rootView.findViewById(id);
      if (llDialogCancel == null) {
        break missingId;
      }

      id = R.id.lv_dialog_list;
      ListView lvDialogList = rootView.findViewById(id);
      if (lvDialogList == null) {
        break missingId;
      }

      id = R.id.share_dialog_layout;
      LinearLayout shareDialogLayout = rootView.findViewById(id);
      if (shareDialogLayout == null) {
        break missingId;
      }

      id = R.id.share_top_line;
      View shareTopLine = rootView.findViewById(id);
      if (shareTopLine == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new DialogBottomListLayoutBinding((RelativeLayout) rootView, llDialogCancel,
          lvDialogList, shareDialogLayout, shareTopLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
