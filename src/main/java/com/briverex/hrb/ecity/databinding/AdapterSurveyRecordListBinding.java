/*
 * Keeps direct references to the five text views of the adapter_survey_record_list layout so
 * callers can reach them without repeated lookups. Both inflate overloads end in bind. bind looks
 * each view up by ID, in a fixed order, and builds an instance only when all five are found. The
 * one-argument inflate returns a detached root, while the three-argument one can also add that
 * root to a parent.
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
public final class AdapterSurveyRecordListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvCopy;

    @NonNull
    public final TextView tvEnterRoom;

    @NonNull
    public final TextView tvMeetingCode;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so every instance comes from bind, which has already checked that each view is
     * non-null.
     */
    private AdapterSurveyRecordListBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvCopy,
            @NonNull TextView tvEnterRoom, @NonNull TextView tvMeetingCode, @NonNull TextView tvTime,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvCopy = tvCopy;
        this.tvEnterRoom = tvEnterRoom;
        this.tvMeetingCode = tvMeetingCode;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterSurveyRecordListBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a parent and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterSurveyRecordListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so parent only supplies layout params. The addView
        // below does any attaching, and bind then works on the layout's own root rather than on
        // the parent.
        View root = inflater.inflate(R.layout.adapter_survey_record_list, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterSurveyRecordListBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // A failed lookup breaks out of this block with id still holding the ID that failed. For
        // example, if tvEnterRoom is absent, id is R.id.tvEnterRoom and the exception names that
        // resource.
        missingId: {
            id = R.id.tvCopy;
            TextView tvCopy = rootView.findViewById(id);
            if (tvCopy == null) {
                break missingId;
            }

            id = R.id.tvEnterRoom;
            TextView tvEnterRoom = rootView.findViewById(id);
            if (tvEnterRoom == null) {
                break missingId;
            }

            id = R.id.tvMeetingCode;
            TextView tvMeetingCode = rootView.findViewById(id);
            if (tvMeetingCode == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast needs the bound root to be a RelativeLayout; any other root type throws
            // ClassCastException.
            return new AdapterSurveyRecordListBinding((RelativeLayout) rootView, tvCopy, tvEnterRoom,
                    tvMeetingCode, tvTime, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
