/*
 * Binds R.layout.poupup_start_guide, checking that all nine named child views exist under a
 * LinearLayout root before building the binding. Inflation, whether detached or attached, always
 * goes through bind, so every binding that is returned has all of its fields set. The lookups run
 * in a fixed order, and a missing view stops the search. The error message then names the resource
 * id of that first gap, which tells a maintainer which view to restore in the layout.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

public final class PoupupStartGuideBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final CheckBox cbCheck;

    @NonNull
    public final LinearLayout ll1;

    @NonNull
    public final LinearLayout ll2;

    @NonNull
    public final LinearLayout ll3;

    @NonNull
    public final LinearLayout ll4;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvLicence;

    @NonNull
    public final TextView tvTitle;

    private PoupupStartGuideBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
            @NonNull CheckBox cbCheck, @NonNull LinearLayout ll1, @NonNull LinearLayout ll2,
            @NonNull LinearLayout ll3, @NonNull LinearLayout ll4, @NonNull TextView tvContent,
            @NonNull TextView tvLicence, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.cbCheck = cbCheck;
        this.ll1 = ll1;
        this.ll2 = ll2;
        this.ll3 = ll3;
        this.ll4 = ll4;
        this.tvContent = tvContent;
        this.tvLicence = tvLicence;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PoupupStartGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root keeps no container layout params until the caller
        // adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PoupupStartGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params only, and attachToParent decides the addView call below.
        // Passing true with a null parent throws there.
        View root = inflater.inflate(R.layout.poupup_start_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PoupupStartGuideBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be named in the error.
        int id;
        // The search order is btn_confirm, cb_check, ll_1 to ll_4, tv_content, tv_licence, then
        // tv_title. If both cb_check and tv_title are missing, id still holds cb_check when the
        // block exits, so only cb_check is reported.
        missingId: {
            id = R.id.btn_confirm;
            TextView btnConfirm = rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.cb_check;
            CheckBox cbCheck = rootView.findViewById(id);
            if (cbCheck == null) {
                break missingId;
            }

            id = R.id.ll_1;
            LinearLayout ll1 = rootView.findViewById(id);
            if (ll1 == null) {
                break missingId;
            }

            id = R.id.ll_2;
            LinearLayout ll2 = rootView.findViewById(id);
            if (ll2 == null) {
                break missingId;
            }

            id = R.id.ll_3;
            LinearLayout ll3 = rootView.findViewById(id);
            if (ll3 == null) {
                break missingId;
            }

            id = R.id.ll_4;
            LinearLayout ll4 = rootView.findViewById(id);
            if (ll4 == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_licence;
            TextView tvLicence = rootView.findViewById(id);
            if (tvLicence == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded. The cast requires a LinearLayout root
            // and throws ClassCastException otherwise.
            return new PoupupStartGuideBinding((LinearLayout) rootView, btnConfirm, cbCheck, ll1, ll2, ll3, ll4,
                    tvContent, tvLicence, tvTitle);
        }
        // getResourceName turns the numeric id into its full resource name, which makes the error
        // message readable. It throws NullPointerException instead of returning a partly filled
        // binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
