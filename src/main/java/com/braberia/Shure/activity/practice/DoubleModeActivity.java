/*
 * Runs one timed round of an ordered tapping game on a square grid and shows its results. onCreate
 * reads the grid size and mode, builds the helpers and the grid adapter, then opens a countdown
 * dialog whose callback starts the timer and loads the cards. Each tap is checked against the head
 * of dataHelper's remaining tokens. A correct tap advances the sequence and may refill the cell.
 * When the tokens run out, the timer stops, statistics are shown, the record is saved and
 * uploaded, and the game-over panel pops in, possibly after a full-screen ad. Restarting goes
 * through a daily free-play check for non-VIP users.
 */
package com.braberia.Shure.activity.practice;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.alibaba.fastjson2.JSONObject;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.braberia.Shure.R;
import com.braberia.Shure.activity.LoginActivity;
import com.braberia.Shure.activity.home.VIPActivity;
import com.braberia.Shure.base.BaseActivity;
import com.braberia.Shure.custom.BuyVIPAlertView;
import com.braberia.Shure.custom.GameStartCountdownAlertView;
import com.braberia.Shure.custom.recycler.BaseRecyclerAdapter;
import com.braberia.Shure.custom.recycler.RecyclerViewHolder;
import com.braberia.Shure.databinding.ActivityGameBinding;
import com.braberia.Shure.db.TBreakRecord;
import com.braberia.Shure.event.TodayCountUpdateEvent;
import com.braberia.Shure.helper.DoubleDataHelper;
import com.braberia.Shure.helper.GameFeedbackHelper;
import com.braberia.Shure.helper.GameResultHelper;
import com.braberia.Shure.helper.GameStatsHelper;
import com.braberia.Shure.helper.GameTimerHelper;
import com.braberia.Shure.helper.RecyclerViewHelper;
import com.braberia.Shure.listener.ResponseListener;
import com.braberia.Shure.ttad.TTAdFullScreenUtils;
import com.braberia.Shure.utils.AppUtils;
import com.braberia.Shure.utils.DateUtils;
import com.braberia.Shure.utils.EventUtils;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.SPUtils;
import com.braberia.Shure.utils.SchulteGridUtils;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Implements the timer callback and hands itself to GameTimerHelper, so onTimeUpdate receives the
 * formatted clock text.
 */
public class DoubleModeActivity extends BaseActivity implements GameTimerHelper.TimerCallback {

    public ActivityGameBinding binding;
    public BaseRecyclerAdapter<JSONObject> adapter;

    public GameTimerHelper timerHelper;
    public GameStatsHelper statsHelper;
    public GameFeedbackHelper feedbackHelper;
    public DoubleDataHelper dataHelper;
    public GameResultHelper resultHelper;

    /**
     * Read from the "isCheckMiss" preference; when true, a correctly tapped cell with no
     * replacement token is blanked instead of keeping its old title.
     */
    public boolean missCheck;
    /**
     * Grid column count from the intent (0 if absent); it sizes the cells and is passed to the
     * data, result and grading helpers.
     */
    public int col;
    /**
     * Level from the intent, used only as the key for saving, fetching and uploading records;
     * saveResult has a local variable with the same name that shadows it.
     */
    public int level;
    /**
     * Side length of every cell, computed once in initRecycler; it drives both the cell layout and
     * the title text size.
     */
    public int cellSize;

    public String mode;

    /**
     * Reassigned by every startPractice, so onDestroy dismisses only the most recent countdown
     * dialog.
     */
    public GameStartCountdownAlertView countdownAlert;
    public BuyVIPAlertView buyVipAlert;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Order matters: the helpers need col and mode from the extras, and initRecycler needs
        // dataHelper for the custom image.
        readIntentExtras();
        initHelpers();
        initView();
        // The first round starts from here, so it never passes through canStartFreePractice; only
        // the restart button does.
        initCountdownAlert();
        initBuyVipAlert();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Helpers are released here, but the dialogs are dismissed only if they are still showing,
        // so their windows do not outlive the activity.
        timerHelper.release();
        feedbackHelper.release();

