/*
 * Holds typed references to the views of the activity_record_basic layout, so callers read fields
 * rather than looking views up by id. Both inflate overloads build the tree and pass its root to
 * bind. bind also accepts a tree inflated elsewhere: it finds each required child by id and hands
 * the full set to the constructor. Fields are final and assigned once. A single missing view makes
 * bind throw, so no partial binding is ever returned.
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
public final class ActivityRecordBasicBinding implements ViewBinding {
  /**
   * The bound tree's root, returned by getRoot and equal to the view bind received, cast to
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
   * Five level tab layouts (Letter, Num, PK, Pick, Whack) and one mode tab layout follow. They sit
   * beside six ViewPager fields with the same level suffixes plus a mode pager, all required by
   * bind.
   */
  @NonNull
  public final SlidingTabLayout tabLayoutLevelLetter;

  @NonNull
  public final SlidingTabLayout tabLayoutLevelNum;

  @NonNull
  public final SlidingTabLayout tabLayoutLevelPK;

  @NonNull
  public final SlidingTabLayout tabLayoutLevelPick;

  @NonNull
  public final SlidingTabLayout tabLayoutLevelWhack;

  @NonNull
  public final SlidingTabLayout tabLayoutModel;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final ViewPager viewPagerLevelLetter;

  @NonNull
  public final ViewPager viewPagerLevelNum;

  @NonNull
  public final ViewPager viewPagerLevelPK;

  @NonNull
  public final ViewPager viewPagerLevelPick;

  @NonNull
  public final ViewPager viewPagerLevelWhack;

  @NonNull
  public final ViewPager viewPagerMode;

  /**
   * Assigns each argument unchecked, so code that calls this directly instead of bind is
   * responsible for passing views from one tree.
   */
  public ActivityRecordBasicBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnClose,
      @NonNull LinearLayout btnDelete, @NonNull RecyclerView recyclerView,
      @NonNull View statusBar, @NonNull SlidingTabLayout tabLayoutLevelLetter,
      @NonNull SlidingTabLayout tabLayoutLevelNum, @NonNull SlidingTabLayout tabLayoutLevelPK,
      @NonNull SlidingTabLayout tabLayoutLevelPick,
      @NonNull SlidingTabLayout tabLayoutLevelWhack,
      @NonNull SlidingTabLayout tabLayoutModel, @NonNull TextView tvEmpty,
      @NonNull ViewPager viewPagerLevelLetter, @NonNull ViewPager viewPagerLevelNum,
      @NonNull ViewPager viewPagerLevelPK, @NonNull ViewPager viewPagerLevelPick,
      @NonNull ViewPager viewPagerLevelWhack, @NonNull ViewPager viewPagerMode) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDelete = btnDelete;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.tabLayoutLevelLetter = tabLayoutLevelLetter;
    this.tabLayoutLevelNum = tabLayoutLevelNum;
    this.tabLayoutLevelPK = tabLayoutLevelPK;
    this.tabLayoutLevelPick = tabLayoutLevelPick;
    this.tabLayoutLevelWhack = tabLayoutLevelWhack;
    this.tabLayoutModel = tabLayoutModel;
    this.tvEmpty = tvEmpty;
    this.viewPagerLevelLetter = viewPagerLevelLetter;
    this.viewPagerLevelNum = viewPagerLevelNum;
    this.viewPagerLevelPK = viewPagerLevelPK;
    this.viewPagerLevelPick = viewPagerLevelPick;
    this.viewPagerLevelWhack = viewPagerLevelWhack;
    this.viewPagerMode = viewPagerMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordBasicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root. The parent only supplies
    // layout params, and attaching happens below so bind never receives the parent instead.
    View root = inflater.inflate(R.layout.activity_record_basic, parent, false);
    // When attachToParent is true, parent must not be null or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordBasicBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so that after a break it identifies the view that
    // was not found.
    int id;
    // Any null lookup breaks out of this labeled block past the return, reaching the exception;
    // the constructor is reached only when all eighteen views exist.
    missingId: {
      id = R.id.btnClose;
      // findChildViewById looks below rootView and yields null when the id is absent. The generic
      // result is cast to LinearLayout here, so a view of another type under this id throws
      // ClassCastException.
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

      // Lookups run in declaration order, so if both tabLayoutLevelLetter and viewPagerMode are
      // missing, only tabLayoutLevelLetter is reported.
      id = R.id.tabLayoutLevelLetter;
      SlidingTabLayout tabLayoutLevelLetter = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutLevelLetter == null) {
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

      id = R.id.tabLayoutLevelWhack;
      SlidingTabLayout tabLayoutLevelWhack = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutLevelWhack == null) {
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

      id = R.id.viewPagerLevelLetter;
      ViewPager viewPagerLevelLetter = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerLevelLetter == null) {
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

      id = R.id.viewPagerLevelWhack;
      ViewPager viewPagerLevelWhack = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerLevelWhack == null) {
        break missingId;
      }

      id = R.id.viewPagerMode;
      ViewPager viewPagerMode = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerMode == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityRecordBasicBinding((ConstraintLayout) rootView, btnClose, btnDelete,
          recyclerView, statusBar, tabLayoutLevelLetter, tabLayoutLevelNum, tabLayoutLevelPK,
          tabLayoutLevelPick, tabLayoutLevelWhack, tabLayoutModel, tvEmpty, viewPagerLevelLetter,
          viewPagerLevelNum, viewPagerLevelPK, viewPagerLevelPick, viewPagerLevelWhack,
          viewPagerMode);
    }
    // Resolves the failing numeric id to its package:type/name resource string for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here guarantees callers never hold a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
