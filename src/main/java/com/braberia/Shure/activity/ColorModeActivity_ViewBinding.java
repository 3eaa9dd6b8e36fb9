/*
 * Connects a ColorModeActivity to the views of its layout and keeps that connection until it is
 * released. The constructor looks up each view by resource id under a root view and stores it in
 * the activity's matching field. For the close, VIP and restart buttons it also installs a click
 * listener that forwards to the activity's onViewClicked. It keeps its own references to those
 * three buttons so that unbind can detach their listeners after the activity's fields are cleared.
 * Bind once, then call unbind once, because a second unbind throws.
 */
package com.braberia.Shure.activity;

import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberia.Shure.R;

public class ColorModeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private ColorModeActivity target;

  /**
   * Kept apart from target.btnClose so unbind can still reach the view and remove its listener
   * after the activity's fields are cleared.
   */
  private View btnCloseView;

  private View btnVipView;

  private View btnReStartView;

  @UiThread
  public ColorModeActivity_ViewBinding(ColorModeActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have set its
    // content view or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColorModeActivity_ViewBinding(final ColorModeActivity target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException naming the field when the id is absent from
    // the layout, so a missing view fails at bind time rather than later as a null field.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    View view;
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", Button.class);
    btnCloseView = view;
    // The debouncing listener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a quick double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons share one handler, so the activity must tell them apart by the clicked
        // view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", Chronometer.class);
    view = Utils.findRequiredView(source, R.id.btnVIP, "field 'btnVIP' and method 'onViewClicked'");
    target.btnVIP = Utils.castView(view, R.id.btnVIP, "field 'btnVIP'", Button.class);
    btnVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNextNum = Utils.findRequiredViewAsType(source, R.id.tvNextNum, "field 'tvNextNum'", TextView.class);
    target.bgView = Utils.findRequiredView(source, R.id.bgView, "field 'bgView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvMaskTimer = Utils.findRequiredViewAsType(source, R.id.tvMaskTimer, "field 'tvMaskTimer'", TextView.class);
    target.maskView = Utils.findRequiredViewAsType(source, R.id.maskView, "field 'maskView'", RelativeLayout.class);
    target.tvCurrTime = Utils.findRequiredViewAsType(source, R.id.tvCurrTime, "field 'tvCurrTime'", TextView.class);
    target.tvBestTimer = Utils.findRequiredViewAsType(source, R.id.tvBestTimer, "field 'tvBestTimer'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.tvAgeTip = Utils.findRequiredViewAsType(source, R.id.tvAgeTip, "field 'tvAgeTip'", TextView.class);
    target.gameOverView = Utils.findRequiredViewAsType(source, R.id.gameOverView, "field 'gameOverView'", LinearLayout.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layoutContainer, "field 'layoutContainer'", RelativeLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnReStart, "field 'btnReStart' and method 'onViewClicked'");
    target.btnReStart = Utils.castView(view, R.id.btnReStart, "field 'btnReStart'", Button.class);
    btnReStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorModeActivity target = this.target;
    // target is set to null before the fields are cleared, so a second call finds null here and
    // throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.btnClose = null;
    target.tvTimer = null;
    target.btnVIP = null;
    target.tvNextNum = null;
    target.bgView = null;
    target.recyclerView = null;
    target.tvMaskTimer = null;
    target.maskView = null;
    target.tvCurrTime = null;
    target.tvBestTimer = null;
    target.tvGrade = null;
    target.tvAgeTip = null;
    target.gameOverView = null;
    target.layoutContainer = null;
    target.tvTip = null;
    target.btnReStart = null;
    target.tvContent = null;

    // Listeners are removed through the stored views, not through the activity fields, which are
    // already null at this point.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnVipView.setOnClickListener(null);
    btnVipView = null;
    btnReStartView.setOnClickListener(null);
    btnReStartView = null;
  }
}