        if (countdownAlert != null && countdownAlert.isShowing()) {
            countdownAlert.dismiss();
        }
        if (buyVipAlert != null && buyVipAlert.isShowing()) {
            buyVipAlert.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.a("=-==onResume");
        // Re-evaluated on every resume so the VIP button disappears after returning from a
        // successful purchase screen.
        binding.vipButton.setVisibility(resultHelper.isVip() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onTimeUpdate(String time) {
        binding.timerText.setText(time);
        binding.currentTimeText.setText("当前用时 " + time);
    }

    public final void readIntentExtras() {
        missCheck = (boolean) SPUtils.getPreference(this, "isCheckMiss", false);
        col = getIntent().getIntExtra("col", 0);
        mode = getIntent().getStringExtra("mode");
        level = getIntent().getIntExtra("level", 0);
    }

    public final void initHelpers() {
        timerHelper = new GameTimerHelper(this);
        statsHelper = new GameStatsHelper();
        feedbackHelper = new GameFeedbackHelper(this);
        dataHelper = new DoubleDataHelper(this, col, mode);
        resultHelper = new GameResultHelper(this, mode, col);

        // Sound and vibration default to on when the preferences were never written.
        boolean soundEnabled = (boolean) SPUtils.getPreference(this, "isCheckSound", true);
        boolean vibEnabled = (boolean) SPUtils.getPreference(this, "isCheckVibrator", true);
        feedbackHelper.setSoundEnabled(soundEnabled);
        feedbackHelper.setVibrationEnabled(vibEnabled);
    }

    public final void initView() {
        binding.statusBar.getLayoutParams().height = QMUIStatusBarHelper.getStatusbarHeight(getContext());
        initRecycler();

        binding.closeButton.setOnClickListener(this::onBackClick);
        binding.vipButton.setOnClickListener(this::onVipClick);
        binding.restartButton.setOnClickListener(this::onStartClick);
    }

    public final void initRecycler() {
        // The style index selects a branch in applyItemStyle and is also reported as an analytics
        // event named "styleMode" plus the index, labelled with the app channel.
        int styleMode = (int) SPUtils.getPreference(this, "STYLE_MODE", 0);
        MobclickAgent.onEvent(getContext(), "styleMode" + styleMode,
                AppUtils.getChannel(getContext()));

        Bitmap customImage = dataHelper.getCustomImage();
        cellSize = RecyclerViewHelper.calculateItemWidth(getContext(), col);

        // Starts with no data; loadData supplies the cards once the countdown ends.
        adapter = new BaseRecyclerAdapter<JSONObject>(getContext(), null) {
            @Override
            public int getLayoutId(int itemType) { return R.layout.item_recycler_game; }

            @Override
            public void bindItem(RecyclerViewHolder holder, int position, JSONObject item) {
                bindItemView(holder, position, item, styleMode, customImage);
            }
        };
        adapter.setOnItemClickListener((view, position) -> onItemClick(position));
        RecyclerViewHelper.setupRecyclerView(binding.recyclerView, col, adapter);
    }

    public final void bindItemView(RecyclerViewHolder holder, int position, JSONObject item,
                              int styleMode, Bitmap customImage) {
        TextView tvTitle = holder.getTextView(R.id.tvTitle);
        ImageView ivCover = holder.getImageView(R.id.ivCover);
        View bgView = holder.getView(R.id.bgView);
        RelativeLayout rootLayout = (RelativeLayout) holder.getView(R.id.rootLayout);

        ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
        // Width and height both get cellSize, so each cell is square whatever the item layout
        // declares.
        params.height = params.width = cellSize;

        applyItemStyle(styleMode, item, bgView, tvTitle, ivCover, customImage);

        // A missing or blank "isMiss" value counts as false, so only cells explicitly marked by
        // onCorrectTap are blanked.
        boolean isMiss = MatchUtils.isBlankObject(item.get("isMiss"))
                ? false : item.getBoolean("isMiss");

        tvTitle.setText(isMiss ? "" : "" + item.getString("title"));
        ivCover.setVisibility(isMiss ? View.INVISIBLE : View.VISIBLE);

        // Text grows with the cell: a 200-pixel cell gives 8 + 16 = 24.
        float textSize = 8 + (float) (cellSize * 0.08);
        tvTitle.setTextSize(textSize);
    }

    public final void applyItemStyle(int styleMode, JSONObject item, View bgView,
                                TextView tvTitle, ImageView ivCover, Bitmap customImage) {
        // Style 0 uses each card's own colour strings, style 1 fixes white on black, and style 2
        // keeps the background and shows the custom bitmap when one exists; any other index leaves
        // the views unchanged.
        switch (styleMode) {
            case 0:
                bgView.setBackgroundColor(Color.parseColor(item.getString("bgColor")));
                tvTitle.setTextColor(Color.parseColor(item.getString("textColor")));
                break;
            case 1:
                bgView.setBackgroundColor(Color.WHITE);
                tvTitle.setTextColor(Color.BLACK);
                break;
            case 2:
                tvTitle.setTextColor(Color.parseColor(item.getString("textColor")));
                if (customImage != null) {
                    ivCover.setImageBitmap(customImage);
                }
                break;
        }
    }

    public final void startPractice() {
        // Returns before the timer or views change, so a blocked user stays on the game-over panel
        // with the VIP alert on top.
        if (!canStartFreePractice()) {
            return;
        }

        showGameView();
        // The clock is zeroed before the countdown so the previous round's time is not shown while
        // counting down.
        timerHelper.reset();
        binding.timerText.setText("00:00:00.00");

        countdownAlert = new GameStartCountdownAlertView(getContext(), this::startGame);
        countdownAlert.show();
    }

    // Non-VIP users get a limited number of free practices per day
    public final boolean canStartFreePractice() {
        if (resultHelper.isVip()) {
            return true;
        }

        // The counter is stored per day under "todayFreeTimes" plus today's date: a stored 9 lets
        // play continue, while 10 or more shows the buy-VIP alert.
        String today = DateUtils.getToday();
        int todayCount = (int) SPUtils.getPreference(getContext(), "todayFreeTimes" + today, 0);
        if (todayCount >= 10) {
            buyVipAlert.show();
            return false;
        }
        return true;
    }

    public final void showGameView() {
        statsHelper.reset();
        binding.gameOverLayout.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    private void startGame() {
        binding.restartButton.setEnabled(true);
        timerHelper.start();
        loadData();
    }

    public final void loadData() {
        // A null result returns with the views untouched, even though the timer was already
        // started by the caller.
        DoubleDataHelper.GameData gameData = dataHelper.createGameData();
        if (gameData == null) {
            return;
        }

        binding.gameOverLayout.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);

        binding.tipText.setText("按升序从[ " + gameData.firstToken + " ]点到[ " + gameData.lastToken + " ]");
        // The prompt always shows the head of the remaining token sequence, not a value stored on
        // the card.
        binding.nextNumText.setText("下一个：" + dataHelper.getFirstToken());

        adapter.setData(gameData.cards);
        adapter.notifyDataSetChanged();
    }

    public final void onItemClick(int position) {
        JSONObject item = adapter.getItem(position);
        // An empty sequence means the round is over, so late taps are ignored.
        if (dataHelper.copyTokens().isEmpty()) {
            return;
        }

        if (item.getString("title").equals(dataHelper.getFirstToken())) {
            onCorrectTap(item, position);
        } else {
            onWrongTap();
        }
    }

    public final void onCorrectTap(JSONObject item, int position) {
        // Stats are ticked before the token is removed, so the interval is credited to the tapped
        // card.
        statsHelper.tick(item);
        feedbackHelper.playRight();
        dataHelper.removeFirstToken();

        // Refill the tapped cell while tokens remain, otherwise optionally hide it
        if (dataHelper.hasEnoughTokens()) {
            item.put("title", dataHelper.getGridLastToken());
            adapter.notifyItemChanged(position);
        } else if (missCheck) {
            item.put("isMiss", true);
            adapter.notifyItemChanged(position);
        }

        // The round ends only when no tokens are left; otherwise the prompt moves to the new head.
        if (dataHelper.hasNoTokens()) {
            finishRound();
        } else {
            binding.nextNumText.setText("下一个：" + dataHelper.getFirstToken());
        }
    }

    public final void onWrongTap() {
        // Wrong taps are counted here and later shown as the error count via getTapCount.
        statsHelper.recordTap();
        feedbackHelper.playWrong();
        feedbackHelper.vibrate();

        binding.gameTipImage.setImageResource(R.mipmap.ic_game_tip_red);
        binding.nextNumText.setTextColor(Color.WHITE);

        // Flashes the red tip and white text for 100 ms, then restores the normal icon and blue
        // text colour.
        binding.getRoot().postDelayed(() -> {
            binding.nextNumText.setTextColor(Color.parseColor("#6497e9"));
            binding.gameTipImage.setImageResource(R.mipmap.ic_game_tip_normal);
        }, 100);
    }

    public final void finishRound() {
        // The timer must stop before saveResult reads the elapsed time and the timer text.
        timerHelper.stop();
        saveResult();
        EventUtils.post(new TodayCountUpdateEvent());

        // When the free limit is reached, the game-over panel appears only after the ad finishes,
        // through onVideoFinished.
        if (resultHelper.isFreeLimitReached()) {
            showFullScreenAd();
        } else {
            showStartView();
        }
    }

    public final void saveResult() {
        long totalElapsed = timerHelper.getTotalElapsed();
        // Elapsed time is taken in milliseconds: 65432 ms gives 65 whole seconds and 6543
        // hundredths, and the hundredths value is the one uploaded.
        int totalSeconds = (int) (totalElapsed / 1000);
        int timeMs = (int) (totalElapsed / 10);

        updateStatsView(totalSeconds);

        String level = SchulteGridUtils.evaluateByUserAge(this, totalSeconds, col, mode);
        binding.gradeText.setText(level);

        // This text is the last value onTimeUpdate wrote, so it matches the stopped clock.
        String time = binding.timerText.getText().toString();
        JSONObject longestItem = statsHelper.getLongestIntervalData();
        String maxTitle = longestItem != null ? longestItem.getString("title") : "";

        resultHelper.saveRecord(this.level, time, totalSeconds, statsHelper.getTapCount(),
                statsHelper.getAverageInterval(), level, statsHelper.getMinInterval(),
                statsHelper.getMaxInterval(), maxTitle);

        resultHelper.getBestRecord(this.level, new Consumer<TBreakRecord>() {
            @Override
            public void accept(TBreakRecord record) {
                // The best-record callback may arrive off the main thread, so the label update is
                // posted to the UI thread.
                runOnUiThread(() -> showBestRecord(record));
            }

            private void showBestRecord(TBreakRecord record) {
                if (record != null) {
                    binding.bestTimerText.setText("最佳用时 " + record.getTime());
                }
            }
        });

        resultHelper.uploadRecord(this.level, timeMs, binding.timerText.getText().toString(),
                new ResponseListener() {
                    @Override
                    public void onSuccess(Map<?, ?> map) {
                        super.onSuccess(map);
                        // Success is only logged when the map is not empty; the raw response is
                        // ignored.
                        if (!MatchUtils.isEmptyMap(map)) {
                            KLog.a("=======saveRecord完成==========");
                        }
                    }

                    @Override
                    public void onResponse(String result) {
                    }
                });
    }

    public final void updateStatsView(int totalSeconds) {
        // The average is printed unscaled, while the minimum and maximum are divided by 1000, so a
        // 1250 ms interval shows as 1.25.
        binding.avgCorrectClickTimeText.setText(String.format("平均用时：%.2f秒", statsHelper.getAverageInterval()));
        binding.fastestClickTimeText.setText(String.format("最快用时：%.2f秒", statsHelper.getMinInterval() / 1000f));

        JSONObject longestItem = statsHelper.getLongestIntervalData();
        String maxTitle = longestItem != null ? longestItem.getString("title") : "";

        binding.slowestClickTimeText.setText(String.format("最慢用时：%.2f秒", statsHelper.getMaxInterval() / 1000f));
        binding.slowestNumText.setText(String.format("最慢元素：[ " + maxTitle + " ]"));
        binding.errorClickCountText.setText("点错次数：" + statsHelper.getTapCount() + "次");
        binding.nextNumText.setText("练习结束");
    }

    public final void showFullScreenAd() {
        TTAdFullScreenUtils fullScreenUtils = new TTAdFullScreenUtils(getContext());
        // onVideoFinished is the ad callback that finally shows the game-over panel.
        fullScreenUtils.loadAd(this::onVideoFinished);
    }

    private void onVideoFinished() {
        KLog.a("完成视频=======");
        showStartView();
    }

    public final void showStartView() {
        binding.gameOverLayout.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
        playPopAnimation(binding.gameOverLayout);
    }

    public final void playPopAnimation(View view) {
        // Scales from 10% to full size around the view's centre over 300 ms; fillAfter holds the
        // final frame until onAnimationEnd clears the animation.
        ScaleAnimation animation = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setRepeatCount(0);
        animation.setFillAfter(true);
        view.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onVipClick(View view) {
        openVipOrLogin();
    }

    public final void openVipOrLogin() {
        // A blank stored token sends the user to login first; otherwise the VIP page opens with a
        // slide transition.
        String savedToken = SPUtils.getString2(getContext(), "token");
        if (MatchUtils.isBlank(savedToken)) {
            startActivity(new Intent(getContext(), LoginActivity.class));
        } else {
            startActivityWithSlide(new Intent(this, VIPActivity.class));
        }
    }

    private void onStartClick(View view) {
        startPractice();
    }

    public final void initCountdownAlert() {
        countdownAlert = new GameStartCountdownAlertView(getContext(), this::beginAfterCountdown);
        countdownAlert.show();
    }

    /**
     * Runs the same steps as startGame but without a timer reset or stats reset, relying on the
     * fresh helpers from onCreate.
     */
    private void beginAfterCountdown() {
        binding.restartButton.setEnabled(true);
        timerHelper.start();
        loadData();
    }

    public final void initBuyVipAlert() {
        // Created up front so canStartFreePractice can show it at any later restart.
        buyVipAlert = new BuyVIPAlertView(getContext(), 3, new BuyVIPListenerImpl());
    }

    public class BuyVIPListenerImpl implements BuyVIPAlertView.OnBuyVIPListener {
        @Override
        public void onConfirm() {
            // Confirm opens the VIP page directly, without the login check that openVipOrLogin
            // performs; cancel does nothing.
            startActivity(new Intent(getContext(), VIPActivity.class));
        }

        @Override
        public void onCancel() {
        }
    }
}
