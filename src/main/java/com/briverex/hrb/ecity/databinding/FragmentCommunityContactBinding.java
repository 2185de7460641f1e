/*
 * Gives typed access to the five required child views of the fragment_community_contact layout.
 * Both inflate methods end in bind, and bind can also take a root that was inflated elsewhere.
 * bind looks up each child by ID in a fixed order and stores the results in final fields. If any
 * child is absent, it throws a NullPointerException naming the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

/**
 * 社区-通讯录
 */
public final class FragmentCommunityContactBinding implements ViewBinding {
    /**
     * The root is stored as a LinearLayout because bind casts the given view to that type. A root
     * of any other type fails with a ClassCastException before the constructor runs.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llHead;

    @NonNull
    public final LinearLayout llSearchBarLayout;

    @NonNull
    public final RecyclerView mainView;

    @NonNull
    public final RelativeLayout rlBackColor;

    @NonNull
    public final TextView tvSearchBar;

    private FragmentCommunityContactBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llHead, @NonNull LinearLayout llSearchBarLayout,
            @NonNull RecyclerView mainView, @NonNull RelativeLayout rlBackColor,
            @NonNull TextView tvSearchBar) {
        this.rootView = rootView;
        this.llHead = llHead;
        this.llSearchBarLayout = llSearchBarLayout;
        this.mainView = mainView;
        this.rlBackColor = rlBackColor;
        this.tvSearchBar = tvSearchBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommunityContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommunityContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater with attach set to false. This lets the inflater
        // build layout parameters from the parent while this method does the attaching itself.
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.fragment_community_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommunityContactBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup records its ID and breaks out of this labeled block to the throw
        // below. So only the first missing view is reported: with ll_search_bar_layout and
        // tv_search_bar both absent, the message names ll_search_bar_layout.
        missingId: {
            LinearLayout llHead = rootView.findViewById(R.id.ll_head);
            if (llHead == null) {
                id = R.id.ll_head;
                break missingId;
            }

            LinearLayout llSearchBarLayout = rootView.findViewById(R.id.ll_search_bar_layout);
            if (llSearchBarLayout == null) {
                id = R.id.ll_search_bar_layout;
                break missingId;
            }

            RecyclerView mainView = rootView.findViewById(R.id.main_view);
            if (mainView == null) {
                id = R.id.main_view;
                break missingId;
            }

            RelativeLayout rlBackColor = rootView.findViewById(R.id.rl_back_color);
            if (rlBackColor == null) {
                id = R.id.rl_back_color;
                break missingId;
            }

            TextView tvSearchBar = rootView.findViewById(R.id.tv_search_bar);
            if (tvSearchBar == null) {
                id = R.id.tv_search_bar;
                break missingId;
            }

            return new FragmentCommunityContactBinding((LinearLayout) rootView, llHead,
                    llSearchBarLayout, mainView, rlBackColor, tvSearchBar);
        }
        // getResourceName turns the numeric ID into a name of the form package:id/entry, and
        // concat appends it to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
