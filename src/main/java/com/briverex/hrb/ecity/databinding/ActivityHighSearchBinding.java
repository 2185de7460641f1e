/*
 * Holds the fifteen views of the activity_high_search layout, under a RelativeLayout root, as
 * public final fields: two RelativeLayouts, two RecyclerViews, a Switch and ten TextViews. Callers
 * get an instance from an inflate method or from bind on an existing tree; both paths end in bind,
 * which searches the fifteen IDs in a fixed order. Any absent ID ends the search and throws a
 * NullPointerException naming it, so a returned instance never has a null field. The class sets no
 * adapters, listeners or view state itself.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class ActivityHighSearchBinding implements ViewBinding {
  /**
   * Root of the tree; getRoot returns it typed as RelativeLayout rather than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutBottomBtn;

  @NonNull
  public final RelativeLayout layoutChoose;

  /**
   * An AndroidX RecyclerView, so the view with ID recyclerview_keywords must be that class or a
   * subclass of it.
   */
  @NonNull
  public final RecyclerView recyclerviewKeywords;

  @NonNull
  public final RecyclerView recyclerviewRange;

  /**
   * The platform android.widget.Switch; a view under sw_open_doc of any class outside that
   * hierarchy makes bind fail with a ClassCastException.
   */
  @NonNull
  public final Switch swOpenDoc;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvFiveCount;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTenCount;

  @NonNull
  public final TextView tvTimeMonth;

  @NonNull
  public final TextView tvTimeToday;

  @NonNull
  public final TextView tvTimeWeek;

  @NonNull
  public final TextView tvTwentyCount;

  /**
   * Private, so instances come only from bind, after every view has been checked non-null.
   */
  private ActivityHighSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutBottomBtn, @NonNull RelativeLayout layoutChoose,
      @NonNull RecyclerView recyclerviewKeywords, @NonNull RecyclerView recyclerviewRange,
      @NonNull Switch swOpenDoc, @NonNull TextView tvEndTime, @NonNull TextView tvFinish,
      @NonNull TextView tvFiveCount, @NonNull TextView tvReset, @NonNull TextView tvStartTime,
      @NonNull TextView tvTenCount, @NonNull TextView tvTimeMonth, @NonNull TextView tvTimeToday,
      @NonNull TextView tvTimeWeek, @NonNull TextView tvTwentyCount) {
    this.rootView = rootView;
    this.layoutBottomBtn = layoutBottomBtn;
    this.layoutChoose = layoutChoose;
    this.recyclerviewKeywords = recyclerviewKeywords;
    this.recyclerviewRange = recyclerviewRange;
    this.swOpenDoc = swOpenDoc;
    this.tvEndTime = tvEndTime;
    this.tvFinish = tvFinish;
    this.tvFiveCount = tvFiveCount;
    this.tvReset = tvReset;
    this.tvStartTime = tvStartTime;
    this.tvTenCount = tvTenCount;
    this.tvTimeMonth = tvTimeMonth;
    this.tvTimeToday = tvTimeToday;
    this.tvTimeWeek = tvTimeWeek;
    this.tvTwentyCount = tvTwentyCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHighSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHighSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true the inflater would return parent and
    // bind would search parent instead of the layout root.
    View root = inflater.inflate(R.layout.activity_high_search, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHighSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Searched in field order, starting with layout_bottom_btn; if only tv_twenty_count is absent,
    // all fourteen earlier lookups succeed and the message names tv_twenty_count.
    missingId: {
      id = R.id.layout_bottom_btn;
      RelativeLayout layoutBottomBtn = rootView.findViewById(id);
      if (layoutBottomBtn == null) {
        break missingId;
      }

      id = R.id.layout_choose;
      RelativeLayout layoutChoose = rootView.findViewById(id);
      if (layoutChoose == null) {
        break missingId;
      }

      id = R.id.recyclerview_keywords;
      RecyclerView recyclerviewKeywords = rootView.findViewById(id);
      if (recyclerviewKeywords == null) {
        break missingId;
      }

      id = R.id.recyclerview_range;
      RecyclerView recyclerviewRange = rootView.findViewById(id);
      if (recyclerviewRange == null) {
        break missingId;
      }

      id = R.id.sw_open_doc;
      Switch swOpenDoc = rootView.findViewById(id);
      if (swOpenDoc == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = rootView.findViewById(id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_five_count;
      TextView tvFiveCount = rootView.findViewById(id);
      if (tvFiveCount == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_ten_count;
      TextView tvTenCount = rootView.findViewById(id);
      if (tvTenCount == null) {
        break missingId;
      }

      id = R.id.tv_time_month;
      TextView tvTimeMonth = rootView.findViewById(id);
      if (tvTimeMonth == null) {
        break missingId;
      }

      id = R.id.tv_time_today;
      TextView tvTimeToday = rootView.findViewById(id);
      if (tvTimeToday == null) {
        break missingId;
      }

      id = R.id.tv_time_week;
      TextView tvTimeWeek = rootView.findViewById(id);
      if (tvTimeWeek == null) {
        break missingId;
      }

      id = R.id.tv_twenty_count;
      TextView tvTwentyCount = rootView.findViewById(id);
      if (tvTwentyCount == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the root must be a RelativeLayout or the
      // cast throws a ClassCastException.
      return new ActivityHighSearchBinding((RelativeLayout) rootView, layoutBottomBtn, layoutChoose,
          recyclerviewKeywords, recyclerviewRange, swOpenDoc, tvEndTime, tvFinish, tvFiveCount,
          tvReset, tvStartTime, tvTenCount, tvTimeMonth, tvTimeToday, tvTimeWeek, tvTwentyCount);
    }
    // Resolves the failed ID to its resource name so the message is readable instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
