/*
 * Binds the mine_cell_tangram layout to typed view fields. inflate adds the layout into a
 * caller-supplied parent and then binds that parent. bind looks up four required child views by
 * ID, then either builds the binding or throws, naming the first ID it could not find. The binding
 * keeps no state beyond final view references set once in the constructor.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

import java.util.Objects;

public final class MineCellTangramBinding implements ViewBinding {
  /**
   * The view the children were found under; after inflate this is the parent that was passed in,
   * not a new view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View dashLine;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView textView;

  private MineCellTangramBinding(@NonNull View rootView, @NonNull View dashLine,
      @NonNull ImageView imageView, @NonNull ImageView ivIcon, @NonNull TextView textView) {
    this.rootView = rootView;
    this.dashLine = dashLine;
    this.imageView = imageView;
    this.ivIcon = ivIcon;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineCellTangramBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate below attaches the layout into this parent, and the binding then
    // uses the parent as its root. A null parent therefore fails here with the message "parent"
    // instead of reaching bind with a null root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.mine_cell_tangram, parent);
    return bind(parent);
  }

  @NonNull
  public static MineCellTangramBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null records its ID and breaks out of this block, so only the first
    // absent view is reported, in the order dashLine, imageView, iv_icon, textView. Reaching the
    // return means all four were found.
    missingId: {
      View dashLine = rootView.findViewById(R.id.dashLine);
      if (dashLine == null) {
        id = R.id.dashLine;
        break missingId;
      }

      ImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        id = R.id.imageView;
        break missingId;
      }

      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        id = R.id.iv_icon;
        break missingId;
      }

      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        id = R.id.textView;
        break missingId;
      }

      return new MineCellTangramBinding(rootView, dashLine, imageView, ivIcon, textView);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, so an absent
    // imageView gives a message ending in id/imageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
