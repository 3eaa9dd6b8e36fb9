/*
 * Runs one timed level in which the tip names a correct item and the player must tap every cell
 * whose title is not that item. onCreate reads the intent (column count, mode and star thresholds)
 * before it builds the grid and shows the start countdown, and when that countdown completes the
 * timer starts and loadData runs. pickHelper holds the level state: loadData takes the options and
 * progress text from it, and each tap asks it whether the title is one to find. A correct tap
 * removes that title from the helper and marks the cell with "isMiss" so the cell renders blank.
 * When the helper reports completion, completeLevel scores by remaining time, and a timeout gives
 * zero stars.
 */
package com.braberia.Shure.activity.level;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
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
import com.braberia.Shure.databinding.ActivityPickModeLevelBinding;
import com.braberia.Shure.event.BreakSuccessEvent;
import com.braberia.Shure.helper.GameFeedbackHelper;
import com.braberia.Shure.helper.GameLevelResultHelper;
import com.braberia.Shure.helper.GamePickHelper;
import com.braberia.Shure.helper.RecyclerViewHelper;
import com.braberia.Shure.utils.EventUtils;
import com.braberia.Shure.utils.GameUtils;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.SPUtils;
import com.braberia.Shure.utils.ToastUtils;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public class PickLevelActivity extends BaseActivity {

    public ActivityPickModeLevelBinding binding;

    public String mode;
    /**
     * Grid width in cells, taken from the "col" extra and 0 when the extra is absent; it bounds
     * how many cells loadData builds.
     */
    public int column;

    /**
     * Tracks which titles remain to be found. It is created only in readIntentData, so restarts
     * reuse the same helper instance.
     */
    public GamePickHelper pickHelper;
    public GameLevelResultHelper levelResultHelper;
    public GameFeedbackHelper feedbackHelper;

    public BaseRecyclerAdapter<JSONObject> itemAdapter;
    public GameStartCountdownAlertView countdownAlert;

    /**
     * Side length of every square cell, set once in setupRecycler from the column count.
     */
    public int cellSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPickModeLevelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Order matters: column and levelResultHelper must exist before setupRecycler and the
        // countdown callback read them.
        readIntentData();
        initView();
        showStartCountdown();
    }

    @Override
    public void onDestroy() {
        // Closes this screen's dialog and stops the timer before binding is cleared.
        if (countdownAlert != null) {
            countdownAlert.dismiss();
        }

        if (binding != null && binding.tvCountdownSecond != null) {
            binding.tvCountdownSecond.stop();
        }

        feedbackHelper.release();
        binding = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.a("=-==onResume");
        // Checked on each resume, so the VIP button hides once the stored flag has become true.
        boolean isVIP = (boolean) SPUtils.get(getContext(), "isVIP",false);
        binding.btnVIP.setVisibility(isVIP? View.GONE: View.VISIBLE);
    }

    /**
     * 读取跳转传入参数，并初始化游戏辅助类。
     */
    public final void readIntentData() {
        column = getIntent().getIntExtra("col", 0);
        mode = getIntent().getStringExtra("mode");

        // The level index and three star thresholds come from the "json" extra.
        JSONObject levelInfo = JSONObject.parseObject(getIntent().getStringExtra("json"));
        feedbackHelper = new GameFeedbackHelper(this);
        pickHelper = new GamePickHelper(this, column);
        levelResultHelper = new GameLevelResultHelper(this, mode
                , levelInfo.getInteger("levelIndex"), levelInfo.getInteger("star1")
                , levelInfo.getInteger("star2"), levelInfo.getInteger("star3"));

        // Sound and vibration are on unless the player has saved them as off.
        boolean soundEnabled = SPUtils.getBoolean(this, "isCheckSound", true);
        boolean vibrationEnabled = SPUtils.getBoolean(this, "isCheckVibrator", true);
        feedbackHelper.setSoundEnabled(soundEnabled);
        feedbackHelper.setVibrationEnabled(vibrationEnabled);
    }

    public final void initView() {
        binding.statusBar.getLayoutParams().height = QMUIStatusBarHelper.getStatusbarHeight(getContext());
        setupRecycler();
        binding.btnClose.setOnClickListener(this::onBackClick);
        binding.btnVIP.setOnClickListener(this::onVipClick);
    }

    /**
     * 初始化单词宫格，并绑定点击事件。
     */
    public final void setupRecycler() {
        cellSize = RecyclerViewHelper.calculateItemWidth(getContext(), column);
        (itemAdapter = new BaseRecyclerAdapter<JSONObject>(getContext(), null) {
            @Override
            public int getLayoutId(int type) {
                return R.layout.item_recycler_game;
            }

            @Override
            public void bindItem(RecyclerViewHolder holder, int position, JSONObject item) {
                bindGridItem(holder, position, item);
            }
        }).setOnItemClickListener(this::onItemClick);
        RecyclerViewHelper.setupRecyclerView(binding.recyclerView, column, itemAdapter);
    }

    public final void bindGridItem(RecyclerViewHolder holder, int position, JSONObject word) {
        TextView titleView = holder.getTextView(R.id.tvTitle);
        ImageView coverView = holder.getImageView(R.id.ivCover);
        View backgroundView = holder.getView(R.id.bgView);
        RelativeLayout rootLayout = (RelativeLayout) holder.getView(R.id.rootLayout);
        // Every cell is forced into a cellSize square.
        rootLayout.getLayoutParams().width = rootLayout.getLayoutParams().height = cellSize;

        backgroundView.setBackgroundColor(Color.parseColor(word.getString("bgColor")));
        titleView.setTextColor(Color.parseColor(word.getString("textColor")));
        // Example: a cellSize of 150 gives 150 × 0.08 + 8 = 20 scaled pixels. The parseColor calls
        // throw on a malformed color string.
        titleView.setTextSize((float) (cellSize * 0.08) + 8);

        titleView.setText(word.getString("title"));

        // 已找出的元素隐藏文字和封面
        coverView.setVisibility(MatchUtils.isBlankObject(word.get("isMiss")) ? View.VISIBLE : (word.getBoolean("isMiss") ? View.INVISIBLE : View.VISIBLE));
        // An absent or blank "isMiss" counts as not found, so the title shows. Only a true flag
        // empties the text.
        titleView.setText(MatchUtils.isBlankObject(word.get("isMiss")) ? ""+word.getString("title") : (word.getBoolean("isMiss") ? "" : ""+word.getString("title")));
    }

    /**
     * 游戏关卡数据加载
     */
    public final void loadData() {
        // Unlike the idiom level, the grid is made visible before the data is built.
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.layoutNext.setVisibility(View.VISIBLE);
        // Runs on the first start and on every restart, and each call rebuilds the options and the
        // progress text from pickHelper.
        GamePickHelper.PickData data = pickHelper.createPickData();
        binding.tvTip.setText("请找出不是「" + data.correctItem + "」的元素");
        binding.tvNextNum.setText(data.progressText);

        // Supplies the color pairs by cell index, so it must hold at least as many entries as the
        // cells built below.
        List<JSONObject> bgs = GameUtils.buildGameList(getContext(), column);
        List<JSONObject> list = new ArrayList<>();
        // Builds at most column × column cells and never more than the number of options. For
        // column 3 with 7 options, indexes 7 and 8 are skipped and 7 cells are shown.
        for (int i = 0; i < column * column; i++) {
            if (i >= data.options.size()) {
                continue;
            }
            JSONObject item = new JSONObject();
            item.put("title", data.options.get(i));
            item.put("bgColor", bgs.get(i).getString("bgColor"));
            item.put("textColor", bgs.get(i).getString("textColor"));
            // Each cell is a new object that starts as not found, so a restart shows no blanked
            // cells from the earlier attempt.
            item.put("isMiss", false);
            list.add(item);
        }

        itemAdapter.setData(list);
        itemAdapter.notifyDataSetChanged();
    }

    private void onItemClick(View view, int position) {
        checkTappedItem(position);
    }

    /**
     * 判定当前点击的元素是否为需要找出的元素。
     */
    public final void checkTappedItem(int position) {
        // A found cell keeps its title in the data, so a repeat tap on it is ignored.
        JSONObject item = itemAdapter.getItem(position);
        if (item.getBooleanValue("isMiss")) return;
        String title = item.getString("title");
        KLog.b("===TAG===", title);
        // Whether the tapped title counts as correct is decided by the helper, not by comparison
        // with the tip text.
        boolean isCorrect = pickHelper.isOtherItem(title);

        if (isCorrect) {
            onCorrectItem(item, position, title);
        } else {
            onWrongItem();
        }
    }

    /**
     * 点中正确元素时，移除当前目标并刷新进度文本。
     */
    public final void onCorrectItem(JSONObject item, int position, String title) {
        feedbackHelper.playRight();
        // Removing the title advances the helper's progress. Marking the item and refreshing only
        // this position blanks the cell without rebinding the others.
        pickHelper.removeItem(title);

        item.put("isMiss", true);
        itemAdapter.notifyItemChanged(position);

        // The progress text is updated before the completion check, so the final tap shows the
        // final progress even when scoring is skipped.
        binding.tvNextNum.setText(pickHelper.getProgressText());
        if (pickHelper.isComplete()) {
            completeLevel();
        }
    }

    /**
     * 点中错误宫格时，播放红色提示并在短暂延迟后恢复原状态。
     */
    public final void onWrongItem() {
        feedbackHelper.playWrong();
        feedbackHelper.vibrate();
        binding.ivGameTip.setImageResource(R.mipmap.ic_game_tip_red);
        binding.tvNextNum.setTextColor(Color.WHITE);
        // Posts to the UI thread's looper, and resetTipState restores the normal color and icon
        // after 100 ms.
        new Handler().postDelayed(this::resetTipState, 100);
    }

    /**
     * 恢复错误提示的默认样式。
     */
    private void resetTipState() {
        binding.tvNextNum.setTextColor(Color.parseColor("#6497e9"));
        binding.ivGameTip.setImageResource(R.mipmap.ic_game_tip_normal);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onVipClick(View view) {
        openVipOrLogin();
    }

    public final void openVipOrLogin() {
        // A stored token is required before the VIP screen opens; without one the player goes to
        // login.
        if (MatchUtils.isEmpty(SPUtils.getString(getContext(), "token"))) {
            startActivity(new Intent(getContext(), LoginActivity.class));
        } else {
            startActivityWithSlide(new Intent(this, VIPActivity.class));
        }
    }

    public final void showStartCountdown() {
        countdownAlert = new GameStartCountdownAlertView(getContext(), new GameStartCountdownAlertView.OnCountdownListener() {
            @Override
            public void onComplete() {
                // The limit in seconds becomes milliseconds for the timer, so 45 seconds becomes
                // 45000.
                binding.tvCountdownSecond.start(levelResultHelper.getTimeLimit() * 1000);
                loadData();
            }
        });
        countdownAlert.show();
        // The end listener is attached once here and serves restarts too.
        binding.tvCountdownSecond.setOnCountdownEndListener(this::onCountdownEnd);
    }

    public final void showRestartCountdown() {
        countdownAlert = new GameStartCountdownAlertView(getContext(), this::restartCountdown);
        countdownAlert.show();
    }

    private void restartCountdown() {
        // A restart resets the timer to the full limit and rebuilds every cell.
        binding.tvCountdownSecond.start(levelResultHelper.getTimeLimit() * 1000);
        loadData();
    }

    private void onCountdownEnd(CountdownView countdownView) {
        // Time ran out, so the dialog shows zero stars and nothing is saved.
        showBreakDoneAlert(0);
    }

    public final void completeLevel() {
        // 剩余时间不足时不结算
        if (binding.tvCountdownSecond.getRemainTime() <= 10) {
            return;
        }

        // The timer is paused before reading, so the stars are calculated from the time at the
        // final tap.
        binding.tvCountdownSecond.pause();
        int stars = levelResultHelper.calculateStars(binding.tvCountdownSecond.getRemainTime());
        // The stars are saved before the success event is posted and the dialog is shown.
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
        // getLevel gives the index of the level to open next.
        int nextLevelIndex = levelResultHelper.getLevel();
        if (isVIP) {
            // When this returns true the next level has started and this screen closes. When it
            // returns false there are no more levels and a toast is shown.
            boolean isFinished = GameUtils.startLevelActivity(getContext(), nextLevelIndex, mode);
            if (isFinished) {
                finish();
            } else {
                ToastUtils.showShort(getContext(), "恭喜您已完成所有关卡，请期待新关卡");
            }
        } else {
            // Players without VIP see the purchase dialog after 500 ms instead of continuing.
            new Handler().postDelayed(this::showBuyVipDialog, 500);
        }
    }

    private void showBuyVipDialog() {
        BuyVIPAlertView buyVIPAlertView = new BuyVIPAlertView(getContext(), 1, new BuyVIPListenerImpl());
        buyVIPAlertView.show();
    }

    /**
     * Confirm checks for a token and opens either login or the VIP screen, without the slide
     * transition that openVipOrLogin uses. Cancel leaves the screen as it is.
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
