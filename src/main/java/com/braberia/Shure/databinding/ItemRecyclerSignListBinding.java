package com.braberia.Shure.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the item_recycler_sign_list layout.
 * Implements ViewBinding to provide direct access to the views.
 */
public final class ItemRecyclerSignListBinding implements ViewBinding {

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
