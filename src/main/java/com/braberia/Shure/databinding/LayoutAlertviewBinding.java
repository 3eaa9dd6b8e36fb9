package com.braberia.Shure.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout_alertview.xml layout.
 * Implements ViewBinding to provide direct access to the views.
 */
public final class LayoutAlertviewBinding implements ViewBinding {

    /**
     * getRoot returns whatever rootView holds; only code outside this class sets it.
     */
    @NonNull
    public FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
