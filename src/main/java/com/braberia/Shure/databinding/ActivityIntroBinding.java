/*
 * Serves a ConstraintLayout as a view binding's root; getRoot returns whatever the public rootView
 * field currently holds.
 */
package com.braberia.Shure.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
