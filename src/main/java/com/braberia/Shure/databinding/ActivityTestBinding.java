/*
 * Binds the activity_test layout, whose LinearLayout root must contain one button. inflate builds
 * the tree and passes its root to bind. bind finds the button by id or throws, naming the missing
 * resource.
 */
package com.braberia.Shure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberia.Shure.R;

/**
 * View Binding类，用于安全地访问布局文件中的视图
 */
public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnRunTests;

  public ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull Button btnRunTests) {
    this.rootView = rootView;
    this.btnRunTests = btnRunTests;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; attaching is done by hand, and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If no view below the root has this id, id stays set for the error message below.
      id = R.id.btn_run_tests;
      Button btnRunTests = ViewBindings.findChildViewById(rootView, id);
      if (btnRunTests == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, otherwise ClassCastException is thrown.
      return new ActivityTestBinding((LinearLayout) rootView, btnRunTests);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
