/*
 * Wraps the layout activity_whack_a_mole, whose root is a RelativeLayout, and exposes nineteen
 * child views as typed final fields: clickable containers, overlay layouts, a RecyclerView and
 * eleven TextViews. inflate creates the tree and hands its root to bind, and bind can also be used
 * on a tree inflated elsewhere. bind looks up the views by ID in a fixed order, stops at the first
 * one that is absent, and throws a NullPointerException naming it. A binding object therefore
 * exists only when every view was found. The constructor just stores what bind found.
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

public final class ActivityWhackAMoleBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind obtains it by casting the view it receives.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout closeButton;

  /**
   * Bound from R.id.btnReStart; the field is typed RelativeLayout, so Button methods are not
   * available on it.
   */
  @NonNull
  public final RelativeLayout restartButton;

  /**
   * Bound from R.id.btnVIP and typed ImageView.
   */
  @NonNull
  public final ImageView vipButton;

  /**
   * Bound from R.id.gameOverView.
   */
  @NonNull
  public final RelativeLayout gameOverLayout;

  /**
   * Bound from R.id.ivGameTip.
   */
  @NonNull
  public final ImageView gameTipImage;

  /**
   * Bound from R.id.layoutNext.
   */
  @NonNull
  public final RelativeLayout nextLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusBar;

  /**
   * Bound from R.id.tvAvgCorrectClickTimeSec; the ID ends in Sec but the field name does not.
   */
  @NonNull
  public final TextView avgCorrectClickTimeText;

  @NonNull
  public final TextView bestTimerText;

  @NonNull
  public final TextView currTimeText;

  @NonNull
  public final TextView errorClickCountText;

  @NonNull
  public final TextView fastestClickTimeText;

  @NonNull
  public final TextView gradeText;

  @NonNull
  public final TextView nextNumText;

  @NonNull
  public final TextView slowestClickTimeText;

  @NonNull
  public final TextView slowestNumText;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView tipText;

  public ActivityWhackAMoleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout closeButton, @NonNull RelativeLayout restartButton,
      @NonNull ImageView vipButton, @NonNull RelativeLayout gameOverLayout,
      @NonNull ImageView gameTipImage, @NonNull RelativeLayout nextLayout,
      @NonNull RecyclerView recyclerView, @NonNull View statusBar,
      @NonNull TextView avgCorrectClickTimeText, @NonNull TextView bestTimerText,
      @NonNull TextView currTimeText, @NonNull TextView errorClickCountText,
      @NonNull TextView fastestClickTimeText, @NonNull TextView gradeText,
      @NonNull TextView nextNumText, @NonNull TextView slowestClickTimeText,
      @NonNull TextView slowestNumText, @NonNull TextView timerText, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.restartButton = restartButton;
    this.vipButton = vipButton;
    this.gameOverLayout = gameOverLayout;
    this.gameTipImage = gameTipImage;
    this.nextLayout = nextLayout;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.avgCorrectClickTimeText = avgCorrectClickTimeText;
    this.bestTimerText = bestTimerText;
    this.currTimeText = currTimeText;
    this.errorClickCountText = errorClickCountText;
    this.fastestClickTimeText = fastestClickTimeText;
    this.gradeText = gradeText;
    this.nextNumText = nextNumText;
    this.slowestClickTimeText = slowestClickTimeText;
    this.slowestNumText = slowestNumText;
    this.timerText = timerText;
    this.tipText = tipText;
  }

  /**
   * Returns the root typed as RelativeLayout, the same object that bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate with a null parent and no attaching.
   */
  @NonNull
  public static ActivityWhackAMoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhackAMoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed for attaching so the inflater returns the layout root rather than parent;
    // otherwise bind's cast would be applied to parent.
    View root = inflater.inflate(R.layout.activity_whack_a_mole, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhackAMoleBinding bind(@NonNull View rootView) {
    // Kept outside the block so the failing ID survives the break.
    int id;
    // Runs nineteen lookups in order; each null jumps past the return to the throw below.
    missingId: {
      id = R.id.btnClose;
      LinearLayout closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btnReStart;
      RelativeLayout restartButton = ViewBindings.findChildViewById(rootView, id);
      if (restartButton == null) {
        break missingId;
      }

      id = R.id.btnVIP;
      ImageView vipButton = ViewBindings.findChildViewById(rootView, id);
      if (vipButton == null) {
        break missingId;
      }

      id = R.id.gameOverView;
      RelativeLayout gameOverLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameOverLayout == null) {
        break missingId;
      }

      id = R.id.ivGameTip;
      ImageView gameTipImage = ViewBindings.findChildViewById(rootView, id);
      if (gameTipImage == null) {
        break missingId;
      }

      id = R.id.layoutNext;
      RelativeLayout nextLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Typed RecyclerView; a view of another class under R.id.recyclerView throws
      // ClassCastException at this assignment instead of being reported as missing.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvAvgCorrectClickTimeSec;
      TextView avgCorrectClickTimeText = ViewBindings.findChildViewById(rootView, id);
      if (avgCorrectClickTimeText == null) {
        break missingId;
      }

      id = R.id.tvBestTimer;
      TextView bestTimerText = ViewBindings.findChildViewById(rootView, id);
      if (bestTimerText == null) {
        break missingId;
      }

      id = R.id.tvCurrTime;
      TextView currTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currTimeText == null) {
        break missingId;
      }

      id = R.id.tvErrorClickCount;
      TextView errorClickCountText = ViewBindings.findChildViewById(rootView, id);
      if (errorClickCountText == null) {
        break missingId;
      }

      id = R.id.tvFastestClickTime;
      TextView fastestClickTimeText = ViewBindings.findChildViewById(rootView, id);
      if (fastestClickTimeText == null) {
        break missingId;
      }

      id = R.id.tvGrade;
      TextView gradeText = ViewBindings.findChildViewById(rootView, id);
      if (gradeText == null) {
        break missingId;
      }

      id = R.id.tvNextNum;
      TextView nextNumText = ViewBindings.findChildViewById(rootView, id);
      if (nextNumText == null) {
        break missingId;
      }

      id = R.id.tvSlowestClickTime;
      TextView slowestClickTimeText = ViewBindings.findChildViewById(rootView, id);
      if (slowestClickTimeText == null) {
        break missingId;
      }

      id = R.id.tvSlowestNum;
      TextView slowestNumText = ViewBindings.findChildViewById(rootView, id);
      if (slowestNumText == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; any other root type throws ClassCastException here.
      return new ActivityWhackAMoleBinding((RelativeLayout) rootView, closeButton, restartButton,
          vipButton, gameOverLayout, gameTipImage, nextLayout, recyclerView, statusBar,
          avgCorrectClickTimeText, bestTimerText, currTimeText, errorClickCountText,
          fastestClickTimeText, gradeText, nextNumText, slowestClickTimeText, slowestNumText,
          timerText, tipText);
    }
    // Resolves the ID to a name such as "com.braberia.Shure:id/tvTip" for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named: if ivGameTip and tvTip are both absent, the ivGameTip
    // lookup fails first and ends bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
