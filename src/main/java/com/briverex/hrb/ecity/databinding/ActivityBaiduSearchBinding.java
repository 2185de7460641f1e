/*
 * Binds the activity_baidu_search layout. The inflate overloads create the view tree, and bind
 * looks up eight required children by id, in declaration order, before passing them with the root
 * to the private constructor. The first lookup that returns null ends the search and is reported
 * as a NullPointerException carrying that view's resource name. The root must be a RelativeLayout,
 * the type getRoot returns.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.map.MapView;
import com.flyco.tablayout.SlidingTabLayout;
import com.briverex.hrb.ecity.R;

public final class ActivityBaiduSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MapView bdMapView;

  @NonNull
  public final LinearLayout llListLayout;

  /**
   * bind assigns this lookup to a RelativeLayout, so the view under ll_show_list_btn must be that
   * type or the assignment throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llShowListBtn;

  @NonNull
  public final RelativeLayout poiDetail;

  @NonNull
  public final ListView poiList;

  @NonNull
  public final SlidingTabLayout tlSearchType;

  @NonNull
  public final View vListHeightBg;

  @NonNull
  public final ViewPager viewPager;

  private ActivityBaiduSearchBinding(@NonNull RelativeLayout rootView, @NonNull MapView bdMapView,
      @NonNull LinearLayout llListLayout, @NonNull RelativeLayout llShowListBtn,
      @NonNull RelativeLayout poiDetail, @NonNull ListView poiList,
      @NonNull SlidingTabLayout tlSearchType, @NonNull View vListHeightBg,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bdMapView = bdMapView;
    this.llListLayout = llListLayout;
    this.llShowListBtn = llShowListBtn;
    this.poiDetail = poiDetail;
    this.poiList = poiList;
    this.tlSearchType = tlSearchType;
    this.vListHeightBg = vListHeightBg;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaiduSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaiduSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching happens separately below, so bind
    // receives the inflated root rather than parent.
    View root = inflater.inflate(R.layout.activity_baidu_search, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaiduSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor arguments. With both the map view and the
      // list missing, the error names bd_map_view.
      id = R.id.bd_map_view;
      MapView bdMapView = rootView.findViewById(R.id.bd_map_view);
      if (bdMapView == null) {
        break missingId;
      }

      id = R.id.ll_list_layout;
      LinearLayout llListLayout = rootView.findViewById(R.id.ll_list_layout);
      if (llListLayout == null) {
        break missingId;
      }

      id = R.id.ll_show_list_btn;
      RelativeLayout llShowListBtn = rootView.findViewById(R.id.ll_show_list_btn);
      if (llShowListBtn == null) {
        break missingId;
      }

      id = R.id.poi_detail;
      RelativeLayout poiDetail = rootView.findViewById(R.id.poi_detail);
      if (poiDetail == null) {
        break missingId;
      }

      id = R.id.poi_list;
      ListView poiList = rootView.findViewById(R.id.poi_list);
      if (poiList == null) {
        break missingId;
      }

      id = R.id.tl_search_type;
      SlidingTabLayout tlSearchType = rootView.findViewById(R.id.tl_search_type);
      if (tlSearchType == null) {
        break missingId;
      }

      id = R.id.v_list_height_bg;
      View vListHeightBg = rootView.findViewById(R.id.v_list_height_bg);
      if (vListHeightBg == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast fails with ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityBaiduSearchBinding((RelativeLayout) rootView, bdMapView, llListLayout,
          llShowListBtn, poiDetail, poiList, tlSearchType, vListHeightBg, viewPager);
    }
    // Runs only after a break, when id still holds the identifier of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
