/*
 * Connects AgentActivity's view fields to views in a root view and sends clicks on btnClose,
 * btnCDKey and btnShare to target.onClick through debouncing listeners. unbind nulls those fields
 * and removes the listeners, and a second unbind throws IllegalStateException.
 */
package com.braberia.Shure.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberia.Shure.R;

public class AgentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there detects a repeated call.
   */
  private AgentActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View btnCloseView;

  private View btnCDKeyView;

  private View btnShareView;

  @UiThread
  public AgentActivity_ViewBinding(AgentActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentActivity_ViewBinding(final AgentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", Button.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCurrVIP = Utils.findRequiredViewAsType(source, R.id.tvCurrVIP, "field 'tvCurrVIP'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    // btnCDKey and btnShare have no field in the activity; they are found only to attach click
    // listeners.
    view = Utils.findRequiredView(source, R.id.btnCDKey, "method 'onClick'");
    btnCDKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'onClick'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentActivity target = this.target;
    // Each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.tvCurrVIP = null;
    target.recyclerView = null;
    target.statusBar = null;
    target.tvEmpty = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnCDKeyView.setOnClickListener(null);
    btnCDKeyView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}
