/*
 * Wraps the bd_info_window layout, a LinearLayout root with a title and a go label, so both can be
 * set without searching the tree. inflate creates the tree, optionally adds it to a parent, and
 * passes it to bind. bind checks tv_go and then tv_title, and throws with the first missing ID's
 * resource name. Views may be nested at any depth under the root.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

@SuppressWarnings("ALL")
public final class BdInfoWindowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvGo;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, with both views already non-null.
     */
    private BdInfoWindowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGo,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvGo = tvGo;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BdInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the caller gets a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BdInfoWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent contributes only layout params here. Any attaching is done by addView below,
        // so bind always receives this layout's root.
        View root = inflater.inflate(R.layout.bd_info_window, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BdInfoWindowBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // When tv_go is missing, tv_title is not looked up and the exception names tv_go.
        missingId: {
            id = R.id.tv_go;
            TextView tvGo = rootView.findViewById(id);
            if (tvGo == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a LinearLayout.
            return new BdInfoWindowBinding((LinearLayout) rootView, tvGo, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
