/*
 * Wraps the view tree of R.layout.poupup_action_sheet and exposes its list and two text views as
 * fields, so callers skip repeated lookups. Both inflate overloads end in bind, which finds every
 * child once and either builds the binding or throws an error naming the first view it could not
 * find. The fields are set only in the private constructor, so a binding keeps the same views for
 * its whole life.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class PoupupActionSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView listSheetItem;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvTitle;

    private PoupupActionSheetBinding(@NonNull LinearLayout rootView, @NonNull ListView listSheetItem,
            @NonNull TextView tvCancel, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.listSheetItem = listSheetItem;
        this.tvCancel = tvCancel;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PoupupActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the root gets no layout params from a container, and the
        // caller must add it to the screen itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PoupupActionSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent build the root's layout params
        // without adding it. Attaching is done just below, so parent must be non-null whenever
        // attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.poupup_action_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PoupupActionSheetBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be named in the error.
        int id;
        // Each lookup stores its id before searching, so a break leaves id at the first missing
        // view. For example, if tv_cancel is absent, tv_title is never searched and the error
        // names tv_cancel.
        missingId: {
            id = R.id.list_sheet_item;
            ListView listSheetItem = rootView.findViewById(id);
            if (listSheetItem == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new PoupupActionSheetBinding((LinearLayout) rootView, listSheetItem, tvCancel, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
