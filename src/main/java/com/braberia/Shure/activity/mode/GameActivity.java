/*
 * Runs a timed tap-in-order puzzle on a square grid of tiles. A column count and a mode arrive
 * through the launching Intent. loadData builds an ordered word queue and shows the same words
 * shuffled in the grid. Each correct tap removes the head of the queue while a Timer counts 10 ms
 * ticks. When the queue empties, the result is saved, uploaded and shown, either directly or after
 * a full-screen ad. initView must run before loadData, because setupRecyclerView creates the
 * layout manager and adapter that loadData fills.
 */
package com.braberia.Shure.activity.mode;

import app.log.util.Logger;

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
import com.braberia.Shure.ad.AdLoader;
import com.braberia.Shure.base.BaseActivity;
import com.braberia.Shure.common.HttpCallback;
import com.braberia.Shure.common.VolumeController;
import com.braberia.Shure.custom.CountdownDialog;
import com.braberia.Shure.custom.VipDialog;
import com.braberia.Shure.custom.recycler.BaseRecyclerAdapter;
import com.braberia.Shure.custom.recycler.RecyclerViewHolder;
import com.braberia.Shure.helper.GameRecordHelper;
import com.braberia.Shure.model.TRecord;
import com.braberia.Shure.utils.ChannelUtil;
import com.braberia.Shure.utils.DensityUtils;
import com.braberia.Shure.utils.EmptyUtils;
import com.braberia.Shure.utils.GameNavigator;
import com.braberia.Shure.utils.ScreenUtils;
import com.braberia.Shure.utils.SpUtils;
import com.braberia.Shure.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class GameActivity extends BaseActivity {
	@BindView(R.id.btnClose)
	LinearLayout btnClose;
	@BindView(R.id.ivGameTip)
	ImageView ivGameTip;
	@BindView(R.id.btnVIP)
	ImageView btnVIP;
	@BindView(R.id.statusBar)
	View statusBar;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.tvTip)
	TextView tvTip;
	@BindView(R.id.tvNextNum)
	TextView tvNextNum;
	@BindView(R.id.layoutNext)
	RelativeLayout layoutNext;
	@BindView(R.id.tvTimer)
	TextView tvTimer;
	@BindView(R.id.btnReStart)
	RelativeLayout btnReStart;
	@BindView(R.id.tvBestTimer)
	TextView tvBestTimer;
	@BindView(R.id.gameOverView)
	RelativeLayout gameOverView;
	@BindView(R.id.tvGrade)
	TextView tvGrade;
	@BindView(R.id.layoutContent)
	LinearLayout layoutContent;
	@BindView(R.id.tvContent)
	TextView tvContent;
	@BindView(R.id.tvCurrTime)
	TextView tvCurrTime;
	
	/**
	 * Grid is columnCount by columnCount; it comes from the "col" extra, and loadData reads it to
	 * size the grid, the spacing and each tile.
	 */
	private int columnCount = 0;
	private BaseRecyclerAdapter<JSONObject> adapter;
	private StaggeredGridLayoutManager layoutManager;
	/**
	 * Ordered queue of titles still to be tapped; index 0 is always the title the next correct tap
	 * must match.
	 */
	private List<String> remainingWords = new ArrayList<>();// 可变大小的List列表
	private VipDialog vipDialog;
	private String mode;
	/**
	 * Each tick of startGameTimer adds one, so the value counts hundredths of a second: 6123 means
	 * 61.23 s.
	 */
	private int elapsedMillis = 0; // 已经过的时间（以10毫秒为单位）
	private Timer timer;
	private CountdownDialog countdownDialog;
	private boolean soundEnabled, vibrateEnabled;
	private Vibrator vibrator;
	private VolumeController volumeObserver;
	private int currentVolume, maxVolume;
	private SoundPool rightSound, wrongSound;
	private int rightSoundId, wrongSoundId;
	/**
	 * Both are set in loadData before the adapter is filled; bindData and the item decoration read
	 * them for every tile.
	 */
	private int itemSize, itemOffset;
	/**
	 * When true, correctly tapped tiles are blanked in place instead of staying visible; read once
	 * from preferences in onCreate.
	 */
	private boolean isCheckMiss;// 消失
	
	/**
	 * Picks the word source by mode. "num" and "letter" return a list directly, while "poem" and
	 * "idiom" return an object whose "list" array gives the words and whose "content" text fills
	 * tvContent. For any other mode the list stays empty.
	 */
	private List<String> loadWords() {
		List<String> list = new ArrayList<>();
		if (mode.equals("num")) {
			list = GameNavigator.initNum(GameActivity.this, columnCount);
		} else if (mode.equals("letter")) {
			list = GameNavigator.initLetter(GameActivity.this, columnCount);
		} else if (mode.equals("poem")) {
			JSONObject object = GameNavigator.initPoem(GameActivity.this, columnCount);
			JSONArray jsonArray = object.getJSONArray("list");
			
			for (int i = 0; i < jsonArray.size(); i++) {
				list.add(jsonArray.getString(i));
			}
			String content = object.getString("content");
			Logger.d("===TAG===", content);
			tvContent.setText(content);
		} else if (mode.equals("idiom")) {
			JSONObject object = GameNavigator.initIdiom(GameActivity.this, columnCount);
			JSONArray jsonArray = object.getJSONArray("list");
			
			for (int i = 0; i < jsonArray.size(); i++) {
				list.add(jsonArray.getString(i));
			}
			String content = object.getString("content");
			tvContent.setText(content);
			
		}
		return list;
	}

	private void setupRecyclerView() {
		// Style 0 uses per-tile colours from loadData, 1 uses plain black on white, and 2 uses
		// per-tile text colours over the optional custom image.
		int styleMode = (int) SpUtils.get(this, "STYLE_MODE", 0);
		MobclickAgent.onEvent(GameActivity.this, "styleMode" + styleMode, ChannelUtil.getChannel(this));
		
		String customImage = SpUtils.get(this, "customImage", "") + "";
		// Decoded once here and shared by every tile the adapter binds, rather than decoded per
		// bind.
		final Bitmap customBitmap = !EmptyUtils.isEmpty(customImage) ? BitmapFactory.decodeFile(customImage) : null;
		
		// Scrolling is disabled in both directions, so the grid shows only as many tiles as fit;
		// itemSize is computed in loadData so that every row fits the screen width.
		layoutManager = new StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL) {
			@Override
			public boolean canScrollVertically() {
				// 返回false表示不能竖直滚动
				return false;
			}
			
			@Override
			public boolean canScrollHorizontally() {
				// 返回false表示不能水平滚动
				return false;
			}
		};
		
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
				super.getItemOffsets(rect, view, parent, state);
				// Only the left and bottom edges get spacing, so tiles are separated horizontally
				// by one offset each and vertically by one offset below each row.
				rect.left = itemOffset;
				rect.bottom = itemOffset;
				
			}
		});
		(adapter = new BaseRecyclerAdapter<JSONObject>(GameActivity.this, null) {
			
			
			@Override
			public int getItemLayoutId(int viewType) {
				
				return R.layout.item_recycler_game;
			}
			
			@Override
			public void bindData(final RecyclerViewHolder holder, final int position, JSONObject item) {
				final TextView tvTitle = holder.getTextView(R.id.tvTitle);
				ImageView ivCover = holder.getImageView(R.id.ivCover);
				View bgView = holder.getView(R.id.bgView);
				RelativeLayout rootLayout = (RelativeLayout) holder.getView(R.id.rootLayout);
				
				// Each tile is forced square at itemSize pixels, whatever size the item layout
				// declares.
				ViewGroup.LayoutParams rootLayoutParams = rootLayout.getLayoutParams();
				rootLayoutParams.width = itemSize;
				rootLayoutParams.height = itemSize;
				
				//随机
				if (styleMode == 0) {
					bgView.setBackgroundColor(Color.parseColor(item.getString("bgColor")));
					tvTitle.setTextColor(Color.parseColor(item.getString("textColor")));
				} else if (styleMode == 1) {
					bgView.setBackgroundColor(Color.WHITE);
					tvTitle.setTextColor(Color.BLACK);
				} else if (styleMode == 2) {
					tvTitle.setTextColor(Color.parseColor(item.getString("textColor")));
					if (!EmptyUtils.isEmpty(customBitmap)) {
						ivCover.setImageBitmap(customBitmap);
					}
				}
				int minimumSize = 8;
				// Text grows with the tile: a 306 px tile gives 306 × 0.08 + 8 = 32.48, and the
				// fixed 8 keeps very small tiles readable.
				float textSize = (float) (itemSize * 0.08) + minimumSize;//最小8
				tvTitle.setTextSize(textSize);
				
				// 检查 isMiss 字段是否存在，并判断是否隐藏
				boolean isHidden = !EmptyUtils.isEmpty(item.get("isMiss")) &&
					item.getBoolean("isMiss");
				
				if (isHidden) {
					tvTitle.setText("");
					// INVISIBLE rather than GONE keeps the empty slot, so the remaining tiles do
					// not shift into new grid positions.
					ivCover.setVisibility(View.INVISIBLE);// 设置为不可见，但占位
				} else {
					tvTitle.setText(item.getString("title") + "");
					ivCover.setVisibility(View.VISIBLE);
				}
				
			}
		}).setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				JSONObject item = adapter.getItem(position);
				// 获取当前点击元素
				String currentValue = item.getString("title");
				
				// Taps after the queue has emptied, while the result is showing, are ignored.
				if (remainingWords.size() == 0) {
					return;
				}
				// 检查
				if (currentValue.equals(remainingWords.get(0))) {
					if (isCheckMiss) {// true:消失
						// 标记为消失
						item.put("isMiss", true);
						// 更新 RecyclerView 中的项目
						adapter.notifyItemChanged(position);
					}
					
					// 点击正确，从 List 中移除
					remainingWords.remove(0);
					
					// 检查新的列表是否还有元素
					boolean hasMoreItems = remainingWords.size() > 0;
					
					// 根据 hasMoreItems 的值更新 UI
					if (hasMoreItems) {
						tvNextNum.setText("下一个：" + remainingWords.get(0));
						// 处理 currentValue 正确
						if (soundEnabled) {
							float increaseVolume = 0.5f;
							rightSound.play(rightSoundId, increaseVolume, increaseVolume, 0, 0, 1.0f);
						}
						
						
					} else {
						
						// The last correct tap ends the round: the timer stops first, so the saved
						// and displayed time is the tick count at this moment.
						stopTimer();
						showResult();
						
						// Past records are stored as a JSON object in preferences, keyed by mode
						// plus column count, for example "num3".
						boolean isVip = (boolean) SpUtils.get(GameActivity.this, "isVIP", false);
						String data = SpUtils.get(GameActivity.this, "data", "") + "";
						JSONObject records = new JSONObject();
						if (!EmptyUtils.isEmpty(data)) {
							Logger.json(data);
							records = JSON.parseObject(data);
						}
						
						JSONArray list = new JSONArray();
						
						String key = mode + columnCount;
						if (records.containsKey(key)) {
							list = records.getJSONArray(key);
						}
						
						// Non-VIP players who already have more than 10 records under this key see
						// the result screen only after the full-screen video callback fires.
						if (isVip || list.size() <= 10) {
							gameOverView.setVisibility(View.VISIBLE);
							recyclerView.setVisibility(View.GONE);
							layoutNext.setVisibility(View.GONE);
							playGameOverAnimation(gameOverView);
							
						} else {
							new AdLoader(GameActivity.this).loadFullScreenVideoAd(new AdLoader.FullScreenAdCallback() {
								@Override
								public void onFullScreen() {
									Logger.d("完成视频=======");
									gameOverView.setVisibility(View.VISIBLE);
									recyclerView.setVisibility(View.GONE);
									layoutNext.setVisibility(View.GONE);
									playGameOverAnimation(gameOverView);
								}
							});
						}
						
						
					}
				} else {
					
					// 如果不正确，处理
					if (soundEnabled) {
						float increaseVolume = 0.5f;
						wrongSound.play(wrongSoundId, increaseVolume, increaseVolume, 0, 0, 1.0f);
					}
					// 震动时间为100ms，间隔时间为100ms，震动次数为2次
					if (vibrateEnabled) {
						// The first entry is an initial 100 ms wait, followed by 100 ms on, 100 ms
						// off and 100 ms on; a repeat index of -1 plays the pattern once.
						long[] pattern = {100, 100, 100, 100};
						vibrator.vibrate(pattern, -1);
					}
					
					//设置颜色变化
					ivGameTip.setImageResource(R.mipmap.ic_game_tip_red);
					tvNextNum.setTextColor(Color.WHITE);
					
					//延迟处理
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							//恢复到原始状态
							tvNextNum.setTextColor(Color.parseColor("#6497e9"));
							ivGameTip.setImageResource(R.mipmap.ic_game_tip_normal);
							
						}
					}, 100);
				}
			}
		});
		recyclerView.setAdapter(adapter);
		
	}
	
	/**
	 * 初始化声音
	 */
	private void initSound() {
		
		vibrator = (Vibrator) GameActivity.this.getSystemService(Context.VIBRATOR_SERVICE);
		// Sound and vibration default to enabled when the preference has never been written.
		soundEnabled = (Boolean) SpUtils.get(GameActivity.this, "isCheckSound", true);
		
		vibrateEnabled = (Boolean) SpUtils.get(GameActivity.this, "isCheckVibrator", true);

		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		volumeObserver = new VolumeController(this);
		// The listener keeps currentVolume in step with the music stream; the receiver behind it
		// is registered in onResume and unregistered in onPause.
		volumeObserver.setVolumeChangeListener(new VolumeController.VolumeChangeListener() {
			@Override
			public void onVolumeChanged(int volume) {
				currentVolume = volume;
			}
		});
		currentVolume = volumeObserver.getCurrentMusicVolume();
		
		
		// Each SoundPool allows up to 10 simultaneous streams; both are released in onDestroy.
		rightSound = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);// 传入最多播放10个声音
		rightSoundId = rightSound.load(GameActivity.this, R.raw.right, 1); // 把你的声音素材放到res/raw里，第2个参数即为资源文件，
		
		wrongSound = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);// 传入最多播放10个声音
		wrongSoundId = wrongSound.load(GameActivity.this, R.raw.wrong, 2); // 把你的声音素材放到res/raw里，第2个参数即为资源文件，
		
	}
	
	// 停止计时守时器
	private void stopTimer() {
		// Clearing the reference makes repeated calls harmless, so both restart and onDestroy can
		// call this without checking state.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		
	}
	
	private void showResult() {
		
		// Whole seconds are truncated from the tick count: 6123 ticks gives 61, which is passed to
		// both saveData and getGrade.
		int second = elapsedMillis / 100;// 使用的总秒数
		GameRecordHelper recordHelper = new GameRecordHelper(GameActivity.this);
		recordHelper.saveData(this.columnCount, this.mode, tvTimer.getText().toString(), second);
		uploadRecord();
		
		
		// 展示最佳成绩
		TRecord recordBest = GameNavigator.getBest(GameActivity.this, columnCount, mode);
		if (!EmptyUtils.isEmpty(recordBest)) {
			tvBestTimer.setText(recordBest.getTime() + "");
		}
		
		tvNextNum.setText("结果：");
		System.out.println("second:===" + second);
		
		String grade = GameNavigator.getGrade(GameActivity.this, columnCount, second);
		tvGrade.setText(grade + "");
		
		boolean isVip = (boolean) SpUtils.get(GameActivity.this, "isVIP", false);
		// Each finished game by a non-VIP uses up one free play; the restart button checks this
		// counter before allowing another round.
		if (!isVip) {
			int freeTimes = (int) SpUtils.get(GameActivity.this, "freeTimes", 0) - 1;
			SpUtils.put(GameActivity.this, "freeTimes", freeTimes);
			
		}
		
		
	}
	
	private void uploadRecord() {
		String myToken = SpUtils.getString(GameActivity.this, "token");
		// Uploading happens only for logged-in users; otherwise the record is kept only by the
		// local saveData call.
		if (EmptyUtils.isEmpty(myToken)) {
			//没登录 不用上传数据
			return;
		}
		
		Map<String, String> params = new HashMap<>();
		params.put("mode", mode);
		params.put("numOfColumn", columnCount + "");
		// Sends the raw tick count together with the formatted timer text, so the server receives
		// both the precise and the displayed time.
		params.put("milli", elapsedMillis + "");
		params.put("useTime", tvTimer.getText().toString());
		
		HttpRequest.postData(new HttpCallback() {
			@Override
			public void onSuccess(Map<?, ?> result) {
				super.onSuccess(result);
				if (!EmptyUtils.isEmpty(result)) {
					Logger.d("=======saveRecord完成==========");
				}
			}
			
			@Override
			public void onFailure(String msg) {
				// A failed upload only shows the message; the local record is already saved by
				// then.
				ToastUtils.showLong(GameActivity.this, msg);
			}
		}, GameActivity.this, params, "record/updateRecord");
		
		
	}
	
	/**
	 * Grows the result panel from 10 % to full size around its centre over 300 ms. clearAnimation
	 * at the end removes the filled-after transform once the view already sits at its natural
	 * size.
	 */
	private void playGameOverAnimation(final View view) {
		
		// 创建一个ScaleAnimation，从中心点放大到原始大小
		ScaleAnimation scaleAnimation = new ScaleAnimation(
			0.1f, 1f,  // 从0.1倍放大到1倍（原始大小）
			0.1f, 1f,
			Animation.RELATIVE_TO_SELF, 0.5f,  // 中心点的水平位置
			Animation.RELATIVE_TO_SELF, 0.5f   // 中心点的垂直位置
		);
		
		// 设置动画的持续时间（以毫秒为单位）
		scaleAnimation.setDuration(300);
		
		// 设置动画的重复次数
		scaleAnimation.setRepeatCount(0);
		
		// 设置动画结束后是否保持在最后的位置
		scaleAnimation.setFillAfter(true);
		
		// 启动放大动画
		view.startAnimation(scaleAnimation);
		
		// 设置动画监听器
		scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// 动画开始时的回调
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// 动画结束时的回调
				// 现在控制器已经放大到原始大小
				view.clearAnimation();
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				// 动画重复时的回调
			}
		});
	}
	
	private void initView() {
		// 获取状态栏高度
		int statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(GameActivity.this); // 传入一个Activity
		ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
		// The placeholder view is sized to the real status bar height, so the content starts below
		// it.
		layoutParams.height = statusBarHeight;
		
		setupRecyclerView();// 初始化九宫格
		
		
		// Only the poem and idiom modes have source text to show, and loadWords fills it for
		// exactly those modes.
		if (mode.equals("poem") || mode.equals("idiom")) {
			layoutContent.setVisibility(View.VISIBLE);
			
		} else {
			layoutContent.setVisibility(View.GONE);
			
		}
	}
	
	private void loadData() {
		// Resets the queue and restores the playing layout, so the same method serves both the
		// first build and every restart.
		remainingWords.clear();
		gameOverView.setVisibility(View.GONE);
		recyclerView.setVisibility(View.VISIBLE);
		layoutNext.setVisibility(View.VISIBLE);
		List<String> list;
		list = loadWords();
		
		// The tip and the first prompt come from the unshuffled list; with an empty list these get
		// calls would throw, so loadWords must return at least one word.
		String start = list.get(0);
		String end = list.get(list.size() - 1);
		tvTip.setText("按升序从[ " + start + " ]点到[ " + end + " ]");
		
		tvNextNum.setText("下一个：" + list.get(0));
		// The queue is copied before the shuffle, so it keeps ascending order while only the grid
		// order is randomised.
		remainingWords.addAll(list);
		
		// 初始化随机到九宫格
		Collections.shuffle(list);
		
		List<JSONObject> colors = GameNavigator.initColor(GameActivity.this, columnCount);
		List<JSONObject> dataList = new ArrayList<>();
		// Slots are filled only while words remain, so a short list leaves the grid partly empty;
		// colours are indexed by slot, so initColor must return at least as many entries.
		for (int i = 0; i < columnCount * columnCount; i++) {
			if (list.size() > i) {
				JSONObject object = new JSONObject();
				object.put("title", list.get(i));
				//设置初始颜色
				object.put("bgColor", colors.get(i).getString("bgColor"));
				object.put("textColor", colors.get(i).getString("textColor"));
				
				object.put("isMiss", false);
				dataList.add(object);
			}
		}
		
		// Larger grids get tighter spacing; a column count outside 3 to 9 keeps the previous
		// itemOffset, which starts at 0.
		switch (columnCount) {
			case 3:
				itemOffset = 15;
				//保持子元素绝对大小正方形
				break;
			case 4:
				itemOffset = 7;
				break;
			case 5:
				itemOffset = 3;
				break;
			case 6:
				itemOffset = 2;
				break;
			case 7:
				itemOffset = 1;
				break;
			case 8:
				itemOffset = 1;
				break;
			case 9:
				itemOffset = 1;
				
				break;
		}
		// Tile side equals the screen width minus 24 dp, minus the spacing between columns,
		// divided by the column count. Example: 1080 px at density 3 with 3 columns gives (1080 −
		// 72 − 90) / 3 = 306 px.
		itemSize = (int) (((ScreenUtils.getScreenWidth(GameActivity.this) - DensityUtils.dp2px(GameActivity.this, 24)) * 1.0 - DensityUtils
			.dp2px(GameActivity.this, itemOffset * (columnCount - 1))) / columnCount);
		layoutManager.setSpanCount(columnCount);
		adapter.setData(dataList);
		adapter.notifyDataSetChanged();
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);
		// Views must be bound before initView and loadData touch them.
		ButterKnife.bind(this);
		isCheckMiss = (boolean) SpUtils.get(this, "isCheckMiss", false);// 数据消失功能
		
		columnCount = getIntent().getIntExtra("col", 0);
		mode = getIntent().getStringExtra("mode");
		
		initView();
		initSound();
		// The grid is built once so the board shows behind the countdown; onComplete then
		// reshuffles it with loadData as the timer starts.
		loadData();
		
		CountdownDialog.OnCompleteListener onCompleteListener = new CountdownDialog.OnCompleteListener() {
			@Override
			public void onComplete() {
				//可以点击
				btnReStart.setEnabled(true);
				startGameTimer();
				loadData();
				
			}
		};
		
		countdownDialog = new CountdownDialog(GameActivity.this, onCompleteListener);
		countdownDialog.show();
		
		VipDialog.VipDialogListener vipDialogListener = new VipDialog.VipDialogListener() {
			@Override
			public void okClick() {
				//跳转到会员页面
				startActivity(new Intent(GameActivity.this, VIPActivity.class));
				
			}
		};
		// Created here but shown only from the restart button, when a non-VIP player has no free
		// plays left.
		vipDialog = new VipDialog(GameActivity.this, vipDialogListener);
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 停止计时器
		stopTimer();
		// 释放 SoundPool 资源
		if (rightSound != null) {
			rightSound.release();
			rightSound = null; // 将引用设置为 null
		}
		
		if (wrongSound != null) {
			wrongSound.release();
			wrongSound = null; // 将引用设置为 null
		}
	}
	
	@Override
	protected void onPause() {
		// Pairs with the registration in onResume, so the volume receiver is only active while the
		// screen is in the foreground.
		volumeObserver.unregisterReceiver();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		Logger.d("=-==onResume");
		volumeObserver.registerReceiver();
		
		super.onResume();
		
		// Checked on every resume, so returning from the VIP screen after a purchase hides the
		// button.
		boolean isVIP = (boolean) SpUtils.get(GameActivity.this, "isVIP", false);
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
			case R.id.btnVIP:
				
				// Users without a token are sent to log in first instead of to the VIP page.
				String token = SpUtils.getString(GameActivity.this, "token");
				if (EmptyUtils.isEmpty(token)) {
					startActivity(new Intent(GameActivity.this, LoginActivity.class));
					
				} else {
					startAnimActivity(new Intent(GameActivity.this, VIPActivity.class));
					
				}
				break;
			case R.id.btnReStart:
				
				boolean isClickFreeTimes = false;
				boolean isVIP = (boolean) SpUtils.get(GameActivity.this, "isVIP", false);
				// VIP users skip the free-play check entirely; others are blocked once their
				// counter reaches zero or below.
				if (!isVIP) {
					int freeTimes = (int) SpUtils.get(GameActivity.this, "freeTimes", 0);
					if (freeTimes <= 0) {
						isClickFreeTimes = true;
					}
				}
				
				if (isClickFreeTimes) {
					vipDialog.show();
					return;
				}
				
				// The old timer is stopped and the tick count reset before the countdown, so the
				// new round starts from zero.
				stopTimer();
				// 重置计时器状态
				elapsedMillis = 0;
				tvTimer.setText("00:00:00.00");
				
				CountdownDialog.OnCompleteListener onCompleteListener = new CountdownDialog.OnCompleteListener() {
					@Override
					public void onComplete() {
						//可以点击
						btnReStart.setEnabled(true);
						startGameTimer();
						loadData();
						
					}
				};
				
				countdownDialog = new CountdownDialog(GameActivity.this, onCompleteListener);
				countdownDialog.show();
				
				
				break;
			
		}
	}
	
	/**
	 * Uses a fixed 10 ms period, so each run adds one hundredth of a second. The display is
	 * computed from the value before the increment, so the first update shows 00:00:00.00.
	 * Example: 6123 ticks gives 0 h, 1 min, 1 s and 23 hundredths.
	 */
	public void startGameTimer() {
		// 创建一个Timer
		timer = new Timer();
		
		// 设置一个TimerTask，每10毫秒执行一次
		int delayMillis = 10; // 间隔时间（毫秒）
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// 计算时、分、秒、百分之一秒
				final int milli = elapsedMillis % 100;
				final int second = (elapsedMillis / 100) % 60;
				final int minute = ((elapsedMillis / 100) / 60) % 60;
				final int hour = (elapsedMillis / 100) / 3600;
				
				// 在UI线程中更新计时器的显示
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// 格式化时间并更新TextView
						String timeText = String.format("%02d:%02d:%02d.%02d", hour, minute, second, milli);
						tvTimer.setText(timeText);
						tvCurrTime.setText(tvTimer.getText().toString());
					}
					
				});
				
				elapsedMillis++;    // 增加已经过的时间
			}
		}, 0, delayMillis);
		
	}
	
}
