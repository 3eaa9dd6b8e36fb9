package com.braberia.Shure.databinding;

import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout_alertview_alert_vertical.xml layout.
 * Implements ViewBinding to provide direct access to the views.
 */
public final class LayoutAlertviewAlertVerticalBinding implements ViewBinding {

    /**
     * getRoot returns the public rootView field as it stands; this class never assigns it.
     */
    @NonNull
    public ListView rootView;

    @Override
    @NonNull
    public ListView getRoot() {
        return rootView;
    }
}
