/*
 * Binds the activity_search_guide_manager layout. Its LinearLayout root holds an EditText, four
 * ImageViews, a LinearLayoutAuto, a ListView, a SmartRefreshLayout, two LinearLayouts, three
 * RelativeLayouts, two TextViews, and an included layout carried as an ActivityEmptyLayoutBinding.
 * Both inflate overloads end in bind, which walks sixteen ids in a fixed order. The include is
 * resolved and wrapped first. A fully populated instance comes back only when every id resolves.
 * The first gap stops the walk and raises an exception naming that id.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.views.LinearLayoutAuto;

public final class ActivitySearchGuideManagerBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same view that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActivityEmptyLayoutBinding emptyLayout;

  @NonNull
  public final EditText etSearchContent;

  @NonNull
  public final ImageView ivClearBtn;

  @NonNull
  public final ImageView ivClearHistory;

  @NonNull
  public final ImageView ivVoiceBtn;

  @NonNull
  public final LinearLayout llHistoryRootLayout;

  @NonNull
  public final LinearLayout llTitleLayout;

  /**
   * The lla_history_layout element must be a LinearLayoutAuto or a subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutAuto llaHistoryLayout;

  @NonNull
  public final ListView lvSearchListView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlBackColor;

  @NonNull
  public final RelativeLayout rlListLayout;

  @NonNull
  public final RelativeLayout rlTitleLeft1;

  @NonNull
  public final ImageView tvActivityBaseLeft;

  @NonNull
  public final TextView tvRightText1;

  @NonNull
  public final TextView tvTitleText;

  /**
   * Private: instances come only from bind, which passes sixteen already-checked, non-null
   * children.
   */
  private ActivitySearchGuideManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ActivityEmptyLayoutBinding emptyLayout, @NonNull EditText etSearchContent,
      @NonNull ImageView ivClearBtn, @NonNull ImageView ivClearHistory,
      @NonNull ImageView ivVoiceBtn, @NonNull LinearLayout llHistoryRootLayout,
      @NonNull LinearLayout llTitleLayout, @NonNull LinearLayoutAuto llaHistoryLayout,
      @NonNull ListView lvSearchListView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlBackColor, @NonNull RelativeLayout rlListLayout,
      @NonNull RelativeLayout rlTitleLeft1, @NonNull ImageView tvActivityBaseLeft,
      @NonNull TextView tvRightText1, @NonNull TextView tvTitleText) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.etSearchContent = etSearchContent;
    this.ivClearBtn = ivClearBtn;
    this.ivClearHistory = ivClearHistory;
    this.ivVoiceBtn = ivVoiceBtn;
    this.llHistoryRootLayout = llHistoryRootLayout;
    this.llTitleLayout = llTitleLayout;
    this.llaHistoryLayout = llaHistoryLayout;
    this.lvSearchListView = lvSearchListView;
    this.refreshLayout = refreshLayout;
    this.rlBackColor = rlBackColor;
    this.rlListLayout = rlListLayout;
    this.rlTitleLeft1 = rlTitleLeft1;
    this.tvActivityBaseLeft = tvActivityBaseLeft;
    this.tvRightText1 = tvRightText1;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchGuideManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached, and the caller attaches getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchGuideManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind gets the inflated root. parent supplies only
    // layout params, and attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_search_guide_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchGuideManagerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.empty_layout;
      // Looked up as a plain View, because only the nested binding needs the include's concrete
      // contents.
      View emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }
      // Built right away, before the remaining fifteen lookups. Any failure inside the included
      // layout therefore surfaces ahead of checks on this layout's own views.
      ActivityEmptyLayoutBinding binding_emptyLayout = ActivityEmptyLayoutBinding.bind(emptyLayout);

      id = R.id.et_search_content;
      EditText etSearchContent = rootView.findViewById(id);
      if (etSearchContent == null) {
        break missingId;
      }

      id = R.id.iv_clear_btn;
      ImageView ivClearBtn = rootView.findViewById(id);
      if (ivClearBtn == null) {
        break missingId;
      }

      id = R.id.iv_clear_history;
      ImageView ivClearHistory = rootView.findViewById(id);
      if (ivClearHistory == null) {
        break missingId;
      }

      id = R.id.iv_voice_btn;
      ImageView ivVoiceBtn = rootView.findViewById(id);
      if (ivVoiceBtn == null) {
        break missingId;
      }

      id = R.id.ll_history_root_layout;
      LinearLayout llHistoryRootLayout = rootView.findViewById(id);
      if (llHistoryRootLayout == null) {
        break missingId;
      }

      id = R.id.ll_title_layout;
      LinearLayout llTitleLayout = rootView.findViewById(id);
      if (llTitleLayout == null) {
        break missingId;
      }

      id = R.id.lla_history_layout;
      LinearLayoutAuto llaHistoryLayout = rootView.findViewById(id);
      if (llaHistoryLayout == null) {
        break missingId;
      }

      id = R.id.lv_search_list_view;
      ListView lvSearchListView = rootView.findViewById(id);
      if (lvSearchListView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_back_color;
      RelativeLayout rlBackColor = rootView.findViewById(id);
      if (rlBackColor == null) {
        break missingId;
      }

      id = R.id.rl_list_layout;
      RelativeLayout rlListLayout = rootView.findViewById(id);
      if (rlListLayout == null) {
        break missingId;
      }

      id = R.id.rl_title_left1;
      RelativeLayout rlTitleLeft1 = rootView.findViewById(id);
      if (rlTitleLeft1 == null) {
        break missingId;
      }

      id = R.id.tv_activity_base_left;
      // Typed as ImageView despite the tv prefix. A TextView under this id would throw
      // ClassCastException at this assignment.
      ImageView tvActivityBaseLeft = rootView.findViewById(id);
      if (tvActivityBaseLeft == null) {
        break missingId;
      }

      id = R.id.tv_right_text1;
      TextView tvRightText1 = rootView.findViewById(id);
      if (tvRightText1 == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      TextView tvTitleText = rootView.findViewById(id);
      if (tvTitleText == null) {
        break missingId;
      }

      // Argument order must mirror the constructor's parameter list. The four ImageViews, two
      // LinearLayouts and three RelativeLayouts share types, so a swapped pair would compile yet
      // bind the wrong view to a field. The LinearLayout cast on the root can still throw here.
      return new ActivitySearchGuideManagerBinding((LinearLayout) rootView, binding_emptyLayout,
          etSearchContent, ivClearBtn, ivClearHistory, ivVoiceBtn, llHistoryRootLayout, llTitleLayout,
          llaHistoryLayout, lvSearchListView, refreshLayout, rlBackColor, rlListLayout,
          rlTitleLeft1, tvActivityBaseLeft, tvRightText1, tvTitleText);
    }
    // For instance, if iv_voice_btn were missing, empty_layout, et_search_content, iv_clear_btn
    // and iv_clear_history would pass first. id would stay R.id.iv_voice_btn and its entry name
    // would appear in the message, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
