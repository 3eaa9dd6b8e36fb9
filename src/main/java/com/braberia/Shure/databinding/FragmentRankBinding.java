/*
 * Holds typed references to the views of the fragment_rank layout, so callers reach them as fields
 * instead of repeated id lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up 27 child views by id in a fixed order and builds the instance only when
 * every one is found. The first absent view ends the lookups and raises a NullPointerException
 * naming that id, so a binding returned from bind never holds a missing view. Every field is final
 * and set once by the constructor, and getRoot returns the root ConstraintLayout.
 */
package com.braberia.Shure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.braberia.Shure.R;

/**
 * Implements ViewBinding, whose only required member is getRoot; everything else here is either a
 * field or a static factory that fills those fields.
 */
public final class FragmentRankBinding implements ViewBinding {
  /**
   * The layout's outermost view, also returned by getRoot; bind casts whatever view it receives to
   * ConstraintLayout, so that view must be of that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutSign;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Typed only as View, so bind accepts any widget the layout declares under this id.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final RelativeLayout tabBar;

  /**
   * First of ten SlidingTabLayout fields, each found under its own id; nothing here links a tab
   * layout to a ViewPager, so any such linking must happen in the code that uses this binding.
   */
  @NonNull
  public final SlidingTabLayout tabLayoutLevelCalculate;

  @NonNull
  public final SlidingTabLayout tabLayoutLevelDouble;

  @NonNull
  public final SlidingTabLayout tabLayoutLevelIdiom;

  @NonNull
  public final SlidingTabLayout tabLayoutLevelLetter;

  @NonNull
  public final SlidingTabLayout tabLayoutLevelNum;

  @NonNull
  public final SlidingTabLayout tabLayoutLevelPick;

  @NonNull
  public final SlidingTabLayout tabLayoutLevelPoem;

  @NonNull
  public final SlidingTabLayout tabLayoutLevelReverse;

  @NonNull
  public final SlidingTabLayout tabLayoutLevelWhack;

  @NonNull
  public final SlidingTabLayout tabLayoutModel;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvRankTitle;

  /**
   * First of ten ViewPager fields, filled after the two TextViews in the same order bind looks
   * them up.
   */
  @NonNull
  public final ViewPager viewPagerLevelCalculate;

  @NonNull
  public final ViewPager viewPagerLevelDouble;

  @NonNull
  public final ViewPager viewPagerLevelIdiom;

  @NonNull
  public final ViewPager viewPagerLevelLetter;

  @NonNull
  public final ViewPager viewPagerLevelNum;

  @NonNull
  public final ViewPager viewPagerLevelPick;

  @NonNull
  public final ViewPager viewPagerLevelPoem;

  @NonNull
  public final ViewPager viewPagerLevelReverse;

  @NonNull
  public final ViewPager viewPagerLevelWhack;

  @NonNull
  public final ViewPager viewPagerMode;

