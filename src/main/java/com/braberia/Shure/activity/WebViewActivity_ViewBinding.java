/*
 * Binds WebViewActivity's view fields to views found by id under a source view, and routes
 * close-button clicks to the activity's onViewClicked. Each lookup is required and throws if its
 * id is absent, so binding must happen after the layout is set; unbind then clears the fields and
 * the listener.
 */
package com.braberia.Shure.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberia.Shure.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  // Close button, kept so its click listener can be cleared on unbind
  private View view;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // With no source given, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    View view;
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", LinearLayout.class);
    this.view = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // rapid taps on close reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.btnClose = null;
    target.tvTitle = null;
    target.webView = null;

    view.setOnClickListener(null);
    view = null;
  }
}
