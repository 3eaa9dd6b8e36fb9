/*
 * Holds typed references to the three required views of the activity_splash layout, with a
 * LinearLayout as root. The inflate overloads build the tree and pass its root to bind. bind finds
 * each child by id and passes the full set to the constructor. If any lookup fails, bind throws
 * with that view's resource name instead of returning a partly filled binding.
 */
package com.braberia.Shure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberia.Shure.R;

/**
 * View Binding类，用于安全地访问布局文件中的视图
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout splashContainerHalfSize;

  @NonNull
  public final LinearLayout splashHalfSizeImage;

  @NonNull
  public final LinearLayout splashHalfSizeLayout;

  /**
   * Stores the references unchecked, so callers bypassing bind must supply views from the same
   * tree.
   */
  public ActivitySplashBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout splashContainerHalfSize, @NonNull LinearLayout splashHalfSizeImage,
      @NonNull LinearLayout splashHalfSizeLayout) {
    this.rootView = rootView;
    this.splashContainerHalfSize = splashContainerHalfSize;
    this.splashHalfSizeImage = splashHalfSizeImage;
    this.splashHalfSizeLayout = splashHalfSizeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, comes back. The parent only
    // supplies layout params, and attachToParent with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labeled block to the exception, with id left holding the
    // failing lookup; lookups run in the order written.
    missingId: {
      id = R.id.splash_container_half_size;
      // findChildViewById returns null when no view below rootView has this id. A view of another
      // class under the id throws ClassCastException at this assignment.
      FrameLayout splashContainerHalfSize = ViewBindings.findChildViewById(rootView, id);
      if (splashContainerHalfSize == null) {
        break missingId;
      }

      id = R.id.splash_half_size_image;
      LinearLayout splashHalfSizeImage = ViewBindings.findChildViewById(rootView, id);
      if (splashHalfSizeImage == null) {
        break missingId;
      }

      id = R.id.splash_half_size_layout;
      LinearLayout splashHalfSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (splashHalfSizeLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivitySplashBinding((LinearLayout) rootView, splashContainerHalfSize,
          splashHalfSizeImage, splashHalfSizeLayout);
    }
    // The saved id is turned into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
