/*
 * Runs one timed level in which the player taps grid cards in ascending order, and each correct
 * tap gives the card a new value from DoubleDataHelper or blanks it once no values are left to
 * refill it. onCreate reads the level from the Intent, builds the grid adapter and shows a
 * start-countdown dialog, and only when that dialog completes are the timer started and the cards
 * loaded. The token sequence lives inside DoubleDataHelper, while GameLevelResultHelper turns the
 * remaining time into stars and saves them. A finished sequence and an expired timer both end in
 * the same result dialog, whose restart choice loops back to the countdown and whose next choice
 * moves on to the next level or a VIP prompt.
 */
package com.braberia.Shure.activity.level;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson2.JSONObject;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.braberia.Shure.R;
import com.braberia.Shure.activity.LoginActivity;
import com.braberia.Shure.activity.home.VIPActivity;
import com.braberia.Shure.base.BaseActivity;
import com.braberia.Shure.custom.BreakDoneAlertView;
import com.braberia.Shure.custom.BuyVIPAlertView;
import com.braberia.Shure.custom.GameStartCountdownAlertView;
import com.braberia.Shure.custom.recycler.BaseRecyclerAdapter;
import com.braberia.Shure.custom.recycler.RecyclerViewHolder;
import com.braberia.Shure.databinding.ActivityDoubleLevelBinding;
import com.braberia.Shure.event.BreakSuccessEvent;
import com.braberia.Shure.helper.DoubleDataHelper;
import com.braberia.Shure.helper.GameFeedbackHelper;
import com.braberia.Shure.helper.GameLevelResultHelper;
import com.braberia.Shure.helper.RecyclerViewHelper;
import com.braberia.Shure.utils.AppUtils;
import com.braberia.Shure.utils.EventUtils;
import com.braberia.Shure.utils.GameUtils;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.SPUtils;
import com.braberia.Shure.utils.ToastUtils;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

/**
 * 关卡界面：按升序依次点击卡片，点中的卡片会换上新数字或被消除。
 * 非VIP用户过关后会提示开通VIP。
 */
public class DoubleLevelActivity extends BaseActivity {
    private ActivityDoubleLevelBinding binding;
    private GameFeedbackHelper feedbackHelper;
    private DoubleDataHelper dataHelper;
    private GameLevelResultHelper resultHelper;
    private BaseRecyclerAdapter<JSONObject> adapter;
    private GameStartCountdownAlertView countdownAlert;

