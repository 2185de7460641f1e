/*
 * Gives a typed reference to the single text view of the dialog_bottom_list_item layout, whose
 * root is a RelativeLayout. inflate creates the tree, adds it to a parent only when asked, and
 * hands the root to bind. bind finds dialog_item_text or throws a NullPointerException naming that
 * ID.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

@SuppressWarnings("ALL")
public final class DialogBottomListItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView dialogItemText;

    /**
     * Private, so the text view is always checked by bind before use.
     */
    private DialogBottomListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialogItemText) {
        this.rootView = rootView;
        this.dialogItemText = dialogItemText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only shapes layout params here. Attaching is left to addView below, so bind
        // receives this layout's root.
        View root = inflater.inflate(R.layout.dialog_bottom_list_item, parent, false);
        // Needs a non-null parent when attachToParent is true; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomListItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // With one lookup, a failure always reports dialog_item_text.
        missingId: {
            id = R.id.dialog_item_text;
            TextView dialogItemText = rootView.findViewById(id);
            if (dialogItemText == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root, or it throws ClassCastException.
            return new DialogBottomListItemBinding((RelativeLayout) rootView, dialogItemText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
