/*
 * Runs a timed grid game in which the player must tap every cell holding a target item, the
 * otherList entries from GameUtils.buildPairGrid, mixed with filler items. loadData builds the
 * shuffled cells and shows a mask with a countdown; maskTimer's thread posts ticks to
 * countdownHandler, which hides the mask when the count runs out and starts gameTimer. gameTimer
 * then posts every 10 ms to timerHandler, which writes the elapsed time into tvTimer. Each correct
 * tap removes one entry from remainingItems. When that list empties, the timer stops, a record is
 * saved, and the result panel is shown, after a full-screen ad for some players. Restart reloads
 * the board, gated by a VIP flag or a free-play count kept in shared preferences.
 */
package com.braberia.Shure.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.braberia.Shure.R;
import com.braberia.Shure.ttad.TTAdFullScreenUtils;
import com.braberia.Shure.utils.VolumeController;
import com.braberia.Shure.base.BaseActivity;
import com.braberia.Shure.custom.recycler.BaseRecyclerAdapter;
import com.braberia.Shure.custom.recycler.RecyclerViewHolder;
import com.braberia.Shure.custom.recycler.SpacesItemDecoration;
import com.braberia.Shure.alertview.AlertView;
import com.braberia.Shure.alertview.OnItemClickListener;
import com.braberia.Shure.helper.GameRecordHelper;
import com.braberia.Shure.model.TRecord;
import com.braberia.Shure.utils.AppUtils;
import com.braberia.Shure.utils.DensityUtils;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.GameUtils;
import com.braberia.Shure.utils.RecordUtils;
import com.braberia.Shure.utils.SchulteGridUtils;
import com.braberia.Shure.activity.home.VIPActivity;
import com.braberia.Shure.utils.ScreenUtils;
import com.braberia.Shure.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import com.orhanobut.logger.Logger;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ColorModeActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.layoutContainer)
    RelativeLayout layoutContainer;
    @BindView(R.id.btnVIP)
    Button btnVIP;
    @BindView(R.id.tvTimer)
    Chronometer tvTimer;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.tvNextNum)
    TextView tvNextNum;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnReStart)
    Button btnReStart;
    @BindView(R.id.maskView)
    RelativeLayout maskView;
    @BindView(R.id.tvMaskTimer)
    TextView tvMaskTimer;
    @BindView(R.id.gameOverView)
    LinearLayout gameOverView;
    @BindView(R.id.btnClose)
    Button btnClose;
    @BindView(R.id.tvAgeTip)
    TextView tvAgeTip;
    @BindView(R.id.bgView)
    View bgView;
    @BindView(R.id.tvCurrTime)
    TextView tvCurrTime;
    @BindView(R.id.tvBestTimer)
    TextView tvBestTimer;
    @BindView(R.id.tvGrade)
    TextView tvGrade;

    /**
     * Refreshes currentVolume through its listener only while registered, between onResume and
     * onPause.
     */
    private VolumeController volumeController;
    private int currentVolume;
    private int maxVolume;
    private Vibrator vibrator;
    private boolean soundEnabled;
    private boolean vibrateEnabled;
    private SoundPool rightSoundPool;
    private SoundPool wrongSoundPool;

    private Timer maskTimer;
    private TimerTask timerTask;
    /**
     * Milliseconds left on the start mask; set to 3000 in startTimer and lowered by 1000 on each
     * countdown tick.
     */
    private long maskCountdown;
    /**
     * Taken from the intent; combined with gridSize as the key for stored records and the ad
     * check.
     */
    private String mode;
    /**
     * Cells per row and per column, read from the "col" intent extra.
     */
    private int gridSize = 0;
    /**
     * When true, a found cell is flagged isMiss, which blanks its text and makes any later tap on
     * it count as wrong.
     */
    private boolean markMissed = true;

    private BaseRecyclerAdapter<JSONObject> adapter;
    private Timer gameTimer;
    private TimerTask gameTimerTask;
    /**
     * elapsedRealtime when the game clock started; 0 means not yet set.
     */
    private long gameStartTime;
    /**
     * Target titles not yet found; entries are matched and removed by string value, one occurrence
     * at a time.
     */
    private List<String> remainingItems = new ArrayList<>();
    /**
     * Number of targets this round; the denominator of the progress text.
     */
    private int totalTargets = 0;

    /**
     * Timer threads cannot touch views, so they post empty messages here and this handler updates
     * tvTimer on the thread that created the activity.
     */
    Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Fallback so a tick that arrives before startGameTimer has set the start time does
            // not measure from 0.
            if (0 == gameStartTime) {
                gameStartTime = SystemClock.elapsedRealtime();
            }
            long t = SystemClock.elapsedRealtime() - gameStartTime;
            tvTimer.setText(formatTime(t));
        }
    };

    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The value shown is taken before the decrement: from 3000 the ticks show 3, 2 and 1,
            // and on the third tick the count reaches 0 and the mask closes, about 2 s after the
            // start.
            tvMaskTimer.setText("" + maskCountdown / 1000);
            maskCountdown -= 1000L;
            if (maskCountdown <= 0L) {
                maskView.setVisibility(View.GONE);
                stopMaskTimer();
                // Restart was disabled in startTimer; it comes back only once play can begin.
                btnReStart.setEnabled(true);
                // A new Timer and task are created because a cancelled Timer or an already
                // scheduled TimerTask cannot be scheduled again.
                initGameTimer();
                startGameTimer();
            }
        }
    };

    /**
     * Safe to call repeatedly; nulling the fields makes the second call a no-op.
     */
    private void stopGameTimer() {
        if (gameTimerTask != null) {
            gameTimerTask.cancel();
            gameTimerTask = null;
        }
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }
    }

    private void stopMaskTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (maskTimer != null) {
            maskTimer.cancel();
            maskTimer = null;
        }
    }

    /**
     * Example: 3723045 ms gives second 3723 and ms 45, padded to "045", which yields
     * "01:02:03.045". Hours are not capped, so 100 or more hours prints three digits.
     */
    private String formatTime(long timerCount) {
        int second = (int)(timerCount / 1000L);
        // For values under 1000 the remainder would equal the value anyway, so both branches give
        // ms in the range 0 to 999, and one of the padding branches below always applies.
        int ms = (int)(timerCount >= 1000L ? timerCount % 1000L : timerCount);
        String s1 = "";
        if (ms < 10) {
            s1 = "00" + ms;
        } else if (ms < 100) {
            s1 = "0" + ms;
        } else if (ms < 1000) {
            s1 = "" + ms;
        }
        DecimalFormat df = new DecimalFormat("00");
        String h = df.format(second / 3600);
        df = new DecimalFormat("00");
        String m = df.format((second % 3600) / 60);
        df = new DecimalFormat("00");
        String s = df.format(second % 60);
        return h + ":" + m + ":" + s + "." + s1;
    }

    /**
     * Any running game timer is stopped first so only one ever posts ticks; scheduling is left to
     * startGameTimer.
     */
    private void initGameTimer() {
        stopGameTimer();
        gameTimer = new Timer();
        gameTimerTask = new TimerTask() {
            @Override
            public void run() {
                timerHandler.sendEmptyMessage(1);
            }
        };
    }

    private void setupRecyclerView() {
        // Style 0 colours each cell from its bean; style 1 draws white cells with black text and a
        // 1 dp gap.
        int styleMode = (int)SPUtils.get(getContext(), "STYLE_MODE", 0);
        MobclickAgent.onEvent(getContext(), "styleMode" + styleMode, AppUtils.getChannel(getContext()));
        int spacing = 0;
        if (styleMode == 1) {
            spacing = DensityUtils.dp2px(getContext(), 1F);
        }
        // All operands are int, so the division truncates before the *1.0. Example: 1080 px
        // screen, 48 dp = 144 px, style 0 (spacing 0), gridSize 5 gives (1080 - 144) / 5 = 187 px.
        int itemSize = (int)((ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 48F) - spacing * (gridSize - 1)) / gridSize * 1.0);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)recyclerView.getLayoutParams();
        // Width and height use the same formula, so the grid stays square with gridSize cells per
        // side.
        layoutParams.width = (itemSize + DensityUtils.dp2px(getContext(), spacing * 1F)) * gridSize;
        layoutParams.height = (itemSize + DensityUtils.dp2px(getContext(), spacing * 1F)) * gridSize;

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), gridSize));
        recyclerView.addItemDecoration(new SpacesItemDecoration(spacing, gridSize));

        // Created with no data; loadData supplies the list.
        adapter = new BaseRecyclerAdapter<JSONObject>(getContext(), null) {
            @Override
            public int getLayoutId(int position) {
                return R.layout.item_recycler_game;
            }

            @Override
            public void bindItem(RecyclerViewHolder holder, int position, JSONObject bean) {
                TextView tvTitle = holder.getTextView(R.id.tvTitle);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)tvTitle.getLayoutParams();
                // Each cell is forced to an itemSize square, matching the size computed for the
                // grid.
                int separate = itemSize;
                layoutParams.width = separate;
                layoutParams.height = separate;
                if (styleMode == 0) {
                    tvTitle.setBackgroundColor(Color.parseColor(bean.getString("bgColor")));
                    tvTitle.setTextColor(Color.parseColor(bean.getString("textColor")));
                } else {
                    tvTitle.setBackgroundColor(Color.parseColor("#ffffff"));
                    tvTitle.setTextColor(Color.parseColor("#000000"));
                }
                boolean isMiss = false;
                // isMiss may be absent from a bean; absence is treated as false.
                if (!MatchUtils.isEmpty(bean.get("isMiss"))) {
                    isMiss = bean.getBoolean("isMiss");
                }
                if (isMiss) {
                    tvTitle.setText("");
                } else {
                    tvTitle.setText("" + bean.getString("title"));
                }
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                JSONObject bean = adapter.getItem(position);
                int[] colors = new int[]{0, 255, 0};

                // An empty list means the round is over, so any further taps are ignored.
                if (remainingItems.size() == 0) {
                    return;
                }
                boolean isMiss = false;
                if (!MatchUtils.isEmpty(bean.get("isMiss"))) {
                    isMiss = bean.getBoolean("isMiss");
                }
                boolean isTarget = false;
                String content = bean.getString("title");
                // A cell already flagged isMiss is never a target, so tapping a found cell again
                // gives wrong-tap feedback.
                if (!isMiss) {
                    Logger.d("===TAG===", content);
                    Logger.d("===TAG===", remainingItems.toString());
                    isTarget = remainingItems.contains(content);
                }
                if (!isTarget) {
                    if (soundEnabled) {
                        // Playback volume is the music-stream ratio, for example 7 / 15 ≈ 0.47,
                        // applied to both channels; id 1 refers to the one sample loaded into this
                        // pool in initAudio.
                        float rate = (float)(currentVolume * 1.0 / maxVolume * 1.0);
                        wrongSoundPool.play(1, rate, rate, 0, 0, 1.0f);
                    }
                    if (vibrateEnabled) {
                        // Pattern: wait 100 ms, vibrate 100 ms, wait 100 ms, vibrate 100 ms; -1
                        // means it does not repeat.
                        vibrator.vibrate(new long[]{100, 100, 100, 100}, -1);
                    }
                    QMUIViewHelper.playViewBackgroundAnimation(bgView, Color.parseColor("#ff565d"), colors, 100);
                } else {
                    if (markMissed) {
                        bean.put("isMiss", true);
                        adapter.notifyItemChanged(position);
                    }
                    QMUIViewHelper.playViewBackgroundAnimation(bgView, Color.parseColor("#4efa6d"), colors, 100);
                    // Removes only the first matching title, so a title listed twice must be found
                    // twice.
                    remainingItems.remove(content);
                    boolean isNext = remainingItems.size() > 0;
                    if (isNext) {
                        // Shows found/total; for example, 4 targets with 1 left gives 3/4.
                        tvNextNum.setText("剩余的元素：" + (totalTargets-remainingItems.size()) + "/" + totalTargets);
                        if (soundEnabled) {
                            float rate = (float)(currentVolume * 1.0 / maxVolume * 1.0);
                            rightSoundPool.play(1, rate, rate, 0, 0, 1.0f);
                        }
                    } else {
                        // The timer is stopped before saveRecord so the tvTimer text it stores is
                        // final.
                        stopGameTimer();
                        //保存数据
                        saveRecord();
                        //判断会员,判断次数
                        boolean isVip = (boolean)SPUtils.get(getContext(), "isVIP", false);
                        // The stored JSON text defaults to empty, and an empty value leaves
                        // jsonRoot as an empty object.
                        String data = "" + SPUtils.get(getContext(), "data", "");
                        JSONObject jsonRoot = new JSONObject();
                        if (!MatchUtils.isEmpty(data)) {
                            Logger.json(data);
                            jsonRoot = JSON.parseObject(data);
                        }
                        JSONArray jsonArray = new JSONArray();
                        // Key is mode followed by grid size; for example, mode "x" with gridSize 5
                        // gives "x5".
                        String col = mode + gridSize;
                        if (jsonRoot.containsKey(col)) {
                            jsonArray = jsonRoot.getJSONArray(col);
                        }
                        //如果未开通会员且成绩超过10个,显示激励视频
                        if (!isVip && jsonArray.size() > 10) { //看视频
                            new TTAdFullScreenUtils(ColorModeActivity.this).loadAd(new TTAdFullScreenUtils.OnTTAdNativeListener() {
                                @Override
                                public void onAdClose() {
                                    Logger.d("完成视频=======");
                                    showResult();
                                }
                            });
                        } else {
                            showResult();
                        }
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sound and vibration switches default to on when the preferences have never been set.
     */
    private void initAudio() {
        vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
        soundEnabled = (boolean)SPUtils.get(this, "isCheckSound", true);
        vibrateEnabled = (boolean)SPUtils.get(this, "isCheckVibrator", true);
        AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volumeController = new VolumeController(this);
        volumeController.setVolumeChangeListener(new VolumeController.VolumeChangeListener() {
            @Override
            public void onVolumeChanged(int volume) {
                currentVolume = volume;
            }
        });
        // Seeds the volume, because the listener fires only on later changes.
        currentVolume = volumeController.getCurrentMusicVolume();
        // Allows up to 10 simultaneous streams; the last argument is the sample-rate quality
        // value.
        rightSoundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        rightSoundPool.load(this, R.raw.right, 1);
        wrongSoundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        wrongSoundPool.load(this, R.raw.wrong, 2);
    }

    /**
     * Must run before startTimer, which schedules this task on this timer.
     */
    private void initMaskTimer() {
        maskTimer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                countdownHandler.sendEmptyMessage(1);
            }
        };
    }

    /**
     * Duration in whole seconds, truncated; for example, 12.8 s is stored as 12.
     */
    private void saveRecord() {
        long t = (SystemClock.elapsedRealtime() - gameStartTime)/1000;
        Logger.d("===TAG===saveData", maskCountdown);
        GameRecordHelper gameRecordHelper = new GameRecordHelper(getContext());
        gameRecordHelper.saveData(gridSize, mode, tvTimer.getText().toString(), (int)t);
        boolean isVip = (boolean)SPUtils.get(getContext(), "isVIP", false);
        if (!isVip) {
            // Non-VIP plays use up one free play; starting from the default 0, the count becomes
            // -1.
            int free = (int)SPUtils.get(getContext(), "freeTimes", 0) - 1;
            SPUtils.put(getContext(), "freeTimes", free);
        }
    }

    /**
     * Best time comes from RecordUtils, and the grade comes from the displayed time converted by
     * GameUtils.formatTurnSecond, rated for grid size and mode.
     */
    private void showResult() {
        gameOverView.setVisibility(View.VISIBLE);
        tvCurrTime.setText("当前用时 " + tvTimer.getText());
        TRecord trecord = RecordUtils.getBest(getContext(), gridSize, mode);
        tvBestTimer.setText("最佳用时 " + trecord.getTime());
        tvNextNum.setText("结果：");
        int user = GameUtils.formatTurnSecond(tvTimer.getText().toString());
        String grade = SchulteGridUtils.evaluateByUserAge(getContext(), user, gridSize, mode);
        tvGrade.setText("成绩评分：" + grade);
    }

    /**
     * Must run after view binding and before loadData, because setupRecyclerView creates the
     * adapter that loadData fills.
     */
    private void initView() {
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = QMUIStatusBarHelper.getStatusbarHeight(getContext());
        // The container is a square whose side is the screen width minus 32 dp.
        int width = ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 32F);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams)layoutContainer.getLayoutParams();
        layoutParams1.height = width;
        layoutParams1.width = width;

        setupRecyclerView();

        // The extra content line is shown only for the "poem" and "idiom" modes.
        if (mode.equals("poem") || mode.equals("idiom")) {
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }
        int age = (int)SPUtils.get(getContext(), "userAge", 0);
        // An unset age (0) shows a tip, since the grade in showResult is age-based.
        if (age == 0) {
            tvAgeTip.setVisibility(View.VISIBLE);
        } else {
            tvAgeTip.setVisibility(View.GONE);
        }
    }

    /**
     * Also used by restart: it resets the progress list, hides the result panel, and starts a new
     * mask countdown before building a new board.
     */
    private void loadData() {
        remainingItems.clear();
        gameOverView.setVisibility(View.GONE);
        maskView.setVisibility(View.VISIBLE);
        // Must come before startTimer, which schedules on maskTimer.
        initMaskTimer();
        startTimer();

        JSONObject root = GameUtils.buildPairGrid(getContext(), gridSize);
        List<String> dataList = new ArrayList<>();
        JSONArray jsonArray = root.getJSONArray("list");
        JSONArray otherList = root.getJSONArray("otherList");
        // Every otherList entry is a target and is also copied into remainingItems below.
        totalTargets = otherList.size();

        for (int i=0; i<jsonArray.size(); i++) {
            dataList.add(jsonArray.getString(i));
        }
        for (int i=0; i<otherList.size(); i++) {
            dataList.add(otherList.getString(i));
            remainingItems.add(otherList.getString(i));
        }
        // The tip names the first entry of list, taken from the list before the data is shuffled.
        tvTip.setText("请找出不是「" + jsonArray.getString(0) + "」的元素");
        // Starts at 0/total because remainingItems still holds every target.
        tvNextNum.setText("剩余的元素：" + (totalTargets-remainingItems.size()) + "/" + totalTargets);
        // Shuffling mixes targets and fillers into random cell positions.
        Collections.shuffle(dataList);
        List<JSONObject> colorList = GameUtils.buildGameList(getContext(), gridSize);
        List<JSONObject> list = new ArrayList<>();
        // At most gridSize squared cells are built, and a cell is skipped once dataList runs out;
        // colours are taken by the same index from colorList.
        for (int i=0; i<gridSize*gridSize; i++) {
            if (dataList.size() > i) {
                JSONObject bean = new JSONObject();
                bean.put("title", dataList.get(i));
                bean.put("bgColor", colorList.get(i).getString("bgColor"));
                bean.put("textColor", colorList.get(i).getString("textColor"));
                // Every new cell starts unfound, so any tap on it is judged against
                // remainingItems.
                bean.put("isMiss", false);
                list.add(bean);
            }
        }
        adapter.setData(list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_mode);
        ButterKnife.bind(this);

        // Defaults to 0 when the extra is missing.
        gridSize = getIntent().getIntExtra("col", 0);
        mode = getIntent().getStringExtra("mode");

        // Order matters: the adapter must exist before loadData sets its data, and audio must be
        // ready before the first tap.
        initView();
        initAudio();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling both timers stops their threads from posting to the handlers after the
        // activity is destroyed.
        stopMaskTimer();
        stopGameTimer();
    }

    @Override
    protected void onPause() {
        // Paired with registerReceiver in onResume, so volume updates are received only while the
        // screen is in front.
        volumeController.unregisterReceiver();
        super.onPause();
    }

    @Override
    protected void onResume() {
        Logger.d("=-==onResume");
        volumeController.registerReceiver();
        super.onResume();
    }

    @OnClick({R.id.btnClose, R.id.btnReStart, R.id.btnVIP})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                finish();
                break;
            case R.id.btnReStart:
                boolean isVip = (boolean)SPUtils.get(getContext(), "isVIP", false);
                // Non-VIP players with no free plays left get a dialog instead of a new round; its
                // only item, at position 0, opens the VIP screen.
                if (!isVip && (int)SPUtils.get(getContext(), "freeTimes", 0) <= 0) {
                    String[] items = {"确定"};
                    new AlertView("提示", "免费体验次数已用完，请开通会员", "取消", null, items, this, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object object, int position) {
                            if (position == 0) {
                                startActivityWithSlide(new Intent(getContext(), VIPActivity.class));
                            }
                        }
                    }).setCancelable(true).show();
                    return;
                }
                // Builds a new board and starts a new mask countdown; the previous game timer
                // keeps running until that countdown ends and initGameTimer replaces it.
                loadData();
                break;
            case R.id.btnVIP:
                startActivityWithSlide(new Intent(this, VIPActivity.class));
                break;
        }
    }

    /**
     * Needs initGameTimer just before it, since a task can be scheduled only once; it ticks
     * immediately and then every 10 ms.
     */
    public void startGameTimer() {
        // The game clock counts from the end of the mask, not from when the board loads.
        gameStartTime = SystemClock.elapsedRealtime();
        gameTimer.schedule(gameTimerTask, 0, 10);
    }

    /**
     * Shows "3" at once and disables restart; the countdown ticks start immediately and then
     * follow every second.
     */
    public void startTimer() {
        maskCountdown = 3000L;
        tvMaskTimer.setText("" + maskCountdown / 1000);
        btnReStart.setEnabled(false);
        maskTimer.schedule(timerTask, 0, 1000);
    }
}
