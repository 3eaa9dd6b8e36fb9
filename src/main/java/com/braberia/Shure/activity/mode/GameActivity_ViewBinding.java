/*
 * Binds the views of a GameActivity's layout to its fields and routes clicks on three of them to
 * its onViewClicked method, then undoes all of this in unbind. The constructor finds each view by
 * resource id under a root view and casts it to the expected widget type. It also keeps its own
 * references to the three clickable views so that unbind can detach their listeners. unbind may
 * run only once after construction; a second call throws.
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

public class GameActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private GameActivity target;

  /**
   * Held apart from target.btnClose so its listener can still be removed after unbind has nulled
   * the target's fields.
   */
  private View btnCloseView;

  private View btnVipView;

  private View btnReStartView;

  @UiThread
  public GameActivity_ViewBinding(GameActivity target) {
    // Searches from the window's decor view, so every bound id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameActivity_ViewBinding(final GameActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent, and the quoted text names the field in that
    // error.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    View view;
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    // castView throws if the view found for btnClose is not a LinearLayout.
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", LinearLayout.class);
    btnCloseView = view;
    // The debouncing listener ignores repeated clicks in quick succession. All three buttons share
    // one handler, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnVIP, "field 'btnVIP' and method 'onViewClicked'");
    target.btnVIP = Utils.castView(view, R.id.btnVIP, "field 'btnVIP'", ImageView.class);
    btnVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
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
    btnReStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivGameTip = Utils.findRequiredViewAsType(source, R.id.ivGameTip, "field 'ivGameTip'", ImageView.class);
    target.tvNextNum = Utils.findRequiredViewAsType(source, R.id.tvNextNum, "field 'tvNextNum'", TextView.class);
    target.layoutNext = Utils.findRequiredViewAsType(source, R.id.layoutNext, "field 'layoutNext'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameActivity target = this.target;
    // Reading target and then clearing it means a second call fails here instead of touching the
    // views again.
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

    // Removing the listeners stops these views from holding the anonymous classes, which capture
    // the activity.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnVipView.setOnClickListener(null);
    btnVipView = null;
    btnReStartView.setOnClickListener(null);
    btnReStartView = null;
  }
}
