/*
 * Runs one timed level in which the player taps grid cards in ascending order; the cards never
 * change, and progress is tracked only by the shrinking pendingItems list. onCreate reads the
 * level from the Intent, builds the adapter and shows a start-countdown dialog whose completion
 * starts the timer and loads the cards and the ordered value list from GameDataHelper. Each
 * correct tap drops the head of pendingItems, and emptying the list scores stars from the
 * remaining time through GameLevelResultHelper. Success and timeout open the same result dialog,
 * which can restart the round or lead to the next level or a VIP prompt.
 */
package com.braberia.Shure.activity.level;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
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
import com.braberia.Shure.databinding.ActivityGameLevelBinding;
import com.braberia.Shure.event.BreakSuccessEvent;
import com.braberia.Shure.helper.GameDataHelper;
import com.braberia.Shure.helper.GameFeedbackHelper;
import com.braberia.Shure.helper.GameLevelResultHelper;
import com.braberia.Shure.helper.RecyclerViewHelper;
import com.braberia.Shure.utils.EventUtils;
import com.braberia.Shure.utils.GameUtils;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.SPUtils;
import com.braberia.Shure.utils.ToastUtils;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏关卡界面。
 * 实现网格卡片布局、点击交互、音效与震动反馈、计时结束处理等功能。
 * 支持通过Intent传递关卡信息和游戏模式。
 * 非VIP用户过关后会提示开通VIP。
 */
public class GameLevelActivity extends BaseActivity {
    private ActivityGameLevelBinding binding;
    private GameFeedbackHelper feedbackHelper;
    private GameDataHelper dataHelper;
    private GameLevelResultHelper resultHelper;

