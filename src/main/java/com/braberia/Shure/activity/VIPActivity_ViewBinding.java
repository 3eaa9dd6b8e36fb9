/*
 * Connects VIPActivity's view fields to the views of its layout and wires two click handlers. The
 * constructor looks each id up in the source view, checks that it exists and has the expected
 * type, and stores it in the activity; btnClose and btnCDKey also get listeners that forward to
 * the activity's onClick. unbind reverses this by clearing the fields and detaching the listeners,
 * and may be called only once.
 */
package com.braberia.Shure.activity;

import android.view.View;
import android.widget.CheckBox;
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

public class VIPActivity_ViewBinding implements Unbinder {
  private VIPActivity target;

  private View viewBtnClose;

  private View viewBtnCDKey;

  @UiThread
  public VIPActivity_ViewBinding(VIPActivity target) {
    // The one-argument form uses the window's decor view, so the content view must already be set
    // when it is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VIPActivity_ViewBinding(final VIPActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // The view is kept in viewBtnClose so unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", LinearLayout.class);
    viewBtnClose = view;
    // DebouncingOnClickListener ignores clicks that come too soon after one it has just handled,
    // so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCurrVIP = Utils.findRequiredViewAsType(source, R.id.tvCurrVIP, "field 'tvCurrVIP'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.layoutRecycler = Utils.findRequiredViewAsType(source, R.id.layoutRecycler, "field 'layoutRecycler'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCDKey, "field 'btnCDKey' and method 'onClick'");
    target.btnCDKey = Utils.castView(view, R.id.btnCDKey, "field 'btnCDKey'", RelativeLayout.class);
    viewBtnCDKey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.checkProtocol = Utils.findRequiredViewAsType(source, R.id.checkProtocol, "field 'checkProtocol'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VIPActivity target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.btnClose = null;
    target.tvCurrVIP = null;
    target.recyclerView = null;
    target.tvEmpty = null;
    target.layoutRecycler = null;
    target.btnCDKey = null;
    target.checkProtocol = null;

    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewBtnCDKey.setOnClickListener(null);
    viewBtnCDKey = null;
  }
}
