/*
 * Holds the root RelativeLayout of an alert layout through ViewBinding; getRoot returns whatever
 * the public, reassignable rootLayout field currently holds.
 */
package com.braberia.Shure.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AlertGameOverBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootLayout;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }
}
