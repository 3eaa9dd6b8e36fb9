/*
 * Binds RecordActivity's views from a view tree into its fields and routes the close and delete
 * taps to onViewClicked, in the ButterKnife binding style. All lookups happen in the constructor,
 * so every id must exist in the layout or construction throws. unbind later detaches the two click
 * listeners and drops the references. One binding serves one activity, and unbind may run only
 * once.
 */
package com.braberia.Shure.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.braberia.Shure.R;

/**
 * Wires RecordActivity's view fields and its close and delete clicks (the first commit has no
 * binding for it; written like its siblings).
 */
public class RecordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private RecordActivity target;

  /**
   * Held so unbind can detach the click listener without reaching through the activity.
   */
  private View viewBtnClose;

  /**
   * The delete view has no field on the activity, so this is the only reference unbind can use to
   * detach its listener.
   */
  private View viewBtnDelete;

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target) {
    // Searches the whole window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordActivity_ViewBinding(final RecordActivity target, View source) {
    this.target = target;

    // One listener serves both buttons; onViewClicked tells them apart by the view it receives,
    // and the debouncing drops a repeat tap that arrives before the listener re-enables.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    };
    // Each required lookup throws IllegalStateException naming the field if the id is missing, so
    // a layout change fails here rather than as a later null.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    viewBtnClose = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(viewBtnClose, R.id.btnClose, "field 'btnClose'", LinearLayout.class);
    viewBtnClose.setOnClickListener(click);
    viewBtnDelete = Utils.findRequiredView(source, R.id.btnDelete, "method 'onViewClicked'");
    viewBtnDelete.setOnClickListener(click);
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
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    // Removing the listeners stops the views from holding the listener that references the
    // activity after it is gone.
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
  }
}
