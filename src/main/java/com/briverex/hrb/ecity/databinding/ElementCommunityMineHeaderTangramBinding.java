/*
 * Binds the element_community_mine_header_tangram layout by inflating it straight into a required
 * parent and then using that parent as the binding's root. Because bind searches the parent, the
 * two images, the content layout, the avatar container and the two text views are found among
 * everything parent holds. getRoot returns the parent rather than an inflated view, and there is
 * no inflate overload without a parent.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class ElementCommunityMineHeaderTangramBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout rlAvatarLayout;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvName;

  private ElementCommunityMineHeaderTangramBinding(@NonNull View rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivSetting,
      @NonNull LinearLayout layoutContent, @NonNull RelativeLayout rlAvatarLayout,
      @NonNull TextView tvDetail, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivSetting = ivSetting;
    this.layoutContent = layoutContent;
    this.rlAvatarLayout = rlAvatarLayout;
    this.tvDetail = tvDetail;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementCommunityMineHeaderTangramBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Although the parameter is annotated NonNull, this check still rejects null with a
    // NullPointerException whose message is "parent", before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this two-argument inflate attaches the inflated views to parent.
    // Its return value is discarded, and the binding is built from parent instead.
    inflater.inflate(R.layout.element_community_mine_header_tangram, parent);
    return bind(parent);
  }

  @NonNull
  public static ElementCommunityMineHeaderTangramBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // findViewById searches depth first from the root. If parent already holds a view with one
      // of these IDs, that view may be the one bound.
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.rl_avatar_layout;
      RelativeLayout rlAvatarLayout = rootView.findViewById(id);
      if (rlAvatarLayout == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // No cast is needed, because the root is kept as a plain View; any ViewGroup can serve as
      // parent.
      return new ElementCommunityMineHeaderTangramBinding(rootView, ivAvatar, ivSetting,
          layoutContent, rlAvatarLayout, tvDetail, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
