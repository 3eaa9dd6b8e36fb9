/*
 * Holds typed references to the views of the activity_record_advance layout, so callers read
 * fields instead of looking views up by id. Either inflate method builds the view tree and hands
 * its root to bind. bind can also be given a tree inflated elsewhere: it finds every required
 * child by id and passes them all to the constructor. All fields are final and set once, so a
 * binding always reflects the tree it was built from. If any required view is absent, bind throws
 * instead of returning a partly filled binding.
 */
package com.braberia.Shure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
 * View Binding类，用于安全地访问布局文件中的视图
 */
public final class ActivityRecordAdvanceBinding implements ViewBinding {
  /**
   * Root of the bound tree: the same object getRoot returns and the one bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnClose;

  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusBar;

  /**
   * Six SlidingTabLayout fields run from here: five level tab layouts and one mode tab layout. Six
   * ViewPager fields further down carry the same five level suffixes plus a mode pager, and bind
   * requires every one of them.
   */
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
  public final TextView tvEmpty;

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

  /**
   * Stores each reference as given without checking it, so a caller that skips bind must itself
   * pass views taken from the same tree.
   */
  public ActivityRecordAdvanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnClose, @NonNull LinearLayout btnDelete,
      @NonNull RecyclerView recyclerView, @NonNull View statusBar,
      @NonNull SlidingTabLayout tabLayoutLevelCalculate,
      @NonNull SlidingTabLayout tabLayoutLevelDouble,
      @NonNull SlidingTabLayout tabLayoutLevelIdiom,
      @NonNull SlidingTabLayout tabLayoutLevelPoem,
      @NonNull SlidingTabLayout tabLayoutLevelReverse,
      @NonNull SlidingTabLayout tabLayoutModel, @NonNull TextView tvEmpty,
      @NonNull ViewPager viewPagerLevelCalculate, @NonNull ViewPager viewPagerLevelDouble,
      @NonNull ViewPager viewPagerLevelIdiom, @NonNull ViewPager viewPagerLevelPoem,
      @NonNull ViewPager viewPagerLevelReverse, @NonNull ViewPager viewPagerMode) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDelete = btnDelete;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.tabLayoutLevelCalculate = tabLayoutLevelCalculate;
    this.tabLayoutLevelDouble = tabLayoutLevelDouble;
    this.tabLayoutLevelIdiom = tabLayoutLevelIdiom;
    this.tabLayoutLevelPoem = tabLayoutLevelPoem;
    this.tabLayoutLevelReverse = tabLayoutLevelReverse;
    this.tabLayoutModel = tabLayoutModel;
    this.tvEmpty = tvEmpty;
    this.viewPagerLevelCalculate = viewPagerLevelCalculate;
    this.viewPagerLevelDouble = viewPagerLevelDouble;
    this.viewPagerLevelIdiom = viewPagerLevelIdiom;
    this.viewPagerLevelPoem = viewPagerLevelPoem;
    this.viewPagerLevelReverse = viewPagerLevelReverse;
    this.viewPagerMode = viewPagerMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordAdvanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordAdvanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is passed only so the inflater can build
    // layout params for the root, and attaching is done below by hand, so bind receives the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_record_advance, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordAdvanceBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the first view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the exception below. Only a complete set of views reaches the constructor.
    missingId: {
      id = R.id.btnClose;
      // findChildViewById searches below rootView for the id and returns null when nothing
      // matches. The result is cast to the declared type, so a view of another class under this id
      // fails with ClassCastException rather than null.
      LinearLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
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

      // The lookup order is fixed, so when several views are missing the exception names the
      // earliest one in this sequence; for example, btnClose is reported before tvEmpty.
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

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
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

      // The cast assumes the layout's root element is a ConstraintLayout; a tree with any other
      // root type throws ClassCastException here.
      return new ActivityRecordAdvanceBinding((ConstraintLayout) rootView, btnClose, btnDelete,
          recyclerView, statusBar, tabLayoutLevelCalculate, tabLayoutLevelDouble,
          tabLayoutLevelIdiom, tabLayoutLevelPoem, tabLayoutLevelReverse, tabLayoutModel, tvEmpty,
          viewPagerLevelCalculate, viewPagerLevelDouble, viewPagerLevelIdiom, viewPagerLevelPoem,
          viewPagerLevelReverse, viewPagerMode);
    }
    // Turns the saved numeric id into its package:type/name resource string, so the message names
    // the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with an absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
