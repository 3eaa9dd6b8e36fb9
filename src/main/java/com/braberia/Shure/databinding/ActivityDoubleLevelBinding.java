/*
 * Holds references to the views of the activity_double_level layout. It uses the same nine child
 * ids and types as the calculate-level binding, but inflates a different layout resource. inflate
 * produces the tree and passes it to bind, which resolves every child before it calls the
 * constructor. A missing child throws a NullPointerException naming its id, and a root that is not
 * a RelativeLayout throws ClassCastException, so no half-filled binding is ever returned.
 */
package com.braberia.Shure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.iwgang.countdownview.CountdownView;

import com.braberia.Shure.R;

public final class ActivityDoubleLevelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnClose;

  @NonNull
  public final ImageView btnVIP;

  @NonNull
  public final ImageView ivGameTip;

  @NonNull
  public final RelativeLayout layoutNext;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusBar;

  /**
   * A countdownview library CountdownView rather than a TextView; bind's assignment fails with
   * ClassCastException if the layout puts another class under this id.
   */
  @NonNull
  public final CountdownView tvCountdownSecond;

  @NonNull
  public final TextView tvNextNum;

  @NonNull
  public final TextView tvTip;

  /**
   * Stores references only; instances built through bind are the ones guaranteed to have every
   * view found under rootView.
   */
  public ActivityDoubleLevelBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnClose, @NonNull ImageView btnVIP, @NonNull ImageView ivGameTip,
      @NonNull RelativeLayout layoutNext, @NonNull RecyclerView recyclerView,
      @NonNull View statusBar, @NonNull CountdownView tvCountdownSecond,
      @NonNull TextView tvNextNum, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnVIP = btnVIP;
    this.ivGameTip = ivGameTip;
    this.layoutNext = layoutNext;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.tvCountdownSecond = tvCountdownSecond;
    this.tvNextNum = tvNextNum;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDoubleLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root's layout_ attributes are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoubleLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false so the call returns the inflated root itself. Passing parent still lets
    // the inflater create LayoutParams of the parent's kind.
    View root = inflater.inflate(R.layout.activity_double_level, parent, false);
    // Calling with attachToParent true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to parent before bind checks the children, so a failed bind leaves it
    // attached.
    return bind(root);
  }

  @NonNull
  public static ActivityDoubleLevelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The first null lookup breaks out here, skipping the return. Lookups run in field order, so
    // if btnVIP and tvTip are both missing, btnVIP is the one reported.
    missingId: {
      id = R.id.btnClose;
      LinearLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnVIP;
      ImageView btnVIP = ViewBindings.findChildViewById(rootView, id);
      if (btnVIP == null) {
        break missingId;
      }

      id = R.id.ivGameTip;
      ImageView ivGameTip = ViewBindings.findChildViewById(rootView, id);
      if (ivGameTip == null) {
        break missingId;
      }

      id = R.id.layoutNext;
      RelativeLayout layoutNext = ViewBindings.findChildViewById(rootView, id);
      if (layoutNext == null) {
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

      id = R.id.tvCountdownSecond;
      CountdownView tvCountdownSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownSecond == null) {
        break missingId;
      }

      id = R.id.tvNextNum;
      TextView tvNextNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNextNum == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // This is reached only when all nine lookups succeeded. The cast then requires the layout
      // root to be a RelativeLayout.
      return new ActivityDoubleLevelBinding((RelativeLayout) rootView, btnClose, btnVIP, ivGameTip,
          layoutNext, recyclerView, statusBar, tvCountdownSecond, tvNextNum, tvTip);
    }
    // id keeps the failed lookup's value, so getResourceName yields a full name such as
    // com.braberia.Shure:id/layoutNext for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
