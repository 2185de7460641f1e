/*
 * Adds the views of R.layout.single_text_tangram directly into a caller's container and binds its
 * single TextView. The container then serves as the binding's root.
 */
package com.briverex.hrb.ecity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.briverex.hrb.ecity.R;

import java.util.Objects;

public final class SingleTextTangramBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView textView;

    private SingleTextTangramBinding(@NonNull View rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleTextTangramBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent fails here with the message "parent", because the layout cannot be
        // inflated without a container to attach to.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.single_text_tangram, parent);
        // The lookup starts from parent, so a text_view that was already in the container could be
        // found instead of the one just added.
        return bind(parent);
    }

    @NonNull
    public static SingleTextTangramBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.text_view;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            // The root is stored without a cast, so any container type works as long as the text
            // view is found.
            return new SingleTextTangramBinding(rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
