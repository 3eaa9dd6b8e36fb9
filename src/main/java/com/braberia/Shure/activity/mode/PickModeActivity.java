/*
 * Runs a timed grid game in which the player taps every cell whose text is not the repeated
 * element named in the tip. onCreate reads the column count and mode, builds the views and sounds,
 * fills the grid, then shows a countdown dialog whose completion starts the 10 ms timer and loads
 * a fresh grid. Each tap is checked against remainingItems, and a correct one removes one entry.
 * The last correct tap stops the timer, saves and uploads the result, and shows the game-over
 * panel, after a full-screen ad for non-VIP players with more than 10 stored records. Restarting
 * needs VIP status or a positive freeTimes count from the stored settings.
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
import com.braberia.Shure.f.GameNavigator;
import com.braberia.Shure.f.EmptyUtils;
import com.braberia.Shure.f.SpUtils;
import com.braberia.Shure.f.ScreenUtils;
import com.braberia.Shure.f.ToastUtils;
import com.braberia.Shure.f.DensityUtils;
import com.braberia.Shure.helper.GameRecordHelper;
import com.braberia.Shure.model.TRecord;
import com.umeng.analytics.MobclickAgent;

import app.log.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PickModeActivity extends BaseActivity {

    @BindView(R.id.btnVIP)
    ImageView btnVIP;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tvTimer)
    TextView tvTimer;
    @BindView(R.id.btnReStart)
    RelativeLayout btnReStart;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnClose)
    LinearLayout btnClose;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.ivGameTip)
    ImageView ivGameTip;
    @BindView(R.id.tvCurrTime)
    TextView tvCurrTime;
    @BindView(R.id.tvBestTimer)
    TextView tvBestTimer;
    @BindView(R.id.tvNextNum)
    TextView tvNextNum;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.gameOverView)
    RelativeLayout gameOverView;
    @BindView(R.id.layoutContent)
    LinearLayout layoutContent;
    @BindView(R.id.layoutNext)
    RelativeLayout layoutNext;

    /**
     * Created by startGameTimer and cancelled and nulled by stopGameTimer, so a null value means
     * no timer is running.
     */
    private Timer gameTimer;
    /**
     * Read from the "mode" extra. It shows or hides the content block in initView and is joined
     * with the column count to form the record keys and the upload payload.
     */
    private String mode;
    private BaseRecyclerAdapter<JSONObject> gridAdapter;
    /**
     * Kept as a field so loadData can reset the span count to columnCount on every reload.
     */
    private StaggeredGridLayoutManager layoutManager;
    private CountdownDialog countdownDialog;
    //传入的宫格列数
    private int columnCount = 0;
    //如果为true，则每选对一个元素后将其隐藏
    private boolean revealMisses = true;
    //剩余需要找出的元素
    private List<String> remainingItems = new ArrayList<String>();
    /**
     * Set from the size of "otherList" in loadData and used with remainingItems to build the
     * "found/total" progress text.
     */
    private int totalItems = 0;
    //已经经过的计时单位（每单位10毫秒）
    private int elapsedMillis = 0;
    //音效
    private SoundPool rightSoundPool, wrongSoundPool;
    private int rightSoundId, wrongSoundId;
    private boolean soundEnabled, vibrateEnabled;//是否允许音效、震动
    private Vibrator vibrator;
    // 声明一个接收音量变化的广播接收者
    private VolumeController volumeReceiver;
    // 最大音量
    private int maxVolume;
    // 当前音量
    private int currentVolume;
    private VipDialog vipDialog;
    // 单元格之间的间距
    private int itemSpacing;
    /**
     * Pixel width and height of each square cell, computed in loadData and applied to every item
     * in bindData.
     */
    private int cellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_mode);
        ButterKnife.bind(this);

        // Defaults to 0 when the extra is absent. The grid, the spacing table and the cell size
        // all assume a value from 3 to 9.
        columnCount = getIntent().getIntExtra("col", 0);
        mode = getIntent().getStringExtra("mode");

        // initView must run before loadData because it creates gridAdapter and layoutManager,
        // which loadData fills and resizes.
        initView();
        initSounds();
        // Fills the grid once so cells show behind the countdown dialog, and the dialog's
        // completion loads a new shuffled grid before play starts.
        loadData();

        //启动倒计时器
        countdownDialog = new CountdownDialog(this, new CountdownDialog.OnCompleteListener() {
            @Override
            public void onComplete() {
                // Restart is re-enabled only once a countdown finishes.
                btnReStart.setEnabled(true);
                //启动计时器
                startGameTimer();
                //加载数据源
                loadData();
            }
        });
        countdownDialog.show();

        vipDialog = new VipDialog(this, new VipDialog.VipDialogListener() {
            @Override
            public void okClick() {
                startActivity(new Intent(PickModeActivity.this, VIPActivity.class));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopGameTimer();
        if (rightSoundPool != null) {
            rightSoundPool.release();
            rightSoundPool = null;
        }
        if (wrongSoundPool != null) {
            wrongSoundPool.release();
            wrongSoundPool = null;
        }
    }

    /**
     * Pairs with the registration in onResume, so the volume receiver is registered only while the
     * screen is in the foreground.
     */
    @Override
    protected void onPause() {
        volumeReceiver.unregisterReceiver();
        super.onPause();
    }

    @Override
    protected void onResume() {
        Logger.d("=-==onResume");
        // 注册音量变化监听器
        volumeReceiver.registerReceiver();
        super.onResume();
        //会员入口
        if (!(boolean) SpUtils.get(this, "isVIP", false)) {
            btnVIP.setVisibility(View.VISIBLE);
        } else {
            btnVIP.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btnClose, R.id.btnReStart, R.id.btnVIP})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnVIP:
                // Without a stored token the player is sent to log in first. Otherwise the VIP
                // screen opens.
                if (EmptyUtils.isEmpty(SpUtils.getString(this, "token"))) {
                    startActivity(new Intent(PickModeActivity.this, LoginActivity.class));
                } else {
                    startAnimActivity(new Intent(this, VIPActivity.class));
                }
                break;
            case R.id.btnClose:
                finish();
                break;
            case R.id.btnReStart:
                // A restart is allowed for VIP players or while freeTimes is above zero.
                // saveResult lowers freeTimes by one after each finished non-VIP game, so a player
                // with 1 free play left can restart once more after finishing.
                if ((boolean) SpUtils.get(PickModeActivity.this, "isVIP", false) || (int) SpUtils.get(PickModeActivity.this, "freeTimes", 0) > 0) {
                    //停止定时器
                    stopGameTimer();
                    elapsedMillis = 0;
                    tvTimer.setText("00:00:00.00");

                    //启动倒计时器
                    countdownDialog = new CountdownDialog(this, new CountdownDialog.OnCompleteListener() {
                        @Override
                        public void onComplete() {
                            btnReStart.setEnabled(true);
                            //启动计时器
                            startGameTimer();
                            //加载数据源
                            loadData();
                        }
                    });
                    countdownDialog.show();
                } else {
                    vipDialog.show();
                }
                break;
        }

    }

    /**
     * Callers stop any running timer first, as the restart branch does, because this replaces
     * gameTimer without cancelling the previous one.
     */
    public void startGameTimer() {
        gameTimer = new Timer();
        gameTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // elapsedMillis counts 10 ms units. For 6512 units: 6512 % 100 = 12 hundredths,
                // 6512 / 100 = 65 seconds so 65 % 60 = 5, 65 / 60 = 1 minute, 0 hours, giving
                // "00:01:05.12".
                int milliseconds = elapsedMillis % 100;
                int second = elapsedMillis / 100 % 60;
                int minute = elapsedMillis / 100 / 60 % 60;
                int hour = elapsedMillis / 100 / 60 / 60;

                // The TimerTask runs on the Timer's own thread, so text changes are posted to the
                // UI thread. The values were captured before the increment, so the first tick
                // shows 00:00:00.00.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvTimer.setText(String.format("%02d:%02d:%02d.%02d", hour, minute, second, milliseconds));
                        // Copies the main timer text into the game-over panel's time field, so
                        // that panel already shows the final time when it appears.
                        tvCurrTime.setText(tvTimer.getText().toString());
                    }
                });
                //已经经过的计时单位
                elapsedMillis++;
            }
        }, 0, 10);//0秒后开始执行，每隔10毫秒执行一次
    }

    /**
     * Safe to call repeatedly: a second call finds gameTimer null and does nothing.
     */
    private void stopGameTimer() {
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }
    }


    private void initView() {
        ViewGroup.LayoutParams statusParams = statusBar.getLayoutParams();
        // Sizes the placeholder view to the real status bar height so the content starts below it.
        statusParams.height = QMUIStatusBarHelper.getStatusbarHeight(this);

        setupRecyclerView();

        // Only the "poem" and "idiom" modes show the content block. mode must not be null here,
        // which holds when the "mode" extra is supplied.
        if (mode.equals("poem") || mode.equals("idiom")) {
            layoutContent.setVisibility(View.VISIBLE);
        } else {
            layoutContent.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化所有音效信息
     */
    private void initSounds() {
        //振动
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Both settings default to true when nothing is stored, and they are read once, so changes
        // made elsewhere take effect on the next launch of this screen.
        soundEnabled = (boolean) SpUtils.get(this, "isCheckSound", true);
        vibrateEnabled = (boolean) SpUtils.get(this, "isCheckVibrator", true);
        // 获取最大音量和当前音量
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volumeReceiver = new VolumeController(this);
        //音量改变监听接口
        volumeReceiver.setVolumeChangeListener(new VolumeController.VolumeChangeListener() {
            @Override
            public void onVolumeChanged(int volume) {
                currentVolume = volume;
            }
        });
        // Seeds the current volume, which the listener above then keeps up to date.
        currentVolume = volumeReceiver.getCurrentMusicVolume();
        //初始化音效池，音频流类型AudioManager.STREAM_SYSTEM不受音量键控制，得去设置里面调节
        rightSoundPool = new SoundPool(10, 1, 5);
        rightSoundId = rightSoundPool.load(this, R.raw.right, 1);
        wrongSoundPool = new SoundPool(10, 1, 5);
        // Each sound has its own pool. Loading is asynchronous, so a play call made before loading
        // finishes may produce no sound.
        wrongSoundId = wrongSoundPool.load(this, R.raw.wrong, 2);
    }

    /**
     * Builds the non-scrolling grid, the cell decoration and the adapter whose click listener
     * drives the game logic.
     */
    private void setupRecyclerView() {

        // 0 selects per-cell colours, 1 the plain white-and-black style and 2 the custom image
        // style. The chosen style is also reported as an analytics event.
        int styleMode = (int) SpUtils.get(this, "STYLE_MODE", 0);
        MobclickAgent.onEvent(this, "styleMode" + styleMode, ChannelUtil.getChannel(this));
        Bitmap mBitmap = null;
        // Prefixing "" turns a stored value that is not a String into text. A non-empty path is
        // decoded once, and the same bitmap is shared by every cell.
        String path = "" + SpUtils.get(this, "customImage", "");
        if (!EmptyUtils.isEmpty(path)) {
            //是自定义的图片
            mBitmap = BitmapFactory.decodeFile(path);
        }
        final Bitmap finalMBitmap = mBitmap;

        // Both scroll directions are disabled, so the grid must fit on screen. loadData sizes
        // cells so that columnCount of them fill the width.
        layoutManager = new StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                //滑动改为false即可
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

        };
        recyclerView.setLayoutManager(layoutManager);
        // 添加自定义 ItemDecoration
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Each cell gets spacing on its left and bottom only. itemSpacing is read at
                // layout time, so the value set by loadData applies.
                outRect.left = itemSpacing;
                outRect.bottom = itemSpacing;
            }
        });
        Bitmap finalMBitmap1 = finalMBitmap;
        gridAdapter = new BaseRecyclerAdapter<JSONObject>(PickModeActivity.this, null) {

            @Override
            public void bindData(RecyclerViewHolder holder, final int position, final JSONObject bean) {
                TextView tvContent = holder.getTextView(R.id.tvTitle);
                ImageView ivCover = holder.getImageView(R.id.ivCover);

                View bgView = holder.getView(R.id.bgView);
                RelativeLayout rootLayout = (RelativeLayout) holder.getView(R.id.rootLayout);

                //根据前面计算出的尺寸设置每个单元格的宽度
                ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
                // Cells are square, using the size computed in loadData.
                params.width = cellSize;
                params.height = cellSize;

                if (styleMode == 0) {
                    //默认样式
                    bgView.setBackgroundColor(Color.parseColor(bean.getString("bgColor")));
                    tvContent.setTextColor(Color.parseColor(bean.getString("textColor")));
                } else if (styleMode == 1) {
                    //简约样式
                    bgView.setBackgroundColor(Color.WHITE);
                    tvContent.setTextColor(Color.BLACK);
                } else if (styleMode == 2) {
                    //自定义图片样式
                    tvContent.setTextColor(Color.parseColor(bean.getString("textColor")));
                    // If no custom image was set or it failed to decode, the cover keeps its
                    // layout default.
                    if (!EmptyUtils.isEmpty(finalMBitmap1)) {
                        ivCover.setImageBitmap(finalMBitmap1);
                    }
                }
                // Text grows with the cell: a 236 px cell gives 8 + 23.6 = 31.6.
                tvContent.setTextSize(8 + (float) (cellSize * 0.1));

                boolean isMiss = false;
                // A missing "isMiss" key counts as not hidden.
                if (!EmptyUtils.isEmpty(bean.get("isMiss"))) {
                    isMiss = bean.getBoolean("isMiss");
                }
                // A found cell is blanked and its cover hidden rather than removed, so the other
                // cells keep their positions.
                if (isMiss) {
                    tvContent.setText("");
                    ivCover.setVisibility(View.INVISIBLE);
                } else {
                    tvContent.setText(bean.getString("title") + "");
                    ivCover.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public int getItemLayoutId(int position) {
                return R.layout.item_recycler_game;
            }
        };
        gridAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                final JSONObject bean = gridAdapter.getItem(position);

                // Once every target is found, or before any targets exist, taps are ignored.
                if (remainingItems.size() == 0) {
                    return;
                }
                boolean isMiss = false;
                if (!EmptyUtils.isEmpty(bean.get("isMiss"))) {
                    isMiss = bean.getBoolean("isMiss");
                }
                final String itemText = bean.getString("title");
                boolean isRight = false;
                // A hidden cell is never checked, so tapping it counts as a wrong tap.
                if (!isMiss) {
                    Logger.d("===TAG===", itemText);
                    Logger.d("===TAG===", remainingItems.toString());
                    // A tap is correct when the cell's title is still among the remaining targets,
                    // so a target title listed twice must be tapped twice.
                    isRight = remainingItems.contains(itemText);
                }
                //选对了
                if (isRight) {
                    // revealMisses is always true here, so each correct cell is blanked at once
                    // and cannot be counted again.
                    if (revealMisses) {
                        bean.put("isMiss", true);
                        gridAdapter.notifyItemChanged(position);
                    }
                    //从集合中删除成功的项
                    remainingItems.remove(itemText);
                    if (remainingItems.size() > 0) {
                        // With 5 targets and 3 left this reads "2/5". No count is shown after the
                        // final target, because saveResult replaces the text with the result
                        // label.
                        tvNextNum.setText("剩余的元素：" + (totalItems - remainingItems.size()) + "/" + totalItems);

                        if (soundEnabled) {
                            //播放音效
                            rightSoundPool.play(rightSoundId, 0.5f, 0.5f, 0, 0, 1);
                        }
                    } else {
                        // The timer is stopped before saveResult so the saved time and the
                        // uploaded elapsedMillis match the displayed time.
                        stopGameTimer();
                        //游戏结束
                        saveResult();
                        boolean isVip = (boolean) SpUtils.get(PickModeActivity.this, "isVIP", false);
                        JSONArray jsonArray = new JSONArray();
                        String data = "" + SpUtils.get(PickModeActivity.this, "data", "");
                        JSONObject jsonObject = new JSONObject();
                        if (!EmptyUtils.isEmpty(data)) {
                            Logger.json(data);
                            jsonObject = JSON.parseObject(data);
                        }

                        // Records are grouped by mode plus column count, for example "poem4".
                        // Missing stored data or a missing key leaves an empty array, so no ad is
                        // shown.
                        String key = mode + columnCount;
                        if (jsonObject.containsKey(key)) {
                            jsonArray = jsonObject.getJSONArray(key);
                        }
                        //非会员且记录超过10条时，先播放全屏视频广告再显示结果
                        if (!isVip && jsonArray.size() > 10) {
                            new AdLoader(PickModeActivity.this).loadFullScreenVideoAd(new AdLoader.FullScreenAdCallback() {
                                @Override
                                public void onFullScreen() {
                                    Logger.d("完成视频=======");

                                    gameOverView.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                    layoutNext.setVisibility(View.GONE);
                                    playScaleAnimation(gameOverView);
                                }
                            });
                            return;
                        }
                        // Swaps the grid and progress row for the result panel, which zooms in
                        // from the centre.
                        gameOverView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        layoutNext.setVisibility(View.GONE);
                        playScaleAnimation(gameOverView);
                    }
                } else {
                    if (soundEnabled) {
                        wrongSoundPool.play(wrongSoundId, 0.5f, 0.5f, 0, 0, 1);
                    }
                    if (vibrateEnabled) {
                        // The pattern alternates 100 ms off and 100 ms on twice, and -1 plays it
                        // once without repeating.
                        vibrator.vibrate(new long[]{100, 100, 100, 100}, -1);
                    }
                    ivGameTip.setImageResource(R.mipmap.ic_game_tip_red);
                    tvNextNum.setTextColor(Color.WHITE);
                    //100毫秒后恢复提示样式
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvNextNum.setTextColor(Color.parseColor("#6497e9"));
                            ivGameTip.setImageResource(R.mipmap.ic_game_tip_normal);
                        }
                    }, 100);

                }

            }
        });
        recyclerView.setAdapter(gridAdapter);

    }

    /**
     * 保存结果数据,并上传云端
     */
    private void saveResult() {
        //换算为秒
        int time = elapsedMillis / 100;
        //保存数据
        new GameRecordHelper(this).saveData(columnCount, mode, tvTimer.getText().toString(), time);
        //同步排行榜数据
        uploadRecord();
        TRecord bestData = GameNavigator.getBest(PickModeActivity.this, columnCount, mode);
        if (!EmptyUtils.isEmpty(bestData)) {
            tvBestTimer.setText(bestData.getTime() + "");
        }
        tvNextNum.setText("结果：");
        // The grade is derived from the whole-second time and the column count.
        String grade = GameNavigator.getGrade(this, columnCount, time);
        tvGrade.setText(grade + "");
        //非会员使用后消耗可使用次数
        boolean isVip = (boolean) SpUtils.get(PickModeActivity.this, "isVIP", false);
        // Every finished non-VIP game uses one free play, including games started from onCreate
        // without a free-play check.
        if (!isVip) {
            int freeTimes = (int) SpUtils.get(PickModeActivity.this, "freeTimes", 0);
            freeTimes = freeTimes - 1;
            SpUtils.put(PickModeActivity.this, "freeTimes", freeTimes);
        }
    }

    /**
     * 同步排行榜数据
     */
    private void uploadRecord() {
        String token = SpUtils.getString(PickModeActivity.this, "token");
        // Players without a stored token keep the result only in local storage.
        if (EmptyUtils.isEmpty(token)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mode", mode);
        params.put("numOfColumn", columnCount + "");
        // Sends the raw 10 ms unit count alongside the formatted time text, so both describe the
        // same stopped time.
        params.put("milli", elapsedMillis + "");
        params.put("useTime", tvTimer.getText().toString());
        HttpRequest.postData(new HttpCallback() {
            @Override
            public void onFailure(String msg) {
                // A failed upload only shows a toast. The local record saved earlier is kept.
                ToastUtils.showLong(PickModeActivity.this, msg);
            }

            @Override
            public void onSuccess(Map<?, ?> result) {
                super.onSuccess(result);
                if (!EmptyUtils.isEmpty(result)) {
                    //排行榜数据
                    Logger.d("=======saveRecord完成==========");
                }
            }
        }, PickModeActivity.this, params, "record/updateRecord");
    }

    /**
     * 进入动画
     *
     * @param view
     */
    private void playScaleAnimation(View view) {
        // Scales from 10% to full size around the view's centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.1f,           // 开始X缩放比例
                1f,             // 结束X缩放比例
                0.1f,           // 开始Y缩放比例
                1f,             // 结束Y缩放比例
                Animation.RELATIVE_TO_SELF,  // 相对于自身的X坐标类型
                0.5f,            // 相对于自身的X坐标位置
                Animation.RELATIVE_TO_SELF,  // 相对于自身的Y坐标类型
                0.5f             // 相对于自身的Y坐标位置
        );
        scaleAnimation.setDuration(300);  // 设置动画持续时间
        scaleAnimation.setRepeatCount(0); // 设置重复次数
        // setFillAfter keeps the final scale, and the end listener then clears the animation so
        // the view is left at its normal size.
        scaleAnimation.setFillAfter(true); // 设置动画结束后保持状态

        view.startAnimation(scaleAnimation);
        // 添加动画监听器
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画结束后清除动画效果
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Clearing the targets first also resets the game-over state, because clicks are ignored
        // only while the list is empty.
        remainingItems.clear();
        gameOverView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        layoutNext.setVisibility(View.VISIBLE);
        //初始化数据
        JSONObject jsonObject = GameNavigator.initPick(this, columnCount);

        //开始选中的数据源--->生成矩阵
        List<String> initList = new ArrayList<>();

        // "list" holds the repeated element and "otherList" the targets. The tip shows the first
        // entry of "list", so that array must not be empty.
        JSONArray jArray = jsonObject.getJSONArray("list");
        JSONArray jArray2 = jsonObject.getJSONArray("otherList");

        //需要找出的元素总数
        totalItems = jArray2.size();

        for (int i = 0; i < jArray.size(); i++) {
            initList.add(jArray.getString(i));
        }
        for (int i = 0; i < jArray2.size(); i++) {
            initList.add(jArray2.getString(i));
            remainingItems.add(jArray2.getString(i));
        }
        // Both counts are equal here, so the progress text starts at "0/total".
        tvTip.setText("请找出不是「" + jArray.getString(0) + "」的元素");
        tvNextNum.setText("剩余的元素：" + (totalItems - remainingItems.size()) + "/" + totalItems);

        //打乱顺序
        Collections.shuffle(initList);

        //初始化颜色
        List<JSONObject> colorList = GameNavigator.initColor(this, columnCount);
        //生成矩阵数据
        List<JSONObject> gridData = new ArrayList<>();
        // Only indexes that have an element become cells, so a grid can hold fewer than
        // columnCount squared cells. colorList must have an entry for each filled index.
        for (int i = 0; i < columnCount * columnCount; i++) {
            if (initList.size() > i) {
                JSONObject bean = new JSONObject();
                bean.put("title", initList.get(i));
                bean.put("bgColor", colorList.get(i).getString("bgColor"));
                bean.put("textColor", colorList.get(i).getString("textColor"));
                bean.put("isMiss", false);
                gridData.add(bean);
            }
        }
        gridAdapter.setData(gridData);

        // 根据屏幕宽度、列数和单元格之间的间距，动态计算每个单元格的宽度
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
        // The usable width is the screen minus 24 dp of side margins.
        int screenWidth = ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 24);
        // At density 3 on a 1080 px screen with 4 columns: 1080 - 72 = 1008, minus 3 gaps of 7 dp
        // = 63 px, gives 945 / 4 = 236 px per cell.
        cellSize = (int) ((screenWidth - DensityUtils.dp2px(this, (columnCount - 1) * itemSpacing)) * 1f / columnCount);

        // The span count is set again in case columnCount differs from the value the layout
        // manager was built with.
        layoutManager.setSpanCount(columnCount);

        // The data is set again after cellSize is known and a full refresh is forced, so bound
        // cells pick up the new size.
        gridAdapter.setData(gridData);
        gridAdapter.notifyDataSetChanged();

    }
}
