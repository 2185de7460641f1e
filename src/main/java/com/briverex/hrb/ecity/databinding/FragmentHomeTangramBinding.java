/*
 * Gives typed access to seventeen required children of the fragment_home_tangram layout, under a
 * RelativeLayout root. The children include a DragFloatActionButton from the app's own views
 * package, several ImageViews and RelativeLayouts, a RecyclerView, TextViews, one LinearLayout and
 * one plain View. Both inflate methods end in bind, which looks up each child in field order and
 * stores them through the private constructor. If any lookup returns null, bind stops at the first
 * missing ID and throws a NullPointerException naming it. No binding is created with a partial set
 * of views.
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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.views.DragFloatActionButton;

public final class FragmentHomeTangramBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * findViewById is generic, so assigning its result to this type inserts a cast. A view under
     * dfb_button of any other class fails with ClassCastException in bind rather than at the null
     * check.
     */
    @NonNull
    public final DragFloatActionButton dfbButton;

    @NonNull
    public final ImageView ivAdImage;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivVoiceFlag;

    @NonNull
    public final RecyclerView mainView;

    @NonNull
    public final ImageView navMessage;

    @NonNull
    public final ImageView navScan;

    @NonNull
    public final ImageView navService;

    @NonNull
    public final RelativeLayout rlAdLayout;

    @NonNull
    public final RelativeLayout rlAdView;

    @NonNull
    public final RelativeLayout rlTopBarLayout;

    @NonNull
    public final TextView tvChangeMode;

    /**
     * Typed as a LinearLayout despite its prefix, so here tv_search_bar must identify a
     * LinearLayout. The contact binding binds the same ID as a TextView; each binding looks only
     * inside its own layout, so the two do not conflict.
     */
    @NonNull
    public final LinearLayout tvSearchBar;

    /**
     * tvSearchBarSpace and tvSearchBarText are separate TextViews bound to their own IDs, apart
     * from the tvSearchBar container.
     */
    @NonNull
    public final TextView tvSearchBarSpace;

    @NonNull
    public final TextView tvSearchBarText;

    @NonNull
    public final TextView tvWeatherInfo;

    /**
     * Declared as a plain View, so any view class under v_top_bar_bg matches. Callers needing a
     * specific type must cast it.
     */
    @NonNull
    public final View vTopBarBg;

    /**
     * The constructor is private, so bind is the only way to obtain an instance. It is reached
     * only after all seventeen lookups have produced non-null views, which keeps every public
     * field non-null.
     */
    private FragmentHomeTangramBinding(@NonNull RelativeLayout rootView,
            @NonNull DragFloatActionButton dfbButton, @NonNull ImageView ivAdImage,
            @NonNull ImageView ivClose, @NonNull ImageView ivVoiceFlag,
            @NonNull RecyclerView mainView, @NonNull ImageView navMessage,
            @NonNull ImageView navScan, @NonNull ImageView navService,
            @NonNull RelativeLayout rlAdLayout, @NonNull RelativeLayout rlAdView,
            @NonNull RelativeLayout rlTopBarLayout, @NonNull TextView tvChangeMode,
            @NonNull LinearLayout tvSearchBar, @NonNull TextView tvSearchBarSpace,
            @NonNull TextView tvSearchBarText, @NonNull TextView tvWeatherInfo,
            @NonNull View vTopBarBg) {
        this.rootView = rootView;
        this.dfbButton = dfbButton;
        this.ivAdImage = ivAdImage;
        this.ivClose = ivClose;
        this.ivVoiceFlag = ivVoiceFlag;
        this.mainView = mainView;
        this.navMessage = navMessage;
        this.navScan = navScan;
        this.navService = navService;
        this.rlAdLayout = rlAdLayout;
        this.rlAdView = rlAdView;
        this.rlTopBarLayout = rlTopBarLayout;
        this.tvChangeMode = tvChangeMode;
        this.tvSearchBar = tvSearchBar;
        this.tvSearchBarSpace = tvSearchBarSpace;
        this.tvSearchBarText = tvSearchBarText;
        this.tvWeatherInfo = tvWeatherInfo;
        this.vTopBarBg = vTopBarBg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeTangramBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeTangramBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives the inflated root suitable layout parameters, but the inflater does not
        // attach it. Attaching happens through addView only when attachToParent is true, so parent
        // must be non-null then.
        View root = inflater.inflate(R.layout.fragment_home_tangram, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeTangramBinding bind(@NonNull View rootView) {
        int id;
        // The seventeen checks run from dfb_button to v_top_bar_bg. Each null stores its ID and
        // breaks to the throw, skipping the rest. For example, with nav_scan and tv_weather_info
        // both missing, the lookups stop at nav_scan and the message names only nav_scan.
        missingId: {
            DragFloatActionButton dfbButton = rootView.findViewById(R.id.dfb_button);
            if (dfbButton == null) {
                id = R.id.dfb_button;
                break missingId;
            }

            ImageView ivAdImage = rootView.findViewById(R.id.iv_ad_image);
            if (ivAdImage == null) {
                id = R.id.iv_ad_image;
                break missingId;
            }

            ImageView ivClose = rootView.findViewById(R.id.iv_close);
            if (ivClose == null) {
                id = R.id.iv_close;
                break missingId;
            }

            ImageView ivVoiceFlag = rootView.findViewById(R.id.iv_voice_flag);
            if (ivVoiceFlag == null) {
                id = R.id.iv_voice_flag;
                break missingId;
            }

            // This lookup resolves main_view inside this layout's root only. The same ID used in
            // the other bindings does not interfere, since each search starts from its own root
            // view.
            RecyclerView mainView = rootView.findViewById(R.id.main_view);
            if (mainView == null) {
                id = R.id.main_view;
                break missingId;
            }

            ImageView navMessage = rootView.findViewById(R.id.nav_message);
            if (navMessage == null) {
                id = R.id.nav_message;
                break missingId;
            }

            ImageView navScan = rootView.findViewById(R.id.nav_scan);
            if (navScan == null) {
                id = R.id.nav_scan;
                break missingId;
            }

            ImageView navService = rootView.findViewById(R.id.nav_service);
            if (navService == null) {
                id = R.id.nav_service;
                break missingId;
            }

            RelativeLayout rlAdLayout = rootView.findViewById(R.id.rl_ad_layout);
            if (rlAdLayout == null) {
                id = R.id.rl_ad_layout;
                break missingId;
            }

            RelativeLayout rlAdView = rootView.findViewById(R.id.rl_ad_view);
            if (rlAdView == null) {
                id = R.id.rl_ad_view;
                break missingId;
            }

            RelativeLayout rlTopBarLayout = rootView.findViewById(R.id.rl_top_bar_layout);
            if (rlTopBarLayout == null) {
                id = R.id.rl_top_bar_layout;
                break missingId;
            }

            TextView tvChangeMode = rootView.findViewById(R.id.tv_change_mode);
            if (tvChangeMode == null) {
                id = R.id.tv_change_mode;
                break missingId;
            }

            // The value is a LinearLayout here, matching the field type; a TextView under this ID
            // would fail the cast.
            LinearLayout tvSearchBar = rootView.findViewById(R.id.tv_search_bar);
            if (tvSearchBar == null) {
                id = R.id.tv_search_bar;
                break missingId;
            }

            TextView tvSearchBarSpace = rootView.findViewById(R.id.tv_search_bar_space);
            if (tvSearchBarSpace == null) {
                id = R.id.tv_search_bar_space;
                break missingId;
            }

            TextView tvSearchBarText = rootView.findViewById(R.id.tv_search_bar_text);
            if (tvSearchBarText == null) {
                id = R.id.tv_search_bar_text;
                break missingId;
            }

            TextView tvWeatherInfo = rootView.findViewById(R.id.tv_weather_info);
            if (tvWeatherInfo == null) {
                id = R.id.tv_weather_info;
                break missingId;
            }

            View vTopBarBg = rootView.findViewById(R.id.v_top_bar_bg);
            if (vTopBarBg == null) {
                id = R.id.v_top_bar_bg;
                break missingId;
            }

            // The root is cast to RelativeLayout, so the layout's top element must be a
            // RelativeLayout or a subclass.
            return new FragmentHomeTangramBinding((RelativeLayout) rootView, dfbButton, ivAdImage,
                    ivClose, ivVoiceFlag, mainView, navMessage, navScan, navService, rlAdLayout,
                    rlAdView, rlTopBarLayout, tvChangeMode, tvSearchBar, tvSearchBarSpace,
                    tvSearchBarText, tvWeatherInfo, vTopBarBg);
        }
        // getResourceName converts the stored numeric ID into a package:id/entry name, and concat
        // appends it to the fixed message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
