/*
 * Connects AnalyseActivity's fields to the views of its layout, found in a given root view, and
 * sends clicks on btnClose, tvStartDate and tvEndDate to target.onClick through debouncing
 * listeners. The fields cover tab layouts, a view pager, text labels, three AAChartView charts, a
 * list and a pull-to-refresh container. unbind nulls every field and removes the three listeners,
 * and a second call throws IllegalStateException.
 */
package com.braberia.Shure.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.braberia.Shure.R;
import com.braberia.Shure.custom.AAChartCoreLib.AAChartCreator.AAChartView;

public class AnalyseActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value there means the bindings were already released.
   */
  private AnalyseActivity target;

  /**
   * These three clickable views are kept only so unbind can remove their listeners.
   */
  private View btnCloseView;

  private View tvStartDateView;

  private View tvEndDateView;

  @UiThread
  public AnalyseActivity_ViewBinding(AnalyseActivity target) {
    // The one-argument form searches the window's decor view, so every id must be in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnalyseActivity_ViewBinding(final AnalyseActivity target, View source) {
    this.target = target;

    View view;
    // statusBar is bound as a plain View, with no cast to a narrower type.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // Any missing required id fails here, with a message naming the field and the method it was
    // needed for.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onClick'");
    // btnClose is cast to LinearLayout, so the layout must declare that id on a LinearLayout or
    // the cast fails.
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", LinearLayout.class);
    btnCloseView = view;
    // The debouncing listener forwards each accepted click with the clicked view, so onClick can
    // tell the three sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A sliding tab layout and a view pager are bound next to each other here.
    target.slideTabLayout = Utils.findRequiredViewAsType(source, R.id.slideTabLayout, "field 'slideTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvTotalProfit = Utils.findRequiredViewAsType(source, R.id.tvTotalProfit, "field 'tvTotalProfit'", TextView.class);
    target.tvOverStepPercent = Utils.findRequiredViewAsType(source, R.id.tvOverStepPercent, "field 'tvOverStepPercent'", TextView.class);
    // Three CommonTabLayout fields are bound: tabLayoutDate here, then tabLayoutType and
    // tabLayoutTodayProfit further down.
    target.tabLayoutDate = Utils.findRequiredViewAsType(source, R.id.tabLayoutDate, "field 'tabLayoutDate'", CommonTabLayout.class);
    target.tvDateSelectCount = Utils.findRequiredViewAsType(source, R.id.tvDateSelectCount, "field 'tvDateSelectCount'", TextView.class);
    // tvStartDate and tvEndDate are both fields and click sources, so each is cast and also gets a
    // listener.
    view = Utils.findRequiredView(source, R.id.tvStartDate, "field 'tvStartDate' and method 'onClick'");
    target.tvStartDate = Utils.castView(view, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
    tvStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndDate, "field 'tvEndDate' and method 'onClick'");
    target.tvEndDate = Utils.castView(view, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
    tvEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutDateSelect = Utils.findRequiredViewAsType(source, R.id.layoutDateSelect, "field 'layoutDateSelect'", LinearLayout.class);
    target.tabLayoutType = Utils.findRequiredViewAsType(source, R.id.tabLayoutType, "field 'tabLayoutType'", CommonTabLayout.class);
    // Three separate AAChartView instances are bound: lineChartView, barChartView and
    // pieChartView.
    target.lineChartView = Utils.findRequiredViewAsType(source, R.id.lineChartView, "field 'lineChartView'", AAChartView.class);
    target.tabLayoutTodayProfit = Utils.findRequiredViewAsType(source, R.id.tabLayoutTodayProfit, "field 'tabLayoutTodayProfit'", CommonTabLayout.class);
    target.barChartView = Utils.findRequiredViewAsType(source, R.id.barChartView, "field 'barChartView'", AAChartView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.pieChartView = Utils.findRequiredViewAsType(source, R.id.pieChartView, "field 'pieChartView'", AAChartView.class);
    target.layoutPie = Utils.findRequiredViewAsType(source, R.id.layoutPie, "field 'layoutPie'", LinearLayout.class);
    // The pull-to-refresh container is bound last.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalyseActivity target = this.target;
    // Guards against releasing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity no longer refers to these
    // views after unbind.
    target.statusBar = null;
    target.btnClose = null;
    target.slideTabLayout = null;
    target.viewPager = null;
    target.tvTotalProfit = null;
    target.tvOverStepPercent = null;
    target.tabLayoutDate = null;
    target.tvDateSelectCount = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.layoutDateSelect = null;
    target.tabLayoutType = null;
    target.lineChartView = null;
    target.tabLayoutTodayProfit = null;
    target.barChartView = null;
    target.recyclerView = null;
    target.pieChartView = null;
    target.layoutPie = null;
    target.refreshLayout = null;

    // Listeners are removed before the kept references are dropped, so a later click on these
    // views no longer reaches the activity.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    tvStartDateView.setOnClickListener(null);
    tvStartDateView = null;
    tvEndDateView.setOnClickListener(null);
    tvEndDateView = null;
  }
}
