/*
 * Fills AdvanceRoundActivity's annotated view fields, including the title, from a source view and
 * sends btnClose clicks to onViewClicked; unbind undoes both. A lookup throws, with the field name
 * in its message, if a view is missing or has the wrong type, so the layout must contain every
 * bound id.
 */
package com.braberia.Shure.activity;

import android.view.View;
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

public class AdvanceRoundActivity_ViewBinding implements Unbinder {
  private AdvanceRoundActivity target;

  private View viewBtnClose;

  @UiThread
  public AdvanceRoundActivity_ViewBinding(AdvanceRoundActivity target) {
    // Uses the window's whole decor view, so setContentView must already have run, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvanceRoundActivity_ViewBinding(final AdvanceRoundActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", LinearLayout.class);
    viewBtnClose = view;
    // The debouncing listener ignores repeat taps in quick succession before it forwards to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabBar = Utils.findRequiredViewAsType(source, R.id.tabBar, "field 'tabBar'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvanceRoundActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.btnClose = null;
    target.tabBar = null;
    target.recyclerView = null;
    target.tvTitle = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
