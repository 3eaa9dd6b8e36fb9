/*
 * Wires Sign2Activity's views and click handlers. The constructor looks up each required view by
 * id under a root view (the window's decor view by default), assigns it to the activity's fields,
 * and routes btnClose and btnReward clicks to onClick through debouncing listeners. unbind
 * reverses this exactly once, clearing the fields and detaching those listeners.
 */
package com.braberia.Shure.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberia.Shure.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class Sign2Activity_ViewBinding implements Unbinder {
  private Sign2Activity target;

  /**
   * These are kept only so unbind can detach the click listeners set on them.
   */
  private View btnCloseView;

  private View btnRewardView;

  @UiThread
  public Sign2Activity_ViewBinding(Sign2Activity target) {
    // Searches the activity's decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Sign2Activity_ViewBinding(final Sign2Activity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method if the layout has no such id.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", Button.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", CircleImageView.class);
    target.ivVIPBg = Utils.findRequiredViewAsType(source, R.id.ivVIPBg, "field 'ivVIPBg'", ImageView.class);
    target.ivVIPTag = Utils.findRequiredViewAsType(source, R.id.ivVIPTag, "field 'ivVIPTag'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnReward, "field 'btnReward' and method 'onClick'");
    target.btnReward = Utils.castView(view, R.id.btnReward, "field 'btnReward'", Button.class);
    btnRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    Sign2Activity target = this.target;
    // A second unbind fails at once instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.ivCover = null;
    target.ivVIPBg = null;
    target.ivVIPTag = null;
    target.tvNickname = null;
    target.tvID = null;
    target.recyclerView = null;
    target.btnReward = null;
    target.statusBar = null;

    // Detaching the listeners drops their reference to the activity after unbinding.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnRewardView.setOnClickListener(null);
    btnRewardView = null;
  }
}
