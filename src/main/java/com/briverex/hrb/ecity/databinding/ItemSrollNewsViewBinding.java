/*
 * Binds the item_sroll_news_view layout, which has two RelativeLayout containers and four
 * TextViews under a LinearLayout root. inflate builds the row detached, attaches it only if asked,
 * and then hands it to bind, which resolves all six children by id in a fixed order. Reaching the
 * constructor means all six lookups succeeded, so the public fields need no null checks. To reuse
 * an existing row view, calling bind alone is enough.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class ItemSrollNewsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final TextView titleTv1;

  @NonNull
  public final TextView titleTv2;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private ItemSrollNewsViewBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rl,
      @NonNull RelativeLayout rl2, @NonNull TextView titleTv1, @NonNull TextView titleTv2,
      @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.rl = rl;
    this.rl2 = rl2;
    this.titleTv1 = titleTv1;
    this.titleTv2 = titleTv2;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSrollNewsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no container, nothing is attached and bind receives the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSrollNewsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attach is false, so the returned view is the new
    // root and not the parent.
    View root = inflater.inflate(R.layout.item_sroll_news_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSrollNewsViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the code after this labeled block and skips the constructor,
    // leaving id naming the view that failed.
    missingId: {
      id = R.id.rl;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2 = rootView.findViewById(id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.title_tv1;
      TextView titleTv1 = rootView.findViewById(id);
      if (titleTv1 == null) {
        break missingId;
      }

      id = R.id.title_tv2;
      TextView titleTv2 = rootView.findViewById(id);
      if (titleTv2 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout for this cast to succeed.
      return new ItemSrollNewsViewBinding((LinearLayout) rootView, rl, rl2, titleTv1, titleTv2,
          tv1, tv2);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing
    // title_tv2 is reported as an id ending in title_tv2. It throws Resources.NotFoundException if
    // the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
