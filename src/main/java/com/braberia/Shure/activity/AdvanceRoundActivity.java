/*
 * Lists the levels of one game mode as a grid of star-rated tiles; a tap starts a level or shows a
 * membership prompt. onCreate binds the views and builds the grid and adapter in
 * setupRecyclerView. Then loadData reads the "mode" extra, sets the title, loads that mode's
 * levels from an asset JSON file, and merges in each level's stars, stored in preferences under
 * "UserGameStar". Non-members can open only the first freeLevelCount positions; any other tap
 * opens a VipDialog that leads to login or to the membership screen. loadData reruns on
 * BreakSuccessEvent so newly earned stars appear.
 */
package com.braberia.Shure.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.braberia.Shure.R;
import com.braberia.Shure.base.BaseActivity;
import com.braberia.Shure.event.BreakSuccessEvent;
import com.braberia.Shure.custom.VipDialog;
import com.braberia.Shure.custom.recycler.BaseRecyclerAdapter;
import com.braberia.Shure.custom.recycler.RecyclerViewHolder;
import com.braberia.Shure.utils.ChannelUtil;
import com.braberia.Shure.utils.DensityUtils;
import com.braberia.Shure.utils.EmptyUtils;
import com.braberia.Shure.utils.GameNavigator;
import com.braberia.Shure.utils.ScreenUtils;
import com.braberia.Shure.utils.SpUtils;
import com.braberia.Shure.model.LevelInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdvanceRoundActivity extends BaseActivity {

    private StaggeredGridLayoutManager layoutManager;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.btnClose)
    LinearLayout btnClose;
    @BindView(R.id.tabBar)
    RelativeLayout tabBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Set from the intent on every loadData, and read by the click listener when it starts a game.
     */
    private String mode;
    private BaseRecyclerAdapter<LevelInfo> adapter;

    /**
     * Tile width in pixels, computed in setupRecyclerView and read when each tile is bound.
     */
    private int itemSize = 0;
    /**
     * Never assigned, so it keeps Java's default of 0, both in the width formula and as the
     * decoration's left offset.
     */
    private int itemSpacing;

    /**
     * The check is against the zero-based grid position, not against levelIndex.
     */
    private int freeLevelCount = 5;//默认5关免费

    private void initView() {
        //设置状态栏的高度
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = QMUIStatusBarHelper.getStatusbarHeight(getContext());
    }

    @OnClick({R.id.btnClose})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btnClose) {
            finish();
        }
    }


    /**
     * 加载数据
     */
    private void loadData() {
        List<LevelInfo> items = new ArrayList<>();

        // Read again on each call, so a reload after a won level keeps the same mode.
        mode = getIntent().getStringExtra("mode");


        String configPath = "";

        // mode must not be null, because a switch on a null String throws NullPointerException. An
        // unmatched value leaves the title unchanged and configPath empty.
        switch (mode) {
            case "num":
                tvTitle.setText("标准模式");
                configPath = "advance_num_config.json";
                break;
            case "letter":
                tvTitle.setText("字母模式");
                configPath = "advance_letter_config.json";
                break;
            case "calculate":
                tvTitle.setText("速算模式");
                configPath = "advance_calculate_config.json";
                break;
            case "pick":
                tvTitle.setText("找茬模式");
                configPath = "advance_pick_config.json";
                break;
            case "idiom":
                tvTitle.setText("成语模式");
                configPath = "advance_idiom_config.json";
                break;
            case "poem":
                tvTitle.setText("古诗模式");
                configPath = "advance_poem_config.json";
                break;
        }

        // All stars live in one JSON object whose keys join the mode and the level index, such as
        // "num_3".
        JSONObject starObject = JSON.parseObject(SpUtils.getString(this, "UserGameStar"));
        JSONArray jsonArray = JSON.parseArray(ChannelUtil.getFromAssets(this, configPath));

        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject item = jsonArray.getJSONObject(i);

            // getInteger returns an Integer, and unboxing it into an int requires every config
            // entry to carry levelIndex.
            int levelIndex = item.getInteger("levelIndex");
            LevelInfo info = new LevelInfo();
            info.setMode(item.getString("mode"));
            if (EmptyUtils.isEmpty(starObject) || !starObject.containsKey(mode + "_" + levelIndex)) {
                info.setStar(0);//没有闯关记录
            } else {
                info.setStar(starObject.getInteger(mode + "_" + levelIndex));
            }
            info.setLevelIndex(levelIndex);
            items.add(info);
        }
        adapter.setData(items);
    }


    /**
     * 设置RecyclerView的属性
     */
    private void setupRecyclerView() {
        // Same width rule as the mode grid, but with 3 columns, or 6 on a tablet. A 1008 px usable
        // width gives 336 px tiles on a phone when the gap term is 0.
        int screenW = ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(this, 24);
        int row = 3;//一行列数
        if (QMUIDisplayHelper.isTablet(this)) {
            row = 6;
        }
        itemSize = (int) (1.0 * (screenW - DensityUtils.dp2px(this, itemSpacing * (row - 1))) / row);


        // A final copy of the column count for the decoration, which treats that many leading
        // positions as the first row.
        final int firstRowCount = row;


        layoutManager = new StaggeredGridLayoutManager(row, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = itemSpacing;

                // Negative offsets pull tiles into each other. Every tile gives up 30 px below,
                // and tiles in the first row, such as positions 0 to 2 with 3 columns, are pulled
                // 40 px up.
                outRect.bottom = -30;

                if (parent.getChildLayoutPosition(view) < firstRowCount) {
                    outRect.top = -40;
                } else {
                    outRect.top = 0;
                }
            }
        });
        adapter = new BaseRecyclerAdapter<LevelInfo>(getContext(), null) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_recycler_level;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, final LevelInfo item) {
                RelativeLayout rootLayout = (RelativeLayout) holder.getView(R.id.rootLayout);
                TextView tvTitle = holder.getTextView(R.id.tvTitle);
                ImageView ivCover = holder.getImageView(R.id.ivCover);


                ViewGroup.LayoutParams layoutParams1 = rootLayout.getLayoutParams();
                layoutParams1.width = itemSize;
                // Height keeps the 355:463 shape using integer math. A 336 px tile is 336 * 463 /
                // 355 = 438 px tall, with the remainder dropped.
                layoutParams1.height = itemSize * 463 / 355;

                // Stars 0 to 3 pick the matching star artwork and -1 picks the lock. Any other
                // value leaves whatever image the recycled view already held.
                switch (item.star) {
                    case 0:
                        ivCover.setImageResource(R.mipmap.ic_level_star0);
                        break;
                    case 1:
                        ivCover.setImageResource(R.mipmap.ic_level_star1);
                        break;
                    case 2:
                        ivCover.setImageResource(R.mipmap.ic_level_star2);
                        break;
                    case 3:
                        ivCover.setImageResource(R.mipmap.ic_level_star3);
                        break;
                    case -1:
                        ivCover.setImageResource(R.mipmap.ic_level_star_lock);
                        break;
                }


                // Locked tiles hide the level number.
                if (item.star == -1) {
                    tvTitle.setText("");
                } else {
                    tvTitle.setText((item.levelIndex + ""));
                }
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The membership flag is read from preferences on each tap and defaults to false.
                Boolean isVip = (Boolean) SpUtils.get(AdvanceRoundActivity.this, "isVIP", false);
                LevelInfo info = adapter.getItem(position);
                if (isVip) {
                    // Passes the zero-based grid position, not levelIndex, together with the
                    // current mode.
                    GameNavigator.toGameVC(AdvanceRoundActivity.this, position, mode);
                    return;
                } else if (position < freeLevelCount) {//如果是非会员，默认有5个关卡是可以参与的
                    GameNavigator.toGameVC(AdvanceRoundActivity.this, position, mode);
                    return;
                }
                // Reached only by non-members tapping beyond the free positions.
                new VipDialog(AdvanceRoundActivity.this, new VipDialog.VipDialogListener() {
                    @Override
                    public void okClick() {
                        // Without a saved token, the dialog's confirm button opens login; with
                        // one, it opens the membership screen.
                        if (EmptyUtils.isEmpty(SpUtils.getString(AdvanceRoundActivity.this, "token"))) {
                            startActivity(new Intent(AdvanceRoundActivity.this, LoginActivity.class));
                        } else {
                            startActivity(new Intent(AdvanceRoundActivity.this, VIPActivity.class));
                        }
                    }
                }).show();
            }
        });
    }

    /**
     * 闯关成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void breakSuccessCallback(BreakSuccessEvent event) {
        // Builds a fresh list on each call, so no clearing is needed before the new stars are
        // shown.
        loadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        ButterKnife.bind(this);


        // setupRecyclerView must come before loadData, because loadData calls setData on the
        // adapter that setupRecyclerView creates.
        setupRecyclerView();
        initView();

        loadData();
    }
}
