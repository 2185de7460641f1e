/*
 * Adds the views of affairs_service_tangram to a given parent and exposes the detail label, image
 * and title found there. inflate must have a non-null parent: it inflates into that parent and
 * then binds the parent itself. The parent therefore becomes the root that getRoot() returns. bind
 * can also be called on any view that already contains these IDs.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

import java.util.Objects;

@SuppressWarnings("ALL")
public final class AffairsServiceTangramBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView detail;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView title;

    /**
     * Only bind creates instances, after confirming each of the three views exists.
     */
    private AffairsServiceTangramBinding(@NonNull View rootView, @NonNull TextView detail,
            @NonNull ImageView imageView, @NonNull TextView title) {
        this.rootView = rootView;
        this.detail = detail;
        this.imageView = imageView;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AffairsServiceTangramBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent throws NullPointerException with the message "parent" before inflating.
        Objects.requireNonNull(parent, "parent");
        // Attaches the layout's views to parent, since the root argument is non-null.
        inflater.inflate(R.layout.affairs_service_tangram, parent);
        // The parent, not a view from the layout, is bound and becomes getRoot().
        return bind(parent);
    }

    @NonNull
    public static AffairsServiceTangramBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // If detail is found but image_view is not, id is R.id.image_view when the block exits,
        // and that resource name is what the exception reports.
        missingId: {
            id = R.id.detail;
            TextView detail = rootView.findViewById(id);
            if (detail == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // rootView is stored uncast, so the parent may be any View subclass.
            return new AffairsServiceTangramBinding(rootView, detail, imageView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
