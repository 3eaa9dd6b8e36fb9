package com.braberia.Shure.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the statusbar.xml layout.
 * Implements ViewBinding to provide direct access to the views.
 */
public final class StatusbarBinding implements ViewBinding {

    /**
     * getRoot returns whatever rootView holds; only code outside this class sets it.
     */
    @NonNull
    public LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
