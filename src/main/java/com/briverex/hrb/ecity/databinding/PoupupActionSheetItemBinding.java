/*
 * Binds R.layout.poupup_action_sheet_item, whose LinearLayout root holds one required text view.
 * The inflate overloads lead to bind, which fails with the resource name of the view when that
 * view is absent.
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

public final class PoupupActionSheetItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvItem;

    private PoupupActionSheetItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvItem) {
        this.rootView = rootView;
        this.tvItem = tvItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PoupupActionSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a root with no parent and no layout params from a container, so the caller must
        // attach it, for example to a list row.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PoupupActionSheetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only to build layout params, and the view is added below just when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.poupup_action_sheet_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PoupupActionSheetItemBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.tv_item;
            TextView tvItem = rootView.findViewById(id);
            if (tvItem == null) {
                break missingId;
            }

            // Casting the root means a layout whose root is not a LinearLayout fails with
            // ClassCastException instead of binding.
            return new PoupupActionSheetItemBinding((LinearLayout) rootView, tvItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
