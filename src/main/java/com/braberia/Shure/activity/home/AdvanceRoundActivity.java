/*
 * Shows the numbered levels of one game mode as a grid and starts a level when a VIP user taps it.
 * The mode comes from the "mode" intent extra; loadData turns it into a title and an asset JSON
 * file, and loadLevels pairs each level in that file with the star count the user has stored for
 * it. The result goes to AdvanceAdapter. setupRecyclerView must run before loadData, because
 * loadLevels writes into the adapter it creates. A delivered BreakSuccessEvent reloads the whole
 * list. Users without VIP get a purchase prompt, which first sends users without a login token to
 * login.
 */
package com.braberia.Shure.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.qmuiteam.qmui.util.QMUIDeviceHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.braberia.Shure.R;
import com.braberia.Shure.activity.LoginActivity;
import com.braberia.Shure.base.BaseActivity;
import com.braberia.Shure.custom.BuyVIPAlertView;
import com.braberia.Shure.custom.recycler.BaseRecyclerAdapter;
import com.braberia.Shure.custom.recycler.RecyclerViewHolder;
import com.braberia.Shure.databinding.ActivityAdvanceRoundBinding;
import com.braberia.Shure.databinding.ItemRecyclerLevelBinding;
import com.braberia.Shure.event.BreakSuccessEvent;
import com.braberia.Shure.model.Advance;
import com.braberia.Shure.utils.AppUtils;
import com.braberia.Shure.utils.DensityUtils;
import com.braberia.Shure.utils.GameUtils;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.SPUtils;
import com.braberia.Shure.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdvanceRoundActivity extends BaseActivity {

    public ActivityAdvanceRoundBinding binding;
    public AdvanceAdapter adapter;
    /**
     * Set from the "mode" intent extra in loadData. It picks the config file, prefixes the star
     * keys ("mode_levelIndex") and is passed on when a level is started.
     */
    public String mode;
    /**
     * Pixel width of one grid cell. The adapter also uses it to derive the cell height.
     */
    public int itemWidth;

    public StaggeredGridLayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAdvanceRoundBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupRecyclerView();
        initView();
        loadData();
        binding.btnClose.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View v) {
        finish();
    }

    public final void setupRecyclerView() {
        int itemPadding = 0;
        // A tablet gets six columns and a phone gets three.
        final int spanCount = QMUIDeviceHelper.isTablet(getContext()) ? 6 : 3;
        int screenW = ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 24f);
        // The screen width minus 24dp of margin is split evenly across the columns. itemPadding is
        // 0, so the gap term is a 0dp conversion. For example, with a 1080px screen and 24dp equal
        // to 72px, 1008px / 3 gives 336px per cell.
        itemWidth = (int) ((screenW - DensityUtils.dp2px(getContext(), itemPadding * (spanCount - 1))) * 1.0 / spanCount);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return true; // 开启垂直滚动
            }

            @Override
            public boolean canScrollHorizontally() {
                return false; // 禁止水平滚动
            }
        };
        this.layoutManager = layoutManager;
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The negative bottom offset pulls each row up over the one below it by 30px. The
                // first row (positions below spanCount) also gets -30 at the top, so it sits 30px
                // higher. Every later row gets no top offset.
                outRect.left = 0;
                outRect.bottom = -30;
                int position = parent.getChildLayoutPosition(view);
                if (position < spanCount) {  // 第一行
                    outRect.top = -30;
                } else {
                    outRect.top = 0;
                }
            }
        });
        // The adapter starts with no data. loadLevels fills it through setData.
        adapter = new AdvanceAdapter(getContext(), null, itemWidth, mode);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    public final void initView() {
        // The status-bar spacer view is sized to the real status-bar height, so the content starts
        // below the bar.
        binding.statusBar.getLayoutParams().height = QMUIStatusBarHelper.getStatusbarHeight(getContext());
    }

    public final void loadData() {
        List<Advance> advances = new ArrayList<>();
        mode = getIntent().getStringExtra("mode");
        // Each mode key maps to a pair of (asset path, display title). A missing or unknown mode
        // gives null, and then no title is set and no levels are loaded.
        Pair<String, String> stringPair = new HashMap<String, Pair<String, String>>() {{
            put("num", Pair.create("advance/advance_num_config.json", "标准模式"));
            put("pick", Pair.create("advance/advance_pick_config.json", "找茬模式"));
            put("calculate", Pair.create("advance/advance_calculate_config.json", "速算模式"));
            put("letter", Pair.create("advance/advance_letter_config.json", "字母模式"));
            put("idiom", Pair.create("advance/advance_idiom_config.json", "成语模式"));
            put("poem", Pair.create("advance/advance_poem_config.json", "古诗模式"));
            put("reverse", Pair.create("advance/advance_reverse_config.json", "倒序模式"));
            put("double", Pair.create("advance/advance_double_config.json", "双阶模式"));
        }}.get(mode);
        if (stringPair != null) {
            binding.tvTitle.setText(stringPair.second);
            // A fresh empty list is passed on each call, so a reload replaces the shown levels
            // instead of appending to them.
            loadLevels(advances, stringPair.first);
        }
    }

    public final void loadLevels(List<Advance> advances, String fileName) {
        // Stored stars are one JSON object keyed by mode plus "_" plus level index, holding the
        // star count.
        JSONObject allStars = JSONObject.parseObject(SPUtils.getString2(getContext(), "UserGameStar"));
        JSONArray levels = JSONArray.parseArray(AppUtils.readAssetFile(getContext(), fileName));
        for (int i = 0; i < levels.size(); i++) {
            JSONObject level = levels.getJSONObject(i);
            // Every entry in the asset array must carry an integer "levelIndex". Unboxing a
            // missing one into int throws.
            int levelIndex = level.getInteger("levelIndex");
            Advance advance = new Advance();
            advance.setMode(level.getString("mode"));
            // A level has 0 stars when nothing is stored or its key is missing. Example: mode
            // "num" and levelIndex 5 look up "num_5", and a stored value of 2 shows the two-star
            // cover.
            advance.setStar(MatchUtils.isEmptyMap(allStars) || !allStars.containsKey(mode + "_" + levelIndex) ? 0 : allStars.getInteger(mode + "_" + levelIndex));
            advance.setLevelIndex(levelIndex);
            advances.add(advance);
        }

        adapter.setData(advances);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void breakSuccessCallback(BreakSuccessEvent event) {
        loadData();
    }

    private void onItemClick(View view, int position) {
        // The VIP flag defaults to false when it was never stored, so such users get the purchase
        // prompt.
        boolean isVip = (boolean) SPUtils.getPreference(getContext(), "isVIP", false);
        Advance advance = adapter.getItem(position);
        if (isVip) {
            // The adapter position is passed as the level, together with the current mode.
            GameUtils.startLevelActivity(getContext(), position, mode);
        } else {
            showBuyVipAlert();
        }
    }

    /**
     * 弹出购买VIP提示
     */
    public final void showBuyVipAlert() {
        BuyVIPAlertView buyVIPAlertView = new BuyVIPAlertView(getContext(), 1, new BuyVIPAlertView.OnBuyVIPListener() {
            @Override
            public void onConfirm() {
                // 进入VIP购买页面
                if (MatchUtils.isBlank(SPUtils.getString2(getContext(), "token"))) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }

                startActivity(new Intent(getContext(), VIPActivity.class));
            }

            @Override
            public void onCancel() {

            }
        });
        buyVIPAlertView.show();
    }

    /**
     * Binds an Advance to one level cell, sizing it from the width the activity computed and
     * choosing the cover by star count.
     */
    public static class AdvanceAdapter extends BaseRecyclerAdapter<Advance> {
        public final int itemSize;
        public final String mode;
        public final Map<Integer, Integer> starIcons;

        public AdvanceAdapter(Context context, List<Advance> advances, int itemSize, String mode) {
            super(context, advances);
            this.itemSize = itemSize;
            this.mode = mode;
            // Star count to cover image. -1 shows the locked cover and 0 to 3 show that many
            // stars.
            starIcons = new HashMap<Integer, Integer>() {{
                put(-1, R.mipmap.ic_level_star_lock);
                put(0, R.mipmap.ic_level_star0);
                put(1, R.mipmap.ic_level_star1);
                put(2, R.mipmap.ic_level_star2);
                put(3, R.mipmap.ic_level_star3);
            }};
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_recycler_level;
        }

        @Override
        public void bindItem(RecyclerViewHolder holder, int position, Advance advance) {
            ItemRecyclerLevelBinding binding = ItemRecyclerLevelBinding.bind(holder.itemView);
            ViewGroup.LayoutParams layoutParams = binding.rootLayout.getLayoutParams();
            layoutParams.width = itemSize;
            // The height keeps a 463:355 aspect ratio. Multiplying before the integer division
            // keeps precision, so 336 becomes 336 * 463 / 355 = 438px.
            layoutParams.height = itemSize * 463 / 355;
            Integer starIcon = starIcons.get(advance.star);
            // A star value outside -1..3 has no entry here and falls back to the zero-star cover.
            binding.coverImage.setImageResource(starIcon != null ? starIcon : R.mipmap.ic_level_star0);
            // Locked levels (star -1) show no number. Every other level shows its levelIndex.
            binding.titleView.setText(advance.star == -1 ? "" : String.valueOf(advance.levelIndex));
        }

    }
}
