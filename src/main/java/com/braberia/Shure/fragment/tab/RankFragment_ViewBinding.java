/*
 * Binds the views of a RankFragment's layout to the fragment's fields and wires its click
 * handling, then undoes all of it in unbind. The constructor looks up each required view under the
 * given root view and casts it where the field needs a specific type. Clicks on the sign layout
 * and the VIP button pass through a debouncing listener to the fragment's single onClick, which
 * tells them apart by the clicked view. Those two views are also kept here so that unbind can
 * detach their listeners, and unbind may run only once per binding.
 */
package com.braberia.Shure.fragment.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.braberia.Shure.R;

public class RankFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which marks this binding as already cleared.
   */
  private RankFragment target;

  /**
   * Kept only so unbind can remove the click listener set on the sign layout.
   */
  private View viewLayoutSign;

  /**
   * Kept only so unbind can remove the click listener set on the VIP button.
   */
  private View viewBtnVIP;

  @UiThread
  public RankFragment_ViewBinding(final RankFragment target, View source) {
    this.target = target;

    View view;
    // Stored as a plain View with no cast, so any view type in the layout is accepted under this
    // id.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // findRequiredView throws when the id is absent, and the description string names both the
    // field and the click method in that error message.
    view = Utils.findRequiredView(source, R.id.layoutSign, "field 'layoutSign' and method 'onClick'");
    target.layoutSign = Utils.castView(view, R.id.layoutSign, "field 'layoutSign'", LinearLayout.class);
    viewLayoutSign = view;
    // The debouncing wrapper collapses rapid repeated taps, so onClick is not run several times
    // for one quick burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVIP, "field 'btnVIP' and method 'onClick'");
    target.btnVIP = Utils.castView(view, R.id.btnVIP, "field 'btnVIP'", ImageView.class);
    viewBtnVIP = view;
    // Same shared onClick as the sign layout, so the fragment must branch on the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // findRequiredViewAsType finds and casts in one step, and it fails when the id is missing or
    // the view has a different type.
    target.tabLayoutModel = Utils.findRequiredViewAsType(source, R.id.tabLayoutModel, "field 'tabLayoutModel'", SlidingTabLayout.class);
    target.viewPagerMode = Utils.findRequiredViewAsType(source, R.id.viewPagerMode, "field 'viewPagerMode'", ViewPager.class);
    target.tabLayoutLevelNum = Utils.findRequiredViewAsType(source, R.id.tabLayoutLevelNum, "field 'tabLayoutLevelNum'", SlidingTabLayout.class);
    target.viewPagerLevelNum = Utils.findRequiredViewAsType(source, R.id.viewPagerLevelNum, "field 'viewPagerLevelNum'", ViewPager.class);
    target.tabLayoutLevelPick = Utils.findRequiredViewAsType(source, R.id.tabLayoutLevelPick, "field 'tabLayoutLevelPick'", SlidingTabLayout.class);
    target.viewPagerLevelPick = Utils.findRequiredViewAsType(source, R.id.viewPagerLevelPick, "field 'viewPagerLevelPick'", ViewPager.class);
    target.tabLayoutLevelCalculate = Utils.findRequiredViewAsType(source, R.id.tabLayoutLevelCalculate, "field 'tabLayoutLevelCalculate'", SlidingTabLayout.class);
    target.viewPagerLevelCalculate = Utils.findRequiredViewAsType(source, R.id.viewPagerLevelCalculate, "field 'viewPagerLevelCalculate'", ViewPager.class);
    target.tabLayoutLevelPoem = Utils.findRequiredViewAsType(source, R.id.tabLayoutLevelPoem, "field 'tabLayoutLevelPoem'", SlidingTabLayout.class);
    target.viewPagerLevelPoem = Utils.findRequiredViewAsType(source, R.id.viewPagerLevelPoem, "field 'viewPagerLevelPoem'", ViewPager.class);
    target.tabLayoutLevelLetter = Utils.findRequiredViewAsType(source, R.id.tabLayoutLevelLetter, "field 'tabLayoutLevelLetter'", SlidingTabLayout.class);
    target.viewPagerLevelLetter = Utils.findRequiredViewAsType(source, R.id.viewPagerLevelLetter, "field 'viewPagerLevelLetter'", ViewPager.class);
    target.tabLayoutLevelIdiom = Utils.findRequiredViewAsType(source, R.id.tabLayoutLevelIdiom, "field 'tabLayoutLevelIdiom'", SlidingTabLayout.class);
    target.viewPagerLevelIdiom = Utils.findRequiredViewAsType(source, R.id.viewPagerLevelIdiom, "field 'viewPagerLevelIdiom'", ViewPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.tabBar = Utils.findRequiredViewAsType(source, R.id.tabBar, "field 'tabBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankFragment target = this.target;
    // A second unbind has no target left to clear, so it fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding counts as cleared even while the
    // rest of the method runs.
    this.target = null;

    target.statusBar = null;
    target.layoutSign = null;
    target.btnVIP = null;
    target.tabLayoutModel = null;
    target.viewPagerMode = null;
    target.tabLayoutLevelNum = null;
    target.viewPagerLevelNum = null;
    target.tabLayoutLevelPick = null;
    target.viewPagerLevelPick = null;
    target.tabLayoutLevelCalculate = null;
    target.viewPagerLevelCalculate = null;
    target.tabLayoutLevelPoem = null;
    target.viewPagerLevelPoem = null;
    target.tabLayoutLevelLetter = null;
    target.viewPagerLevelLetter = null;
    target.tabLayoutLevelIdiom = null;
    target.viewPagerLevelIdiom = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvEmpty = null;
    target.tabBar = null;

    // The listeners hold the fragment as their target, so they are removed here as well as the
    // view references.
    viewLayoutSign.setOnClickListener(null);
    viewLayoutSign = null;
    viewBtnVIP.setOnClickListener(null);
    viewBtnVIP = null;
  }
}
