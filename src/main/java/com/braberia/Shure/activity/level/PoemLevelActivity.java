/*
 * Runs one timed level of a tap-in-order word game. The intent's "mode", "title" and "json" extras
 * configure the helper objects. A start countdown dialog then starts the level timer and asks the
 * poem helper for words, which are laid out as a grid of cards. Each tap is checked against the
 * helper's current first word: a correct tap removes it, a wrong tap flashes the tip views, and
 * emptying the list ends the level with a star score. If the timer ends first, the result dialog
 * opens with zero stars, and from it the player restarts, goes to the next level or sees a VIP
 * offer.
 */
package com.braberia.Shure.activity.level;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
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
import com.braberia.Shure.databinding.ActivityPoemLevelBinding;
import com.braberia.Shure.event.BreakSuccessEvent;
import com.braberia.Shure.helper.GameFeedbackHelper;
import com.braberia.Shure.helper.GameGridHelper;
import com.braberia.Shure.helper.GameLevelPoemDataHelper;
import com.braberia.Shure.helper.GameLevelResultHelper;
import com.braberia.Shure.utils.EventUtils;
import com.braberia.Shure.utils.GameUtils;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.SPUtils;
import com.braberia.Shure.utils.ToastUtils;
import com.socks.library.KLog;

public class PoemLevelActivity extends BaseActivity {

    /**
     * Set to null in onDestroy, and asynchronous callbacks check it before touching views.
     */
    public ActivityPoemLevelBinding binding;

    public BaseRecyclerAdapter<JSONObject> adapter;
    public GameStartCountdownAlertView countdownAlert;

    public String gameMode;
    public String levelTitle;

    public GameFeedbackHelper feedbackHelper;
    public GameGridHelper gridHelper;
    public GameLevelPoemDataHelper poemDataHelper;
    public GameLevelResultHelper resultHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPoemLevelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initGameData();
        initView();
        initCountdown();
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.a("=-==onResume");

        // Read on every resume, so the VIP button hides as soon as the flag turns true, including
        // after coming back from another screen.
        boolean isVIP = (boolean) SPUtils.getPreference(getContext(), "isVIP", false);
        binding.btnVIP.setVisibility(isVIP ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        if (countdownAlert != null) {
            countdownAlert.dismiss();
        }
        if (binding != null && binding.tvCountdownSecond != null) {
            binding.tvCountdownSecond.stop();
        }
        feedbackHelper.release();
        // With the binding cleared, a poem result that arrives after destruction skips rendering
        // (see onPoemDataLoaded).
        binding = null;
        super.onDestroy();
    }

    public final void initGameData() {
        gameMode = getIntent().getStringExtra("mode");
        levelTitle = getIntent().getStringExtra("title");

        // The "json" extra supplies the values under levelIndex, star1, star2 and star3 that are
        // passed to the result helper.
        JSONObject levelRule = JSONObject.parseObject(getIntent().getStringExtra("json"));

        feedbackHelper = new GameFeedbackHelper(this);
        gridHelper = new GameGridHelper(this);
        poemDataHelper = new GameLevelPoemDataHelper(this, gameMode, levelTitle, 0);

        resultHelper = new GameLevelResultHelper(
                this,
                gameMode,
                levelRule.getInteger("levelIndex"),
                levelRule.getInteger("star1"),
                levelRule.getInteger("star2"),
                levelRule.getInteger("star3")
        );

        // Sound and vibration default to on when these preferences were never set.
        boolean isSound = SPUtils.getBoolean2(this, "isCheckSound", true);
        boolean isVibrator = SPUtils.getBoolean2(this, "isCheckVibrator", true);
        feedbackHelper.setSoundEnabled(isSound);
        feedbackHelper.setVibrationEnabled(isVibrator);
    }

    public final void initView() {
        // Sizes the placeholder view to the real status bar height.
        binding.statusBar.getLayoutParams().height = QMUIStatusBarHelper.getStatusbarHeight(getContext());

        initRecycler();
        binding.btnClose.setOnClickListener(this::onBackClicked);
        binding.btnVIP.setOnClickListener(this::onVipButtonClicked);
    }

    public final void initRecycler() {
        binding.recyclerView.addItemDecoration(gridHelper.createItemDecoration());
        (adapter = new BaseRecyclerAdapter<JSONObject>(this, null) {
            @Override
            public int getLayoutId(int type) {
                return R.layout.item_recycler_game;
            }

            @Override
            public void bindItem(RecyclerViewHolder holder, int position, JSONObject item) {
                bindCard(holder, position, item);
            }
        }).setOnItemClickListener(this::onItemClicked);
        binding.recyclerView.setAdapter(adapter);
    }

