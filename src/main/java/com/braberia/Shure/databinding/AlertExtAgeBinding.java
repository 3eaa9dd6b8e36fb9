/*
 * Keeps a LinearLayout in a public, non-final rootView field; getRoot returns the reference stored
 * there at call time.
 */
package com.braberia.Shure.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AlertExtAgeBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
