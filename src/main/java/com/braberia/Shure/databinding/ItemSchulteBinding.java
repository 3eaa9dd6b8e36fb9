package com.braberia.Shure.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding class for the item_schulte.xml layout.
 * This class provides direct access to the views defined in the XML layout.
 */
public final class ItemSchulteBinding implements ViewBinding {

    /**
     * getRoot returns whatever rootView holds; only code outside this class sets it.
     */
    @NonNull
    public FrameLayout rootView;

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
