/*
 * Runs one timed practice round on a square grid, where the player taps cells in the order held in
 * mList. onCreate reads the intent extras and preferences, builds the helpers from the column
 * count and colour extra, sets up the grid and shows a countdown dialog. When the countdown ends,
 * its callback starts the timer and loads a fresh board. Each tap is checked against the head of
 * mList, and emptying the list stops the timer, saves and uploads the record and shows the result
 * panel, sometimes after a full-screen ad. A restart passes a daily free-play check, resets stats
 * and timer, and shows a new countdown.
 */
package com.braberia.Shure.activity.practice;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.util.Consumer;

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
import com.braberia.Shure.databinding.ActivityGameBinding;
import com.braberia.Shure.db.TBreakRecord;
import com.braberia.Shure.event.TodayCountUpdateEvent;
import com.braberia.Shure.helper.GameDataHelper;
import com.braberia.Shure.helper.GameFeedbackHelper;
import com.braberia.Shure.helper.GameResultHelper;
import com.braberia.Shure.helper.GameStatsHelper;
import com.braberia.Shure.helper.GameTimerHelper;
import com.braberia.Shure.helper.RecyclerViewHelper;
import com.braberia.Shure.listener.ResponseListener;
import com.braberia.Shure.ttad.TTAdFullScreenUtils;
import com.braberia.Shure.utils.AppUtils;
import com.braberia.Shure.utils.DateUtils;
import com.braberia.Shure.utils.EventUtils;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.SPUtils;
import com.braberia.Shure.utils.SchulteGridUtils;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

/**
 * Registered as the timer helper's callback in initHelpers, so elapsed-time text arrives through
 * onTimeUpdate.
 */
public class GameActivity extends BaseActivity implements GameTimerHelper.TimerCallback {

