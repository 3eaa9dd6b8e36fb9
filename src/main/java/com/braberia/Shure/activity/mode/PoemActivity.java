/*
 * Runs a timed game in which a grid of shuffled items (numbers, letters, poem lines or idiom
 * characters, chosen by the "mode" extra) must be tapped in their original order. onCreate reads
 * settings and intent extras, then initView builds the grid adapter, initSounds prepares feedback,
 * and loadData fills the grid. A countdown dialog's completion starts the timer and reloads the
 * grid. Each tap is checked against the head of remainingItems. When that list empties, the timer
 * stops, showResult saves and uploads the record, and the game-over panel appears. elapsedMilli is
 * shared between the timer thread, the result code and the restart handler.
 */
package com.braberia.Shure.activity.mode;

import a.g.a.a_2;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PoemActivity extends BaseActivity {

    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.layoutContent)
    LinearLayout layoutContent;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvTimer)
    TextView tvTimer;
    @BindView(R.id.tvNextNum)
    TextView tvNextNum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tvCurrTime)
    TextView tvCurrTime;
    @BindView(R.id.tvBestTimer)
    TextView tvBestTimer;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.layoutNext)
    RelativeLayout layoutNext;
    @BindView(R.id.btnVIP)
    ImageView btnVIP;
    @BindView(R.id.gameOverView)
    RelativeLayout gameOverView;
    @BindView(R.id.btnClose)
    LinearLayout btnClose;
    @BindView(R.id.btnReStart)
    RelativeLayout btnReStart;
    @BindView(R.id.ivGameTip)
    ImageView ivGameTip;
    /**
     * Adapter over one JSONObject per cell with keys title, bgColor, textColor and isMiss; created
     * in initRecycler and refilled by every loadData.
     */
    private BaseRecyclerAdapter<JSONObject> adapter;
    /**
     * Stays 0 until the first loadData, then holds the grid width chosen from the item count; it
     * is also part of the record keys and upload parameters.
     */
    private int columnCount = 0;//列数
    /**
     * Items still to be tapped, in their original order; index 0 is always the next expected item,
     * and an empty list means the round is over.
     */
    private List<String> remainingItems = new ArrayList<>();
    private Timer gameTimer;
    /**
     * Counts timer ticks of 10 ms, so 100 ticks make one second; reset only by the restart
     * handler.
     */
    private int elapsedMilli = 0; // 经过的时间（单位：10毫秒）
    private String mode;
    private String title;//诗词标题
    /**
     * When set, a correctly tapped cell is blanked, so found items disappear from the grid.
     */
    private boolean checkMiss;
    private StaggeredGridLayoutManager layoutManager;
    private int itemSpacing;
    /**
     * Side length in pixels of every cell, computed in loadData and applied to each bound view.
     */
    private int cellSize;//方格尺寸
    private int currentVolume;
    private int maxVolume;
    private boolean soundEnabled; // 控制声音开关
    private boolean vibrateEnabled; // 控制振动开关
    private VolumeController volumeMonitor;
    private SoundPool rightSound;// 音效播放器
    private int rightSoundId;
    private SoundPool wrongSound;// 音效播放器
    private int wrongSoundId;
    private Vibrator vibrator;//振动
    private CountdownDialog startDialog;
    private VipDialog vipDialog;

    /**
     * Nulls the reference after cancelling because a cancelled Timer cannot be scheduled again;
     * startGameTimer always builds a new one.
     */
    private void cancelTimer() {
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }
    }

    //根据数字格子多少判断列数
    private int calcColumnCount(int numSize) {
        a_2.d("===TAG===size===", numSize);
        int clu = 8;
        switch (numSize) {
            case 20:
                clu = 5;
                break;
            case 30:
                clu = 6;
                break;
            case 40:
                clu = 7;
                break;
            case 50:
                clu = 8;
                break;
            case 60:
                clu = 8;
                break;
            case 28:
                clu = 6;
                break;
            case 56:
                clu = 8;
                break;
        }
        return clu;
    }

    //根据数字格子多少判断行数
    private int calcRowCount(int numSize) {
        a_2.d("===TAG===size===", numSize);
        int row = 8;
        switch (numSize) {
            case 20:
                row = 4;
                break;
            case 30:
                row = 5;
                break;
            case 40:
                row = 6;
                break;
            case 50:
                row = 7;
                break;
            case 60:
                row = 8;
                break;
            case 28:
                row = 5;
                break;
            case 56:
                row = 7;
                break;
        }
        return row;
    }

    /**
     * Returns the items in tap order. For poem and idiom modes it also writes the accompanying
     * text into tvContent. It runs before loadData recomputes columnCount, so the num, letter and
     * idiom generators receive the previous round's value, which is 0 on the first load. An
     * unrecognised mode yields an empty list.
     */
    private List<String> loadItems() {
        List<String> list = new ArrayList<>();
        if (mode.equals("num")) {
            list = GameNavigator.initNum(getContext(), columnCount);//数字
        } else if (mode.equals("letter")) {
            list = GameNavigator.initLetter(getContext(), columnCount);
        } else if (mode.equals("poem")) {
            JSONObject poem = GameNavigator.initPoem(getContext(), title);
            JSONArray poemList = poem.getJSONArray("list");
            for (int k = 0; k < poemList.size(); k++) {
                list.add(poemList.getString(k));
            }
            String content = poem.getString("content");
            a_2.d("===TAG===", content);
            tvContent.setText(content);
        } else if (mode.equals("idiom")) {
            JSONObject idiom = GameNavigator.initIdiom(getContext(), columnCount);
            JSONArray idiomList = idiom.getJSONArray("list");
            for (int k = 0; k < idiomList.size(); k++) {
                list.add(idiomList.getString(k));
            }
            String content = idiom.getString("content");
            tvContent.setText(content);
        }
        return list;
    }

    private void initRecycler() {
        // Style 0 uses each cell's own colours, 1 is plain black on white, and 2 keeps the cell
        // text colour over a user-chosen image path stored in settings.
        int styleMode = (int) SpUtils.get(getContext(), "STYLE_MODE", 0);
        MobclickAgent.onEvent(PoemActivity.this, "styleMode" + styleMode, ChannelUtil.getChannel(getContext()));
        String customImage = "" + SpUtils.get(getContext(), "customImage", "");
        Bitmap bitmap = null;
        if (!EmptyUtils.isEmpty(customImage)) {
            bitmap = BitmapFactory.decodeFile(customImage);
        }
        // The initial span of 5 is only a placeholder; loadData resets the span count to
        // columnCount before binding data.
        layoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL) {
            //RecyclerView是否支持横向滑动
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            //RecyclerView是否支持竖向滑动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Offsets are applied as raw pixels, while loadData converts the same spacing
                // through dp2px when it computes cellSize.
                outRect.left = itemSpacing;
                outRect.bottom = itemSpacing;
            }
        });
        // The bitmap is copied into an effectively final local so the anonymous adapter can
        // capture it.
        Bitmap finalBitmap = bitmap;
        adapter = new BaseRecyclerAdapter<JSONObject>(getContext(), null) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, JSONObject item) {
                TextView tvTitle = holder.getTextView(R.id.tvTitle);
                ImageView ivCover = holder.getImageView(R.id.ivCover);
                View bgView = holder.getView(R.id.bgView);
                RelativeLayout rootLayout = (RelativeLayout) holder.getView(R.id.rootLayout);
                // Cells are forced square at cellSize, so the grid width follows from the column
                // count rather than the item layout.
                ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
                params.width = cellSize;
                params.height = cellSize;
                if (styleMode == 0) {
                    bgView.setBackgroundColor(Color.parseColor(item.getString("bgColor")));
                    tvTitle.setTextColor(Color.parseColor(item.getString("textColor")));
                } else if (styleMode == 1) {
                    bgView.setBackgroundColor(Color.WHITE);
                    tvTitle.setTextColor(Color.BLACK);
                } else if (styleMode == 2) {
                    tvTitle.setTextColor(Color.parseColor(item.getString("textColor")));
                    if (!EmptyUtils.isEmpty(finalBitmap)) {
                        ivCover.setImageBitmap(finalBitmap);
                    }
                }
                // Font grows with the cell: a 163 px cell gives 163 * 0.08 + 8 = 21.04.
                tvTitle.setTextSize((float) (cellSize * 0.08) + 8);
                // Treats a missing isMiss flag as not hidden, so cells created without the key
                // still show their text.
                boolean isMiss = !EmptyUtils.isEmpty(item.get("isMiss")) && item.getBoolean("isMiss");
                if (isMiss) {//隐藏内容
                    tvTitle.setText("");
                    ivCover.setVisibility(View.INVISIBLE);
                } else {//显示封面图
                    tvTitle.setText(item.getString("title") + "");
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
                JSONObject item = adapter.getItem(position);
                // Ignores taps once every item has been found, for example while the game-over
                // panel is animating in.
                if (remainingItems.size() == 0) {
                    return;
                }
                String value = remainingItems.get(0);
                // Blank filler cells have an empty title, so tapping one counts as a wrong tap.
                if (!item.getString("title").equals(value)) {//点击错误
                    if (soundEnabled) {
                        wrongSound.play(wrongSoundId, 0.5f, 0.5f, 0, 0, 1);
                    }
                    if (vibrateEnabled) {
                        // The pattern alternates a 100 ms wait and a 100 ms buzz twice.
                        vibrator.vibrate(new long[]{100, 100, 100, 100}, -1);//等待与振动交替，-1 表示不重复
                    }
                    ivGameTip.setImageResource(R.mipmap.ic_game_tip_red);
                    tvNextNum.setTextColor(Color.WHITE);
                    // The red tip icon and white text flash for 100 ms and are then restored on
                    // the main thread.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            tvNextNum.setTextColor(Color.parseColor("#6497e9"));
                            ivGameTip.setImageResource(R.mipmap.ic_game_tip_normal);
                        }
                    }, 100);//100毫秒后恢复提示颜色

                } else {//点击正确
                    // The cell is marked and redrawn before the head is removed, so the grid and
                    // the list stay in step.
                    if (checkMiss) {
                        item.put("isMiss", true);
                        adapter.notifyItemChanged(position);
                    }
                    remainingItems.remove(0);
                    boolean isHaveNext = remainingItems.size() > 0;
                    if (isHaveNext) {
                        tvNextNum.setText("下一个：" + remainingItems.get(0));
                        if (soundEnabled) {
                            rightSound.play(rightSoundId, 0.5f, 0.5f, 0, 0, 1);
                        }
                    } else {//结束
                        // The timer is cancelled before showResult reads elapsedMilli and the
                        // on-screen time, so the saved time is the final one.
                        cancelTimer();
                        showResult();
                        boolean isVIP = (boolean) SpUtils.get(getContext(), "isVIP", false);
                        String header = "" + SpUtils.get(getContext(), "data", "");
                        JSONObject headerObj = new JSONObject();
                        if (!EmptyUtils.isEmpty(header)) {
                            a_2.json(header);
                            headerObj = JSON.parseObject(header);
                        }
                        JSONArray recordList = new JSONArray();
                        // Past records are stored under mode plus column count, for example
                        // "num6", inside the JSON saved as "data".
                        String keyMode = mode + columnCount;
                        if (headerObj.containsKey(keyMode)) {//有此模式的数据
                            recordList = headerObj.getJSONArray(keyMode);
                        }
                        // A non-VIP player with more than 10 stored records for this mode and size
                        // sees the game-over panel only after the full-screen ad callback fires.
                        // This path leaves the grid and next-item bar visible.
                        if (!isVIP && recordList.size() > 10) {//全屏视频结果
                            new AdLoader(PoemActivity.this).loadFullScreenVideoAd(new AdLoader.FullScreenAdCallback() {
                                @Override
                                public void onFullScreen() {
                                    a_2.d("完成视频=======");
                                    gameOverView.setVisibility(View.VISIBLE);
                                    showWithAnimation(gameOverView);
                                }
                            });
                        } else {
                            gameOverView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            layoutNext.setVisibility(View.GONE);
                            showWithAnimation(gameOverView);
                        }
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sound and vibration switches default to on. Both SoundPools allow 10 streams on the system
     * stream, and the loaded ids are what the tap handler plays at half volume without looping.
     */
    private void initSounds() {
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);//获取系统服务 (震动)
        soundEnabled = (boolean) SpUtils.get(getContext(), "isCheckSound", true);
        vibrateEnabled = (boolean) SpUtils.get(getContext(), "isCheckVibrator", true);
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volumeMonitor = new VolumeController(PoemActivity.this);
        // Keeps currentVolume in sync with hardware volume changes; the receiver behind this
        // listener is registered in onResume and removed in onPause.
        volumeMonitor.setVolumeChangeListener(new VolumeController.VolumeChangeListener() {
            @Override
            public void onVolumeChanged(int volume) {
                currentVolume = volume;
            }
        });
        currentVolume = volumeMonitor.getCurrentMusicVolume();
        rightSound = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);// 创建SoundPool对象,
        rightSoundId = rightSound.load(PoemActivity.this, R.raw.right, 1);// 加载音频资源
        wrongSound = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);// 创建SoundPool对象,
        wrongSoundId = wrongSound.load(PoemActivity.this, R.raw.wrong, 2);// 加载音频资源
    }

    /**
     * Runs once per finished round. It converts ticks to whole seconds (1234 ticks become 12),
     * saves the record locally, uploads it, and shows the best time and the grade for this column
     * count. For non-VIP players it then decrements the stored freeTimes counter, which the
     * restart handler checks.
     */
    private void showResult() {
        int second = elapsedMilli / 100;
        new GameRecordHelper(getContext()).saveData(columnCount, mode, tvTimer.getText().toString(), second);
        uploadRecord();
        TRecord bestRecord = GameNavigator.getBest(getContext(), columnCount, mode);
        if (!EmptyUtils.isEmpty(bestRecord)) {
            tvBestTimer.setText(bestRecord.getTime() + "");
        }
        tvNextNum.setText("结果：");
        String grade = GameNavigator.getGrade(getContext(), columnCount, second);
        tvGrade.setText(grade + "");
        boolean isVIP = (boolean) SpUtils.get(getContext(), "isVIP", false);
        if (!isVIP) {
            int freeTimes = (int) SpUtils.get(getContext(), "freeTimes", 0);
            // Starting from the default 0 the counter becomes -1; restart only compares it against
            // zero.
            freeTimes = freeTimes - 1;
            SpUtils.put(getContext(), "freeTimes", freeTimes);
        }
    }

    //上传记录
    private void uploadRecord() {
        String token = SpUtils.getString(getContext(), "token");
        if (EmptyUtils.isEmpty(token)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mode", mode);
        params.put("numOfColumn", columnCount + "");
        params.put("milli", elapsedMilli + "");
        params.put("useTime", tvTimer.getText().toString());
        HttpRequest.postData(new HttpCallback() {
            @Override
            public void onSuccess(Map<?, ?> map) {
                super.onSuccess(map);
                if (!EmptyUtils.isEmpty(map)) {
                    a_2.d("=======saveRecord完成==========");
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showLong(getContext(), msg);
            }
        }, PoemActivity.this, params, "record/updateRecord");
    }

    /**
     * Grows the view from 10% to full size around its centre over 300 ms; fillAfter holds the
     * final frame, and the animation is cleared once it ends.
     */
    private void showWithAnimation(View view) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, ScaleAnimation
                .RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setFillAfter(true);
        view.startAnimation(scaleAnimation);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Must run before loadData, because initRecycler creates the layout manager and adapter that
     * loadData fills. The content panel is shown only for the two modes that set tvContent.
     */
    private void initView() {
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        // The spacer is sized to the real status bar height so content starts below it.
        params.height = com.qmuiteam.qmui.e.m.getStatusbarHeight(getContext());
        initRecycler();
        if (mode.equals("poem") || mode.equals("idiom")) {
            layoutContent.setVisibility(View.VISIBLE);
        } else {
            layoutContent.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the board to a fresh shuffled round, and every restart calls it again.
     */
    private void loadData() {
        remainingItems.clear();
        gameOverView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        layoutNext.setVisibility(View.VISIBLE);
        List<String> list = loadItems();
        columnCount = calcColumnCount(list.size());
        int rowCount = calcRowCount(list.size());
        // Assumes loadItems returned at least one item; the first and last entries frame the
        // "ascending order" tip.
        String first = list.get(0);
        String end = list.get(list.size() - 1);
        String str = "按升序从[ " + first + " ]点到[ " + end + " ]";
        tvTip.setText(str);
        tvNextNum.setText("下一个：" + list.get(0));
        // remainingItems is filled before the shuffle, so it keeps the tap order while only the
        // grid order is randomised.
        remainingItems.addAll(list);
        Collections.shuffle(list);
        List<JSONObject> colorDataList = GameNavigator.initColor(getContext(), columnCount);
        List<JSONObject> dataList = new ArrayList<>();
        // Builds rows x columns cells, padding with empty titles. The colour list must hold at
        // least that many entries, because it is indexed by cell position.
        for (int k = 0; k < columnCount * rowCount; k++) {
            JSONObject obj = new JSONObject();
            if (list.size() > k) {
                obj.put("title", list.get(k));
            } else {
                obj.put("title", "");
            }
            obj.put("bgColor", colorDataList.get(k).getString("bgColor"));
            obj.put("textColor", colorDataList.get(k).getString("textColor"));
            obj.put("isMiss", false);
            dataList.add(obj);
        }
        // Column counts outside 3 to 9 keep the previous spacing value.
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
        int width = ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 24);
        // With a 1080 px screen at density 3, width is 1080 - 72 = 1008; for 6 columns at spacing
        // 2, dp2px(10) is 30, so cellSize = 978 / 6 = 163.
        cellSize = (int) ((width - DensityUtils.dp2px(getContext(), (columnCount - 1) * itemSpacing)) * 1.0 / columnCount);
        layoutManager.setSpanCount(columnCount);
        adapter.setData(dataList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        ButterKnife.bind(this);
        // Settings and intent extras are read before initView and loadData, since both branch on
        // mode.
        checkMiss = (boolean) SpUtils.get(getContext(), "isCheckMiss", false);
        mode = getIntent().getStringExtra("mode");
        title = getIntent().getStringExtra("title");
        initView();
        initSounds();
        // The grid is loaded once so it is visible behind the countdown, then reloaded and
        // reshuffled when the countdown completes.
        loadData();
        //开始倒计时
        startDialog = new CountdownDialog(this, new CountdownDialog.OnCompleteListener() {
            @Override
            public void onComplete() {
                //在倒计时完成后执行操作
                btnReStart.setEnabled(true);
                // Timing starts only when the countdown finishes, so the countdown is never
                // counted.
                startGameTimer();
                loadData();
            }
        });
        startDialog.show();

        // The dialog is prepared once here and shown by the restart handler when free rounds are
        // used up.
        vipDialog = new VipDialog(PoemActivity.this, new VipDialog.VipDialogListener() {
            @Override
            public void okClick() {
                PoemActivity.this.startActivity(new Intent(PoemActivity.this, VIPActivity.class));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelTimer();
        if (rightSound != null) {
            rightSound.release();
            rightSound = null;
        }
        if (wrongSound != null) {
            wrongSound.release();
            wrongSound = null;
        }
    }

    @Override
    protected void onPause() {
        // Unregisters in onPause to pair with the registration in onResume.
        volumeMonitor.unregisterReceiver();
        super.onPause();
    }

    @Override
    protected void onResume() {
        a_2.d("=-==onResume");
        volumeMonitor.registerReceiver();
        super.onResume();
        // Checked on every resume so the VIP button updates after returning from the purchase or
        // login screen.
        boolean isVIP = (boolean) SpUtils.get(getContext(), "isVIP", false);
        if (!isVIP) {
            btnVIP.setVisibility(View.VISIBLE);
        } else {
            btnVIP.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btnClose, R.id.btnReStart, R.id.btnVIP})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                finish();
                break;
            case R.id.btnReStart:
                // Non-VIP players need a positive freeTimes count to restart; otherwise the VIP
                // dialog opens and nothing else changes.
                boolean isVIP = (boolean) SpUtils.get(getContext(), "isVIP", false);
                if (!isVIP) {
                    int freeTimes = (int) SpUtils.get(getContext(), "freeTimes", 0);
                    if (freeTimes <= 0) {
                        vipDialog.show();
                        return;
                    }
                }
                // The old timer is cancelled and the count zeroed before a new countdown starts,
                // so the next round's timer begins from 00:00:00.00.
                cancelTimer();
                elapsedMilli = 0;
                tvTimer.setText("00:00:00.00");

                //开始倒计时
                startDialog = new CountdownDialog(this, new CountdownDialog.OnCompleteListener() {
                    @Override
                    public void onComplete() {
                        //在倒计时完成后执行操作
                        btnReStart.setEnabled(true);
                        startGameTimer();
                        loadData();
                    }
                });
                startDialog.show();
                break;
            case R.id.btnVIP:
                // Without a login token the player is sent to login instead of the VIP screen.
                String token = SpUtils.getString(getContext(), "token");
                if (EmptyUtils.isEmpty(token)) {
                    startActivity(new Intent(PoemActivity.this, LoginActivity.class));
                    break;
                }
                startAnimActivity(new Intent(PoemActivity.this, VIPActivity.class));
                break;
        }
    }

    /**
     * Schedules a tick with no delay and then every 10 ms on the Timer's own thread. Each tick
     * formats the current count and posts the text to the UI thread. Callers must cancel any
     * running timer first, because this replaces the reference.
     */
    public void startGameTimer() {
        gameTimer = new Timer();
        gameTimer.schedule(new TimerTask() {
            public void run() {
                // Fields are derived before the increment: 367512 ticks give 12 hundredths, 3675
                // seconds, 15 seconds past the minute, 61 % 60 = 1 minute and 1 hour, shown as
                // 01:01:15.12.
                int milliseconds = elapsedMilli % 100;
                int seconds = (elapsedMilli / 100) % 60;
                int minutes = (elapsedMilli / 100 / 60) % 60;
                int hours = (elapsedMilli / 100 / 60 / 60);
                runOnUiThread(new Runnable() {//ui线程
                    @Override
                    public void run() {
                        tvTimer.setText(String.format("%02d:%02d:%02d.%02d", hours, minutes, seconds, milliseconds));
                        // tvCurrTime mirrors the main clock so the result panel shows the same
                        // time.
                        tvCurrTime.setText(tvTimer.getText().toString());
                    }
                });
                // Incremented after formatting, so the first tick displays zero.
                elapsedMilli++;
            }
        }, 0, 10);
    }
}
