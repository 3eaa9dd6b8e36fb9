/*
 * Holds typed references to the views of the activity_game layout, so callers can reach each view
 * without looking it up again. Both inflate overloads build the layout and pass its root to bind.
 * bind can also be called directly on a view tree that already exists. It resolves nineteen child
 * ids in a fixed order and hands them to the constructor. All references are final and set once,
 * so an instance stays tied to one view tree. A missing child, or a root that is not a
 * RelativeLayout, makes bind throw instead of returning a partial binding.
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

/**
 * Meets the ViewBinding contract by returning the RelativeLayout root from getRoot.
 */
public final class ActivityGameBinding implements ViewBinding {
  /**
   * Set in bind by casting the view that bind received, so it is that same object and not a copy
   * or a wrapper.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Taken from the child with id btnClose; its type is LinearLayout, not a Button widget.
   */
  @NonNull
  public final LinearLayout closeButton;

  /**
   * Taken from id btnReStart. Because it is typed as RelativeLayout, anything attached to it must
   * work on a plain container.
   */
  @NonNull
  public final RelativeLayout restartButton;

  @NonNull
  public final ImageView vipButton;

  @NonNull
  public final RelativeLayout gameOverLayout;

  @NonNull
  public final ImageView gameTipImage;

  @NonNull
  public final RelativeLayout nextLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Held as a plain View, so only base View methods are reachable without a cast.
   */
  @NonNull
  public final View statusBar;

  /**
   * Taken from id tvAvgCorrectClickTimeSec; the field name drops the id's Sec ending.
   */
  @NonNull
  public final TextView avgCorrectClickTimeText;

  @NonNull
  public final TextView bestTimerText;

  /**
   * Taken from id tvCurrTime. It is separate from timerText (tvTimer) and bestTimerText
   * (tvBestTimer), so each of the three can be updated on its own.
   */
  @NonNull
  public final TextView currentTimeText;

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

  /**
   * Stores each argument as given and checks none of them. The NonNull annotations are not
   * enforced at run time, so a caller other than bind must supply non-null views from the same
   * tree.
   */
  public ActivityGameBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout closeButton,
      @NonNull RelativeLayout restartButton, @NonNull ImageView vipButton,
      @NonNull RelativeLayout gameOverLayout, @NonNull ImageView gameTipImage,
      @NonNull RelativeLayout nextLayout, @NonNull RecyclerView recyclerView, @NonNull View statusBar,
      @NonNull TextView avgCorrectClickTimeText, @NonNull TextView bestTimerText,
      @NonNull TextView currentTimeText, @NonNull TextView errorClickCountText,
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
    this.currentTimeText = currentTimeText;
    this.errorClickCountText = errorClickCountText;
    this.fastestClickTimeText = fastestClickTimeText;
    this.gradeText = gradeText;
    this.nextNumText = nextNumText;
    this.slowestClickTimeText = slowestClickTimeText;
    this.slowestNumText = slowestNumText;
    this.timerText = timerText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The layout_ attributes on the XML root then have
    // no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout parameters without attaching the view;
    // attaching is then done explicitly below. If attachToParent is true, parent must not be null,
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate call ends in bind, so a child id absent from activity_game shows up as an
    // exception at inflate time.
    return bind(root);
  }

  @NonNull
  public static ActivityGameBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block while id still holds the id just tried. Reaching
    // the return inside means all nineteen lookups succeeded. Because the order is fixed, if both
    // btnVIP and tvTip were absent, only btnVIP would be named.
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
      TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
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

      // The cast needs the given root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, after every child was found.
      return new ActivityGameBinding((RelativeLayout) rootView, closeButton, restartButton,
          vipButton, gameOverLayout, gameTipImage, nextLayout, recyclerView, statusBar,
          avgCorrectClickTimeText, bestTimerText, currentTimeText, errorClickCountText,
          fastestClickTimeText, gradeText, nextNumText, slowestClickTimeText, slowestNumText,
          timerText, tipText);
    }
    // getResourceName gives the full package:type/entry name, so a missing btnVIP yields a message
    // ending in id/btnVIP.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is ever returned with a null field, which keeps the NonNull promise on every
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
