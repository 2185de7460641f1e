/*
 * Wraps the inflated activity_search_manager layout, whose root is a RelativeLayout, and keeps
 * direct references to its 25 child views so callers don't have to look them up again. Both
 * inflate methods end in bind, and bind can also be called on a root inflated elsewhere. bind
 * looks up every id in a fixed order. It builds the instance through the private constructor only
 * when all ids are found, and otherwise throws on the first id it cannot find. The empty_layout
 * child is held as its own ActivityEmptyLayoutBinding, not as a plain view.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.views.InScrollListView;
import com.briverex.hrb.ecity.views.LinearLayoutAuto;
import com.briverex.hrb.ecity.views.MyListView;

/**
 * Implementing ViewBinding lets code that only knows the interface still reach the root through
 * getRoot.
 */
public final class ActivitySearchManagerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included empty_layout subtree; its children are reached through this
   * object, not through fields here.
   */
  @NonNull
  public final ActivityEmptyLayoutBinding emptyLayout;

  @NonNull
  public final EditText etSearchContent;

  @NonNull
  public final FrameLayout flPopupRootLayout;

  @NonNull
  public final GridView gvHotView;

  @NonNull
  public final GridView gvTypeView;

  @NonNull
  public final ImageView ivClearBtn;

  /**
   * Typed as Button, so the view carrying iv_clear_history must be a Button or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button ivClearHistory;

  @NonNull
  public final ImageView ivVoiceBtn;

  @NonNull
  public final LinearLayout llAi360ListLayout;

  @NonNull
  public final LinearLayout llHistoryRootLayout;

  @NonNull
  public final LinearLayout llSearchBarLayout;

  @NonNull
  public final LinearLayout llSearchHotLayout;

  @NonNull
  public final LinearLayout llSearchTypeLayout;

  @NonNull
  public final LinearLayoutAuto llaHistoryLayout;

  @NonNull
  public final MyListView lvSearch360ListView;

  @NonNull
  public final InScrollListView lvSearchListView;

  @NonNull
  public final RelativeLayout rlBackColor;

  @NonNull
  public final RelativeLayout rlListLayout;

  @NonNull
  public final RelativeLayout rlTitleLeft1;

  @NonNull
  public final ScrollView scrollListLayout;

  @NonNull
  public final ImageView tvActivityBaseLeft;

  @NonNull
  public final TextView tvAlertTitle;

  @NonNull
  public final TextView tvRightText1;

  @NonNull
  public final View vDashLine;

  @NonNull
  public final View vTopDashLine;

  private ActivitySearchManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull ActivityEmptyLayoutBinding emptyLayout, @NonNull EditText etSearchContent,
      @NonNull FrameLayout flPopupRootLayout, @NonNull GridView gvHotView,
      @NonNull GridView gvTypeView, @NonNull ImageView ivClearBtn, @NonNull Button ivClearHistory,
      @NonNull ImageView ivVoiceBtn, @NonNull LinearLayout llAi360ListLayout,
      @NonNull LinearLayout llHistoryRootLayout, @NonNull LinearLayout llSearchBarLayout,
      @NonNull LinearLayout llSearchHotLayout, @NonNull LinearLayout llSearchTypeLayout,
      @NonNull LinearLayoutAuto llaHistoryLayout, @NonNull MyListView lvSearch360ListView,
      @NonNull InScrollListView lvSearchListView, @NonNull RelativeLayout rlBackColor,
      @NonNull RelativeLayout rlListLayout, @NonNull RelativeLayout rlTitleLeft1,
      @NonNull ScrollView scrollListLayout, @NonNull ImageView tvActivityBaseLeft,
      @NonNull TextView tvAlertTitle, @NonNull TextView tvRightText1, @NonNull View vDashLine,
      @NonNull View vTopDashLine) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.etSearchContent = etSearchContent;
    this.flPopupRootLayout = flPopupRootLayout;
    this.gvHotView = gvHotView;
    this.gvTypeView = gvTypeView;
    this.ivClearBtn = ivClearBtn;
    this.ivClearHistory = ivClearHistory;
    this.ivVoiceBtn = ivVoiceBtn;
    this.llAi360ListLayout = llAi360ListLayout;
    this.llHistoryRootLayout = llHistoryRootLayout;
    this.llSearchBarLayout = llSearchBarLayout;
    this.llSearchHotLayout = llSearchHotLayout;
    this.llSearchTypeLayout = llSearchTypeLayout;
    this.llaHistoryLayout = llaHistoryLayout;
    this.lvSearch360ListView = lvSearch360ListView;
    this.lvSearchListView = lvSearchListView;
    this.rlBackColor = rlBackColor;
    this.rlListLayout = rlListLayout;
    this.rlTitleLeft1 = rlTitleLeft1;
    this.scrollListLayout = scrollListLayout;
    this.tvActivityBaseLeft = tvActivityBaseLeft;
    this.tvAlertTitle = tvAlertTitle;
    this.tvRightText1 = tvRightText1;
    this.vDashLine = vDashLine;
    this.vTopDashLine = vTopDashLine;
  }

  /**
   * Returns the root reference stored at construction, the same view that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment, so the root's layout_ attributes have no parent to
   * build layout params from and the view stays detached.
   */
  @NonNull
  public static ActivitySearchManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because parent.addView is then called on it.
   */
  @NonNull
  public static ActivitySearchManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root rather than parent,
    // while parent still supplies layout params for that root. Attaching is left to the step
    // below.
    View root = inflater.inflate(R.layout.activity_search_manager, parent, false);
    if (attachToParent) {
      // Added only after inflation, so the root keeps the layout params created above.
      parent.addView(root);
    }
    // Both inflate paths end here, so an inflated layout gets the same missing-view check as a
    // root passed in directly.
    return bind(root);
  }

  /**
   * Looks up each required id under rootView in the alphabetical order of the field names. The
   * first lookup that returns null ends the labeled block, and only that id is reported.
   */
  @NonNull
  public static ActivitySearchManagerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw below,
    // with id still set to the lookup that failed.
    missingId: {
      id = R.id.empty_layout;
      View emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as empty_layout is found, before the remaining lookups, so
      // any exception it throws surfaces before a later missing id here would.
      ActivityEmptyLayoutBinding binding_emptyLayout = ActivityEmptyLayoutBinding.bind(emptyLayout);

      id = R.id.et_search_content;
      EditText etSearchContent = rootView.findViewById(id);
      if (etSearchContent == null) {
        break missingId;
      }

      id = R.id.fl_popup_root_layout;
      FrameLayout flPopupRootLayout = rootView.findViewById(id);
      if (flPopupRootLayout == null) {
        break missingId;
      }

      id = R.id.gv_hot_view;
      GridView gvHotView = rootView.findViewById(id);
      if (gvHotView == null) {
        break missingId;
      }

      id = R.id.gv_type_view;
      GridView gvTypeView = rootView.findViewById(id);
      if (gvTypeView == null) {
        break missingId;
      }

      id = R.id.iv_clear_btn;
      ImageView ivClearBtn = rootView.findViewById(id);
      if (ivClearBtn == null) {
        break missingId;
      }

      id = R.id.iv_clear_history;
      Button ivClearHistory = rootView.findViewById(id);
      if (ivClearHistory == null) {
        break missingId;
      }

      id = R.id.iv_voice_btn;
      ImageView ivVoiceBtn = rootView.findViewById(id);
      if (ivVoiceBtn == null) {
        break missingId;
      }

      id = R.id.ll_ai360_list_layout;
      LinearLayout llAi360ListLayout = rootView.findViewById(id);
      if (llAi360ListLayout == null) {
        break missingId;
      }

      id = R.id.ll_history_root_layout;
      LinearLayout llHistoryRootLayout = rootView.findViewById(id);
      if (llHistoryRootLayout == null) {
        break missingId;
      }

      id = R.id.ll_search_bar_layout;
      LinearLayout llSearchBarLayout = rootView.findViewById(id);
      if (llSearchBarLayout == null) {
        break missingId;
      }

      id = R.id.ll_search_hot_layout;
      LinearLayout llSearchHotLayout = rootView.findViewById(id);
      if (llSearchHotLayout == null) {
        break missingId;
      }

      id = R.id.ll_search_type_layout;
      LinearLayout llSearchTypeLayout = rootView.findViewById(id);
      if (llSearchTypeLayout == null) {
        break missingId;
      }

      id = R.id.lla_history_layout;
      LinearLayoutAuto llaHistoryLayout = rootView.findViewById(id);
      if (llaHistoryLayout == null) {
        break missingId;
      }

      id = R.id.lv_search_360_list_view;
      MyListView lvSearch360ListView = rootView.findViewById(id);
      if (lvSearch360ListView == null) {
        break missingId;
      }

      id = R.id.lv_search_list_view;
      InScrollListView lvSearchListView = rootView.findViewById(id);
      if (lvSearchListView == null) {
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

      id = R.id.scroll_list_layout;
      ScrollView scrollListLayout = rootView.findViewById(id);
      if (scrollListLayout == null) {
        break missingId;
      }

      id = R.id.tv_activity_base_left;
      ImageView tvActivityBaseLeft = rootView.findViewById(id);
      if (tvActivityBaseLeft == null) {
        break missingId;
      }

      id = R.id.tv_alert_title;
      TextView tvAlertTitle = rootView.findViewById(id);
      if (tvAlertTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_text1;
      TextView tvRightText1 = rootView.findViewById(id);
      if (tvRightText1 == null) {
        break missingId;
      }

      id = R.id.v_dash_line;
      View vDashLine = rootView.findViewById(id);
      if (vDashLine == null) {
        break missingId;
      }

      id = R.id.v_top_dash_line;
      View vTopDashLine = rootView.findViewById(id);
      if (vTopDashLine == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout; any other root type throws
      // ClassCastException even when every id was found.
      return new ActivitySearchManagerBinding((RelativeLayout) rootView, binding_emptyLayout,
          etSearchContent, flPopupRootLayout, gvHotView, gvTypeView, ivClearBtn, ivClearHistory,
          ivVoiceBtn, llAi360ListLayout, llHistoryRootLayout, llSearchBarLayout, llSearchHotLayout,
          llSearchTypeLayout, llaHistoryLayout, lvSearch360ListView, lvSearchListView, rlBackColor,
          rlListLayout, rlTitleLeft1, scrollListLayout, tvActivityBaseLeft, tvAlertTitle,
          tvRightText1, vDashLine, vTopDashLine);
    }
    // getResourceName turns the numeric id into a package:type/entry name. For example, a layout
    // lacking gv_hot_view leaves id at R.id.gv_hot_view, and the message ends in id/gv_hot_view
    // prefixed by the package.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so bind's @NonNull return holds on every
    // normal exit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
