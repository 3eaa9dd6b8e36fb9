/*
 * Turns the fragment_mine layout into typed references to its root ConstraintLayout and twenty-one
 * children: clickable rows and buttons, a rounded cover image from the QMUI library, two VIP
 * images, a plain status-bar View and four text fields. Each inflate overload builds the view tree
 * and passes it to bind, which looks up every child by resource ID in declaration order. If every
 * lookup finds a view of the expected type, bind calls the constructor, which is the only place
 * the final fields are set; otherwise it throws, naming the first missing ID. Callers therefore
 * either get a complete binding or an exception, never a partial one.
 */
package com.braberia.Shure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.braberia.Shure.R;

public final class FragmentMineBinding implements ViewBinding {
    /**
     * The root of the inflated layout; bind casts its rootView argument to this type.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button btnAgreement;

    @NonNull
    public final RelativeLayout btnAuth;

    @NonNull
    public final RelativeLayout btnExit;

    @NonNull
    public final RelativeLayout btnFeedback;

    @NonNull
    public final RelativeLayout btnIntro;

    @NonNull
    public final RelativeLayout btnKefu;

    /**
     * Unlike the other row fields, this entry is a LinearLayout, so bind looks it up with that
     * type.
     */
    @NonNull
    public final LinearLayout btnLogout;

    @NonNull
    public final RelativeLayout btnMarket;

    @NonNull
    public final Button btnPrivacy;

    @NonNull
    public final RelativeLayout btnQQ;

    @NonNull
    public final RelativeLayout btnShare;

    @NonNull
    public final RelativeLayout btnUseSet;

    @NonNull
    public final RelativeLayout btnVersion;

    /**
     * A rounded image view from the QMUI library rather than a plain ImageView; the layout must
     * declare that class for this ID.
     */
    @NonNull
    public final QMUIRadiusImageView ivCover;

    @NonNull
    public final ImageView ivVIPBg;

    @NonNull
    public final ImageView ivVIPTag;

    /**
     * Held only as a View because the binding reads no subtype-specific members from it.
     */
    @NonNull
    public final View statusBar;

    @NonNull
    public final TextView tvID;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvVIPDate;

    @NonNull
    public final TextView tvVersion;

