/*
 * Exposes a RecyclerView and a SmartRefreshLayout from the fragment_community_msg_center layout
 * through final fields beside the LinearLayout root. Callers go through inflate, which calls bind,
 * or call bind on a root they already have. bind checks the two children in order and throws a
 * NullPointerException with the first missing ID.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.briverex.hrb.ecity.R;

/**
 * 社区-消息页面
 */
public final class FragmentCommunityMsgCenterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView mainView;

    /**
     * The field's type comes from the SmartRefresh library, so the view under refresh_layout must
     * be that class or a subclass. Otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private FragmentCommunityMsgCenterBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView mainView, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.mainView = mainView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommunityMsgCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommunityMsgCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters while the inflater is told not to attach.
        // Attaching is done by addView only when requested, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_community_msg_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommunityMsgCenterBinding bind(@NonNull View rootView) {
        int id;
        // main_view is checked before refresh_layout. If both are missing, the message names
        // main_view.
        missingId: {
            RecyclerView mainView = rootView.findViewById(R.id.main_view);
            if (mainView == null) {
                id = R.id.main_view;
                break missingId;
            }

            SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
            if (refreshLayout == null) {
                id = R.id.refresh_layout;
                break missingId;
            }

            // The root must be a LinearLayout for this cast to pass.
            return new FragmentCommunityMsgCenterBinding((LinearLayout) rootView, mainView,
                    refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
