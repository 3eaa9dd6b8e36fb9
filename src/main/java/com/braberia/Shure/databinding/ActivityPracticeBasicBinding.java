/*
 * Binds the activity_practice_basic layout to typed, final view references. The inflate methods
 * create the view tree from the layout resource, attach it to a parent when asked, and pass the
 * root to bind. bind resolves twenty-one child views by id in a fixed order. When all of them are
 * found, it builds the binding through the constructor; at the first absent id it throws with that
 * id's resource name. getRoot afterwards returns the root view bind received.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.braberia.Shure.R;

/**
 * Keeps one final reference per resolved view plus the root, so the references never change after
 * construction.
 */
public final class ActivityPracticeBasicBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind obtains it by casting its argument to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnClose;

  @NonNull
  public final Button btnRecord;

  @NonNull
  public final ImageView btnStartGame;

  @NonNull
  public final Button btnStyle;

  @NonNull
  public final ImageView btnVIP;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Declared as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final RelativeLayout tabBar;

  @NonNull
  public final SlidingTabLayout tabLayoutLevelLetter;

  @NonNull
  public final SlidingTabLayout tabLayoutLevelMouse;

  @NonNull
  public final SlidingTabLayout tabLayoutLevelNum;

  @NonNull
  public final SlidingTabLayout tabLayoutLevelPK;

  @NonNull
  public final SlidingTabLayout tabLayoutLevelPick;

  @NonNull
  public final SlidingTabLayout tabLayoutModel;

  @NonNull
  public final TextView tvTodayFreeCount;

  @NonNull
  public final ViewPager viewPagerLevelLetter;

  @NonNull
  public final ViewPager viewPagerLevelMouse;

  @NonNull
  public final ViewPager viewPagerLevelNum;

  @NonNull
  public final ViewPager viewPagerLevelPK;

  @NonNull
  public final ViewPager viewPagerLevelPick;

  @NonNull
  public final ViewPager viewPagerMode;

  public ActivityPracticeBasicBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnClose, @NonNull Button btnRecord, @NonNull ImageView btnStartGame,
      @NonNull Button btnStyle, @NonNull ImageView btnVIP, @NonNull RecyclerView recyclerView,
      @NonNull View statusBar, @NonNull RelativeLayout tabBar,
      @NonNull SlidingTabLayout tabLayoutLevelLetter,
      @NonNull SlidingTabLayout tabLayoutLevelMouse, @NonNull SlidingTabLayout tabLayoutLevelNum,
      @NonNull SlidingTabLayout tabLayoutLevelPK, @NonNull SlidingTabLayout tabLayoutLevelPick,
      @NonNull SlidingTabLayout tabLayoutModel, @NonNull TextView tvTodayFreeCount,
      @NonNull ViewPager viewPagerLevelLetter, @NonNull ViewPager viewPagerLevelMouse,
      @NonNull ViewPager viewPagerLevelNum, @NonNull ViewPager viewPagerLevelPK,
      @NonNull ViewPager viewPagerLevelPick, @NonNull ViewPager viewPagerMode) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRecord = btnRecord;
    this.btnStartGame = btnStartGame;
    this.btnStyle = btnStyle;
    this.btnVIP = btnVIP;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.tabBar = tabBar;
    this.tabLayoutLevelLetter = tabLayoutLevelLetter;
    this.tabLayoutLevelMouse = tabLayoutLevelMouse;
    this.tabLayoutLevelNum = tabLayoutLevelNum;
    this.tabLayoutLevelPK = tabLayoutLevelPK;
    this.tabLayoutLevelPick = tabLayoutLevelPick;
    this.tabLayoutModel = tabLayoutModel;
    this.tvTodayFreeCount = tvTodayFreeCount;
    this.viewPagerLevelLetter = viewPagerLevelLetter;
    this.viewPagerLevelMouse = viewPagerLevelMouse;
    this.viewPagerLevelNum = viewPagerLevelNum;
    this.viewPagerLevelPK = viewPagerLevelPK;
    this.viewPagerLevelPick = viewPagerLevelPick;
    this.viewPagerMode = viewPagerMode;
  }

  /**
   * Returns the very view handed to bind, because bind stores it after casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root receives no container layout params and stays
   * unattached.
   */
  @NonNull
  public static ActivityPracticeBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPracticeBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested. Passing parent still lets the
    // inflater build fitting layout params, and it returns the layout's root instead of the
    // parent, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_practice_basic, parent, false);
    // Requesting attachment needs a non-null parent, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate variants funnel into bind, so inflated trees are checked the same way as trees
    // bound directly.
    return bind(root);
  }

  @NonNull
  public static ActivityPracticeBasicBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // Each lookup first stores its id, and lookups follow field order, so a break leaves id
      // naming the first view not found. For example, if the views up to tabLayoutLevelNum exist
      // but tabLayoutLevelPK does not, id holds R.id.tabLayoutLevelPK.
      id = R.id.btnClose;
      // The result type is inferred from the assignment, so a view that has this id but a
      // different class throws ClassCastException here instead of the missing-view error.
      LinearLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnRecord;
      Button btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btnStartGame;
      ImageView btnStartGame = ViewBindings.findChildViewById(rootView, id);
      if (btnStartGame == null) {
        break missingId;
      }

      id = R.id.btnStyle;
      Button btnStyle = ViewBindings.findChildViewById(rootView, id);
      if (btnStyle == null) {
        break missingId;
      }

      id = R.id.btnVIP;
      ImageView btnVIP = ViewBindings.findChildViewById(rootView, id);
      if (btnVIP == null) {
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

      id = R.id.tabBar;
      RelativeLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.tabLayoutLevelLetter;
      SlidingTabLayout tabLayoutLevelLetter = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutLevelLetter == null) {
        break missingId;
      }

      id = R.id.tabLayoutLevelMouse;
      SlidingTabLayout tabLayoutLevelMouse = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutLevelMouse == null) {
        break missingId;
      }

      id = R.id.tabLayoutLevelNum;
      SlidingTabLayout tabLayoutLevelNum = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutLevelNum == null) {
        break missingId;
      }

      id = R.id.tabLayoutLevelPK;
      SlidingTabLayout tabLayoutLevelPK = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutLevelPK == null) {
        break missingId;
      }

      id = R.id.tabLayoutLevelPick;
      SlidingTabLayout tabLayoutLevelPick = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutLevelPick == null) {
        break missingId;
      }

      id = R.id.tabLayoutModel;
      SlidingTabLayout tabLayoutModel = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutModel == null) {
        break missingId;
      }

      id = R.id.tvTodayFreeCount;
      TextView tvTodayFreeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayFreeCount == null) {
        break missingId;
      }

      id = R.id.viewPagerLevelLetter;
      ViewPager viewPagerLevelLetter = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerLevelLetter == null) {
        break missingId;
      }

      id = R.id.viewPagerLevelMouse;
      ViewPager viewPagerLevelMouse = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerLevelMouse == null) {
        break missingId;
      }

      id = R.id.viewPagerLevelNum;
      ViewPager viewPagerLevelNum = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerLevelNum == null) {
        break missingId;
      }

      id = R.id.viewPagerLevelPK;
      ViewPager viewPagerLevelPK = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerLevelPK == null) {
        break missingId;
      }

      id = R.id.viewPagerLevelPick;
      ViewPager viewPagerLevelPick = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerLevelPick == null) {
        break missingId;
      }

      id = R.id.viewPagerMode;
      ViewPager viewPagerMode = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerMode == null) {
        break missingId;
      }

      // Only reached when every one of the twenty-one lookups found its view.
      return new ActivityPracticeBasicBinding((ConstraintLayout) rootView, btnClose, btnRecord,
          btnStartGame, btnStyle, btnVIP, recyclerView, statusBar, tabBar, tabLayoutLevelLetter,
          tabLayoutLevelMouse, tabLayoutLevelNum, tabLayoutLevelPK, tabLayoutLevelPick,
          tabLayoutModel, tvTodayFreeCount, viewPagerLevelLetter, viewPagerLevelMouse,
          viewPagerLevelNum, viewPagerLevelPK, viewPagerLevelPick, viewPagerMode);
    }
    // getResourceName returns the package:id/entry form, so a missing tabLayoutLevelPK gives a
    // message ending in :id/tabLayoutLevelPK.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never get a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
