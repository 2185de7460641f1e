/*
 * Holds typed references to the six required children of the fragment_community_mine layout, plus
 * its root. The two inflate methods create the view hierarchy and pass its root to bind. bind
 * looks up each child by ID, builds the binding only when every lookup succeeds, and otherwise
 * throws a NullPointerException carrying the first missing resource name.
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
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

/**
 * 社区-个人
 */
public final class FragmentCommunityMineBinding implements ViewBinding {
    /**
     * The root field is typed LinearLayout because bind casts the given root to it. A different
     * root type makes that cast throw.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final RelativeLayout rlAvatarLayout;

    @NonNull
    public final TextView tvDetail;

    @NonNull
    public final TextView tvName;

    private FragmentCommunityMineBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivAvatar, @NonNull ImageView ivSetting,
            @NonNull LinearLayout layoutContent, @NonNull RelativeLayout rlAvatarLayout,
            @NonNull TextView tvDetail, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivSetting = ivSetting;
        this.layoutContent = layoutContent;
        this.rlAvatarLayout = rlAvatarLayout;
        this.tvDetail = tvDetail;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommunityMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommunityMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps the inflater from attaching the root. The parent is still used
        // for the root's layout parameters, and addView below attaches it only when attachToParent
        // is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_community_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommunityMineBinding bind(@NonNull View rootView) {
        int id;
        // The six lookups run in declaration order. The first null sets id and breaks out of this
        // block, so the later lookups are skipped and only that one ID appears in the error.
        missingId: {
            ImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
            if (ivAvatar == null) {
                id = R.id.iv_avatar;
                break missingId;
            }

            ImageView ivSetting = rootView.findViewById(R.id.iv_setting);
            if (ivSetting == null) {
                id = R.id.iv_setting;
                break missingId;
            }

            // Each assignment from findViewById is checked against the declared type. If the view
            // carrying layout_content is not a LinearLayout, a ClassCastException is raised here
            // instead of the null check failing.
            LinearLayout layoutContent = rootView.findViewById(R.id.layout_content);
            if (layoutContent == null) {
                id = R.id.layout_content;
                break missingId;
            }

            RelativeLayout rlAvatarLayout = rootView.findViewById(R.id.rl_avatar_layout);
            if (rlAvatarLayout == null) {
                id = R.id.rl_avatar_layout;
                break missingId;
            }

            TextView tvDetail = rootView.findViewById(R.id.tv_detail);
            if (tvDetail == null) {
                id = R.id.tv_detail;
                break missingId;
            }

            TextView tvName = rootView.findViewById(R.id.tv_name);
            if (tvName == null) {
                id = R.id.tv_name;
                break missingId;
            }

            // This point is reached only after all six lookups returned non-null views.
            return new FragmentCommunityMineBinding((LinearLayout) rootView, ivAvatar, ivSetting,
                    layoutContent, rlAvatarLayout, tvDetail, tvName);
        }
        // Builds the error text from the resource name of whichever ID was recorded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
