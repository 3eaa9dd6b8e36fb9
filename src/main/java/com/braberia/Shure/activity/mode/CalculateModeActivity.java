/*
 * A timed arithmetic quiz in which the player taps the grid cell holding the result of the
 * equation shown above the grid. onCreate reads the column count, level and mode from the
 * launching Intent, and builds the grid and sounds. It then loads a first question and shows a
 * countdown dialog; when the countdown completes, the timer starts and a fresh question replaces
 * the first one. Each correct tap raises solvedCount and loads another question until maxRounds is
 * reached. The last correct tap stops the timer, saves the result, and shows the game-over panel,
 * sometimes after a full-screen ad. elapsedTicks is shared between the timer thread, which
 * increments it, and UI-thread code that reads it.
 */
package com.braberia.Shure.activity.mode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.braberia.Shure.R;
import com.braberia.Shure.activity.LoginActivity;
import com.braberia.Shure.activity.VIPActivity;
import com.braberia.Shure.base.BaseActivity;
import com.braberia.Shure.custom.CountdownDialog;
import com.braberia.Shure.custom.VipDialog;
import com.braberia.Shure.custom.recycler.BaseRecyclerAdapter;
import com.braberia.Shure.custom.recycler.RecyclerViewHolder;
import com.braberia.Shure.d.HttpCallback;
import com.braberia.Shure.d.VolumeController;
import com.braberia.Shure.e.AdLoader;
import com.braberia.Shure.f.ChannelUtil;
import com.braberia.Shure.f.DensityUtils;
import com.braberia.Shure.f.EmptyUtils;
import com.braberia.Shure.f.GameNavigator;
import com.braberia.Shure.f.ScreenUtils;
import com.braberia.Shure.f.SpUtils;
import com.braberia.Shure.f.ToastUtils;
import com.braberia.Shure.helper.GameRecordHelper;
import com.braberia.Shure.model.TRecord;
import com.umeng.analytics.MobclickAgent;

