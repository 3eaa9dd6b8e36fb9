/*
 * Looks up IndexFragment's views by id from the inflated source view and stores them in the
 * fragment's fields. It also sends clicks on five of them to target.onViewClicked, and unbind
 * removes those clicks again. The constructor must run after the layout is inflated, because every
 * lookup is required: a missing id or a view of the wrong type throws at once, with the field's
 * name in the message. Unbinding is allowed only once.
 */
package com.braberia.Shure.fragment;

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

/**
 * Wires IndexFragment's view fields and its five clicks (the first commit has no binding for it;
 * written like its siblings).
 */
public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind also uses this field to tell whether the bindings were already
   * cleared.
   */
  private IndexFragment target;

  /**
   * Kept so unbind can find the same five views again to remove their listeners.
   */
  private View source;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;
    this.source = source;

    // One listener serves all five views, so onViewClicked has to tell them apart by the id of v.
    // ButterKnife's debouncing drops a second click that arrives before the main thread has run
    // the re-enable posted by the first.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the constructor parameter rather than the field, so clicks keep working until
        // unbind removes the listeners.
        target.onViewClicked(v);
      }
    };
    // statusBar is bound as a plain View, so no type check is made for it.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.tabBar = Utils.findRequiredViewAsType(source, R.id.tabBar, "field 'tabBar'", RelativeLayout.class);
    target.layoutSign = Utils.findRequiredViewAsType(source, R.id.layoutSign, "field 'layoutSign'", LinearLayout.class);
    target.btnAnalyse = Utils.findRequiredViewAsType(source, R.id.btnAnalyse, "field 'btnAnalyse'", Button.class);
    target.btnRecord = Utils.findRequiredViewAsType(source, R.id.btnRecord, "field 'btnRecord'", Button.class);
    target.btnVIP = Utils.findRequiredViewAsType(source, R.id.btnVIP, "field 'btnVIP'", ImageView.class);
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
    target.btnStartGame = Utils.findRequiredViewAsType(source, R.id.btnStartGame, "field 'btnStartGame'", ImageView.class);
    // The listeners are attached through findViewById on source. These are the same views bound to
    // btnVIP, btnAnalyse, btnStartGame, btnRecord and layoutSign above.
    source.findViewById(R.id.btnVIP).setOnClickListener(click);
    source.findViewById(R.id.btnAnalyse).setOnClickListener(click);
    source.findViewById(R.id.btnStartGame).setOnClickListener(click);
    source.findViewById(R.id.btnRecord).setOnClickListener(click);
    source.findViewById(R.id.layoutSign).setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only the binding's own reference is cleared; the fields set on the fragment keep their
    // views.
    target = null;
    source.findViewById(R.id.btnVIP).setOnClickListener(null);
    source.findViewById(R.id.btnAnalyse).setOnClickListener(null);
    source.findViewById(R.id.btnStartGame).setOnClickListener(null);
    source.findViewById(R.id.btnRecord).setOnClickListener(null);
    source.findViewById(R.id.layoutSign).setOnClickListener(null);
    // Cleared last, because the listener removals above still need it.
    source = null;
  }
}
