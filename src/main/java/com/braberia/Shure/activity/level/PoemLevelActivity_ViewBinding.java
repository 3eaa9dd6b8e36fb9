/*
 * Looks up the views of a PoemLevelActivity screen by id, stores them in the activity's fields,
 * and routes taps on the close and VIP buttons to the activity's onViewClicked. The one-argument
 * constructor uses the window's decor view as the search root and passes it to the two-argument
 * constructor, which does the work. The two clickable views are also kept here so unbind can
 * detach their listeners. Unbind may run only once, and afterwards the activity's view fields are
 * null.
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

public class PoemLevelActivity_ViewBinding implements Unbinder {
  private PoemLevelActivity target;

  private View btnCloseView;

  private View btnVIPView;

  @UiThread
  public PoemLevelActivity_ViewBinding(PoemLevelActivity target) {
    // The decor view is the window's top-level view, so every id in the activity's content can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoemLevelActivity_ViewBinding(final PoemLevelActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // The message text names both the field and the handler, so a failed lookup reports what
    // needed this id.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", LinearLayout.class);
    // The raw view is kept because unbind clears the activity's fields before it removes the
    // listeners.
    btnCloseView = view;
    // A debouncing listener keeps a fast double tap from calling onViewClicked twice.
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
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
    target.ivGameTip = Utils.findRequiredViewAsType(source, R.id.ivGameTip, "field 'ivGameTip'", ImageView.class);
    target.tvNextNum = Utils.findRequiredViewAsType(source, R.id.tvNextNum, "field 'tvNextNum'", TextView.class);
    target.layoutNext = Utils.findRequiredViewAsType(source, R.id.layoutNext, "field 'layoutNext'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoemLevelActivity target = this.target;
    // Clearing target right after this check makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.btnClose = null;
    target.tvCountdownSecond = null;
    target.btnVIP = null;
    target.recyclerView = null;
    target.tvTip = null;
    target.tvContent = null;
    target.layoutContent = null;
    target.ivGameTip = null;
    target.tvNextNum = null;
    target.layoutNext = null;

    // The saved views are used here because the matching target fields were already set to null.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnVIPView.setOnClickListener(null);
    btnVIPView = null;
  }
}
