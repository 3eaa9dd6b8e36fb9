/*
 * Runs one poem tapping round: the poem's words are laid out in a fixed, non-scrolling square
 * grid, and the player must tap them in the order held in pendingTitles. onCreate reads the intent
 * and preferences, builds the timer, stats, feedback and result helpers, and wires the views. It
 * then shows a countdown whose callback starts the timer and calls loadData to fill the grid.
 * Every tap goes through handleTap, which compares the tapped cell's title with the head of
 * pendingTitles. A correct tap removes that head, and the last one calls onGameFinished, which
 * stops the timer, saves, fetches and uploads the result, then shows the result panel (behind a
 * full-screen ad once the free limit is reached). Restarting first checks the daily free count in
 * canStartGame, then resets state and plays the countdown again.
 */
package com.braberia.Shure.activity.practice;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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
import com.braberia.Shure.databinding.ActivityPoemBinding;
import com.braberia.Shure.db.TBreakRecord;
import com.braberia.Shure.db.TPoem;
import com.braberia.Shure.event.TodayCountUpdateEvent;
import com.braberia.Shure.helper.GameFeedbackHelper;
import com.braberia.Shure.helper.GameResultHelper;
import com.braberia.Shure.helper.GameStatsHelper;
import com.braberia.Shure.helper.GameTimerHelper;
import com.braberia.Shure.helper.PoemDataHelper;
import com.braberia.Shure.listener.ResponseListener;
import com.braberia.Shure.ttad.TTAdFullScreenUtils;
import com.braberia.Shure.utils.DateUtils;
import com.braberia.Shure.utils.DensityUtils;
import com.braberia.Shure.utils.EventUtils;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.SPUtils;
import com.braberia.Shure.utils.SchulteGridUtils;
import com.braberia.Shure.utils.ScreenUtils;
import com.socks.library.KLog;

import java.util.List;
import java.util.Map;

public class PoemActivity extends BaseActivity implements GameTimerHelper.TimerCallback {
    public ActivityPoemBinding binding;
    public BaseRecyclerAdapter<JSONObject> adapter;

    // 计时器与统计
    public GameTimerHelper timerHelper;
    public GameStatsHelper statsHelper;
    public GameFeedbackHelper feedbackHelper;
    public PoemDataHelper poemDataHelper;
    public GameResultHelper resultHelper;

    /**
     * Read from the "level" intent extra (default 0) and used as the key for saveRecord,
     * getBestRecord and uploadRecord.
     */
    public int level;
    /**
     * When true, each cell that is tapped correctly gets "isMiss" set, so bindItem blanks its text
     * and hides its cover; read from the "isCheckMiss" preference.
     */
    public boolean checkMiss;
    /**
     * Set by loadData from PoemDataHelper.getColumns for the word count; it drives computeLayout,
     * the layout manager's span, the level given to resultHelper and the grade evaluation.
     */
    public int spanCount;          // 实际列数
    /**
     * Both are recomputed by computeLayout each time a round loads; the item decoration reads
     * spacing on every layout, so it follows the current value.
     */
    public int spacing, cellSize;   // 布局参数
    /**
     * Fixed at "poem" and passed to GameResultHelper and to the grade evaluation.
     */
    public String mode = "poem";

    // 倒计时
    public GameStartCountdownAlertView countdownAlert; // 倒计时对话框

    // 跳转 VIP
    public BuyVIPAlertView buyVipAlert;

    //游戏相关成员变量
    public List<String> pendingTitles; // 待点击元素标题列表
    /**
     * Parcelable from the "poem" extra, handed to PoemDataHelper, which builds the grid data from
     * it.
     */
    public TPoem poem;                 // 当前诗词


    /**
     * 游戏初始流程
     */

    /**
     * 显示倒计时并开始游戏
     */
    public final void showInitialCountdown() {
        // The callback enables restart, starts the timer and only then loads the grid, so the
        // words appear once timing is running; these are the same steps as startGame.
        countdownAlert = new GameStartCountdownAlertView(getContext(), () -> {
            // 设置按钮可点
            binding.btnReStart.setEnabled(true);
            // 启动游戏计时器
            timerHelper.start();
            // 生成数据并显示表格
            loadData();
        });
        countdownAlert.show();
    }

    /**
     * 初始化UI组件
     */
    public final void initView() {
        // 设置顶部间距
        binding.statusBar.getLayoutParams().height = QMUIStatusBarHelper.getStatusbarHeight(getContext());

        binding.layoutContent.setVisibility(View.VISIBLE);

        // 初始化适配器
        initAdapter();
        // 初始化点击事件
        binding.btnClose.setOnClickListener(this::onBackClicked);
        binding.btnVIP.setOnClickListener(this::onVipClicked);
        binding.btnReStart.setOnClickListener(this::onStartClicked);
    }


