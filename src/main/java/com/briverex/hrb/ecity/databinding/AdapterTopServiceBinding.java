/*
 * Gives typed access to the icon, status image, background LinearLayout and name label of the
 * adapter_top_service layout, whose root is a RelativeLayout. Both inflate overloads hand the
 * inflated root to bind. bind checks the four views in order and throws a NullPointerException
 * naming the first one it cannot find. Callers can also call bind directly on a view they inflated
 * themselves, as long as it has the same IDs.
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

@SuppressWarnings("ALL")
public final class AdapterTopServiceBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final LinearLayout llBgLayout;

    @NonNull
    public final TextView tvName;

    /**
     * Only bind calls this, after all four lookups have succeeded.
     */
    private AdapterTopServiceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
            @NonNull ImageView ivStatus, @NonNull LinearLayout llBgLayout, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivStatus = ivStatus;
        this.llBgLayout = llBgLayout;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterTopServiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterTopServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if given, only shapes the root's layout params. Attaching is left to the
        // explicit addView, so the returned binding always wraps the layout's root.
        View root = inflater.inflate(R.layout.adapter_top_service, parent, false);
        // A true flag with a null parent fails in addView with NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterTopServiceBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // The IDs are checked in the order iv_icon, iv_status, ll_bg_layout, tv_name. If both
        // iv_status and tv_name are missing, only iv_status is reported, because the block is left
        // at the first failure.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_status;
            ImageView ivStatus = rootView.findViewById(id);
            if (ivStatus == null) {
                break missingId;
            }

            id = R.id.ll_bg_layout;
            LinearLayout llBgLayout = rootView.findViewById(id);
            if (llBgLayout == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout for this cast to succeed.
            return new AdapterTopServiceBinding((RelativeLayout) rootView, ivIcon, ivStatus, llBgLayout, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
