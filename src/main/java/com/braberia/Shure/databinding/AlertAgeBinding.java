/*
 * Holds a RelativeLayout root in a public, non-final field; getRoot returns whatever that field
 * currently references.
 */
package com.braberia.Shure.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AlertAgeBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
