/*
 * Holds the root LinearLayout of an alert layout through ViewBinding; getRoot returns whatever the
 * public, reassignable rootLayout field currently holds.
 */
package com.braberia.Shure.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AlertExtTargetCountBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootLayout;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
