/*
 * Wires the views of a CalculateModeLevelActivity layout into that activity's fields, and sends
 * clicks on the close and VIP buttons to its onViewClicked method, using ButterKnife helpers. The
 * constructor looks up every view at once and fails if any is missing. unbind later nulls those
 * fields and detaches both listeners, and it may run only once.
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

public class CalculateModeLevelActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. Null afterwards marks the binding as cleared.
   */
  private CalculateModeLevelActivity activity;

  /**
   * Kept apart from the activity fields so unbind can still remove the listener after those fields
   * are nulled.
   */
  private View closeButton;
  private View vipButton;

  @UiThread
  public CalculateModeLevelActivity_ViewBinding(CalculateModeLevelActivity activity) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups below throw.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CalculateModeLevelActivity_ViewBinding(final CalculateModeLevelActivity activity,
      View source) {
    this.activity = activity;

    // Each required lookup throws with the quoted description if the id is missing from the
    // layout. The typed variants also fail when the view is of the wrong class.
    activity.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    View view;
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    activity.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", LinearLayout.class);
    closeButton = view;
    // Both buttons share one handler, so onViewClicked must tell them apart by the view it
    // receives. The debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    activity.tvCountdownSecond = Utils.findRequiredViewAsType(source, R.id.tvCountdownSecond, "field 'tvCountdownSecond'", CountdownView.class);
    view = Utils.findRequiredView(source, R.id.btnVIP, "field 'btnVIP' and method 'onViewClicked'");
    activity.btnVIP = Utils.castView(view, R.id.btnVIP, "field 'btnVIP'", ImageView.class);
    vipButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    activity.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    activity.ivGameTip = Utils.findRequiredViewAsType(source, R.id.ivGameTip, "field 'ivGameTip'", ImageView.class);
    activity.tvNextNum = Utils.findRequiredViewAsType(source, R.id.tvNextNum, "field 'tvNextNum'", TextView.class);
    activity.layoutNext = Utils.findRequiredViewAsType(source, R.id.layoutNext, "field 'layoutNext'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalculateModeLevelActivity activity = this.activity;
    // A second unbind call ends here, because the first call nulled the field.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.statusBar = null;
    activity.btnClose = null;
    activity.tvCountdownSecond = null;
    activity.btnVIP = null;
    activity.recyclerView = null;
    activity.tvTip = null;
    activity.ivGameTip = null;
    activity.tvNextNum = null;
    activity.layoutNext = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous handlers, which capture it.
    closeButton.setOnClickListener(null);
    closeButton = null;
    vipButton.setOnClickListener(null);
    vipButton = null;
  }
}