  /**
   * 结果视图缩放动画时长
   */
  private static final int ANIMATION_DURATION_300 = 300;
  /**
   * Grid 列数和布局相关变量
   */
  public int mCount, itemWidthAndHeight;
  /**
   * Read from the "level" extra and passed as the key when saving, querying and uploading records.
   */
  public int mode;
  /**
   * Read from the "mode" extra and handed to the data and result helpers and to the grading call.
   */
  public String mColor;
  /**
   * From the "isCheckMiss" preference; when true, matched cells are blanked instead of staying
   * visible.
   */
  public boolean isOpenMiss;
  /**
   * 按顺序待点击的元素
   */
  public List<String> mList;
  /**
   * Starts with no data; loadData replaces its contents with each new board.
   */
  public BaseRecyclerAdapter<JSONObject> mRecyclerAdapter;
  /**
   * Replaced by a new dialog on every restart, so onDestroy only dismisses the latest one.
   */
  public GameStartCountdownAlertView mCustomAlertViewStart;
  public BuyVIPAlertView mBuyVIPAlertView;
  public ActivityGameBinding binding;
  /**
   * Reset before each countdown, started by the countdown callbacks and stopped once the last cell
   * is matched.
   */
  public GameTimerHelper timerHelper;
  /**
   * Collects correct-tap intervals and wrong-tap counts; reset in prepareGameView so each round
   * starts from zero.
   */
  public GameStatsHelper statsHelper;
  public GameFeedbackHelper feedbackHelper;
  public GameDataHelper dataHelper;
  public GameResultHelper resultHelper;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityGameBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    readIntentArgs();
    initHelpers();
    initView();
    initCountdownDialog();
    initVipDialog();
  }

  public final void initHelpers() {
    timerHelper = new GameTimerHelper(this);
    statsHelper = new GameStatsHelper();
    feedbackHelper = new GameFeedbackHelper(this);
    dataHelper = new GameDataHelper(this, mCount, mColor);
    resultHelper = new GameResultHelper(this, mColor, mCount);
    // Both preferences default to true when never set.
    boolean isOpenSound = (Boolean) SPUtils.get(this, "isCheckSound", true);
    boolean isOpenVibrator = (Boolean) SPUtils.get(this, "isCheckVibrator", true);
    feedbackHelper.setSoundEnabled(isOpenSound);
    feedbackHelper.setVibrationEnabled(isOpenVibrator);
  }

  public final void initView() {
    binding.statusBar.getLayoutParams().height = QMUIStatusBarHelper.getStatusbarHeight(getContext());
    setupRecycler();
    binding.closeButton.setOnClickListener(this::onBackClicked);
    binding.vipButton.setOnClickListener(this::onUpgradeClicked);
    binding.restartButton.setOnClickListener(this::onStartClicked);
  }

  public final void initCountdownDialog() {
    // The first round starts only from this dialog's callback; the grid stays empty until then.
    mCustomAlertViewStart = new GameStartCountdownAlertView(getContext(), this::beginPracticeAfterCountdown);
    mCustomAlertViewStart.show();
  }

  public final void initVipDialog() {
    mBuyVIPAlertView = new BuyVIPAlertView(getContext(), 3, new BuyVIPListenerImpl());
  }

  public final void setupRecycler() {
    // The style preference picks how cells are painted in applyItemStyle; it is read once here, so
    // a change takes effect only after the activity is recreated.
    final int style_mode = (int) SPUtils.get(this, "STYLE_MODE", 0);
    MobclickAgent.onEvent(getContext(), "styleMode" + style_mode, AppUtils.getChannel(getContext()));
    final Bitmap mCoverBitmap = dataHelper.getCustomBitmap();
    // Cell side length is derived from the column count, so every cell is a square of this size.
    itemWidthAndHeight = RecyclerViewHelper.calculateItemWidth(getContext(), mCount);

    mRecyclerAdapter = new BaseRecyclerAdapter<JSONObject>(getContext(), null) {
      @Override
      public int getLayoutId(int viewType) {
        return R.layout.item_recycler_game;
      }

      @Override
      public void bindItem(RecyclerViewHolder holder, int position, JSONObject item) {
        bindGridItem(holder, position, item, style_mode, mCoverBitmap);
      }
    };

    mRecyclerAdapter.setOnItemClickListener(this::onGridItemClicked);
    RecyclerViewHelper.setupRecyclerView(binding.recyclerView, mCount, mRecyclerAdapter);
  }

  /**
   * mCount falls back to 0 and mColor to null when the extras are missing.
   */
  public final void readIntentArgs() {
    isOpenMiss = (boolean) SPUtils.get(this, "isCheckMiss", false);
    mCount = getIntent().getIntExtra("col", 0);
    mColor = getIntent().getStringExtra("mode");
    mode = getIntent().getIntExtra("level", 0);
  }

  private void onGridItemClicked(View v, int position) {
    checkItem(position);
  }

  private void onBackClicked(View v) {
    finish();
  }

  private void onUpgradeClicked(View v) {
    openVipOrLogin();
  }

  private void onStartClicked(View v) {
    startGameCountdown();
  }

  /**
   * Callback of the first countdown; it also enables the restart button, so a restart is only
   * possible after a round has begun.
   */
  private void beginPracticeAfterCountdown() {
    binding.restartButton.setEnabled(true);
    timerHelper.start();
    loadData();
  }

  /**
   * Same steps as the first-round callback, but used by the dialog created in startGameCountdown.
   */
  private void beginPractice() {
    binding.restartButton.setEnabled(true);
    timerHelper.start();
    loadData();
  }

  public final void bindGridItem(RecyclerViewHolder holder, int position, JSONObject item, int style_mode, Bitmap bitmap) {
    TextView textView = holder.getTextView(R.id.tvTitle);
    ImageView img = holder.getImageView(R.id.ivCover);
    View bgView = holder.getView(R.id.bgView);
    RelativeLayout rootView = (RelativeLayout) holder.getView(R.id.rootLayout);
    ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
    // Forces the cell root to a square of the computed side, whatever the item layout declares.
    layoutParams.width = layoutParams.height = itemWidthAndHeight;
    applyItemStyle(style_mode, item, bgView, textView, img, bitmap);
    // A missing "isMiss" key counts as not yet matched.
    boolean isMiss = MatchUtils.isBlankObject(item.get("isMiss"))
        ? false
        : item.getBoolean("isMiss");
    // Cells already matched with the miss option on show no text and a hidden image but keep their
    // place in the grid.
    textView.setText(isMiss
        ? ""
        : (item.getString("title") + ""));
    img.setVisibility(isMiss
        ? View.INVISIBLE
        : View.VISIBLE);
    // setTextSize(float) is in sp; for a 200-pixel cell this gives 200 * 0.08 + 8 = 24.
    textView.setTextSize((float) (itemWidthAndHeight * 0.08) + 8);
  }

  public final void applyItemStyle(int style_mode, JSONObject item, View bgView, TextView textView, ImageView img, Bitmap mCoverBitmap) {
    // Style 0 takes both colours from the item, style 1 uses fixed white and black, and style 2
    // keeps the background but draws the cover bitmap under the item's text colour. Any other
    // value leaves the views unchanged.
    switch (style_mode) {
      case 0:{
        // Color.parseColor throws IllegalArgumentException if the item's colour string is not a
        // recognised format.
        bgView.setBackgroundColor(Color.parseColor(item.getString("bgColor")));
        textView.setTextColor(Color.parseColor(item.getString("textColor")));
        break;
      }
      case 1:{
        bgView.setBackgroundColor(Color.WHITE);
        textView.setTextColor(Color.BLACK);
        break;
      }

      case 2:{
        textView.setTextColor(Color.parseColor(item.getString("textColor")));
        if (mCoverBitmap != null) {
          img.setImageBitmap(mCoverBitmap);
        }
      }
    }
  }

  /**
   * Only the first remaining title counts as correct. Once the list is empty, taps are ignored, so
   * taps after the finish change nothing.
   */
  public final void checkItem(int position) {
    JSONObject item = mRecyclerAdapter.getItem(position);
    if (mList.isEmpty()) {
      return;
    }
    boolean hit = item.getString("title").equals(mList.get(0));
    if (hit) {
      onItemMatched(item, position);
    } else {
      onMismatch();
    }
  }

  public final void onItemMatched(JSONObject item, int position) {
    // The stats helper records the interval for this correct tap before the expected list
    // advances.
    statsHelper.tick(item);
    feedbackHelper.playRight();
    if (isOpenMiss) {
      item.put("isMiss", true);
      // Rebinding this one position makes bindGridItem read the new isMiss flag and blank the
      // cell.
      mRecyclerAdapter.notifyItemChanged(position);
    }
    // Dropping the head makes the next title the expected one; an empty list means the round is
    // over.
    mList.remove(0);
    if (mList.isEmpty()) {
      onAllFinished();
    } else {
      binding.nextNumText.setText("下一个：" + mList.get(0));
    }
  }

  public final void onAllFinished() {
    // The timer has to be stopped before saveRecord reads the total elapsed time.
    timerHelper.stop();
    saveRecord();
    // Posted after the record is saved so listeners counting today's rounds see the finished one.
    EventUtils.post(new TodayCountUpdateEvent());
    // Past the free limit, the result panel waits for the ad's completion callback instead of
    // showing at once.
    if (resultHelper.isFreeLimitReached()) {
      showFullScreenAd();
    } else {
      showResultView();
    }
  }

  public final void showFullScreenAd() {
    new TTAdFullScreenUtils(getContext()).loadAd(this::onAdFinished);
  }

  private void onAdFinished() {
    KLog.a("完成视频=======");
    showResultView();
  }

  public final void showResultView() {
    binding.gameOverLayout.setVisibility(View.VISIBLE);
    binding.recyclerView.setVisibility(View.GONE);
    playScaleAnimation(binding.gameOverLayout);
  }

  public final void onMismatch() {
    // Wrong taps are what getTapCount later reports as the error count.
    statsHelper.recordTap();
    feedbackHelper.playWrong();
    feedbackHelper.vibrate();
    binding.gameTipImage.setImageResource(R.mipmap.ic_game_tip_red);
    binding.nextNumText.setTextColor(Color.WHITE);
    // The red tip and white text flash for 100 ms before resetTipStyle restores the normal look.
    binding.getRoot().postDelayed(this::resetTipStyle, 100);
  }

  private void resetTipStyle() {
    binding.nextNumText.setTextColor(Color.parseColor("#6497e9"));
    binding.gameTipImage.setImageResource(R.mipmap.ic_game_tip_normal);
  }

  @Override
  public void onResume() {
    super.onResume();
    KLog.a("=-==onResume");
    // Checked on every resume, so returning from the upgrade screen hides the button once VIP
    // status is set.
    binding.vipButton.setVisibility(resultHelper.isVip()
        ? View.GONE
        : View.VISIBLE);
  }

  public final void openVipOrLogin() {
    // Without a stored token the user is sent to login rather than to the upgrade screen.
    boolean tokenEmpty = MatchUtils.isEmpty(SPUtils.getString(getContext(), "token"));
    if (tokenEmpty) {
      Intent intent = new Intent(getContext(), LoginActivity.class);
      startActivity(intent);
      return;
    }
    Intent intent = new Intent(GameActivity.this, VIPActivity.class);
    startActivityWithSlide(intent);
  }

  @Override
  public void onTimeUpdate(String s) {
    binding.timerText.setText(s);
    binding.currentTimeText.setText("当前用时 " + s);
  }

  public final void saveRecord() {
    // 计算用时
    long ms = timerHelper.getTotalElapsed();
    // Both values truncate: 12345 ms gives sc = 12 whole seconds and total = 1234 hundredths.
    int sc = (int) (ms / 1000);
    int total = (int) (ms / 10);
    showStats(sc);

    // The grade string comes from the whole-second time and is shown on the result panel and saved
    // with the record.
    String rarity = SchulteGridUtils.evaluateByUserAge(this, sc, mCount, mColor);
    binding.gradeText.setText(rarity);
    // The displayed timer text serves as the formatted time for both the local and the uploaded
    // record.
    String sm = binding.timerText.getText().toString();
    JSONObject slowest = statsHelper.getLongestIntervalData();
    String sw = slowest != null ? slowest.getString("title") : "";
    // 保存本地记录
    resultHelper.saveRecord(mode, sm, sc, statsHelper.getTapCount(), statsHelper.getAverageInterval(), rarity, statsHelper.getMinInterval(), statsHelper.getMaxInterval(), sw);
    // 查询并展示个人最佳用时
    resultHelper.getBestRecord(mode, new Consumer<TBreakRecord>() {
      private void showBestTime(TBreakRecord best2) {
        if (best2 != null) {
          binding.bestTimerText.setText("最佳用时 " + best2.getTime());
        }
      }

      @Override
      public void accept(TBreakRecord best) {
        // runOnUiThread ensures the best-time label is updated on the UI thread, whichever thread
        // calls the consumer.
        runOnUiThread(() -> showBestTime(best));
      }
    });

    // 上传记录
    resultHelper.uploadRecord(
      mode,
      total,
      binding.timerText.getText().toString(),
      new ResponseListener() {
        @Override
        public void onResponse(String data) {
        }

        @Override
        public void onSuccess(Map<?, ?> map) {
          super.onSuccess(map);
          if (!MatchUtils.isEmptyMap(map)) {
            KLog.a("=======saveRecord完成==========");
          }
        }
      }
    );
  }

  public final void showStats(int sc) {
    // The average is formatted as returned, while min and max are divided by 1000, so an 850 value
    // shows as "0.85".
    binding.avgCorrectClickTimeText.setText(String.format("平均用时：%.2f秒", statsHelper.getAverageInterval()));
    binding.fastestClickTimeText.setText(String.format("最快用时：%.2f秒", statsHelper.getMinInterval() / 1000f));
    JSONObject s = statsHelper.getLongestIntervalData();
    // An empty name is used when no slowest tap was recorded.
    String sw = s != null ? s.getString("title") : "";
    binding.slowestClickTimeText.setText(String.format("最慢用时：%.2f秒", statsHelper.getMaxInterval() / 1000f));
    binding.slowestNumText.setText(String.format("最慢元素：[ " + sw + " ]"));
    binding.errorClickCountText.setText("点错次数：" + statsHelper.getTapCount() + "次");
    binding.nextNumText.setText("练习结束");
  }

  public final boolean canStartGame() {
    if (resultHelper.isVip()) {
      return true;
    }
    String todayDateStr = DateUtils.getToday();
    // The key includes today's date, so the count read here is per day and starts at 0 for a new
    // day. It is only compared against the limit here.
    Integer todayFreeTimes = (Integer) SPUtils.get(getContext(), "todayFreeTimes" + todayDateStr, 0);
    int maxFreeTimes = 10;
    // At 10 or more free rounds today a non-VIP user gets the purchase dialog and the round does
    // not start.
    if (todayFreeTimes >= maxFreeTimes) {
      mBuyVIPAlertView.show();
      return false;
    }
    return true;
  }

  public final void startGameCountdown() {
    if (!canStartGame()) {
      return;
    }
    prepareGameView();
    // The clock is reset and its label zeroed before the countdown, so the old time is not shown
    // while counting down.
    timerHelper.reset();
    binding.timerText.setText("00:00:00.00");
    mCustomAlertViewStart = new GameStartCountdownAlertView(getContext(), this::beginPractice);
    mCustomAlertViewStart.show();
  }

  public final void prepareGameView() {
    statsHelper.reset();
    // Clears the previous expected list right away, so taps made during the countdown are ignored.
    mList.clear();
    binding.gameOverLayout.setVisibility(View.GONE);
    binding.recyclerView.setVisibility(View.VISIBLE);
  }

  public final void loadData() {
    GameDataHelper.GameData gameData = dataHelper.createGameData();
    // If no board can be built, the grid keeps its old contents and mList is not replaced.
    if (gameData == null) {
      return;
    }
    binding.gameOverLayout.setVisibility(View.GONE);
    binding.recyclerView.setVisibility(View.VISIBLE);
    mList = gameData.words;
    // The hint shows the first and last titles so the player knows the range to tap through.
    binding.tipText.setText("按升序从[ " + gameData.firstWord + " ]点到[ " + gameData.lastWord + " ]");
    binding.nextNumText.setText("下一个：" + mList.get(0));
    mRecyclerAdapter.setData(gameData.cards);
    mRecyclerAdapter.notifyDataSetChanged();
  }

  public final void playScaleAnimation(View v) {
    // Scales from 10 percent to full size around the view's centre.
    Animation scaleAnimation = new ScaleAnimation(0.1f, 1f, 0.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    scaleAnimation.setDuration(ANIMATION_DURATION_300);
    scaleAnimation.setRepeatCount(0);
    scaleAnimation.setFillAfter(true);
    v.startAnimation(scaleAnimation);
    scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // Clearing the animation at the end leaves the view at its normal full size.
        v.clearAnimation();
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    timerHelper.release();
    feedbackHelper.release();
    // Showing dialogs are dismissed so no window outlives the activity.
    if (mCustomAlertViewStart != null && mCustomAlertViewStart.isShowing()) {
      mCustomAlertViewStart.dismiss();
    }
    if (mBuyVIPAlertView != null && mBuyVIPAlertView.isShowing()) {
      mBuyVIPAlertView.dismiss();
    }
  }

  public class BuyVIPListenerImpl implements BuyVIPAlertView.OnBuyVIPListener {

    @Override
    public void onConfirm() {
      // Opens the upgrade screen directly, unlike openVipOrLogin, which first checks for a login
      // token.
      startActivity(new Intent(getContext(), VIPActivity.class));
    }

    @Override
    public void onCancel() {
    }

    public BuyVIPListenerImpl() {
    }
  }
}
