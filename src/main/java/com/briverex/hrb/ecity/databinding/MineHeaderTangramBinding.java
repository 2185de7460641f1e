/*
 * Binds the mine_header_tangram layout's twelve required child views to public final fields: image
 * views, linear and relative layouts, a RecyclerView and text views. inflate attaches the layout's
 * content directly into a caller-provided parent and then binds that parent, so the parent becomes
 * the binding's root. bind checks the IDs one after another and throws a NullPointerException
 * naming the first one it cannot find, so a binding object exists only when every view is present.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

import java.util.Objects;

public final class MineHeaderTangramBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever parent inflate received, or whatever view
   * bind was called with; getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCertifiedIcon;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout llDetailTag;

  @NonNull
  public final LinearLayout llFinishInfoLayout;

  @NonNull
  public final RelativeLayout rlAvatarLayout;

  @NonNull
  public final RecyclerView rvServiceHeader;

  @NonNull
  public final TextView tvCertifiedStatus;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvFinishBtn;

  @NonNull
  public final TextView tvName;

  private MineHeaderTangramBinding(@NonNull View rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivCertifiedIcon, @NonNull ImageView ivSetting,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout llDetailTag,
      @NonNull LinearLayout llFinishInfoLayout, @NonNull RelativeLayout rlAvatarLayout,
      @NonNull RecyclerView rvServiceHeader, @NonNull TextView tvCertifiedStatus,
      @NonNull TextView tvDetail, @NonNull TextView tvFinishBtn, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCertifiedIcon = ivCertifiedIcon;
    this.ivSetting = ivSetting;
    this.layoutContent = layoutContent;
    this.llDetailTag = llDetailTag;
    this.llFinishInfoLayout = llFinishInfoLayout;
    this.rlAvatarLayout = rlAvatarLayout;
    this.rvServiceHeader = rvServiceHeader;
    this.tvCertifiedStatus = tvCertifiedStatus;
    this.tvDetail = tvDetail;
    this.tvFinishBtn = tvFinishBtn;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineHeaderTangramBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating because the layout is attached into this parent by the two-argument
    // inflate. A null parent therefore fails here with the message "parent" instead of reaching
    // bind with a null root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.mine_header_tangram, parent);
    // Binds the parent rather than a separate layout root, so the lookups search all of the
    // parent's descendants, not only the views the layout added.
    return bind(parent);
  }

  @NonNull
  public static MineHeaderTangramBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is a single exit for failure. Each null lookup sets id and breaks to the
    // code after the block, so lookups after the first absent view are skipped and only that one
    // ID is reported.
    missingId: {
      ImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        id = R.id.iv_avatar;
        break missingId;
      }

      ImageView ivCertifiedIcon = rootView.findViewById(R.id.iv_certified_icon);
      if (ivCertifiedIcon == null) {
        id = R.id.iv_certified_icon;
        break missingId;
      }

      ImageView ivSetting = rootView.findViewById(R.id.iv_setting);
      if (ivSetting == null) {
        id = R.id.iv_setting;
        break missingId;
      }

      LinearLayout layoutContent = rootView.findViewById(R.id.layout_content);
      if (layoutContent == null) {
        id = R.id.layout_content;
        break missingId;
      }

      LinearLayout llDetailTag = rootView.findViewById(R.id.ll_detail_tag);
      if (llDetailTag == null) {
        id = R.id.ll_detail_tag;
        break missingId;
      }

      LinearLayout llFinishInfoLayout = rootView.findViewById(R.id.ll_finish_info_layout);
      if (llFinishInfoLayout == null) {
        id = R.id.ll_finish_info_layout;
        break missingId;
      }

      RelativeLayout rlAvatarLayout = rootView.findViewById(R.id.rl_avatar_layout);
      if (rlAvatarLayout == null) {
        id = R.id.rl_avatar_layout;
        break missingId;
      }

      RecyclerView rvServiceHeader = rootView.findViewById(R.id.rv_service_header);
      if (rvServiceHeader == null) {
        id = R.id.rv_service_header;
        break missingId;
      }

      TextView tvCertifiedStatus = rootView.findViewById(R.id.tv_certified_status);
      if (tvCertifiedStatus == null) {
        id = R.id.tv_certified_status;
        break missingId;
      }

      TextView tvDetail = rootView.findViewById(R.id.tv_detail);
      if (tvDetail == null) {
        id = R.id.tv_detail;
        break missingId;
      }

      TextView tvFinishBtn = rootView.findViewById(R.id.tv_finish_btn);
      if (tvFinishBtn == null) {
        id = R.id.tv_finish_btn;
        break missingId;
      }

      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }

      // All twelve views were found, so the binding is built from the root and the views in
      // constructor parameter order.
      return new MineHeaderTangramBinding(rootView, ivAvatar, ivCertifiedIcon, ivSetting,
          layoutContent, llDetailTag, llFinishInfoLayout, rlAvatarLayout, rvServiceHeader,
          tvCertifiedStatus, tvDetail, tvFinishBtn, tvName);
    }
    // For example, if tv_detail is absent but the nine IDs checked before it exist, id holds
    // R.id.tv_detail. The message is then "Missing required view with ID: " followed by a name of
    // the form package:id/tv_detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
