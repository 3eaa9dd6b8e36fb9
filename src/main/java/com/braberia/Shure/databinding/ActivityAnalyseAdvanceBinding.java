/*
 * Offers a mutable public RelativeLayout field as the ViewBinding root; getRoot returns it as
 * stored, null if never set.
 */
package com.braberia.Shure.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityAnalyseAdvanceBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
