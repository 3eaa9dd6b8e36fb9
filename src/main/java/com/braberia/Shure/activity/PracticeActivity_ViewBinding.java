/*
 * Connects PracticeActivity's fields to the views in its layout, and sends clicks on four buttons
 * to the activity's single onViewClicked handler. The constructor looks up each view by id under
 * the given root, checks its type and stores it in the target's field. For the four buttons it
 * also keeps the raw view and attaches a debouncing click listener. unbind reverses this: it
 * clears the target's fields, then detaches and drops the listeners. It may run only once per
 * binding.
 */
package com.braberia.Shure.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.braberia.Shure.R;

public class PracticeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is what marks this binding as already released.
   */
  private PracticeActivity target;

  /**
   * Raw button views are kept apart from the target's fields so that unbind can still detach their
   * click listeners after those fields have been nulled.
   */
  private View viewBtnClose;

  private View viewBtnStartGame;

  private View viewBtnRecord;

  private View viewBtnAnalyse;

  @UiThread
  public PracticeActivity_ViewBinding(PracticeActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's content can
    // be found. It should therefore run after setContentView has put the layout under that root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeActivity_ViewBinding(final PracticeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is absent, so a
    // layout missing any of these views fails here rather than later with a null.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    // castView checks the found view against the declared type and throws on a mismatch, for
    // example if btnClose were not a LinearLayout.
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", LinearLayout.class);
    viewBtnClose = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has been released on the main thread, so a fast double tap runs the handler once. All four
    // buttons share onViewClicked, which must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // For views with no click handler, findRequiredViewAsType does the lookup and the type check
    // in one step.
    target.tabBar = Utils.findRequiredViewAsType(source, R.id.tabBar, "field 'tabBar'", RelativeLayout.class);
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
    view = Utils.findRequiredView(source, R.id.btnStartGame, "field 'btnStartGame' and method 'onViewClicked'");
    target.btnStartGame = Utils.castView(view, R.id.btnStartGame, "field 'btnStartGame'", ImageView.class);
    viewBtnStartGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAnalyse, "field 'btnAnalyse' and method 'onViewClicked'");
    target.btnAnalyse = Utils.castView(view, R.id.btnAnalyse, "field 'btnAnalyse'", Button.class);
    viewBtnAnalyse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRecord, "field 'btnRecord' and method 'onViewClicked'");
    target.btnRecord = Utils.castView(view, R.id.btnRecord, "field 'btnRecord'", Button.class);
    viewBtnRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeActivity target = this.target;
    // A second call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding drops its reference to the activity even if a
    // later step throws.
    this.target = null;

    target.statusBar = null;
    target.btnClose = null;
    target.tabBar = null;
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
    target.btnStartGame = null;
    target.btnAnalyse = null;
    target.btnRecord = null;

    // Listeners are removed through the saved views because the target's button fields were just
    // nulled. Removing them also drops the anonymous listeners' references to the activity.
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewBtnStartGame.setOnClickListener(null);
    viewBtnStartGame = null;
    viewBtnAnalyse.setOnClickListener(null);
    viewBtnAnalyse = null;
    viewBtnRecord.setOnClickListener(null);
    viewBtnRecord = null;
  }
}
