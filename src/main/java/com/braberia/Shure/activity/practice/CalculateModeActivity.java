/*
 * Runs a timed arithmetic practice round on a square grid. A question is shown above the grid, and
 * its answer options fill up to col×col cells. onCreate reads the launch extras, builds the
 * helpers and the grid, then shows a countdown whose callback starts the timer and loads the first
 * question. Each tap goes through checkItemAt. A right answer loads the next question until
 * calculateHelper reports the game finished. At that point the timer stops, the record is saved,
 * uploaded and compared with the best time, and the result panel appears, after a full screen ad
 * for users past the free limit.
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
import com.braberia.Shure.databinding.ActivityCalculateModeBinding;
import com.braberia.Shure.event.TodayCountUpdateEvent;
import com.braberia.Shure.helper.GameCalculateHelper;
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
 * Also acts as the timer's callback, so every tick from timerHelper lands in onTimeUpdate.
 */
public class CalculateModeActivity extends BaseActivity implements GameTimerHelper.TimerCallback {

    public ActivityCalculateModeBinding binding;
    public GameTimerHelper timerHelper;
    public GameStatsHelper statsHelper;
    public GameFeedbackHelper feedbackHelper;
    public GameResultHelper resultHelper;
    public GameCalculateHelper calculateHelper;
    public BaseRecyclerAdapter<JSONObject> adapter;
    /**
     * Side length of the grid; it sizes the cells, caps the number of options and is passed to the
     * calculate and result helpers.
     */
    public int col;
    public int level;
    public String mode;
    public boolean checkMiss;
    /**
     * Square cell edge in pixels, computed once in initRecycler and applied to every bound cell.
     */
    public int cellSize;
    /**
     * Holds whichever countdown dialog was created last, so onDestroy can dismiss it if it is
     * still showing.
     */
    public GameStartCountdownAlertView countdownAlert;
    public BuyVIPAlertView buyVipAlert;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCalculateModeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        readIntentExtras();
        initHelpers();
        initView();
        showCountdown();
        initVipAlert();
    }

    public final void readIntentExtras() {
        checkMiss = (boolean) SPUtils.getPreference(this, "isCheckMiss", false);
        // A missing extra leaves col and level at 0 and mode at null.
        col = getIntent().getIntExtra("col", 0);
        level = getIntent().getIntExtra("level", 0);
        mode = getIntent().getStringExtra("mode");
    }

    public final void initHelpers() {
        timerHelper = new GameTimerHelper(this);
        statsHelper = new GameStatsHelper();
        feedbackHelper = new GameFeedbackHelper(this);
        calculateHelper = new GameCalculateHelper(this,col,level);
        resultHelper = new GameResultHelper(this, mode, col);

        // Sound and vibration both default to on when the preference has never been saved.
        boolean soundEnabled = (boolean) SPUtils.getPreference(this, "isCheckSound", true);
        boolean vibrationEnabled = (boolean) SPUtils.getPreference(this, "isCheckVibrator", true);
        feedbackHelper.setSoundEnabled(soundEnabled);
        feedbackHelper.setVibrationEnabled(vibrationEnabled);
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.a("=-==onResume");

        // Rechecked on every resume, so the VIP button hides as soon as the user returns from a
        // successful purchase.
        binding.btnVIP.setVisibility(resultHelper.isVip() ? View.GONE : View.VISIBLE);
    }

    public final void initView() {
        // Gives the spacer view the real status bar height so the content starts below it.
        binding.statusBar.getLayoutParams().height = QMUIStatusBarHelper.getStatusbarHeight(getContext());

        initRecycler();
        binding.layoutContent.setVisibility(View.GONE);

        binding.btnClose.setOnClickListener(v -> onBackClick(v));
        binding.btnVIP.setOnClickListener(v -> onVipClick(v));
        binding.btnReStart.setOnClickListener(v -> onStartClick(v));
    }

    public final void initRecycler() {
        // The style is read once here and captured by the adapter, so a later change of the
        // preference only shows up in a new activity.
        int styleMode = (int) SPUtils.getPreference(this, "STYLE_MODE", 0);
        MobclickAgent.onEvent(getContext(), "styleMode" + styleMode, AppUtils.getChannel(getContext()));
        // A single decoded bitmap is shared by every cell; it is null when no custom image is set.
        Bitmap bitmap = loadCustomImage();
        // Must be computed before the adapter binds any cell, since bindGridItem reads it.
        cellSize = RecyclerViewHelper.calculateItemWidth(getContext(), col);

        adapter = new BaseRecyclerAdapter<JSONObject>(getContext(), null) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_recycler_game;
            }

            @Override
            public void bindItem(RecyclerViewHolder holder, int position, JSONObject item) {
                bindGridItem(holder, position, item, styleMode, bitmap);
            }
        };
        adapter.setOnItemClickListener((view, position) -> onItemClick(view, position));
        RecyclerViewHelper.setupRecyclerView(binding.recyclerView, col, adapter);
    }

    private void onItemClick(View view, int position) {
        checkItemAt(position);
    }

    /**
     * Builds one question: it shows the game views, asks calculateHelper for a new round and
     * refills the grid with its options.
     */
    public final void loadData() {
        binding.gameOverView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.layoutNext.setVisibility(View.VISIBLE);

        GameCalculateHelper.CalculateData data = calculateHelper.createRound();

        binding.tvNextNum.setText(data.question);
        binding.tvTip.setText("根据等式选择计算的结果" + data.progress);

        // data1 only supplies per cell colours; titles come from the round's options. The loop
        // stops at whichever is smaller, col*col or the option count. With col 3 and 4 options,
        // only 4 cells are filled.
        List<JSONObject> data1 = GameUtils.buildGameList(getContext(), col);
        List<JSONObject> data2 = new ArrayList<>();

        for (int i = 0; i < col * col && i < data.options.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("title", data.options.get(i));
            jsonObject.put("bgColor",data1.get(i).getString("bgColor"));
            jsonObject.put("textColor",data1.get(i).getString("textColor"));
            jsonObject.put("isMiss", false);
            data2.add(jsonObject);
        }
        // The whole list is replaced, so a full refresh is needed rather than item updates.
        adapter.setData(data2);
        adapter.notifyDataSetChanged();
    }

    public final Bitmap loadCustomImage() {
        String path = "" + SPUtils.getPreference(getContext(), "customImage", "");
        if (!MatchUtils.isBlank(path)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 halves each dimension, so a 2000×1000 image decodes as 1000×500,
            // a quarter of the pixels.
            options.inSampleSize = 2;
            return BitmapFactory.decodeFile(path, options);
        }
        return null;
    }

    /**
     * Restart path: the daily quota check comes first, then stats and timer are reset. The timer
     * only starts once the countdown callback fires.
     */
    public final void startGame() {
        if (!canPlay()) {
            return;
        }
        showGameView();
        timerHelper.reset();
        binding.tvTimer.setText("00:00:00.00");

        countdownAlert = new GameStartCountdownAlertView(getContext(), this::onStartCountdownFinished);
        countdownAlert.show();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onVipClick(View view) {
        openVipPage();
    }

    private void onStartClick(View view) {
        startGame();
    }

    // Users who are not logged in are sent to the login page first
    public final void openVipPage() {
        // A blank stored token counts as logged out.
        if (MatchUtils.isBlank(SPUtils.getString(getContext(), "token"))) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        startActivityWithSlide(new Intent(this, VIPActivity.class));
    }

    /**
     * Clears the stats and the calculation state so the new game counts from zero.
     */
    public final void showGameView() {
        statsHelper.reset();
        calculateHelper.reset();
        binding.gameOverView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.layoutNext.setVisibility(View.VISIBLE);
    }

    private void onStartCountdownFinished() {
        binding.btnReStart.setEnabled(true);
        // The timer starts before the first question is loaded, so the first question is timed as
        // well.
        timerHelper.start();
        loadData();
    }

    private void onRestartCountdownFinished() {
        binding.btnReStart.setEnabled(true);
        timerHelper.start();
        loadData();
    }

    public final void checkItemAt(int position) {
        JSONObject item = adapter.getItem(position);
        String selected = item.getString("title");

        KLog.b("===TAG===title", selected);
        // calculateHelper alone decides correctness from the tapped cell's title text.
        boolean isCorrect = calculateHelper.checkAnswer(selected);
        if (isCorrect) {
            onCorrectSelection(item);
        } else {
            onWrongSelection();
        }
    }

    public final void onCorrectSelection(JSONObject item) {
        // The right tap is recorded before the finish check, so the last answer is included in the
        // stats that submitRecord reads.
        statsHelper.tick(item);
        feedbackHelper.playRight();
        if (calculateHelper.isFinished()) {
            finishGame();
        } else {
            loadData();
        }
    }

    public final void onWrongSelection() {
        // Wrong taps feed the tap count that the result shows as the error count.
        statsHelper.recordTap();
        feedbackHelper.playWrong();
        feedbackHelper.vibrate();
        binding.ivGameTip.setImageResource(R.mipmap.ic_game_tip_red);
        binding.tvNextNum.setTextColor(Color.WHITE);
        // Flashes the question in red and white for 100 ms, then resetTipView restores the normal
        // look.
        binding.getRoot().postDelayed(this::resetTipView, 100);
    }

    private void resetTipView() {
        binding.tvNextNum.setTextColor(Color.parseColor("#6497e9"));
        binding.ivGameTip.setImageResource(R.mipmap.ic_game_tip_normal);
    }

    public final void finishGame() {
        // The timer is stopped first so the elapsed time and the timer label are frozen before
        // submitRecord reads them.
        timerHelper.stop();
        submitRecord();
        // Notifies listeners that today's play count may have changed.
        EventUtils.post(new TodayCountUpdateEvent());

        // A full screen ad is shown before the result when required
        if (resultHelper.isFreeLimitReached()) {
            showFullScreenAd();
        } else {
            showResultView();
        }
    }

    public final void submitRecord() {
        long totalElapsed = timerHelper.getTotalElapsed();
        // Both are truncated: 12345 ms gives second 12 and ms 1234, which is hundredths of a
        // second.
        int second = (int) (totalElapsed / 1000);
        int ms = (int) (totalElapsed / 10);

        updateResultTexts(second);

        // The grade depends on whole seconds, grid size and mode.
        String grade = SchulteGridUtils.evaluateByUserAge(this, second, col, mode);
        binding.tvGrade.setText(grade);

        // The label text is the last value pushed by onTimeUpdate.
        String currentTime = binding.tvTimer.getText().toString();
        JSONObject slowest = statsHelper.getLongestIntervalData();
        String slowestTitle = slowest != null ? slowest.getString("title") : "";

        resultHelper.saveRecord(
                level,
                currentTime,
                second,
                statsHelper.getTapCount(),
                statsHelper.getAverageInterval(),
                grade,
                statsHelper.getMinInterval(),
                statsHelper.getMaxInterval(),
                slowestTitle
        );

        resultHelper.getBestRecord(level, bestRecord ->
                runOnUiThread(() -> {
                    if (bestRecord != null) {
                        binding.tvBestTimer.setText("最佳用时 " + bestRecord.getTime());
                    }
                }));

        // Only a non-empty success response is logged; failures leave the screen unchanged.
        resultHelper.uploadRecord(level, ms, binding.tvTimer.getText().toString(), new ResponseListener() {
            @Override
            public void onResponse(String response) {
            }

            @Override
            public void onSuccess(Map<?, ?> response) {
                super.onSuccess(response);
                if (!MatchUtils.isEmptyMap(response)) {
                    KLog.a("=======saveRecord完成==========");
                }
            }
        });
    }

    public final void updateResultTexts(int second) {
        binding.tvAvgCorrectClickTimeSec.setText(
                String.format("平均用时：%.2f秒", statsHelper.getAverageInterval()));

        // Min and max intervals are divided by 1000 and printed to two decimals, so 1530 becomes
        // 1.53.
        binding.tvFastestClickTime.setText(
                String.format("最快用时：%.2f秒", statsHelper.getMinInterval() / 1000f));

        JSONObject slowest = statsHelper.getLongestIntervalData();
        String slowestTitle = slowest != null ? slowest.getString("title") : "";
        binding.tvSlowestClickTime.setText(
                String.format("最慢用时：%.2f秒", statsHelper.getMaxInterval() / 1000f));
        binding.tvSlowestNum.setText(
                String.format("最慢元素：[ " + slowestTitle + " ]"));

        binding.tvErrorClickCount.setText("点错次数：" + statsHelper.getTapCount() + "次");
        // Replaces the question text so the finished grid no longer shows a stale equation.
        binding.tvNextNum.setText("练习结束");
    }

    public final void showFullScreenAd() {
        // The result panel appears only after the ad reports completion through onAdFinished.
        new TTAdFullScreenUtils(getContext()).loadAd(this::onAdFinished);
    }

    private void onAdFinished() {
        KLog.a("完成视频=======");
        showResultView();
    }

    public final void showResultView() {
        binding.gameOverView.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.layoutNext.setVisibility(View.GONE);
        // The grid and question bar are hidden before the panel scales in.
        playScaleAnimation(binding.gameOverView);
    }

    // Non-VIP users are limited to 10 free rounds per day
    public final boolean canPlay() {
        if (resultHelper.isVip()) {
            return true;
        }
        // The counter key includes today's date, so each day reads a fresh count that starts at 0.
        // A count of 10 or more blocks play and opens the purchase dialog.
        String today = DateUtils.getToday();
        int count = (int) SPUtils.getPreference(getContext(), "todayFreeTimes" + today, 0);
        if (count >= 10) {
            buyVipAlert.show();
            return false;
        }
        return true;
    }

    @Override
    public void onTimeUpdate(String time) {
        // Fed by timerHelper on every tick; submitRecord later reads tvTimer back as the final
        // time.
        binding.tvTimer.setText(time);
        binding.tvCurrTime.setText("当前用时 " + time);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the timer and feedback resources and closes any open dialogs so none outlive
        // the activity.
        timerHelper.release();
        feedbackHelper.release();
        calculateHelper.reset();
        if (countdownAlert != null && countdownAlert.isShowing()) {
            countdownAlert.dismiss();
        }
        if (buyVipAlert != null && buyVipAlert.isShowing()) {
            buyVipAlert.dismiss();
        }
    }

    public final void bindGridItem(RecyclerViewHolder holder, int position,
                              JSONObject item, int styleMode, Bitmap bitmap) {
        TextView tvTitle = holder.getTextView(R.id.tvTitle);
        ImageView ivCover = holder.getImageView(R.id.ivCover);
        View bgView = holder.getView(R.id.bgView);

        // Forces every cell to the same square size before styling.
        ViewGroup.LayoutParams params = ((RelativeLayout) holder.getView(R.id.rootLayout)).getLayoutParams();
        params.width = cellSize;
        params.height = cellSize;

        applyItemStyle(styleMode, item, bgView, tvTitle, ivCover, bitmap);

        // A missing or blank isMiss value counts as false. loadData always stores false, so cells
        // show their title.
        boolean isMiss = !MatchUtils.isBlankObject(item.get("isMiss")) && item.getBoolean("isMiss");
        tvTitle.setText(isMiss ? "" : "" + item.getString("title"));
        ivCover.setVisibility(isMiss ? View.INVISIBLE : View.VISIBLE);

        // The text grows with the cell: a 200 px cell gives 200 × 0.1 + 8 = 28.
        tvTitle.setTextSize((float) (cellSize * 0.1) + 8);
    }

    public final void applyItemStyle(int styleMode, JSONObject item, View bgView,
                                TextView tvTitle, ImageView ivCover, Bitmap bitmap) {
        // Style 0 uses the item's own colours and style 1 uses fixed white and black. Style 2
        // keeps the item text colour over the custom image, and any other value applies no
        // styling.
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
                if (bitmap != null) {
                    ivCover.setImageBitmap(bitmap);
                }
                break;
        }
    }

    public final void initVipAlert() {
        // Built once per activity and reused each time canPlay blocks a round.
        buyVipAlert = new BuyVIPAlertView(getContext(), 3, new BuyVIPListenerImpl());
    }

    public class BuyVIPListenerImpl implements BuyVIPAlertView.OnBuyVIPListener {

        @Override
        public void onConfirm() {
            // Opens the VIP page directly, without the login check that openVipPage performs.
            startActivity(new Intent(getContext(), VIPActivity.class));
        }

        @Override
        public void onCancel() {
        }

    }

    public final void showCountdown() {
        // Used only at creation: the first round starts without going through startGame's quota
        // check.
        countdownAlert = new GameStartCountdownAlertView(getContext(), this::onRestartCountdownFinished);
        countdownAlert.show();
    }

    public final void playScaleAnimation(View view) {
        // Grows the view from 10% to full size around its centre over 300 ms.
        ScaleAnimation animation = new ScaleAnimation(
                0.1f, 1.0f, 0.1f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setRepeatCount(0);
        // Keeps the full size when the animation ends; clearAnimation then removes it so the view
        // stays in its normal layout state.
        animation.setFillAfter(true);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
}
