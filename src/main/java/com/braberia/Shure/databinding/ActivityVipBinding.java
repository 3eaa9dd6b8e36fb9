/*
 * Wraps the layout activity_vip so its seven child views are reachable as typed final fields.
 * inflate builds the tree and passes the root to bind. bind looks up each view by ID in order,
 * stops at the first one that is absent, and throws a NullPointerException naming it. Otherwise
 * the constructor stores the views along with the root, which must be a ConstraintLayout.
 */
package com.braberia.Shure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class ActivityVipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout closeButton;

  /**
   * Bound from R.id.checkProtocol; nothing in this class reads its checked state.
   */
  @NonNull
  public final CheckBox checkProtocol;

  /**
   * Bound from R.id.layoutRecycler; this is a separate view from recyclerView, which has its own
   * ID.
   */
  @NonNull
  public final RelativeLayout recyclerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusBar;

  /**
   * Bound from R.id.tvCurrVIP.
   */
  @NonNull
  public final TextView currVipText;

  /**
   * Bound from R.id.tvEmpty.
   */
  @NonNull
  public final TextView emptyText;

  /**
   * Stores the views without checking them; bind calls this only after all seven lookups have
   * returned a view.
   */
  public ActivityVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout closeButton, @NonNull CheckBox checkProtocol,
      @NonNull RelativeLayout recyclerLayout, @NonNull RecyclerView recyclerView,
      @NonNull View statusBar, @NonNull TextView currVipText, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.checkProtocol = checkProtocol;
    this.recyclerLayout = recyclerLayout;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.currVipText = currVipText;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false in the inflater call so it returns the layout's own root rather than
    // parent, which bind then casts; the optional add follows below.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set to that view's ID; reaching the return
    // means every view was found.
    missingId: {
      id = R.id.btnClose;
      LinearLayout closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.checkProtocol;
      CheckBox checkProtocol = ViewBindings.findChildViewById(rootView, id);
      if (checkProtocol == null) {
        break missingId;
      }

      id = R.id.layoutRecycler;
      RelativeLayout recyclerLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLayout == null) {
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

      id = R.id.tvCurrVIP;
      TextView currVipText = ViewBindings.findChildViewById(rootView, id);
      if (currVipText == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Casts the root, so a tree whose top view is not a ConstraintLayout fails here with
      // ClassCastException.
      return new ActivityVipBinding((ConstraintLayout) rootView, closeButton, checkProtocol,
          recyclerLayout, recyclerView, statusBar, currVipText, emptyText);
    }
    // The resource name makes the message readable, for example "com.braberia.Shure:id/tvEmpty".
    String missingId = rootView.getResources().getResourceName(id);
    // If both btnClose and tvEmpty are absent, id is left at btnClose, the first in order, so only
    // that name appears.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
