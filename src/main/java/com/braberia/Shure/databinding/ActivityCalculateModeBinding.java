/*
 * Holds references to the views of the activity_calculate_mode layout: buttons, a list, a tip
 * image, several containers and twelve TextViews. inflate builds the tree and passes it to bind.
 * bind resolves all twenty-one children by id before it calls the constructor, so a returned
 * binding never has a null field. The first child it fails to find ends the lookup with a
 * NullPointerException that names that id, and no partial binding is produced.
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

public final class ActivityCalculateModeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnClose;

  @NonNull
  public final RelativeLayout btnReStart;

  @NonNull
  public final ImageView btnVIP;

  @NonNull
  public final RelativeLayout gameOverView;

  @NonNull
  public final ImageView ivGameTip;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutNext;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusBar;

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
   * Parameters follow field order. Because twelve of them are TextViews, swapping two of those
   * arguments in a call still compiles and silently binds the wrong views, so new arguments must
   * keep this order and match the call in bind.
   */
  public ActivityCalculateModeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnClose, @NonNull RelativeLayout btnReStart, @NonNull ImageView btnVIP,
      @NonNull RelativeLayout gameOverView, @NonNull ImageView ivGameTip,
      @NonNull LinearLayout layoutContent, @NonNull RelativeLayout layoutNext,
      @NonNull RecyclerView recyclerView, @NonNull View statusBar,
      @NonNull TextView tvAvgCorrectClickTimeSec, @NonNull TextView tvBestTimer,
      @NonNull TextView tvContent, @NonNull TextView tvCurrTime,
      @NonNull TextView tvErrorClickCount, @NonNull TextView tvFastestClickTime,
      @NonNull TextView tvGrade, @NonNull TextView tvNextNum,
      @NonNull TextView tvSlowestClickTime, @NonNull TextView tvSlowestNum, @NonNull TextView tvTimer,
      @NonNull TextView tvTip) {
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalculateModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false: the
    // inflated root is returned unattached, and its layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalculateModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, so the inflater returns the inflated
    // root rather than parent. parent still supplies the LayoutParams type used for the root's
    // layout_ attributes.
    View root = inflater.inflate(R.layout.activity_calculate_mode, parent, false);
    // A true attachToParent with a null parent fails at addView, because parent is used directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional addView, so if a child is missing, the root has already
    // been added to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityCalculateModeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A null result breaks out of this labeled block, which skips the return and falls through to
    // the error path. Ids are tried in field order, so if both btnVIP and tvTip are absent, only
    // btnVIP is reported.
    missingId: {
      id = R.id.btnClose;
      LinearLayout btnClose = ViewBindings.findChildViewById(rootView, id);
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

      // Typed as plain View, so a widget of any class under this id satisfies the lookup.
      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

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

      // This is the last check: reaching the return below means all twenty-one children were
      // found.
      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; another type throws
      // ClassCastException here rather than the NullPointerException used for missing children.
      return new ActivityCalculateModeBinding((RelativeLayout) rootView, btnClose, btnReStart,
          btnVIP, gameOverView, ivGameTip, layoutContent, layoutNext, recyclerView, statusBar,
          tvAvgCorrectClickTimeSec, tvBestTimer, tvContent, tvCurrTime, tvErrorClickCount,
          tvFastestClickTime, tvGrade, tvNextNum, tvSlowestClickTime, tvSlowestNum, tvTimer,
          tvTip);
    }
    // id still holds the value from the failed lookup. getResourceName turns it into a full name
    // such as com.braberia.Shure:id/tvGrade for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
