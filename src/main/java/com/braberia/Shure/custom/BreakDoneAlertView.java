/*
 * Shows the end-of-level dialog. The constructor stores the listener and runs initView, which
 * inflates the layout, wires the restart and next buttons to onClick, sizes the container and
 * buttons from the screen width, picks the result image and starts a scale-in animation. The
 * result value decides both the image and whether the next button appears. Each button click calls
 * the matching listener method first and then dismisses the dialog.
 */
package com.braberia.Shure.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.braberia.Shure.R;
import com.braberia.Shure.base.BaseCustomAlertView;
import com.braberia.Shure.utils.ScreenUtils;

public class BreakDoneAlertView extends BaseCustomAlertView {

    public OnBreakDoneListener listener;

    /**
     * 闯关结束弹窗
     *
     * @param context  Context
     * @param result   游戏结果（0为失败，1-3为成功）
     * @param listener 按钮点击监听器
     */
    public BreakDoneAlertView(Context context, int result, OnBreakDoneListener listener) {
        super(context);
        this.listener = listener;
        // A result outside 0 to 3 makes showResult throw, so construction fails with
        // IllegalArgumentException.
        initView(result);
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnReStart) {
            listener.onRestart();
            this.dismiss();
        } else if (id == R.id.btnNext) {
            listener.onNext();
            this.dismiss();
        }
    }

    public final void initView(int result) {
        // The layout must be inflated first, because every findView call below looks up views
        // inside it.
        inflateView(R.layout.alert_breack_done);

        findView(R.id.btnReStart).setOnClickListener(this);
        findView(R.id.btnNext).setOnClickListener(this);

        adjustContainerSize();
        adjustButtonWidths();
        showResult(result);
        playEnterAnimation(findView(R.id.layoutAnimView));
    }

    /**
     * 调整按钮宽度（占屏幕37%宽度）
     */
    public final void adjustButtonWidths() {
        // Example: on a 1080 px wide screen, 1080 × 0.37 = 399.6, truncated to 399 px for each
        // button.
        int buttonWidth = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.37);

        ImageView btnRestart = (ImageView) findView(R.id.btnReStart);
        // The cast assumes both buttons sit directly in a LinearLayout; any other parent type
        // throws ClassCastException here.
        LinearLayout.LayoutParams restartParams = (LinearLayout.LayoutParams) btnRestart.getLayoutParams();
        restartParams.width = buttonWidth;
        btnRestart.setLayoutParams(restartParams);

        ImageView btnNext = (ImageView) findView(R.id.btnNext);
        LinearLayout.LayoutParams nextParams = (LinearLayout.LayoutParams) btnNext.getLayoutParams();
        nextParams.width = buttonWidth;
        btnNext.setLayoutParams(nextParams);
    }

    /**
     * 根据屏幕宽度调整容器尺寸（保持正方形）
     */
    public final void adjustContainerSize() {
        RelativeLayout containerLayout = (RelativeLayout) findView(R.id.layoutContainer);
        int containerWidth = ScreenUtils.getScreenWidth(getContext());
        ViewGroup.LayoutParams layoutParams = containerLayout.getLayoutParams();
        // Width and height both take the full screen width, so the container is square, e.g. 1080
        // × 1080 px.
        layoutParams.height = containerWidth;
        layoutParams.width = containerWidth;
        containerLayout.setLayoutParams(layoutParams);
    }

    /**
     * 显示本次结果
     *
     * @param result 结果类型
     */
    public final void showResult(int result) {
        ImageView ivResult = (ImageView) findView(R.id.ivResult);
        int drawableRes;
        boolean showNextButton = false;

        switch (result) {
            // Only a failure keeps showNextButton false, which hides the next button with GONE so
            // it takes no space.
            case 0:  // 失败
                drawableRes = R.mipmap.img_break_fail;
                break;
            case 1:
                drawableRes = R.mipmap.img_break_success1;
                showNextButton = true;
                break;
            case 2:
                drawableRes = R.mipmap.img_break_success2;
                showNextButton = true;
                break;
            case 3:
                drawableRes = R.mipmap.img_break_success3;
                showNextButton = true;
                break;
            default:
                // Any other value has no image, so it is rejected rather than shown.
                throw new IllegalArgumentException("Invalid result value: " + result);
        }

        ivResult.setImageResource(drawableRes);
        findView(R.id.btnNext).setVisibility(showNextButton ? View.VISIBLE : View.GONE);
    }

    /**
     * 播放进入动画
     *
     * @param view 目标视图
     */
    public final void playEnterAnimation(final View view) {
        // Scales from 10% to full size on both axes around the view's own center.
        Animation animation = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        // fillAfter holds the final full-size frame until the end listener clears the animation,
        // leaving the view at its normal layout size.
        animation.setFillAfter(true);
        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
            }
        });
        view.startAnimation(animation);
    }


    public interface OnBreakDoneListener {
        void onRestart();

        void onNext();

    }

    /**
     * Supplies empty start and repeat callbacks, so anonymous subclasses only implement
     * onAnimationEnd. The class stays abstract because that method is left open.
     */
    public abstract static class SimpleAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
