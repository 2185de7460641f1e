/*
 * Binds the adapter_ts_service layout: a RelativeLayout root holding a background LinearLayout and
 * three labels for name, description and a go action. inflate creates the view tree, optionally
 * adds it to a parent, and passes it to bind. bind resolves every view before building the object,
 * so a binding exists only when the layout matches in full. Lookups go through findViewById on the
 * root, so the views can sit at any depth under it.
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
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

@SuppressWarnings("ALL")
public final class AdapterTsServiceBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llBgLayout;

    @NonNull
    public final TextView tvDescribe;

    @NonNull
    public final TextView tvGo;

    @NonNull
    public final TextView tvName;

    /**
     * Private so that instances are only built by bind after its null checks.
     */
    private AdapterTsServiceBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llBgLayout,
            @NonNull TextView tvDescribe, @NonNull TextView tvGo, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.llBgLayout = llBgLayout;
        this.tvDescribe = tvDescribe;
        this.tvGo = tvGo;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterTsServiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterTsServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching to parent. That way the root returned
        // here, not the parent, is what bind receives.
        View root = inflater.inflate(R.layout.adapter_ts_service, parent, false);
        // Requires a non-null parent; addView on null throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterTsServiceBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // id is set before each lookup, so when the block breaks out, id is exactly the view that
        // was not found. For instance, a layout lacking tv_go reports R.id.tv_go even though
        // tv_name is never checked.
        missingId: {
            id = R.id.ll_bg_layout;
            LinearLayout llBgLayout = rootView.findViewById(id);
            if (llBgLayout == null) {
                break missingId;
            }

            id = R.id.tv_describe;
            TextView tvDescribe = rootView.findViewById(id);
            if (tvDescribe == null) {
                break missingId;
            }

            id = R.id.tv_go;
            TextView tvGo = rootView.findViewById(id);
            if (tvGo == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new AdapterTsServiceBinding((RelativeLayout) rootView, llBgLayout, tvDescribe, tvGo, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
