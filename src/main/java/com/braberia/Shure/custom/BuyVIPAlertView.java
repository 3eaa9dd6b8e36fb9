/*
 * Shows a centered purchase prompt whose title is chosen by an integer alert type. The constructor
 * inflates the layout and wires clicks, then resizes the container and info block from the screen
 * width. It then sets the title, which also starts the scale-in animation. Confirm and cancel
 * clicks call the listener and then dismiss; onCancel has an empty default, so callers need only
 * implement onConfirm.
 */
package com.braberia.Shure.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braberia.Shure.R;
import com.braberia.Shure.base.BaseCustomAlertView;
import com.braberia.Shure.utils.ScreenUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BuyVIPAlertView extends BaseCustomAlertView {

    /**
     * Source-only marker for the alert-type parameter; it declares no values and is dropped at
     * compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VipAlertType {
    }

    public final OnBuyVIPListener listener;
    public final Context context;

    // 尺寸比例常量
    private static final float CONTAINER_HEIGHT_RATIO = 1.0970874f;
    /**
     * Container width is 70% of the screen width, and its height is that width times the height
     * ratio; on a 1080 px screen that gives 756 × 829 px.
     */
    private static final float CONTAINER_WIDTH_RATIO = 0.7f;
    private static final float TOP_MARGIN_RATIO = 0.32f;

    public BuyVIPAlertView(Context context, @VipAlertType int vipAlertType, OnBuyVIPListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;

        initView();
        adjustLayout();
        setTitle(vipAlertType);
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        // Taps on the mask reach this method too but match neither id, so they leave the dialog
        // open.
        if (viewId == R.id.btnCancel) {
            listener.onCancel();
            this.dismiss();
        } else if (viewId == R.id.btnOK) {
            listener.onConfirm();
            this.dismiss();
        }
    }

    public final void initView() {
        inflateView(R.layout.alert_buy_vip);

        // 设置监听器
        findView(R.id.mask).setOnClickListener(this);
        findView(R.id.btnCancel).setOnClickListener(this);
        findView(R.id.btnOK).setOnClickListener(this);
    }

    public final void playEnterAnimation(final View view) {
        // Scales the view from 10% to full size about its center over 300 ms, then clears the
        // animation once it ends.
        Animation animation = new ScaleAnimation(
                0.1f, 1.0f, 0.1f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        animation.setDuration(300);
        animation.setFillAfter(true);
        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
            }
        });
        view.startAnimation(animation);
    }


    /**
     * 设置标题
     *
     * @param vipAlertType VIP弹窗类型
     */
    public final void setTitle(@VipAlertType int vipAlertType) {
        TextView tvTitle = (TextView) findView(R.id.tvVIPTitle);
        String[] titles = context.getResources().getStringArray(R.array.vip_alert_titles);

        // An out-of-range type, such as a negative value or one past the array's end, leaves
        // whatever title the layout already holds.
        if (vipAlertType >= 0 && vipAlertType < titles.length) {
            tvTitle.setText(titles[vipAlertType]);
        }

        View layoutContainer = findView(R.id.layoutContainer);
        // The entry animation is started from here, after adjustLayout in the constructor has
        // already resized the container.
        playEnterAnimation(layoutContainer);

    }

    /**
     * 根据屏幕尺寸调整布局
     */
    public final void adjustLayout() {
        RelativeLayout layoutContainer = (RelativeLayout) findView(R.id.layoutContainer);
        int screenWidth = ScreenUtils.getScreenWidth(context);

        // 调整容器尺寸
        ViewGroup.LayoutParams layoutParams = layoutContainer.getLayoutParams();
        layoutParams.width = (int) (screenWidth * CONTAINER_WIDTH_RATIO);
        // Height derives from the already truncated width, not from the screen width directly.
        layoutParams.height = (int) (layoutParams.width * CONTAINER_HEIGHT_RATIO);
        layoutContainer.setLayoutParams(layoutParams);

        // 调整信息布局的顶部边距
        LinearLayout layoutInfo = (LinearLayout) findView(R.id.layoutInfo);
        RelativeLayout.LayoutParams infoParams = (RelativeLayout.LayoutParams) layoutInfo.getLayoutParams();
        infoParams.topMargin = (int) (screenWidth * TOP_MARGIN_RATIO);
        layoutInfo.setLayoutParams(infoParams);
    }

    public interface OnBuyVIPListener {
        /**
         * 确认购买
         */
        void onConfirm();

        /**
         * 取消购买
         */
        default void onCancel() {
        }
    }

    /**
     * 简单动画监听器
     */
    public abstract static class SimpleAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    // the ButterKnife-era VipDialog(Context, listener), with the general "unlock all" title
    public BuyVIPAlertView(Context context, OnBuyVIPListener listener) {
        // Uses alert type 1, so the title is the second entry of vip_alert_titles when the array
        // has one.
        this(context, 1, listener);
    }
}
