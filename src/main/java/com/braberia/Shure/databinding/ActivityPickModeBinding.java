/*
 * Connects the activity_pick_mode layout to typed references for twenty-one views: two
 * LinearLayouts, three RelativeLayouts, two ImageViews, a RecyclerView, a plain View and twelve
 * TextViews. inflate builds the tree and passes its root to bind. bind resolves each view in a
 * fixed order and either constructs the binding or throws with the first missing ID. All fields
 * are final and set once in the constructor, so a binding keeps pointing at the views found when
 * it was built.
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

import com.braberia.Shure.R;

public final class ActivityPickModeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnClose;

  /**
   * Typed as RelativeLayout; bind throws ClassCastException if the view with this ID is another
   * class.
   */
  @NonNull
  public final RelativeLayout btnReStart;

  /**
   * An ImageView, so only View-level behaviour such as click listeners is available through this
   * field.
   */
  @NonNull
  public final ImageView btnVIP;

  /**
   * Another RelativeLayout; it is held like every other field, and its visibility is left to the
   * caller.
   */
  @NonNull
  public final RelativeLayout gameOverView;

  @NonNull
  public final ImageView ivGameTip;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutNext;

  /**
   * The list view itself; its adapter and layout manager are not set here and must come from the
   * caller before it can show items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Plain View; any view class with this ID passes the lookup.
   */
  @NonNull
  public final View statusBar;

  /**
   * Each TextView field below is filled by one lookup in bind; none gets any text or listener from
   * this class.
   */
  @NonNull
  public final TextView tvAvgCorrectClickTimeSec;

  @NonNull
  public final TextView tvBestTimer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCurrTime;

  @NonNull
  public final TextView tvErrorClickCount;

  @NonNull
  public final TextView tvFastestClickTime;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvNextNum;

  @NonNull
  public final TextView tvSlowestClickTime;

  @NonNull
  public final TextView tvSlowestNum;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTip;

  /**
   * Stores each argument as given, with no checks; twelve parameters share the TextView type, so
   * swapping two positions still compiles but silently crosses the fields.
   */
  public ActivityPickModeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnClose,
      @NonNull RelativeLayout btnReStart, @NonNull ImageView btnVIP,
      @NonNull RelativeLayout gameOverView, @NonNull ImageView ivGameTip,
      @NonNull LinearLayout layoutContent, @NonNull RelativeLayout layoutNext,
      @NonNull RecyclerView recyclerView, @NonNull View statusBar,
      @NonNull TextView tvAvgCorrectClickTimeSec, @NonNull TextView tvBestTimer,
      @NonNull TextView tvContent, @NonNull TextView tvCurrTime,
      @NonNull TextView tvErrorClickCount, @NonNull TextView tvFastestClickTime,
      @NonNull TextView tvGrade, @NonNull TextView tvNextNum,
      @NonNull TextView tvSlowestClickTime, @NonNull TextView tvSlowestNum,
      @NonNull TextView tvTimer, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnReStart = btnReStart;
    this.btnVIP = btnVIP;
    this.gameOverView = gameOverView;
    this.ivGameTip = ivGameTip;
    this.layoutContent = layoutContent;
    this.layoutNext = layoutNext;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.tvAvgCorrectClickTimeSec = tvAvgCorrectClickTimeSec;
    this.tvBestTimer = tvBestTimer;
    this.tvContent = tvContent;
    this.tvCurrTime = tvCurrTime;
    this.tvErrorClickCount = tvErrorClickCount;
    this.tvFastestClickTime = tvFastestClickTime;
    this.tvGrade = tvGrade;
    this.tvNextNum = tvNextNum;
    this.tvSlowestClickTime = tvSlowestClickTime;
    this.tvSlowestNum = tvSlowestNum;
    this.tvTimer = tvTimer;
    this.tvTip = tvTip;
  }

  /**
   * Returns the RelativeLayout cast in bind, the top of the inflated tree rather than any child
   * field.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets it build the root's layout params; the explicit
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pick_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root inflated elsewhere too, as long as it is a RelativeLayout and contains every
   * ID below.
   */
  @NonNull
  public static ActivityPickModeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; the labelled block below leaves it pointing at the
    // view that failed.
    int id;
    missingId: {
      id = R.id.btnClose;
      LinearLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      // A null result means the layout has no view with this ID below the root; the break skips
      // the remaining lookups.
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnReStart;
      RelativeLayout btnReStart = ViewBindings.findChildViewById(rootView, id);
      if (btnReStart == null) {
        break missingId;
      }

      id = R.id.btnVIP;
      ImageView btnVIP = ViewBindings.findChildViewById(rootView, id);
      if (btnVIP == null) {
        break missingId;
      }

      id = R.id.gameOverView;
      RelativeLayout gameOverView = ViewBindings.findChildViewById(rootView, id);
      if (gameOverView == null) {
        break missingId;
      }

      id = R.id.ivGameTip;
      ImageView ivGameTip = ViewBindings.findChildViewById(rootView, id);
      if (ivGameTip == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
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

      // Lookups continue in declaration order; for example, if only tvAvgCorrectClickTimeSec and
      // tvTip were absent, this one is reported because it comes first.
      id = R.id.tvAvgCorrectClickTimeSec;
      TextView tvAvgCorrectClickTimeSec = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgCorrectClickTimeSec == null) {
        break missingId;
      }

      id = R.id.tvBestTimer;
      TextView tvBestTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvBestTimer == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvCurrTime;
      TextView tvCurrTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrTime == null) {
        break missingId;
      }

      id = R.id.tvErrorClickCount;
      TextView tvErrorClickCount = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorClickCount == null) {
        break missingId;
      }

      id = R.id.tvFastestClickTime;
      TextView tvFastestClickTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFastestClickTime == null) {
        break missingId;
      }

      id = R.id.tvGrade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tvNextNum;
      TextView tvNextNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNextNum == null) {
        break missingId;
      }

      id = R.id.tvSlowestClickTime;
      TextView tvSlowestClickTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSlowestClickTime == null) {
        break missingId;
      }

      id = R.id.tvSlowestNum;
      TextView tvSlowestNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSlowestNum == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ActivityPickModeBinding((RelativeLayout) rootView, btnClose, btnReStart, btnVIP,
          gameOverView, ivGameTip, layoutContent, layoutNext, recyclerView, statusBar,
          tvAvgCorrectClickTimeSec, tvBestTimer, tvContent, tvCurrTime, tvErrorClickCount,
          tvFastestClickTime, tvGrade, tvNextNum, tvSlowestClickTime, tvSlowestNum, tvTimer, tvTip);
    }
    // getResourceName converts the stored id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
