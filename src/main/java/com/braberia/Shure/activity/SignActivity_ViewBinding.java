/*
 * Connects SignActivity's annotated fields to views in its layout and routes clicks on the close,
 * ad, WeChat and Moments buttons to SignActivity.onClick. The constructor looks up each view by id
 * and fails if one is absent or has the wrong type. It also keeps the four clickable views, so
 * unbind can detach their listeners later. unbind sets every bound field on the activity to null
 * and can succeed only once per binding.
 */
package com.braberia.Shure.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.braberia.Shure.R;

public class SignActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as already released.
   */
  private SignActivity target;

  /**
   * These four fields are held only so unbind can remove the click listener from each button.
   */
  private View btnCloseView;
  private View btnADView;
  private View btnWXView;
  private View btnWXTimeLineView;

  @UiThread public SignActivity_ViewBinding(SignActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    View view;
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", LinearLayout.class);
    btnCloseView = view;
    // The debouncing listener suppresses rapid repeat taps before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFreeTimes = Utils.findRequiredViewAsType(source, R.id.tvFreeTimes, "field 'tvFreeTimes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAD, "field 'btnAD' and method 'onClick'");
    target.btnAD = Utils.castView(view, R.id.btnAD, "field 'btnAD'", Button.class);
    btnADView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWX, "field 'btnWX' and method 'onClick'");
    target.btnWX = Utils.castView(view, R.id.btnWX, "field 'btnWX'", Button.class);
    btnWXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWXTimeLine, "field 'btnWXTimeLine' and method 'onClick'");
    target.btnWXTimeLine = Utils.castView(view, R.id.btnWXTimeLine, "field 'btnWXTimeLine'", Button.class);
    btnWXTimeLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", QMUIRadiusImageView.class);
    target.ivVIPBg = Utils.findRequiredViewAsType(source, R.id.ivVIPBg, "field 'ivVIPBg'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
    target.ivVIPTag = Utils.findRequiredViewAsType(source, R.id.ivVIPTag, "field 'ivVIPTag'", ImageView.class);
    target.tvVIPDate = Utils.findRequiredViewAsType(source, R.id.tvVIPDate, "field 'tvVIPDate'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    SignActivity target = this.target;
    // A second call fails at once instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.btnClose = null;
    target.tvFreeTimes = null;
    target.btnAD = null;
    target.btnWX = null;
    target.btnWXTimeLine = null;
    target.ivCover = null;
    target.ivVIPBg = null;
    target.tvNickname = null;
    target.tvID = null;
    target.ivVIPTag = null;
    target.tvVIPDate = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnADView.setOnClickListener(null);
    btnADView = null;
    btnWXView.setOnClickListener(null);
    btnWXView = null;
    btnWXTimeLineView.setOnClickListener(null);
    btnWXTimeLineView = null;
  }
}
