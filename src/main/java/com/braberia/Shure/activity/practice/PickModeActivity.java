/*
 * Runs one pick-mode practice screen. A countdown dialog starts the timer and fills a square grid
 * with options from GamePickHelper, and the player taps every cell that is not the prompted
 * element. Correct taps are recorded by the stats and feedback helpers, may blank the cell, and
 * shrink the helper's remaining set until it reports completion; wrong taps briefly flash the tip
 * area. Finishing stops the timer, fills the result panel, saves and uploads the record, and then
 * shows the panel, after a full-screen ad when the free limit is reached. The restart button
 * checks the daily free count, resets the helpers and runs the countdown again.
 */
package com.braberia.Shure.activity.practice;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.braberia.Shure.databinding.ActivityPickModeBinding;
import com.braberia.Shure.db.TBreakRecord;
import com.braberia.Shure.event.TodayCountUpdateEvent;
import com.braberia.Shure.helper.GameFeedbackHelper;
import com.braberia.Shure.helper.GamePickHelper;
import com.braberia.Shure.helper.GameResultHelper;
import com.braberia.Shure.helper.GameStatsHelper;
import com.braberia.Shure.helper.GameTimerHelper;
import com.braberia.Shure.helper.RecyclerViewHelper;
import com.braberia.Shure.listener.ResponseListener;
import com.braberia.Shure.ttad.TTAdFullScreenUtils;
import com.braberia.Shure.utils.AppUtils;
import com.braberia.Shure.utils.DateUtils;
import com.braberia.Shure.utils.EventUtils;
import com.braberia.Shure.utils.GameUtils;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.SPUtils;
import com.braberia.Shure.utils.SchulteGridUtils;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 挑选模式练习界面：找出不是提示元素的格子。
 */
public class PickModeActivity extends BaseActivity implements GameTimerHelper.TimerCallback {

    public ActivityPickModeBinding binding;
    public BaseRecyclerAdapter<JSONObject> adapter;

    /**
     * Column count from the "col" extra, defaulting to 0; the grid is gridSize by gridSize, so 4
     * allows up to 16 cells.
     */
    public int gridSize;
    public String gameMode;
    /**
     * Read from preferences; when true, each correctly picked cell is blanked in place.
     */
    public boolean isCheckMiss;
    /**
     * Taken from the "level" extra and used as the key when saving, querying and uploading
     * records.
     */
    public int lineCount;
    /**
     * Cell width and height in pixels, computed once in setupAdapter and applied to every bound
     * cell.
     */
    public int cellSize;

    // ── 模块助手 ──
    public GameTimerHelper timerHelper;
    public GameStatsHelper statsHelper;
    public GameFeedbackHelper feedbackHelper;
    public GamePickHelper pickHelper;
    public GameResultHelper resultHelper;

    // ── 弹窗 ──
    public GameStartCountdownAlertView customAlertView;
    public BuyVIPAlertView buyvipAlertView;

    // ════════════════════════════════════════════
    //  生命周期
    // ════════════════════════════════════════════

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPickModeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must run before initHelpers, because GamePickHelper and GameResultHelper are built with
        // gridSize and gameMode.
        readIntentExtras();
        initHelpers();
        initView();
        // The first round starts without the free-times check; only later restarts go through
        // hasFreeTimesLeft, which needs the VIP dialog created on the next line.
        showCountdown();
        createBuyVipAlert();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Helpers are released here, so none of their methods should be called after this point.
        timerHelper.release();
        feedbackHelper.release();

