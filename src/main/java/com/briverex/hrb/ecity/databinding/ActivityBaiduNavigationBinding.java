/*
 * Holds direct references to the views of the activity_baidu_navigation layout, so callers avoid
 * repeated lookups. Either inflate overload builds the view tree from that layout and passes its
 * root to bind. bind finds each of the eleven required child views by id, in a fixed order, and
 * hands them with the root to the private constructor. If any lookup returns null, bind stops
 * there and throws a NullPointerException naming that resource, so an instance exists only when
 * every field holds a view. The root must be a LinearLayout, because bind casts it to one.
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
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.map.MapView;
import com.flyco.tablayout.CommonTabLayout;
import com.rd.PageIndicatorView;
import com.briverex.hrb.ecity.R;

public final class ActivityBaiduNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MapView bdMapView;

  @NonNull
  public final PageIndicatorView indicatorView;

  @NonNull
  public final RelativeLayout rlDriverInfo;

  @NonNull
  public final RelativeLayout rlViewpagerLayout;

  @NonNull
  public final CommonTabLayout tlType;

  @NonNull
  public final TextView tvAway;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine1;

  @NonNull
  public final ViewPager vpBusRouteLayout;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private ActivityBaiduNavigationBinding(@NonNull LinearLayout rootView, @NonNull MapView bdMapView,
      @NonNull PageIndicatorView indicatorView, @NonNull RelativeLayout rlDriverInfo,
      @NonNull RelativeLayout rlViewpagerLayout, @NonNull CommonTabLayout tlType,
      @NonNull TextView tvAway, @NonNull TextView tvSubTitle, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull View vLine1, @NonNull ViewPager vpBusRouteLayout) {
    this.rootView = rootView;
    this.bdMapView = bdMapView;
    this.indicatorView = indicatorView;
    this.rlDriverInfo = rlDriverInfo;
    this.rlViewpagerLayout = rlViewpagerLayout;
    this.tlType = tlType;
    this.tvAway = tvAway;
    this.tvSubTitle = tvSubTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vLine1 = vLine1;
    this.vpBusRouteLayout = vpBusRouteLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaiduNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller gets a detached root that it must place
    // itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true, so parent only supplies
   * layout parameters during inflation and the root is added separately by addView. Passing
   * attachToParent true with a null parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static ActivityBaiduNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_baidu_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws only after the root has already been
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBaiduNavigationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, when a break jumps out, id still names the
      // view that was not found. If several views are missing, the first one in this order is
      // reported.
      id = R.id.bd_map_view;
      MapView bdMapView = rootView.findViewById(R.id.bd_map_view);
      if (bdMapView == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      PageIndicatorView indicatorView = rootView.findViewById(R.id.indicator_view);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.rl_driver_info;
      RelativeLayout rlDriverInfo = rootView.findViewById(R.id.rl_driver_info);
      if (rlDriverInfo == null) {
        break missingId;
      }

      id = R.id.rl_viewpager_layout;
      RelativeLayout rlViewpagerLayout = rootView.findViewById(R.id.rl_viewpager_layout);
      if (rlViewpagerLayout == null) {
        break missingId;
      }

      id = R.id.tl_type;
      CommonTabLayout tlType = rootView.findViewById(R.id.tl_type);
      if (tlType == null) {
        break missingId;
      }

      id = R.id.tv_away;
      TextView tvAway = rootView.findViewById(R.id.tv_away);
      if (tvAway == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = rootView.findViewById(R.id.tv_sub_title);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line1;
      View vLine1 = rootView.findViewById(R.id.v_line1);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.vp_bus_route_layout;
      ViewPager vpBusRouteLayout = rootView.findViewById(R.id.vp_bus_route_layout);
      if (vpBusRouteLayout == null) {
        break missingId;
      }

      // The root cast is unchecked until here: a root that is not a LinearLayout throws
      // ClassCastException even when all eleven children are present.
      return new ActivityBaiduNavigationBinding((LinearLayout) rootView, bdMapView, indicatorView,
          rlDriverInfo, rlViewpagerLayout, tlType, tvAway, tvSubTitle, tvTime, tvTitle, vLine1,
          vpBusRouteLayout);
    }
    // getResourceName gives the full package:type/entry form, so if tv_time is the first lookup to
    // fail, the message ends in id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
