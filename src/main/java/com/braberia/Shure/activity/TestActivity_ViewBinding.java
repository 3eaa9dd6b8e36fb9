/*
 * Connects both OK buttons of a TestActivity to its onClick through debounced click listeners, and
 * unbind detaches them again so neither the activity nor the views stay referenced.
 */
package com.braberia.Shure.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberia.Shure.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity activity;

  private View okButtonView;

  private View okButton2View;

  @UiThread
  public TestActivity_ViewBinding(TestActivity activity) {
    // Views are looked up under the window's decor view, so the activity's content view must
    // already be set before this binding is created.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(final TestActivity activity, View source) {
    this.activity = activity;

      okButtonView = Utils.findRequiredView(source, R.id.btnOK, "method 'onClick'");
      okButtonView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
              activity.onClick(view);
          }
      });
      okButton2View = Utils.findRequiredView(source, R.id.btnOK2, "method 'onClick'");
      okButton2View.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
              activity.onClick(view);
          }
      });
  }

  @CallSuper
  @Override
  public void unbind() {
    TestActivity activity = this.activity;
    // The activity is cleared on the first unbind, so a second call throws.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

	// Each listener is removed before its view reference is dropped, so the view no longer holds
	// the anonymous listener that captures the activity.
	okButtonView.setOnClickListener(null);
    okButtonView = null;
	okButton2View.setOnClickListener(null);
    okButton2View = null;
  }
}
