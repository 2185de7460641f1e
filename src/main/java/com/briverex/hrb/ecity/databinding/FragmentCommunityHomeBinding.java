/*
 * Wraps the root of the fragment_community_home layout together with three ImageViews and one
 * RecyclerView found inside it. Inflation through either inflate method ends in bind, which
 * resolves the four children by ID in order. bind returns the binding only when all four are
 * found; otherwise it throws with the first missing ID.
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

/**
 * 社区-主页
 */
public final class FragmentCommunityHomeBinding implements ViewBinding {
    /**
     * bind casts the root to RelativeLayout, so this layout must have a RelativeLayout at its top.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivHomeClose;

    @NonNull
    public final ImageView ivHomeClose1;

    @NonNull
    public final ImageView ivHomeMenu;

    @NonNull
    public final RecyclerView mainView;

    private FragmentCommunityHomeBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivHomeClose, @NonNull ImageView ivHomeClose1,
            @NonNull ImageView ivHomeMenu, @NonNull RecyclerView mainView) {
        this.rootView = rootView;
        this.ivHomeClose = ivHomeClose;
        this.ivHomeClose1 = ivHomeClose1;
        this.ivHomeMenu = ivHomeMenu;
        this.mainView = mainView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommunityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommunityHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching it gives the root layout parameters
        // suited to that parent. Attachment, when asked for, happens through parent.addView, so
        // parent must be non-null in that case.
        View root = inflater.inflate(R.layout.fragment_community_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommunityHomeBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order fixes which ID is reported: if iv_home_close is absent, the later
        // checks are not reached.
        missingId: {
            ImageView ivHomeClose = rootView.findViewById(R.id.iv_home_close);
            if (ivHomeClose == null) {
                id = R.id.iv_home_close;
                break missingId;
            }

            // This field is bound to its own ID, iv_home_close1, and is checked separately from
            // ivHomeClose.
            ImageView ivHomeClose1 = rootView.findViewById(R.id.iv_home_close1);
            if (ivHomeClose1 == null) {
                id = R.id.iv_home_close1;
                break missingId;
            }

            ImageView ivHomeMenu = rootView.findViewById(R.id.iv_home_menu);
            if (ivHomeMenu == null) {
                id = R.id.iv_home_menu;
                break missingId;
            }

            RecyclerView mainView = rootView.findViewById(R.id.main_view);
            if (mainView == null) {
                id = R.id.main_view;
                break missingId;
            }

            return new FragmentCommunityHomeBinding((RelativeLayout) rootView, ivHomeClose,
                    ivHomeClose1, ivHomeMenu, mainView);
        }
        // The resource name for the recorded ID is resolved only on this failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
