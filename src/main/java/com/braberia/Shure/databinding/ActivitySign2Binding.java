/*
 * getRoot returns whatever the public, non-final rootView RelativeLayout field holds when called,
 * so reassigning that field changes the root.
 */
package com.braberia.Shure.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View Binding类，用于安全地访问布局文件中的视图
 */
public final class ActivitySign2Binding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