        if (customAlertView != null && customAlertView.isShowing()) customAlertView.dismiss();
        if (buyvipAlertView != null && buyvipAlertView.isShowing()) buyvipAlertView.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.a("=-==onResume");
        // Runs on every return to the screen, for example after visiting the VIP page, so the VIP
        // button hides as soon as the user becomes VIP.
        binding.btnVIP.setVisibility(resultHelper.isVip() ? View.GONE : View.VISIBLE);
    }

    // ════════════════════════════════════════════
    //  初始化
    // ════════════════════════════════════════════

    /**
     * 读取跳转参数
     */
    public final void readIntentExtras() {
        isCheckMiss = (boolean) SPUtils.getPreference(this, "isCheckMiss", false);
        gridSize = getIntent().getIntExtra("col", 0);
        gameMode = getIntent().getStringExtra("mode");
        lineCount = getIntent().getIntExtra("level", 0);
    }

    public final void initHelpers() {
        timerHelper = new GameTimerHelper(this);
        statsHelper = new GameStatsHelper();
        feedbackHelper = new GameFeedbackHelper(this);
        pickHelper = new GamePickHelper(this, gridSize);
        resultHelper = new GameResultHelper(this, gameMode, gridSize);

        boolean isOpenSound = (boolean) SPUtils.getPreference(this, "isCheckSound", true);
        boolean isOpenVibrate = (boolean) SPUtils.getPreference(this, "isCheckVibrator", true);
        feedbackHelper.setSoundEnabled(isOpenSound);
        feedbackHelper.setVibrationEnabled(isOpenVibrate);
    }

    public final void initView() {
        binding.statusBar.getLayoutParams().height = QMUIStatusBarHelper.getStatusbarHeight(getContext());

        setupAdapter();
        binding.layoutContent.setVisibility(View.GONE);

        binding.btnClose.setOnClickListener(this::onBackClicked);
        binding.btnVIP.setOnClickListener(this::onVipClicked);
        binding.btnReStart.setOnClickListener(this::onStartClicked);
    }

    public final void setupAdapter() {
        // Style is read once per screen, so a change to STYLE_MODE takes effect only when the
        // activity is created again.
        final int styleMode = (int) SPUtils.getPreference(this, "STYLE_MODE", 0);
        MobclickAgent.onEvent(getContext(), "styleMode" + styleMode, AppUtils.getChannel(getContext()));
        // Decoded once and captured by the adapter, so every cell shares the same bitmap instead
        // of reading the file per item.
        final Bitmap customBitmap = loadCustomBitmap();
        cellSize = RecyclerViewHelper.calculateItemWidth(getContext(), gridSize);

        adapter = new BaseRecyclerAdapter<JSONObject>(getContext(), null) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_recycler_game;
            }

            @Override
            public void bindItem(RecyclerViewHolder holder, int position, JSONObject item) {
                bindCell(holder, position, item, styleMode, customBitmap);
            }
        };
        // Clicks are routed by adapter position, which onItemClicked uses to look up the cell's
        // JSON item.
        adapter.setOnItemClickListener((view, position) -> onItemClicked(position));

        RecyclerViewHelper.setupRecyclerView(binding.recyclerView, gridSize, adapter);
    }

    /**
     * 读取最新自定义图，列表绑定时复用，避免每个 item 重复读文件。
     */
    public final Bitmap loadCustomBitmap() {
        String customImage = SPUtils.getPreference(getContext(), "customImage", "") + "";
        // With no custom image path, style 2 cells get no cover bitmap.
        if (MatchUtils.isBlank(customImage)) return null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 2 decodes the image at half width and half height, a quarter of the
        // pixels.
        options.inSampleSize = 2;
        return BitmapFactory.decodeFile(customImage, options);
    }

    /**
     * 绑定单个网格项，统一处理三种外观样式。
     */
    public final void bindCell(RecyclerViewHolder holder, int position, JSONObject item, int styleMode,
                               Bitmap customBitmap) {
        TextView tvTitle = holder.getTextView(R.id.tvTitle);
        ImageView ivCover = holder.getImageView(R.id.ivCover);
        View mView = holder.getView(R.id.bgView);
        RelativeLayout rootLayout = (RelativeLayout) holder.getView(R.id.rootLayout);
        ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
        // Width and height are forced to cellSize so the cells form a square grid whatever the
        // item layout declares.
        params.height = cellSize;
        params.width = cellSize;

        applyItemStyle(styleMode, item, mView, tvTitle, ivCover, customBitmap);

        Object isMiss = item.get("isMiss");
        // A missing or blank isMiss counts as not missed; only an explicit true hides the cell.
        boolean miss = !MatchUtils.isBlankObject(isMiss) && item.getBoolean("isMiss");
        // A missed cell keeps its background but shows no text or cover image, so the grid layout
        // does not shift.
        String text = miss ? "" : item.getString("title") + "";
        tvTitle.setText(text);
        ivCover.setVisibility(miss ? View.INVISIBLE : View.VISIBLE);
        // Text size grows with the cell: a cellSize of 200 gives 200 * 0.1 + 8 = 28.
        tvTitle.setTextSize((float) (cellSize * 0.1) + 8);
    }

    /**
     * 根据主题选择底色、文字色或自定义图片背景。
     */
    public final void applyItemStyle(int styleMode, JSONObject item, View mView, TextView tvTitle,
                                     ImageView ivCover, Bitmap customBitmap) {
        // Style 0 takes both colours from the item, style 1 is fixed black on white, and style 2
        // keeps the background and uses the custom image; any other value changes nothing.
        switch (styleMode) {
            case 0:
                mView.setBackgroundColor(Color.parseColor(item.getString("bgColor")));
                tvTitle.setTextColor(Color.parseColor(item.getString("textColor")));
                break;
            case 1:
                mView.setBackgroundColor(Color.WHITE);
                tvTitle.setTextColor(Color.BLACK);
                break;
            case 2:
                tvTitle.setTextColor(Color.parseColor(item.getString("textColor")));
                // When there is no custom bitmap, the cover image view is left unchanged.
                if (customBitmap != null) ivCover.setImageBitmap(customBitmap);
                break;
        }
    }

    // ════════════════════════════════════════════
    //  游戏流程
    // ════════════════════════════════════════════

    /**
     * 检查免费次数：VIP直接放行，非VIP超过上限弹出购买框。
     */
    public final boolean hasFreeTimesLeft() {
        // VIP users skip the count entirely, so no dialog is ever shown for them.
        if (resultHelper.isVip()) return true;
        String today = DateUtils.getToday();
        // The counter key includes today's date, so each day starts from its own count with a
        // default of 0.
        int localTodayFinishTimes = (int) SPUtils.getPreference(getContext(), "todayFreeTimes" + today, 0);
        // The limit is 10: with 10 or more finished games today, the purchase dialog opens and the
        // restart is refused.
        if (localTodayFinishTimes >= 10) {
            buyvipAlertView.show();
            return false;
        }
        return true;
    }

    /**
     * 启动倒计时弹窗
     */
    public final void showCountdown() {
        // The dialog calls back into beginRoundAfterCountdown when the countdown ends, so the
        // timer and grid only start after it.
        customAlertView = new GameStartCountdownAlertView(getContext(), this::beginRoundAfterCountdown);
        customAlertView.show();
    }

    /**
     * 开始当前回合计时。
     */
    private void beginRoundAfterCountdown() {
        // Re-enabled when the round actually starts, so the restart button is usable from then on.
        binding.btnReStart.setEnabled(true);
        timerHelper.start();
        // The grid is filled only after the timer starts, so the first visible cell is already
        // being timed.
        loadData();
    }

    /**
     * 加载游戏数据：生成题目、构建网格、绑定适配器。
     */
    public final void loadData() {
        binding.gameOverView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.layoutNext.setVisibility(View.VISIBLE);

        // 生成一轮题目
        GamePickHelper.PickData pickData = pickHelper.createPickData();
        binding.tvTip.setText("请找出不是「" + pickData.correctItem + "」的元素");
        binding.tvNextNum.setText(pickData.progressText);

        // 构建彩色网格数据
        List<JSONObject> itemList = GameUtils.buildGameList(getContext(), gridSize);
        List<JSONObject> data = new ArrayList<>();
        // The loop stops at whichever is smaller, the grid cell count or the number of options, so
        // extra options are dropped and a short option list leaves cells empty.
        for (int i = 0; i < gridSize * gridSize && i < pickData.options.size(); i++) {
            JSONObject obj = new JSONObject();
            obj.put("title", pickData.options.get(i));
            // Colours come from the coloured grid list at the same index, so option i takes the
            // colours of cell i.
            obj.put("bgColor", itemList.get(i).getString("bgColor"));
            obj.put("textColor", itemList.get(i).getString("textColor"));
            // Every cell starts visible; onCorrectPick may later set this flag to true.
            obj.put("isMiss", false);
            data.add(obj);
        }
        adapter.setData(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * 重新开始：检查免费次数，显示游戏面板、重置计时，倒计时结束后开始新回合。
     */
    public final void startCountdown() {
        // When no free games are left, the purchase dialog is already open and nothing is reset.
        if (!hasFreeTimesLeft()) return;
        showGameBoard();
        // The timer is reset and its label zeroed before the countdown, so the old time is not
        // shown while waiting.
        timerHelper.reset();
        binding.tvTimer.setText("00:00:00.00");
        // A new countdown dialog replaces the previous reference; it starts the next round the
        // same way as the first.
        customAlertView = new GameStartCountdownAlertView(getContext(), this::beginRoundAfterCountdown);
        customAlertView.show();
    }

    /**
     * 重置并显示游戏面板（网格 + 底部状态栏），隐藏结果面板
     */
    public final void showGameBoard() {
        // Stats and the remaining-items set are cleared here, before the countdown, so leftovers
        // from the last round cannot count toward the next one.
        statsHelper.reset();
        pickHelper.resetRemaining();
        binding.gameOverView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.layoutNext.setVisibility(View.VISIBLE);
    }

    // ════════════════════════════════════════════
    //  点击事件
    // ════════════════════════════════════════════

    /**
     * 点击格子：判断是否为要找的元素，正确则继续，全部找对后结束本回合。
     */
    public final void onItemClicked(int position) {
        JSONObject item = adapter.getItem(position);
        String str = item.getString("title");
        KLog.b("===TAG===", str);

        // A tap is right when the title is not the prompted element, matching the tip text set in
        // loadData.
        if (pickHelper.isOtherItem(str)) {
            onCorrectPick(item, position, str);
        } else {
            onWrongPick();
        }
    }

    public final void onCorrectPick(JSONObject item, int position, String title) {
        // The tapped item is passed to the stats helper, which is where the slowest element shown
        // on the result panel comes from.
        statsHelper.tick(item);
        feedbackHelper.playRight();
        if (isCheckMiss) {
            item.put("isMiss", true);
            // Only this position is redrawn, and bindCell then hides its text and image.
            adapter.notifyItemChanged(position);
        }
        pickHelper.removeItem(title);
        // Completion is checked after removal, so the last correct tap ends the round and the
        // progress text is not updated.
        if (pickHelper.isComplete()) {
            finishRound();
            return;
        }
        binding.tvNextNum.setText(pickHelper.getProgressText());
    }

    public final void onWrongPick() {
        // Wrong taps go to a separate counter, which fillStats shows as the number of wrong taps.
        statsHelper.recordTap();
        feedbackHelper.playWrong();
        feedbackHelper.vibrate();
        binding.ivGameTip.setImageResource(R.mipmap.ic_game_tip_red);
        binding.tvNextNum.setTextColor(Color.WHITE);
        // The red tip icon and white text last for 100 ms before resetTipButton restores the
        // normal look.
        binding.getRoot().postDelayed(this::resetTipButton, 100);
    }

    private void resetTipButton() {
        binding.tvNextNum.setTextColor(Color.parseColor("#6497e9"));
        binding.ivGameTip.setImageResource(R.mipmap.ic_game_tip_normal);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onVipClicked(View view) {
        openVipOrLogin();
    }

    private void onStartClicked(View view) {
        startCountdown();
    }

    /**
     * 未登录先跳转登录页，否则打开会员页。
     */
    public final void openVipOrLogin() {
        // A blank stored token is treated as not logged in and sends the user to the login page
        // instead.
        if (MatchUtils.isBlank(SPUtils.getString(getContext(), "token"))) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        startActivityWithSlide(new Intent(this, VIPActivity.class));
    }

    public final void finishRound() {
        // The timer stops before saving, so the elapsed time read in saveResult is final.
        timerHelper.stop();
        saveResult();

        // Posted after saving so that listeners see today's count including this round.
        EventUtils.post(new TodayCountUpdateEvent());
        if (resultHelper.isFreeLimitReached()) {
            // When the free limit is reached, the result panel waits until the ad video finishes.
            showFullScreenAd();
        } else {
            showResultPanel();
        }
    }

    // ════════════════════════════════════════════
    //  结果保存
    // ════════════════════════════════════════════

    /**
     * 保存游戏结果：获取最终统计数据，填充结算面板，保存记录，查询最佳成绩，上传。
     */
    public final void saveResult() {
        long totalElapsed = timerHelper.getTotalElapsed();
        // Elapsed time is split two ways: 12345 gives 12 for the stored seconds and 1234 for the
        // uploaded value.
        int spendTimeSeconds = (int) (totalElapsed / 1000);
        int spendTimeMills = (int) (totalElapsed / 10L);

        fillStats(spendTimeSeconds);

        // The grade is computed from whole seconds, the grid size and the mode.
        String rateString = SchulteGridUtils.evaluateByUserAge(this, spendTimeSeconds, gridSize, gameMode);
        binding.tvGrade.setText(rateString);

        // The saved time string is the last text the timer wrote through onTimeUpdate.
        String spendTime = binding.tvTimer.getText().toString();
        JSONObject slowestObj = statsHelper.getLongestIntervalData();
        String slowestNum = slowestObj != null ? slowestObj.getString("title") : "";
        resultHelper.saveRecord(lineCount, spendTime, spendTimeSeconds,
                statsHelper.getTapCount(),
                statsHelper.getAverageInterval(), rateString,
                statsHelper.getMinInterval(),
                statsHelper.getMaxInterval(), slowestNum);

        resultHelper.getBestRecord(lineCount, new Consumer<TBreakRecord>() {
            @Override
            public void accept(TBreakRecord tBreakRecord) {
                // The callback may arrive on another thread, so the label is updated on the UI
                // thread; a null record leaves the label as it is.
                runOnUiThread(() -> showBestTime(tBreakRecord));
            }

            private void showBestTime(TBreakRecord tBreakRecord) {
                if (tBreakRecord != null) {
                    binding.tvBestTimer.setText("最佳用时 " + tBreakRecord.getTime());
                }
            }
        });

        // The upload response is only logged and never changes the screen.
        resultHelper.uploadRecord(lineCount, spendTimeMills,
                binding.tvTimer.getText().toString(), new ResponseListener() {
                    @Override
                    public void onResponse(String response) {
                    }

                    @Override
                    public void onSuccess(Map<?, ?> result) {
                        super.onSuccess(result);
                        if (MatchUtils.isEmptyMap(result)) return;
                        KLog.a("=======saveRecord完成==========");
                    }
                });
    }

    // ════════════════════════════════════════════
    //  VIP/广告
    // ════════════════════════════════════════════

    /**
     * 播放全屏广告；广告结束后再展示结算面板。
     */
    public final void showFullScreenAd() {
        // A new ad helper is created for each finished round that reaches the limit.
        new TTAdFullScreenUtils(getContext()).loadAd(this::onVideoFinished);
    }

    /**
     * 视频播放完毕回调，显示结果面板
     */
    private void onVideoFinished() {
        KLog.a("完成视频=======");
        showResultPanel();
    }

    public final void createBuyVipAlert() {
        // Built once in onCreate and reused by hasFreeTimesLeft whenever a restart hits the daily
        // limit.
        buyvipAlertView = new BuyVIPAlertView(getContext(), 3, new BuyVIPListenerImpl());
    }

    // ════════════════════════════════════════════
    //  结果面板 + 动画
    // ════════════════════════════════════════════

    /**
     * 显示游戏结束面板（带缩放动画），隐藏游戏面板
     */
    public final void showResultPanel() {
        // The result panel replaces the grid and the progress bar; loadData and showGameBoard
        // reverse these three visibility changes.
        binding.gameOverView.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.layoutNext.setVisibility(View.GONE);
        playScaleAnimation(binding.gameOverView);
    }

    /**
     * 播放缩放动画：从小缩放到原始大小
     */
    public final void playScaleAnimation(final View view) {
        // Scales from 10% to full size about the view's centre in both directions.
        Animation anim = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(300);
        anim.setRepeatCount(0);
        anim.setFillAfter(true);
        view.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the animation at the end leaves the view at its normal size and drops
                // the fill-after state.
                view.clearAnimation();
            }
        });
    }

    // ════════════════════════════════════════════
    //  内部类
    // ════════════════════════════════════════════

    public class BuyVIPListenerImpl implements BuyVIPAlertView.OnBuyVIPListener {

        @Override
        public void onConfirm() {
            // Confirming the purchase dialog opens the VIP page directly, without the login check
            // used by openVipOrLogin.
            startActivity(new Intent(getContext(), VIPActivity.class));
        }

        @Override
        public void onCancel() {

        }
    }

    // ════════════════════════════════════════════
    //  结算面板 + 计时 UI
    // ════════════════════════════════════════════

    /**
     * 将统计数据填充到结束面板 TextView
     */
    public final void fillStats(int spendTimeSeconds) {
        binding.tvAvgCorrectClickTimeSec.setText(
                String.format("平均用时：%.2f秒", statsHelper.getAverageInterval()));
        binding.tvFastestClickTime.setText(
                String.format("最快用时：%.2f秒", statsHelper.getMinInterval() / 1000.0f));

        JSONObject longest = statsHelper.getLongestIntervalData();
        // With no recorded interval data, the slowest element is shown as empty brackets.
        String slowestNum = longest != null ? longest.getString("title") : "";
        binding.tvSlowestClickTime.setText(
                String.format("最慢用时：%.2f秒", statsHelper.getMaxInterval() / 1000.0f));
        binding.tvSlowestNum.setText(
                String.format("最慢元素：[ " + slowestNum + " ]"));
        binding.tvErrorClickCount.setText(
                "点错次数：" + statsHelper.getTapCount() + "次");
        // Replaces the progress text, since the round has no remaining items left to show.
        binding.tvNextNum.setText("练习结束");
    }

    @Override
    public void onTimeUpdate(String formattedTime) {
        // Timer callback: both labels show the same formatted time, and tvTimer is later read as
        // the saved time.
        binding.tvTimer.setText(formattedTime);
        binding.tvCurrTime.setText("当前用时 " + formattedTime);
    }
}
