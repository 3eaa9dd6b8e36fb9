/*
 * Connects PoemActivity's fields to views found by ID in a view tree, and routes clicks on the
 * close, VIP and restart views to the activity's onViewClicked. The constructor does every lookup
 * at once and fails on any missing or wrongly typed view. It keeps the three clickable views so
 * that unbind can detach their listeners. unbind may run only once; afterwards the activity's view
 * fields are null and the binding holds no references.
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

public class PoemActivity_ViewBinding implements Unbinder {

  /**
   * Activity whose fields get filled in; unbind sets it to null, and that null also marks the
   * binding as already cleared.
   */
  private PoemActivity target;

  /**
   * Kept only so unbind can remove the click listener; the two view fields below serve the same
   * purpose.
   */
  private View viewBtnClose;

  private View viewBtnReStart;

  private View viewBtnVIP;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set, or the required lookups fail.
   */
  @UiThread
  public PoemActivity_ViewBinding(PoemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoemActivity_ViewBinding(final PoemActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is looked up once, cast into the typed
    // field, kept for unbind, and then given a listener.
    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", LinearLayout.class);
    viewBtnClose = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a fast double tap
    // reaches onViewClicked once. The clicked view is passed along, so one handler can tell the
    // three buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnVIP, "field 'btnVIP' and method 'onViewClicked'");
    target.btnVIP = Utils.castView(view, R.id.btnVIP, "field 'btnVIP'", ImageView.class);
    viewBtnVIP = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvCurrTime = Utils.findRequiredViewAsType(source, R.id.tvCurrTime, "field 'tvCurrTime'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.tvBestTimer = Utils.findRequiredViewAsType(source, R.id.tvBestTimer, "field 'tvBestTimer'", TextView.class);
    target.gameOverView = Utils.findRequiredViewAsType(source, R.id.gameOverView, "field 'gameOverView'", RelativeLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnReStart, "field 'btnReStart' and method 'onViewClicked'");
    target.btnReStart = Utils.castView(view, R.id.btnReStart, "field 'btnReStart'", RelativeLayout.class);
    viewBtnReStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivGameTip = Utils.findRequiredViewAsType(source, R.id.ivGameTip, "field 'ivGameTip'", ImageView.class);
    target.tvNextNum = Utils.findRequiredViewAsType(source, R.id.tvNextNum, "field 'tvNextNum'", TextView.class);
    target.layoutNext = Utils.findRequiredViewAsType(source, R.id.layoutNext, "field 'layoutNext'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoemActivity target = this.target;
    // A second call throws rather than passing silently, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.btnClose = null;
    target.tvTimer = null;
    target.btnVIP = null;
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

    // Listeners are removed so the views no longer hold anonymous classes that reference the
    // activity.
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewBtnVIP.setOnClickListener(null);
    viewBtnVIP = null;
    viewBtnReStart.setOnClickListener(null);
    viewBtnReStart = null;
  }
}
