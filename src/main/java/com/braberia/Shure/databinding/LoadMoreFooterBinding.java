package com.braberia.Shure.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * This class is a view binding wrapper for the load_more_footer.xml layout.
 * It provides direct access to the views defined in the XML layout.
 */
public final class LoadMoreFooterBinding implements ViewBinding {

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
