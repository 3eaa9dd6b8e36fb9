/*
 * Runs a two-player race on one screen: each player has a grid of shuffled numbers and must tap
 * them in the order of a shared list, and the first to clear their list wins. onCreate reads the
 * grid size and mode from the intent, sizes the layout, builds both grid adapters, sets up sound
 * and vibration, then calls loadData, which fills both grids and starts a three-second cover
 * countdown. When that countdown drops below zero, its handler hides the covers and starts a
 * one-second timer that redraws the elapsed-time label. Each grid's click listener checks the
 * tapped title against the head of its own pending list. The first list to empty stops the clock,
 * saves a record, may load an ad through TTAdFullScreenUtils first, and then declares that side
 * the winner, while the restart buttons rerun loadData for VIP players or those with free plays
 * left.
 */
package com.braberia.Shure.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.braberia.Shure.R;
import com.braberia.Shure.alertview.AlertView;
import com.braberia.Shure.alertview.OnItemClickListener;
import com.braberia.Shure.base.BaseActivity;
import com.braberia.Shure.custom.recycler.BaseRecyclerAdapter;
import com.braberia.Shure.custom.recycler.RecyclerViewHolder;
import com.braberia.Shure.custom.recycler.SpacesItemDecoration;
import com.braberia.Shure.utils.VolumeController;
import com.braberia.Shure.ttad.TTAdFullScreenUtils;
import com.braberia.Shure.utils.AppUtils;
import com.braberia.Shure.utils.DensityUtils;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.GameUtils;
import com.braberia.Shure.helper.GameRecordHelper;
import com.braberia.Shure.activity.home.VIPActivity;
import com.braberia.Shure.utils.ScreenUtils;
import com.braberia.Shure.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PKActivity extends BaseActivity {

    /**
     * Latest music-stream volume, kept current by the VolumeController listener and divided by
     * maxVolume to get the playback level for both sound pools.
     */
    private int currentVolume;
    private SoundPool rightSound;
    private SoundPool wrongSound;
    private boolean soundEnabled;
    private boolean vibrateEnabled;
    /**
     * Number of columns and rows in each grid, read from the intent extra "col". It must be
     * positive, because initRecyclerView divides by it and each grid holds up to gridSize squared
     * cells.
     */
    private int gridSize = 0;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private BaseRecyclerAdapter<JSONObject> adapter;
    /**
     * Numbers player one still has to tap, in order; index 0 is the current target shown in
     * tvNextNum. It is filled with addAll before loadData shuffles its source list, so the shuffle
     * leaves this order untouched.
     */
    private List<String> pendingNums1 = new ArrayList<>();
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    private BaseRecyclerAdapter<JSONObject> adapter2;
    /**
     * Same role as pendingNums1 for player two, filled from the same list so both players race
     * through an identical sequence.
     */
    private List<String> pendingNums2 = new ArrayList<>();
    @BindView(R.id.tvTimer)
    Chronometer tvTimer;
    @BindView(R.id.tvNextNum)
    TextView tvNextNum;
    @BindView(R.id.tvMaskTimer)
    TextView tvMaskTimer;
    @BindView(R.id.maskView)
    RelativeLayout maskView;
    @BindView(R.id.maskView2)
    RelativeLayout maskView2;
    @BindView(R.id.tvNextNum2)
    TextView tvNextNum2;
    @BindView(R.id.tvMaskTimer2)
    TextView tvMaskTimer2;
    @BindView(R.id.tvGameResult)
    TextView tvGameResult;
    @BindView(R.id.gameOverView)
    LinearLayout gameOverView;
    @BindView(R.id.tvGameResult2)
    TextView tvGameResult2;
    @BindView(R.id.gameOverView2)
    LinearLayout gameOverView2;
    /**
     * When true, a correctly tapped cell is blanked through its isMiss flag. It is read in
     * onCreate after loadData, which is still before any tap can arrive.
     */
    private boolean checkMiss;
    @BindView(R.id.layoutContainer)
    RelativeLayout layoutContainer;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.layoutContainer2)
    RelativeLayout layoutContainer2;
    @BindView(R.id.btnReStart)
    Button btnReStart;
    @BindView(R.id.btnReStart2)
    Button btnReStart2;
    @BindView(R.id.btnClose2)
    Button btnClose2;
    @BindView(R.id.btnClose)
    Button btnClose;
    @BindView(R.id.bgView)
    View bgView;
    @BindView(R.id.bgView2)
    View bgView2;

    //region 闯关计时
    private long startTime; // 点击开始计时的时间
    private Timer gameTimer;
    private TimerTask gameTask;
    /**
     * Cancels the task before the timer and nulls both, so a later createGameTimer starts fresh; a
     * cancelled java.util.Timer cannot schedule again, which is why it is rebuilt rather than
     * reused.
     */
    private void cancelGameTimer() {
        // 判断任务是否存在再取消
        if (gameTask != null) {
            gameTask.cancel();
            gameTask = null;
        }
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }
    }

    /**
     * Only builds the timer and task, so startGameTimer must follow. The task runs on the timer's
     * background thread and therefore only posts a message, leaving view updates to timerHandler
     * on the main thread.
     */
    private void createGameTimer() {
        gameTimer = new Timer();
        gameTask = new TimerTask() {
            @Override
            public void run() {
                timerHandler.sendEmptyMessage(1);
            }
        };
    }

    public void startGameTimer() {
        // The elapsed-realtime clock keeps counting through sleep and ignores wall-clock changes.
        // The first tick runs at once and then every 1000 ms, but only the clock difference is
        // shown, not a tick count.
        startTime = SystemClock.elapsedRealtime();
        gameTimer.schedule(gameTask, 0, 1000);
    }

    /**
     * Recomputes the elapsed time from the clock on every tick, so a late or dropped message does
     * not make the display drift.
     */
    Handler timerHandler = new Handler() {

        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(@NonNull Message msg) {
            // 如果启动时间为空，则赋值
            if (0 == startTime) {
                startTime = SystemClock.elapsedRealtime();
            }

            // 格式化：时-分-秒
            int count = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
            String hh = new DecimalFormat("00").format(count / 3600);
            String mm = new DecimalFormat("00").format(count % 3600 / 60);
            String ss = new DecimalFormat("00").format(count % 60);
            String timeStr = hh + ":" + mm + ":" + ss;
            tvTimer.setText(timeStr);
        }
    };
    //endregion

    //region 倒计时
    private long countdown;
    private Timer maskTimer;
    private TimerTask maskTask;

    /**
     * Requires createMaskTimer first. Starting at 3000 with no delay, the ticks show 3, 2, 1 and
     * 0, and only on the fourth tick, about three seconds in, does countdown fall to -1000 and end
     * the cover.
     */
    public void startTimer() {
        countdown = 3 * 1000;
        tvMaskTimer.setText(countdown / 1000 + "");
        tvMaskTimer2.setText(countdown / 1000 + "");
        maskTimer.schedule(maskTask, 0, 1000);
    }

    private void createMaskTimer() {
        maskTimer = new Timer();
        maskTask = new TimerTask() {
            @Override
            public void run() {
                maskHandler.sendEmptyMessage(1);
            }
        };
    }

    /**
     * Uses the same cancel-then-null order as cancelGameTimer. It also runs from maskHandler once
     * the countdown ends, so onDestroy finds nothing left to stop.
     */
    private void cancelMaskTimer() {
        // 判断任务是否存在再取消
        if (maskTask != null) {
            maskTask.cancel();
            maskTask = null;
        }
        if (maskTimer != null) {
            maskTimer.cancel();
            maskTimer = null;
        }
    }

    Handler maskHandler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(@NonNull Message msg) {
            tvMaskTimer.setText(countdown / 1000 + "");
            tvMaskTimer2.setText(countdown / 1000 + "");
            countdown -= 1000;
            // Both covers hide together and the game clock starts only here, so the recorded time
            // excludes the countdown.
            if (countdown < 0) {
                maskView.setVisibility(View.GONE);
                maskView2.setVisibility(View.GONE);
                cancelMaskTimer();
                createGameTimer();
                startGameTimer();
            }
        }
    };
    //endregion

    private List<String> loadNumbers(){
        // Ordered target numbers for the current grid size. loadData reads index 0 at once, so the
        // list must not be empty.
        return GameUtils.buildNumberList(getContext(), gridSize);
    }

    private void initRecyclerView() {
        // Style 0 colours each cell from its item data, while any other style uses white cells
        // with black text; style 1 also adds a 1 dp gap between cells. The chosen style is
        // reported as an analytics event tagged with the app channel.
        int styleMode = (int) SPUtils.get(this, "STYLE_MODE", 0);
        MobclickAgent.onEvent(this, "styleMode" + styleMode, AppUtils.getChannel(this));
        // 网格间距
        int margin = 0;
        if (styleMode == 1) {
            margin = DensityUtils.dp2px(this, 1);
        }
        int screenWidth = ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 48);
        // Cell width is the screen width minus 48 dp, less the gaps, divided by gridSize. The
        // division is already integer, so the floor changes nothing; for example 1032 px with
        // margin 0 and gridSize 5 gives 206 px per cell.
        int sizeW = (int) Math.floor((double) ((screenWidth - margin * (gridSize - 1)) / gridSize) * 1d);
        int navigationHeight = getNavigationBarHeightIfRoom(this);
        // Height budget is the screen minus the status bar, the navigation bar and 50 dp plus 56
        // dp of fixed views, halved because two grids share the screen. These values are only
        // logged, and cells stay square at sizeW.
        int os = ScreenUtils.getScreenHeight(this) - QMUIStatusBarHelper.getStatusbarHeight(this) - navigationHeight
                - DensityUtils.dp2px(getContext(), 50)
                - DensityUtils.dp2px(getContext(), 56)
                ;
        int height = (int) (os / 2d - margin * (gridSize - 1));
        Logger.d("===TAG===height", os / 2, navigationHeight);
        Logger.d("===TAG===itemHeight", height / gridSize);
        Logger.d("===TAG===itemWidth", sizeW);

        // Each grid is made square, gridSize cells of sizeW plus the gap on each side, so both
        // players get the same dimensions.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.width = (sizeW + DensityUtils.dp2px(getContext(), margin)) * gridSize;
        layoutParams.height = (sizeW + DensityUtils.dp2px(getContext(), margin)) * gridSize;
        Logger.d("===TAG===width", layoutParams.width);
        recyclerView.setLayoutManager(new GridLayoutManager(this, gridSize));
        recyclerView.addItemDecoration(new SpacesItemDecoration(margin, gridSize));
        // Copied into local variables that are never reassigned, so the anonymous adapters can
        // capture them.
        int captureSize = sizeW;
        int captureStyle = styleMode;
        (adapter = new BaseRecyclerAdapter<JSONObject>(this, null) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_recycler_game;
            }

            @Override
            public void bindItem(RecyclerViewHolder holder, int position, JSONObject item) {
                TextView titleItem = holder.getTextView(R.id.tvTitle);
                LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) titleItem.getLayoutParams());
                layoutParams.width = layoutParams.height = captureSize;
                if (captureStyle == 0) {
                    titleItem.setBackgroundColor(Color.parseColor(item.getString("bgColor")));
                    titleItem.setTextColor(Color.parseColor(item.getString("textColor")));
                } else {
                    titleItem.setBackgroundColor(Color.WHITE);
                    titleItem.setTextColor(Color.BLACK);
                }
                // A cell flagged isMiss shows empty text; a missing flag counts as not missed.
                if (!MatchUtils.isEmpty(item.get("isMiss")) && item.getBoolean("isMiss")) {
                    titleItem.setText("");
                } else {
                    titleItem.setText(item.getString("title") + "");
                }
            }
        }).setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // The tapped title is compared as a string with the head of pendingNums1. A wrong
                // tap plays the wrong sound, vibrates and flashes bgView red without changing any
                // state. A right tap removes the head and either advances the next-number label or
                // ends the round.
                JSONObject data = adapter.getItem(position);
                int green = 255;
                int red = 0;
                int blue = 0;
                int[] circleColors = {red, green, blue};
                // Once either player's list is empty, further taps on this grid do nothing.
                if (pendingNums1.size() == 0 || pendingNums2.size() == 0) return;
                if (!data.getString("title").equals(pendingNums1.get(0))) {
                    if (soundEnabled) {
                        //百分比
                        float i = (float) (currentVolume * 1.0 / maxVolume * 1.0);
                        //播放音频
                        wrongSound.play(1, i, i, 0, 0, 1f);
                    }
                    if (vibrateEnabled) {
                        // Waits 100 ms, vibrates 100 ms, waits 100 ms and vibrates 100 ms again;
                        // the repeat index -1 plays the pattern once.
                        vibrator.vibrate(new long[]{100, 100, 100, 100}, -1);//震动特效
                    }
                    QMUIViewHelper.playViewBackgroundAnimation(bgView, Color.parseColor("#ff565d"), circleColors, 100);
                } else {
                    if (checkMiss) {
                        // The flag is set on the adapter's own item object, and the row is then
                        // rebound so bindItem shows it empty.
                        data.put("isMiss", true);
                        adapter.notifyItemChanged(position);
                    }

                    QMUIViewHelper.playViewBackgroundAnimation(bgView, Color.parseColor("#4efa6d"), circleColors, 100);
                    pendingNums1.remove(0);
                    if (pendingNums1.size() > 0) {
                        tvNextNum.setText("下一个：" + pendingNums1.get(0));
                        if (soundEnabled) {
                            //百分比
                            float i = (float) (currentVolume * 1.0 / maxVolume * 1.0);
                            //播放音频
                            rightSound.play(1, i, i, 0, 0, 1f);
                        }
                    } else {
                        // Player one cleared the list first, so the clock stops before saving and
                        // the saved time is final. The now empty pendingNums1 also blocks both
                        // grids' listeners.
                        cancelGameTimer();

                        saveGameRecord();

                        // 判断是否VIP
                        boolean isVIP = (boolean) SPUtils.get(getContext(), "isVIP", false);
                        // The stored JSON object is keyed by mode followed by gridSize: mode "A"
                        // with gridSize 5 gives the key "A5", and a null mode gives "null5".
                        String routeData = SPUtils.get(getContext(), "data", "")+"";
                        JSONObject unfinishedList = new JSONObject();
                        if (!MatchUtils.isEmpty(routeData)) {
                            Logger.json(routeData);

                            unfinishedList = JSON.parseObject(routeData);
                        }
                        JSONArray list = new JSONArray();
                        String key = mode + gridSize;
                        if (unfinishedList.containsKey(key)) {
                            list = unfinishedList.getJSONArray(key);
                        }
                        // A non-VIP player with more than 10 entries under that key gets the ad
                        // first and sees the result only when its close callback fires; everyone
                        // else sees the result at once.
                        if (!isVIP && list.size() > 10) {
                            new TTAdFullScreenUtils(getContext()).loadAd(new TTAdFullScreenUtils.OnTTAdNativeListener() {
                                @Override
                                public void onAdClose() {
                                    Logger.d("完成视频=======");
                                    showGameResult(1);
                                }
                            });
                        } else {
                            showGameResult(1);
                        }
                    }
                }
            }
        });

        recyclerView.setAdapter(adapter);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) recyclerView2.getLayoutParams();
        layoutParams2.width = (sizeW + DensityUtils.dp2px(getContext(), margin)) * gridSize;
        layoutParams2.height = (sizeW + DensityUtils.dp2px(getContext(), margin)) * gridSize;

        recyclerView2.setLayoutManager(new GridLayoutManager(this, gridSize));
        recyclerView2.addItemDecoration(new SpacesItemDecoration(margin, gridSize));
        (adapter2 = new BaseRecyclerAdapter<JSONObject>(this, null) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_recycler_game;
            }

            @Override
            public void bindItem(RecyclerViewHolder holder, int position, JSONObject item) {
                TextView titleItem = holder.getTextView(R.id.tvTitle);
                LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) titleItem.getLayoutParams());
                layoutParams.width = layoutParams.height = captureSize;
                if (captureStyle == 0) {
                    titleItem.setBackgroundColor(Color.parseColor(item.getString("bgColor")));
                    titleItem.setTextColor(Color.parseColor(item.getString("textColor")));
                } else {
                    titleItem.setBackgroundColor(Color.WHITE);
                    titleItem.setTextColor(Color.BLACK);
                }
                if (!MatchUtils.isEmpty(item.get("isMiss")) && item.getBoolean("isMiss")) {
                    titleItem.setText("");
                } else {
                    titleItem.setText(item.getString("title") + "");
                }
            }
        }).setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Mirrors player one's listener with pendingNums2, tvNextNum2, bgView2 and
                // adapter2, and declares player 2 the winner when its list empties. The guard
                // checks both lists, so a finished round ignores taps on either grid.
                JSONObject data = adapter2.getItem(position);
                int green = 255;
                int red = 0;
                int blue = 0;
                int[] circleColors = {red, green, blue};
                if (pendingNums2.size() == 0 || pendingNums1.size() == 0) return;
                if (!data.getString("title").equals(pendingNums2.get(0))) {
                    if (soundEnabled) {
                        //百分比
                        float i = (float) (currentVolume * 1.0 / maxVolume * 1.0);
                        //播放音频
                        wrongSound.play(1, i, i, 0, 0, 1f);
                    }
                    if (vibrateEnabled) {
                        vibrator.vibrate(new long[]{100, 100, 100, 100}, -1);//震动特效
                    }
                    QMUIViewHelper.playViewBackgroundAnimation(bgView2, Color.parseColor("#ff565d"), circleColors, 100);
                } else {
                    if (checkMiss) {
                        data.put("isMiss", true);
                        adapter2.notifyItemChanged(position);
                    }

                    QMUIViewHelper.playViewBackgroundAnimation(bgView2, Color.parseColor("#4efa6d"), circleColors, 100);
                    pendingNums2.remove(0);
                    if (pendingNums2.size() > 0) {
                        tvNextNum2.setText("下一个：" + pendingNums2.get(0));
                        if (soundEnabled) {
                            //百分比
                            float i = (float) (currentVolume * 1.0 / maxVolume * 1.0);
                            //播放音频
                            rightSound.play(1, i, i, 0, 0, 1f);
                        }
                    } else {
                        cancelGameTimer();

                        saveGameRecord();

                        // 判断是否VIP
                        boolean isVIP = (boolean) SPUtils.get(getContext(), "isVIP", false);
                        String routeData = SPUtils.get(getContext(), "data", "") + "";
                        JSONObject unfinishedList = new JSONObject();
                        if (!MatchUtils.isEmpty(routeData)) {
                            Logger.json(routeData);

                            unfinishedList = JSON.parseObject(routeData);
                        }
                        JSONArray list = new JSONArray();
                        // Same lookup key as player one's branch, so both sides share one ad
                        // threshold.
                        String key = mode + gridSize;
                        if (unfinishedList.containsKey(key)) {
                            list = unfinishedList.getJSONArray(key);
                        }
                        if (!isVIP && list.size() > 10) {
                            new TTAdFullScreenUtils(getContext()).loadAd(new TTAdFullScreenUtils.OnTTAdNativeListener() {
                                @Override
                                public void onAdClose() {
                                    Logger.d("完成视频=======");
                                    showGameResult(2);
                                }
                            });
                        } else {
                            showGameResult(2);
                        }
                    }
                }
            }
        });

        recyclerView2.setAdapter(adapter2);
    }

    /**
     * Shows both result panels, labelling the given player's panel as the win and the other as the
     * loss; any value other than 1 counts as player 2.
     */
    private void showGameResult(int player) {
        gameOverView.setVisibility(View.VISIBLE);
        gameOverView2.setVisibility(View.VISIBLE);
        if (player == 1) {
            tvGameResult.setText("胜利");
            tvGameResult2.setText("失败");
        } else {
            tvGameResult.setText("失败");
            tvGameResult2.setText("胜利");
        }
    }

    private void initAudio() {
        vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        // Sound and vibration default to on when their preferences are unset.
        soundEnabled = (boolean) SPUtils.get(this, "isCheckSound", true);
        vibrateEnabled = (boolean) SPUtils.get(this, "isCheckVibrator", true);

        AudioManager audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
        //获取对应的流的最大音量
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The listener keeps currentVolume in step with system volume changes while the receiver
        // is registered between onResume and onPause.
        volumeController = new VolumeController(this);
        volumeController.setVolumeChangeListener(new VolumeController.VolumeChangeListener() {
            @Override
            public void onVolumeChanged(int volume) {
                currentVolume = volume;
            }
        });
        currentVolume = volumeController.getCurrentMusicVolume();
        // Two pools of up to 10 streams on the system stream, each loading one raw clip that the
        // tap handlers play.
        rightSound = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        rightSound.load(this, R.raw.right, 1);

        wrongSound = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        wrongSound.load(this, R.raw.wrong, 2);
    }

    /**
     * Saves the elapsed-time text, together with the value GameUtils.formatTurnSecond derives from
     * it, under gridSize and mode. It then spends one free play for non-VIP players; the counter
     * is not clamped, so 0 becomes -1, which the restart check also treats as used up.
     */
    private void saveGameRecord() {
        new GameRecordHelper(getContext()).saveData(gridSize, mode, tvTimer.getText().toString(), GameUtils.formatTurnSecond(tvTimer.getText().toString()));
        // 判断是否VIP
        boolean isVIP = (boolean) SPUtils.get(getContext(), "isVIP", false);
        if (!isVIP) {
            int freeTimes = (int) SPUtils.get(getContext(), "freeTimes", 0);
            freeTimes--;
            SPUtils.put(getContext(), "freeTimes", freeTimes);
        }
    }

    private VolumeController volumeController;
    private int maxVolume;
    private Vibrator vibrator;
    /**
     * Intent extra "mode", used for saved records and as part of the ad lookup key.
     */
    private String mode;

    /**
     * Sets the status-bar spacer to the real status-bar height and makes both grid containers
     * squares of the screen width minus 32 dp. It then builds the grids, because the adapters must
     * exist before loadData calls setData.
     */
    private void initView() {
        ViewGroup.LayoutParams statusBarParams = statusBar.getLayoutParams();
        statusBarParams.height = QMUIStatusBarHelper.getStatusbarHeight(getContext());
        int size = ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 32);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutContainer.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
        int sizeW2 = ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 32);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) layoutContainer2.getLayoutParams();
        layoutParams2.width = sizeW2;
        layoutParams2.height = sizeW2;
        initRecyclerView();
    }

    /**
     * Starts a round. It recreates the cover timer, resets both pending lists to the same ordered
     * numbers, hides the result panels and shows the covers, then fills each grid from a separate
     * shuffle with its own colour list.
     */
    private void loadData() {
        createMaskTimer();
        startTimer();

        List<String> filterNums = loadNumbers();
        // filterNums is read at index 0 before it is shuffled below, so both labels show the first
        // number in order.
        tvNextNum.setText("下一个：" + filterNums.get(0));
        pendingNums1.clear();
        pendingNums1.addAll(filterNums);
        gameOverView.setVisibility(View.GONE);
        maskView.setVisibility(View.VISIBLE);
        tvNextNum2.setText("下一个：" + filterNums.get(0));
        pendingNums2.clear();
        pendingNums2.addAll(filterNums);
        gameOverView2.setVisibility(View.GONE);
        maskView2.setVisibility(View.VISIBLE);

        List<JSONObject> data = new ArrayList<>();
        // Shuffling in place is harmless here because pendingNums1 and pendingNums2 already hold
        // their own copies of the order.
        Collections.shuffle(filterNums);
        List<JSONObject> colorData = GameUtils.buildGameList(getContext(), gridSize);
        //初始化数据
        for (int i = 0; i < gridSize * gridSize; i++) {
            // Adds one cell per index up to gridSize squared and fewer if the list is shorter.
            // colorData is indexed the same way, so it needs at least as many entries as cells
            // used.
            if (filterNums.size() > i) {
                JSONObject item = new JSONObject();
                item.put("title", filterNums.get(i));
                item.put("bgColor", colorData.get(i).getString("bgColor"));
                item.put("textColor", colorData.get(i).getString("textColor"));
                item.put("isMiss", false);
                data.add(item);
            }
        }
        adapter.setData(data);

        List<JSONObject> data2 = new ArrayList<>();
        // Reshuffles the already shuffled list and takes a fresh colour list, so player two gets a
        // layout independent of player one's.
        Collections.shuffle(filterNums);
        List<JSONObject> colorData2 = GameUtils.buildGameList(getContext(), gridSize);
        //初始化数据
        for (int i = 0; i < gridSize * gridSize; i++) {
            if (filterNums.size() > i) {
                JSONObject item = new JSONObject();
                item.put("title", filterNums.get(i));
                item.put("bgColor", colorData2.get(i).getString("bgColor"));
                item.put("textColor", colorData2.get(i).getString("textColor"));
                item.put("isMiss", false);
                data2.add(item);
            }
        }
        adapter2.setData(data2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pkactivity);
        ButterKnife.bind(this);
        // Grid size falls back to 0 when the extra is missing, and mode may be null.
        gridSize = getIntent().getIntExtra("col", 0);
        String mode = getIntent().getStringExtra("mode");
        this.mode = mode;

        // Order matters: views and adapters come first, then audio, then loadData, which needs the
        // adapters.
        initView();
        initAudio();
        loadData();
        checkMiss = (boolean) SPUtils.get(this, "isCheckMiss", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both timers so no task keeps posting to the handlers after the activity is gone.
        cancelMaskTimer();
        cancelGameTimer();
    }

    @Override
    protected void onPause() {
        // Pairs with registerReceiver in onResume.
        volumeController.unregisterReceiver();
        super.onPause();
    }

    @Override
    protected void onResume() {
        Logger.d("=-==onResume");
        volumeController.registerReceiver();
        super.onResume();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.btnReStart, R.id.btnClose, R.id.btnReStart2, R.id.btnClose2})
    public void onViewClicked(View view) {
        // Restart is allowed for VIP players or when freeTimes is positive. Otherwise a dialog
        // offers the VIP screen, where index 0 is its one extra button, and the round is not
        // reset.
        switch (view.getId()) {
            case R.id.btnReStart:
            case R.id.btnReStart2:
                boolean isVIP = (boolean) SPUtils.get(getContext(), "isVIP", false);
                if (!isVIP) {
                    int freeTimes = (int) SPUtils.get(getContext(), "freeTimes", 0);
                    if (freeTimes <= 0) {
                        new AlertView("提示", "免费体验次数已用完，请开通会员", "取消", null, new String[]{"确定"},
                                getContext(), AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object object, int i) {
                                if(i == 0) startActivityWithSlide(new Intent(getContext(), VIPActivity.class));
                            }
                        }).setCancelable(true).show();
                        return;
                    }
                }
                loadData();
                break;
            case R.id.btnClose:
            case R.id.btnClose2:
                finish();
                break;
            default:
        }
    }

    /**
     * @Description: 获取当前虚拟是否显示了
     * @param activity 傳入 Activity
     * @return boolean true 显示 false 没有显示
     */
    public boolean isNavigationBarShown(Activity activity) {
        //虚拟键的view,为空或者不可见时是隐藏状态
        View view = activity.findViewById(android.R.id.navigationBarBackground);
        if (view == null) {
            return false;
        }
        int visible = view.getVisibility();
        return !(visible == View.GONE || visible == View.INVISIBLE);
    }

    /**
     * 获取当前导航栏高度，导航栏未显示时返回 0
     *
     * @param activity 传入 Activity
     * @return int
     *
     */
    public int getCurrentNavigationBarHeight(Activity activity) {
        // The system dimension is returned only while the bar view is visible, otherwise 0.
        if (isNavigationBarShown(activity)) {
            return getNavigationBarHeight(activity);
        } else {
            return 0;
        }
    }

    /**
     * @Description: 按手机品牌获取全面屏手势对应的系统设置项名称
     * @return 设置项名称
     *
     */
    public String getDeviceInfo() {
        // Maps the device brand, ignoring case, to the name of the global setting that brand uses
        // for gesture navigation. An empty or unlisted brand falls back to the first name.
        String brand = Build.BRAND;
        if (TextUtils.isEmpty(brand))
            return "navigationbar_is_min";

        if (brand.equalsIgnoreCase("HUAWEI")) {
            return "navigationbar_is_min";
        } else if (brand.equalsIgnoreCase("XIAOMI")) {
            return "force_fsg_nav_bar";
        } else if (brand.equalsIgnoreCase("VIVO")) {
            return "navigation_gesture_on";
        } else if (brand.equalsIgnoreCase("OPPO")) {
            return "navigation_gesture_on";
        } else {
            return "navigationbar_is_min";
        }
    }

    /**
     * 获取系统导航栏高度
     *
     * @param context 传入 Context
     * @return 导航栏高度，无该资源时返回 0
     *
     */
    public int getNavigationBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's navigation_bar_height dimension by name; an identifier of 0
        // means it is absent, and the result stays 0.
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;

    }

    /**
     * 判断是否开启了全面屏手势
     *
     * @param context 传入 Context
     * @return boolean true 已开启 false 未开启
     *
     */
    public boolean navigationGestureEnabled(Context context) {
        // Reads the brand-specific global setting, with a missing setting read as 0, meaning
        // gestures are off.
        int val = Settings.Global.getInt(context.getContentResolver(), getDeviceInfo(), 0);
        return val != 0;
    }

    /**
     * 获取导航栏占用的高度，开启全面屏手势时返回 0
     *
     * @param context 传入 Context
     * @return 导航栏高度
     *
     */
    public int getNavigationBarHeightIfRoom(Context context) {

        // Gesture navigation means no bar, so the height is 0. Otherwise the context must be an
        // Activity, because it is cast to find the bar view.
        if (navigationGestureEnabled(context))
            return 0;

        return getCurrentNavigationBarHeight((Activity) context);
    }

}
