/*
 * Wraps the layout activity_use_set so callers reach its views through typed final fields instead
 * of repeated lookups. inflate builds the view tree and hands its root to bind, and bind may also
 * be called directly on a tree inflated elsewhere. bind looks up nineteen child views by ID in a
 * fixed order, then passes them with the root to the constructor, which only stores them. If any
 * ID has no matching view, no binding is created and a NullPointerException names the first
 * missing ID. The root must be a ConstraintLayout, because bind casts it.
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

import com.kyleduo.switchbutton.SwitchButton;
import com.braberia.Shure.R;

public final class ActivityUseSetBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it, and bind fills it by casting the view it was
   * given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.btnAge; field names in this class differ from the layout IDs, so search the
   * layout by ID rather than by field name.
   */
  @NonNull
  public final RelativeLayout ageButton;

  @NonNull
  public final RelativeLayout calSetButton;

  @NonNull
  public final LinearLayout closeButton;

  @NonNull
  public final RelativeLayout colorButton;

  @NonNull
  public final RelativeLayout customBgButton;

  @NonNull
  public final RelativeLayout gameCountdownSecondButton;

  /**
   * Bound from R.id.btnMode0; mode1Button and mode2Button follow the same pattern with btnMode1
   * and btnMode2.
   */
  @NonNull
  public final Button mode0Button;

  @NonNull
  public final Button mode1Button;

  @NonNull
  public final Button mode2Button;

  @NonNull
  public final RelativeLayout targetDayCountButton;

  @NonNull
  public final View divideColor1;

  @NonNull
  public final View divideColor2;

  @NonNull
  public final View divideCustomBg;

  /**
   * Bound from R.id.ivCover.
   */
  @NonNull
  public final ImageView coverImage;

  /**
   * SwitchButton comes from the com.kyleduo.switchbutton library; if the view under
   * R.id.missSwitch is of another class, the assignment in bind throws ClassCastException instead
   * of reporting a missing view.
   */
  @NonNull
  public final SwitchButton missSwitch;

  @NonNull
  public final SwitchButton soundSwitch;

  @NonNull
  public final View statusBar;

  /**
   * Bound from R.id.tvCalSet.
   */
  @NonNull
  public final TextView calSetText;

  @NonNull
  public final SwitchButton vibratorSwitch;

  public ActivityUseSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout ageButton, @NonNull RelativeLayout calSetButton,
      @NonNull LinearLayout closeButton, @NonNull RelativeLayout colorButton,
      @NonNull RelativeLayout customBgButton, @NonNull RelativeLayout gameCountdownSecondButton,
      @NonNull Button mode0Button, @NonNull Button mode1Button, @NonNull Button mode2Button,
      @NonNull RelativeLayout targetDayCountButton, @NonNull View divideColor1,
      @NonNull View divideColor2, @NonNull View divideCustomBg, @NonNull ImageView coverImage,
      @NonNull SwitchButton missSwitch, @NonNull SwitchButton soundSwitch, @NonNull View statusBar,
      @NonNull TextView calSetText, @NonNull SwitchButton vibratorSwitch) {
    this.rootView = rootView;
    this.ageButton = ageButton;
    this.calSetButton = calSetButton;
    this.closeButton = closeButton;
    this.colorButton = colorButton;
    this.customBgButton = customBgButton;
    this.gameCountdownSecondButton = gameCountdownSecondButton;
    this.mode0Button = mode0Button;
    this.mode1Button = mode1Button;
    this.mode2Button = mode2Button;
    this.targetDayCountButton = targetDayCountButton;
    this.divideColor1 = divideColor1;
    this.divideColor2 = divideColor2;
    this.divideCustomBg = divideCustomBg;
    this.coverImage = coverImage;
    this.missSwitch = missSwitch;
    this.soundSwitch = soundSwitch;
    this.statusBar = statusBar;
    this.calSetText = calSetText;
    this.vibratorSwitch = vibratorSwitch;
  }

  /**
   * Satisfies ViewBinding and returns the ConstraintLayout type rather than a plain View, so
   * callers need no cast; this is the view to show or attach.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root's layout_ attributes are not resolved
   * against any parent.
   */
  @NonNull
  public static ActivityUseSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUseSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when attachToParent is true, so the inflater returns
    // the layout's own root rather than parent; bind then casts that root, and parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_use_set, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUseSetBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    // Each step sets id first and leaves this block with break on null; the return inside runs
    // only when all nineteen lookups succeed, so the code after the block runs only for a missing
    // view.
    missingId: {
      id = R.id.btnAge;
      // findChildViewById searches the views under rootView for the ID and returns null when none
      // matches; this assignment casts its generic result.
      RelativeLayout ageButton = ViewBindings.findChildViewById(rootView, id);
      if (ageButton == null) {
        break missingId;
      }

      id = R.id.btnCalSet;
      RelativeLayout calSetButton = ViewBindings.findChildViewById(rootView, id);
      if (calSetButton == null) {
        break missingId;
      }

      id = R.id.btnClose;
      LinearLayout closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btnColor;
      RelativeLayout colorButton = ViewBindings.findChildViewById(rootView, id);
      if (colorButton == null) {
        break missingId;
      }

      id = R.id.btnCustomBg;
      RelativeLayout customBgButton = ViewBindings.findChildViewById(rootView, id);
      if (customBgButton == null) {
        break missingId;
      }

      id = R.id.btnGameCountdownSecond;
      RelativeLayout gameCountdownSecondButton = ViewBindings.findChildViewById(rootView, id);
      if (gameCountdownSecondButton == null) {
        break missingId;
      }

      id = R.id.btnMode0;
      Button mode0Button = ViewBindings.findChildViewById(rootView, id);
      if (mode0Button == null) {
        break missingId;
      }

      id = R.id.btnMode1;
      Button mode1Button = ViewBindings.findChildViewById(rootView, id);
      if (mode1Button == null) {
        break missingId;
      }

      id = R.id.btnMode2;
      Button mode2Button = ViewBindings.findChildViewById(rootView, id);
      if (mode2Button == null) {
        break missingId;
      }

      id = R.id.btnTargetDayCount;
      RelativeLayout targetDayCountButton = ViewBindings.findChildViewById(rootView, id);
      if (targetDayCountButton == null) {
        break missingId;
      }

      id = R.id.divideColor1;
      View divideColor1 = ViewBindings.findChildViewById(rootView, id);
      if (divideColor1 == null) {
        break missingId;
      }

      id = R.id.divideColor2;
      View divideColor2 = ViewBindings.findChildViewById(rootView, id);
      if (divideColor2 == null) {
        break missingId;
      }

      id = R.id.divideCustomBg;
      View divideCustomBg = ViewBindings.findChildViewById(rootView, id);
      if (divideCustomBg == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.missSwitch;
      SwitchButton missSwitch = ViewBindings.findChildViewById(rootView, id);
      if (missSwitch == null) {
        break missingId;
      }

      id = R.id.soundSwitch;
      SwitchButton soundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (soundSwitch == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvCalSet;
      TextView calSetText = ViewBindings.findChildViewById(rootView, id);
      if (calSetText == null) {
        break missingId;
      }

      id = R.id.vibratorSwitch;
      SwitchButton vibratorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vibratorSwitch == null) {
        break missingId;
      }

      // Throws ClassCastException if the top of the given tree is not a ConstraintLayout, for
      // example when bind is called on a child view.
      return new ActivityUseSetBinding((ConstraintLayout) rootView, ageButton, calSetButton,
          closeButton, colorButton, customBgButton, gameCountdownSecondButton, mode0Button,
          mode1Button, mode2Button, targetDayCountButton, divideColor1, divideColor2, divideCustomBg,
          coverImage, missSwitch, soundSwitch, statusBar, calSetText, vibratorSwitch);
    }
    // Turns the numeric ID into its resource name, such as "com.braberia.Shure:id/btnAge", so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in the order above, so only the first missing ID is reported: if btnAge and
    // tvCalSet are both absent, the message names btnAge.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
