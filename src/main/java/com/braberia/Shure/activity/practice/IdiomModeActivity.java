/*
 * Runs a timed board round in which the player taps grid cells in the order held by a word queue,
 * with helper objects for timing, tap statistics, sound and vibration, board data and result
 * storage. onCreate reads intent extras and preferences, builds the helpers, binds the views and
 * shows a countdown dialog whose end starts the timer and loads the board. Each tap compares the
 * cell's title with the head of pendingWords; a match removes the head, and an empty queue stops
 * the timer, records the result and shows either a full-screen ad or the result layout. The
 * restart button goes through hasFreeChance, which lets non-VIP users start only while today's
 * stored counter is below 10.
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
import com.braberia.Shure.databinding.ActivityIdiomModeBinding;
import com.braberia.Shure.db.TBreakRecord;
import com.braberia.Shure.event.TodayCountUpdateEvent;
import com.braberia.Shure.helper.GameFeedbackHelper;
import com.braberia.Shure.helper.GameResultHelper;
import com.braberia.Shure.helper.GameStatsHelper;
import com.braberia.Shure.helper.GameTimerHelper;
import com.braberia.Shure.helper.IdiomDataHelper;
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

import java.util.List;
import java.util.Map;

/**
 * Implements the timer's TimerCallback so onTimeUpdate can push each formatted time string into
 * two text views.
 */
