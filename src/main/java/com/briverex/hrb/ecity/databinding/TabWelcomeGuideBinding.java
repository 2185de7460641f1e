/*
 * Binds R.layout.tab_welcome_guide, which exposes no child views, so the binding only holds and
 * returns its root. Both inflate paths pass the new root to bind, and bind checks only that the
 * root is not null.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class TabWelcomeGuideBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private TabWelcomeGuideBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TabWelcomeGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root with no layout params from a container, so the caller must add
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabWelcomeGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for layout params. Attaching waits for the addView call below, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.tab_welcome_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabWelcomeGuideBinding bind(@NonNull View rootView) {
        // There are no child ids to verify, so the null check on the root is the only failure case
        // in bind.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new TabWelcomeGuideBinding(rootView);
    }
}
