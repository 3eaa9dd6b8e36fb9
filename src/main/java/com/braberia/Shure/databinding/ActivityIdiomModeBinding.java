/*
 * Holds typed references to the views of the activity_idiom_mode layout, the largest set in these
 * bindings. bind resolves twenty-one required children: every view ActivityGameBinding needs, plus
 * layoutContent and tvContent. Both inflate overloads route through bind, and bind can also wrap a
 * tree that already exists. References are final and set once in the constructor. A missing child
 * or a root of the wrong type makes bind throw rather than return.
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
 * getRoot returns the root cast in bind, satisfying ViewBinding.
 */
public final class ActivityIdiomModeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout closeButton;

  /**
   * Taken from id btnReStart and typed as RelativeLayout, so it offers only container methods, not
   * Button ones.
   */
  @NonNull
  public final RelativeLayout restartButton;

  @NonNull
  public final ImageView vipButton;

  /**
   * Taken from id gameOverView; its type is RelativeLayout, unlike gameTipImage, which is an
   * ImageView.
   */
  @NonNull
  public final RelativeLayout gameOverLayout;

  @NonNull
  public final ImageView gameTipImage;

  /**
   * Taken from id layoutContent; this and contentText are the two views this class has that
   * ActivityGameBinding lacks.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout nextLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as plain View, so only base View methods apply without a cast.
   */
  @NonNull
  public final View statusBar;

  /**
   * Taken from id tvAvgCorrectClickTimeSec; the field name omits the Sec ending.
   */
  @NonNull
  public final TextView avgCorrectClickTimeText;

  @NonNull
  public final TextView bestTimerText;

  @NonNull
  public final TextView contentText;

  /**
   * Taken from id tvCurrTime, a different view from timerText (tvTimer) and bestTimerText
   * (tvBestTimer).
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

  /**
   * slowestClickTimeText (tvSlowestClickTime) and slowestNumText (tvSlowestNum) are separate
   * views, so setting one leaves the other unchanged.
   */
  @NonNull
  public final TextView slowestClickTimeText;

  @NonNull
  public final TextView slowestNumText;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView tipText;

  /**
   * Takes twenty-one views plus the root and stores them without checks. The parameter order
   * follows the field order, not the lookup order in bind, so a new view must be added in the same
   * place in both lists.
   */
  public ActivityIdiomModeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout closeButton, @NonNull RelativeLayout restartButton,
      @NonNull ImageView vipButton, @NonNull RelativeLayout gameOverLayout,
      @NonNull ImageView gameTipImage, @NonNull LinearLayout contentLayout,
      @NonNull RelativeLayout nextLayout, @NonNull RecyclerView recyclerView, @NonNull View statusBar,
      @NonNull TextView avgCorrectClickTimeText, @NonNull TextView bestTimerText,
      @NonNull TextView contentText, @NonNull TextView currentTimeText,
      @NonNull TextView errorClickCountText, @NonNull TextView fastestClickTimeText,
      @NonNull TextView gradeText, @NonNull TextView nextNumText,
      @NonNull TextView slowestClickTimeText, @NonNull TextView slowestNumText,
      @NonNull TextView timerText, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.restartButton = restartButton;
    this.vipButton = vipButton;
    this.gameOverLayout = gameOverLayout;
    this.gameTipImage = gameTipImage;
    this.contentLayout = contentLayout;
    this.nextLayout = nextLayout;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.avgCorrectClickTimeText = avgCorrectClickTimeText;
    this.bestTimerText = bestTimerText;
    this.contentText = contentText;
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
  public static ActivityIdiomModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is unattached and its XML layout_
    // attributes have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdiomModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView lets the parent provide layout parameters.
    // This needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_idiom_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends in bind, so a missing child in activity_idiom_mode surfaces
    // immediately.
    return bind(root);
  }

  @NonNull
  public static ActivityIdiomModeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in a fixed order, and the first failure breaks out with id still set to that id.
    // If tvContent and tvTip were both absent, tvContent, the twelfth lookup, is reported, and
    // tvTip is never searched.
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

      id = R.id.layoutContent;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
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

      id = R.id.tvContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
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

      // Reached only after all twenty-one lookups pass. The cast then needs the root to be a
      // RelativeLayout, otherwise ClassCastException is thrown.
      return new ActivityIdiomModeBinding((RelativeLayout) rootView, closeButton, restartButton,
          vipButton, gameOverLayout, gameTipImage, contentLayout, nextLayout, recyclerView,
          statusBar, avgCorrectClickTimeText, bestTimerText, contentText, currentTimeText,
          errorClickCountText, fastestClickTimeText, gradeText, nextNumText, slowestClickTimeText,
          slowestNumText, timerText, tipText);
    }
    // The id left in id from the failed lookup is turned into its package:type/entry name; for a
    // missing tvGrade, the message ends with id/tvGrade.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
