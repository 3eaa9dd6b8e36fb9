/*
 * Connects the activity_pick_mode_level layout to nine typed views, including a CountdownView from
 * cn.iwgang.countdownview and a RecyclerView. inflate creates the tree and passes its root to
 * bind. bind resolves the views in a fixed order and builds the binding only when all are present;
 * otherwise it throws with the first missing ID.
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

public final class ActivityPickModeLevelBinding implements ViewBinding {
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

  /**
   * Plain View, so any view class with this ID satisfies bind.
   */
  @NonNull
  public final View statusBar;

  /**
   * Typed as CountdownView, not TextView; the view under this ID must be a CountdownView or its
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CountdownView tvCountdownSecond;

  @NonNull
  public final TextView tvNextNum;

  @NonNull
  public final TextView tvTip;

  /**
   * Stores the ten arguments unchanged; pairs sharing a type, such as the two ImageViews or the
   * two TextViews, compile in either order, so positions must match the intended fields.
   */
  public ActivityPickModeLevelBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityPickModeLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the root are ignored and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickModeLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets it generate the root's layout params; addView below runs only when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pick_mode_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickModeLevelBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it identifies the absent view; for example, a
    // missing recyclerView leaves id equal to R.id.recyclerView after four successful finds.
    int id;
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

      // The cast succeeds only if the root is a RelativeLayout; otherwise ClassCastException
      // escapes instead of the missing-ID error.
      return new ActivityPickModeLevelBinding((RelativeLayout) rootView, btnClose, btnVIP, ivGameTip,
          layoutNext, recyclerView, statusBar, tvCountdownSecond, tvNextNum, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