    /**
     * Column count from the "col" extra, 0 when absent; it feeds both the data helper and the card
     * width calculation.
     */
    private int column;
    private String mode;
    /**
     * Pixel size of every square card, computed once in initAdapter and reused for each card's
     * width, height and text size.
     */
    private int itemWidth;

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        binding = ActivityDoubleLevelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initIntentData();
        initView();
        initCountdownAlert();
    }

    /**
     * Expects a "json" extra holding levelIndex and the star thresholds star1 to star3, which
     * configure GameLevelResultHelper together with mode.
     */
    private void initIntentData() {
        column = getIntent().getIntExtra("col", 0);
        mode = getIntent().getStringExtra("mode");
        JSONObject jsonObject = JSONObject.parseObject(getIntent().getStringExtra("json"));

        feedbackHelper = new GameFeedbackHelper(this);
        dataHelper = new DoubleDataHelper(this, column, mode);
        resultHelper = new GameLevelResultHelper(this, mode, jsonObject.getInteger("levelIndex"), jsonObject.getInteger("star1"), jsonObject.getInteger("star2"), jsonObject.getInteger("star3"));

        // 从SharedPreferences获取用户设置(若未设置，默认开启)
        boolean soundEnabled = SPUtils.getBoolean(this, "isCheckSound", true);
        boolean vibrationEnabled = SPUtils.getBoolean(this, "isCheckVibrator", true);
        feedbackHelper.setSoundEnabled(soundEnabled);
        feedbackHelper.setVibrationEnabled(vibrationEnabled);
    }

    private void initView() {
        // Sizes the status bar placeholder to the real status bar height so the content starts
        // below it.
        binding.statusBar.getLayoutParams().height = QMUIStatusBarHelper.getStatusbarHeight(getContext());
        initAdapter();

        binding.btnClose.setOnClickListener(this::onBackClick);
        binding.btnVIP.setOnClickListener(this::onVipClick);
    }

    private void initAdapter() {
        // The style and custom image are read once and captured by the adapter, so a change to the
        // style preference only takes effect when the activity is created again.
        int styleMode = (int) SPUtils.get(this, "STYLE_MODE", 0);
        // Reports the active style as an analytics event whose name has the style number appended,
        // e.g. style 2 gives "styleMode2", tagged with the app channel.
        MobclickAgent.onEvent(getContext(), "styleMode" + styleMode, AppUtils.getChannel(getContext()));
        Bitmap customImg = dataHelper.getCustomImage();
        itemWidth = RecyclerViewHelper.calculateItemWidth(getContext(), column);
        adapter = new BaseRecyclerAdapter<JSONObject>(getContext(), null) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_recycler_game;
            }

            @Override
            public void bindItem(RecyclerViewHolder holder, int position, JSONObject obj) {
                bindItemView(holder, position, obj, styleMode, customImg);
            }
        };
        adapter.setOnItemClickListener(this::onItemClick);
        RecyclerViewHelper.setupRecyclerView(binding.recyclerView, column, adapter);
    }

    private void onItemClick(View view, int position) {
        onItemClicked(position);
    }

    private void initCountdownAlert() {
        // The timer starts only after the start dialog finishes, with the limit multiplied by 1000
        // into the milliseconds CountdownView uses (60 becomes 60000), and the cards are loaded
        // right after it.
        countdownAlert = new GameStartCountdownAlertView(getContext(), new GameStartCountdownAlertView.OnCountdownListener() {
            @Override
            public void onComplete() {
                // 重置并启动倒计时
                binding.tvCountdownSecond.start(resultHelper.getTimeLimit() * 1000);

                loadData();
            }
        });
        countdownAlert.show();

        // An expired timer always opens the result dialog with zero stars.
        binding.tvCountdownSecond.setOnCountdownEndListener(this::onCountdownEnd);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onVipClick(View view) {
        openVip();
    }

    private void onCountdownEnd(CountdownView cv) {
        showBreakDoneAlert(0);
    }

    // 加载数据及显示
    private void loadData() {
        // Each call builds a fresh card set, so a restart gets new cards rather than the previous
        // state. On null data the method returns before making the grid visible, and the timer
        // that was already started keeps running.
        DoubleDataHelper.GameData data = dataHelper.createGameData();
        if (data == null) {
            return;
        }
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.tvTip.setText("按升序从[ " + data.firstToken + " ]点到[ " + data.lastToken + " ]");
        binding.tvNextNum.setText("下一个：" + dataHelper.getFirstToken());

        adapter.setData(data.cards);
        adapter.notifyDataSetChanged();
    }

    private void checkLevelComplete() {
        // The VIP flag is read from preferences on each call. VIP players go straight to the level
        // given by resultHelper.getLevel(); a false return from startLevelActivity keeps this
        // screen open and shows the all-levels-done toast. Other players see the buy-VIP dialog
        // after a 500 ms delay.
        boolean isVIP = (boolean) com.braberia.Shure.utils.SPUtils.get(getContext(), "isVIP", false);
        int nextIndex = resultHelper.getLevel();
        if (isVIP) {
            boolean res = GameUtils.startLevelActivity(getContext(), nextIndex, mode);
            if (res) {
                finish();
            } else {
                ToastUtils.showShort(getContext(), "恭喜您已完成所有关卡，请期待新关卡");
            }
        } else {
            new Handler().postDelayed(() -> showBuyVipDialog(), 500);
        }
    }

    private void showBuyVipDialog() {
        new BuyVIPAlertView(getContext(), 1, new BuyVIPListenerImpl()).show();
    }

    private void onBreakSuccess() {
        // Remaining time is in milliseconds. With 10 ms or less left the method returns without
        // pausing, scoring or posting, so no stars are saved and no result dialog is opened from
        // here.
        long remainTime = binding.tvCountdownSecond.getRemainTime();
        if (remainTime <= 10) return;

        // Pausing first freezes the timer, so the time read for the star count is the time at
        // which the player finished.
        binding.tvCountdownSecond.pause();
        // 根据剩余时间计算星级
        int stars = resultHelper.calculateStars(binding.tvCountdownSecond.getRemainTime());
        // 保存成绩
        resultHelper.saveStars(stars);
        // The event is posted only after saveStars, so any subscriber that reads stored stars sees
        // this result.
        EventUtils.post(new BreakSuccessEvent());

        showBreakDoneAlert(stars);
    }

    private void showRestartCountdownAlert() {
        // The new dialog replaces the reference that onDestroy dismisses; its completion restarts
        // the timer and reloads fresh cards through resetCountdownTimer.
        countdownAlert = new GameStartCountdownAlertView(getContext(), this::resetCountdownTimer);
        countdownAlert.show();
    }

    private void resetCountdownTimer() {
        binding.tvCountdownSecond.start(resultHelper.getTimeLimit() * 1000);

        loadData();
    }

    private void bindItemView(RecyclerViewHolder holder, int position, JSONObject item, int styleMode, Bitmap customImage) {
        TextView tvTitle = holder.getTextView(R.id.tvTitle);
        ImageView ivCover = holder.getImageView(R.id.ivCover);
        View bgView = holder.getView(R.id.bgView);
        RelativeLayout rootLayout = (RelativeLayout) holder.getView(R.id.rootLayout);

        // Forces every card to a square of itemWidth on both sides.
        ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
        params.width = itemWidth;
        params.height = itemWidth;

        // 根据样式模式设置背景
        applyItemStyle(styleMode, item, bgView, tvTitle, ivCover, customImage);

        // 已消除的卡片不显示文字和图片
        boolean isMiss = !MatchUtils.isBlankObject(item.get("isMiss")) && item.getBoolean("isMiss");
        // A card counts as removed only when isMiss is present and true. Removed cards get empty
        // text, and the cover is made INVISIBLE rather than GONE, so the cell keeps its place in
        // the grid.
        String token = isMiss ? "" : "" + item.getString("title");
        tvTitle.setText(token);

        // 显示内容
        ivCover.setVisibility(isMiss ? View.INVISIBLE : View.VISIBLE);

        // Text size grows with card width and is applied in sp by TextView.setTextSize(float);
        // e.g. a 200 px card gives 200 × 0.08 + 8 = 24 sp.
        float textSize = (float) (itemWidth * 0.08) + 8.0F; // 可以根据需要调整比例
        tvTitle.setTextSize(textSize);
    }

    /**
     * 应用背景样式
     */
    private void applyItemStyle(int styleMode, JSONObject item, View bgView, TextView tvTitle, ImageView ivCover, Bitmap customImage) {
        // Style 0 takes both colours from the card data, and style 1 forces a white background
        // with black text. Style 2 uses the card's text colour and draws the custom image when one
        // exists, leaving the background as it is. Any other value changes nothing.
        switch (styleMode) {
            case 0:
                // 使用卡片自带的背景色和文字颜色
                bgView.setBackgroundColor(Color.parseColor(item.getString("bgColor")));
                tvTitle.setTextColor(Color.parseColor(item.getString("textColor")));
                break;

            case 1:
                // 设置白色背景
                bgView.setBackgroundColor(Color.WHITE);
                tvTitle.setTextColor(Color.BLACK);
                break;

            case 2:
                // 动态设置文字颜色
                tvTitle.setTextColor(Color.parseColor(item.getString("textColor")));
                // 设置自定义图片
                if (customImage != null) {
                    ivCover.setImageBitmap(customImage);
                }
                break;
        }
    }

    /**
     * Shared by the timer end (zero stars) and by a completed sequence (stars from the remaining
     * time); restart starts a new round and next goes to checkLevelComplete.
     */
    private void showBreakDoneAlert(int stars) {
        new BreakDoneAlertView(getContext(), stars, new BreakDoneAlertView.OnBreakDoneListener() {
            @Override
            public void onRestart() {
                // 重新显示开始计数动画
                showRestartCountdownAlert();
            }

            @Override
            public void onNext() {
                checkLevelComplete();
            }
        }).show();
    }

    private void onItemClicked(int position) {
        // The card is fetched before the check, and an empty token list turns every tap into a
        // no-op.
        JSONObject item = adapter.getItem(position);
        if (dataHelper.copyTokens().isEmpty()) {
            return;
        }
        // Only the title string is compared with the next expected token, so any card showing that
        // value is accepted.
        String itemToken = item.getString("title");
        String firstToken = dataHelper.getFirstToken();
        // 检查是否与待消除数字首位相同的卡片被点中
        if (itemToken.equals(firstToken)) {
            handleCorrectItem(item, position);
        } else {
            handleWrongItem();
        }
    }

    private void handleCorrectItem(JSONObject item, int position) {
        // 播放正确音效
        feedbackHelper.playRight();

        // 移除已点中的数字
        dataHelper.removeFirstToken();
        // Once the tapped value is removed, the card takes the value from getGridLastToken while
        // hasEnoughTokens holds and is marked removed otherwise. In both cases only that one
        // position is rebound.
        if (dataHelper.hasEnoughTokens()) {
            // 当前位置换上新的数字
            String lastToken = dataHelper.getGridLastToken();
            item.put("title", lastToken);
            adapter.notifyItemChanged(position);
        } else {
            // 没有可补充的数字，标记卡片已消除
            item.put("isMiss", true);
            adapter.notifyItemChanged(position);
        }
        // 检查是否完成关卡
        if (dataHelper.hasNoTokens()) {
            // Completion is checked after the card update, so the last card is already changed
            // when the result flow starts.
            onBreakSuccess();
        } else {
            // 更新提示信息
            binding.tvNextNum.setText("下一个：" + dataHelper.getFirstToken());
        }
    }

    private void handleWrongItem() {
        // 播放错误音效和震动
        feedbackHelper.playWrong();
        feedbackHelper.vibrate();
        // 闪烁效果
        binding.ivGameTip.setImageResource(R.mipmap.ic_game_tip_red);
        binding.tvNextNum.setTextColor(Color.WHITE);
        // 100ms后恢复
        binding.getRoot().postDelayed(this::resetTipStyle, 100);
    }

    /**
     * Undoes both flash changes made by handleWrongItem: blue label text and the normal tip icon.
     */
    private void resetTipStyle() {
        binding.tvNextNum.setTextColor(Color.parseColor("#6497e9"));
        binding.ivGameTip.setImageResource(R.mipmap.ic_game_tip_normal);
    }

    /**
     * Opens the VIP page with the base class's slide transition, or the login screen when the
     * stored token is blank.
     */
    private void openVip() {
        String token = SPUtils.getString(getContext(), "token");
        // 未登录
        if (MatchUtils.isBlank(token)) {
            startActivity(new Intent(getContext(), LoginActivity.class));
        } else {
            startActivityWithSlide(new Intent(this, VIPActivity.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.a("=-==onResume");
        // Rechecked on every resume, so the VIP button disappears as soon as the stored flag turns
        // true, e.g. after returning from the VIP page.
        boolean isVIP = (boolean) com.braberia.Shure.utils.SPUtils.get(getContext(), "isVIP", false);
        binding.btnVIP.setVisibility(isVIP ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // 释放资源
        if (countdownAlert != null) countdownAlert.dismiss();
        // Stopping the timer before binding is nulled keeps its end callback from opening a result
        // dialog on a destroyed screen.
        if (binding != null && binding.tvCountdownSecond != null) {
            binding.tvCountdownSecond.stop();
        }
        feedbackHelper.release();
        binding = null;
        super.onDestroy();
    }

    // 购买VIP监听
    private class BuyVIPListenerImpl implements BuyVIPAlertView.OnBuyVIPListener {

        /**
         * Sends signed-out players to login and others to the VIP page without the slide
         * transition that openVip uses; onCancel below does nothing.
         */
        @Override
        public void onConfirm() {
            String token = SPUtils.getString(getContext(), "token");
            // 未登录
            if (MatchUtils.isBlank(token)) {
                startActivity(new Intent(getContext(), LoginActivity.class));
            } else {
                startActivity(new Intent(getContext(), VIPActivity.class));
            }
        }

        @Override
        public void onCancel() {

        }
    }
}