    private BaseRecyclerAdapter<JSONObject> adapter;
    private GameStartCountdownAlertView countdownAlert;
    private String mode;
    private int column;
    private int itemWidth;
    /**
     * Values still to tap, head first. It starts empty, so taps before the first load are ignored,
     * and each loadData replaces it.
     */
    private List<String> pendingItems = new ArrayList<>(); // 待点击的卡片数字列表

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        binding = ActivityGameLevelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initIntentData();
        initView();
        initCountdownAlert();
    }

    private void initIntentData() {
        column = getIntent().getIntExtra("col", 0);
        mode = getIntent().getStringExtra("mode");
        // The "json" extra must hold levelIndex and the star thresholds star1 to star3, which
        // configure GameLevelResultHelper for this mode.
        JSONObject jsonObject = JSONObject.parseObject(getIntent().getStringExtra("json"));

        feedbackHelper = new GameFeedbackHelper(this);
        dataHelper = new GameDataHelper(this, column, mode);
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

        binding.closeButton.setOnClickListener(this::onBackClick);
        binding.vipButton.setOnClickListener(this::onVipClick);
    }

    private void initAdapter() {
        // Card size is computed once from the column count, and every bound card uses it for
        // width, height and text size.
        itemWidth = RecyclerViewHelper.calculateItemWidth(getContext(), column);
        adapter = new BaseRecyclerAdapter<JSONObject>(getContext(), null) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_recycler_game;
            }

            @Override
            public void bindItem(RecyclerViewHolder holder, int position, JSONObject obj) {
                bindItemView(holder, position, obj);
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
        // into milliseconds (60 becomes 60000), and the cards are loaded right after it.
        countdownAlert = new GameStartCountdownAlertView(getContext(), new GameStartCountdownAlertView.OnCountdownListener() {
            @Override
            public void onComplete() {
                // 重置并启动倒计时
                binding.countdownSecondView.start(resultHelper.getTimeLimit() * 1000);

                loadData();
            }
        });
        countdownAlert.show();

        // An expired timer always opens the result dialog with zero stars.
        binding.countdownSecondView.setOnCountdownEndListener(this::onCountdownEnd);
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

    private void loadData() {
        // Each load builds a new card set and replaces pendingItems, so a restart begins a fresh
        // sequence. pendingItems becomes the very list object in data.words, so taps remove from
        // that list. On null data the method returns before showing the grid, and the timer keeps
        // running.
        GameDataHelper.GameData data = dataHelper.createGameData();
        if (data == null) {
            return;
        }
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.nextLayout.setVisibility(View.VISIBLE);
        pendingItems = data.words;
        binding.tipText.setText("按升序从[ " + data.firstWord + " ]点到[ " + data.lastWord + " ]");
        binding.nextNumText.setText("下一个：" + pendingItems.get(0));

        adapter.setData(data.cards);
        adapter.notifyDataSetChanged();
    }

    private void checkLevelComplete() {
        // VIP players go straight to the level given by resultHelper.getLevel(); a false return
        // from startLevelActivity keeps this screen open and shows the all-levels-done toast.
        // Other players see the buy-VIP dialog after 500 ms.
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
        // pausing, scoring or posting, so no stars are saved from here.
        long remainTime = binding.countdownSecondView.getRemainTime();
        if (remainTime <= 10) return;

        // Pausing first freezes the timer, so the star count uses the time at which the player
        // finished.
        binding.countdownSecondView.pause();
        // 根据剩余时间计算星级
        int stars = resultHelper.calculateStars(binding.countdownSecondView.getRemainTime());
        // 保存成绩
        resultHelper.saveStars(stars);
        // Posted only after saveStars, so any subscriber that reads stored stars sees this result.
        EventUtils.post(new BreakSuccessEvent());

        showBreakDoneAlert(stars);
    }

    private void showRestartCountdownAlert() {
        // Replaces the reference that onDestroy dismisses; completion restarts the timer and
        // reloads the cards through resetCountdownTimer.
        countdownAlert = new GameStartCountdownAlertView(getContext(), this::resetCountdownTimer);
        countdownAlert.show();
    }

    private void resetCountdownTimer() {
        binding.countdownSecondView.start(resultHelper.getTimeLimit() * 1000);

        loadData();
    }

    private void bindItemView(RecyclerViewHolder holder, int position, JSONObject item) {
        TextView tvTitle = holder.getTextView(R.id.tvTitle);
        holder.getImageView(R.id.ivCover);
        View bgView = holder.getView(R.id.bgView);
        RelativeLayout rootLayout = (RelativeLayout) holder.getView(R.id.rootLayout);

        // Forces every card to a square of itemWidth on both sides.
        ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
        params.width = itemWidth;
        params.height = itemWidth;

        // Colours come straight from each card's bgColor and textColor strings, parsed with
        // Color.parseColor.
        bgView.setBackgroundColor(Color.parseColor(item.getString("bgColor")));
        tvTitle.setTextColor(Color.parseColor(item.getString("textColor")));
        // Applied in sp by TextView.setTextSize(float); e.g. a 200 px card gives 200 × 0.08 + 8 =
        // 24 sp.
        float textSize = (float) (itemWidth * 0.08) + 8.0F; // 可以根据需要调整比例
        tvTitle.setTextSize(textSize);
        tvTitle.setText(item.getString("title"));
    }

    private void showBreakDoneAlert(int stars) {
        // Shared by the timer end (zero stars) and by a completed sequence; restart starts a new
        // round and next goes to checkLevelComplete.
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
        // An empty list means the sequence is finished or not yet loaded, so the tap is ignored.
        if (pendingItems.isEmpty()) {
            return;
        }

        JSONObject item = adapter.getItem(position);
        // Only the title is compared with the head of pendingItems, so any card showing that value
        // is accepted.
        String itemToken = item.getString("title");
        String firstToken = pendingItems.get(0);

        // 检查是否与待消除数字首位相同的卡片被点中
        if (itemToken.equals(firstToken)) {
            handleCorrectItem(position, item);
        } else {
            handleWrongItem();
        }
    }

    /**
     * The tapped card stays as it is and only the list shrinks. When the last value goes, the
     * round ends through onBreakSuccess; otherwise the label shows the new head.
     */
    private void handleCorrectItem(int position, JSONObject item) {
        // 播放正确音效
        feedbackHelper.playRight();

        // 移除已点中的数字
        pendingItems.remove(0);

        // 检查是否完成关卡
        if (pendingItems.isEmpty()) {
            onBreakSuccess();
        } else {
            // 更新提示信息
            binding.nextNumText.setText("下一个：" + pendingItems.get(0));
        }
    }

    /**
     * Flashes a red tip icon and a white label for 100 ms along with sound and vibration;
     * pendingItems is left unchanged, so a wrong tap costs only time.
     */
    private void handleWrongItem() {
        // 播放错误音效和震动
        feedbackHelper.playWrong();
        feedbackHelper.vibrate();

        // 闪烁效果
        binding.gameTipImage.setImageResource(R.mipmap.ic_game_tip_red);
        binding.nextNumText.setTextColor(Color.WHITE);

        // 100ms后恢复
        new Handler().postDelayed(this::resetTipStyle, 100);
    }

    /**
     * Undoes both flash changes: blue label text and the normal tip icon.
     */
    private void resetTipStyle() {
        binding.nextNumText.setTextColor(Color.parseColor("#6497e9"));
        binding.gameTipImage.setImageResource(R.mipmap.ic_game_tip_normal);
    }

    /**
     * Opens the VIP page with the slide transition, or the login screen when the stored token is
     * blank.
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
        // Rechecked on every resume, so the VIP button disappears once the stored flag turns true.
        boolean isVIP = (boolean) com.braberia.Shure.utils.SPUtils.get(getContext(), "isVIP", false);
        binding.vipButton.setVisibility(isVIP ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // 释放资源
        if (countdownAlert != null) countdownAlert.dismiss();
        // Stopping the timer before binding is nulled keeps its end callback from opening a result
        // dialog on a destroyed screen.
        if (binding != null && binding.countdownSecondView != null) {
            binding.countdownSecondView.stop();
        }
        feedbackHelper.release();
        binding = null;
        super.onDestroy();
    }

    // 打开VIP监听
    private class BuyVIPListenerImpl implements BuyVIPAlertView.OnBuyVIPListener {

        /**
         * Sends signed-out players to login and others to the VIP page without openVip's slide
         * transition; onCancel below does nothing.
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
