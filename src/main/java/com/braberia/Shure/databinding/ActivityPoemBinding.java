/*
 * Gives typed references to the views of the activity_poem layout, whose root is a RelativeLayout.
 * Both inflate methods create the view tree and pass its root to bind. bind looks up twenty-one
 * required children by id in a fixed order and hands them to the constructor, which keeps them in
 * final fields. It throws on the first child it can't find, so a binding that exists always has
 * every reference set. Besides those references the object keeps no state.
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

public final class ActivityPoemBinding implements ViewBinding {
  /**
   * The layout's root, set from the view bind received and returned unchanged by getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnClose;

  /**
   * Typed here as a RelativeLayout, while ActivityPkModeBinding types the same btnReStart id as a
   * Button. Each binding follows its own layout, so code shared between the two screens can't
   * treat this field as one type.
   */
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

  /**
   * From here on, the results are all plain TextViews, so any number or time shown in them has to
   * be formatted to text by the caller before it is set.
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
   * Assigns the twenty-two arguments, the root included, to the matching fields without checking
   * them. Arguments of the same type sit next to each other, so a swapped pair would still
   * compile.
   */
  public ActivityPoemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnClose,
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
   * Returns the same RelativeLayout on every call, never a copy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static ActivityPoemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout parameters for the new root. attachToRoot is fixed at
    // false so that the attach step below is the only place the root gets added.
    View root = inflater.inflate(R.layout.activity_poem, parent, false);
    // A true attachToParent with a null parent fails at addView, so parent must be given whenever
    // attachment is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of an activity_poem tree. The root is cast to RelativeLayout at the end, and
   * only views beneath it are searched.
   */
  @NonNull
  public static ActivityPoemBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // Every failed lookup breaks out of this block, so the statements after it run only when a
    // view is missing, and id names that view.
    missingId: {
      id = R.id.btnClose;
      LinearLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // If several views are missing, the order here decides which one is reported. For example,
      // with both btnReStart and tvTip gone, the message names btnReStart, the second lookup.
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

      // The lookup casts to TextView, so a view with this id declared as another class fails with
      // ClassCastException instead of reaching the null check.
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

      // Reached only when all twenty-one lookups succeeded. The cast requires the given root to be
      // a RelativeLayout.
      return new ActivityPoemBinding((RelativeLayout) rootView, btnClose, btnReStart, btnVIP,
          gameOverView, ivGameTip, layoutContent, layoutNext, recyclerView, statusBar,
          tvAvgCorrectClickTimeSec, tvBestTimer, tvContent, tvCurrTime, tvErrorClickCount,
          tvFastestClickTime, tvGrade, tvNextNum, tvSlowestClickTime, tvSlowestNum, tvTimer, tvTip);
    }
    // The message shows the resource name instead of the number, for example
    // com.braberia.Shure:id/tvTip.
    String missingId = rootView.getResources().getResourceName(id);
    // Because a missing view throws, callers of bind and inflate never receive null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