    public final void initCountdown() {
        countdownAlert = new GameStartCountdownAlertView(
                getContext(),
                new GameStartCountdownAlertView.OnCountdownListener() {
                    @Override
                    public void onComplete() {
                        // The time limit is multiplied by 1000 because CountdownView.start takes
                        // milliseconds, so a limit of 60 runs a 60000 ms timer. The timer starts
                        // before the words arrive, so loading time counts against the player.
                        binding.tvCountdownSecond.start(resultHelper.getTimeLimit() * 1000);
                        loadData();
                    }
                }
        );
        countdownAlert.show();
        // Registered only here; showStartCountdown restarts the same CountdownView, so this
        // listener still applies after a restart.
        binding.tvCountdownSecond.setOnCountdownEndListener(this::onCountdownEnd);
    }

    public final void loadData() {
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.layoutNext.setVisibility(View.VISIBLE);
        // The result comes back through onPoemDataLoaded, which posts rendering to the UI thread.
        poemDataHelper.loadPoem(this::onPoemDataLoaded);
    }

    private void onPoemDataLoaded(GameLevelPoemDataHelper.RawPoemData poemData) {
        // A null result leaves the grid empty while the timer keeps running, so the level ends
        // through onCountdownEnd with zero stars.
        if (poemData == null) {
            return;
        }

        runOnUiThread(() -> {
            if (binding != null) renderPoemData(poemData);
        });
    }

    private void renderPoemData(GameLevelPoemDataHelper.RawPoemData poemData) {
        int total = poemData.words.size();
        // The word count sets the grid size. The column count is then passed back to the data
        // helper, and the cards are built for those columns and rows.
        gridHelper.configureGrid(total);

        poemDataHelper.setCount(gridHelper.getColumns());
        binding.recyclerView.setLayoutManager(gridHelper.createLayoutManager());

        GameLevelPoemDataHelper.GameDataResult gameData =
                poemDataHelper.createGameData(poemData.words, gridHelper.getColumns(), gridHelper.getRows());

        // The tip names the first and last entries of the helper's word list, and the next label
        // shows the word that must be tapped now.
        binding.tvTip.setText(String.format(
                "按升序从[ %s ]点到[ %s ]",
                poemDataHelper.getWords().get(0),
                poemDataHelper.getWords().get(poemDataHelper.getWords().size() - 1)
        ));
        binding.tvNextNum.setText("下一个：" + poemDataHelper.getFirstWord());
        binding.tvContent.setText(gameData.text);

        // computeLayout runs before the data is set so that bindCard reads the cell size it
        // produces.
        gridHelper.computeLayout();
        adapter.setData(gameData.cards);
        adapter.notifyDataSetChanged();
    }

    public final void bindCard(RecyclerViewHolder holder, int position, JSONObject data) {
        TextView tvTitle = holder.getTextView(R.id.tvTitle);
        ImageView ivCover = holder.getImageView(R.id.ivCover);
        View bgView = holder.getView(R.id.bgView);
        RelativeLayout mRootLayout = (RelativeLayout) holder.getView(R.id.rootLayout);

        ViewGroup.LayoutParams params = mRootLayout.getLayoutParams();
        // Each cell is forced square at the size computed by the grid helper.
        params.width = gridHelper.getCellSize();
        params.height = gridHelper.getCellSize();

        // Colours come from each card's bgColor and textColor strings, and Color.parseColor throws
        // on a value it cannot parse.
        bgView.setBackgroundColor(Color.parseColor(data.getString("bgColor")));
        tvTitle.setTextColor(Color.parseColor(data.getString("textColor")));
        // Text grows with the cell: a 100 px cell gives 8 + 8 = 16, in sp, the default unit of
        // setTextSize.
        tvTitle.setTextSize(8 + (float) (gridHelper.getCellSize() * 0.08));
        tvTitle.setText(data.getString("title"));
        ivCover.setVisibility(View.VISIBLE);
    }

    private void onItemClicked(View itemView, int position) {
        onItemClick(position);
    }

    public final void onItemClick(int position) {
        // An empty list means nothing is loaded yet or the level is already won, so the tap is
        // ignored.
        if (poemDataHelper.getWords().isEmpty()) {
            return;
        }

        JSONObject card = adapter.getItem(position);
        // Cards are matched by title text, so any card that shows the current target word counts
        // as correct.
        if (card.getString("title").equals(poemDataHelper.getFirstWord())) {
            onCorrectAnswer(position, card);
        } else {
            onWrongAnswer();
        }
    }

