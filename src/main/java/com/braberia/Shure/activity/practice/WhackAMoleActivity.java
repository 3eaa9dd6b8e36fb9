/*
 * Runs a timed whack-a-mole practice round on a square grid and records the result. onCreate reads
 * the grid size, mode and level from the Intent, builds the helpers, the grid and a MoleGame, then
 * shows a start countdown. When the countdown ends, beginGame starts two 800 ms Timers whose tasks
 * post mole spawns and moves to the main-thread handler, and starts the elapsed-time helper. Taps
 * go through onMoleClicked to MoleGame.whack. When the game reports it is over, finishGame stops
 * the timers, saves and uploads the record, and shows either a full-screen ad or the result panel.
 * A restart first passes the daily free-play check in canPlayToday.
 */
package com.braberia.Shure.activity.practice;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson2.JSONObject;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.braberia.Shure.R;
import com.braberia.Shure.activity.LoginActivity;
import com.braberia.Shure.activity.home.VIPActivity;
import com.braberia.Shure.adapter.MoleAdapter;
import com.braberia.Shure.base.BaseActivity;
import com.braberia.Shure.custom.BuyVIPAlertView;
import com.braberia.Shure.custom.GameStartCountdownAlertView;
import com.braberia.Shure.databinding.ActivityWhackAMoleBinding;
import com.braberia.Shure.db.TBreakRecord;
import com.braberia.Shure.event.TodayCountUpdateEvent;
import com.braberia.Shure.helper.GameFeedbackHelper;
import com.braberia.Shure.helper.GameResultHelper;
import com.braberia.Shure.helper.GameStatsHelper;
import com.braberia.Shure.helper.GameTimerHelper;
import com.braberia.Shure.listener.ResponseListener;
import com.braberia.Shure.model.MoleGame;
import com.braberia.Shure.ttad.TTAdFullScreenUtils;
import com.braberia.Shure.utils.DateUtils;
import com.braberia.Shure.utils.EventUtils;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.SPUtils;
import com.braberia.Shure.utils.SchulteGridUtils;
import com.socks.library.KLog;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements TimerCallback so the GameTimerHelper built with this activity can push formatted
 * elapsed time into onTimeUpdate.
 */
public class WhackAMoleActivity extends BaseActivity implements GameTimerHelper.TimerCallback {
    // 网格尺寸与分类
    private int gridCells = 0;
    /**
     * Passed to the MoleGame constructor and not changed anywhere in this class.
     */
    private int activeMoles = 4;
    /**
     * Default target; readIntentParams keeps 20 when the column count is not 3 to 7, for example 8
     * columns.
     */
    private int targetMoles = 20;
    /**
     * Column count from the "col" extra, defaulting to 0 when absent; it drives the target, cell
     * count, span count and item spacing.
     */
    private int gridColumns = 0;
    private MoleGame game ;
    private String mode;
    private int level;

    // 视图绑定
    private ActivityWhackAMoleBinding binding;
    private MoleAdapter moleAdapter ;
    /**
     * Bound to the main looper so work from the Timer background threads is posted back and
     * MoleGame and the adapter are only touched on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Replaced by each showCountdown call, so onDestroy can dismiss only the most recent dialog.
     */
    private GameStartCountdownAlertView countdownAlert;


    // 游戏辅助类
    private GameResultHelper resultHelper;
    private GameFeedbackHelper feedbackHelper;
    private GameTimerHelper timerHelper;
    private GameStatsHelper statsHelper;

    private BuyVIPAlertView buyVipAlert;

    /**
     * Both are null when stopped; startTimers creates them and stopTimers cancels and clears them.
     */
    private Timer spawnTimer, moveTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWhackAMoleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must run first, because initHelpers passes mode and gridColumns to GameResultHelper and
        // initGame sizes the grid and MoleGame from gridColumns and gridCells.
        readIntentParams();
        initHelpers();
        initView();
        initGame();
        preloadAnimations();

        showCountdown();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        // Timers are cancelled and queued handler posts are removed before binding is nulled, so
        // no pending refreshAdapter or UI update runs against a null binding.
        super.onDestroy();
        // Drops the decoded mole images kept in Glide's memory cache by preloadAnimations.
        Glide.get(this).clearMemory();

