/*
 * Holds references to the views of the activity_color layout: a close container, a default Button,
 * a preview container, a list, a status bar view and an empty-state text. inflate builds the tree
 * and passes it to bind, which looks up all six children before it constructs the binding. A
 * missing child stops bind with a NullPointerException naming its id, so a returned binding has no
 * null field.
 */
package com.braberia.Shure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityColorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnClose;

  @NonNull
  public final Button btnDefault;

  @NonNull
  public final RelativeLayout btnPreview;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvEmpty;

  public ActivityColorBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnClose,
      @NonNull Button btnDefault, @NonNull RelativeLayout btnPreview,
      @NonNull RecyclerView recyclerView, @NonNull View statusBar, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDefault = btnDefault;
    this.btnPreview = btnPreview;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned unattached and its layout_ attributes are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false, so LayoutParams can be generated for it while the
    // inflated root, not the parent, is returned for bind.
    View root = inflater.inflate(R.layout.activity_color, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityColorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnClose;
      LinearLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDefault;
      // Declared as Button, so a view of another class under this id would make this assignment
      // throw ClassCastException.
      Button btnDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnDefault == null) {
        break missingId;
      }

      id = R.id.btnPreview;
      RelativeLayout btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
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

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root here must be a ConstraintLayout, unlike the RelativeLayout roots cast by the
      // other bindings; any other type throws ClassCastException.
      return new ActivityColorBinding((ConstraintLayout) rootView, btnClose, btnDefault, btnPreview,
          recyclerView, statusBar, tvEmpty);
    }
    // Only a break reaches this point. If only tvEmpty were absent, the message would end with a
    // name such as com.braberia.Shure:id/tvEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
