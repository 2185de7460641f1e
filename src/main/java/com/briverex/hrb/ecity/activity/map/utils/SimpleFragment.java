package com.briverex.hrb.ecity.activity.map.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.briverex.hrb.ecity.R;

/**
 * An empty page under a category tab (the results show on the map and in the list).
 */
public class SimpleFragment extends Fragment {

    public static SimpleFragment getInstance() {
        return new SimpleFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_simple, container, false);
    }
}
