/*
 * Binds the fragment_community_mine_tangram layout, whose only required child is a RecyclerView
 * under a LinearLayout root. Both inflate methods funnel into bind. bind either returns the
 * binding or throws naming main_view.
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

import com.briverex.hrb.ecity.R;

/**
 * 社区-我的
 */
public final class FragmentCommunityMineTangramBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView mainView;

    private FragmentCommunityMineTangramBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView mainView) {
        this.rootView = rootView;
        this.mainView = mainView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommunityMineTangramBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommunityMineTangramBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the inflater use the parent for layout parameters only. When
        // attachToParent is true, the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_community_mine_tangram, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommunityMineTangramBinding bind(@NonNull View rootView) {
        // With a single required child, the failure is thrown right here and needs no labeled
        // block.
        RecyclerView mainView = rootView.findViewById(R.id.main_view);
        if (mainView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.main_view);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the layout's root to be a LinearLayout.
        return new FragmentCommunityMineTangramBinding((LinearLayout) rootView, mainView);
    }
}
