/*
 * Binds views from the activity's layout into fields of UseSetActivity, sends taps on ten of them
 * to its single onClick method, and undoes both on unbind. The constructor looks up each id under
 * a root view, checks its type where a specific class is needed, and writes it into the target's
 * field. Each clickable view is also kept in this object's own field so that unbind can later
 * detach its listener. Build this once, after the activity's layout is in place, and call unbind
 * at most once: a second call throws.
 */
package com.braberia.Shure.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.braberia.Shure.R;

public class UseSetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is the sign that the bindings are already cleared.
   */
  private UseSetActivity target;

  /**
   * Clickable views are held here as well as in the target, because unbind nulls the target's
   * fields first and still needs these views to remove their listeners.
   */
  private View viewBtnClose;

  private View viewBtnAge;

  private View viewBtnTargetDayCount;

  private View viewBtnMode0;

  private View viewBtnMode1;

  private View viewBtnMode2;

  private View viewBtnColor;

  private View viewBtnGameCountdownSecond;

  private View viewBtnCustomBg;

  private View viewBtnCalSet;

  /**
   * Searches from the window's decor view, so the activity's content must already be set, or every
   * required lookup fails.
   */
  @UiThread
  public UseSetActivity_ViewBinding(UseSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseSetActivity_ViewBinding(final UseSetActivity target, View source) {
    this.target = target;

    View view;
    // The status bar is bound as a plain View with no listener; any View subclass in the layout is
    // accepted.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // The description string only feeds the exception message raised when the id is absent from
    // the source hierarchy.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onClick'");
    // Throws if the view found is not a LinearLayout, so a layout change to btnClose's type fails
    // here at bind time rather than later.
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", LinearLayout.class);
    viewBtnClose = view;
    // The listener passes the clicked view itself, so one onClick serves all ten views. Debouncing
    // drops a repeat click that arrives before the main thread has handled the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAge, "field 'btnAge' and method 'onClick'");
    target.btnAge = Utils.castView(view, R.id.btnAge, "field 'btnAge'", RelativeLayout.class);
    viewBtnAge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTargetDayCount, "field 'btnTargetDayCount' and method 'onClick'");
    target.btnTargetDayCount = Utils.castView(view, R.id.btnTargetDayCount, "field 'btnTargetDayCount'", RelativeLayout.class);
    viewBtnTargetDayCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMode0, "field 'btnMode0' and method 'onClick'");
    target.btnMode0 = Utils.castView(view, R.id.btnMode0, "field 'btnMode0'", Button.class);
    viewBtnMode0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMode1, "field 'btnMode1' and method 'onClick'");
    target.btnMode1 = Utils.castView(view, R.id.btnMode1, "field 'btnMode1'", Button.class);
    viewBtnMode1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMode2, "field 'btnMode2' and method 'onClick'");
    target.btnMode2 = Utils.castView(view, R.id.btnMode2, "field 'btnMode2'", Button.class);
    viewBtnMode2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnColor, "field 'btnColor' and method 'onClick'");
    target.btnColor = Utils.castView(view, R.id.btnColor, "field 'btnColor'", RelativeLayout.class);
    viewBtnColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The cover image is looked up and cast in one call and gets no listener.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnCustomBg, "field 'btnCustomBg' and method 'onClick'");
    target.btnCustomBg = Utils.castView(view, R.id.btnCustomBg, "field 'btnCustomBg'", RelativeLayout.class);
    viewBtnCustomBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The three switches are bound without click listeners here, so they send nothing to onClick.
    target.soundSwitch = Utils.findRequiredViewAsType(source, R.id.soundSwitch, "field 'soundSwitch'", SwitchButton.class);
    target.vibratorSwitch = Utils.findRequiredViewAsType(source, R.id.vibratorSwitch, "field 'vibratorSwitch'", SwitchButton.class);
    target.missSwitch = Utils.findRequiredViewAsType(source, R.id.missSwitch, "field 'missSwitch'", SwitchButton.class);
    target.divideColor = Utils.findRequiredView(source, R.id.divideColor, "field 'divideColor'");
    target.divideCustomBg = Utils.findRequiredView(source, R.id.divideCustomBg, "field 'divideCustomBg'");
    target.tvCalSet = Utils.findRequiredViewAsType(source, R.id.tvCalSet, "field 'tvCalSet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCalSet, "field 'btnCalSet' and method 'onClick'");
    target.btnCalSet = Utils.castView(view, R.id.btnCalSet, "field 'btnCalSet'", RelativeLayout.class);
    viewBtnCalSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Bound last, although its field is declared earlier. Each lookup is independent, so the order
    // of these blocks does not matter.
    view = Utils.findRequiredView(source, R.id.btnGameCountdownSecond, "field 'btnGameCountdownSecond' and method 'onClick'");
    target.btnGameCountdownSecond = Utils.castView(view, R.id.btnGameCountdownSecond, "field 'btnGameCountdownSecond'", RelativeLayout.class);
    viewBtnGameCountdownSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UseSetActivity target = this.target;
    // Catches a second unbind, or an unbind after a failed construction that never set target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so that any later call hits the check above.
    this.target = null;

    // After this, code in the activity that reads these fields sees null rather than views from a
    // released layout.
    target.statusBar = null;
    target.btnClose = null;
    target.btnAge = null;
    target.btnTargetDayCount = null;
    target.btnMode0 = null;
    target.btnMode1 = null;
    target.btnMode2 = null;
    target.btnColor = null;
    target.ivCover = null;
    target.btnCustomBg = null;
    target.soundSwitch = null;
    target.vibratorSwitch = null;
    target.missSwitch = null;
    target.divideColor = null;
    target.divideCustomBg = null;
    target.tvCalSet = null;
    target.btnCalSet = null;
    target.btnGameCountdownSecond = null;

    // Each anonymous listener holds the target. Removing the listener stops the views from keeping
    // the activity reachable after unbind.
    viewBtnClose.setOnClickListener(null);
    // The view is dropped only after its listener is removed, since the view reference is what
    // makes that removal possible.
    viewBtnClose = null;
    viewBtnAge.setOnClickListener(null);
    viewBtnAge = null;
    viewBtnTargetDayCount.setOnClickListener(null);
    viewBtnTargetDayCount = null;
    viewBtnMode0.setOnClickListener(null);
    viewBtnMode0 = null;
    viewBtnMode1.setOnClickListener(null);
    viewBtnMode1 = null;
    viewBtnMode2.setOnClickListener(null);
    viewBtnMode2 = null;
    viewBtnColor.setOnClickListener(null);
    viewBtnColor = null;
    viewBtnCustomBg.setOnClickListener(null);
    viewBtnCustomBg = null;
    viewBtnCalSet.setOnClickListener(null);
    viewBtnCalSet = null;
    viewBtnGameCountdownSecond.setOnClickListener(null);
    viewBtnGameCountdownSecond = null;
  }
}
