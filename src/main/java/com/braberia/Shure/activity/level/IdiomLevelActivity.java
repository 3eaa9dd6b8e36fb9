/*
 * Runs one timed idiom-ordering level, in which the player taps grid cells in the order of a
 * target word list and is scored by the time left. onCreate must read the intent first, because
 * the column count and the result helper built there are used by the grid setup and by the start
 * countdown. When the start countdown completes, the timer starts and loadData fills both the grid
 * and the remainingWords queue. Each tap is compared with the head of that queue. Emptying the
 * queue leads to completeLevel, running out of time shows the result dialog with zero stars, and
 * that dialog lets the player restart or move on.
 */
package com.braberia.Shure.activity.level;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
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
import com.braberia.Shure.databinding.ActivityIdiomLevelBinding;
import com.braberia.Shure.event.BreakSuccessEvent;
import com.braberia.Shure.helper.GameFeedbackHelper;
import com.braberia.Shure.helper.GameLevelResultHelper;
import com.braberia.Shure.helper.IdiomDataHelper;
import com.braberia.Shure.helper.RecyclerViewHelper;
import com.braberia.Shure.utils.EventUtils;
import com.braberia.Shure.utils.GameUtils;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.SPUtils;
import com.braberia.Shure.utils.ToastUtils;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public class IdiomLevelActivity extends BaseActivity {

    public ActivityIdiomLevelBinding binding;

    public String mode;
    /**
     * Grid width in cells, read from the "col" extra and 0 when the extra is absent; it sets both
     * the cell size and the grid layout.
     */
    public int column;

    public IdiomDataHelper dataHelper;
    public GameLevelResultHelper levelResultHelper;
    public GameFeedbackHelper feedbackHelper;

    public BaseRecyclerAdapter<JSONObject> wordAdapter;
    public GameStartCountdownAlertView countdownAlert;

    /**
     * Ordered queue of titles still to tap, where index 0 is always the next target. It is empty
     * until loadData runs and again after the last correct tap, and checkTappedItem ignores taps
     * while it is empty.
     */
    public List<String> remainingWords = new ArrayList<>();
    /**
     * Side length of every square cell, computed once in setupRecycler from the column count and
     * reused by each bind.
     */
    public int cellSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityIdiomLevelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // readIntentData must run first because it sets column and levelResultHelper, which
        // setupRecycler and the countdown callback read.
        readIntentData();
        initView();
        showStartCountdown();
    }

    @Override
    public void onDestroy() {
        // Closes the dialog this screen owns and stops the level timer before binding is cleared.
        if (countdownAlert != null) {
            countdownAlert.dismiss();
        }

        if (binding != null && binding.countdownSecondView != null) {
            binding.countdownSecondView.stop();
        }

        feedbackHelper.release();
        binding = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.a("=-==onResume");
        // Read on every resume rather than once at creation, so the button hides as soon as the
        // stored flag has become true while this screen was in the background.
        boolean isVIP = (boolean) SPUtils.get(getContext(), "isVIP", false);
        binding.vipButton.setVisibility(isVIP ? View.GONE : View.VISIBLE);
    }

    /**
     * 读取跳转传入参数，并初始化游戏辅助类。
     */
    public final void readIntentData() {
        column = getIntent().getIntExtra("col", 0);
        mode = getIntent().getStringExtra("mode");

        // The "json" extra carries the level index and the three star thresholds handed to the
        // result helper.
        JSONObject levelInfo = JSONObject.parseObject(getIntent().getStringExtra("json"));
        feedbackHelper = new GameFeedbackHelper(this);
        dataHelper = new IdiomDataHelper(this, column);
        levelResultHelper = new GameLevelResultHelper(this, mode,
                levelInfo.getInteger("levelIndex"),
                levelInfo.getInteger("star1"),
                levelInfo.getInteger("star2"),
                levelInfo.getInteger("star3"));

        // Both feedback switches default to on when the preference was never saved.
        boolean soundEnabled = SPUtils.getBoolean(this, "isCheckSound", true);
        boolean vibrationEnabled = SPUtils.getBoolean(this, "isCheckVibrator", true);
        feedbackHelper.setSoundEnabled(soundEnabled);
        feedbackHelper.setVibrationEnabled(vibrationEnabled);
    }

    public final void initView() {
        // Sizes the placeholder view to the real status bar height so that the content starts
        // below the status bar.
        binding.statusBar.getLayoutParams().height = QMUIStatusBarHelper.getStatusbarHeight(getContext());
        setupRecycler();

        binding.closeButton.setOnClickListener(this::onBackClick);
        binding.vipButton.setOnClickListener(this::onVipClick);
    }

    /**
     * 初始化成语宫格，并绑定点击事件。
     */
    public final void setupRecycler() {
        cellSize = RecyclerViewHelper.calculateItemWidth(getContext(), column);
        (wordAdapter = new BaseRecyclerAdapter<JSONObject>(getContext(), null) {
            @Override
            public int getLayoutId(int type) {
                return R.layout.item_recycler_game;
            }

            @Override
            public void bindItem(RecyclerViewHolder holder, int position, JSONObject item) {
                bindGridItem(holder, position, item);
            }
        }).setOnItemClickListener(this::onItemClick);
        RecyclerViewHelper.setupRecyclerView(binding.recyclerView, column, wordAdapter);
    }

    public final void bindGridItem(RecyclerViewHolder holder, int position, JSONObject word) {
        TextView titleView = holder.getTextView(R.id.tvTitle);
        holder.getImageView(R.id.ivCover);
        View backgroundView = holder.getView(R.id.bgView);
        RelativeLayout rootLayout = (RelativeLayout) holder.getView(R.id.rootLayout);
        // Forces each cell into a cellSize square, whatever size the item layout declares.
        rootLayout.getLayoutParams().width = rootLayout.getLayoutParams().height = cellSize;

        backgroundView.setBackgroundColor(Color.parseColor(word.getString("bgColor")));
        titleView.setTextColor(Color.parseColor(word.getString("textColor")));
        // Text grows with the cell: for a cellSize of 200 the size is 200 × 0.08 + 8 = 24, in
        // scaled pixels as the TextView default. The parseColor calls above throw if bgColor or
        // textColor is not a valid color string.
        titleView.setTextSize((float) (cellSize * 0.08) + 8);

        titleView.setText(word.getString("title"));
    }

    /**
     * 游戏关卡数据加载
     */
    public final void loadData() {
        // Called on the first start and on every restart, and each call builds the level data
        // again. A null result returns before the grid is shown and before the queue changes.
        IdiomDataHelper.GameData data = dataHelper.createGameData();
        if (data == null) {
            return;
        }

        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.nextLayout.setVisibility(View.VISIBLE);
        // The queue refers to the helper's word list itself, so removals in onCorrectItem also
        // change data.words.
        remainingWords = data.words;

        binding.tipText.setText("按升序从[ " + data.firstWord + " ]点到[ " + data.lastWord + " ]");
        // get(0) requires the level to contain at least one word.
        binding.nextNumText.setText("下一个：" + remainingWords.get(0));
        binding.contentText.setText(data.content);

        wordAdapter.setData(data.cells);
        wordAdapter.notifyDataSetChanged();
    }

    private void onItemClick(View view, int position) {
        checkTappedItem(position);
    }

    /**
     * 判定当前点击的成语宫格是否为下一个目标成语。
     */
    public final void checkTappedItem(int position) {
        if (remainingWords.isEmpty()) {
            return;
        }

        JSONObject word = wordAdapter.getItem(position);
        String title = word.getString("title");
        // Only exact equality with the queue head counts as correct, so a cell that matches a
        // later word is still a wrong tap now.
        boolean isCorrect = title.equals(remainingWords.get(0));

        if (isCorrect) {
            onCorrectItem(position, word);
        } else {
            onWrongItem();
        }
    }

    /**
     * 点中正确宫格时，移除当前已完成的目标词并刷新提示。
     */
    public final void onCorrectItem(int position, JSONObject word) {
        // Example: with the queue [A, B, C], tapping A leaves [B, C] and the hint shows B, while
        // tapping C at that point goes to onWrongItem.
        feedbackHelper.playRight();

        // 移除已点中的目标词
        remainingWords.remove(0);
        if (remainingWords.isEmpty()) {
            // 全部点中完成
            completeLevel();
            return;
        }

        binding.nextNumText.setText("下一个：" + remainingWords.get(0));
    }

    /**
     * 点中错误宫格时，播放红色提示并在短暂延迟后恢复原状态。
     */
    public final void onWrongItem() {
        feedbackHelper.playWrong();
        feedbackHelper.vibrate();
        binding.gameTipImage.setImageResource(R.mipmap.ic_game_tip_red);
        binding.nextNumText.setTextColor(Color.WHITE);
        // The no-argument Handler posts to the looper of the calling UI thread, and after 100 ms
        // resetTipState restores the normal color and icon.
        new Handler().postDelayed(this::resetTipState, 100);
    }

    /**
     * 恢复错误提示的默认样式。
     */
    private void resetTipState() {
        binding.nextNumText.setTextColor(Color.parseColor("#6497e9"));
        binding.gameTipImage.setImageResource(R.mipmap.ic_game_tip_normal);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onVipClick(View view) {
        openVipOrLogin();
    }

    public final void openVipOrLogin() {
        // Without a stored token the player is sent to log in first. Otherwise the VIP screen
        // opens with the slide transition.
        if (MatchUtils.isEmpty(SPUtils.getString(getContext(), "token"))) {
            startActivity(new Intent(getContext(), LoginActivity.class));
        } else {
            startActivityWithSlide(new Intent(this, VIPActivity.class));
        }
    }

    public final void showStartCountdown() {
        // The timer's end listener is attached only here; restarts reuse it.
        countdownAlert = new GameStartCountdownAlertView(getContext(), new GameStartCountdownAlertView.OnCountdownListener() {
            @Override
            public void onComplete() {
                // The time limit is in seconds and start takes milliseconds, so a 60-second limit
                // starts the timer at 60000.
                binding.countdownSecondView.start(levelResultHelper.getTimeLimit() * 1000);
                loadData();
            }
        });
        countdownAlert.show();
        binding.countdownSecondView.setOnCountdownEndListener(this::onCountdownEnd);
    }

    public final void showRestartCountdown() {
        countdownAlert = new GameStartCountdownAlertView(getContext(), this::restartCountdown);
        countdownAlert.show();
    }

    private void restartCountdown() {
        // Repeats the steps of the first start: the timer is reset to the full limit and the grid
        // and queue are rebuilt.
        binding.countdownSecondView.start(levelResultHelper.getTimeLimit() * 1000);
        loadData();
    }

    private void onCountdownEnd(CountdownView view) {
        // The player ran out of time, so the dialog shows zero stars and nothing is saved.
        showBreakDoneAlert(0);
    }

    public final void completeLevel() {
        // 剩余时间不足时不结算
        if (binding.countdownSecondView.getRemainTime() <= 10) {
            return;
        }

        binding.countdownSecondView.pause();
        // Pausing first freezes the remaining time, so the score uses the value at the final tap.
        int stars = levelResultHelper.calculateStars(binding.countdownSecondView.getRemainTime());
        levelResultHelper.saveStars(stars);
        EventUtils.post(new BreakSuccessEvent());
        showBreakDoneAlert(stars);
    }

    public final void showBreakDoneAlert(int stars) {
        BreakDoneAlertView alertView = new BreakDoneAlertView(getContext(), stars, new BreakDoneAlertView.OnBreakDoneListener() {
            @Override
            public void onRestart() {
                showRestartCountdown();
            }

            @Override
            public void onNext() {
                handleLevelCompleted();
            }
        });
        alertView.show();
    }

    /**
     * 完成当前关卡后，根据 VIP 状态继续进入下一关或返回。
     */
    public final void handleLevelCompleted() {
        boolean isVIP = (boolean) SPUtils.get(getContext(), "isVIP", false);
        // getLevel serves as the index of the level to open next.
        int nextLevelIndex = levelResultHelper.getLevel();
        if (isVIP) {
            // A true result means the next level was started and this screen closes. False means
            // no further level exists, so the player stays here and sees a toast.
            boolean isFinished = GameUtils.startLevelActivity(getContext(), nextLevelIndex, mode);
            if (isFinished) {
                finish();
            } else {
                ToastUtils.showShort(getContext(), "恭喜您已完成所有关卡，请期待新关卡");
            }
        } else {
            // Players without VIP get the purchase dialog after 500 ms instead of the next level.
            new Handler().postDelayed(this::showBuyVipDialog, 500);
        }
    }

    private void showBuyVipDialog() {
        BuyVIPAlertView buyVIPAlertView = new BuyVIPAlertView(getContext(), 1, new BuyVIPListenerImpl());
        buyVIPAlertView.show();
    }

    /**
     * Handles the purchase dialog. Confirm uses the same login check as openVipOrLogin but opens
     * the VIP screen without the slide transition, and cancel does nothing.
     */
    public class BuyVIPListenerImpl implements BuyVIPAlertView.OnBuyVIPListener{

        @Override
        public void onConfirm() {
            if (MatchUtils.isEmpty(SPUtils.getString(getContext(), "token"))) {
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
