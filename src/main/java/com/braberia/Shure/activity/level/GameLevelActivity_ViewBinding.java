/*
 * Binds a GameLevelActivity layout to that activity's fields, and routes clicks on its close and
 * VIP buttons to the activity's single onViewClicked method through ButterKnife helpers. It covers
 * the same views as the calculate-mode binding plus a content text view and its container.
 * Construction resolves all views eagerly and throws on any missing id. unbind reverses the setup
 * and rejects a repeated call.
 */
package com.braberia.Shure.activity.level;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.braberia.Shure.R;

public class GameLevelActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state is what makes a repeated unbind fail.
   */
  private GameLevelActivity activity;

  /**
   * These references exist only so unbind can clear the click listeners. The activity's own
   * btnClose and btnVIP fields are nulled before that happens.
   */
  private View closeButton;
  private View vipButton;

  @UiThread
  public GameLevelActivity_ViewBinding(GameLevelActivity activity) {
    // Uses the decor view as the search root, so this form works only after the activity has set
    // its content view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public GameLevelActivity_ViewBinding(final GameLevelActivity activity, View source) {
    this.activity = activity;

    // findRequiredView throws with the quoted field description when the id is absent. That makes
    // a layout mismatch surface here rather than later as a null field.
    activity.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    View view;
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    activity.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", LinearLayout.class);
    closeButton = view;
    // The listener calls the shared onViewClicked with the clicked view, so the activity must
    // branch on that view's id. Debouncing ignores quick repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    activity.tvCountdownSecond = Utils.findRequiredViewAsType(source, R.id.tvCountdownSecond, "field 'tvCountdownSecond'", CountdownView.class);
    view = Utils.findRequiredView(source, R.id.btnVIP, "field 'btnVIP' and method 'onViewClicked'");
    activity.btnVIP = Utils.castView(view, R.id.btnVIP, "field 'btnVIP'", ImageView.class);
    vipButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    activity.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    // tvContent and layoutContent are the two bindings absent from the calculate-mode variant, and
    // unbind clears them as well.
    activity.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    activity.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
    activity.ivGameTip = Utils.findRequiredViewAsType(source, R.id.ivGameTip, "field 'ivGameTip'", ImageView.class);
    activity.tvNextNum = Utils.findRequiredViewAsType(source, R.id.tvNextNum, "field 'tvNextNum'", TextView.class);
    activity.layoutNext = Utils.findRequiredViewAsType(source, R.id.layoutNext, "field 'layoutNext'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameLevelActivity activity = this.activity;
    // Guards against unbinding twice.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so that a later call fails the check above, even though the local copy is
    // still used below.
    this.activity = null;

    activity.statusBar = null;
    activity.btnClose = null;
    activity.tvCountdownSecond = null;
    activity.btnVIP = null;
    activity.recyclerView = null;
    activity.tvTip = null;
    activity.tvContent = null;
    activity.layoutContent = null;
    activity.ivGameTip = null;
    activity.tvNextNum = null;
    activity.layoutNext = null;

    // Detaching the anonymous listeners breaks their captured reference to the activity, so the
    // views no longer keep it alive.
    closeButton.setOnClickListener(null);
    closeButton = null;
    vipButton.setOnClickListener(null);
    vipButton = null;
  }
}
