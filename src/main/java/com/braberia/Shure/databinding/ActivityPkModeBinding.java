/*
 * Gives typed references to the views of the activity_pk_mode layout, whose root is a
 * RelativeLayout. Both inflate methods end in bind, and bind can also take a root that was
 * inflated elsewhere. bind finds each required child by id and hands the whole set to the
 * constructor, which stores them in final fields. After that the object holds no other state and
 * only exposes those references. If any required child is absent, bind throws instead of returning
 * a partly filled binding, so a binding that exists has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberia.Shure.R;

public final class ActivityPkModeBinding implements ViewBinding {
  /**
   * The layout's root; bind fills it by casting the view it was given, and getRoot returns it, so
   * a caller can place the inflated layout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnClose;

  @NonNull
  public final Button btnReStart;

  @NonNull
  public final ImageView btnVIP;

  /**
   * This and the fields after it come in matching pairs suffixed Child and Parent (game-over
   * layout, cup image, text image, list, current time, time difference), so the layout holds one
   * view of each kind per side.
   */
  @NonNull
  public final RelativeLayout gameOverViewChild;

  @NonNull
  public final RelativeLayout gameOverViewParent;

  @NonNull
  public final ImageView ivCupChild;

  @NonNull
  public final ImageView ivCupParent;

  @NonNull
  public final ImageView ivTextChild;

  @NonNull
  public final ImageView ivTextParent;

  @NonNull
  public final RecyclerView recyclerViewChild;

  @NonNull
  public final RecyclerView recyclerViewParent;

  /**
   * Typed only as View, so only base View methods are reachable on it without a cast.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvCurrTimeChild;

  @NonNull
  public final TextView tvCurrTimeParent;

  @NonNull
  public final TextView tvTimeDifferenceChild;

  @NonNull
  public final TextView tvTimeDifferenceParent;

  @NonNull
  public final TextView tvTimer;

  public ActivityPkModeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnClose,
      @NonNull Button btnReStart, @NonNull ImageView btnVIP,
      @NonNull RelativeLayout gameOverViewChild, @NonNull RelativeLayout gameOverViewParent,
      @NonNull ImageView ivCupChild, @NonNull ImageView ivCupParent,
      @NonNull ImageView ivTextChild, @NonNull ImageView ivTextParent,
      @NonNull RecyclerView recyclerViewChild, @NonNull RecyclerView recyclerViewParent,
      @NonNull View statusBar, @NonNull TextView tvCurrTimeChild,
      @NonNull TextView tvCurrTimeParent, @NonNull TextView tvTimeDifferenceChild,
      @NonNull TextView tvTimeDifferenceParent, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnReStart = btnReStart;
    this.btnVIP = btnVIP;
    this.gameOverViewChild = gameOverViewChild;
    this.gameOverViewParent = gameOverViewParent;
    this.ivCupChild = ivCupChild;
    this.ivCupParent = ivCupParent;
    this.ivTextChild = ivTextChild;
    this.ivTextParent = ivTextParent;
    this.recyclerViewChild = recyclerViewChild;
    this.recyclerViewParent = recyclerViewParent;
    this.statusBar = statusBar;
    this.tvCurrTimeChild = tvCurrTimeChild;
    this.tvCurrTimeParent = tvCurrTimeParent;
    this.tvTimeDifferenceChild = tvTimeDifferenceChild;
    this.tvTimeDifferenceParent = tvTimeDifferenceParent;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the caller decides where to put getRoot().
   */
  @NonNull
  public static ActivityPkModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPkModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent to build the root's
    // layout parameters while leaving attachment to the check below.
    View root = inflater.inflate(R.layout.activity_pk_mode, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; either
    // way the same root then goes to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the RelativeLayout root of this layout, since it is cast when the binding is
   * built, and each id is searched for beneath it through findChildViewById.
   */
  @NonNull
  public static ActivityPkModeBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // The block ends in a return, so the code after it runs only after a break, with id still
    // holding the id of the lookup that failed.
    missingId: {
      // Lookups run in field order, and only the first failure is reported. For example, if btnVIP
      // and tvTimer are both absent, the message names btnVIP, because it is checked third.
      id = R.id.btnClose;
      LinearLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnReStart;
      // The generic lookup casts its result to the type of the local variable. A view with this id
      // but another class, such as an ImageView, fails with ClassCastException instead of reaching
      // the null check.
      Button btnReStart = ViewBindings.findChildViewById(rootView, id);
      if (btnReStart == null) {
        break missingId;
      }

      id = R.id.btnVIP;
      ImageView btnVIP = ViewBindings.findChildViewById(rootView, id);
      if (btnVIP == null) {
        break missingId;
      }

      id = R.id.gameOverViewChild;
      RelativeLayout gameOverViewChild = ViewBindings.findChildViewById(rootView, id);
      if (gameOverViewChild == null) {
        break missingId;
      }

      id = R.id.gameOverViewParent;
      RelativeLayout gameOverViewParent = ViewBindings.findChildViewById(rootView, id);
      if (gameOverViewParent == null) {
        break missingId;
      }

      id = R.id.ivCupChild;
      ImageView ivCupChild = ViewBindings.findChildViewById(rootView, id);
      if (ivCupChild == null) {
        break missingId;
      }

      id = R.id.ivCupParent;
      ImageView ivCupParent = ViewBindings.findChildViewById(rootView, id);
      if (ivCupParent == null) {
        break missingId;
      }

      id = R.id.ivTextChild;
      ImageView ivTextChild = ViewBindings.findChildViewById(rootView, id);
      if (ivTextChild == null) {
        break missingId;
      }

      id = R.id.ivTextParent;
      ImageView ivTextParent = ViewBindings.findChildViewById(rootView, id);
      if (ivTextParent == null) {
        break missingId;
      }

      id = R.id.recyclerViewChild;
      RecyclerView recyclerViewChild = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChild == null) {
        break missingId;
      }

      id = R.id.recyclerViewParent;
      RecyclerView recyclerViewParent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewParent == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvCurrTimeChild;
      TextView tvCurrTimeChild = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrTimeChild == null) {
        break missingId;
      }

      id = R.id.tvCurrTimeParent;
      TextView tvCurrTimeParent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrTimeParent == null) {
        break missingId;
      }

      id = R.id.tvTimeDifferenceChild;
      TextView tvTimeDifferenceChild = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDifferenceChild == null) {
        break missingId;
      }

      id = R.id.tvTimeDifferenceParent;
      TextView tvTimeDifferenceParent = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDifferenceParent == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view. The RelativeLayout cast throws
      // ClassCastException if the root of the given view is another kind of layout.
      return new ActivityPkModeBinding((RelativeLayout) rootView, btnClose, btnReStart, btnVIP,
          gameOverViewChild, gameOverViewParent, ivCupChild, ivCupParent, ivTextChild, ivTextParent,
          recyclerViewChild, recyclerViewParent, statusBar, tvCurrTimeChild, tvCurrTimeParent,
          tvTimeDifferenceChild, tvTimeDifferenceParent, tvTimer);
    }
    // Converts the numeric id to its full name for the message, for example
    // com.braberia.Shure:id/tvTimer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means neither bind nor inflate ever returns null, and callers need no null
    // check on the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