    public final void onCorrectAnswer(int position, JSONObject card) {
        feedbackHelper.playRight();
        // Removing the word moves the target on. The next label is refreshed only while words
        // remain.
        poemDataHelper.removeFirstWord();

        if (poemDataHelper.getWords().isEmpty()) {
            onBreakSuccess();
        } else {
            binding.tvNextNum.setText("下一个：" + poemDataHelper.getFirstWord());
        }
    }

    public final void onWrongAnswer() {
        feedbackHelper.playWrong();
        feedbackHelper.vibrate();
        binding.ivGameTip.setImageResource(R.mipmap.ic_game_tip_red);
        binding.tvNextNum.setTextColor(Color.WHITE);
        // The wrong-answer flash lasts 100 ms before resetTipView restores the normal colour and
        // icon.
        new Handler().postDelayed(this::resetTipView, 100);
    }

    private void resetTipView() {
        binding.tvNextNum.setTextColor(Color.parseColor("#6497e9"));
        binding.ivGameTip.setImageResource(R.mipmap.ic_game_tip_normal);
    }

    public final void onBreakSuccess() {
        // With 10 or less remaining, no stars are saved and no dialog opens here; the
        // countdown-end handler then shows the zero-star result.
        if (binding.tvCountdownSecond.getRemainTime() <= 10) {
            return;
        }
        // Pausing stops the timer so its end handler cannot open a second, zero-star dialog, and
        // the stars are computed from the frozen remaining time.
        binding.tvCountdownSecond.pause();
        int starNum = resultHelper.calculateStars(binding.tvCountdownSecond.getRemainTime());
        resultHelper.saveStars(starNum);
        EventUtils.post(new BreakSuccessEvent());
        showBreakDoneDialog(starNum);
    }

    public final void showBreakDoneDialog(int starNum) {
        new BreakDoneAlertView(
                getContext(),
                starNum,
                new BreakDoneAlertView.OnBreakDoneListener() {
                    @Override
                    public void onRestart() {
                        // Restarting reloads the poem and restarts the timer through a fresh start
                        // countdown.
                        showStartCountdown();
                    }

                    @Override
                    public void onNext() {
                        checkCompletionOrBuyVip();
                    }
                }
        ).show();
    }

    public final void checkCompletionOrBuyVip() {
        boolean isVIP = (boolean) SPUtils.getPreference(getContext(), "isVIP", false);
        // The current level index is handed to GameUtils, which returns false when it opens no
        // further level.
        int currentLevel = resultHelper.getLevel();

        if (isVIP) {
            boolean isStart = GameUtils.startLevelActivity(getContext(), currentLevel, gameMode);
            if (isStart) {
                finish();
            } else {
                ToastUtils.showShort(getContext(), "恭喜您已完成所有关卡，请期待新关卡");
            }
        } else {
            // Players without VIP get the purchase dialog after a 500 ms delay instead of the next
            // level.
            new Handler().postDelayed(this::showBuyVipDialog, 500);
        }
    }

    public final void showStartCountdown() {
        // Replaces the earlier alert reference so that onDestroy dismisses the latest one.
        countdownAlert = new GameStartCountdownAlertView(
                getContext(),
                () -> {
                    binding.tvCountdownSecond.start(resultHelper.getTimeLimit() * 1000);
                    loadData();
                }
        );
        countdownAlert.show();
    }

    private void showBuyVipDialog() {
        new BuyVIPAlertView(
                getContext(),
                1,
                new BuyVIPListenerImpl()
        ).show();
    }

    private void onCountdownEnd(CountdownView cv) {
        // Time ran out, so the result dialog opens with zero stars and offers the same restart and
        // next choices.
        showBreakDoneDialog(0);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onVipButtonClicked(View view) {
        openVipOrLogin();
    }

    public final void openVipOrLogin() {
        // A blank stored token sends the player to login first; otherwise the VIP screen opens
        // with the slide transition.
        if (MatchUtils.isBlank(SPUtils.getString2(getContext(), "token"))) {
            startActivity(new Intent(getContext(), LoginActivity.class));
        } else {
            startActivityWithSlide(new Intent(this, VIPActivity.class));
        }
    }

    /**
     * Handles the buy-VIP dialog with the same token check as openVipOrLogin but a plain activity
     * start, and cancelling does nothing.
     */
    public class BuyVIPListenerImpl implements BuyVIPAlertView.OnBuyVIPListener {

        @Override
        public void onConfirm() {
            if (MatchUtils.isBlank(SPUtils.getString2(getContext(), "token"))) {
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
