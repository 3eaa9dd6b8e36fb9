package com.braberia.Shure.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the item_recycler_poem_list.xml layout.
 * Implements ViewBinding to provide direct access to the views.
 */
public final class ItemRecyclerPoemListBinding implements ViewBinding {

    /**
     * getRoot returns whatever the public rootView field holds; only code outside this class sets
     * it.
     */
    @NonNull
    public ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
