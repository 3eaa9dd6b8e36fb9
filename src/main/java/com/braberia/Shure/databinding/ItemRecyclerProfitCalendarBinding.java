package com.braberia.Shure.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the item_recycler_profit_calendar.xml layout.
 * Implements ViewBinding to provide direct access to the views.
 */
public final class ItemRecyclerProfitCalendarBinding implements ViewBinding {

    /**
     * getRoot returns the public rootView field as it stands; this class never assigns it.
     */
    @NonNull
    public RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
