/*
 * Runs one timed arithmetic level: after a start countdown, each round shows an equation and the
 * player taps the grid cell holding its result. Intent extras give the column count, the mode and
 * the level JSON. GameCalculateHelper makes each round's question, progress text and options;
 * GameLevelResultHelper supplies the time limit and turns remaining time into stars;
 * GameFeedbackHelper plays sounds and vibration. A right tap either loads the next round or, when
 * the helper reports finished, scores and saves stars, posts BreakSuccessEvent and opens the
 * result dialog; the timer running out opens it with 0 stars. From that dialog the player replays
 * or moves on, and moving on requires the stored isVIP flag, otherwise a buy-VIP prompt appears.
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
import com.braberia.Shure.databinding.ActivityCalculateLevelBinding;
import com.braberia.Shure.event.BreakSuccessEvent;
import com.braberia.Shure.helper.GameCalculateHelper;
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

public class CalculateLevelActivity extends BaseActivity {

    /**
     * Column count from the "col" extra, default 0; the grid holds at most column × column cells.
     */
    public int column;
    public ActivityCalculateLevelBinding binding;
    public BaseRecyclerAdapter<JSONObject> adapter;
    public GameStartCountdownAlertView countdownAlert;
    /**
     * Passed to the result helper and to the next-level launch.
     */
    public String mode;
    /**
     * Cell side length in pixels, computed in setupRecycler and applied to every cell in
     * bindRecyclerItem.
     */
    public int itemSize;
    public GameFeedbackHelper feedbackHelper;
    public GameCalculateHelper calculateHelper;
    public GameLevelResultHelper levelResultHelper;

    /**
     * 显示购买会员提示框
     */
    private void showBuyVipDialog() {
        // The listener's confirm path opens login or the VIP page; cancel does nothing.
        new BuyVIPAlertView(getContext(), 1, new BuyVIPListenerImpl()).show();
    }

    /**
     * 切换按钮颜色
     */
    private void resetTipStyle() {
        // Restores the normal tip colour and icon after showWrongAnswer's red flash.
        binding.tvNextNum.setTextColor(Color.parseColor("#6497e9"));
        binding.ivGameTip.setImageResource(R.mipmap.ic_game_tip_normal);
    }

    /**
     * 倒计时结束后处理
     */
    private void onCountdownEnd(CountdownView cv) {
        // The timer ran out before the rounds finished, so the result dialog opens with 0 stars.
        showBreakDone(0);
    }

    /**
     * 列表点击后回调
     */
    private void onItemClick(View view, int position) {
        selectItem(position);
    }

    /**
     * 点击返回键
     */
    private void onBackClick(View v) {
        finish();
    }

    /**
     * VIP按钮点击
     */
    private void onVipButtonClick(View v) {
        openVipOrLogin();
    }

    /**
     * 显示倒计时对话框后回调
     */
    private void restartCountdown() {
        // The time limit is multiplied by 1000 (60 becomes 60000) before it goes to the countdown
        // view. The questions then start again from the first.
        binding.tvCountdownSecond
                .start(levelResultHelper.getTimeLimit() * 1000);

        // Resetting before loadData makes the replay start again from the first round.
        calculateHelper.reset();
        loadData();
    }

    /**
     * 完成关卡，按剩余时间计算星级
     */
    public final void onCountdownFinished() {
        // With 10 or fewer units of countdown time left, the level is not scored here.
        if (binding.tvCountdownSecond.getRemainTime() <= 10) {
            return;
        }
        // Pausing first keeps the remaining time fixed while the star count is worked out from it.
        binding.tvCountdownSecond.pause();

        int star = levelResultHelper.calculateStars(binding.tvCountdownSecond.getRemainTime());
        // Stars are saved before BreakSuccessEvent is posted and the result dialog shown.
        levelResultHelper.saveStars(star);

        EventUtils.post(new BreakSuccessEvent());

        showBreakDone(star);
    }

    /**
     * 选中条目回调
     */
    public final void selectItem(int position) {
        JSONObject json = adapter.getItem(position);
        // The tapped cell's title is the answer text passed to checkAnswer.
        String title = json.getString("title");
        KLog.b("===TAG===title", title);

        // 检查答案是否正确
        if (calculateHelper.checkAnswer(title)) {
            handleAnswer(json);
        } else {
            showWrongAnswer();
        }
    }

    /**
     * 显示关卡
     */
    public final void checkLevelCompletion() {
        // Read from preferences, defaulting to false when unset.
        boolean isVIP = (boolean) SPUtils.getPreference(getContext(), "isVIP", false);

        int level = levelResultHelper.getLevel();
        if (isVIP) {
            // startLevelActivity returning false means no further level exists, so this activity
            // stays open and shows a toast.
            if (GameUtils.startLevelActivity(getContext(), level, mode)) {
                finish();
            } else {
                ToastUtils.showShort(getContext(), "恭喜您已完成所有关卡，请期待新关卡");
            }
        } else {
            // Non-VIP players get the buy-VIP prompt 500 ms after tapping next.
            new Handler().postDelayed(
                    this::showBuyVipDialog,
                    500L
            );
        }
    }

    /**
     * 处理答案
     */
    public final void handleAnswer(JSONObject json) {
        // The right-answer sound plays on every correct tap, before deciding whether the level is
        // over.
        feedbackHelper.playRight();

        // A correct answer to the last round scores the level; otherwise a new round is generated.
        if (calculateHelper.isFinished()) {
            onCountdownFinished();
        } else {
            loadData();
        }
    }

    /**
     * 检测是否登录
     */
    public final void openVipOrLogin() {
        // A blank token means not logged in, so login opens instead of the VIP page.
        String token = SPUtils.getString2(getContext(), "token");
        if (MatchUtils.isBlank(token)) {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, VIPActivity.class);
            startActivityWithSlide(intent);
        }
    }

    /**
     * 显示点击错误提示
     */
    public final void showWrongAnswer() {
        feedbackHelper.playWrong();
        feedbackHelper.vibrate();

        // The tip turns red with white text, and resetTipStyle switches it back 100 ms later.
        binding.ivGameTip.setImageResource(R.mipmap.ic_game_tip_red);
        binding.tvNextNum.setTextColor(Color.WHITE);

        // 延迟恢复显示
        new Handler().postDelayed(this::resetTipStyle, 100);
    }

    /**
     * 显示开始倒计时
     */
    public final void showStartCountdown() {
        // The level timer starts and the first round loads only when the start dialog completes,
        // so the grid is empty until then.
        countdownAlert = new GameStartCountdownAlertView(getContext(), new GameStartCountdownAlertView.OnCountdownListener() {
            @Override
            public void onComplete() {
                binding.tvCountdownSecond.start(
                        levelResultHelper.getTimeLimit() * 1000
                );
                loadData();
            }
        });
        countdownAlert.show();

        // The end listener is set once here; restartCountdown reuses the same countdown view and
        // keeps it.
        binding.tvCountdownSecond.setOnCountdownEndListener(
                cv -> onCountdownEnd(cv)
        );
    }

    /**
     * 读取参数
     */
    public final void readIntentArgs() {
        // 读取传参，列数，关卡JSON
        column = getIntent().getIntExtra("col", 0);
        // The level JSON must contain level, levelIndex and star1 to star3, which are read with
        // getInteger below.
        mode = getIntent().getStringExtra("mode");
        JSONObject json = JSONObject.parseObject(
                getIntent().getStringExtra("json"));

        // 初始化辅助类
        feedbackHelper = new GameFeedbackHelper(this);
        calculateHelper = new GameCalculateHelper(this, column, json.getInteger("level"));
        levelResultHelper = new GameLevelResultHelper(this, mode,
                json.getInteger("levelIndex"),
                json.getInteger("star1"),
                json.getInteger("star2"),
                json.getInteger("star3"));

        // 设置声音和震动
        boolean isCheckSound = SPUtils.getBoolean2(this, "isCheckSound", true);
        boolean isCheckVibrator = SPUtils.getBoolean2(this, "isCheckVibrator", true);

        feedbackHelper.setSoundEnabled(isCheckSound);
        feedbackHelper.setVibrationEnabled(isCheckVibrator);
    }

    /**
     * 初始化列表适配器
     */
    public final void setupRecycler() {
        // 计算条目尺寸
        itemSize = RecyclerViewHelper.calculateItemWidth(getContext(), column);

        // 创建适配器
        adapter = new BaseRecyclerAdapter<JSONObject>(getContext(), null) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_recycler_game;
            }

            @Override
            public void bindItem(RecyclerViewHolder holder, int position, JSONObject json) {
                bindRecyclerItem(holder, position, json);
            }
        };

        // Cell taps go through onItemClick to selectItem.
        adapter.setOnItemClickListener((view, position) -> onItemClick(view, position));

        // 设置RecyclerView
        RecyclerViewHelper.setupRecyclerView(binding.recyclerView, column, adapter);
    }

    public final void showCountdownAlert() {
        // Used for replay: when this countdown completes, restartCountdown restarts the timer and
        // the rounds.
        countdownAlert = new GameStartCountdownAlertView(getContext(),
                () -> restartCountdown());
        countdownAlert.show();
    }

    /**
     * 设置列表项布局
     */
    public final void bindRecyclerItem(RecyclerViewHolder holder, int position, JSONObject json) {
        TextView tvTitle = holder.getTextView(R.id.tvTitle);
        holder.getImageView(R.id.ivCover);
        View bgView = holder.getView(R.id.bgView);

        RelativeLayout rootLayout = (RelativeLayout) holder.getView(R.id.rootLayout);
        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
        // Cells are square, itemSize on each side.
        layoutParams.width = layoutParams.height = itemSize;

        // Both colours are parsed from the strings that loadData copied from
        // GameUtils.buildGameList.
        bgView.setBackgroundColor(Color.parseColor(json.getString("bgColor")));
        tvTitle.setTextColor(Color.parseColor(json.getString("textColor")));

        // Text size grows with the cell: itemSize 200 gives 200 × 0.08 + 8 = 24, in scaled pixels.
        tvTitle.setTextSize((float) (itemSize * 0.08) + 8f);
        tvTitle.setText(json.getString("title"));
    }

    /**
     * The value passed in is the star count: 0 after a timeout, or the computed stars after
     * finishing.
     */
    public final void showBreakDone(int start) {
        BreakDoneAlertView alert = new BreakDoneAlertView(getContext(), start, new BreakDoneAlertView.OnBreakDoneListener() {
            @Override
            public void onRestart() {
                showCountdownAlert();
            }

            @Override
            public void onNext() {
                checkLevelCompletion();
            }
        });
        alert.show();
    }

    /**
     * 初始化视图
     */
    public final void initView() {
        binding.statusBar.getLayoutParams().height = QMUIStatusBarHelper
                .getStatusbarHeight(getContext());

        setupRecycler();

        binding.btnClose.setOnClickListener(this::onBackClick);
        binding.btnVIP.setOnClickListener(this::onVipButtonClick);
    }

    /**
     * 加载关卡数据
     */
    public final void loadData() {
        // Each call produces a fresh round, so every loadData advances the question and progress.
        GameCalculateHelper.CalculateData calculateData = calculateHelper.createRound();

        binding.tvNextNum.setText(calculateData.question);
        binding.tvTip.setText("根据等式选择计算的结果" + calculateData.progress);

        // 准备列表数据
        List<JSONObject> list = GameUtils.buildGameList(getContext(), column);
        List<JSONObject> buttons = new ArrayList<>();

        // 创建选择按钮
        for (int ii = 0; ii < column * column; ii ++) {
            if (ii >= calculateData.options.size()) {
                break;
            }
            JSONObject json = new JSONObject();
            json.put("title", calculateData.options.get(ii));
            json.put("bgColor", list.get(ii).getString("bgColor"));
            json.put("textColor", list.get(ii).getString("textColor"));
            json.put("isMiss", false);
            buttons.add(json);
        }

        // The adapter's data is replaced with the new buttons, then a full refresh is requested.
        adapter.setData(buttons);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCalculateLevelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 初始化参数和视图
        readIntentArgs();
        initView();

        // 显示开始倒计时
        showStartCountdown();
    }

    @Override
    public void onDestroy() {
        // Dismissing the dialog and stopping the timer keeps their callbacks from running after
        // the activity is torn down.
        if (countdownAlert != null) {
            countdownAlert.dismiss();
        }
        if (binding != null) {
            if (binding.tvCountdownSecond != null) {
                binding.tvCountdownSecond.stop();
            }
        }
        // Feedback resources are released and the round state reset before the binding is dropped.
        feedbackHelper.release();
        calculateHelper.reset();
        binding = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        KLog.a("=-==onResume");

        // Checked on every resume, so the VIP button's visibility follows the stored flag whenever
        // the player returns.
        boolean isVIP = (boolean) SPUtils.getPreference(getContext(), "isVIP", false);
        binding.btnVIP.setVisibility(isVIP ? View.GONE : View.VISIBLE);
    }

    // 实现购买VIP回调
    public class BuyVIPListenerImpl implements BuyVIPAlertView.OnBuyVIPListener {
        @Override
        public void onConfirm() {
            // Same login check as openVipOrLogin, but starts the VIP page without the slide
            // transition.
            String token = SPUtils.getString2(getContext(), "token");
            if (MatchUtils.isBlank(token)) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getContext(), VIPActivity.class);
                startActivity(intent);
            }
        }

        @Override
        public void onCancel() {
        }
    }
}