public class IdiomModeActivity extends BaseActivity
        implements GameTimerHelper.TimerCallback {

    public ActivityIdiomModeBinding binding;
    /**
     * Holds one JSONObject per cell with "title", "bgColor", "textColor" and an optional "isMiss"
     * flag; the list is empty until loadData supplies cells.
     */
    public BaseRecyclerAdapter<JSONObject> adapter;

    /**
     * Helpers are built in initHelpers and released in onDestroy; they keep the round's timing,
     * tap statistics, feedback, board data and records.
     */
    public GameTimerHelper     timer;
    public GameStatsHelper     stats;
    public GameFeedbackHelper  feedback;
    public IdiomDataHelper     dataHelper;
    public GameResultHelper    resultHelper;

    /**
     * Board column count from the "col" extra; it sizes the cells, lays out the grid and is passed
     * to the data helper, the result helper and grading.
     */
    public int     column;
    /**
     * initView calls mode.equals directly, so the "mode" extra must be present.
     */
    public String  mode;
    /**
     * Key under which records are saved, looked up as best time and uploaded.
     */
    public int     level;
    /**
     * When true, correctly tapped cells get "isMiss" set, which blanks their text and hides their
     * cover image.
     */
    public boolean checkMiss;

    /** 游戏待点击的汉字顺序队列（头部为当前下一个） */
    public List<String> pendingWords;

    /** 每个格子的边长（像素），在 setupAdapter 中计算 */
    public int cellSize;

    /**
     * Replaced by every startCountdown call, so onDestroy can only dismiss the most recent
     * countdown dialog.
     */
    public GameStartCountdownAlertView countdownAlert;
    /**
     * Shown by hasFreeChance when a non-VIP user has used up today's rounds.
     */
    public BuyVIPAlertView             buyVipAlert;

    // ─────────────────────────────────────────────────────────────────────────
    // 生命周期
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * onCreate：初始化 Helper 与 View，并弹出开局倒计时。
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityIdiomModeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Order matters: extras must be read before the helpers that take column and mode are
        // built, and the helpers must exist before initView, because setupAdapter uses dataHelper.
        readIntentExtras();
        initHelpers();
        initView();

        // The first countdown ends in restartRound, so the opening round skips both the
        // free-chance check and prepareBoard.
        initCountdownAlert();
        initBuyVipAlert();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.release();
        feedback.release();

        // Open dialogs are dismissed so they do not stay attached to the window of a destroyed
        // activity.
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
        // Re-evaluated on every resume, so a VIP state that changed while VIPActivity was in front
        // is reflected when the user returns.
        binding.vipButton.setVisibility(resultHelper.isVip() ? View.GONE : View.VISIBLE);
    }

    // ─────────────────────────────────────────────────────────────────────────
    // 初始化
    // ─────────────────────────────────────────────────────────────────────────

    /** 读取 Intent 传参与偏好：是否隐藏已点格子、棋盘列数、模式、关卡 */
    public final void readIntentExtras() {
        // Preference default false: tapped cells stay visible unless the user turned hiding on.
        checkMiss = (boolean) SPUtils.getPreference(this, "isCheckMiss", false);
        // A missing extra yields 0 for both column and level.
        column    = getIntent().getIntExtra("col",  0);
        mode      = getIntent().getStringExtra("mode");
        level     = getIntent().getIntExtra("level", 0);
    }

    /** 构造 Helper 组件并应用音效/震动设置 */
    public final void initHelpers() {
        timer        = new GameTimerHelper(this);
        stats        = new GameStatsHelper();
        feedback     = new GameFeedbackHelper(this);
        dataHelper   = new IdiomDataHelper(this, column);
        resultHelper = new GameResultHelper(this, mode, column);

        // Sound and vibration both default to enabled when the preferences were never written.
        feedback.setSoundEnabled((boolean) SPUtils.getPreference(this, "isCheckSound", true));
        feedback.setVibrationEnabled((boolean) SPUtils.getPreference(this, "isCheckVibrator", true));
    }

    /** 创建 RecyclerView 适配器并交给 RecyclerViewHelper 配置 */
    public final void setupAdapter() {
        // Read once when the adapter is built: 0 uses each cell's own colours, 1 uses white on
        // black text, 2 uses cell text colour over the custom image; other values leave the item
        // layout's defaults.
        final int    styleMode  = (int) SPUtils.getPreference(this, "STYLE_MODE", 0);
        final IdiomModeActivity activity = this;
        // Sends an analytics event named after the chosen style, tagged with the app channel.
        MobclickAgent.onEvent(getContext(), "styleMode" + styleMode, AppUtils.getChannel(getContext()));

        // Loaded once and shared by every cell; only style 2 uses it, and a null bitmap leaves the
        // cover unchanged.
        final Bitmap bitmap = dataHelper.loadCustomImage();
        // Must be set before any item binds, because bindViewHolder sizes each cell and its text
        // from it.
        cellSize = RecyclerViewHelper.calculateItemWidth(getContext(), column);

        // Starts without data; loadData later supplies the cells for each round.
        adapter = new BaseRecyclerAdapter<JSONObject>(getContext(), null) {
            @Override
            public int getLayoutId(int position) {
                return R.layout.item_recycler_game;
            }

            @Override
            public void bindItem(RecyclerViewHolder holder, int position, JSONObject itemData) {
                activity.bindViewHolder(holder, position, itemData, styleMode, bitmap);
            }
        };

        adapter.setOnItemClickListener((view, i) -> activity.onItemClick(view, i));
        RecyclerViewHelper.setupRecyclerView(binding.recyclerView, column, adapter);
    }

    /** 设置各控件初始状态与点击监听 */
    public final void initView() {
        // Sizes the status bar placeholder to the real status bar height so content starts below
        // it.
        binding.statusBar.getLayoutParams().height = QMUIStatusBarHelper.getStatusbarHeight(getContext());

        setupAdapter();

        // The content text area is shown only in "poem" and "idiom" modes.
        binding.contentLayout.setVisibility(
                mode.equals("poem") || mode.equals("idiom") ? View.VISIBLE : View.GONE);

        final IdiomModeActivity activity = this;
        binding.closeButton.setOnClickListener(view -> activity.onBackClick(view));
        binding.vipButton.setOnClickListener(v -> activity.onUnlockClick(v));
        binding.restartButton.setOnClickListener(v -> activity.onStartClick(v));
    }

    // ─────────────────────────────────────────────────────────────────────────
    // ViewHolder 绑定
    // ─────────────────────────────────────────────────────────────────────────

    public final void bindViewHolder(RecyclerViewHolder holder, int position,
                                JSONObject itemData, int styleMode, Bitmap bitmap) {
        TextView  tvTitle = holder.getTextView(R.id.tvTitle);
        ImageView ivCover = holder.getImageView(R.id.ivCover);
        View      bgView  = holder.getView(R.id.bgView);

        RelativeLayout root = (RelativeLayout) holder.getView(R.id.rootLayout);
        ViewGroup.LayoutParams params = root.getLayoutParams();
        // Width and height both take cellSize, so every cell is square whatever the item layout
        // declares.
        params.height = params.width = cellSize;

        // A missing or blank "isMiss" counts as not tapped; getBoolean is only reached when a
        // value is present.
        boolean isMiss = !MatchUtils.isBlankObject(itemData.get("isMiss"))
                && itemData.getBoolean("isMiss");

        // Colours and image are applied first, then the text and cover visibility override them
        // for hidden cells.
        applyItemStyle(styleMode, itemData, bgView, tvTitle, ivCover, bitmap);

        tvTitle.setText(isMiss ? "" : "" + itemData.getString("title"));
        ivCover.setVisibility(isMiss ? View.INVISIBLE : View.VISIBLE);
        // Text grows with the cell: a 200 px cell gives 200 × 0.08 + 8 = 24 as the text size.
        tvTitle.setTextSize((float) (cellSize * 0.08) + 8f);
    }

    // ─────────────────────────────────────────────────────────────────────────
    // 弹窗初始化
    // ─────────────────────────────────────────────────────────────────────────

    public final void initCountdownAlert() {
        final IdiomModeActivity activity = this;
        // Its callback is restartRound, which starts the timer and loads the board without a prior
        // prepareBoard.
        countdownAlert = new GameStartCountdownAlertView(getContext(), () -> activity.restartRound());
        countdownAlert.show();
    }

    public final void initBuyVipAlert() {
        buyVipAlert = new BuyVIPAlertView(getContext(), 3, new BuyVIPListenerImpl());
    }

    // ─────────────────────────────────────────────────────────────────────────
    // 点击事件处理
    // ─────────────────────────────────────────────────────────────────────────

    private void onItemClick(View itemView, int index) {
        onItemSelected(index);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onUnlockClick(View view) {
        openVipOrLogin();
    }

    private void onStartClick(View view) {
        startCountdown();
    }

    /** 未登录时打开登录页，否则打开 VIP 页 */
    public final void openVipOrLogin() {
        // Without a stored token the user is sent to login, and the return keeps the VIP page from
        // opening as well.
        if (MatchUtils.isEmpty(SPUtils.getString(getContext(), "token"))) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        startActivityWithSlide(new Intent(this, VIPActivity.class));
    }

    // ─────────────────────────────────────────────────────────────────────────
    // 倒计时
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * 开始新一局：准备数据、重置计时器、展示倒计时弹窗。
     * 无剩余免费次数时改为弹出购买 VIP 弹窗。
     */
    public final void startCountdown() {
        // hasFreeChance has already shown the VIP dialog when it returns false, so nothing else is
        // needed here.
        if (!hasFreeChance()) return;

        // Board state is cleared and the timer reset before the dialog appears, so the countdown
        // never counts toward the round time.
        prepareBoard();
        timer.reset();
        binding.timerText.setText("00:00:00.00");

        final IdiomModeActivity activity = this;
        countdownAlert = new GameStartCountdownAlertView(getContext(), () -> activity.startRound());
        countdownAlert.show();
    }

    /** 倒计时结束后：启用重新开始按钮、启动计时并加载棋盘 */
    private void startRound() {
        // Same steps as restartRound: the timer starts before loadData, so building the board is
        // included in the measured time.
        binding.restartButton.setEnabled(true);
        timer.start();
        loadData();
    }

    /** 首次进入时倒计时结束后调用，流程与 {@link #startRound()} 相同 */
    private void restartRound() {
        binding.restartButton.setEnabled(true);
        timer.start();
        loadData();
    }

    /**
     * Reverts the red tip set by onWrongItem; it runs 100 ms after each wrong tap.
     */
    private void hideIdiomTip() {
        binding.nextNumText.setTextColor(Color.parseColor("#6497e9"));
        binding.gameTipImage.setImageResource(R.mipmap.ic_game_tip_normal);
    }

    // ─────────────────────────────────────────────────────────────────────────
    // 游戏内容加载
    // ─────────────────────────────────────────────────────────────────────────

    /** 从 IdiomDataHelper 获取棋盘数据并显示 */
    public final void loadData() {
        // A null result leaves the previous board and its visibility as they were.
        IdiomDataHelper.GameData data = dataHelper.createGameData();
        if (data == null) return;

        binding.gameOverLayout.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);

        // The queue is the data helper's own list, and onCorrectItem and prepareBoard mutate it in
        // place, so it must be modifiable.
        pendingWords = data.words;
        binding.tipText.setText("按升序从[ " + data.firstWord + " ]点到[ " + data.lastWord + " ]");
        // Requires at least one word, since the head is read without a size check.
        binding.nextNumText.setText("下一个：" + pendingWords.get(0));
        binding.contentText.setText(data.content);
        adapter.setData(data.cells);
        adapter.notifyDataSetChanged();
    }

    // 用户点击格子时调用：对比当前下一个汉字
    public final void onItemSelected(int index) {
        JSONObject itemData = adapter.getItem(index);
        // An empty queue, either after the round or after prepareBoard during a countdown, makes
        // every tap a no-op.
        if (pendingWords.isEmpty()) return;

        // Matching is by title text alone, so if a word appears on two cells, tapping either one
        // counts as correct.
        boolean isMatch = itemData.getString("title").equals(pendingWords.get(0));
        if (isMatch) {
            onCorrectItem(itemData, index);
        } else {
            onWrongItem();
        }
    }

    // 点击正确：记录统计、刷新提示、消耗队列头
    public final void onCorrectItem(JSONObject itemData, int index) {
        stats.tick(itemData);
        feedback.playRight();

        // Only the tapped cell is marked and redrawn, so the rest of the grid keeps its state.
        if (checkMiss) {
            itemData.put("isMiss", true);
            adapter.notifyItemChanged(index);
        }
        // The head is removed only after a match, so a wrong tap never advances the queue.
        pendingWords.remove(0);

        if (pendingWords.isEmpty()) {
            onRoundFinished();
        } else {
            binding.nextNumText.setText("下一个：" + pendingWords.get(0));
        }
    }

    @Override
    public void onTimeUpdate(String timeString) {
        // The same string drives the running clock and the result line, and recordResult later
        // reads timerText back as the saved time.
        binding.timerText.setText(timeString);
        binding.currentTimeText.setText("当前用时 " + timeString);
    }

    // ─────────────────────────────────────────────────────────────────────────
    // 内部工具
    // ─────────────────────────────────────────────────────────────────────────

    /** 根据样式模式配置背景色、文字颜色与封面图 */
    public final void applyItemStyle(int styleMode, JSONObject itemData, View bgView,
                                TextView tvTitle, ImageView ivCover, Bitmap bitmap) {
        // Style 0 and 2 require "bgColor"/"textColor" to be strings Color.parseColor can read,
        // otherwise it throws IllegalArgumentException.
        switch (styleMode) {
            case 0:
                bgView.setBackgroundColor(Color.parseColor(itemData.getString("bgColor")));
                tvTitle.setTextColor(Color.parseColor(itemData.getString("textColor")));
                break;
            case 1:
                bgView.setBackgroundColor(Color.WHITE);
                tvTitle.setTextColor(Color.BLACK);
                break;
            case 2:
                tvTitle.setTextColor(Color.parseColor(itemData.getString("textColor")));
                if (bitmap != null) ivCover.setImageBitmap(bitmap);
                break;
        }
    }


    public final void onWrongItem() {
        // Wrong taps feed the counter that updateStats shows as the error count.
        stats.recordTap();
        feedback.playWrong();
        feedback.vibrate();

        // The tip turns red and the next-word text white; the delayed hideIdiomTip restores them,
        // and each quick wrong tap schedules its own reset.
        binding.gameTipImage.setImageResource(R.mipmap.ic_game_tip_red);
        binding.nextNumText.setTextColor(Color.WHITE);

        final IdiomModeActivity activity = this;
        binding.getRoot().postDelayed(() -> activity.hideIdiomTip(), 100L);
    }

    /**
     * 检查当前用户的游戏权限：
     * VIP 直接通过；非 VIP 需检查今日剩余免费次数，不足时弹出购买 VIP 弹窗。
     * @return true 表示允许开始，false 表示被拦截
     */
    public final boolean hasFreeChance() {
        // VIP users are never limited.
        if (resultHelper.isVip()) return true;

        // The key includes today's date, so each day reads a fresh counter starting at 0; this
        // method only reads it.
        String todayKey = "todayFreeTimes" + DateUtils.getToday();
        int todayCount = (int) SPUtils.getPreference(getContext(), todayKey, 0);
        // A count of 9 still allows a round; at 10 or more the dialog is shown and the round is
        // refused.
        if (todayCount >= 10) {
            buyVipAlert.show();
            return false;
        }
        return true;
    }

    /** 准备棋盘前重置运行时状态并隐藏全屏结果状态 */
    public final void prepareBoard() {
        stats.reset();
        // Clearing the queue makes taps on the still-visible old board ignored until loadData
        // supplies new words.
        if (pendingWords != null) pendingWords.clear();
        binding.gameOverLayout.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    /** 单轮完成：停止计时并保存记录 */
    public final void onRoundFinished() {
        // The timer is stopped first so recordResult reads a final elapsed time.
        timer.stop();
        recordResult();
        EventUtils.post(new TodayCountUpdateEvent());
        // When the free limit is reached, the result view is shown only after the ad completes.
        if (resultHelper.isFreeLimitReached()) {
            showAd();
        } else {
            showResultView();
        }
    }

    public final void recordResult() {
        // Integer division truncates: 12345 ms gives 12 seconds and 1234 centiseconds.
        long totalElapsed  = timer.getTotalElapsed();
        int  totalSeconds  = (int) (totalElapsed / 1000);
        int  totalCenti    = (int) (totalElapsed / 10);

        updateStats(totalSeconds);

        // Grade depends on the whole seconds, the column count and the mode.
        String grade      = SchulteGridUtils.evaluateByUserAge(this, totalSeconds, column, mode);
        binding.gradeText.setText(grade);

        // The saved time is the last text the timer displayed, not a value recomputed from
        // totalElapsed.
        String compareTime  = binding.timerText.getText().toString();
        JSONObject slowest  = stats.getLongestIntervalData();
        String slowestTitle = slowest != null ? slowest.getString("title") : "";

        resultHelper.saveRecord(level, compareTime, totalSeconds,
                stats.getTapCount(), stats.getAverageInterval(),
                grade, stats.getMinInterval(), stats.getMaxInterval(), slowestTitle);

        // The lookup reports through a callback, and the view update is wrapped in runOnUiThread
        // so it runs on the main thread; a null record leaves the best-time text unchanged.
        resultHelper.getBestRecord(level, new Consumer<TBreakRecord>() {
            @Override
            public void accept(TBreakRecord tBreakRecord) {
                runOnUiThread(() -> {
                    if (tBreakRecord != null) {
                        binding.bestTimerText.setText("最佳用时 " + tBreakRecord.getTime());
                    }
                });
            }

        });

        // Uploads centiseconds plus the displayed time string; a non-empty reply is only logged.
        resultHelper.uploadRecord(level, totalCenti, compareTime, new ResponseListener() {
            @Override
            public void onResponse(String response) {
            }

            @Override
            public void onSuccess(Map<?, ?> resultMap) {
                super.onSuccess(resultMap);
                if (!MatchUtils.isEmptyMap(resultMap)) {
                    KLog.a("=======saveRecord完成==========");
                }
            }
        });
    }

    public final void updateStats(int totalSeconds) {
        // The average is printed as is, while min and max are divided by 1000 before printing as
        // seconds, e.g. 850 becomes "0.85".
        binding.avgCorrectClickTimeText.setText(
                String.format("平均用时：%.2f秒", stats.getAverageInterval()));
        binding.fastestClickTimeText.setText(
                String.format("最快用时：%.2f秒", stats.getMinInterval() / 1000f));

        JSONObject slowest = stats.getLongestIntervalData();
        // With no slowest item the brackets show an empty name.
        String slowestTitle = slowest != null ? slowest.getString("title") : "";
        binding.slowestClickTimeText.setText(
                String.format("最慢用时：%.2f秒", stats.getMaxInterval() / 1000f));
        binding.slowestNumText.setText(
                String.format("最慢元素：[ " + slowestTitle + " ]"));
        binding.errorClickCountText.setText("点错次数：" + stats.getTapCount() + "次");
        // Replaces the next-word prompt with the practice-finished text.
        binding.nextNumText.setText("练习结束");
    }

    /** 展示全屏视频广告，完成后再显示结果页 */
    public final void showAd() {
        final IdiomModeActivity activity = this;
        // The result view is shown only from the ad's completion callback.
        new TTAdFullScreenUtils(getContext()).loadAd(() -> activity.onAdCompleted());
    }

    private void onAdCompleted() {
        KLog.a("完成视频=======");
        showResultView();
    }

    public final void showResultView() {
        // The result layout takes the grid's place until prepareBoard or loadData swaps them back.
        binding.gameOverLayout.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
        playPopAnimation(binding.gameOverLayout);
    }

    /** 结果视图弹入动画（缩放弹出） */
    public final void playPopAnimation(View view) {
        // Scales from 10% to full size around the view's centre over 300 ms.
        Animation anim = new ScaleAnimation(0.1f, 1f, 0.1f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(300);
        anim.setRepeatCount(0);
        anim.setFillAfter(true);
        view.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation a) {}
            @Override public void onAnimationRepeat(Animation a) {}
            // fillAfter holds the final frame, and clearing the animation at its end leaves the
            // view in its normal state.
            @Override public void onAnimationEnd(Animation a) { view.clearAnimation(); }
        });
    }

    // ─────────────────────────────────────────────────────────────────────────
    // 内部类
    // ─────────────────────────────────────────────────────────────────────────

    public class BuyVIPListenerImpl implements BuyVIPAlertView.OnBuyVIPListener {
        @Override
        public void onConfirm() {
            // Opens the VIP page directly, without the login check that openVipOrLogin makes.
            startActivity(new Intent(getContext(), VIPActivity.class));
        }

        @Override
        public void onCancel() {
        }
    }

}
