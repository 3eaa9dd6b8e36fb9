/*
 * Exposes a ConstraintLayout held in a public, non-final field as the binding root; getRoot
 * returns whatever that field currently holds.
 */
package com.braberia.Shure.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityRankBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