import lib.logging.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class CalculateModeActivity extends BaseActivity {
    @BindView(R.id.btnClose)
    LinearLayout btnClose;
    @BindView(R.id.tvBestTimer)
    TextView tvBestTimer;
    @BindView(R.id.tvCurrTime)
    TextView tvCurrTime;
    @BindView(R.id.ivGameTip)
    ImageView ivGameTip;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.layoutContent)
    LinearLayout layoutContent;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tvTimer)
    TextView tvTimer;
    @BindView(R.id.btnReStart)
    RelativeLayout btnReStart;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Spacing value picked by updateLayout from the column count; the item decoration applies it
     * to each cell.
     */
    private int itemSpacing;
    /**
     * Width and height of each square cell, recomputed by updateLayout and read by bindData
     * whenever a cell is bound.
     */
    private int cellSize;
    private StaggeredGridLayoutManager layoutManager;
    private BaseRecyclerAdapter<JSONObject> adapter;
    private SoundPool rightSoundPool; //声音池 对游戏和其他声音的播放
    private SoundPool wrongSoundPool; //声音池 对游戏和其他声音的播放
    private int rightSoundId;
    private int wrongSoundId;
    /**
     * Grid is columnCount by columnCount; the value comes from the "col" Intent extra.
     */
    private int columnCount = 0;
    /**
     * Counts 10 ms timer ticks, so 100 ticks make one second.
     */
    private int elapsedTicks = 0;// 当前已经过的时间
    private Timer gameTimer;
    private String gameMode;
    private Vibrator vibrator;
    private VolumeController volumeReceiver;
    private int maxVolume;
    private int currentVolume;
    /**
     * Number of correct answers needed to end a game; also shown as the denominator in tvTip.
     */
    private int maxRounds = 5;
    /**
     * Passed unchanged to GameNavigator.initCalculate when each question is generated.
     */
    private int level = 0;
    /**
     * Correct answers in the current game; reset to 0 only by the restart button.
     */
    private int solvedCount = 0;
    private CountdownDialog countdownDialog;
    /**
     * Result of the current equation, set by loadData and compared with the tapped cell's title.
     */
    private int answer = 0;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.layoutNext)
    RelativeLayout layoutNext;
    @BindView(R.id.tvNextNum)
    TextView tvNextNum;
    @BindView(R.id.gameOverView)
    RelativeLayout gameOverView;
    @BindView(R.id.btnVIP)
    ImageView btnVIP;
    private boolean soundEnabled;
    private boolean vibrateEnabled;
    private VipDialog vipPromptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculate_mode);
        ButterKnife.bind(this);
        boolean isMiss = (boolean) SpUtils.get(this, "isCheckMiss", false);
        columnCount = getIntent().getIntExtra("col", 0);
        level = getIntent().getIntExtra("level", 0);
        gameMode = getIntent().getStringExtra("mode");
        initView();
        initSound();
        updateLayout();
        loadData();
        // The first question is loaded behind this dialog, and onComplete loads a new one, so
        // timing starts with a question the player has not yet seen.
        countdownDialog = new CountdownDialog(this, new CountdownDialog.OnCompleteListener() {
            @Override
            public void onComplete() {
                btnReStart.setEnabled(true);
                startGameTimer();
                updateLayout();
                loadData();
            }
        });
        countdownDialog.show();

        vipPromptDialog = new VipDialog(this, new VipDialog.VipDialogListener() {
            @Override
            public void okClick() {
                startActivity(new Intent(CalculateModeActivity.this, VIPActivity.class));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the Timer so its thread stops posting text updates to views of a finished
        // activity.
        stopGameTimer();
        if (rightSoundPool != null) {
            // 释放声音资源
            rightSoundPool.release();
            rightSoundPool = null;
        }
        if (wrongSoundPool != null) {
            // 释放声音资源
            wrongSoundPool.release();
            wrongSoundPool = null;
        }
    }

    @Override
    protected void onPause() {
        // Paired with registerReceiver in onResume, so volume changes are tracked only while the
        // screen is in the foreground.
        volumeReceiver.unregisterReceiver();
        super.onPause();
    }

    @Override
    protected void onResume() {
        Logger.d("=-==onResume");
        volumeReceiver.registerReceiver();
        super.onResume();
        // The VIP button is re-evaluated on every resume, so it disappears after a purchase made
        // on the VIP screen once the player returns here.
        boolean isVip = (boolean) SpUtils.get(this, "isVIP", false);
        if (!isVip) {
            btnVIP.setVisibility(View.VISIBLE);
        } else {
            btnVIP.setVisibility(View.GONE);
        }
    }

    private void stopGameTimer() {
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }
    }

    /**
     * Also serves as the reset path after a game: it hides the game-over panel and shows the grid
     * and equation bar again.
     */
    private void updateLayout() {
        gameOverView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        layoutNext.setVisibility(View.VISIBLE);
        // Wider grids get smaller gaps. A column count outside 3..9 leaves itemSpacing at its
        // previous value, which is 0 before the first call.
        switch (columnCount) {
            case 3:
                itemSpacing = 15;
                break;
            case 4:
                itemSpacing = 7;
                break;
            case 5:
                itemSpacing = 3;
                break;
            case 6:
                itemSpacing = 2;
                break;
            case 7:
                itemSpacing = 1;
                break;
            case 8:
                itemSpacing = 1;
                break;
            case 9:
                itemSpacing = 1;
                break;
        }

        // Example: a screen 1080 px wide at density 3 gives 1080 - 72 = 1008 px usable. With 4
        // columns and spacing 7, the three gaps take dp2px(21) = 63 px, so cellSize = (1008 - 63)
        // / 4 = 236 after truncation.
        int screenWidth = ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 24);
        cellSize = (int) ((screenWidth - DensityUtils.dp2px(getContext(), (columnCount - 1) * itemSpacing)) * 1.0 / columnCount);
        // Requires setupGrid to have run first, because layoutManager is created there; initView
        // calls setupGrid before onCreate calls this method.
        layoutManager.setSpanCount(columnCount);
    }

    private void setupGrid() {
        // Style 0 colours each cell from its item data, style 1 uses plain white cells with black
        // text, and style 2 draws the custom image behind per-item text colours.
        int styleMode = (int) SpUtils.get(getContext(), "STYLE_MODE", 0);
        MobclickAgent.onEvent(this, "styleMode" + styleMode, ChannelUtil.getChannel(getContext()));
        String customImage = SpUtils.get(getContext(), "customImage", "") + "";
        // The custom image is decoded once here, and the same Bitmap is shared by every cell; with
        // no stored path, customBitmap stays null.
        Bitmap customBitmap = !EmptyUtils.isEmpty(customImage) ? BitmapFactory.decodeFile(customImage) : null;

        // Both scroll directions are disabled, so the whole grid stays fixed and taps cannot be
        // mistaken for scroll gestures.
        layoutManager = new StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };

        recyclerView.setLayoutManager(layoutManager);

        // 添加分割线
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each cell gets itemSpacing pixels of offset on its left and bottom; top and
                // right stay 0.
                outRect.left = itemSpacing;

                outRect.bottom = itemSpacing;
            }
        });
        adapter = new BaseRecyclerAdapter<JSONObject>(this, null) {
            @Override
            public void bindData(RecyclerViewHolder holder, final int position, JSONObject item) {
                TextView textView = holder.getTextView(R.id.tvTitle);
                ImageView ivCover = holder.getImageView(R.id.ivCover);
                View view = holder.getView(R.id.bgView);
                RelativeLayout rootLayout = (RelativeLayout) holder.getView(R.id.rootLayout);
                // Forces every cell to cellSize square, so the grid fills the width computed in
                // updateLayout.
                ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
                layoutParams.width = cellSize;
                layoutParams.height = cellSize;

                if (styleMode == 0) {
                    view.setBackgroundColor(Color.parseColor(item.getString("bgColor")));
                    textView.setTextColor(Color.parseColor(item.getString("textColor")));
                } else if (styleMode == 1) {
                    view.setBackgroundColor(Color.WHITE);
                    textView.setTextColor(Color.BLACK);
                } else if (styleMode == 2) {
                    textView.setTextColor(Color.parseColor(item.getString("textColor")));
                    if (!EmptyUtils.isEmpty(customBitmap)) {
                        ivCover.setImageBitmap(customBitmap);
                    }
                }
                // Text grows with the cell; a 236 px cell gives 8 + 23.6 = 31.6.
                textView.setTextSize(8f + (float) (cellSize * 0.1));
                // A cell counts as missing only when the item has an "isMiss" value and it is
                // true; loadData always stores false.
                boolean isMiss = !EmptyUtils.isEmpty(item.get("isMiss")) && item.getBoolean("isMiss");
                if (isMiss) {
                    textView.setText("");
                    ivCover.setVisibility(View.INVISIBLE);
                } else {
                    textView.setText(item.getString("title") + "");
                    ivCover.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_recycler_game;
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                JSONObject object = adapter.getItem(position);
                String title = object.getString("title");

                Logger.d("===TAG===title", title);
                // Titles must be integer strings, because the comparison parses the tapped text
                // and checks it against answer.
                boolean isOk = Integer.parseInt(title) == answer;
                if (!isOk) {
                    if (soundEnabled) {
                        int val = maxVolume - currentVolume;
                        // Plays at half volume on both channels, priority 0, without looping, at
                        // normal rate.
                        wrongSoundPool.play(wrongSoundId, (float) 0.5, (float) 0.5, 0, 0, 1.0f);
                    }
                    if (vibrateEnabled) {
                        // Pattern values alternate off and on durations in ms; repeat index -1
                        // plays the pattern once.
                        vibrator.vibrate(new long[]{100, 100, 100, 100}, -1);
                    }
                    ivGameTip.setImageResource(R.mipmap.ic_game_tip_red);
                    tvNextNum.setTextColor(Color.WHITE);
                    // Flashes the hint icon red and the equation text white, then restores them
                    // 100 ms later.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            //execute the task
                            tvNextNum.setTextColor(Color.parseColor("#6497e9"));
                            ivGameTip.setImageResource(R.mipmap.ic_game_tip_normal);
                        }
                    }, 100);
                } else {
                    solvedCount++;
                    // With maxRounds 5, the game ends on the fifth correct tap, when solvedCount
                    // becomes 5. Earlier correct taps load a new question.
                    boolean over = solvedCount >= maxRounds;
                    if (!over) {
                        if (soundEnabled) {
                            int val = maxVolume - currentVolume;
                            rightSoundPool.play(rightSoundId, (float) 0.5, (float) 0.5, 0, 0, 1.0f);
                        }
                        // The right sound plays only for non-final correct answers; the winning
                        // tap goes straight to the game-over path.
                        loadData();
                    } else {
                        // The timer is stopped before uploadRecord, so the saved time and the
                        // uploaded tick count match the final displayed time.
                        stopGameTimer();
                        uploadRecord();
                        boolean isVip = (boolean) SpUtils.get(getContext(), "isVIP", false);
                        String dataStr = SpUtils.get(getContext(), "data", "") + "";
                        JSONObject data = new JSONObject();
                        if (!EmptyUtils.isEmpty(dataStr)) {
                            Logger.json(dataStr);
                            data = JSON.parseObject(dataStr);
                        }
                        JSONArray jsonArray = new JSONArray();
                        // Stored records are grouped under a key made of the mode followed by the
                        // column count.
                        String key = gameMode + columnCount;
                        if (data.containsKey(key)) {
                            jsonArray = data.getJSONArray(key);
                        }
                        // A non-VIP player with more than 10 stored records for this mode and size
                        // sees a full-screen ad first. The game-over panel then appears only from
                        // the ad callback.
                        if (!isVip && jsonArray.size() > 10) {
                            new AdLoader(getContext()).loadFullScreenVideoAd(new AdLoader.FullScreenAdCallback() {
                                @Override
                                public void onFullScreen() {
                                    Logger.d("完成视频=======");
                                    gameOverView.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                    layoutNext.setVisibility(View.GONE);
                                    playPopAnimation(gameOverView);
                                }
                            });
                        } else {
                            gameOverView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            layoutNext.setVisibility(View.GONE);
                            playPopAnimation(gameOverView);
                        }
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initSound() {
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Both feedback settings default to on when the player has never changed them.
        soundEnabled = (boolean) SpUtils.get(getContext(), "isCheckSound", true);
        vibrateEnabled = (boolean) SpUtils.get(getContext(), "isCheckVibrator", true);

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volumeReceiver = new VolumeController(this);
        volumeReceiver.setVolumeChangeListener(new VolumeController.VolumeChangeListener() {
            @Override
            public void onVolumeChanged(int currVolume) {
                currentVolume = currVolume;
            }
        });
        // Seeds the current volume once; afterwards the receiver listener keeps it up to date.
        currentVolume = volumeReceiver.getCurrentMusicVolume();
        // Each pool allows up to 10 simultaneous streams on the system stream. load returns the
        // sound id that play needs later.
        rightSoundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        rightSoundId = rightSoundPool.load(this, R.raw.right, 1);
        wrongSoundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        wrongSoundId = wrongSoundPool.load(this, R.raw.wrong, 2);
    }

    private void uploadRecord() {
        // Whole seconds, truncated: 1234 ticks gives a record of 12.
        int record = elapsedTicks / 100;
        //自动保存到表格
        new GameRecordHelper(getContext()).saveData(columnCount, gameMode, tvTimer.getText().toString(), record);
        stopGameTimerUpload();
        // The best time is read after saving, so a new best appears immediately.
        TRecord tRecord = GameNavigator.getBest(getContext(), columnCount, gameMode);
        if (!EmptyUtils.isEmpty(tRecord)) {
            tvBestTimer.setText(tRecord.getTime() + "");
        }
        tvNextNum.setText("结果：");
        String grade = GameNavigator.getGrade(getContext(), columnCount, record);
        tvGrade.setText(grade + "");
        boolean isVip = (boolean) SpUtils.get(getContext(), "isVIP", false);
        if (!isVip) {
            // Each finished game costs a non-VIP player one free play; the restart button refuses
            // once the count reaches 0.
            int freeTimes = (int) SpUtils.get(getContext(), "freeTimes", 0);
            SpUtils.put(getContext(), "freeTimes", (freeTimes - 1));
        }
    }

    @OnClick({R.id.btnClose, R.id.btnReStart, R.id.btnVIP})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                finish();
                break;
            case R.id.btnReStart:
                // Restart is gated for non-VIP players: with no free plays left, the VIP dialog
                // opens and nothing is reset.
                boolean isVip = (boolean) SpUtils.get(getContext(), "isVIP", false);
                if (!isVip) {
                    int freeTimes = (int) SpUtils.get(getContext(), "freeTimes", 0);
                    if (freeTimes <= 0) {
                        vipPromptDialog.show();
                        return;
                    }
                }
                // Resets the score, timer and display before the countdown. Its completion
                // restarts the timer and replaces the grid with a new question.
                solvedCount = 0;
                stopGameTimer();
                elapsedTicks = 0;
                tvTimer.setText("00:00:00.00");
                countdownDialog = new CountdownDialog(getContext(), new CountdownDialog.OnCompleteListener() {
                    @Override
                    public void onComplete() {
                        btnReStart.setEnabled(true);
                        startGameTimer();
                        updateLayout();
                        loadData();
                    }
                });
                countdownDialog.show();
                break;
            case R.id.btnVIP:
                // Without a stored token, the player must log in before the VIP screen can be
                // opened.
                String token = SpUtils.getString(getContext(), "token");
                if (EmptyUtils.isEmpty(token)) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                } else {
                    startAnimActivity(new Intent(this, VIPActivity.class));
                }

                break;
        }
    }

    public void startGameTimer() {
        // Ticks every 10 ms from a background thread; view text changes are posted to the UI
        // thread.
        gameTimer = new Timer();
        gameTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Example: 12345 ticks gives 45 hundredths, 123 s, so 3 seconds, 2 minutes and 0
                // hours, shown as 00:02:03.45.
                int milliseconds = elapsedTicks % 100;
                int seconds = (elapsedTicks / 100) % 60;
                int minutes = (elapsedTicks / 100 / 60) % 60;
                int hours = elapsedTicks / 100 / 3600;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvTimer.setText(String.format("%02d:%02d:%02d.%02d", hours, minutes, seconds, milliseconds));
                        tvCurrTime.setText(tvTimer.getText().toString());
                    }
                });
                // Incremented after the values are captured, so the first run with delay 0 shows
                // 00:00:00.00.
                elapsedTicks++;
            }
        }, 0, 10);
    }

    // 登录后把本局成绩上传到服务器
    private void stopGameTimerUpload() {
        // Only logged-in players are uploaded; without a token the method returns before building
        // the request.
        String token = SpUtils.getString(getContext(), "token");
        if (EmptyUtils.isEmpty(token)) {
            return;
        }
        Map<String, String> body = new HashMap<String, String>();
        body.put("mode", gameMode);
        body.put("numOfColumn", columnCount + "");
        // "milli" carries the raw tick count, in hundredths of a second, while "useTime" carries
        // the formatted display text.
        body.put("milli", "" + elapsedTicks);
        body.put("useTime", "" + tvTimer.getText().toString());
        HttpRequest.postData(new HttpCallback() {
            @Override
            public void onFailure(String s) {
                ToastUtils.showLong(getContext(), s);
            }

            @Override
            public void onSuccess(Map<?, ?> data) {
                super.onSuccess(data);
                if (!EmptyUtils.isEmpty(data)) {
                    Logger.d("=======saveRecord完成==========");
                }
            }
        }, this, body, "record/updateRecord");
    }


    private void playPopAnimation(View view) {
        // Grows the view from 10% to full size around its centre over 300 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setRepeatCount(0);
        // fillAfter keeps the full-size end state until onAnimationEnd clears the animation.
        scaleAnimation.setFillAfter(true);
        view.startAnimation(scaleAnimation);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
            }
        });
    }

    private void initView() {
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        // Sizes the status bar spacer to the real status bar height, so content starts below it.
        layoutParams.height = QMUIStatusBarHelper.getStatusbarHeight(getContext());
        setupGrid();
        // The content panel is shown only for the "poem" and "idiom" modes, and hidden for any
        // other mode.
        if (gameMode.equals("poem") || gameMode.equals("idiom")) {
            layoutContent.setVisibility(View.VISIBLE);
        } else {
            layoutContent.setVisibility(View.GONE);
        }

    }

    private void loadData() {
        JSONObject initData = GameNavigator.initCalculate(getContext(), level, columnCount);
        int num1 = initData.getInteger("a");
        int num2 = initData.getInteger("b");
        int type = initData.getInteger("type");
        // Type 0 adds, 1 subtracts, 2 multiplies and 3 divides; the division is integer division,
        // so 7 / 2 gives 3. Any other type leaves answer unchanged from the previous question.
        if (type == 0) {
            answer = num1 + num2;
        } else if (type == 1) {
            answer = num1 - num2;
        } else if (type == 2) {
            answer = num1 * num2;
        } else if (type == 3) {
            answer = num1 / num2;
        }
        List<String> mItems = new ArrayList<>();
        JSONArray jsonArray = initData.getJSONArray("list");
        for (int i = 0; i < jsonArray.size(); i++) {
            mItems.add(jsonArray.getString(i));
        }
        if (type == 0) {
            tvNextNum.setText(num1 + " + " + num2 + " = ?");
        } else if (type == 1) {
            tvNextNum.setText(num1 + " - " + num2 + " = ?");
        } else if (type == 2) {
            tvNextNum.setText(num1 + " x " + num2 + " = ?");
        } else if (type == 3) {
            tvNextNum.setText(num1 + " ÷ " + num2 + " = ?");
        }
        // Shows progress as solved/total, for example "(2/5)" after two correct answers.
        tvTip.setText("根据等式选择计算的结果(" + solvedCount + "/" + maxRounds + ")");
        // Shuffling moves the correct result to a random cell on each question.
        Collections.shuffle(mItems);
        //判断颜色配比
        List<JSONObject> list = GameNavigator.initColor(getContext(), columnCount);
        List<JSONObject> items = new ArrayList<>();
        // Creates at most columnCount × columnCount cells and stops early when there are fewer
        // choices, so a short list leaves the grid partly empty.
        for (int i = 0; i < (columnCount * columnCount); i++) {
            if (mItems.size() > i) {
                JSONObject object = new JSONObject();
                object.put("title", mItems.get(i));
                object.put("bgColor", list.get(i).getString("bgColor"));
                object.put("textColor", list.get(i).getString("textColor"));
                object.put("isMiss", false);
                items.add(object);
            }
        }
        adapter.setData(items);
        adapter.notifyDataSetChanged();
    }
}
