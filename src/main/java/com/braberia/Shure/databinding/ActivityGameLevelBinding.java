/*
 * Holds typed references to the views of the activity_game_level layout. It works like the other
 * bindings here: the inflate overloads create the view tree and delegate to bind. bind looks up
 * nine required children in a fixed order and builds an instance only if all are present. Compared
 * with ActivityGameBinding, it has no restart, game-over or statistics text views and adds a
 * countdown view.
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

/**
 * getRoot returns the RelativeLayout root that bind cast from its argument.
 */
public final class ActivityGameLevelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout closeButton;

  @NonNull
  public final ImageView vipButton;

  @NonNull
  public final ImageView gameTipImage;

  @NonNull
  public final RelativeLayout nextLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusBar;

  /**
   * Taken from id tvCountdownSecond. Despite the tv prefix, it is a CountdownView from the
   * cn.iwgang.countdownview library, so TextView methods are not available on it.
   */
  @NonNull
  public final CountdownView countdownSecondView;

  @NonNull
  public final TextView nextNumText;

  @NonNull
  public final TextView tipText;

  /**
   * Assigns each view as given without checks; bind is the path that guarantees every argument is
   * non-null.
   */
  public ActivityGameLevelBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout closeButton, @NonNull ImageView vipButton,
      @NonNull ImageView gameTipImage, @NonNull RelativeLayout nextLayout,
      @NonNull RecyclerView recyclerView, @NonNull View statusBar,
      @NonNull CountdownView countdownSecondView, @NonNull TextView nextNumText,
      @NonNull TextView tipText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.vipButton = vipButton;
    this.gameTipImage = gameTipImage;
    this.nextLayout = nextLayout;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.countdownSecondView = countdownSecondView;
    this.nextNumText = nextNumText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_game_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameLevelBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup jumps past the return with id set to the id that failed. For example, if
    // tvCountdownSecond is absent, the six earlier lookups have already passed and the error names
    // that id.
    missingId: {
      id = R.id.btnClose;
      LinearLayout closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btnVIP;
      ImageView vipButton = ViewBindings.findChildViewById(rootView, id);
      if (vipButton == null) {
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

      id = R.id.tvCountdownSecond;
      CountdownView countdownSecondView = ViewBindings.findChildViewById(rootView, id);
      if (countdownSecondView == null) {
        break missingId;
      }

      id = R.id.tvNextNum;
      TextView nextNumText = ViewBindings.findChildViewById(rootView, id);
      if (nextNumText == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityGameLevelBinding((RelativeLayout) rootView, closeButton, vipButton,
          gameTipImage, nextLayout, recyclerView, statusBar, countdownSecondView, nextNumText,
          tipText);
    }
    // The full package:type/entry name is used so the message points to the exact id in
    // activity_game_level.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
