/*
 * Shows a layout as an overlay inside the hosting activity's content view, animated according to a
 * gravity that subclasses supply. A subclass calls inflateView with a layout holding a
 * content_container view and, optionally, a mask view whose clicks come to onClick. show first
 * detaches any earlier copy and a leftover outmost_container view, then adds the overlay on the UI
 * thread and animates the container in. dismiss animates the container out, removes the overlay
 * afterwards and notifies onDismissListener. The dismissing flag blocks a second dismiss while the
 * first is running.
 */
package com.braberia.Shure.base;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.IntDef;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.braberia.Shure.R;
import com.braberia.Shure.alertview.OnDismissListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class BaseCustomAlertView implements View.OnClickListener {

    public final Context context;

    public Context getContext() {
        return context;
    }

    public ViewGroup rootView;
    public ViewGroup alertView;
    public ViewGroup contentContainer;
    public boolean dismissing;

    public final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

    public OnDismissListener onDismissListener;

    /**
     * These static accessors read or write the instance fields from outside the object.
     */
    public static ViewGroup getRootView(BaseCustomAlertView view) {
        return view.rootView;
    }

    public static OnDismissListener getOnDismissListener(BaseCustomAlertView view) {
        return view.onDismissListener;
    }

    public static ViewGroup getAlertView(BaseCustomAlertView view) {
        return view.alertView;
    }

    public static void setDismissing(BaseCustomAlertView view, boolean dismissing) {
        view.dismissing = dismissing;
    }

    /**
     * 布局位置
     */
    @AlertGravity
    public abstract int getGravity();


    public final void init() {

    }

    /**
     * 配置布局文件
     */
    @CallSuper
    public void inflateView(@LayoutRes int layoutRes) {
        // The cast requires the context to be an Activity; rootView is that window's content view.
        this.rootView = ((Activity) this.context).getWindow().getDecorView().findViewById(android.R.id.content);
        // Inflating against rootView without attaching lets the layout's root attributes resolve.
        // The params are then replaced so the overlay fills the content view.
        this.alertView = (ViewGroup) LayoutInflater.from(this.context).inflate(layoutRes, this.rootView, false);
        this.alertView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // contentContainer is what show and dismiss animate, so the layout must contain that id.
        this.contentContainer = this.alertView.findViewById(R.id.content_container);
        View mask;
        if ((mask = this.alertView.findViewById(R.id.mask)) != null) {
            mask.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    public BaseCustomAlertView(@NonNull Context context) {
        this.context = context;
        init();
    }

    public boolean isShowing() {
        // True while the overlay is attached to any parent. This includes the dismiss animation,
        // since removal only happens after it ends.
        return this.alertView != null && this.alertView.getParent() != null;
    }

    /**
     * Does nothing when the context is not an Activity. Otherwise showAlertView runs on the UI
     * thread, so show can be called from a worker thread.
     */
    public final void showOnUiThread() {
        if (this.context instanceof Activity) {
            ((Activity) this.context).runOnUiThread(() -> this.showAlertView());
        }

    }

    private void showAlertView() {
        // Nothing is added until inflateView has set both views.
        if (this.rootView != null && this.alertView != null) {
            this.rootView.addView(this.alertView);
            this.contentContainer.startAnimation(this.createShowAnimation());
        }
    }

    public void show() {
        // Detaching first keeps a second show from adding a view that already has a parent, which
        // addView would reject.
        this.removeAlertView();
        this.showOnUiThread();
    }

    public final void removeAlertView() {
        if (this.rootView != null && this.alertView != null) {
            if (this.alertView.getParent() != null) {
                ((ViewGroup) this.alertView.getParent()).removeView(this.alertView);
            }

            // A different view with id outmost_container found under the root is removed as well.
            // findViewById returns only the first match, so one such view is cleared per call.
            View outmost = this.rootView.findViewById(R.id.outmost_container);
            if (outmost != null && outmost != this.alertView) {
                this.rootView.removeView(outmost);
            }

        }
    }

    public void dismiss() {
        // The flag turns repeat calls during the animation into no-ops. It is cleared only after
        // the overlay is removed, which lets a later show and dismiss cycle run again.
        if (!this.dismissing && this.alertView != null && this.rootView != null) {
            this.dismissing = true;
            Animation animation = this.createDismissAnimation();
            animation.setAnimationListener(new BaseCustomAlertView.SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation endedAnimation) {
                    // Removal is posted to the root view so that it runs after the animation
                    // callback has returned instead of inside it.
                    BaseCustomAlertView.this.rootView.post(() -> {
                        finishDismiss();
                    });
                }

                private void finishDismiss() {
                    BaseCustomAlertView.this.rootView.removeView(BaseCustomAlertView.this.alertView);
                    BaseCustomAlertView.this.dismissing = false;
                    if (onDismissListener != null) {
                        // The listener is told only after the overlay is detached and the flag
                        // reset, so it may call show again.
                        onDismissListener.onDismiss(BaseCustomAlertView.this);
                    }

                }
            });
            this.contentContainer.startAnimation(animation);
        }
    }

    /**
     * Returns null before inflateView. The result type is inferred from the caller's assignment
     * and is not checked.
     */
    public <T extends View> T findView(int id) {
        return this.alertView != null ? this.alertView.findViewById(id) : null;
    }

    /**
     * Maps gravity and direction to an animation resource. For example, CENTER with isIn true
     * gives fade_in_center, and BOTTOM with isIn false gives slide_out_bottom. Any other gravity
     * yields -1.
     */
    public final int getAnimationRes(int gravity, boolean isIn) {
        int animationRes;
        switch (gravity) {
            case Gravity.CENTER:
                animationRes = isIn ? R.anim.fade_in_center : R.anim.fade_out_center;
                break;
            case Gravity.BOTTOM:
                animationRes = isIn ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
                break;
            case Gravity.TOP:
                animationRes = isIn ? R.anim.slide_in_top : R.anim.slide_out_top;
                break;
            default:
                animationRes = -1;
                break;
        }

        return animationRes;
    }

    /**
     * The 300 ms set here overrides whatever duration the animation resource declares;
     * createDismissAnimation does the same for the exit.
     */
    public final Animation createShowAnimation() {
        int animationRes = this.getAnimationRes(this.getGravity(), true);
        Animation animation;
        if ((animation = AnimationUtils.loadAnimation(this.context, animationRes)) != null) {
            animation.setDuration(300L);
        }

        return animation;
    }

    public final Animation createDismissAnimation() {
        int animationRes = this.getAnimationRes(this.getGravity(), false);
        Animation animation;
        if ((animation = AnimationUtils.loadAnimation(this.context, animationRes)) != null) {
            animation.setDuration(300L);
        }

        return animation;
    }

    /**
     * Supplies empty start and repeat callbacks so a subclass only writes onAnimationEnd.
     */
    public static abstract class SimpleAnimationListener implements Animation.AnimationListener {
        public SimpleAnimationListener() {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Source-retention IntDef that lets lint check the values getGravity returns.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({48, Gravity.CENTER, Gravity.BOTTOM})
    public @interface AlertGravity {
    }
}
