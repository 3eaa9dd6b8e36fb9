package com.braberia.Shure.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the section_series_header.xml layout.
 * Implements ViewBinding to provide direct access to the views.
 */
public final class SectionSeriesHeaderBinding implements ViewBinding {

    /**
     * getRoot returns the public rootView field as it stands; this class never assigns it.
     */
    @NonNull
    public LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
