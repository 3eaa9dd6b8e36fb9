/*
 * Holds the root ConstraintLayout of a fragment layout through ViewBinding; getRoot returns
 * whatever the public, reassignable rootLayout field currently holds, with no inflate or bind
 * helper.
 */
package com.braberia.Shure.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentEmptyBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootLayout;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
