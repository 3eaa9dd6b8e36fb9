/*
 * Turns the fragment_home layout into typed references to its root ConstraintLayout, six image
 * buttons, a text button and a sidebar. Both inflate overloads create the view tree and hand it to
 * bind, which looks up each child by resource ID in a fixed order and either builds the binding or
 * throws naming the first ID it could not find. Construction is the only place the final fields
 * are set, so a finished binding always holds all nine views.
 */
package com.braberia.Shure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberia.Shure.R;

public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView btnBreak;

    @NonNull
    public final ImageView btnHelp;

    @NonNull
    public final ImageView btnPracticeAdvance;

    @NonNull
    public final ImageView btnPracticeBasic;

    @NonNull
    public final TextView btnTest;

    @NonNull
    public final ImageView btnVIP;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final LinearLayout layoutSidebar;

    /**
     * Takes the nine views already located by bind, in the same order as the fields, and stores
     * them unchanged.
     */
    public FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBreak,
            @NonNull ImageView btnHelp, @NonNull ImageView btnPracticeAdvance,
            @NonNull ImageView btnPracticeBasic, @NonNull TextView btnTest, @NonNull ImageView btnVIP,
            @NonNull ImageView ivCover, @NonNull LinearLayout layoutSidebar) {
        this.rootLayout = rootView;
        this.btnBreak = btnBreak;
        this.btnHelp = btnHelp;
        this.btnPracticeAdvance = btnPracticeAdvance;
        this.btnPracticeBasic = btnPracticeBasic;
        this.btnTest = btnTest;
        this.btnVIP = btnVIP;
        this.ivCover = ivCover;
        this.layoutSidebar = layoutSidebar;
    }

    /**
     * Returns the same ConstraintLayout that bind received as rootView.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * With no parent, the root's XML layout parameters are not resolved against any container and
     * the view is left detached.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so a given parent only supplies layout
     * parameters; attaching is done afterwards with addView. If attachToParent is true, parent
     * must be non-null.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The labeled block lets any failed lookup jump straight to the error path; id is assigned
     * before each lookup so that after a break it still holds the ID that failed.
     */
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.btnBreak;
            // findChildViewById searches the children of rootView and yields null when no child
            // carries this ID.
            ImageView btnBreak = ViewBindings.findChildViewById(rootView, id);
            if (btnBreak == null) {
                break missingId;
            }

            id = R.id.btnHelp;
            ImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
            if (btnHelp == null) {
                break missingId;
            }

            id = R.id.btnPracticeAdvance;
            ImageView btnPracticeAdvance = ViewBindings.findChildViewById(rootView, id);
            if (btnPracticeAdvance == null) {
                break missingId;
            }

            id = R.id.btnPracticeBasic;
            ImageView btnPracticeBasic = ViewBindings.findChildViewById(rootView, id);
            if (btnPracticeBasic == null) {
                break missingId;
            }

            id = R.id.btnTest;
            TextView btnTest = ViewBindings.findChildViewById(rootView, id);
            if (btnTest == null) {
                break missingId;
            }

            id = R.id.btnVIP;
            ImageView btnVIP = ViewBindings.findChildViewById(rootView, id);
            if (btnVIP == null) {
                break missingId;
            }

            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.layoutSidebar;
            LinearLayout layoutSidebar = ViewBindings.findChildViewById(rootView, id);
            if (layoutSidebar == null) {
                break missingId;
            }

            // All eight lookups succeeded; rootView is cast to ConstraintLayout, so a root of
            // another type throws ClassCastException here rather than the missing-ID error.
            return new FragmentHomeBinding((ConstraintLayout) rootView, btnBreak, btnHelp,
                    btnPracticeAdvance, btnPracticeBasic, btnTest, btnVIP, ivCover, layoutSidebar);
        }
        // getResourceName turns the numeric ID into its package:type/name form, so the message
        // names the view. Because lookups run in field order, if both btnHelp and ivCover are
        // absent, only btnHelp is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
