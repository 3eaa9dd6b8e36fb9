/*
 * Binds a PoemListActivity's status bar, close button, title, list and empty-text views to its
 * fields by looking up required ids inside a source view. Clicks on the close button go to the
 * activity's onViewClicked through a debouncing listener, and unbind undoes all of this and may
 * run only once per binding.
 */
package com.braberia.Shure.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberia.Shure.R;

public class PoemListActivity_ViewBinding implements Unbinder {
  private PoemListActivity activity;

  /**
   * Kept so that unbind can detach the click listener that the constructor set on the close
   * button.
   */
  private View closeView;

  @UiThread
  public PoemListActivity_ViewBinding(PoemListActivity activity) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PoemListActivity_ViewBinding(final PoemListActivity activity, View source) {
    this.activity = activity;

    View view;
    activity.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // The description string names both the field and the click method; it is used in the error
    // raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    activity.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", LinearLayout.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    activity.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoemListActivity target = this.activity;
    // Because activity is nulled right after this check, a second unbind fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.statusBar = null;
    target.btnClose = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.tvEmpty = null;

    this.closeView.setOnClickListener(null);
    this.closeView = null;
  }
}