    /**
     * 加载数据
     */
    public final void loadData() {
        // When no game data can be built, nothing is loaded and the grid keeps whatever it showed
        // before.
        PoemDataHelper.GameData gameData = poemDataHelper.createGameData();
        if (gameData == null) return;

        // 初始化游戏状态
        pendingTitles = gameData.words;
        // The column count comes from the number of words and is also reused as the level set on
        // resultHelper.
        spanCount = poemDataHelper.getColumns(pendingTitles.size());
        resultHelper.setLevel(spanCount);

        // 初始化网格布局
        computeLayout();
        setupGrid();

        // 更新文案
        binding.tvTip.setText("按升序从[ " + gameData.firstWord + " ]点到[ " + gameData.lastWord + " ]");
        // Reads index 0, so an empty word list would throw IndexOutOfBoundsException here.
        binding.tvNextNum.setText("下一个：" + pendingTitles.get(0));  // 首个目标
        binding.tvContent.setText(gameData.content);

        // 绑定网格数据
        adapter.setData(gameData.cells);
        adapter.notifyDataSetChanged();
    }

    /**
     * 游戏交互管理
     */
    /**
     * 处理方块点击
     */
    public final void handleTap(int position) {
        // The item is fetched before the empty check; once the round has ended, further taps
        // return with no effect.
        JSONObject item = adapter.getItem(position);
        if (pendingTitles.isEmpty()) return;

        // Matching is by title, so if two cells share the expected title, tapping either one
        // counts as correct.
        if (item.getString("title").equals(pendingTitles.get(0))) {
            onCorrectTap(item, position);
        } else {
            onWrongTap();
        }
    }

    /**
     * 正确点击处理
     */
    public final void onCorrectTap(JSONObject item, int position) {
        // Correct taps pass their item to tick, while wrong taps only call recordTap, whose count
        // is later shown as the error count.
        statsHelper.tick(item);
        feedbackHelper.playRight();

        if (checkMiss) {
            // Setting the flag changes the shared cell object, so rebinding only this position is
            // enough to blank it.
            item.put("isMiss", true);
            adapter.notifyItemChanged(position);
        }

        // Removing the head moves the target on; if the list is now empty the round ends here,
        // before index 0 would be read for the next label.
        pendingTitles.remove(0);
        if (pendingTitles.isEmpty()) {
            onGameFinished();
        } else {
            binding.tvNextNum.setText("下一个：" + pendingTitles.get(0));
        }
    }

    /**
     * 错误点击处理
     */
    public final void onWrongTap() {
        statsHelper.recordTap();
        feedbackHelper.playWrong();
        feedbackHelper.vibrate();

        // 视觉反馈
        binding.ivGameTip.setImageResource(R.mipmap.ic_game_tip_red);
        binding.tvNextNum.setTextColor(Color.WHITE);
        // The red tip style is undone 100 ms later by resetTipStyle, giving a short flash.
        binding.getRoot().postDelayed(this::resetTipStyle, 100);
    }

    /**
     * 游戏流程控制
     */
    /**
     * 游戏正式开始
     */
    private void startGame() {
        // Used as the countdown callback on restart; same order as the first countdown: enable the
        // button, start the timer, then load the grid.
        binding.btnReStart.setEnabled(true);
        timerHelper.start();
        loadData();
    }

    /**
     * 游戏结束处理
     */
    public final void onGameFinished() {
        // 停止计时
        timerHelper.stop();
        // 记录成绩
        recordGameResult();
        // 通知刷新今日次数
        EventUtils.postEvent(new TodayCountUpdateEvent());

        // When the free limit is reached, the result panel only appears once the ad utility calls
        // back.
        if (resultHelper.isFreeLimitReached()) {
            showAdThenResult();
        } else {
            showResultPanel();
        }
    }

