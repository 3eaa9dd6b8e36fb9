/*
 * Runs a timed race in which two copies of one shuffled grid are tapped in a fixed order, one on
 * the player ("Parent") board and one on the opponent ("Child") board. onCreate reads the launch
 * extras, builds the helpers and both adapters, then shows a countdown whose callback starts the
 * timer and fills both boards through loadData. Every tap goes through handleItemClick, which
 * checks it against the head of that side's remaining word list; emptying the list finishes that
 * side with the timer helper. Its completion callback shows the winner, saves the player's record
 * and posts a count update, and the restart button goes through a daily free-play check.
 */
package com.braberia.Shure.activity.practice;

import android.annotation.SuppressLint;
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
import com.braberia.Shure.databinding.ActivityPkModeBinding;
import com.braberia.Shure.event.TodayCountUpdateEvent;
import com.braberia.Shure.helper.GameDataHelper;
import com.braberia.Shure.helper.GameFeedbackHelper;
import com.braberia.Shure.helper.GamePKTimerHelper;
import com.braberia.Shure.helper.GameResultHelper;
import com.braberia.Shure.helper.GameStatsHelper;
import com.braberia.Shure.helper.RecyclerViewHelper;
import com.braberia.Shure.utils.AppUtils;
import com.braberia.Shure.utils.DateUtils;
import com.braberia.Shure.utils.EventUtils;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.SPUtils;
import com.braberia.Shure.utils.SchulteGridUtils;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PKModeActivity extends BaseActivity implements GamePKTimerHelper.TimerCallback {

    /**
     * Created in onCreate before anything else reads it; every view update in this class goes
     * through it.
     */
    public ActivityPkModeBinding binding;

    public GamePKTimerHelper pkTimerHelper;
    public GameStatsHelper statsHelper;
    public GameFeedbackHelper feedbackHelper;
    public GameDataHelper dataHelper;
    public GameResultHelper resultHelper;

    public int gridColumns;
    public int level;
    public String gameMode;
    /**
     * Titles still to be tapped, in the required order; index 0 is always the next target and
     * matches remove it. Each side has its own list, so the two sides progress independently.
     */
    public List<String> playerItems;
    public List<String> opponentItems;
    public BaseRecyclerAdapter<JSONObject> playerAdapter;
    public BaseRecyclerAdapter<JSONObject> opponentAdapter;
    /**
     * Read from preferences; when true, matched cells are blanked instead of left as they are.
     */
    public boolean missEnabled;
    /**
     * Set in initAdapters before any cell is bound; bindItemView uses it for both the cell's side
     * length and its text size.
     */
    public int cellSize;
    /**
     * Replaced by each new round's countdown, so onDestroy can only dismiss the most recent one.
     */
    public GameStartCountdownAlertView countdownView;
    public BuyVIPAlertView buyVipView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView((binding = ActivityPkModeBinding.inflate(getLayoutInflater())).getRoot());

        // Must run before initHelpers, because the data and result helpers are built from
        // gridColumns and gameMode.
        readIntentExtras();
        // Must run before initView, because initAdapters reads the bitmap from dataHelper.
        initHelpers();
        initView();
        startCountdown();
        // The buy dialog is only needed by canStartGame, which the first round never calls, so it
        // can be built after the countdown appears.
        initBuyVipView();
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.a("=-==onResume");
        // Re-checked on every resume, so a change in VIP state made on another screen is shown on
        // return.
        binding.btnVIP.setVisibility(resultHelper.isVip() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pkTimerHelper.release();
        feedbackHelper.release();
        // A dialog still showing when the activity is destroyed would leak its window, so each one
        // is dismissed if visible.
        if (countdownView != null && countdownView.isShowing()) {
            countdownView.dismiss();
        }
        if (buyVipView != null && buyVipView.isShowing()) {
            buyVipView.dismiss();
        }
    }

    @Override
    public void onTick(String timeText) {
        binding.tvTimer.setText(timeText);
    }


    public final void initHelpers() {
        pkTimerHelper = new GamePKTimerHelper(this, new GamePKTimerHelper.PKCompleteCallback() {
            @Override
            public void onPlayerFinished(boolean isPlayer, long costTime) {
                String costTimeStr = pkTimerHelper.formatTime(costTime);
                if (isPlayer) {
                    binding.tvCurrTimeParent.setText("完成时间: " + costTimeStr);
                } else {
                    binding.tvCurrTimeChild.setText("完成时间: " + costTimeStr);
                }
            }

            @Override
            public void onComplete(long playerCostTime, long computerCostTime, long timeDifference, String winner) {
                KLog.a(String.format("时间差: %s，获胜者: %s", pkTimerHelper.formatTime(timeDifference), winner));
                // 显示获胜结果
                showWinnerResult(winner, timeDifference);
                binding.btnReStart.setVisibility(View.VISIBLE);
                // Also makes the restart button visible, which resetViews hid at the start of the
                // round.
                recordPkResult(playerCostTime, computerCostTime);
                
                // 发送今日完成次数更新事件
                EventUtils.post(new TodayCountUpdateEvent());
            }
        });

        
        statsHelper = new GameStatsHelper();
        feedbackHelper = new GameFeedbackHelper(this);
        dataHelper = new GameDataHelper(this, gridColumns, gameMode);
        resultHelper = new GameResultHelper(this, gameMode, gridColumns);
        
        // Sound and vibration both default to on when the preference has never been saved.
        boolean isSoundEnabled = (boolean)SPUtils.getPreference(this, "isCheckSound", true);
        boolean isVibrationEnabled = (boolean)SPUtils.getPreference(this, "isCheckVibrator", true);
        feedbackHelper.setSoundEnabled(isSoundEnabled);
        feedbackHelper.setVibrationEnabled(isVibrationEnabled);
    }

    public final void initAdapters() {
        // Style 0 colors each cell from its card, 1 uses plain white cells and black text, 2 shows
        // the custom bitmap; the choice is also sent to analytics with the app channel.
        int styleMode = (int)SPUtils.getPreference(PKModeActivity.this, "STYLE_MODE", 0);
        MobclickAgent.onEvent(getContext(), "styleMode" + styleMode, AppUtils.getChannel(getContext()));

        Bitmap customBitmap = dataHelper.getCustomBitmap();

        // Must be computed before the adapters bind any cell.
        cellSize = RecyclerViewHelper.calculateItemHeight(getContext(), gridColumns);

        // 初始化 Parent RecyclerView
        playerAdapter = createAdapter(styleMode, customBitmap, true);
        // Both boards use the same style and bitmap, so their only difference is the data they are
        // given.
        RecyclerViewHelper.setupRecyclerView(binding.recyclerViewParent, gridColumns, playerAdapter);

        // 初始化 Child RecyclerView
        opponentAdapter = createAdapter(styleMode, customBitmap, false);
        RecyclerViewHelper.setupRecyclerView(binding.recyclerViewChild, gridColumns, opponentAdapter);
    }

    public final BaseRecyclerAdapter<JSONObject> createAdapter(int styleMode, Bitmap customBitmap, boolean isPlayer) {
        // Starts with no data; loadData gives it cards at the start of each round.
        return new BaseRecyclerAdapter<JSONObject>(getContext(), null) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_recycler_game;
            }

            @Override
            public void bindItem(RecyclerViewHolder holder, int position, JSONObject item) {
                bindItemView(holder, position, item, styleMode, customBitmap);
            }
        };
    }

    @SuppressLint("SetTextI18n")
    public final void bindItemView(RecyclerViewHolder holder, int position, JSONObject item, int styleMode, Bitmap customBitmap) {
        TextView tvTitle = holder.getTextView(R.id.tvTitle);
        ImageView ivCover = holder.getImageView(R.id.ivCover);
        View bgView = holder.getView(R.id.bgView);
        RelativeLayout rootLayout = (RelativeLayout) holder.getView(R.id.rootLayout);

        // 设置尺寸
        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
        // Forces square cells of the size computed for the current column count.
        layoutParams.width = layoutParams.height = cellSize;

        // 应用样式
        applyItemStyle(styleMode, item, bgView, tvTitle, ivCover, customBitmap);

        // 处理点击状态
        boolean isClicked = !MatchUtils.isBlankObject(item.get("isMiss")) && item.getBoolean("isMiss");
        tvTitle.setText(isClicked ? "" : "" + item.getString("title"));
        ivCover.setVisibility(isClicked ? View.INVISIBLE : View.VISIBLE);

        // 设置文字大小
        tvTitle.setTextSize(8 + (float) (cellSize * 0.08));
    }

    public final void applyItemStyle(int styleMode, JSONObject item, View bgView, TextView tvTitle, ImageView ivCover, Bitmap customBitmap) {
        // Any style value other than 0, 1 or 2 leaves the cell's colors as inflated.
        switch (styleMode) {
            case 0:
                // Color.parseColor throws on a string it cannot parse, so in this style every card
                // needs valid bgColor and textColor values.
                bgView.setBackgroundColor(Color.parseColor(item.getString("bgColor")));
                tvTitle.setTextColor(Color.parseColor(item.getString("textColor")));
                break;
            case 1:
                bgView.setBackgroundColor(Color.WHITE);
                tvTitle.setTextColor(Color.BLACK);
                break;
            case 2:
                tvTitle.setTextColor(Color.parseColor(item.getString("textColor")));
                // With no custom bitmap, the cover keeps whatever image the layout or an earlier
                // bind gave it.
                if (customBitmap != null) {
                    ivCover.setImageBitmap(customBitmap);
                }
                break;
        }
    }

    public final void readIntentExtras() {
        missEnabled = (boolean) SPUtils.getPreference(this, "isCheckMiss", false);
        // Both the column count and the level default to 0 when the caller leaves them out; mode
        // may be null.
        gridColumns = getIntent().getIntExtra("col", 0);
        gameMode = getIntent().getStringExtra("mode");
        level = getIntent().getIntExtra("level", 0);
    }

    public final void initView() {
        // Sizes the spacer to the real status bar height so the content starts below it.
        binding.statusBar.getLayoutParams().height = QMUIStatusBarHelper.getStatusbarHeight(getContext());
        initAdapters();

        binding.btnClose.setOnClickListener(v -> onBackClick(v));
        binding.btnVIP.setOnClickListener(v -> onVipButtonClick(v));
        binding.btnReStart.setOnClickListener(v -> onStartButtonClick(v));
    }

    private void onBackClick(View v){
        finish();
    }

    private void onPlayerItemClick(View view, int position){
        handleItemClick(true, position, playerItems, playerAdapter);
    }

    private void onOpponentItemClick(View view, int position){
        handleItemClick(false, position, opponentItems, opponentAdapter);
    }

    private void onVipButtonClick(View v){
        openVip();
    }

    public final void openVip(){
        // A non-blank stored token leads to the VIP page with a slide transition; without one the
        // user is sent to log in first.
        if (!MatchUtils.isBlank(SPUtils.getString2(getContext(), "token"))) {
            startActivityWithSlide(new Intent(PKModeActivity.this, VIPActivity.class));
            return;
        }
        startActivity(new Intent(getContext(), LoginActivity.class));
    }

    private void onStartButtonClick(View v){
        tryStartGame();
    }

    public final void bindAdapterClicks() {
        // Called from every loadData, so each round sets the listeners again on the same adapters.
        playerAdapter.setOnItemClickListener((view, position) -> onPlayerItemClick(view, position));
        opponentAdapter.setOnItemClickListener((view, position) -> onOpponentItemClick(view, position));
    }

    @SuppressLint("SetTextI18n")
    public final void loadData() {
        // 重置游戏状态
        pkTimerHelper.resetState();
        resetViews();
        // 创建游戏数据
        GameDataHelper.GameData gameData = dataHelper.createGameData();
        // If no game data can be built, both boards keep the previous round's content.
        if (gameData == null) return;

        // 更新 UI
        playerItems = new ArrayList<>(gameData.words);
        opponentItems = new ArrayList<>(gameData.words);
        playerAdapter.setData(gameData.cards);
        // Each board gets its own copies of the cards, so a hit on one board leaves the other's as it is.
        List<JSONObject> opponentCards = new ArrayList<>();
        for (JSONObject card : gameData.cards) {
            opponentCards.add(card.clone());
        }
        opponentAdapter.setData(opponentCards);
        playerAdapter.notifyDataSetChanged();
        opponentAdapter.notifyDataSetChanged();

        bindAdapterClicks();
    }

    /**
     * Restart path: unlike startCountdown, it checks the free-play limit and clears the stats and
     * the timer before the countdown.
     */
    public final void tryStartGame() {
        if (!canStartGame()) return;
        resetStats();
        pkTimerHelper.reset();
        // Shows a zero time while the countdown is running.
        binding.tvTimer.setText("00:00:00.00");
        countdownView = new GameStartCountdownAlertView(getContext(), () -> {
           startPlay();
        });
        countdownView.show();

    }

    private void startPlay(){
        // 启动计时器
        binding.btnReStart.setEnabled(true);
        pkTimerHelper.start();
        loadData();
    }

    public final boolean canStartGame() {
        if (resultHelper.isVip()) return true;
        String date = DateUtils.getToday();
        // The counter key includes today's date, so each day starts from 0 and a non-VIP user may
        // play while it is below 10: at 9 the round starts, at 10 the buy dialog opens instead.
        int times = (int) SPUtils.getPreference(getContext(), "todayFreeTimes" + date, 0);
        if (times >= 10) {
            buyVipView.show();
            return false;
        }
        return true;
    }

    public final void showWinnerResult(String winner, long timeDifference) {
        String timeDiffStr = pkTimerHelper.formatTime(timeDifference);
        // Any winner label other than "Parent" makes the opponent side the winner.
        boolean isPlayerWin = "Parent".equals(winner);

        // 父方结果
        binding.ivCupParent.setImageResource(isPlayerWin ? R.mipmap.icon_pk_cup_win : R.mipmap.icon_pk_cup_lose);
        binding.ivTextParent.setImageResource(isPlayerWin ? R.mipmap.icon_pk_text_win : R.mipmap.icon_pk_text_lose);
        binding.tvCurrTimeParent.setTextColor(isPlayerWin ? Color.parseColor("#18B839") : Color.parseColor("#EE2826"));
        // Both sides show the same time difference, worded as a winning margin for the winner and
        // a losing margin for the other.
        binding.tvTimeDifferenceParent.setText(isPlayerWin ?
                "以" + timeDiffStr + "秒优势战胜对方" :
                "以" + timeDiffStr + "秒劣势败给对方");

        // 子方结果
        binding.ivCupChild.setImageResource(!isPlayerWin ? R.mipmap.icon_pk_cup_win : R.mipmap.icon_pk_cup_lose);
        binding.ivTextChild.setImageResource(!isPlayerWin ? R.mipmap.icon_pk_text_win : R.mipmap.icon_pk_text_lose);
        binding.tvCurrTimeChild.setTextColor(!isPlayerWin ? Color.parseColor("#18B839") : Color.parseColor("#EE2826"));
        binding.tvTimeDifferenceChild.setText(!isPlayerWin ?
                "以" + timeDiffStr + "秒优势战胜对方" :
                "以" + timeDiffStr + "秒劣势败给对方");

        // 显示所有元素
        binding.tvTimeDifferenceChild.setVisibility(View.VISIBLE);
        binding.tvTimeDifferenceParent.setVisibility(View.VISIBLE);
        binding.ivCupChild.setVisibility(View.VISIBLE);
        binding.ivCupParent.setVisibility(View.VISIBLE);
        binding.ivTextChild.setVisibility(View.VISIBLE);
        binding.ivTextParent.setVisibility(View.VISIBLE);
    }

    /**
     * First-round path, started from onCreate with no free-play check and no stats reset.
     */
    public final void startCountdown() {
        countdownView = new GameStartCountdownAlertView(getContext(), () -> {
            binding.btnReStart.setEnabled(true);
            // 启动计时器
            pkTimerHelper.start();
            loadData();
        });
        countdownView.show();
    }

    public final void handleItemClick(boolean isPlayer, int position, List<String> expectedItems, BaseRecyclerAdapter<JSONObject> adapter) {
        KLog.a("=====handleItemClick");
        // Taps on a side that has already finished are ignored, so the panel's result cannot
        // change.
        if(pkTimerHelper.isFinished(isPlayer)) return;
        JSONObject item = adapter.getItem(position);
        if (expectedItems.isEmpty()) return;
        // Only the card matching the head of the list counts: with ["1","2","3"] left, tapping "2"
        // is a miss and tapping "1" is a match that leaves ["2","3"].
        if (item.getString("title").equals(expectedItems.get(0))) {
            onItemMatched(item, position, expectedItems, adapter, isPlayer);
        } else {
            onItemMiss(isPlayer);
        }
    }

    public final void onItemMatched(JSONObject item, int position, List<String> items, BaseRecyclerAdapter<JSONObject> adapter, boolean isPlayer) {
        // A player hit records a tick with the item, a player miss only a tap, so the interval
        // stats come from the ticks.
        if (isPlayer) {
            statsHelper.tick(item);
        }
        feedbackHelper.playRight();
        // Redrawing just this cell makes bindItemView blank its title and hide its cover.
        if (missEnabled) {
            item.put("isMiss", true);
            adapter.notifyItemChanged(position);
        }
        items.remove(0);
        // Emptying the list is the only way a side finishes.
        if (items.isEmpty()) {
            showPanel(isPlayer);
        }
    }

    public final void onItemMiss(boolean isPlayer) {
        // Only player taps are counted in the stats; wrong taps on either side still get sound and
        // vibration.
        if (isPlayer) {
            statsHelper.recordTap();
        }
        feedbackHelper.playWrong();
        feedbackHelper.vibrate();
    }

    public final void showPanel(boolean isPlayer) {
        // Tells the timer helper this side is done before its grid is replaced by the game-over
        // panel.
        pkTimerHelper.finishPlayer(isPlayer);
        if (isPlayer) {
            binding.gameOverViewParent.setVisibility(View.VISIBLE);
            binding.recyclerViewParent.setVisibility(View.GONE);
            animatePanel(binding.gameOverViewParent);
        } else {
            binding.gameOverViewChild.setVisibility(View.VISIBLE);
            binding.recyclerViewChild.setVisibility(View.GONE);
            animatePanel(binding.gameOverViewChild);
        }
    }

    public final void animatePanel(View panelView) {
        // Grows the panel from 10% to full size around its own center.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setRepeatCount(0);
        // Keeps the final frame shown until onAnimationEnd clears the animation.
        scaleAnimation.setFillAfter(true);
        panelView.startAnimation(scaleAnimation);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationEnd(Animation animation) {
                panelView.clearAnimation();
            }
            @Override public void onAnimationRepeat(Animation animation) {}
        });
    }

    /**
     * Returns both sides to the playing layout: grids shown, panels and result widgets hidden,
     * finish times blank.
     */
    public final void resetViews() {
        binding.gameOverViewParent.setVisibility(View.GONE);
        binding.recyclerViewParent.setVisibility(View.VISIBLE);
        binding.ivCupParent.setVisibility(View.GONE);
        binding.ivTextParent.setVisibility(View.GONE);
        binding.tvTimeDifferenceParent.setVisibility(View.GONE);
        binding.tvCurrTimeParent.setText("");
        binding.gameOverViewChild.setVisibility(View.GONE);
        binding.recyclerViewChild.setVisibility(View.VISIBLE);
        binding.ivCupChild.setVisibility(View.GONE);
        binding.ivTextChild.setVisibility(View.GONE);
        binding.tvTimeDifferenceChild.setVisibility(View.GONE);
        binding.tvCurrTimeChild.setText("");
        // Hidden until onComplete shows it again, so a new round cannot be started while one is
        // running.
        binding.btnReStart.setVisibility(View.GONE);
    }

    public final void resetStats(){
        statsHelper.reset();
        resetViews();
    }

    public final void recordPkResult(long playerCostTime, long computerCostTime) {
        // Only the player's time is saved; the opponent's time is not used.
        recordResultDetail(playerCostTime, true);
    }

    public final void recordResultDetail(long costTime, boolean isPlayer) {
        // Integer division: a cost time of 12345 gives 12.
        int intervalMs = (int)(costTime / 1000);
        // The grade comes from that value together with the column count and game mode.
        String grade = SchulteGridUtils.evaluateByUserAge(this, intervalMs, gridColumns, gameMode);
        String costTimeStr = pkTimerHelper.formatTime(costTime);
        resultHelper.saveRecord(
                level,
                costTimeStr,
                intervalMs,
                statsHelper.getTapCount(),
                statsHelper.getAverageInterval(),
                grade,
                statsHelper.getMinInterval(),
                statsHelper.getMaxInterval(),
                ""
        );
    }


    public final void initBuyVipView(){
        // Built once and reused; canStartGame shows it whenever the daily limit is reached.
        buyVipView = new BuyVIPAlertView(getContext(), 3, new BuyVIPListenerImpl());
    }

    public class BuyVIPListenerImpl implements BuyVIPAlertView.OnBuyVIPListener{

        @Override
        public void onConfirm() {
            // Opens the VIP page directly, without the token check that openVip does first.
            startActivity(new Intent(PKModeActivity.this.getContext(), VIPActivity.class));
        }

        @Override
        public void onCancel() {

        }
    }
}
