/*
 * Holds the name and address labels and the location and phone LinearLayouts of the bd_poi_item
 * layout, whose root is a LinearLayout. Both inflate overloads end in bind. bind requires all four
 * views and reports the first absent one by resource name in a NullPointerException. Because each
 * call to inflate produces a fresh tree, one binding should be kept per inflated root.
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
public final class BdPoiItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llLocationLayout;

    @NonNull
    public final LinearLayout llPhoneLayout;

    @NonNull
    public final TextView tvPoiAddress;

    @NonNull
    public final TextView tvPoiName;

    /**
     * Private, so every binding has passed the four null checks in bind.
     */
    private BdPoiItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLocationLayout,
            @NonNull LinearLayout llPhoneLayout, @NonNull TextView tvPoiAddress, @NonNull TextView tvPoiName) {
        this.rootView = rootView;
        this.llLocationLayout = llLocationLayout;
        this.llPhoneLayout = llPhoneLayout;
        this.tvPoiAddress = tvPoiAddress;
        this.tvPoiName = tvPoiName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BdPoiItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BdPoiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so parent only provides layout params. addView below attaches the
        // tree if asked, and bind gets the layout's own root.
        View root = inflater.inflate(R.layout.bd_poi_item, parent, false);
        // A null parent together with a true flag throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BdPoiItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // The views are checked in the order ll_location_layout, ll_phone_layout, tv_poi_address,
        // tv_poi_name. For example, if the two labels are present but ll_phone_layout is missing,
        // the block exits at the second check and id names ll_phone_layout.
        missingId: {
            id = R.id.ll_location_layout;
            LinearLayout llLocationLayout = rootView.findViewById(id);
            if (llLocationLayout == null) {
                break missingId;
            }

            id = R.id.ll_phone_layout;
            LinearLayout llPhoneLayout = rootView.findViewById(id);
            if (llPhoneLayout == null) {
                break missingId;
            }

            id = R.id.tv_poi_address;
            TextView tvPoiAddress = rootView.findViewById(id);
            if (tvPoiAddress == null) {
                break missingId;
            }

            id = R.id.tv_poi_name;
            TextView tvPoiName = rootView.findViewById(id);
            if (tvPoiName == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new BdPoiItemBinding((LinearLayout) rootView, llLocationLayout, llPhoneLayout, tvPoiAddress,
                    tvPoiName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
