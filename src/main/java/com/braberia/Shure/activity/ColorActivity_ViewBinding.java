/*
 * Connects ColorActivity's view fields to views in its layout, sends clicks on three of those
 * views to the activity's onViewClicked, and undoes all of it in unbind. The constructor looks up
 * each required view by id in the source view, casts it where needed, and stores it on the target.
 * It also keeps the three clickable views in its own fields so unbind can detach their listeners.
 * unbind may run once; a second call throws because target is already null.
 */
package com.braberia.Shure.activity;

import android.view.View;
import android.widget.Button;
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

public class ColorActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, and unbind uses that null as its already-cleared marker.
   */
  private ColorActivity target;

  /**
   * Kept apart from the target's fields so unbind can still reach these views to remove their
   * click listeners.
   */
  private View closeView;
  private View defaultView;
  private View previewView;

  @UiThread
  public ColorActivity_ViewBinding(ColorActivity target) {
    // The window's decor view is the root of the whole activity window, so every id in the content
    // layout can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColorActivity_ViewBinding(final ColorActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // The description string only feeds the error message that is thrown when the id is not found
    // in source.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", LinearLayout.class);
    closeView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so one double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDefault, "field 'btnDefault' and method 'onViewClicked'");
    target.btnDefault = Utils.castView(view, R.id.btnDefault, "field 'btnDefault'", Button.class);
    defaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPreview, "field 'btnPreview' and method 'onViewClicked'");
    target.btnPreview = Utils.castView(view, R.id.btnPreview, "field 'btnPreview'", RelativeLayout.class);
    previewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above instead of
    // silently repeating.
    this.target = null;

    target.statusBar = null;
    target.btnClose = null;
    target.btnDefault = null;
    target.recyclerView = null;
    target.tvEmpty = null;
    target.btnPreview = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, so a view
    // that outlives it does not keep it alive.
    closeView.setOnClickListener(null);
    closeView = null;
    defaultView.setOnClickListener(null);
    defaultView = null;
    previewView.setOnClickListener(null);
    previewView = null;
  }
}
