/*
 * Connects the activity_login layout to typed references for its account, agreement and privacy
 * buttons, close and login containers, protocol checkbox and status bar view. inflate creates the
 * tree and hands the root to bind. bind resolves the seven views in a fixed order and returns a
 * complete binding, or throws naming the first missing ID. The public fields are final, so a
 * binding always points at the views found when it was built.
 */
package com.braberia.Shure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberia.Shure.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnAccount;

  @NonNull
  public final Button btnAgreement;

  @NonNull
  public final LinearLayout btnClose;

  /**
   * Typed as RelativeLayout, not Button; the view under this ID must be a RelativeLayout or its
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout btnLogin;

  @NonNull
  public final Button btnPrivacy;

  @NonNull
  public final CheckBox checkProtocol;

  @NonNull
  public final View statusBar;

  public ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAccount,
      @NonNull Button btnAgreement, @NonNull LinearLayout btnClose,
      @NonNull RelativeLayout btnLogin, @NonNull Button btnPrivacy,
      @NonNull CheckBox checkProtocol, @NonNull View statusBar) {
    this.rootView = rootView;
    this.btnAccount = btnAccount;
    this.btnAgreement = btnAgreement;
    this.btnClose = btnClose;
    this.btnLogin = btnLogin;
    this.btnPrivacy = btnPrivacy;
    this.checkProtocol = checkProtocol;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; attaching is done
    // separately below and needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so breaking out leaves id at the view that was not found; for
    // example, a missing btnPrivacy stops the search after four successful finds.
    missingId: {
      id = R.id.btnAccount;
      Button btnAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnAccount == null) {
        break missingId;
      }

      id = R.id.btnAgreement;
      Button btnAgreement = ViewBindings.findChildViewById(rootView, id);
      if (btnAgreement == null) {
        break missingId;
      }

      id = R.id.btnClose;
      LinearLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      RelativeLayout btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnPrivacy;
      Button btnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = R.id.checkProtocol;
      CheckBox checkProtocol = ViewBindings.findChildViewById(rootView, id);
      if (checkProtocol == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      return new ActivityLoginBinding((RelativeLayout) rootView, btnAccount, btnAgreement, btnClose,
          btnLogin, btnPrivacy, checkProtocol, statusBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; the
    // failure surfaces as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
