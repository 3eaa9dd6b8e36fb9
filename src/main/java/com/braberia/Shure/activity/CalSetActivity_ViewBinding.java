/*
 * Binds CalSetActivity's status-bar spacer, buttons, list and empty-state text from a root view,
 * throwing if any required view is missing or has the wrong type. The close button and the default
 * button each get their own debouncing click listener, and both calls go to onViewClicked, which
 * decides by view id. The button views are kept so unbind can detach their listeners. unbind then
 * clears every field and may be called only once.
 */
package com.braberia.Shure.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberia.Shure.R;

public class CalSetActivity_ViewBinding implements Unbinder {
  private CalSetActivity target;

  private View viewBtnClose;

  private View viewBtnDefault;

  @UiThread
  public CalSetActivity_ViewBinding(CalSetActivity target) {
    // With no explicit root, the decor view is searched, which covers the whole content layout of
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalSetActivity_ViewBinding(final CalSetActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    // castView checks that btnClose is a LinearLayout, so the layout and the field type must
    // match.
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", LinearLayout.class);
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnDefault also goes to onViewClicked; the activity's switch on the view id decides what
    // each click does.
    view = Utils.findRequiredView(source, R.id.btnDefault, "field 'btnDefault' and method 'onViewClicked'");
    target.btnDefault = Utils.castView(view, R.id.btnDefault, "field 'btnDefault'", Button.class);
    viewBtnDefault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalSetActivity target = this.target;
    // If target is already null, unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.btnClose = null;
    target.btnDefault = null;
    target.recyclerView = null;
    target.tvEmpty = null;

    // Each stored button has its listener removed, so it no longer holds a reference to the
    // activity.
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewBtnDefault.setOnClickListener(null);
    viewBtnDefault = null;
  }
}
