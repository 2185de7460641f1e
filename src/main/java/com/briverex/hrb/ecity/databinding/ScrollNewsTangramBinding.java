/*
 * Binds R.layout.scroll_news_tangram by inflating it straight into a caller's container, not into
 * a root of its own. The container becomes the binding's root, and bind finds the content layout
 * and the UPMarqueeView beneath it. The binding therefore owns no root view apart from the parent
 * it was given.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;
import com.briverex.hrb.ecity.views.UPMarqueeView;

import java.util.Objects;

public final class ScrollNewsTangramBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final UPMarqueeView mvMarqueeView;

    private ScrollNewsTangramBinding(@NonNull View rootView, @NonNull LinearLayout layoutContent,
            @NonNull UPMarqueeView mvMarqueeView) {
        this.rootView = rootView;
        this.layoutContent = layoutContent;
        this.mvMarqueeView = mvMarqueeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollNewsTangramBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent is required because the layout's views are added directly to it, and there is
        // no separate root to return.
        Objects.requireNonNull(parent, "parent");
        // This inflate call attaches the inflated views to parent, so they become parent's
        // descendants at once.
        inflater.inflate(R.layout.scroll_news_tangram, parent);
        // Binding from parent means the lookups search the whole container. If parent already
        // holds another view with layout_content or mv_marquee_view as its id, findViewById may
        // return that view instead.
        return bind(parent);
    }

    @NonNull
    public static ScrollNewsTangramBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.layout_content;
            LinearLayout layoutContent = rootView.findViewById(id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.mv_marquee_view;
            UPMarqueeView mvMarqueeView = rootView.findViewById(id);
            if (mvMarqueeView == null) {
                break missingId;
            }

            // rootView is kept as the plain View passed in, with no cast, so getRoot returns the
            // container itself.
            return new ScrollNewsTangramBinding(rootView, layoutContent, mvMarqueeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