  /**
   * Stores each argument as given without checking it; bind is the path that confirms every view
   * was found, so code calling this constructor directly must supply non-null views itself.
   */
  public FragmentRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutSign, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull View statusBar,
      @NonNull RelativeLayout tabBar, @NonNull SlidingTabLayout tabLayoutLevelCalculate,
      @NonNull SlidingTabLayout tabLayoutLevelDouble, @NonNull SlidingTabLayout tabLayoutLevelIdiom,
      @NonNull SlidingTabLayout tabLayoutLevelLetter, @NonNull SlidingTabLayout tabLayoutLevelNum,
      @NonNull SlidingTabLayout tabLayoutLevelPick, @NonNull SlidingTabLayout tabLayoutLevelPoem,
      @NonNull SlidingTabLayout tabLayoutLevelReverse, @NonNull SlidingTabLayout tabLayoutLevelWhack,
      @NonNull SlidingTabLayout tabLayoutModel, @NonNull TextView tvEmpty,
      @NonNull TextView tvRankTitle, @NonNull ViewPager viewPagerLevelCalculate,
      @NonNull ViewPager viewPagerLevelDouble, @NonNull ViewPager viewPagerLevelIdiom,
      @NonNull ViewPager viewPagerLevelLetter, @NonNull ViewPager viewPagerLevelNum,
      @NonNull ViewPager viewPagerLevelPick, @NonNull ViewPager viewPagerLevelPoem,
      @NonNull ViewPager viewPagerLevelReverse, @NonNull ViewPager viewPagerLevelWhack,
      @NonNull ViewPager viewPagerMode) {
    this.rootView = rootView;
    this.layoutSign = layoutSign;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusBar = statusBar;
    this.tabBar = tabBar;
    this.tabLayoutLevelCalculate = tabLayoutLevelCalculate;
    this.tabLayoutLevelDouble = tabLayoutLevelDouble;
    this.tabLayoutLevelIdiom = tabLayoutLevelIdiom;
    this.tabLayoutLevelLetter = tabLayoutLevelLetter;
    this.tabLayoutLevelNum = tabLayoutLevelNum;
    this.tabLayoutLevelPick = tabLayoutLevelPick;
    this.tabLayoutLevelPoem = tabLayoutLevelPoem;
    this.tabLayoutLevelReverse = tabLayoutLevelReverse;
    this.tabLayoutLevelWhack = tabLayoutLevelWhack;
    this.tabLayoutModel = tabLayoutModel;
    this.tvEmpty = tvEmpty;
    this.tvRankTitle = tvRankTitle;
    this.viewPagerLevelCalculate = viewPagerLevelCalculate;
    this.viewPagerLevelDouble = viewPagerLevelDouble;
    this.viewPagerLevelIdiom = viewPagerLevelIdiom;
    this.viewPagerLevelLetter = viewPagerLevelLetter;
    this.viewPagerLevelNum = viewPagerLevelNum;
    this.viewPagerLevelPick = viewPagerLevelPick;
    this.viewPagerLevelPoem = viewPagerLevelPoem;
    this.viewPagerLevelReverse = viewPagerLevelReverse;
    this.viewPagerLevelWhack = viewPagerLevelWhack;
    this.viewPagerMode = viewPagerMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, so the root gets no LayoutParams from a
   * container.
   */
  @NonNull
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, so bind runs on the same root
    // either way; a non-null parent still supplies the root's LayoutParams during inflation.
    View root = inflater.inflate(R.layout.fragment_rank, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as that view is a ConstraintLayout whose
   * descendants carry every id looked up below.
   */
  @NonNull
  public static FragmentRankBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Labeled block used as a single failure exit: any break skips the return and falls through to
    // the throw, with id still holding the failed lookup. Example: if layoutSign is found but
    // recyclerView is not, id equals R.id.recyclerView when the throw runs.
    missingId: {
      id = R.id.layoutSign;
      LinearLayout layoutSign = ViewBindings.findChildViewById(rootView, id);
      if (layoutSign == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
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

      id = R.id.tabLayoutLevelPick;
      SlidingTabLayout tabLayoutLevelPick = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutLevelPick == null) {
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

      id = R.id.tvRankTitle;
      TextView tvRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRankTitle == null) {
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

      id = R.id.viewPagerLevelPick;
      ViewPager viewPagerLevelPick = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerLevelPick == null) {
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

      // Reached only when all 27 lookups succeed; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new FragmentRankBinding((ConstraintLayout) rootView, layoutSign, recyclerView,
          refreshLayout, statusBar, tabBar, tabLayoutLevelCalculate, tabLayoutLevelDouble,
          tabLayoutLevelIdiom, tabLayoutLevelLetter, tabLayoutLevelNum, tabLayoutLevelPick,
          tabLayoutLevelPoem, tabLayoutLevelReverse, tabLayoutLevelWhack, tabLayoutModel, tvEmpty,
          tvRankTitle, viewPagerLevelCalculate, viewPagerLevelDouble, viewPagerLevelIdiom,
          viewPagerLevelLetter, viewPagerLevelNum, viewPagerLevelPick, viewPagerLevelPoem,
          viewPagerLevelReverse, viewPagerLevelWhack, viewPagerMode);
    }
    // Resolves the id to its full resource name, such as "com.braberia.Shure:id/tvEmpty", so the
    // message names the layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Runs only after a break. A layout that lacks several ids reports just the first of them in
    // lookup order, so fixing one missing view can expose the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
