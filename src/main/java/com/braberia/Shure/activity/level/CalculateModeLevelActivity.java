/*
 * Runs one timed arithmetic level: each round shows an equation above a square grid of candidate
 * numbers, and the player taps the cell holding the result. onCreate reads grid size, level and
 * star thresholds from the intent, then a start countdown dialog starts the timer and loads a
 * question. Correct taps raise missCount and load new questions until it passes maxMisses; then
 * the remaining time becomes stars, the best per mode and level is saved to preferences, and a
 * result dialog offers next level or restart. Wrong taps only give sound, vibration and a brief
 * flash.
 */
package com.braberia.Shure.activity.level;

import com.orhanobut.logger.Logger;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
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

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.braberia.Shure.R;
import com.braberia.Shure.activity.LoginActivity;
import com.braberia.Shure.activity.home.VIPActivity;
import com.braberia.Shure.base.BaseActivity;
import com.braberia.Shure.event.BreakSuccessEvent;
import com.braberia.Shure.custom.GameStartCountdownAlertView;
import com.braberia.Shure.custom.BreakDoneAlertView;
import com.braberia.Shure.custom.BuyVIPAlertView;
import com.braberia.Shure.custom.recycler.BaseRecyclerAdapter;
import com.braberia.Shure.custom.recycler.RecyclerViewHolder;
import com.braberia.Shure.utils.VolumeController;
import com.braberia.Shure.utils.DensityUtils;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.EventUtils;
import com.braberia.Shure.utils.GameUtils;
import com.braberia.Shure.utils.MathExerciseGenerator;
import com.braberia.Shure.utils.ScreenUtils;
import com.braberia.Shure.utils.SPUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CalculateModeLevelActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.btnClose)
    LinearLayout btnClose;
    @BindView(R.id.layoutNext)
    RelativeLayout layoutNext;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.ivGameTip)
    ImageView ivGameTip;
    @BindView(R.id.tvNextNum)
    TextView tvNextNum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Right and wrong tap sounds use separate pools, each with its own loaded sample id passed to
     * play.
     */
    private SoundPool rightSound;
    private int rightSoundId;
    private SoundPool wrongSound;
    private int wrongSoundId;
    private Vibrator vibrator;
    private boolean soundEnabled, vibrateEnabled;
    private int maxVolume;
    private int currentVolume;
    /**
     * Kept registered only between onResume and onPause; its listener keeps currentVolume up to
     * date.
     */
    private VolumeController volumeHelper;
    @BindView(R.id.btnVIP)
    ImageView btnVIP;
    private BuyVIPAlertView vipDialog;
    @BindView(R.id.tvCountdownSecond)
    CountdownView tvCountdownSecond;

    private StaggeredGridLayoutManager layoutManager;
    private BaseRecyclerAdapter<JSONObject> adapter;
    /**
     * columns is both the grid's span count and its side length, so a round holds up to
     * columns*columns cells. missCount counts correct picks in the current attempt, and itemSize
     * is the pixel width and height of each square cell.
     */
    private int columns = 0, level = 0, missCount = 0, itemSpacing, itemSize;
    private int maxMisses = 5;
    /**
     * Result of the current question, set in loadData and compared with the tapped cell's title.
     */
    private int answer = 0;
    private String mode;
    /**
     * star1 is the level length in seconds (the countdown starts at star1*1000). calculateStars
     * subtracts star2 and star3 from star1 to get its thresholds; levelIndex keys the saved stars
     * and picks the next level.
     */
    private int star1, star2, star3, levelIndex;
    private GameStartCountdownAlertView startDialog;

    // Stars earned from the seconds left on the countdown
    private int calculateStars() {
        int need1 = star1 - star3;
        int need2 = star1 - star2;
        Logger.d("====111");
        int stars;
        if (tvCountdownSecond.getSecond() > need1) {
            Logger.d("====111");
            stars = 3;
        } else if (tvCountdownSecond.getSecond() > need2) {
            Logger.d("====222");
            stars = 2;
        } else if (tvCountdownSecond.getSecond() > 0) {
            Logger.d("====333");
            stars = 1;
        } else {
            stars = 0;
        }
        return stars;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculate_mode_level);
        ButterKnife.bind(this);

        ((Boolean) SPUtils.get(this, "isCheckMiss", false)).booleanValue();
        // Missing extras default to 0 columns and level 0; mode may be null and then becomes part
        // of the saved-stars key as text.
        columns = getIntent().getIntExtra("col", 0);
        level = getIntent().getIntExtra("level", 0);
        mode = getIntent().getStringExtra("mode");

        // The json extra must hold integer star1, star2, star3 and levelIndex entries; unboxing a
        // missing one throws.
        JSONObject json = JSON.parseObject(getIntent().getStringExtra("json"));
        star1 = json.getInteger("star1");
        star2 = json.getInteger("star2");
        star3 = json.getInteger("star3");
        levelIndex = json.getInteger("levelIndex");

        // Time running out ends the attempt with zero stars and saves nothing.
        tvCountdownSecond.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                Logger.d("====onEnd");
                showResult(0);
            }
        });

        startDialog = new GameStartCountdownAlertView(this, new GameStartCountdownAlertView.OnCountdownListener() {
            @Override
            public void onComplete() {
                tvCountdownSecond.start(star1 * 1000);
                loadData();
            }
        });
        startDialog.show();

        // This dialog opens the VIP screen directly, with no login check.
        vipDialog = new BuyVIPAlertView(this, new BuyVIPAlertView.OnBuyVIPListener() {
            @Override
            public void onConfirm() {
                startActivity(new Intent(CalculateModeLevelActivity.this, VIPActivity.class));
            }
        });

        // Order matters: initView creates layoutManager and adapter, which setupRecyclerSize and
        // loadData then use.
        initView();
        initAudio();
        setupRecyclerSize();
        loadData();
    }

    /**
     * Without VIP and with freeTimes at 0 or below, only the purchase dialog appears. Otherwise
     * missCount is reset and a fresh start countdown restarts the timer and loads a new question.
     */
    private void tryStartGame() {
        boolean isVip = (boolean) SPUtils.get(this, "isVIP", false);
        if (!isVip && (int) SPUtils.get(this, "freeTimes", 0) <= 0) {
            vipDialog.show();
            return;
        }
        missCount = 0;
        startDialog = new GameStartCountdownAlertView(this, new GameStartCountdownAlertView.OnCountdownListener() {
            @Override
            public void onComplete() {
                tvCountdownSecond.start(star1 * 1000);
                loadData();
            }
        });
        startDialog.show();


    }

    /**
     * onNext starts the screen for levelIndex: always for VIP users, and for others only while it
     * is below 5. From 5 upward, non-VIP users get a purchase dialog half a second later, which
     * sends them to login when no token is stored. onRestart goes through tryStartGame.
     */
    private void showResult(int stars) {
        BreakDoneAlertView resultDialog = new BreakDoneAlertView(this, stars, new BreakDoneAlertView.OnBreakDoneListener() {
            @Override
            public void onNext() {
                boolean isVip = (boolean) SPUtils.get(CalculateModeLevelActivity.this, "isVIP", false);
                int nextLevel = levelIndex;
                if (isVip) {
                    GameUtils.startLevelActivity(CalculateModeLevelActivity.this, nextLevel, mode);
                    finish();
                    return;
                }
                if (nextLevel < 5) {
                    GameUtils.startLevelActivity(CalculateModeLevelActivity.this, nextLevel, mode);
                    finish();
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BuyVIPAlertView vipDialog = new BuyVIPAlertView(CalculateModeLevelActivity.this, new BuyVIPAlertView.OnBuyVIPListener() {
                                @Override
                                public void onConfirm() {
                                    if (MatchUtils.isEmpty(SPUtils.getString(CalculateModeLevelActivity.this, "token"))) {
                                        startActivity(new Intent(CalculateModeLevelActivity.this, LoginActivity.class));
                                    } else {
                                        startActivity(new Intent(CalculateModeLevelActivity.this, VIPActivity.class));
                                    }
                                }
                            });
                            vipDialog.show();
                        }
                    }, 500);
                }
            }

            @Override
            public void onRestart() {
                tryStartGame();
            }
        });
        resultDialog.show();
    }


    private void initView() {
        // Sizes the spacer view to the real status bar height.
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = QMUIStatusBarHelper.getStatusbarHeight(this);
        setupRecycler();
    }

    private void setupRecyclerSize() {
        recyclerView.setVisibility(View.VISIBLE);
        layoutNext.setVisibility(View.VISIBLE);
        // Spacing in dp per grid size; sizes outside 3 to 9 leave itemSpacing as it was, 0 on
        // first use.
        switch (columns) {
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
            default:
                break;
        }
        // Cell size is the screen width less 24dp of margin and (columns-1) gaps, split over
        // columns. Example: a 1080px screen at density 3 with 4 columns gives 24dp=72px and
        // 3*7dp=63px, so (1080-72-63)/4 = 236px.
        double tempWidth = ScreenUtils.getScreenWidth(this) - (DensityUtils.dp2px(this, 24)) - (DensityUtils.dp2px(this, itemSpacing * (columns - 1)));
        itemSize = (int) (tempWidth * 1.0 / columns);
        layoutManager.setSpanCount(columns);
    }

    private void setupRecycler() {
        // Scrolling is disabled in both directions, so the grid is a fixed board sized to fit the
        // screen.
        layoutManager = new StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL) {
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
        // Each cell gets only a left and bottom gap, in the same itemSpacing units.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = itemSpacing;
                outRect.bottom = itemSpacing;
            }
        });
        adapter = new BaseRecyclerAdapter<JSONObject>(this, null) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_recycler_game;
            }

            @Override
            public void bindItem(RecyclerViewHolder viewHolder, int position, JSONObject item) {
                TextView tvTitle = viewHolder.getTextView(R.id.tvTitle);
                ImageView ivCover = viewHolder.getImageView(R.id.ivCover);
                View bgView = viewHolder.getView(R.id.bgView);
                RelativeLayout rootLayout = (RelativeLayout) viewHolder.getView(R.id.rootLayout);
                // The cell root is sized to itemSize every time it is bound, so recycled holders
                // always match the current grid.
                ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
                layoutParams.width = itemSize;
                layoutParams.height = itemSize;
                // bgColor and textColor must be strings Color.parseColor accepts, or binding
                // throws.
                bgView.setBackgroundColor(Color.parseColor(item.getString("bgColor")));
                tvTitle.setTextColor(Color.parseColor(item.getString("textColor")));
                // Text scales with the cell: a 236px cell gives 236*0.08+8 = 26.88.
                tvTitle.setTextSize((float) (itemSize * 0.08) + 8.0F);
                tvTitle.setText(item.getString("title") + "");
                ivCover.setVisibility(View.VISIBLE);
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Titles must parse as integers; a non-numeric title throws here.
                String title = adapter.getItem(position).getString("title");
                Logger.d("===TAG===title", title);
                boolean isAnswer = Integer.parseInt(title) == answer;
                // A wrong pick never ends the attempt or costs time: it plays the wrong sound,
                // vibrates, and flashes the hint red with white text for 100 ms before restoring
                // the normal look.
                if (!isAnswer) {
                    if (soundEnabled) {
                        wrongSound.play(wrongSoundId, 0.5f, 0.5f, 0, 0, 1);
                    }
                    if (vibrateEnabled) {
                        vibrator.vibrate(new long[]{100, 100, 100, 100}, -1);
                    }
                    ivGameTip.setImageResource(R.mipmap.ic_game_tip_red);
                    tvNextNum.setTextColor(Color.WHITE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvNextNum.setTextColor(Color.parseColor("#6497e9"));
                            ivGameTip.setImageResource(R.mipmap.ic_game_tip_normal);
                        }
                    }, 100);
                } else {
                    // With maxMisses 5, the first five correct picks load new questions and the
                    // sixth ends the attempt.
                    missCount++;
                    if (missCount > maxMisses) {
                        Logger.d(tvCountdownSecond.getSecond() + "," + tvCountdownSecond.getRemainTime());
                        // When the remaining time is 10 or less, the final pick is ignored.
                        if (tvCountdownSecond.getRemainTime() <= 10) {
                            return;
                        }
                        // Pausing before reading the seconds keeps the star count from the moment
                        // of the last correct pick.
                        tvCountdownSecond.pause();
                        int stars = calculateStars();
                        // Stars are kept as a JSON object in preferences under keys like
                        // mode_levelIndex; an empty or unreadable value starts a new object.
                        JSONObject userGameStar = JSON.parseObject("" + SPUtils.get(CalculateModeLevelActivity.this, "UserGameStar", ""));
                        if (MatchUtils.isEmpty(userGameStar)) {
                            Logger.d("=========userGameStar====");
                            userGameStar = new JSONObject();
                        }
                        int preStars = 0;
                        if (userGameStar.containsKey(mode + "_" + levelIndex)) {
                            preStars = userGameStar.getInteger(mode + "_" + levelIndex);
                        }
                        // Only an equal or better result is saved: a stored 2 with a new 1 stays
                        // 2, and a new 3 replaces it.
                        if (stars >= preStars) {
                            userGameStar.put(mode + "_" + levelIndex, stars);
                        }
                        SPUtils.put(CalculateModeLevelActivity.this, "UserGameStar", userGameStar.toJSONString());
                        // The event is posted and stars saved before the dialog opens.
                        EventUtils.post(new BreakSuccessEvent());
                        showResult(stars);
                    } else {
                        if (soundEnabled) {
                            rightSound.play(rightSoundId, 0.5f, 0.5f, 0, 0, 1);
                        }
                        loadData();
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void loadData() {
        // The generator returns operands a and b, an operation type and a candidate list. type 0
        // adds, 1 subtracts, 2 multiplies and 3 divides with integer division, so a=7, b=2, type 3
        // gives 3. Any other type leaves answer and the equation text from the previous round.
        JSONObject mCalculateJson = MathExerciseGenerator.buildCalculateData(this, level, columns);
        int a = mCalculateJson.getInteger("a");
        int b = mCalculateJson.getInteger("b");
        int type = mCalculateJson.getInteger("type");
        if (type == 0) {
            answer = a + b;
        } else if (type == 1) {
            answer = a - b;
        } else if (type == 2) {
            answer = a * b;
        } else if (type == 3) {
            answer = a / b;
        }
        List<String> titleList = new ArrayList<>();
        JSONArray jsonArray = mCalculateJson.getJSONArray("list");
        for (int i = 0; i < jsonArray.size(); i++) {
            titleList.add(jsonArray.getString(i));
        }
        if (type == 0) {
            tvNextNum.setText(a + " + " + b + " = ?");
        } else if (type == 1) {
            tvNextNum.setText(a + " - " + b + " = ?");
        } else if (type == 2) {
            tvNextNum.setText(a + " x " + b + " = ?");
        } else if (type == 3) {
            tvNextNum.setText(a + " ÷ " + b + " = ?");
        }

        // The tip shows progress as correct picks so far out of maxMisses.
        tvTip.setText("根据等式选择计算的结果(" + missCount + "/" + maxMisses + ")");
        // Shuffling moves the answer to a random cell each round.
        Collections.shuffle(titleList);

        List<JSONObject> colorList = GameUtils.buildGameList(this, columns);
        List<JSONObject> list = new ArrayList<>();
        // Cells are filled up to columns*columns; extra titles are dropped, and fewer titles leave
        // a smaller board. colorList must have an entry for each index used.
        for (int i = 0; i < columns * columns; i++) {
            if (titleList.size() > i) {
                JSONObject item = new JSONObject();
                item.put("title", titleList.get(i));
                item.put("bgColor", colorList.get(i).getString("bgColor"));
                item.put("textColor", colorList.get(i).getString("textColor"));
                item.put("isMiss", false);
                list.add(item);
            }
        }
        adapter.setData(list);
        adapter.notifyDataSetChanged();

    }

    /**
     * Sound and vibration default to on when the preferences were never set.
     */
    private void initAudio() {
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        soundEnabled = (boolean) SPUtils.get(this, "isCheckSound", true);
        vibrateEnabled = (boolean) SPUtils.get(this, "isCheckVibrator", true);

        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volumeHelper = new VolumeController(this);
        volumeHelper.setVolumeChangeListener(new VolumeController.VolumeChangeListener() {
            @Override
            public void onVolumeChanged(int volume) {
                currentVolume = volume;
            }

        });
        currentVolume = volumeHelper.getCurrentMusicVolume();
        // Each pool allows up to 10 streams on the system stream; play uses half volume on both
        // channels, no loop and normal rate.
        rightSound = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        rightSoundId = rightSound.load(this, R.raw.right, 1);
        wrongSound = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        wrongSoundId = wrongSound.load(this, R.raw.wrong, 2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pools are released and set to null on destroy so their native resources are freed.
        if (rightSound != null) {
            rightSound.release();
            rightSound = null;
        }
        if (wrongSound != null) {
            wrongSound.release();
            wrongSound = null;
        }
    }


    @OnClick({R.id.btnClose, R.id.btnVIP})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                finish();
                break;
            case R.id.btnVIP:
                // Without a stored token the VIP button leads to login instead of the VIP screen.
                if (MatchUtils.isEmpty(SPUtils.getString(this, "token"))) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                startActivityWithSlide(new Intent(CalculateModeLevelActivity.this, VIPActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        Logger.d("=-==onResume");
        // Registration here pairs with unregisterReceiver in onPause, so the volume receiver is
        // active only while the screen is in the foreground.
        volumeHelper.registerReceiver();

        super.onResume();
        // The VIP button is shown only to non-VIP users, and is rechecked on each resume so it
        // hides after returning from a purchase.
        if (!(Boolean) SPUtils.get(this, "isVIP", false)) {
            btnVIP.setVisibility(View.VISIBLE);
        } else {
            btnVIP.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        volumeHelper.unregisterReceiver();
        super.onPause();
    }

}