    /**
     * 结果数据处理
     * 通过总耗时计算评级、平均点击耗时、最长点击耗时
     */
    /**
     * 记录游戏结果
     */
    public final void recordGameResult() {
        // Elapsed time is in milliseconds: 83,456 ms gives elapsedSeconds 83 (truncated) and
        // timerValue 8,345 hundredths of a second.
        final long totalElapsed = timerHelper.getTotalElapsed();  // 总耗时
        final int elapsedSeconds = (int) (totalElapsed / 1000);
        final int timerValue = (int) (totalElapsed / 10);

        // 显示统计信息
        showStats(elapsedSeconds);

        // 计算评级
        String gradeStr = SchulteGridUtils.evaluateByUserAge(this, elapsedSeconds, spanCount, mode);
        binding.tvGrade.setText(gradeStr);

        // 保存记录
        String timeText = binding.tvTimer.getText().toString();
        JSONObject longestItem = statsHelper.getLongestIntervalData();
        // An empty string is saved when there is no longest-interval item.
        String s = longestItem != null ? longestItem.getString("title") : "";

        resultHelper.saveRecord(
                level,
                timeText,
                elapsedSeconds,
                statsHelper.getTapCount(),
                statsHelper.getAverageInterval(),
                gradeStr,
                statsHelper.getMinInterval(),
                statsHelper.getMaxInterval(),
                s
        );

        // 获取最佳记录
        resultHelper.getBestRecord(level, new Consumer<TBreakRecord>() {
            private void showBestRecord(TBreakRecord record) {
                if (record != null) {
                    binding.tvBestTimer.setText("最佳用时 " + record.getTime());
                }
            }

            @Override
            public void accept(TBreakRecord tBreakRecord) {
                runOnUiThread(() -> showBestRecord(tBreakRecord));
            }
        });

        // 上传记录
        resultHelper.uploadRecord(level, timerValue, binding.tvTimer.getText().toString(), new ResponseListener() {
            @Override
            public void onResponse(String res) {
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

    /**
     * UI 操作方法
     */
    /**
     * 显示结果面板
     */
    public final void showResultPanel() {
        // The result panel takes the grid's place on screen.
        binding.gameOverView.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
        animatePop(binding.gameOverView);
    }

    /**
     * 显示广告后结果
     */
    public final void showAdThenResult() {
        // showResultAfterAd is the ad callback that finally shows the result panel.
        new TTAdFullScreenUtils(getContext())
                .loadAd(this::showResultAfterAd);
    }

    /**
     * 显示统计数据
     */
    public final void showStats(int totalTimSec) {
        // The average interval is formatted as it is, while min and max are divided by 1000 as
        // milliseconds, so 1250 shows as 1.25 seconds.
        binding.tvAvgCorrectClickTimeSec.setText(String.format("平均用时：%.2f秒", statsHelper.getAverageInterval()));
        binding.tvFastestClickTime.setText(String.format("最快用时：%.2f秒", (float) statsHelper.getMinInterval() / 1000));

        JSONObject longestItem = statsHelper.getLongestIntervalData();
        String text = longestItem != null ? longestItem.getString("title") : "";

        binding.tvSlowestClickTime.setText(String.format("最慢用时：%.2f秒", (float) statsHelper.getMaxInterval() / 1000));
        // With no longest item, the label shows empty brackets.
        binding.tvSlowestNum.setText(String.format("最慢元素：[ " + text + " ]"));
        binding.tvErrorClickCount.setText("点错次数：" + statsHelper.getTapCount() + "次");

        // 底部状态
        binding.tvNextNum.setText("练习结束");
    }

    /**
     * 计时更新回调
     */
    @Override
    public void onTimeUpdate(String s) {
        // Both labels show the same text; beginCountdown resets it to the format "00:00:00.00".
        binding.tvTimer.setText(s);
        binding.tvCurrTime.setText("当前用时 " + s);
    }

    /**
     * 重置游戏
     */
    public final void resetGame() {
        // Only clears stats, pending targets and the result panel; the timer is reset separately
        // by beginCountdown, and the grid keeps its old cells until loadData replaces them.
        statsHelper.reset();
        pendingTitles.clear();
        binding.gameOverView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化适配器
     */
    public final void initAdapter() {
        // 样式模式
        final int styleMode = (int) SPUtils.getPreference(this, "STYLE_MODE", 0);
        // 适配器
        adapter = new BaseRecyclerAdapter<JSONObject>(getContext(), null) {

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_recycler_game;
            }

            @Override
            public void bindItem(RecyclerViewHolder h, int position, JSONObject item) {
                // loadCustomImage is called for each bound cell; its bitmap is only used by style
                // 2.
                PoemActivity.this.bindItem(h, position, item, styleMode, poemDataHelper.loadCustomImage());
            }
        };

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                handleTap(position);
            }
        });
    }

    /**
     * 根据列数计算间距与方块尺寸
     */
    public final void computeLayout() {
        //考虑空格部分
        switch (spanCount) {
            // Fewer columns get wider gaps: 3 gives 15, 4 gives 7, 5 gives 3, 6 gives 2, and any
            // other count gives 1.
            case 4:
                spacing = 7;
                break;
            case 3:
                spacing = 15;
                break;
            case 5:
                spacing = 3;
                break;
            case 6:
                spacing = 2;
                break;
            default:
                spacing = 1;
                break;
        }

        // Cell size is the screen width minus 24 dp of margin and (spanCount − 1) gaps in dp,
        // divided by the column count with integer division; for example at 1080 px, density 3 and
        // 4 columns: (1080 − 72 − 63) / 4 = 236 px.
        cellSize = (ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), 24) -  DensityUtils.dpToPx(getContext(),spacing*(spanCount - 1)))/ spanCount;
    }

    /**
     * 显示网格
     */
    public final void setupGrid() {
        // Scrolling is off in both directions, so the grid stays fixed and taps are never taken as
        // scroll gestures.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL) {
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
        // setupGrid runs each round, so the decoration is added only once; it reads the spacing
        // field live and sets only left and bottom offsets.
        if (binding.recyclerView.getItemDecorationCount() == 0) binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = spacing;
                outRect.bottom = spacing;
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * 绑定数据
     */
    public final void bindItem(RecyclerViewHolder holder,
                          int position,
                          JSONObject item,
                          int styleMode,
                          Bitmap customImageBitmap) {
        TextView tvTitle = holder.getTextView(R.id.tvTitle);
        ImageView ivCover = holder.getImageView(R.id.ivCover);
        View bgView = holder.getView(R.id.bgView);

        // 设置布局尺寸
        ViewGroup.LayoutParams layoutParams = holder.getView(R.id.rootLayout).getLayoutParams();
        // Forces every cell to a cellSize square, whatever the item layout declares.
        layoutParams.width = layoutParams.height = cellSize;


        // 应用样式
        applyItemStyle(styleMode, item, bgView, tvTitle, ivCover, customImageBitmap);

        // If "isMiss" is absent or false, the title and cover are shown; if it is true, the text
        // is blanked and the cover is made invisible but keeps its space.
        tvTitle.setText(MatchUtils.isBlankObject(item.get("isMiss")) || !item.getBoolean("isMiss") ? item.getString("title") : "");
        ivCover.setVisibility(MatchUtils.isBlankObject(item.get("isMiss")) || !item.getBoolean("isMiss") ? View.VISIBLE : View.INVISIBLE);

        // Text grows with the cell: a 236 px cell gives 236 × 0.08 + 8 = 26.88.
        tvTitle.setTextSize((float) (cellSize * 0.08) + 8);

    }

    /**
     * VIP 相关
     */
    /**
     * 初始化跳转 VIP 弹窗
     */
    public final void initVipAlert() {
        // Created in onCreate after the first countdown is shown; canStartGame shows it when the
        // daily free limit is hit.
        buyVipAlert = new BuyVIPAlertView(getContext(), 3, new BuyVIPListenerImpl());
    }

    /**
     * 恢复提示样式
     */
    private void resetTipStyle() {
        // Restores the normal tip color and icon after the wrong-tap flash.
        binding.tvNextNum.setTextColor(Color.parseColor("#6497e9"));
        binding.ivGameTip.setImageResource(R.mipmap.ic_game_tip_normal);
    }

    /**
     * 读取传入参数，创建 PoemDataHelper
     */
    public final void readIntent() {
        level = getIntent().getIntExtra("level", 0);
        // The miss-hiding switch comes from preferences, not the intent.
        checkMiss = (boolean) SPUtils.getPreference(this, "isCheckMiss", false);
        poem = getIntent().getParcelableExtra("poem");
        // poemDataHelper must exist before loadData runs and before any cell binds, since both
        // call it.
        poemDataHelper = new PoemDataHelper(this, poem);
    }

    /**
     * 初始化 Timer/Stats/Feedback/ResultHelper 及同步显示开关
     */
    public final void initHelpers() {
        // The activity is passed as the TimerCallback, so its ticks arrive in onTimeUpdate.
        timerHelper = new GameTimerHelper(this);
        statsHelper = new GameStatsHelper();
        feedbackHelper = new GameFeedbackHelper(this);
        resultHelper = new GameResultHelper(this, mode, 0);
        // 同步开关
        boolean isCheckSound = (boolean) SPUtils.getPreference(this, "isCheckSound", true);
        boolean isCheckVibrator = (boolean) SPUtils.getPreference(this, "isCheckVibrator", true);
        feedbackHelper.setSoundEnabled(isCheckSound);
        feedbackHelper.setVibrationEnabled(isCheckVibrator);
    }

    /**
     * 动态设置背景颜色、文字颜色和封面图片
     */
    public final void applyItemStyle(int styleMode, JSONObject item, View bgView, TextView tvTitle, ImageView ivCover, Bitmap custom) {
        // Style 0 uses each cell's own colors, 1 uses white background with black text, 2 uses the
        // cell's text color plus the custom bitmap as cover when present; other values leave the
        // views unstyled.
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
                if (custom != null) {
                    ivCover.setImageBitmap(custom);
                }
                break;
        }
    }

    /**
     * 弹出动画
     */
    public final void animatePop(View v) {
        // Scales from 10% to full size around the view's center over 300 ms.
        ScaleAnimation scale = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(300);
        scale.setRepeatCount(0);
        scale.setFillAfter(true);
        v.startAnimation(scale);

        scale.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // fillAfter holds the last frame until the end, and clearing the animation then
                // leaves the view at its normal size with no animation attached.
                v.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 广告结束后显示结果
     */
    private void showResultAfterAd() {
        showResultPanel();
    }

    /**
     * 封装"能否开始游戏"核心逻辑，VIP 或未超免费次数
     *
     * @return true 表示可以开始
     */
    public final boolean canStartGame() {
        // VIP users skip the daily free-play count.
        if (resultHelper.isVip()) {
            return true;
        }
        String today = DateUtils.getToday();
        // The counter key is "todayFreeTimes" plus today's date, so each day starts from 0; a
        // count of 9 allows a round, while 10 or more shows the VIP alert and blocks it.
        int todayTimes = (int) SPUtils.getPreference(getContext(), "todayFreeTimes" + today, 0);
        if (todayTimes >= 10) {
            buyVipAlert.show();
            return false;
        }
        return true;
    }

    /**
     * 点击返回/关闭按钮 —— 直接结束当前 Activity
     */
    private void onBackClicked(View v) {
        finish();
    }

    /**
     * 点击 VIP 按钮 —— 跳转 VIP 页面
     */
    private void onVipClicked(View v) {
        openVipPage();
    }

    /**
     * 点击重新开始 —— 关闭结果面板，准备新一轮
     */
    private void onStartClicked(View v) {
        beginCountdown();
    }

    /**
     * 如果无法开始则直接返回；否则执行重置、倒计时及显示
     */
    public final void beginCountdown() {
        // Order matters: check the limit, clear stats and targets, reset the timer and its label,
        // and only then show the countdown that starts the new round.
        if (!canStartGame()) return;
        resetGame();
        timerHelper.reset();
        binding.tvTimer.setText("00:00:00.00");
        // 显示倒计时
        countdownAlert = new GameStartCountdownAlertView(getContext(), this::startGame);
        countdownAlert.show();
    }

    /**
     * 未登录时跳转登录页，否则打开 VIP 页面
     */
    public final void openVipPage() {
        // A blank stored token sends the user to login instead of the VIP page.
        if (MatchUtils.isBlank(SPUtils.getString2(getContext(), "token"))) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        startActivityWithSlide(new Intent(this, VIPActivity.class));
    }

    /**
     * Activity 入口：初始化视图、显示倒计时并初始化 VIP 弹窗
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is assigned first because every later init step reads it.
        setContentView((binding = ActivityPoemBinding.inflate(getLayoutInflater())).getRoot());

        // 读取intent参数
        readIntent();
        // 初始化通用
        initHelpers();
        // 初始化视图
        initView();
        // 显示倒计时
        showInitialCountdown();
        // 初始化VIP弹窗
        initVipAlert();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the timer and feedback helpers, then dismisses any dialog that is still
        // showing.
        timerHelper.release();
        feedbackHelper.release();

        if (this.countdownAlert != null && this.countdownAlert.isShowing()) {
            this.countdownAlert.dismiss();
        }

        if (this.buyVipAlert != null && this.buyVipAlert.isShowing()) {
            this.buyVipAlert.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 配置VIP按钮
        binding.btnVIP.setVisibility(resultHelper.isVip() ? View.GONE : View.VISIBLE);
    }

    /**
     * Confirm opens VIPActivity with a plain startActivity; cancel does nothing here.
     */
    public class BuyVIPListenerImpl implements BuyVIPAlertView.OnBuyVIPListener {
        @Override
        public void onConfirm() {
            startActivity(new Intent(PoemActivity.this.getContext(), VIPActivity.class));
        }

        @Override
        public void onCancel() {
        }
    }
}
