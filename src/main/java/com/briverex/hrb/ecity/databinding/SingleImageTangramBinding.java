/*
 * Inflates R.layout.single_image_tangram directly into the given parent and binds the one required
 * ImageView. getRoot returns that parent, because the layout supplies no root of its own.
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

public final class SingleImageTangramBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView imageView;

    private SingleImageTangramBinding(@NonNull View rootView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleImageTangramBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Rejects a null parent at once with the message "parent", because the inflated views need
        // a container to join.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.single_image_tangram, parent);
        // bind searches from the parent, so the lookup covers every view already in that
        // container, not only the views just inflated.
        return bind(parent);
    }

    @NonNull
    public static SingleImageTangramBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.image_view;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            // No cast is made, so any View that contains an image_view descendant can be bound.
            return new SingleImageTangramBinding(rootView, imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
