/*
 * Finds each bound view of CDKeyActivity under a root view and assigns it to the activity's field,
 * failing fast if a required view is absent. The close button's clicks reach onClick through a
 * debouncing listener. unbind clears the fields and the listener, and may run only once per
 * binding.
 */
package com.braberia.Shure.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.braberia.Shure.R;

public class CDKeyActivity_ViewBinding implements Unbinder {
  private CDKeyActivity target;

  private View viewBtnClose;

  @UiThread
  public CDKeyActivity_ViewBinding(CDKeyActivity target) {
    // With no root given, the window's decor view is searched, so the whole activity layout is
    // covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CDKeyActivity_ViewBinding(final CDKeyActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", Button.class);
    // The button is kept so that unbind can detach its listener later.
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.slideTabLayout = Utils.findRequiredViewAsType(source, R.id.slideTabLayout, "field 'slideTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CDKeyActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.btnClose = null;
    target.slideTabLayout = null;
    target.viewPager = null;

    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
