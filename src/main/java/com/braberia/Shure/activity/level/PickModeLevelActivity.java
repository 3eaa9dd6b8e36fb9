/*
 * Runs one timed level of a pick game: a square grid mixes titles from two lists, and the player
 * must tap every tile whose title comes from the second list before a countdown runs out. onCreate
 * reads the grid size, mode and star thresholds from the Intent and shows a start countdown
 * dialog. When that dialog completes, the level timer starts and loadData deals the grid. Taps go
 * through the adapter's click listener, which checks titles against remainingItems and gives
 * sound, vibration and colour feedback. The last target stops the timer, scores stars, stores the
 * best score in preferences and opens the result dialog; a timeout opens the same dialog with zero
 * stars.
 */
package com.braberia.Shure.activity.level;

import com.orhanobut.logger.Logger;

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
import com.braberia.Shure.utils.ScreenUtils;
import com.braberia.Shure.utils.SPUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the per-round state, remainingItems and totalCount, which loadData resets and the click
 * listener consumes.
 */
public class PickModeLevelActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.btnClose)
    LinearLayout btnClose;
    @BindView(R.id.tvCountdownSecond)
    CountdownView tvCountdownSecond;

    // 各个星级对应的时间（秒）
    private int star1Seconds;
    /**
     * star1Seconds is also the full length of the countdown; star2Seconds and star3Seconds are the
     * time budgets for two and three stars, used in calculateStars.
     */
    private int star2Seconds;
    private int star3Seconds;

    /**
     * Read from the Intent JSON; it forms the preference key mode_levelIndex and, in onNext,
     * decides whether a non-VIP player may continue.
     */
    private int levelIndex;

    /**
     * Grid side length from the "col" extra, so the grid holds at most columnCount*columnCount
     * tiles; it stays 0 when the extra is missing.
     */
    private int columnCount = 0;
    /**
     * Part of the star preference key, and passed on when the next level is started.
     */
    private String mode;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tvTip)
    TextView tvTip;

    /**
     * Created once in setupGrid; loadData replaces its data each round.
     */
    private BaseRecyclerAdapter<JSONObject> adapter;

    /**
     * Kept so loadData can change the span count after the grid is built; scrolling is disabled
     * both ways, so tiles are sized to fit the width.
     */
    private StaggeredGridLayoutManager gridLayoutManager;
    // 是否对多余项进行打叉处理
    private boolean markMissedItems = true;

    // 还剩余的点击的元素
    private List<String> remainingItems = new ArrayList<>();
    // 对应答案总数
    private int totalCount = 0;
    // 声音、震动开关
    private boolean soundOn;
    /**
     * Both read from preferences in initAudio and default to on.
     */
    private boolean vibrateOn;
    private Vibrator vibrator;
    /**
     * Sample ids returned by SoundPool.load; each id is only valid with the pool that loaded it.
     */
    private int wrongSoundId;
    private SoundPool wrongPool;
    private int rightSoundId;
    private SoundPool rightPool;

    @BindView(R.id.ivGameTip)
    ImageView ivGameTip;
    @BindView(R.id.tvNextNum)
    TextView tvNextNum;
    @BindView(R.id.layoutNext)
    RelativeLayout layoutNext;
    /**
     * Replaced by a new instance each time tryStartGame restarts the level.
     */
    private GameStartCountdownAlertView countdownDialog;
    /**
     * Shown when a non-VIP player has no free plays left.
     */
    private BuyVIPAlertView vipDialog;
    @BindView(R.id.btnVIP)
    ImageView btnVIP;

    // 音量
    private int currentVolume;
    // 最大音量
    private int maxVolume;
    // 音量控制器
    private VolumeController volumeController;

    /**
     * initView must run before any loadData call, because loadData uses the adapter and layout
     * manager created in setupGrid.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_mode_level);

        ButterKnife.bind(this);

        // Missing extras leave columnCount at 0 and mode null.
        columnCount = getIntent().getIntExtra("col", 0);
        mode = getIntent().getStringExtra("mode");

        // The level JSON must hold star1, star2, star3 and levelIndex; getInteger returns an
        // Integer that is unboxed into an int, so a missing key fails with a NullPointerException.
        JSONObject jsonObject = JSON.parseObject(getIntent().getStringExtra("json"));
        this.star1Seconds = jsonObject.getInteger("star1");
        this.star2Seconds = jsonObject.getInteger("star2");
        this.star3Seconds = jsonObject.getInteger("star3");

        this.levelIndex = jsonObject.getInteger("levelIndex");

        // Reaching zero means the player failed, so the result dialog opens with zero stars.
        tvCountdownSecond.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView countdownView) {
                Logger.d("====onEnd");

                showResultDialog(0);
            }
        });

        countdownDialog = new GameStartCountdownAlertView(getContext(), new GameStartCountdownAlertView.OnCountdownListener() {
            @Override
            public void onComplete() {
                // The timer takes milliseconds, so star1Seconds 60 starts a 60000 ms countdown;
                // loadData then deals a fresh grid for the timed round.
                tvCountdownSecond.start(star1Seconds * 1000);
                loadData();
            }
        });
        countdownDialog.show();

        // Kept for tryStartGame; confirming opens the VIP purchase screen.
        vipDialog = new BuyVIPAlertView(getContext(), new BuyVIPAlertView.OnBuyVIPListener() {
            @Override
            public void onConfirm() {
                startActivity(new Intent(PickModeLevelActivity.this, VIPActivity.class));
            }
        });

        // This fills the grid right away; it is dealt again when the start countdown completes.
        initView();
        initAudio();
        loadData();

    }

    /**
     * Releases both sound pools and nulls the fields, so the same pool is never released twice.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (this.rightPool != null) {
            this.rightPool.release();
            this.rightPool = null;
        }
        if (this.wrongPool != null) {
            this.wrongPool.release();
            this.wrongPool = null;
        }
    }

    // recyclerview item宽度
    private int itemSize;

    /**
     * itemSize is the tile side in pixels and itemMargin the gap; loadData sets both from
     * columnCount, and bindItem and the item decoration read them.
     */
    private int itemMargin;

    /**
     * Creates the layout manager, spacing decoration, adapter and tap handling once; loadData
     * fills in the span count and data later.
     */
    private void setupGrid() {
        gridLayoutManager = new StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Offsets use itemMargin as stored, on the left and bottom of each tile.
                outRect.left = itemMargin;
                outRect.bottom = itemMargin;
            }
        });

        (adapter = new BaseRecyclerAdapter<JSONObject>(getContext(), null) {

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_recycler_game;
            }

            // Each item is a JSONObject with title, bgColor, textColor and isMiss, built in
            // loadData; Color.parseColor throws IllegalArgumentException on a colour string it
            // cannot parse.
            @Override
            public void bindItem(RecyclerViewHolder holder, int position, JSONObject item) {

                TextView tvTitle = holder.getTextView(R.id.tvTitle);
                ImageView ivCover = holder.getImageView(R.id.ivCover);
                View bgView = holder.getView(R.id.bgView);

                RelativeLayout layoutRoot = (RelativeLayout) holder.getView(R.id.rootLayout);
                ViewGroup.LayoutParams lp = layoutRoot.getLayoutParams();

                // Forces a square tile of itemSize pixels.
                lp.width = itemSize;
                lp.height = itemSize;

                bgView.setBackgroundColor(Color.parseColor(item.getString("bgColor")));
                tvTitle.setTextColor(Color.parseColor(item.getString("textColor")));
                // Text size scales with the tile: itemSize 200 gives 200*0.08 = 16, plus 8, so 24.
                float bl = (float) (itemSize * 1.0 * 0.08);
                tvTitle.setTextSize(bl + 8);
                tvTitle.setText("" + item.getString("title"));

                // The cover is hidden once a tile is marked isMiss; a null isMiss counts as not
                // marked.
                ivCover.setVisibility(Boolean.TRUE.equals(item.getBoolean("isMiss")) ? View.INVISIBLE : View.VISIBLE);

            }
        }).setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            // A hit is an unmarked tile whose title is still in remainingItems; any other tap,
            // including one on a marked tile, gets the wrong-tap feedback.
            @Override
            public void onItemClick(View view, int position) {

                JSONObject d = adapter.getItem(position);
                // An empty list means the round is over or not yet dealt, so taps are ignored.
                if (remainingItems.size() == 0) {
                    return;
                }

                boolean isMiss = !MatchUtils.isEmpty(d.get("isMiss")) && d.getBoolean("isMiss");


                String title = d.getString("title");

                boolean isAnswer = false;
                if (!isMiss) {
                    Logger.d("===TAG===", title);
                    Logger.d("===TAG===", remainingItems.toString());
                    // contains compares titles with equals, so any tile carrying a remaining
                    // target title counts as a hit.
                    if (remainingItems.contains(title)) {
                        isAnswer = true;
                    }
                }

                if (!isAnswer) {

                    // 播放声音
                    if (soundOn) {

                        float currentVolumes = currentVolume;
                        float maxVolumes = maxVolume;
                        float vol = currentVolumes / maxVolumes;

                        wrongPool.play(wrongSoundId, 0.5f, 0.5f, 0, 0, 1);
                    }

                    // 震动
                    if (vibrateOn) {
                        // The pattern gives off/on durations in ms: wait 100, buzz 100, wait 100,
                        // buzz 100; -1 plays it once.
                        vibrator.vibrate(new long[]{100, 100, 100, 100}, -1);
                    }

                    // Flashes the tip icon red and the counter white; the runnable posted for 100
                    // ms later restores the normal look.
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

                    // Marking the tile and refreshing only its position hides its cover, so a
                    // second tap on it counts as wrong.
                    if (markMissedItems) {
                        d.put("isMiss", true);
                        adapter.notifyItemChanged(position);
                    }

                    // remove(Object) drops one occurrence, so a title listed twice among the
                    // targets needs two hits.
                    remainingItems.remove(title);

                    boolean isContains = remainingItems.size() > 0;
                    if (isContains) {
                        // Shows found/total; with totalCount 5 and 2 left it reads 3/5.
                        tvNextNum.setText("剩余的元素：" + (totalCount - remainingItems.size()) + "/" + totalCount);

                        if (soundOn) {

                            float currentVolumes = currentVolume;
                            float maxVolumes = maxVolume;
                            float vol = currentVolumes / maxVolumes;
                            rightPool.play(rightSoundId, 0.5f, 0.5f, 0, 0, 1);
                        }

                    } else {
                        // The last target was found: score the round, save the result and report
                        // the win.
                        Logger.d(tvCountdownSecond.getSecond() + "," + tvCountdownSecond.getRemainTime());


                        // When getRemainTime reports 10 or less, the tap ends here and nothing is
                        // recorded.
                        if (tvCountdownSecond.getRemainTime() <= 10) {
                            return;
                        }

                        // Pausing freezes the remaining time that calculateStars reads and keeps
                        // the end listener from also opening a zero-star result.
                        tvCountdownSecond.pause();


                        int stars = calculateStars();


                        // All stars are kept as one JSON string under "UserGameStar", keyed by
                        // mode_levelIndex; for mode m and level 3 the key is m_3.
                        JSONObject userGameStar = JSON.parseObject("" + SPUtils.get(getContext(), "UserGameStar", ""));
                        // When nothing has been stored yet, a fresh object is started.
                        if (MatchUtils.isEmpty(userGameStar)) {
                            Logger.d("=========userGameStar====");

                            userGameStar = new JSONObject();

                        }

                        int currentStar = 0;
                        if (userGameStar.containsKey(mode + "_" + levelIndex)) {
                            currentStar = userGameStar.getInteger(mode + "_" + levelIndex);
                        }
                        // Keeps the best result: a lower score never overwrites, and an equal one
                        // rewrites the same value.
                        if (stars >= currentStar) {
                            userGameStar.put(mode + "_" + levelIndex, stars);
                        }

                        SPUtils.put(getContext(), "UserGameStar", userGameStar.toJSONString());

                        EventUtils.post(new BreakSuccessEvent());

                        showResultDialog(stars);

                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }


    /**
     * Grades by the remaining seconds from getSecond() against two thresholds. With star1 60,
     * star2 40 and star3 20, one2Two is 40 and one2Three is 20. More than 40 left (under 20 s
     * used) gives 3 stars, more than 20 left gives 2, more than 0 gives 1, and 0 gives 0.
     */
    private int calculateStars() {
        boolean isSuccess = true;

        // 计算星级
        int stars = 0;
        int one2Two = star1Seconds - star3Seconds;
        int one2Three = star1Seconds - star2Seconds;
        Logger.d("====111");
        if (isSuccess) {
            if (tvCountdownSecond.getSecond() > one2Two) {
                Logger.d("====111");
                stars = 3;
            } else if (tvCountdownSecond.getSecond() > one2Three) {
                Logger.d("====222");
                stars = 2;
            } else if (tvCountdownSecond.getSecond() > 0) {
                Logger.d("====333");
                stars = 1;
            }
        }
        return stars;
    }

    // 初始化音频、声音
    private void initAudio() {


        vibrator = (Vibrator) getSystemService(this.VIBRATOR_SERVICE);

        // The casts need SPUtils to return a Boolean for these keys; the default true leaves sound
        // and vibration on until the user turns them off.
        soundOn = (boolean) SPUtils.get(this, "isCheckSound", true);
        vibrateOn = (boolean) SPUtils.get(this, "isCheckVibrator", true);

        // maxVolume is the music stream maximum; currentVolume starts from the controller and
        // follows its listener while the receiver is registered in onResume.
        AudioManager audioManager = (AudioManager) getSystemService(this.AUDIO_SERVICE);
        this.maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);



        this.volumeController = new VolumeController(this);
        this.volumeController.setVolumeChangeListener(new VolumeController.VolumeChangeListener() {
            @Override
            public void onVolumeChanged(int volume) {
                PickModeLevelActivity.this.currentVolume = volume;
            }
        });

        this.currentVolume = this.volumeController.getCurrentMusicVolume();

        // Each pool allows 10 simultaneous streams; SoundPool loads asynchronously, so a play call
        // made before loading finishes may stay silent.
        rightPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        rightSoundId = rightPool.load(this, R.raw.right, 1);

        wrongPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        wrongSoundId = wrongPool.load(this, R.raw.wrong, 2);
    }

    /**
     * Restart path from the result dialog. A non-VIP player with no free plays gets the VIP dialog
     * instead; otherwise a new start countdown runs and, on completion, restarts the timer and
     * deals a new grid. freeTimes is only read here, never changed.
     */
    private void tryStartGame() {
        boolean isVip = (boolean) SPUtils.get(getContext(), "isVIP", false);
        if (!isVip) {
            int freeTimes = (int) SPUtils.get(getContext(), "freeTimes", 0);
            if (freeTimes <= 0) {
                vipDialog.show();
                return;
            }
        }

        (countdownDialog = new GameStartCountdownAlertView(getContext(), new GameStartCountdownAlertView.OnCountdownListener() {
            @Override
            public void onComplete() {
                tvCountdownSecond.start(star1Seconds * 1000);
                loadData();
            }
        })).show();
    }

    /**
     * Stars come in as 0 for a timeout. onNext starts a level through GameUtils.startLevelActivity
     * with levelIndex and closes this screen, and onRestart goes through tryStartGame.
     */
    private void showResultDialog(int stars) {
        new BreakDoneAlertView(
                getContext(),
                stars,
                new BreakDoneAlertView.OnBreakDoneListener() {
                    @Override
                    public void onNext() {

                        boolean isVip = (boolean) SPUtils.get(getContext(), "isVIP", false);
                        int nextLevel = levelIndex;
                        if (isVip) {
                            GameUtils.startLevelActivity(getContext(), nextLevel, mode);
                            finish();
                        } else {
                            // A non-VIP player may continue only while levelIndex is below 5; from
                            // 5 on, a VIP offer appears after 500 ms, and its confirm sends a user
                            // with no stored token to login first.
                            if (nextLevel < 5) {
                                GameUtils.startLevelActivity(getContext(), nextLevel, mode);
                                finish();
                            } else {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        new BuyVIPAlertView(getContext(), new BuyVIPAlertView.OnBuyVIPListener() {
                                            @Override
                                            public void onConfirm() {
                                                if (MatchUtils.isEmpty(SPUtils.getString(getContext(), "token"))) {
                                                    startActivity(new Intent(PickModeLevelActivity.this, LoginActivity.class));
                                                } else {
                                                    startActivity(new Intent(PickModeLevelActivity.this, VIPActivity.class));
                                                }
                                            }
                                        }).show();
                                    }
                                }, 500);
                            }

                        }


                    }

                    @Override
                    public void onRestart() {
                        tryStartGame();
                    }
                }
        ).show();
    }


    /**
     * Sizes the status bar spacer to the system status bar height, then builds the grid.
     */
    private void initView() {
        ViewGroup.LayoutParams lp = statusBar.getLayoutParams();
        lp.height = QMUIStatusBarHelper.getStatusbarHeight(getContext());

        setupGrid();
    }

    /**
     * Deals a new round: resets remainingItems, takes titles from GameUtils.buildPairGrid,
     * shuffles them into the grid with colours from buildGameList, and recomputes tile size and
     * margin.
     */
    private void loadData() {


        remainingItems.clear();

        recyclerView.setVisibility(View.VISIBLE);
        layoutNext.setVisibility(View.VISIBLE);

        JSONObject data = GameUtils.buildPairGrid(getContext(), columnCount);
        List<String> tempArr = new ArrayList<>();

        JSONArray list = data.getJSONArray("list");
        JSONArray otherList = data.getJSONArray("otherList");

        // Only the otherList titles are targets, so the total is their count; the list titles fill
        // the rest of the grid.
        this.totalCount = otherList.size();


        for (int i = 0; i < list.size(); i++) {
            tempArr.add(list.getString(i));
        }
        for (int i = 0; i < otherList.size(); i++) {
            tempArr.add(otherList.getString(i));

            remainingItems.add(otherList.getString(i));
        }


        // The tip names the first list title as the one not to pick.
        tvTip.setText("请找出不是「" + list.getString(0) + "」的元素");
        // Right after dealing this reads 0/total.
        tvNextNum.setText("剩余的元素：" + (totalCount - remainingItems.size()) + "/" + totalCount);

        Collections.shuffle(tempArr);


        // colors needs an entry for every tile placed, since it is read by the same index i.
        List<JSONObject> colors = GameUtils.buildGameList(getContext(), columnCount);

        List<JSONObject> arr = new ArrayList<>();
        // Titles beyond columnCount*columnCount slots are dropped; with four columns only the
        // first 16 shuffled titles are placed.
        for (int i = 0; i < columnCount * columnCount; i++) {
            if (tempArr.size() > i) {
                JSONObject item = new JSONObject();
                item.put("title", tempArr.get(i));
                item.put("bgColor", colors.get(i).getString("bgColor"));
                item.put("textColor", colors.get(i).getString("textColor"));
                item.put("isMiss", false);
                arr.add(item);
            }
        }
        adapter.setData(arr);

        // The gap in dp for each column count; a count outside 3 to 9 keeps the previous
        // itemMargin, which starts at 0.
        switch (columnCount) {
            case 3:
                itemMargin = 15;
                break;
            case 4:
                itemMargin = 7;
                break;
            case 5:
                itemMargin = 3;
                break;
            case 6:
                itemMargin = 2;
                break;
            case 7:
                itemMargin = 1;
                break;
            case 8:
                itemMargin = 1;
                break;
            case 9:
                itemMargin = 1;
                break;
            default:
                break;
        }

        // With a 1080 px screen at density 3, 24 dp is 72 px; four columns at 7 dp lose 3*7 = 21
        // dp = 63 px, leaving 945 px, so itemSize is 236.
        int width = ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 24);

        width -= DensityUtils.dp2px(getContext(), itemMargin * (columnCount - 1));

        itemSize = (int) ((width * 1.0) / columnCount);

        // The span count must match columnCount for each row to hold that many square tiles.
        gridLayoutManager.setSpanCount(columnCount);

        adapter.setData(arr);
        // The second setData and a full refresh rebind every tile with the itemSize computed
        // above.
        adapter.notifyDataSetChanged();
    }


    /**
     * Close leaves the level; the VIP button goes to login when no token is stored, otherwise to
     * the VIP screen with a slide transition.
     */
    @OnClick({R.id.btnClose, R.id.btnVIP})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                finish();
                break;
            case R.id.btnVIP:
                if (MatchUtils.isEmpty(SPUtils.getString(getContext(), "token"))) {
                    startActivity(new Intent(PickModeLevelActivity.this, LoginActivity.class));
                } else {
                    startActivityWithSlide(new Intent(PickModeLevelActivity.this, VIPActivity.class));
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        // Unregistered here and registered again in onResume, so volume changes are tracked only
        // while the screen is in front.
        this.volumeController.unregisterReceiver();
        super.onPause();
    }

    @Override
    protected void onResume() {
        Logger.d("=-==onResume");
        this.volumeController.registerReceiver();
        super.onResume();


        // Checked again on each resume, so a change to the isVIP preference made while away shows
        // or hides the VIP button.
        boolean isVip = (boolean) SPUtils.get(getContext(), "isVIP", false);
        if (isVip) {
            btnVIP.setVisibility(View.GONE);
        } else {
            btnVIP.setVisibility(View.VISIBLE);
        }
    }
}
