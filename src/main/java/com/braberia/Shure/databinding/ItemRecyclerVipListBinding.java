/*
 * Wraps an inflated row view and five child views inside it, a button, a container and three text
 * views, as typed fields. The static bind looks each child up by resource ID in a fixed order and
 * fails with the name of the first missing one; otherwise it builds the wrapper around the given
 * view, which getRoot returns.
 */
package com.braberia.Shure.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberia.Shure.R;

/**
 * ViewBinding class for the item_recycler_vip_list.xml layout.
 * Implements ViewBinding to provide direct access to the views defined in the XML.
 */
public final class ItemRecyclerVipListBinding implements ViewBinding {

    /**
     * The view passed to bind; getRoot returns it, while layoutContainer is a separate child found
     * by ID.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button buyButton;

    @NonNull
    public final LinearLayout layoutContainer;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final TextView priceView;

    @NonNull
    public final TextView vipTitleView;

    /**
     * Assigns the views as given with no checks; only bind confirms each child exists.
     */
    public ItemRecyclerVipListBinding(@NonNull LinearLayout rootView,
                                      @NonNull Button buyButton,
                                      @NonNull LinearLayout layoutContainer,
                                      @NonNull TextView contentView,
                                      @NonNull TextView priceView,
                                      @NonNull TextView vipTitleView) {
        this.rootView = rootView;
        this.buyButton = buyButton;
        this.layoutContainer = layoutContainer;
        this.contentView = contentView;
        this.priceView = priceView;
        this.vipTitleView = vipTitleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecyclerVipListBinding bind(@NonNull View view) {
        // id is updated before each lookup so the throw below can report exactly which one
        // returned null; for example, if tvPrice is absent, btnVIP, layoutContainer and tvContent
        // are found, tvVIPTitle is never searched, and the message names tvPrice.
        int id = R.id.btnVIP;
        Button buyButton = ViewBindings.findChildViewById(view, id);
        if (buyButton != null) {
            id = R.id.layoutContainer;
            LinearLayout layoutContainer = ViewBindings.findChildViewById(view, id);
            if (layoutContainer != null) {
                id = R.id.tvContent;
                TextView contentView = ViewBindings.findChildViewById(view, id);
                if (contentView != null) {
                    id = R.id.tvPrice;
                    TextView priceView = ViewBindings.findChildViewById(view, id);
                    if (priceView != null) {
                        id = R.id.tvVIPTitle;
                        TextView vipTitleView = ViewBindings.findChildViewById(view, id);
                        if (vipTitleView != null) {
                            // The root is cast to LinearLayout, so a root of another type throws
                            // ClassCastException at this point.
                            return new ItemRecyclerVipListBinding((LinearLayout) view, buyButton, layoutContainer, contentView, priceView, vipTitleView);
                        }
                    }
                }
            }
        }

        // If we get here, one of the required views was not found.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
