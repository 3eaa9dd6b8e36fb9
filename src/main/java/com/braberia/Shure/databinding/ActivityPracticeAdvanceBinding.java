/*
 * Binds the activity_practice_advance layout to typed, final view references. The inflate methods
 * build the view tree from the layout resource, attach it to a parent if asked, and hand the root
 * to bind. bind looks up twenty-one child views by id in a fixed order. If every lookup succeeds,
 * it passes the root and all found views to the constructor; on the first miss it throws, naming
 * the missing id's resource. getRoot then returns the root view that bind was given.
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
 * Holds one reference per looked-up view plus the root. Every field is final, so a binding keeps
 * pointing at the same views for as long as it lives.
 */
public final class ActivityPracticeAdvanceBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind gets it by casting the view it was handed to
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
   * Typed as plain View, so the lookup accepts a view of any class that carries this id.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final RelativeLayout tabBar;

  @NonNull
  public final SlidingTabLayout tabLayoutLevelCalculate;

  @NonNull
  public final SlidingTabLayout tabLayoutLevelDouble;

  @NonNull
  public final SlidingTabLayout tabLayoutLevelIdiom;

  @NonNull
  public final SlidingTabLayout tabLayoutLevelPoem;

  @NonNull
  public final SlidingTabLayout tabLayoutLevelReverse;

  @NonNull
  public final SlidingTabLayout tabLayoutModel;

  @NonNull
  public final TextView tvModeVipTip;

  @NonNull
  public final ViewPager viewPagerLevelCalculate;

  @NonNull
  public final ViewPager viewPagerLevelDouble;

  @NonNull
  public final ViewPager viewPagerLevelIdiom;

  @NonNull
  public final ViewPager viewPagerLevelPoem;

  @NonNull
  public final ViewPager viewPagerLevelReverse;

  @NonNull
  public final ViewPager viewPagerMode;

  public ActivityPracticeAdvanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnClose, @NonNull Button btnRecord, @NonNull ImageView btnStartGame,
      @NonNull Button btnStyle, @NonNull ImageView btnVIP, @NonNull RecyclerView recyclerView,
      @NonNull View statusBar, @NonNull RelativeLayout tabBar,
      @NonNull SlidingTabLayout tabLayoutLevelCalculate,
      @NonNull SlidingTabLayout tabLayoutLevelDouble,
      @NonNull SlidingTabLayout tabLayoutLevelIdiom,
      @NonNull SlidingTabLayout tabLayoutLevelPoem,
      @NonNull SlidingTabLayout tabLayoutLevelReverse,
      @NonNull SlidingTabLayout tabLayoutModel, @NonNull TextView tvModeVipTip,
      @NonNull ViewPager viewPagerLevelCalculate, @NonNull ViewPager viewPagerLevelDouble,
      @NonNull ViewPager viewPagerLevelIdiom, @NonNull ViewPager viewPagerLevelPoem,
      @NonNull ViewPager viewPagerLevelReverse, @NonNull ViewPager viewPagerMode) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRecord = btnRecord;
    this.btnStartGame = btnStartGame;
    this.btnStyle = btnStyle;
    this.btnVIP = btnVIP;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.tabBar = tabBar;
    this.tabLayoutLevelCalculate = tabLayoutLevelCalculate;
    this.tabLayoutLevelDouble = tabLayoutLevelDouble;
    this.tabLayoutLevelIdiom = tabLayoutLevelIdiom;
    this.tabLayoutLevelPoem = tabLayoutLevelPoem;
    this.tabLayoutLevelReverse = tabLayoutLevelReverse;
    this.tabLayoutModel = tabLayoutModel;
    this.tvModeVipTip = tvModeVipTip;
    this.viewPagerLevelCalculate = viewPagerLevelCalculate;
    this.viewPagerLevelDouble = viewPagerLevelDouble;
    this.viewPagerLevelIdiom = viewPagerLevelIdiom;
    this.viewPagerLevelPoem = viewPagerLevelPoem;
    this.viewPagerLevelReverse = viewPagerLevelReverse;
    this.viewPagerMode = viewPagerMode;
  }

  /**
   * Returns the same object that was passed to bind, since bind stores that view itself after the
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityPracticeAdvanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPracticeAdvanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted. The inflater can still use parent to
    // build the root's layout params, and it returns the layout's own root rather than the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_practice_advance, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so an inflated layout gets the same checks as a tree bound
    // directly.
    return bind(root);
  }

  @NonNull
  public static ActivityPracticeAdvanceBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in field order, and id is reset before each one, so after a break it names
      // exactly the view that was not found. For example, with btnClose present and btnRecord
      // absent, id holds R.id.btnRecord.
      id = R.id.btnClose;
      // The lookup's result type comes from the assignment, so a view with this id but of another
      // class fails here with ClassCastException rather than with the missing-view error.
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

      id = R.id.tabLayoutLevelCalculate;
      SlidingTabLayout tabLayoutLevelCalculate = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutLevelCalculate == null) {
        break missingId;
      }

      id = R.id.tabLayoutLevelDouble;
      SlidingTabLayout tabLayoutLevelDouble = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutLevelDouble == null) {
        break missingId;
      }

      id = R.id.tabLayoutLevelIdiom;
      SlidingTabLayout tabLayoutLevelIdiom = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutLevelIdiom == null) {
        break missingId;
      }

      id = R.id.tabLayoutLevelPoem;
      SlidingTabLayout tabLayoutLevelPoem = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutLevelPoem == null) {
        break missingId;
      }

      id = R.id.tabLayoutLevelReverse;
      SlidingTabLayout tabLayoutLevelReverse = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutLevelReverse == null) {
        break missingId;
      }

      id = R.id.tabLayoutModel;
      SlidingTabLayout tabLayoutModel = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutModel == null) {
        break missingId;
      }

      id = R.id.tvModeVipTip;
      TextView tvModeVipTip = ViewBindings.findChildViewById(rootView, id);
      if (tvModeVipTip == null) {
        break missingId;
      }

      id = R.id.viewPagerLevelCalculate;
      ViewPager viewPagerLevelCalculate = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerLevelCalculate == null) {
        break missingId;
      }

      id = R.id.viewPagerLevelDouble;
      ViewPager viewPagerLevelDouble = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerLevelDouble == null) {
        break missingId;
      }

      id = R.id.viewPagerLevelIdiom;
      ViewPager viewPagerLevelIdiom = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerLevelIdiom == null) {
        break missingId;
      }

      id = R.id.viewPagerLevelPoem;
      ViewPager viewPagerLevelPoem = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerLevelPoem == null) {
        break missingId;
      }

      id = R.id.viewPagerLevelReverse;
      ViewPager viewPagerLevelReverse = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerLevelReverse == null) {
        break missingId;
      }

      id = R.id.viewPagerMode;
      ViewPager viewPagerMode = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerMode == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null views.
      return new ActivityPracticeAdvanceBinding((ConstraintLayout) rootView, btnClose, btnRecord,
          btnStartGame, btnStyle, btnVIP, recyclerView, statusBar, tabBar,
          tabLayoutLevelCalculate, tabLayoutLevelDouble, tabLayoutLevelIdiom, tabLayoutLevelPoem,
          tabLayoutLevelReverse, tabLayoutModel, tvModeVipTip, viewPagerLevelCalculate,
          viewPagerLevelDouble, viewPagerLevelIdiom, viewPagerLevelPoem, viewPagerLevelReverse,
          viewPagerMode);
    }
    // getResourceName gives the full package:id/entry form, so a missing btnRecord yields a
    // message ending in :id/btnRecord.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means no caller ever receives a binding with
    // absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
