/*
 * Holds the root FrameLayout of a base screen layout through ViewBinding; getRoot returns whatever
 * the public, reassignable rootLayout field currently holds.
 */
package com.braberia.Shure.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BaseEmptyBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootLayout;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }
}
