/*
 * Wraps the inflated activity_service_manager layout, whose root is a LinearLayout, and keeps
 * typed references to its 20 child views. These include a DragGridView, a Material TabLayout and a
 * TabWithScrollView. Both inflate methods end in bind, and bind can also take a root inflated
 * elsewhere. bind checks the ids one by one and either returns a fully populated instance through
 * the private constructor or throws, naming the first missing id, so no instance ever holds a null
 * field. The empty_layout child is exposed as a nested ActivityEmptyLayoutBinding.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.views.TabWithScrollView;
import com.briverex.hrb.ecity.views.draggridview.DragGridView;

public final class ActivityServiceManagerBinding implements ViewBinding {
  /**
   * Handed out by getRoot as a LinearLayout; the cast in bind is what guarantees that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DragGridView dgvTopList;

  /**
   * Nested binding for the included empty_layout, built in bind from the view with that id.
   */
  @NonNull
  public final ActivityEmptyLayoutBinding emptyLayout;

  @NonNull
  public final GridView gvTopList;

  @NonNull
  public final ImageView ivClearBtn;

  @NonNull
  public final ImageView ivVoiceBtn;

  @NonNull
  public final LinearLayout llSaveLayout;

  @NonNull
  public final LinearLayout llTabLayout;

  @NonNull
  public final LinearLayout llTopRootLayout;

  @NonNull
  public final RelativeLayout rlBackColor;

  /**
   * Declared as LinearLayout, so the view with rl_search_bar_layout must be a LinearLayout or a
   * subclass for its lookup in bind to succeed without a ClassCastException.
   */
  @NonNull
  public final LinearLayout rlSearchBarLayout;

  @NonNull
  public final RelativeLayout rlTitleLeft1;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TabWithScrollView tabScrollView;

  @NonNull
  public final ImageView tvActivityBaseLeft;

  @NonNull
  public final TextView tvCancelBtn;

  @NonNull
  public final TextView tvEditBtn;

  @NonNull
  public final TextView tvSaveBtn;

  @NonNull
  public final TextView tvSaveTitle;

  @NonNull
  public final TextView tvSearchContent;

  @NonNull
  public final View vLastHeight;

  /**
   * Private; only bind calls it, after every argument has been checked for null.
   */
  private ActivityServiceManagerBinding(@NonNull LinearLayout rootView,
      @NonNull DragGridView dgvTopList, @NonNull ActivityEmptyLayoutBinding emptyLayout,
      @NonNull GridView gvTopList, @NonNull ImageView ivClearBtn, @NonNull ImageView ivVoiceBtn,
      @NonNull LinearLayout llSaveLayout, @NonNull LinearLayout llTabLayout,
      @NonNull LinearLayout llTopRootLayout, @NonNull RelativeLayout rlBackColor,
      @NonNull LinearLayout rlSearchBarLayout, @NonNull RelativeLayout rlTitleLeft1,
      @NonNull TabLayout tabLayout, @NonNull TabWithScrollView tabScrollView,
      @NonNull ImageView tvActivityBaseLeft, @NonNull TextView tvCancelBtn,
      @NonNull TextView tvEditBtn, @NonNull TextView tvSaveBtn, @NonNull TextView tvSaveTitle,
      @NonNull TextView tvSearchContent, @NonNull View vLastHeight) {
    this.rootView = rootView;
    this.dgvTopList = dgvTopList;
    this.emptyLayout = emptyLayout;
    this.gvTopList = gvTopList;
    this.ivClearBtn = ivClearBtn;
    this.ivVoiceBtn = ivVoiceBtn;
    this.llSaveLayout = llSaveLayout;
    this.llTabLayout = llTabLayout;
    this.llTopRootLayout = llTopRootLayout;
    this.rlBackColor = rlBackColor;
    this.rlSearchBarLayout = rlSearchBarLayout;
    this.rlTitleLeft1 = rlTitleLeft1;
    this.tabLayout = tabLayout;
    this.tabScrollView = tabScrollView;
    this.tvActivityBaseLeft = tvActivityBaseLeft;
    this.tvCancelBtn = tvCancelBtn;
    this.tvEditBtn = tvEditBtn;
    this.tvSaveBtn = tvSaveBtn;
    this.tvSaveTitle = tvSaveTitle;
    this.tvSearchContent = tvSearchContent;
    this.vLastHeight = vLastHeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's root rather than parent, while
    // parent still supplies the root's layout params. A true attachToParent needs a non-null
    // parent for the addView call below.
    View root = inflater.inflate(R.layout.activity_service_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is assigned to id and then looked up, in the alphabetical order of the field names.
   * The first lookup that returns null stops the sequence, and later ids are not checked.
   */
  @NonNull
  public static ActivityServiceManagerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Leaving this block by break skips the constructor call and reaches the throw with id set to
    // the failing lookup.
    missingId: {
      id = R.id.dgv_top_list;
      DragGridView dgvTopList = rootView.findViewById(id);
      if (dgvTopList == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      View emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }
      // Binding the included layout right after it is found means its own checks run before
      // gv_top_list and the later ids are looked up.
      ActivityEmptyLayoutBinding binding_emptyLayout = ActivityEmptyLayoutBinding.bind(emptyLayout);

      id = R.id.gv_top_list;
      GridView gvTopList = rootView.findViewById(id);
      if (gvTopList == null) {
        break missingId;
      }

      id = R.id.iv_clear_btn;
      ImageView ivClearBtn = rootView.findViewById(id);
      if (ivClearBtn == null) {
        break missingId;
      }

      id = R.id.iv_voice_btn;
      ImageView ivVoiceBtn = rootView.findViewById(id);
      if (ivVoiceBtn == null) {
        break missingId;
      }

      id = R.id.ll_save_layout;
      LinearLayout llSaveLayout = rootView.findViewById(id);
      if (llSaveLayout == null) {
        break missingId;
      }

      id = R.id.ll_tab_layout;
      LinearLayout llTabLayout = rootView.findViewById(id);
      if (llTabLayout == null) {
        break missingId;
      }

      id = R.id.ll_top_root_layout;
      LinearLayout llTopRootLayout = rootView.findViewById(id);
      if (llTopRootLayout == null) {
        break missingId;
      }

      id = R.id.rl_back_color;
      RelativeLayout rlBackColor = rootView.findViewById(id);
      if (rlBackColor == null) {
        break missingId;
      }

      id = R.id.rl_search_bar_layout;
      LinearLayout rlSearchBarLayout = rootView.findViewById(id);
      if (rlSearchBarLayout == null) {
        break missingId;
      }

      id = R.id.rl_title_left1;
      RelativeLayout rlTitleLeft1 = rootView.findViewById(id);
      if (rlTitleLeft1 == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_scroll_view;
      TabWithScrollView tabScrollView = rootView.findViewById(id);
      if (tabScrollView == null) {
        break missingId;
      }

      id = R.id.tv_activity_base_left;
      ImageView tvActivityBaseLeft = rootView.findViewById(id);
      if (tvActivityBaseLeft == null) {
        break missingId;
      }

      id = R.id.tv_cancel_btn;
      TextView tvCancelBtn = rootView.findViewById(id);
      if (tvCancelBtn == null) {
        break missingId;
      }

      id = R.id.tv_edit_btn;
      TextView tvEditBtn = rootView.findViewById(id);
      if (tvEditBtn == null) {
        break missingId;
      }

      id = R.id.tv_save_btn;
      TextView tvSaveBtn = rootView.findViewById(id);
      if (tvSaveBtn == null) {
        break missingId;
      }

      id = R.id.tv_save_title;
      TextView tvSaveTitle = rootView.findViewById(id);
      if (tvSaveTitle == null) {
        break missingId;
      }

      id = R.id.tv_search_content;
      TextView tvSearchContent = rootView.findViewById(id);
      if (tvSearchContent == null) {
        break missingId;
      }

      id = R.id.v_last_height;
      View vLastHeight = rootView.findViewById(id);
      if (vLastHeight == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root passed in is another view
      // type, even when all 20 ids resolved.
      return new ActivityServiceManagerBinding((LinearLayout) rootView, dgvTopList,
          binding_emptyLayout, gvTopList, ivClearBtn, ivVoiceBtn, llSaveLayout, llTabLayout,
          llTopRootLayout, rlBackColor, rlSearchBarLayout, rlTitleLeft1, tabLayout, tabScrollView,
          tvActivityBaseLeft, tvCancelBtn, tvEditBtn, tvSaveBtn, tvSaveTitle, tvSearchContent,
          vLastHeight);
    }
    // For instance, a layout without tab_scroll_view stops at that lookup, and id holds
    // R.id.tab_scroll_view. getResourceName then gives its package:id/tab_scroll_view name for the
    // message, and later ids such as tv_cancel_btn are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
