/*
 * getRoot returns whatever the public, non-final rootView ConstraintLayout field holds at call
 * time, so reassigning the field changes the reported root.
 */
package com.braberia.Shure.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View Binding类，用于安全地访问布局文件中的视图
 */
public final class ActivitySkillBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
