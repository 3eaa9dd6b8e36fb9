/*
 * Looks up the activity's views by id in its layout, stores them in the activity's fields, and
 * routes clicks on three of them to the activity's `onViewClicked` handler. The constructor must
 * run after the layout is in place, because each lookup is "required" and fails when an id is
 * missing. `unbind` reverses everything: it clears the activity's fields and the click listeners,
 * and it may be called only once per binding.
 */
package com.braberia.Shure.activity.mode;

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

import com.braberia.Shure.R;

public class CalculateModeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by `unbind` to mark the binding as cleared.
   */
  private CalculateModeActivity activity;

  /**
   * The bare clickable views are kept separately from the activity's typed fields, so `unbind` can
   * still detach their listeners after those fields are nulled.
   */
  private View btnVIPView;

  private View btnCloseView;

  private View btnReStartView;

  @UiThread
  public CalculateModeActivity_ViewBinding(CalculateModeActivity activity) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CalculateModeActivity_ViewBinding(final CalculateModeActivity activity, View source) {
    this.activity = activity;

    activity.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    activity.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    View view;
    // One lookup serves both the field and the listener, and the message names both for the error
    // raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.btnVIP, "field 'btnVIP' and method 'onViewClicked'");
    activity.btnVIP = Utils.castView(view, R.id.btnVIP, "field 'btnVIP'", ImageView.class);
    btnVIPView = view;
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed along, so this one handler is shared by the VIP, close and
        // restart buttons.
        activity.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    activity.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", LinearLayout.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    activity.tvCurrTime = Utils.findRequiredViewAsType(source, R.id.tvCurrTime, "field 'tvCurrTime'", TextView.class);
    activity.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    activity.tvBestTimer = Utils.findRequiredViewAsType(source, R.id.tvBestTimer, "field 'tvBestTimer'", TextView.class);
    activity.gameOverView = Utils.findRequiredViewAsType(source, R.id.gameOverView, "field 'gameOverView'", RelativeLayout.class);
    activity.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    activity.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    activity.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
    // The restart button is bound the same way as the other two, after the views around it are
    // found.
    view = Utils.findRequiredView(source, R.id.btnReStart, "field 'btnReStart' and method 'onViewClicked'");
    activity.btnReStart = Utils.castView(view, R.id.btnReStart, "field 'btnReStart'", RelativeLayout.class);
    btnReStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    activity.ivGameTip = Utils.findRequiredViewAsType(source, R.id.ivGameTip, "field 'ivGameTip'", ImageView.class);
    activity.tvNextNum = Utils.findRequiredViewAsType(source, R.id.tvNextNum, "field 'tvNextNum'", TextView.class);
    activity.layoutNext = Utils.findRequiredViewAsType(source, R.id.layoutNext, "field 'layoutNext'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalculateModeActivity target = this.activity;
    // A second `unbind` throws here, because the activity reference was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.statusBar = null;
    target.tvTimer = null;
    target.btnVIP = null;
    target.btnClose = null;
    target.recyclerView = null;
    target.tvCurrTime = null;
    target.tvGrade = null;
    target.tvBestTimer = null;
    target.gameOverView = null;
    target.tvTip = null;
    target.tvContent = null;
    target.layoutContent = null;
    target.btnReStart = null;
    target.ivGameTip = null;
    target.tvNextNum = null;
    target.layoutNext = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the activity.
    btnVIPView.setOnClickListener(null);
    btnVIPView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnReStartView.setOnClickListener(null);
    btnReStartView = null;
  }
}
