/*
 * Connects the settings screen's layout views to fields on SetActivity and sends every clickable
 * control's taps to the activity's single onViewClicked handler. The constructor finds each view
 * by resource id, casts it to the field's declared type and stores it on the activity; for
 * clickable ones it also keeps the view locally and attaches a listener. unbind reverses this: it
 * clears the activity's fields, removes every listener and drops the local references. The
 * activity's content view must already be set before construction, and unbind may run only once.
 */
package com.braberia.Shure.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberia.Shure.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; it is set to null in unbind and doubles as the marker that the bindings are
   * already cleared.
   */
  private SetActivity activity;

  /**
   * This and the following View fields hold each clickable view so unbind can detach its listener;
   * views that are only displayed have no such field.
   */
  private View btnCloseView;

  private View btnMarketView;

  private View btnKefuView;

  private View btnFeedbackView;

  private View btnAuthView;

  private View btnUseSetView;

  private View btnVersionView;

  private View btnExitView;

  private View btnLogoutView;

  private View btnAgreementView;

  private View btnProtocolView;

  private View btnShareView;

  private View btnIntroView;

  @UiThread
  public SetActivity_ViewBinding(SetActivity activity) {
    // Uses the window's decor view as the search root, so setContentView must have run first or
    // every required lookup below fails.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity activity, View source) {
    this.activity = activity;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from the tree; the
    // description string names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    // castView throws if the inflated view is not an ImageButton, so changing the layout's widget
    // type requires changing the field type to match.
    activity.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageButton.class);
    btnCloseView = view;
    // The debouncing listener ignores a click that arrives before the previous click's re-enable
    // has run on the main thread, and that enabled flag is shared by all such listeners, so two
    // rapid taps on different buttons yield one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every control forwards the tapped view itself, so onViewClicked must tell the controls
        // apart, for example by clickedView.getId().
        activity.onViewClicked(clickedView);
      }
    });
    // Display-only views use findRequiredViewAsType, which does the lookup and cast in one step
    // and attaches no listener.
    activity.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", CircleImageView.class);
    activity.ivVIPBg = Utils.findRequiredViewAsType(source, R.id.ivVIPBg, "field 'ivVIPBg'", ImageView.class);
    activity.ivVIPTag = Utils.findRequiredViewAsType(source, R.id.ivVIPTag, "field 'ivVIPTag'", ImageView.class);
    activity.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    activity.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnMarket, "field 'btnMarket' and method 'onViewClicked'");
    activity.btnMarket = Utils.castView(view, R.id.btnMarket, "field 'btnMarket'", RelativeLayout.class);
    btnMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnKefu, "field 'btnKefu' and method 'onViewClicked'");
    activity.btnKefu = Utils.castView(view, R.id.btnKefu, "field 'btnKefu'", RelativeLayout.class);
    btnKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFeedback, "field 'btnFeedback' and method 'onViewClicked'");
    activity.btnFeedback = Utils.castView(view, R.id.btnFeedback, "field 'btnFeedback'", RelativeLayout.class);
    btnFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAuth, "field 'btnAuth' and method 'onViewClicked'");
    activity.btnAuth = Utils.castView(view, R.id.btnAuth, "field 'btnAuth'", RelativeLayout.class);
    btnAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUseSet, "field 'btnUseSet' and method 'onViewClicked'");
    activity.btnUseSet = Utils.castView(view, R.id.btnUseSet, "field 'btnUseSet'", RelativeLayout.class);
    btnUseSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    // The version text and the version row are separate views; only the row receives clicks.
    activity.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnVersion, "field 'btnVersion' and method 'onViewClicked'");
    activity.btnVersion = Utils.castView(view, R.id.btnVersion, "field 'btnVersion'", RelativeLayout.class);
    btnVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExit, "field 'btnExit' and method 'onViewClicked'");
    // Exit is cast to Button while logout below is cast to LinearLayout, so each field's type must
    // match the widget declared in the layout.
    activity.btnExit = Utils.castView(view, R.id.btnExit, "field 'btnExit'", Button.class);
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogout, "field 'btnLogout' and method 'onViewClicked'");
    activity.btnLogout = Utils.castView(view, R.id.btnLogout, "field 'btnLogout'", LinearLayout.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAgreement, "field 'btnAgreement' and method 'onViewClicked'");
    activity.btnAgreement = Utils.castView(view, R.id.btnAgreement, "field 'btnAgreement'", Button.class);
    btnAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnProtocol, "field 'btnProtocol' and method 'onViewClicked'");
    activity.btnProtocol = Utils.castView(view, R.id.btnProtocol, "field 'btnProtocol'", Button.class);
    btnProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'onViewClicked'");
    activity.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", RelativeLayout.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    // The status bar view is stored as a plain View with no cast and no listener.
    activity.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.btnIntro, "field 'btnIntro' and method 'onViewClicked'");
    activity.btnIntro = Utils.castView(view, R.id.btnIntro, "field 'btnIntro'", RelativeLayout.class);
    btnIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
  }

  /**
   * CallSuper means a subclass overriding unbind must still call this version, or the fields and
   * listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    SetActivity activity = this.activity;
    // A second call finds the field already null and throws, so callers must unbind exactly once,
    // typically when the activity is destroyed.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown so the object counts as unbound from this point on.
    this.activity = null;

    // After this point the activity's view fields are null, so any code that touches them later,
    // such as a delayed callback, would hit a NullPointerException.
    activity.btnClose = null;
    activity.ivCover = null;
    activity.ivVIPBg = null;
    activity.ivVIPTag = null;
    activity.tvNickname = null;
    activity.tvID = null;
    activity.btnMarket = null;
    activity.btnKefu = null;
    activity.btnFeedback = null;
    activity.btnAuth = null;
    activity.btnUseSet = null;
    activity.tvVersion = null;
    activity.btnVersion = null;
    activity.btnExit = null;
    activity.btnLogout = null;
    activity.btnAgreement = null;
    activity.btnProtocol = null;
    activity.btnShare = null;
    activity.statusBar = null;
    activity.btnIntro = null;

    // Each anonymous listener captures the activity, so removing it stops the view from keeping
    // the activity reachable; the local view reference is then released too.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnMarketView.setOnClickListener(null);
    btnMarketView = null;
    btnKefuView.setOnClickListener(null);
    btnKefuView = null;
    btnFeedbackView.setOnClickListener(null);
    btnFeedbackView = null;
    btnAuthView.setOnClickListener(null);
    btnAuthView = null;
    btnUseSetView.setOnClickListener(null);
    btnUseSetView = null;
    btnVersionView.setOnClickListener(null);
    btnVersionView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    btnAgreementView.setOnClickListener(null);
    btnAgreementView = null;
    btnProtocolView.setOnClickListener(null);
    btnProtocolView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnIntroView.setOnClickListener(null);
    btnIntroView = null;
  }
}
