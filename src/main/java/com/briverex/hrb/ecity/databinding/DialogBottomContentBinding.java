/*
 * Binds dialog_bottom_content: a LinearLayout root holding a title, a body text and a cancel
 * label. inflate builds the tree, adds it to a parent only when asked, and hands the root to bind.
 * bind checks the three views in order and stops at the first missing one, naming it in a
 * NullPointerException. A binding is only ever returned with all three references set.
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
public final class DialogBottomContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCancelBtn;

    @NonNull
    public final TextView tvDialogText;

    @NonNull
    public final TextView tvDialogTitle;

    /**
     * Reached only through bind once all three views are found.
     */
    private DialogBottomContentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancelBtn,
            @NonNull TextView tvDialogText, @NonNull TextView tvDialogTitle) {
        this.rootView = rootView;
        this.tvCancelBtn = tvCancelBtn;
        this.tvDialogText = tvDialogText;
        this.tvDialogTitle = tvDialogTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent supplying layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is not attached to here, so the returned binding wraps the layout's root even
        // when parent is given.
        View root = inflater.inflate(R.layout.dialog_bottom_content, parent, false);
        // A null parent with attachToParent true throws NullPointerException in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomContentBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Lookups run in the order tv_cancel_btn, tv_dialog_text, tv_dialog_title. If the cancel
        // label is absent, the other two are never searched and id names tv_cancel_btn.
        missingId: {
            id = R.id.tv_cancel_btn;
            TextView tvCancelBtn = rootView.findViewById(id);
            if (tvCancelBtn == null) {
                break missingId;
            }

            id = R.id.tv_dialog_text;
            TextView tvDialogText = rootView.findViewById(id);
            if (tvDialogText == null) {
                break missingId;
            }

            id = R.id.tv_dialog_title;
            TextView tvDialogTitle = rootView.findViewById(id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            // ClassCastException results if the root is not a LinearLayout.
            return new DialogBottomContentBinding((LinearLayout) rootView, tvCancelBtn, tvDialogText, tvDialogTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
