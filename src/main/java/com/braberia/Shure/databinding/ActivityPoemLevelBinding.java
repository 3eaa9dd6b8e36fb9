/*
 * Gives typed references to the views of the activity_poem_level layout, whose root is a
 * RelativeLayout. Both inflate methods inflate the layout and pass its root to bind. bind looks up
 * eleven required children by id and gives them to the constructor, which stores them in final
 * fields. One of those children is a CountdownView from the countdownview library instead of a
 * standard widget. A missing child makes bind throw, so no partly filled binding is ever returned.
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

public final class ActivityPoemLevelBinding implements ViewBinding {
  /**
   * Set from the view given to bind and returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnClose;

  @NonNull
  public final ImageView btnVIP;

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
  public final TextView tvContent;

  /**
   * Typed as the library's CountdownView rather than TextView. The lookup in bind casts to that
   * class, so the layout must declare this id with that view type.
   */
  @NonNull
  public final CountdownView tvCountdownSecond;

  @NonNull
  public final TextView tvNextNum;

  @NonNull
  public final TextView tvTip;

  /**
   * Copies each argument into its field with no checks, so callers other than bind must supply
   * every view.
   */
  public ActivityPoemLevelBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnClose,
      @NonNull ImageView btnVIP, @NonNull ImageView ivGameTip,
      @NonNull LinearLayout layoutContent, @NonNull RelativeLayout layoutNext,
      @NonNull RecyclerView recyclerView, @NonNull View statusBar, @NonNull TextView tvContent,
      @NonNull CountdownView tvCountdownSecond, @NonNull TextView tvNextNum,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnVIP = btnVIP;
    this.ivGameTip = ivGameTip;
    this.layoutContent = layoutContent;
    this.layoutNext = layoutNext;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.tvContent = tvContent;
    this.tvCountdownSecond = tvCountdownSecond;
    this.tvNextNum = tvNextNum;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoemLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoemLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent only for layout parameters, with attachToRoot false, keeps attachment to the
    // check below. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_poem_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be the RelativeLayout root of this layout; its descendants are searched
   * for each id.
   */
  @NonNull
  public static ActivityPoemLevelBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // Because the block ends in a return, the lines after it are reached only by a break, and id
    // then holds the failed lookup's id.
    missingId: {
      id = R.id.btnClose;
      LinearLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnVIP;
      ImageView btnVIP = ViewBindings.findChildViewById(rootView, id);
      if (btnVIP == null) {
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

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // A view with this id that is not a CountdownView fails the generic lookup's cast with
      // ClassCastException, not with the missing-view message.
      id = R.id.tvCountdownSecond;
      CountdownView tvCountdownSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownSecond == null) {
        break missingId;
      }

      id = R.id.tvNextNum;
      TextView tvNextNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNextNum == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view. The cast requires the root to be a
      // RelativeLayout.
      return new ActivityPoemLevelBinding((RelativeLayout) rootView, btnClose, btnVIP, ivGameTip,
          layoutContent, layoutNext, recyclerView, statusBar, tvContent, tvCountdownSecond,
          tvNextNum, tvTip);
    }
    // getResourceName turns the numeric id into its package:type/entry name, such as
    // com.braberia.Shure:id/tvTip, so the message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