    /**
     * Receives the root plus the twenty-one children in exactly the order bind found them and
     * stores each one unchanged; argument order must match the field order used in bind's return
     * statement.
     */
    public FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAgreement,
            @NonNull RelativeLayout btnAuth, @NonNull RelativeLayout btnExit,
            @NonNull RelativeLayout btnFeedback, @NonNull RelativeLayout btnIntro,
            @NonNull RelativeLayout btnKefu, @NonNull LinearLayout btnLogout,
            @NonNull RelativeLayout btnMarket, @NonNull Button btnPrivacy,
            @NonNull RelativeLayout btnQQ, @NonNull RelativeLayout btnShare,
            @NonNull RelativeLayout btnUseSet, @NonNull RelativeLayout btnVersion,
            @NonNull QMUIRadiusImageView ivCover, @NonNull ImageView ivVIPBg,
            @NonNull ImageView ivVIPTag, @NonNull View statusBar, @NonNull TextView tvID,
            @NonNull TextView tvNickname, @NonNull TextView tvVIPDate, @NonNull TextView tvVersion) {
        this.rootLayout = rootView;
        this.btnAgreement = btnAgreement;
        this.btnAuth = btnAuth;
        this.btnExit = btnExit;
        this.btnFeedback = btnFeedback;
        this.btnIntro = btnIntro;
        this.btnKefu = btnKefu;
        this.btnLogout = btnLogout;
        this.btnMarket = btnMarket;
        this.btnPrivacy = btnPrivacy;
        this.btnQQ = btnQQ;
        this.btnShare = btnShare;
        this.btnUseSet = btnUseSet;
        this.btnVersion = btnVersion;
        this.ivCover = ivCover;
        this.ivVIPBg = ivVIPBg;
        this.ivVIPTag = ivVIPTag;
        this.statusBar = statusBar;
        this.tvID = tvID;
        this.tvNickname = tvNickname;
        this.tvVIPDate = tvVIPDate;
        this.tvVersion = tvVersion;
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
     * Passing a null parent and false means the root's XML layout parameters are not resolved
     * against any container and the tree stays detached.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never asked to attach, so a given parent only contributes layout parameters;
     * attaching happens afterwards through addView, which requires a non-null parent whenever
     * attachToParent is true.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every lookup follows one pattern: set id, search the children, break out of the labeled
     * block on null. Because id is written before each search, after a break it still holds the ID
     * that failed, and the error path can report it.
     */
    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.btnAgreement;
            // findChildViewById searches below rootView, not rootView itself, and gives null when
            // no child carries the ID.
            Button btnAgreement = ViewBindings.findChildViewById(rootView, id);
            if (btnAgreement == null) {
                break missingId;
            }

            id = R.id.btnAuth;
            RelativeLayout btnAuth = ViewBindings.findChildViewById(rootView, id);
            if (btnAuth == null) {
                break missingId;
            }

            id = R.id.btnExit;
            RelativeLayout btnExit = ViewBindings.findChildViewById(rootView, id);
            if (btnExit == null) {
                break missingId;
            }

            id = R.id.btnFeedback;
            RelativeLayout btnFeedback = ViewBindings.findChildViewById(rootView, id);
            if (btnFeedback == null) {
                break missingId;
            }

            id = R.id.btnIntro;
            RelativeLayout btnIntro = ViewBindings.findChildViewById(rootView, id);
            if (btnIntro == null) {
                break missingId;
            }

            id = R.id.btnKefu;
            RelativeLayout btnKefu = ViewBindings.findChildViewById(rootView, id);
            if (btnKefu == null) {
                break missingId;
            }

            id = R.id.btnLogout;
            LinearLayout btnLogout = ViewBindings.findChildViewById(rootView, id);
            if (btnLogout == null) {
                break missingId;
            }

            id = R.id.btnMarket;
            RelativeLayout btnMarket = ViewBindings.findChildViewById(rootView, id);
            if (btnMarket == null) {
                break missingId;
            }

            id = R.id.btnPrivacy;
            Button btnPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (btnPrivacy == null) {
                break missingId;
            }

            id = R.id.btnQQ;
            RelativeLayout btnQQ = ViewBindings.findChildViewById(rootView, id);
            if (btnQQ == null) {
                break missingId;
            }

            id = R.id.btnShare;
            RelativeLayout btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.btnUseSet;
            RelativeLayout btnUseSet = ViewBindings.findChildViewById(rootView, id);
            if (btnUseSet == null) {
                break missingId;
            }

            id = R.id.btnVersion;
            RelativeLayout btnVersion = ViewBindings.findChildViewById(rootView, id);
            if (btnVersion == null) {
                break missingId;
            }

            id = R.id.ivCover;
            QMUIRadiusImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.ivVIPBg;
            ImageView ivVIPBg = ViewBindings.findChildViewById(rootView, id);
            if (ivVIPBg == null) {
                break missingId;
            }

            id = R.id.ivVIPTag;
            ImageView ivVIPTag = ViewBindings.findChildViewById(rootView, id);
            if (ivVIPTag == null) {
                break missingId;
            }

            id = R.id.statusBar;
            // The lookup is typed only as View, so any widget class in the layout is accepted for
            // this ID.
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.tvID;
            TextView tvID = ViewBindings.findChildViewById(rootView, id);
            if (tvID == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tvVIPDate;
            TextView tvVIPDate = ViewBindings.findChildViewById(rootView, id);
            if (tvVIPDate == null) {
                break missingId;
            }

            id = R.id.tvVersion;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            // Reached only after all twenty-one lookups succeed. rootView is cast to
            // ConstraintLayout, so a root of another class fails here with ClassCastException
            // instead of the missing-ID message.
            return new FragmentMineBinding((ConstraintLayout) rootView, btnAgreement, btnAuth,
                    btnExit, btnFeedback, btnIntro, btnKefu, btnLogout, btnMarket, btnPrivacy,
                    btnQQ, btnShare, btnUseSet, btnVersion, ivCover, ivVIPBg, ivVIPTag, statusBar,
                    tvID, tvNickname, tvVIPDate, tvVersion);
        }
        // getResourceName maps the numeric ID to its package:type/name string for the message.
        // Since checks run in field order, if btnExit and tvVersion are both missing, only btnExit
        // is reported; the NullPointerException replaces any later partial result.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
