/*
 * Wraps the fragment_guide_tangram layout: a RelativeLayout root with six required children
 * covering two ImageViews, a RecyclerView, two RelativeLayouts and one plain View. Either inflate
 * method builds the hierarchy and hands its root to bind. bind looks up each child by ID and
 * constructs the binding only when all six are present. Otherwise it throws a NullPointerException
 * naming the first missing one.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class FragmentGuideTangramBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivAdImage;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView mainView;

    @NonNull
    public final RelativeLayout rlAdLayout;

    @NonNull
    public final RelativeLayout rlAdView;

    /**
     * Typed as a plain View, so any view class carrying tv_status_layout satisfies the lookup.
     * Callers must cast it themselves to use text methods.
     */
    @NonNull
    public final View tvStatusLayout;

    private FragmentGuideTangramBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivAdImage, @NonNull ImageView ivClose,
            @NonNull RecyclerView mainView, @NonNull RelativeLayout rlAdLayout,
            @NonNull RelativeLayout rlAdView, @NonNull View tvStatusLayout) {
        this.rootView = rootView;
        this.ivAdImage = ivAdImage;
        this.ivClose = ivClose;
        this.mainView = mainView;
        this.rlAdLayout = rlAdLayout;
        this.rlAdView = rlAdView;
        this.tvStatusLayout = tvStatusLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGuideTangramBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGuideTangramBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses the parent only for layout parameters. The root is added to it solely
        // by addView when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_guide_tangram, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGuideTangramBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order from iv_ad_image to tv_status_layout. The first null stores
        // its ID and leaves the block. For example, a missing iv_close stops the check before
        // main_view and the two ad layouts are looked up.
        missingId: {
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

            RecyclerView mainView = rootView.findViewById(R.id.main_view);
            if (mainView == null) {
                id = R.id.main_view;
                break missingId;
            }

            // rl_ad_layout and rl_ad_view are separate IDs, each checked on its own.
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

            View tvStatusLayout = rootView.findViewById(R.id.tv_status_layout);
            if (tvStatusLayout == null) {
                id = R.id.tv_status_layout;
                break missingId;
            }

            // The root cast needs a RelativeLayout at the top of the layout.
            return new FragmentGuideTangramBinding((RelativeLayout) rootView, ivAdImage, ivClose,
                    mainView, rlAdLayout, rlAdView, tvStatusLayout);
        }
        // Resolves the recorded ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
