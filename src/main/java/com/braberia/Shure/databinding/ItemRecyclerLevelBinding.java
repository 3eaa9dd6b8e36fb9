/*
 * Wraps an inflated row view and four child views inside it as typed fields. The static bind looks
 * each child up by resource ID, stops at the first one missing, and otherwise builds the wrapper
 * around the given view, which getRoot then returns.
 */
package com.braberia.Shure.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberia.Shure.R;

/**
 * A view binding class for the item_recycler_level.xml layout.
 * Implements ViewBinding to provide direct access to the views.
 */
public final class ItemRecyclerLevelBinding implements ViewBinding {

    /**
     * The view passed to bind and returned by getRoot; it is distinct from rootLayout, which is a
     * child found by its own ID.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView titleView;

    public ItemRecyclerLevelBinding(@NonNull RelativeLayout rootView,
                                    @NonNull RelativeLayout containerLayout,
                                    @NonNull ImageView coverImage,
                                    @NonNull RelativeLayout rootLayout,
                                    @NonNull TextView titleView) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.coverImage = coverImage;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecyclerLevelBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so it still holds the failed ID when one returns
        // null; lookups stop at the first miss, so if ivCover and tvTitle are both absent only
        // ivCover is reported.
        int id = R.id.containerLayout;
        RelativeLayout containerLayout = ViewBindings.findChildViewById(view, id);
        if (containerLayout != null) {
            id = R.id.ivCover;
            ImageView coverImage = ViewBindings.findChildViewById(view, id);
            if (coverImage != null) {
                id = R.id.rootLayout;
                RelativeLayout rootLayout = ViewBindings.findChildViewById(view, id);
                if (rootLayout != null) {
                    id = R.id.tvTitle;
                    TextView titleView = ViewBindings.findChildViewById(view, id);
                    if (titleView != null) {
                        // A root that is not a RelativeLayout throws ClassCastException here,
                        // after all four children were found.
                        return new ItemRecyclerLevelBinding((RelativeLayout) view, containerLayout, coverImage, rootLayout, titleView);
                    }
                }
            }
        }

        // If we get here, one of the required views was not found.
        String missingId = view.getResources().getResourceName(id);
        // getResourceName turns the numeric ID into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
