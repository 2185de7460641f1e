/*
 * Inflates affairs_specialservice_tangram into a required parent and keeps a reference to its
 * single image view. bind runs on the parent itself, so getRoot() returns the parent passed to
 * inflate. If no view with the image_view ID is found, the exception names that ID.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

import java.util.Objects;

@SuppressWarnings("ALL")
public final class AffairsSpecialserviceTangramBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView imageView;

    /**
     * Private, so the one view is always checked by bind first.
     */
    private AffairsSpecialserviceTangramBinding(@NonNull View rootView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AffairsSpecialserviceTangramBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent with a NullPointerException whose message is "parent".
        Objects.requireNonNull(parent, "parent");
        // With a non-null root, this inflate overload attaches the inflated views to parent.
        inflater.inflate(R.layout.affairs_specialservice_tangram, parent);
        // The parent is the root that gets bound, so the lookup covers everything already inside
        // it.
        return bind(parent);
    }

    @NonNull
    public static AffairsSpecialserviceTangramBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // There is only one lookup, so a failure here always reports image_view.
        missingId: {
            id = R.id.image_view;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            return new AffairsSpecialserviceTangramBinding(rootView, imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
