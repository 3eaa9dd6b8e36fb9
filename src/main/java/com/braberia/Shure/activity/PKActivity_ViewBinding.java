/*
 * Binds PKActivity's fields to two parallel sets of views. Each set has its own background,
 * recycler view, mask, result text, next-number text, game-over panel, container, restart button
 * and close button, and the second set's field names end in 2. One status bar and one timer are
 * bound once and shared. The four buttons get debouncing listeners that all forward to the single
 * onViewClicked. unbind clears every activity field, removes the four listeners through the
 * references kept here, and throws if run twice.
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

public class PKActivity_ViewBinding implements Unbinder {
  private PKActivity target;

  /**
   * Each button is kept here as well as in the activity so unbind can detach its listener after
   * the activity's field has been set to null.
   */
  private View btnReStartView;

  private View btnCloseView;

  private View btnReStart2View;

  private View btnClose2View;

  @UiThread
  public PKActivity_ViewBinding(PKActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PKActivity_ViewBinding(final PKActivity target, View source) {
    this.target = target;

    // statusBar and bgView are bound as plain View, so no type check applies to them.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.bgView = Utils.findRequiredView(source, R.id.bgView, "field 'bgView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvMaskTimer = Utils.findRequiredViewAsType(source, R.id.tvMaskTimer, "field 'tvMaskTimer'", TextView.class);
    target.maskView = Utils.findRequiredViewAsType(source, R.id.maskView, "field 'maskView'", RelativeLayout.class);
    target.tvGameResult = Utils.findRequiredViewAsType(source, R.id.tvGameResult, "field 'tvGameResult'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnReStart, "field 'btnReStart' and method 'onViewClicked'");
    target.btnReStart = Utils.castView(view, R.id.btnReStart, "field 'btnReStart'", Button.class);
    btnReStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Restart and close in both sets share this one handler, so onViewClicked must tell
        // btnReStart from btnReStart2 by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", Button.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gameOverView = Utils.findRequiredViewAsType(source, R.id.gameOverView, "field 'gameOverView'", LinearLayout.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layoutContainer, "field 'layoutContainer'", RelativeLayout.class);
    target.tvNextNum = Utils.findRequiredViewAsType(source, R.id.tvNextNum, "field 'tvNextNum'", TextView.class);
    // Only one Chronometer is bound, so both sets of views share tvTimer.
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", Chronometer.class);
    target.tvNextNum2 = Utils.findRequiredViewAsType(source, R.id.tvNextNum2, "field 'tvNextNum2'", TextView.class);
    target.bgView2 = Utils.findRequiredView(source, R.id.bgView2, "field 'bgView2'");
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.tvMaskTimer2 = Utils.findRequiredViewAsType(source, R.id.tvMaskTimer2, "field 'tvMaskTimer2'", TextView.class);
    target.maskView2 = Utils.findRequiredViewAsType(source, R.id.maskView2, "field 'maskView2'", RelativeLayout.class);
    target.tvGameResult2 = Utils.findRequiredViewAsType(source, R.id.tvGameResult2, "field 'tvGameResult2'", TextView.class);
    // The second set is bound the same way as the first. If any of its ids is missing, the
    // constructor throws before the remaining fields are set, and the activity is left partly
    // bound.
    view = Utils.findRequiredView(source, R.id.btnReStart2, "field 'btnReStart2' and method 'onViewClicked'");
    target.btnReStart2 = Utils.castView(view, R.id.btnReStart2, "field 'btnReStart2'", Button.class);
    btnReStart2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose2, "field 'btnClose2' and method 'onViewClicked'");
    target.btnClose2 = Utils.castView(view, R.id.btnClose2, "field 'btnClose2'", Button.class);
    btnClose2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gameOverView2 = Utils.findRequiredViewAsType(source, R.id.gameOverView2, "field 'gameOverView2'", LinearLayout.class);
    target.layoutContainer2 = Utils.findRequiredViewAsType(source, R.id.layoutContainer2, "field 'layoutContainer2'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PKActivity target = this.target;
    // A null target means unbind already ran. Clearing it first makes a repeat call fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.bgView = null;
    target.recyclerView = null;
    target.tvMaskTimer = null;
    target.maskView = null;
    target.tvGameResult = null;
    target.btnReStart = null;
    target.btnClose = null;
    target.gameOverView = null;
    target.layoutContainer = null;
    target.tvNextNum = null;
    target.tvTimer = null;
    target.tvNextNum2 = null;
    target.bgView2 = null;
    target.recyclerView2 = null;
    target.tvMaskTimer2 = null;
    target.maskView2 = null;
    target.tvGameResult2 = null;
    target.btnReStart2 = null;
    target.btnClose2 = null;
    target.gameOverView2 = null;
    target.layoutContainer2 = null;

    // Removal goes through the stored views because the activity's button fields were set to null
    // just above.
    btnReStartView.setOnClickListener(null);
    btnReStartView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnReStart2View.setOnClickListener(null);
    btnReStart2View = null;
    btnClose2View.setOnClickListener(null);
    btnClose2View = null;
  }
}
