/*
 * Binds LoginActivity's fields to its layout: the status bar placeholder, the protocol check box
 * and five clickable controls for login, protocol, agreement, account and close. Each clickable
 * control is looked up once, stored both in the activity and in this object, and given a
 * debouncing listener that forwards to onViewClicked. unbind reverses this by clearing the
 * activity's fields and then detaching the five listeners through the stored references. It may
 * run only once.
 */
package com.braberia.Shure.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberia.Shure.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnLoginView;

  private View btnProtocolView;

  private View btnAgreementView;

  private View btnAccountView;

  private View btnCloseView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    View view;
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    // btnLogin is bound as a RelativeLayout, not a Button, so castView throws if the layout
    // declares another type at this id. The click listener itself works on any View.
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", RelativeLayout.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The check box gets no listener here, so its state is only read through the activity's field.
    target.checkProtocol = Utils.findRequiredViewAsType(source, R.id.checkProtocol, "field 'checkProtocol'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnProtocol, "field 'btnProtocol' and method 'onViewClicked'");
    target.btnProtocol = Utils.castView(view, R.id.btnProtocol, "field 'btnProtocol'", Button.class);
    btnProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAgreement, "field 'btnAgreement' and method 'onViewClicked'");
    target.btnAgreement = Utils.castView(view, R.id.btnAgreement, "field 'btnAgreement'", Button.class);
    btnAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAccount, "field 'btnAccount' and method 'onViewClicked'");
    target.btnAccount = Utils.castView(view, R.id.btnAccount, "field 'btnAccount'", Button.class);
    btnAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    // The close control is bound as a LinearLayout, so the activity's btnClose field must be
    // declared with that type.
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", LinearLayout.class);
    btnCloseView = view;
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
    LoginActivity target = this.target;
    // Nulling target before the fields makes a second unbind throw instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.btnLogin = null;
    target.checkProtocol = null;
    target.btnProtocol = null;
    target.btnAgreement = null;
    target.btnAccount = null;
    target.btnClose = null;

    // Listeners are detached last, through this object's own references, because the activity's
    // fields are already null.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnProtocolView.setOnClickListener(null);
    btnProtocolView = null;
    btnAgreementView.setOnClickListener(null);
    btnAgreementView = null;
    btnAccountView.setOnClickListener(null);
    btnAccountView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
