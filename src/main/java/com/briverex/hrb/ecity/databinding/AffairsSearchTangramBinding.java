/*
 * Inflates the affairs_search_tangram layout straight into a caller-supplied parent and keeps
 * references to its voice image, search bar LinearLayout and text label. Unlike the adapter
 * bindings, it has no detached inflate and no attach flag. The layout's views are always added to
 * parent, and bind then works on parent itself. As a result, getRoot() returns that parent rather
 * than a view from the layout.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

import java.util.Objects;

@SuppressWarnings("ALL")
public final class AffairsSearchTangramBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivVoiceBtn;

    @NonNull
    public final LinearLayout tvSearchBar;

    @NonNull
    public final TextView tvText;

    private AffairsSearchTangramBinding(@NonNull View rootView, @NonNull ImageView ivVoiceBtn,
            @NonNull LinearLayout tvSearchBar, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.ivVoiceBtn = ivVoiceBtn;
        this.tvSearchBar = tvSearchBar;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AffairsSearchTangramBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Fails fast with a NullPointerException whose message is "parent" when parent is null,
        // before any inflation.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate with a non-null root attaches the inflated views to parent.
        inflater.inflate(R.layout.affairs_search_tangram, parent);
        // Binds against parent, so the lookups run over the whole parent, including any children
        // it already had.
        return bind(parent);
    }

    @NonNull
    public static AffairsSearchTangramBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // The IDs are checked in the order iv_voice_btn, tv_search_bar, tv_text. The first null
        // leaves the block with id pointing at that view.
        missingId: {
            id = R.id.iv_voice_btn;
            ImageView ivVoiceBtn = rootView.findViewById(id);
            if (ivVoiceBtn == null) {
                break missingId;
            }

            id = R.id.tv_search_bar;
            LinearLayout tvSearchBar = rootView.findViewById(id);
            if (tvSearchBar == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView tvText = rootView.findViewById(id);
            if (tvText == null) {
                break missingId;
            }

            // No cast is needed because the root field is a plain View, so any parent type is
            // accepted.
            return new AffairsSearchTangramBinding(rootView, ivVoiceBtn, tvSearchBar, tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
