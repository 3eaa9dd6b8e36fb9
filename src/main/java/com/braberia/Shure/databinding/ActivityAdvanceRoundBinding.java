/*
 * Binds the views of the activity_advance_round layout. The inflate overloads build the view tree
 * and pass its root to bind. bind finds five child views by id and, once all are present, wraps
 * them with the root in a read-only holder. The first absent id stops binding with a
 * NullPointerException naming it, so callers reading the public fields never get a null view.
 */
package com.braberia.Shure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberia.Shure.R;

/**
 * Every field is final and set once in the constructor, so an instance stays tied to the single
 * view tree it was built from.
 */
public final class ActivityAdvanceRoundBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout btnClose;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View statusBar;

    @NonNull
    public final RelativeLayout tabBar;

    @NonNull
    public final TextView tvTitle;

    /**
     * Copies the references without checks of its own; the non-null guarantee comes from bind,
     * which calls this only after every lookup succeeded.
     */
    public ActivityAdvanceRoundBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout btnClose, @NonNull RecyclerView recyclerView,
            @NonNull View statusBar, @NonNull RelativeLayout tabBar, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.recyclerView = recyclerView;
        this.statusBar = statusBar;
        this.tabBar = tabBar;
        this.tvTitle = tvTitle;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers get layout methods
     * without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Detached inflate: with no parent, the root's XML layout parameters are not applied, so the
     * result suits setContentView or a later addView.
     */
    @NonNull
    public static ActivityAdvanceRoundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAdvanceRoundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, because a true value makes inflate return
        // parent instead of the new root, and bind needs the root.
        View root = inflater.inflate(R.layout.activity_advance_round, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAdvanceRoundBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure message can name the missing view.
        int id;
        missingId: {
            id = R.id.btnClose;
            LinearLayout btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.statusBar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.tabBar;
            RelativeLayout tabBar = ViewBindings.findChildViewById(rootView, id);
            if (tabBar == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all five lookups found a view; the cast assumes the layout root
            // is a ConstraintLayout and throws ClassCastException otherwise.
            return new ActivityAdvanceRoundBinding((ConstraintLayout) rootView, btnClose,
                    recyclerView, statusBar, tabBar, tvTitle);
        }
        // Turns the numeric id into its full resource name, for example the tvTitle entry when
        // only the last lookup failed, so the exception text is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
