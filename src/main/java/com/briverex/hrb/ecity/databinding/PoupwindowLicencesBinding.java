/*
 * Binds R.layout.poupwindow_licences, collecting two text views, the two LinearLayouts named for
 * cancel and confirm, and a content view under a LinearLayout root. Each inflate path hands its
 * freshly built root to bind. bind finds the five views in a fixed order and stops at the first
 * one that is absent. That missing id goes into the thrown message, so a binding either has every
 * field or is never made.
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

public final class PoupwindowLicencesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final LinearLayout llCancel;

    @NonNull
    public final LinearLayout llConfirm;

    @NonNull
    public final TextView tvContent;

    private PoupwindowLicencesBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
            @NonNull TextView btnConfirm, @NonNull LinearLayout llCancel, @NonNull LinearLayout llConfirm,
            @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.llCancel = llCancel;
        this.llConfirm = llConfirm;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PoupwindowLicencesBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root has no container layout params and is not attached. The
        // caller must add it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PoupwindowLicencesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so the parent is used only for layout params.
        // Attaching happens below only when attachToParent is true, and then parent must be
        // non-null.
        View root = inflater.inflate(R.layout.poupwindow_licences, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PoupwindowLicencesBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be named in the error.
        int id;
        // The ids checked are btnCancel, btnConfirm, ll_cancel, ll_confirm and tv_content, in that
        // order. If btnConfirm and tv_content are both absent, the error reports btnConfirm
        // because the search stops there.
        missingId: {
            id = R.id.btnCancel;
            TextView btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnConfirm;
            TextView btnConfirm = rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.ll_cancel;
            LinearLayout llCancel = rootView.findViewById(id);
            if (llCancel == null) {
                break missingId;
            }

            id = R.id.ll_confirm;
            LinearLayout llConfirm = rootView.findViewById(id);
            if (llConfirm == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            // Built only after all five lookups succeed. The cast throws ClassCastException if the
            // layout root is not a LinearLayout.
            return new PoupwindowLicencesBinding((LinearLayout) rootView, btnCancel, btnConfirm, llCancel, llConfirm,
                    tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
