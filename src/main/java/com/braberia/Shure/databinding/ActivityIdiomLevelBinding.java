/*
 * Holds typed references to the views of the activity_idiom_level layout. The inflate overloads
 * create the tree and call bind, which checks eleven required children one at a time and only then
 * calls the constructor. The view set matches ActivityGameLevelBinding plus a content container
 * and a content text view. As in the other bindings, a missing child stops bind with an exception
 * that names it, so no instance has null fields.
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
 * getRoot exposes the same RelativeLayout stored in rootView.
 */
public final class ActivityIdiomLevelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout closeButton;

  @NonNull
  public final ImageView vipButton;

  @NonNull
  public final ImageView gameTipImage;

  /**
   * Taken from id layoutContent and held as a LinearLayout; contentText below comes from the
   * separate id tvContent.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout nextLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView contentText;

  /**
   * Taken from id tvCountdownSecond but typed as CountdownView, so the tv prefix does not mean a
   * TextView.
   */
  @NonNull
  public final CountdownView countdownSecondView;

  @NonNull
  public final TextView nextNumText;

  @NonNull
  public final TextView tipText;

  /**
   * Copies references only. Supplying views from a different tree would leave the binding
   * inconsistent with getRoot.
   */
  public ActivityIdiomLevelBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout closeButton, @NonNull ImageView vipButton,
      @NonNull ImageView gameTipImage, @NonNull LinearLayout contentLayout,
      @NonNull RelativeLayout nextLayout, @NonNull RecyclerView recyclerView, @NonNull View statusBar,
      @NonNull TextView contentText, @NonNull CountdownView countdownSecondView,
      @NonNull TextView nextNumText, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.vipButton = vipButton;
    this.gameTipImage = gameTipImage;
    this.contentLayout = contentLayout;
    this.nextLayout = nextLayout;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.contentText = contentText;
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
  public static ActivityIdiomLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdiomLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the view is attached only through the addView below.
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_idiom_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdiomLevelBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // id always holds the last id tried, so when a lookup breaks out, the error names that exact
    // view. With layoutContent missing, for example, only btnClose, btnVIP and ivGameTip have been
    // checked and the message names layoutContent.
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

      id = R.id.tvContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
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

      // The cast fails with ClassCastException if activity_idiom_level's root is not a
      // RelativeLayout, even when all eleven children exist.
      return new ActivityIdiomLevelBinding((RelativeLayout) rootView, closeButton, vipButton,
          gameTipImage, contentLayout, nextLayout, recyclerView, statusBar, contentText,
          countdownSecondView, nextNumText, tipText);
    }
    // Only one missing id is reported per call, even if several are absent; the next one appears
    // once the first is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
