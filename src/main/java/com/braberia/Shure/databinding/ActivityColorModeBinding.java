/*
 * Exposes a RelativeLayout as the binding root: getRoot returns whatever is currently stored in
 * the public, reassignable rootView field.
 */
package com.braberia.Shure.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityColorModeBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