        // 清理定时器
        stopTimers();

        // 清理所有回调
        handler.removeCallbacksAndMessages(null);

        // 释放资源
        binding = null;

        // 释放辅助类资源
        feedbackHelper.release();

        if (countdownAlert != null && countdownAlert.isShowing()) {
            countdownAlert.dismiss();
        }

        if (buyVipAlert != null && buyVipAlert.isShowing()) {
            buyVipAlert.dismiss();
        }
    }

    // ==================== 初始化配置 ====================
    /**
     * 初始化辅助类
     */
    private void initHelpers() {
        timerHelper = new GameTimerHelper(this);
        statsHelper = new GameStatsHelper();
        feedbackHelper = new GameFeedbackHelper(this);
        // Captures mode and gridColumns at construction, so later changes to those fields would
        // not reach it.
        resultHelper = new GameResultHelper(this, mode, gridColumns);

        // 应用音效和振动设置
        boolean isSoundEnabled = (boolean) SPUtils.getPreference(this, "isCheckSound", true);
        // Both settings default to true when never saved.
        boolean isVibrationEnabled = (boolean) SPUtils.getPreference(this, "isCheckVibrator", true);
        feedbackHelper.setSoundEnabled(isSoundEnabled);
        feedbackHelper.setVibrationEnabled(isVibrationEnabled);
    }

    /**
     * Sizes the status-bar spacer to the real status-bar height and builds the VIP dialog once;
     * canPlayToday reuses that dialog.
     */
    private void initView() {
        // 初始化状态栏
        binding.statusBar.getLayoutParams().height = QMUIStatusBarHelper.getStatusbarHeight(getContext());

        // 初始化购买VIP对话框
        buyVipAlert = new BuyVIPAlertView(getContext(), 3, new BuyVIPAlertView.OnBuyVIPListener() {
            @Override
            public void onConfirm() {
                openVip();
            }

            @Override
            public void onCancel() {
                // 取消操作
            }
        });
    }

    private void initGame() {
        setupGrid();
        // Example: 4 columns gives 16 cells, 4 active moles and a target of 25.
        game = new MoleGame(gridCells, activeMoles, targetMoles);

        // The adapter's click lambda sends the tapped cell position to onMoleClicked.
        moleAdapter = new MoleAdapter(getContext(), game.getMoleList(),pos -> onMoleClicked(pos));
        binding.recyclerView.setAdapter(moleAdapter);

        // Fills the progress text before the first round starts.
        updateTaskProgress();
    }

    private void readIntentParams() {
        // Example: col 5 gives targetMoles 30 and gridCells 25; col 0 gives 0 cells.
        gridColumns = getIntent().getIntExtra("col", 0);
        mode = getIntent().getStringExtra("mode");
        level = getIntent().getIntExtra("level", 0);
        // 根据列数设置任务目标
        switch(gridColumns) {
            case 3:
                targetMoles = 20;
                break;
            case 4:
                targetMoles = 25;
                break;
            case 5:
                targetMoles = 30;
                break;
            case 6:
                targetMoles = 35;
                break;
            case 7:
                targetMoles = 40;
                break;
        }

        // 计算格子总数 N×N
        gridCells = gridColumns * gridColumns;
    }

    // ==================== 事件处理 ====================
    private void bindListeners() {
        // Restart goes through tryStartGame, so the daily limit is checked before every new round.
        binding.closeButton.setOnClickListener(this::onBackClicked);
        binding.vipButton.setOnClickListener(this::onBuyClicked);
        binding.restartButton.setOnClickListener(this::onStartClicked);
    }

    private void onBackClicked(View view) {
        exitPage();
    }

    private void onBuyClicked(View view) {
        onVipClicked();
    }

    private void onStartClicked(View view) {
        tryStartGame();
    }

    private void onVideoFinished() {
        KLog.a("完成视频=======");
        // Reached only as the ad callback, so the result panel appears after the ad finishes.
        showResultView();
    }

    private void onCountdownFinished() {
        // Re-enables the restart button and then starts the round.
        binding.restartButton.setEnabled(true);
        beginGame();
    }

    // ==================== 游戏核心逻辑 ====================
    private void openVip(){
        // Unlike onVipClicked, opens the VIP page without checking for a login token.
        Intent intent = new Intent(this, VIPActivity.class);
        startActivity(intent);
    }

    public void exitPage(){
        finish();
    }

    public void tryStartGame() {
        // When the free limit is hit, canPlayToday has already shown the VIP dialog, and neither
        // the game state nor the countdown is touched.
        if (!canPlayToday()) return;
        resetGame();
        showCountdown();
    }
    public void onVipClicked() {
        // With no stored token the user is sent to login instead of the VIP page.
        if(MatchUtils.isBlank(SPUtils.getString2(getContext(), "token"))){
            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivity(intent);
            return;
        }
        Intent intent = new Intent(this, VIPActivity.class);
        startActivity(intent);
    }

    private void preloadAnimations() {
        // Loads both mole images into Glide's cache at 200×200, so the first shown and hit moles
        // do not wait for decoding.
        Glide.with(this).load(R.raw.mole_active).preload(200, 200);
        Glide.with(this).load(R.raw.mole_hit).preload(200, 200);
    }
    private void resetGame() {
        // Clears the clock display, then stops both Timers and the elapsed-time helper before
        // resetting stats and moles.
        binding.timerText.setText("00:00:00.00");
        stopTimers();
        statsHelper.reset();
        game.resetAllMoles();
        refreshAdapter();

        // 隐藏游戏结束布局，显示RecyclerView
        binding.gameOverLayout.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        // Removes the scale animation, whose fillAfter would otherwise keep the last frame on the
        // result panel.
        binding.gameOverLayout.clearAnimation();
    }

    private void saveResult() {
        // Example: 12345 ms gives 12 whole seconds for grading and 1234 centiseconds for upload.
        long totalMillis = timerHelper.getTotalElapsed();
        int totalSeconds = (int) (totalMillis / 1000);
        int totalCentis = (int) (totalMillis / 10);

        // 更新UI统计数据
        showStats(totalSeconds);

        // 使用GameStatsHelper计算的统计数据保存结果
        String age = SchulteGridUtils.evaluateByUserAge(this,totalSeconds,gridColumns,mode);
        binding.gradeText.setText(age);

        // Uses the last text onTimeUpdate wrote, not totalMillis, so the saved time string matches
        // what the player saw.
        String timeStr = binding.timerText.getText().toString();

        // 获取最长间隔的数字信息
        JSONObject longestIntervalData = statsHelper.getLongestIntervalData();
        // Falls back to an empty string when the stats helper has no longest-interval entry.
        String slowestNum = longestIntervalData != null ? longestIntervalData.getString("title") : "";
        resultHelper.saveRecord(level, timeStr, totalSeconds, statsHelper.getTapCount(),
                statsHelper.getAverageInterval(), age, statsHelper.getMinInterval(),
                statsHelper.getMaxInterval(), slowestNum);

        // The lookup result is passed to runOnUiThread, and showBestRecord skips the update if
        // onDestroy has already nulled binding.
        resultHelper.getBestRecord(level, new Consumer<TBreakRecord>() {
            /**
             * 显示最佳记录
             * @param bestRecord 最佳记录对象
             */
            private void showBestRecord(TBreakRecord bestRecord) {
                if (bestRecord != null && binding != null) {
                    binding.bestTimerText.setText("最佳用时 " + bestRecord.getTime());
                }
            }

            /**
             * 接受最佳记录并更新UI
             * @param bestRecord 最佳记录对象
             */
            @Override
            public void accept(TBreakRecord bestRecord) {
                runOnUiThread(() -> showBestRecord(bestRecord));
            }
        });
        // 上传记录
        resultHelper.uploadRecord(level, totalCentis, binding.timerText.getText().toString(),
                new ResponseListener() {
                    @Override
                    public void onSuccess(Map<?, ?> response) {
                        // Only logs when the response map is non-empty; onResponse ignores the raw
                        // string.
                        super.onSuccess(response);
                        if (!MatchUtils.isEmptyMap(response)) {
                            KLog.a("=======saveRecord完成==========");
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                    }
                });
    }

    private void showScaleAnimation(View target) {
        // Grows the view from 10% to full size around its centre over 300 ms.
        Animation scaleAnimation = new ScaleAnimation(
                0.1f, 1.0f, 0.1f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillAfter(true);
        target.startAnimation(scaleAnimation);
    }
    // ==================== 网格与游戏初始化 ====================
    private void setupGrid() {
        int spacing = getItemSpacing();
        // Both scroll directions are disabled so the grid stays fixed while the player taps.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(gridColumns, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        binding.recyclerView.setLayoutManager(layoutManager);

        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                                       @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                // Each cell gets the spacing on its left and bottom edges only, with no top or
                // right offset.
                outRect.bottom = outRect.left = spacing;
            }
        });
    }

    private void showFullScreenAd() {
        TTAdFullScreenUtils adFullScreenUtils = new TTAdFullScreenUtils(getContext());
        // Loading the ad hands onVideoFinished as the completion callback, which then shows the
        // result panel.
        adFullScreenUtils.loadAd(() -> onVideoFinished());
    }

    private void showResultView() {
        binding.gameOverLayout.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
        showScaleAnimation(binding.gameOverLayout);
    }
    // ==================== 倒计时处理 ====================
    private void showCountdown() {
        // Builds a new dialog for each countdown.
        countdownAlert = new GameStartCountdownAlertView(getContext(), () -> onCountdownFinished());
        countdownAlert.show();
    }

    private void beginGame() {
        // Stopping first means a second beginGame call does not leave an earlier pair of Timers
        // running.
        stopTimers();
        startTimers();
        // 打地鼠：只启动游戏逻辑
        game.startGame();
        refreshAdapter();

        // 确保游戏区域可见
        binding.gameOverLayout.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    // ==================== 定时器管理 ====================
    private void startTimers() {
        // 地鼠控制定时器
        spawnTimer = new Timer();
        // The first spawn comes 800 ms after start and then every 800 ms, on the Timer's own
        // thread until posted.
        spawnTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(() -> {
                    // The game-over check runs when the post executes on the main thread, so posts
                    // queued before the final hit do nothing.
                    if (!game.isGameOver()) {
                        game.addRandomMole();
                        refreshAdapter();
                    }
                });
            }
        }, 800, 800);
        moveTimer = new Timer();
        // Same 800 ms schedule as spawning, so each period may add one mole and move one.
        moveTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(() -> {
                    if (!game.isGameOver()) {
                        game.moveRandomMole();
                        refreshAdapter();
                    }
                });
            }
        }, 800, 800);

        // 启动计时
        timerHelper.start();
    }

    private void stopTimers() {
        // Each timer is null-checked, so this can run when nothing was started, as in resetGame
        // and onDestroy.
        if (spawnTimer != null) {
            spawnTimer.cancel();
            spawnTimer = null;
        }
        if (moveTimer != null) {
            moveTimer.cancel();
            moveTimer = null;
        }
        timerHelper.stop();
    }
    @Override
    public void onTimeUpdate(String formattedTime) {
        // Updates both the large clock and the "current time" label with the same string.
        binding.timerText.setText(formattedTime);
        binding.currTimeText.setText("当前用时 " + formattedTime);
    }

    private void showStats(int totalSeconds) {
        // Min and max intervals are divided by 1000 to print seconds, for example 850 prints 0.85,
        // while the average is printed as returned.
        binding.avgCorrectClickTimeText.setText(String.format("平均用时：%.2f秒", statsHelper.getAverageInterval()));

        // 最快用时信息
        binding.fastestClickTimeText.setText(String.format("最快用时：%.2f秒", statsHelper.getMinInterval() / 1000f));

        // 最慢用时信息
        JSONObject longestIntervalData = statsHelper.getLongestIntervalData();
        if (longestIntervalData != null) {
            longestIntervalData.getString("title");
        }
        String slowestText = String.format("最慢用时：%.2f秒", statsHelper.getMaxInterval() / 1000f);
        // 隐藏最慢数字显示
        binding.slowestNumText.setVisibility(View.GONE);
        binding.slowestClickTimeText.setText(slowestText);

        // The tap count shown under the error label is the one recordMiss feeds through recordTap.
        binding.errorClickCountText.setText("点错次数：" + statsHelper.getTapCount() + "次");
        
        // 地鼠模式显示练习结束
        binding.nextNumText.setText("练习结束");
    }

    // ==================== 游戏核心逻辑 ====================
    /**
     * 更新任务进度
     */
    private void updateTaskProgress() {
        // 地鼠模式显示敲击的地鼠数量
        binding.nextNumText.setText(String.format("任务目标：%d/%d", game.getMolesWhacked(), game.getTargetMoles()));
    }

    /**
     * 点击某个地鼠，检查是否击中
     * @param position 点击的位置
     */
    private void onMoleClicked(int position) {
        // whack reports whether the tapped cell held a mole; a hit is recorded before the end
        // check, so the final hit is counted before the result is saved.
        boolean whacked = game.whack(position);
        if (whacked) {
            // Passes null because this mode has no numbered item to attach to the tick.
            recordHit(null, position);
            checkGameOver();
        } else {
            recordMiss();
        }
        // Refreshes on both hit and miss so the cell state and progress text match the game.
        refreshAdapter();
    }
    
    /**
     * 记录击中
     */
    private void recordHit(JSONObject selectedNumber, int position) {
        statsHelper.tick(selectedNumber);
        feedbackHelper.playRight();
    }
    
    /**
     * 记录未击中
     */
    private void recordMiss() {
        statsHelper.recordTap();
        feedbackHelper.playWrong();
        feedbackHelper.vibrate();
    }

    /**
     * 刷新适配器
     */
    private void refreshAdapter() {
        // Called from taps and both timer tasks; it hands the current list to the adapter and
        // rewrites the progress text.
        moleAdapter.setMoleList(game.getMoleList());
        updateTaskProgress();
    }

    /**
     * 获取item间距
     */
    private int getItemSpacing() {
        // Example: 3 columns gives 15, 4 gives 7, and 7 to 9 all give 1; any other count gives 0.
        switch (gridColumns) {
            case 3:return 15;
            case 4: return 7;
            case 5:return 3;
            case 6: return 2;
            case 7:
            case 8:
            case 9: return 1;
            default: return 0;
        }
    }

    /**
     * 检查游戏是否结束
     */
    private void checkGameOver() {
        if (game.isGameOver()) {
            // Timers are stopped before saving, so the elapsed total is final and no more moles
            // spawn.
            finishGame();
        }
    }

    // ==================== 游戏条件检查 ====================
    /**
     * 检查今日是否可以游戏
     * @return 是否可以游戏
     */
    private boolean canPlayToday() {
        // VIP users skip the daily count entirely.
        boolean isVIP = (boolean) SPUtils.getPreference(getContext(), "isVIP", false);
        if (isVIP) return true;

        String today = DateUtils.getToday();
        // The count is stored under a key built from the current date string, so it starts fresh
        // each day; it is only read here.
        int count = (int) SPUtils.getPreference(getContext(), "todayFreeTimes" + today, 0);

        // Example: a stored count of 2 allows play, while 3 or more shows the VIP dialog and
        // blocks the restart.
        if (count >= 3) {
            buyVipAlert.show();
            return false;
        }
        return true;
    }

    /**
     * 完成游戏
     */
    private void finishGame() {
        // 停止所有定时器
        stopTimers();

        // 保存游戏结果
        saveResult();

        // 发送今日次数更新事件
        EventUtils.post(new TodayCountUpdateEvent());

        // 根据免费次数限制显示不同结果
        if (resultHelper.isFreeLimitReached()) {
            // 显示全屏广告
            showFullScreenAd();
        } else {
            // Shown directly when resultHelper reports the free limit is not reached; otherwise
            // the ad runs first.
            showResultView();
        }
    }
}
