/*
 * Connects PickModeLevelActivity to its layout. The constructor looks up each required view by id
 * in the source view and assigns it to the matching field. It also attaches click listeners to the
 * close and VIP buttons that forward to onViewClicked. unbind reverses all of this and releases
 * the activity reference.
 */
package com.braberia.Shure.activity.level;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.braberia.Shure.R;

public class PickModeLevelActivity_ViewBinding implements Unbinder {
  private PickModeLevelActivity target;

  private View btnCloseView;

  private View btnVIPView;

  @UiThread
  public PickModeLevelActivity_ViewBinding(PickModeLevelActivity target) {
    // This form uses the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickModeLevelActivity_ViewBinding(final PickModeLevelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is not found in the source view, so every id listed here
    // must exist in the layout.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", LinearLayout.class);
    btnCloseView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // does not finish the screen or open another screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCountdownSecond = Utils.findRequiredViewAsType(source, R.id.tvCountdownSecond, "field 'tvCountdownSecond'", CountdownView.class);
    view = Utils.findRequiredView(source, R.id.btnVIP, "field 'btnVIP' and method 'onViewClicked'");
    target.btnVIP = Utils.castView(view, R.id.btnVIP, "field 'btnVIP'", ImageView.class);
    btnVIPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.ivGameTip = Utils.findRequiredViewAsType(source, R.id.ivGameTip, "field 'ivGameTip'", ImageView.class);
    target.tvNextNum = Utils.findRequiredViewAsType(source, R.id.tvNextNum, "field 'tvNextNum'", TextView.class);
    target.layoutNext = Utils.findRequiredViewAsType(source, R.id.layoutNext, "field 'layoutNext'", RelativeLayout.class);
  }

  /**
   * Clears the target's fields and the button listeners; a second call throws
   * IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    PickModeLevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.btnClose = null;
    target.tvCountdownSecond = null;
    target.btnVIP = null;
    target.recyclerView = null;
    target.tvTip = null;
    target.ivGameTip = null;
    target.tvNextNum = null;
    target.layoutNext = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnVIPView.setOnClickListener(null);
    btnVIPView = null;
  }
}
