package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

/**
 * A view binding for the layout (XML) file R.layout.adapter_community_search_contact.
 *
 * <p>The application can use this class to access Views in a XML layout file without needing to
 * use {@code findViewById(int)} or static methods such as
 * {@code DataBindingUtil.setContentView(activity, layoutId)}.
 *
 * <p>View binding summary:
 * <ul>
 * <li>Layout file: R.layout.adapter_community_search_contact
 * <li>Simple name used by this view binding: AdapterCommunitySearchContactBinding
 * <li>Fully qualified class name: com.briverex.hrb.ecity.databinding.AdapterCommunitySearchContactBinding
 * <li>View ids referenced by this view binding:
 *   <ul>
 *   <li>R.id.iv_avatar
 *   <li>R.id.tv_department
 *   <li>R.id.tv_name
 *   </ul>
 * </ul>
 */
public final class AdapterCommunitySearchContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvName;

  /**
   * Private so that instances come only from bind, after all three views have been found.
   */
  private AdapterCommunitySearchContactBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull TextView tvDepartment, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvDepartment = tvDepartment;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCommunitySearchContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCommunitySearchContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root itself; parent is used only for layout parameters. Attaching happens
    // in the next step when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_community_search_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCommunitySearchContactBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_avatar, tv_department, tv_name. Only the first missing id is
    // reported, because id still holds it when the block is left.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = com.briverex.hrb.ecity.R.id.tv_department;
      TextView tvDepartment = rootView.findViewById(id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = com.briverex.hrb.ecity.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // A ClassCastException is thrown if rootView is not a RelativeLayout.
      return new AdapterCommunitySearchContactBinding((RelativeLayout) rootView, ivAvatar,
          tvDepartment, tvName);
    }
    // The resource name of the missing id is looked up here, so the message names it instead of a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
