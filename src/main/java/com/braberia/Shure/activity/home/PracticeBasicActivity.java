/*
 * Shows a practice home screen where the user picks a mode and a level, previews a square grid of
 * cells for that choice, and launches the matching practice screen. A top tab strip, backed by one
 * placeholder fragment per mode, picks the mode; each mode has its own level tab strip, and only
 * the strip for the selected mode is visible. Every mode change, level change or style toggle runs
 * loadData, which reads the grid size from the level title, computes cell size and spacing, builds
 * cell contents and colours, and hands them to a grid that cannot scroll. Saved preferences hold
 * the colour style mode, the VIP flag and a per-day free-use counter, which limits how often
 * non-VIP users can start a practice. The tab strips must exist before the grid is built, because
 * the grid size and level index are read from them.
 */
package com.braberia.Shure.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.util.QMUIDeviceHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.braberia.Shure.R;
import com.braberia.Shure.activity.LoginActivity;
import com.braberia.Shure.activity.practice.GameActivity;
import com.braberia.Shure.activity.practice.PKModeActivity;
import com.braberia.Shure.activity.practice.PickModeActivity;
import com.braberia.Shure.activity.practice.WhackAMoleActivity;
import com.braberia.Shure.activity.practice.record.RecordBasicActivity;
import com.braberia.Shure.adapter.SegmentPagerAdapter;
import com.braberia.Shure.base.BaseActivity;
import com.braberia.Shure.base.WemApplication;
import com.braberia.Shure.custom.BuyVIPAlertView;
import com.braberia.Shure.custom.recycler.BaseRecyclerAdapter;
import com.braberia.Shure.custom.recycler.RecyclerViewHolder;
import com.braberia.Shure.databinding.ActivityPracticeBasicBinding;
import com.braberia.Shure.db.RecordHelper;
import com.braberia.Shure.event.TodayCountUpdateEvent;
import com.braberia.Shure.fragment.EmptyFragment;
import com.braberia.Shure.utils.AppUtils;
import com.braberia.Shure.utils.DateUtils;
import com.braberia.Shure.utils.DensityUtils;
import com.braberia.Shure.utils.GameUtils;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.RandomUtil;
import com.braberia.Shure.utils.SPUtils;
import com.braberia.Shure.utils.ScreenUtils;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PracticeBasicActivity extends BaseActivity {

    private ActivityPracticeBasicBinding binding;

    /**
     * Square cell edge in pixels for the current grid, recomputed by computeCellSize on each
     * loadData and read by bindItem when cells are bound.
     */
    private int gridCellSize;
    /**
     * Spacing chosen for the current grid size; the item decoration reads it at layout time, so it
     * follows the latest computeCellSize.
     */
    private int gridCellSpacing;

    private BuyVIPAlertView vipAlertView;
    private BaseRecyclerAdapter<JSONObject> recyclerAdapter;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Level tab strips in mode order, 0 to 4 as added in setupAllTabs; getCurrentLevelIndex and
     * showTab index into this list with the main tab position, so its order must match the modes
     * array.
     */
    private List<SlidingTabLayout> tabLayouts = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPracticeBasicBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());

        setupStatusBarPadding();
        setupVipAlert();
        // initViews builds the tab strips before the recycler view, because getGridSize, used to
        // create the layout manager, reads the current level tab.
        initViews();
        // loadData needs the layout manager and adapter created in initViews; calling it earlier
        // would hit null fields.
        loadData();
        bindClickListeners();
    }

    /**
     * Sizes the placeholder view at the top of the layout to the system status bar height; it runs
     * before the first layout pass, so the edited params object is what the view is first laid out
     * with.
     */
    private void setupStatusBarPadding() {
        ViewGroup.LayoutParams layoutParams = binding.statusBar.getLayoutParams();
        layoutParams.height = QMUIStatusBarHelper.getStatusbarHeight(getContext());
    }

    /**
     * Creates the upgrade dialog once; confirming it goes to login or the VIP screen, and
     * cancelling does nothing. startPracticeIfAllowed shows it when the daily free quota is used
     * up.
     */
    private void setupVipAlert() {
        vipAlertView = new BuyVIPAlertView(getContext(), 3, new BuyVIPAlertView.OnBuyVIPListener() {
            @Override
            public void onConfirm() {

                openLoginOrVip();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Order matters: the tab strips must exist before setupRecyclerView and updateVipStatus, both
     * of which read the current level tab.
     */
    private void initViews() {
        updateStyleToggle();
        setupAllTabs();
        setupRecyclerView();
        updateVipStatus();
    }

    /**
     * Mirrors the saved STYLE_MODE on the style button: selected means plain style (value 1), the
     * same value toggleStyleMode writes.
     */
    private void updateStyleToggle() {
        int STYLE_MODE = (int) SPUtils.getPreference(getContext(), "STYLE_MODE", 0);
        boolean isPlain = STYLE_MODE == 1;
        binding.btnStyle.setSelected(isPlain);
    }

    /**
     * Creates the mode tab strip, then one level strip per mode at indices 0 to 4, which fixes the
     * order of tabLayouts; each call reads that index from the modes array, so the array needs an
     * entry at every one of those positions.
     */
    private void setupAllTabs() {
        setupMainPager();
        setupTabLayout(binding.tabLayoutLevelNum, binding.viewPagerLevelNum, 0);
        setupTabLayout(binding.tabLayoutLevelPK, binding.viewPagerLevelPK, 1);
        setupTabLayout(binding.tabLayoutLevelMouse, binding.viewPagerLevelMouse, 2);
        setupTabLayout(binding.tabLayoutLevelPick, binding.viewPagerLevelPick, 3);
        setupTabLayout(binding.tabLayoutLevelLetter, binding.viewPagerLevelLetter, 4);
    }

    private void setupMainPager() {
        List<String> titleList = new ArrayList<>();
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // Each mode becomes a tab titled by its name with an empty fragment; the pager only drives
        // the tab strip, and the grid below is filled separately by loadData.
        JSONArray jsonArray = WemApplication.getInstance().getModesFirst5();
        if (!MatchUtils.isEmptyList(jsonArray)) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                titleList.add(item.getString("name"));
                fragmentList.add(new EmptyFragment());
            }
        }
        binding.viewPagerMode.setAdapter(new SegmentPagerAdapter(getSupportFragmentManager(), fragmentList, titleList));
        // Keeps every mode page alive, so switching modes does not recreate fragments.
        binding.viewPagerMode.setOffscreenPageLimit(fragmentList.size());
        binding.viewPagerMode.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the pager is swiped.
                binding.tabLayoutModel.setCurrentTab(position);
            }
        });
        binding.tabLayoutModel.setViewPager(binding.viewPagerMode);
        binding.tabLayoutModel.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A mode change shows only that mode's level strip, rebuilds the grid for its
                // current level, and refreshes the count text, which depends on both mode and
                // level.
                showTab(position);
                loadData();
                updateVipStatus();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Fills one mode's level strip from the "levels" array of the mode at index; each level title
     * also sets the grid size through its first character (see getGridSize). The strip is appended
     * to tabLayouts first, so its position there equals index.
     */
    private void setupTabLayout(SlidingTabLayout tabLayout, ViewPager viewPager, int index) {
        tabLayouts.add(tabLayout);
        List<String> titleList = new ArrayList<>();
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        JSONArray jsonArray = WemApplication.getInstance().getModesFirst5();
        JSONObject mModel = jsonArray.getJSONObject(index);
        JSONArray levelArray = mModel.getJSONArray("levels");
        if (!MatchUtils.isEmptyList(levelArray)) {
            for (int i = 0; i < levelArray.size(); i++) {
                titleList.add(levelArray.getString(i));
                fragmentList.add(new EmptyFragment());
            }
        }
        viewPager.setAdapter(new SegmentPagerAdapter(getSupportFragmentManager(), fragmentList, titleList));
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }
        });
        // On tablets the tabs share the width equally; on phones each keeps its own width.
        tabLayout.setTabSpaceEqual(QMUIDeviceHelper.isTablet(getContext()));
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A level change rebuilds the grid for the new level's grid size.
                loadData();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Layout manager that refuses both scroll directions, so the grid stays fixed and every cell
     * has to fit the width computed by computeCellSize.
     */
    private static class NonScrollStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

            public NonScrollStaggeredGridLayoutManager(int spanCount, int orientation) {
            super(spanCount, orientation);
        }

        @Override
        public boolean canScrollHorizontally() {
            return false; // 禁止水平滚动
        }

        @Override
        public boolean canScrollVertically() {
            return false; // 禁止垂直滚动
        }
    }

    private void setupRecyclerView() {
        // Span count starts at the current level's grid size; loadData updates it on every reload.
        layoutManager = new NonScrollStaggeredGridLayoutManager(getGridSize(), StaggeredGridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        // Each cell gets gridCellSpacing as its left and bottom offset; the field is read on every
        // layout pass, so it follows the spacing of the latest grid.
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = gridCellSpacing;
                outRect.bottom = gridCellSpacing;
            }
        });
        recyclerAdapter = new BaseRecyclerAdapter<JSONObject>(getContext(), null) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_recycler_home;
            }

            // Binds one cell: forces it square at gridCellSize, then picks one of four looks: the
            // centre start button of a 3x3 grid, a blank hidden cell, a coloured text cell, or an
            // image cell.
            @Override
            public void bindItem(RecyclerViewHolder holder, int position, JSONObject item) {
                RelativeLayout rootLayout = (RelativeLayout) holder.getView(R.id.rootLayout);
                TextView tvTitle = holder.getTextView(R.id.tvTitle);
                ImageView ivCover = holder.getImageView(R.id.ivCover);
                View bgView = holder.getView(R.id.bgView);
                ImageView btnStart = holder.getImageView(R.id.btnStartGame);
                ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
                params.width = gridCellSize;
                params.height = gridCellSize;
                rootLayout.setLayoutParams(params);
                int gridSize = getGridSize();
                // In a 3x3 grid the centre cell (position 4, row 1 col 1) becomes the start button
                // instead of content, and updateLayoutForGrid hides the separate btnStartGame for
                // that size.
                boolean isSpanCell = (gridSize == 3 &&  position == 4);
                btnStart.setVisibility(isSpanCell ? View.VISIBLE : View.GONE);
                if (isSpanCell) {
                    btnStart.setOnClickListener(PracticeBasicActivity.this::onStartCellClicked);
                    ivCover.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.GONE);
                    bgView.setVisibility(View.GONE);
                    return;
                }
                // Cells in the central block marked by isHiddenCell show no content, on the same
                // light background that buildCellItem stores for them.
                if (isHiddenCell(gridSize, position)) {
                    tvTitle.setText("");
                    bgView.setBackgroundColor(Color.parseColor("#EFF9FE"));
                    ivCover.setVisibility(View.GONE);
                    return;
                }
                String type = item.getString("type");
                if ("text".equals(type)) {
                    tvTitle.setText(item.getString("title"));
                    tvTitle.setVisibility(View.VISIBLE);
                    bgView.setVisibility(View.VISIBLE);
                    ivCover.setVisibility(View.GONE);
                    int STYLE_MODE = (int) SPUtils.getPreference(getContext(), "STYLE_MODE", 0);
                    // Any non-zero STYLE_MODE draws white cells with black text and ignores the
                    // item's stored colours.
                    boolean isPlain = STYLE_MODE != 0;
                    if (isPlain) {
                        bgView.setBackgroundColor(Color.WHITE);
                        tvTitle.setTextColor(Color.BLACK);
                    } else {
                        bgView.setBackgroundColor(Color.parseColor(item.getString("bgColor")));
                        tvTitle.setTextColor(Color.parseColor(item.getString("textColor")));
                    }
                    // Text size is 12% of the cell edge in pixels, passed in setTextSize's default
                    // unit (sp); a 236 px cell gives 28.32.
                    float textSize = (float) (gridCellSize * 0.12);
                    tvTitle.setTextSize(textSize);
                } else {
                    String icon = item.getString("icon");
                    // Mouse-mode cells carry a drawable name that is resolved by name in this
                    // package at runtime; a name with no match resolves to id 0.
                    int imageResId = getResources().getIdentifier(icon, "drawable", getPackageName());
                    ivCover.setImageResource(imageResId);
                    tvTitle.setVisibility(View.GONE);
                    bgView.setVisibility(View.GONE);
                    ivCover.setVisibility(View.VISIBLE);
                }
            }
        };
        binding.recyclerView.setAdapter(recyclerAdapter);
    }

    private void onStartCellClicked(View view) {
        startPracticeIfAllowed();
    }


    private void onStyleToggleClicked(View view) {
        toggleStyleMode();
    }

    /**
     * Opens the records screen for the selected mode and level, both passed as tab indices.
     */
    private void onRecordClicked(View view) {
        startActivity(new Intent(getContext(), RecordBasicActivity.class)
                .putExtra("modeIndex", binding.tabLayoutModel.getCurrentTab())
                .putExtra("levelIndex", getCurrentLevelIndex())
        );
    }

    private void onVipClicked(View view) {
        openLoginOrVip();
    }

    private void onBackClicked(View view) {
        finish();
    }


    private void bindClickListeners() {
        binding.btnClose.setOnClickListener(this::onBackClicked);
        binding.btnStartGame.setOnClickListener(this::onStartClicked);
        binding.btnRecord.setOnClickListener(this::onRecordClicked);
        binding.btnStyle.setOnClickListener(this::onStyleToggleClicked);
        binding.btnVIP.setOnClickListener(this::onVipClicked);
    }

    private void onStartClicked(View view) {
       startPracticeIfAllowed();
    }

    /**
     * Non-VIP users get 10 starts per day, counted under a key that appends today's date, so the
     * count begins at 0 on each new date. This method only reads the counter; at 10 or more it
     * shows the upgrade dialog instead of starting.
     */
    private void startPracticeIfAllowed() {
        Boolean isVIP = (boolean) SPUtils.getPreference(getContext(), "isVIP", false);
        if (!isVIP) {
            String todayKey = DateUtils.getToday();
            int todayFreeTimes = (int) SPUtils.getPreference(getContext(), "todayFreeTimes" + todayKey, 0);
            if (todayFreeTimes >= 10) {
                vipAlertView.show();
                return;
            }
        }
        startPractice();
    }

    /**
     * Launches the screen for the current mode with the column count, mode string and level index;
     * the analytics event is logged before launching.
     */
    private void startPractice() {
        int modelIndex = binding.tabLayoutModel.getCurrentTab();
        String mode = WemApplication.getInstance().getModesFirst5().getJSONObject(modelIndex).getString("mode");
        int gridSize = getGridSize();
        logPracticeEvent(mode, modelIndex, gridSize);
        Intent intent = createModeIntent(mode);
        if (intent != null) {
            intent.putExtra("col", gridSize)
                    .putExtra("mode", mode)
                    .putExtra("level", getCurrentLevelIndex());
            startActivity(intent);
        }
    }

    private void logPracticeEvent(String mode, int modelIndex, int gridSize) {
        // The event id joins the upper-cased mode, the mode tab index and the grid size: mode
        // "num", tab 0 and grid 5 give "NUM_0_5". The channel name is sent with it.
        String eventId = mode.toUpperCase() + "_" + modelIndex + "_" + gridSize;
        MobclickAgent.onEvent(getContext(), eventId, AppUtils.getChannel(getContext()));
    }

    /**
     * Maps mode strings to screens; "letter", "num" and any unrecognised mode all open
     * GameActivity.
     */
    private Intent createModeIntent(String mode) {
        switch (mode) {
            case "pick":
                return new Intent(getContext(), PickModeActivity.class);
            case "mouse":
                return new Intent(getContext(), WhackAMoleActivity.class);
            case "pk":
                return new Intent(getContext(), PKModeActivity.class);
            case "letter":
            case "num":
            default:
                return new Intent(getContext(), GameActivity.class);
        }
    }

    /**
     * Flips STYLE_MODE between 0 and 1, and any other stored value becomes 1. It saves the value
     * before loadData because buildItemStyles and bindItem both read the preference, then updates
     * the button.
     */
    private void toggleStyleMode() {
        int STYLE_MODE = (int) SPUtils.getPreference(getContext(), "STYLE_MODE", 0);
        STYLE_MODE = STYLE_MODE == 0 ? 1 : 0;
        SPUtils.putPreference(getContext(), "STYLE_MODE", STYLE_MODE);
        loadData();
        binding.btnStyle.setSelected(STYLE_MODE == 1);
    }

    /**
     * With no saved token the user is sent to log in first; otherwise the VIP screen opens.
     */
    private void openLoginOrVip() {
        if (MatchUtils.isBlank(SPUtils.getString2(getContext(), "token"))) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        startActivity(new Intent(this, VIPActivity.class));
    }

    /**
     * The level index is the selected tab of the level strip that belongs to the selected mode,
     * found by its position in tabLayouts.
     */
    private int getCurrentLevelIndex() {
        int currentTab = binding.tabLayoutModel.getCurrentTab();
        SlidingTabLayout tabLayout = tabLayouts.get(currentTab);
        return tabLayout.getCurrentTab();
    }

    /**
     * Grid size is the first character of the current level's title parsed as a single digit: a
     * title starting with "6" gives a 6-column grid. A first character that is not a digit makes
     * parseInt throw.
     */
    private int getGridSize() {
        int currentTab = binding.tabLayoutModel.getCurrentTab();
        int levelIndex = getCurrentLevelIndex();
        JSONArray jsonArray = WemApplication.getInstance().getModesFirst5();
        JSONObject model = jsonArray.getJSONObject(currentTab);
        JSONArray levelArray = model.getJSONArray("levels");
        String levelString = levelArray.getString(levelIndex);
        int gridSize = Integer.parseInt(String.valueOf(levelString.charAt(0)));
        return gridSize;
    }

    /**
     * Spacing per grid size, converted with dpToPx in computeCellSize; denser grids get smaller
     * gaps, and sizes not listed, such as 5, use 3.
     */
    private int getSpacingForGridSize(int gridSize) {
        switch (gridSize) {
            case 3:
                return 15;
            case 4:
                return 7;
            case 6:
                return 2;
            case 7:
            case 8:
            case 9:
                return 1;
            default:
                return 3;
        }
    }


    /**
     * Cell edge = (screen width − a fixed 24 dp − spacing × (n − 1)) / n. Example: a 1080 px
     * screen, grid 4, spacing 7; if dpToPx gives 72 for 24 and 63 for 21, the edge is (1080 − 72 −
     * 63) / 4 = 236.25, truncated to 236.
     */
    private void computeCellSize(int gridSize) {
        gridCellSpacing = getSpacingForGridSize(gridSize);
        gridCellSize = (int) ((ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), 24) - DensityUtils.dpToPx(getContext(), gridCellSpacing * (gridSize - 1))) * 1.0 / gridSize);
    }

    /**
     * Edge of the square btnStartGame as a multiple of the cell edge: 1.5 for grid 4, 2.5 for 5, 3
     * for 6 and 7, 4 for 8 and 5 for 9. With a 236 px cell, grid 4 gives 354. Other sizes,
     * including 3, give 0, and for 3 the button is hidden anyway.
     */
    private int getSpanHeight(int gridSize) {
        int itemHeight = 0;
        switch (gridSize) {
            case 4:
                itemHeight = (int) (gridCellSize * 1.5);
                break;
            case 5:
                itemHeight = (int) (gridCellSize * 2.5);
                break;
            case 6:
            case 7:
                itemHeight = gridCellSize * 3;
                break;
            case 8:
                itemHeight = gridCellSize * 4;
                break;
            case 9:
                itemHeight = gridCellSize * 5;
                break;
        }
        return itemHeight;
    }

    /**
     * Builds the cell texts, or drawable names in mouse mode, for the current mode. "num" and "pk"
     * share the number list. An unknown mode yields an empty list, so loadData creates no cells.
     */
    private List<String> loadModeItems() {
        int gridSize = getGridSize();
        int currentTab = binding.tabLayoutModel.getCurrentTab();
        JSONObject modeItem = WemApplication.getInstance().getModesFirst5().getJSONObject(currentTab);
        String mode = modeItem.getString("mode");
        List<String> dataSource = new ArrayList<>();

        switch (mode) {
            case "num":
                dataSource = GameUtils.buildNumberList(getContext(), gridSize);
                break;
            case "pk":
                dataSource = GameUtils.buildNumberList(getContext(), gridSize);
                break;
            case "pick":
                dataSource = buildShuffledPickList(gridSize);
                break;
            case "mouse":
                dataSource = GameUtils.buildMoleList(getContext(), gridSize);
                break;
            case "letter":
                dataSource = GameUtils.buildLetterList(getContext(), gridSize);
                break;
        }
        return dataSource;
    }

    /**
     * Returns one style object per cell: plain when STYLE_MODE is 1, otherwise picked from the
     * saved colour palette.
     */
    private List<JSONObject> buildItemStyles() {
        int gridSize = getGridSize();
        int STYLE_MODE = (int) SPUtils.getPreference(getContext(), "STYLE_MODE", 0);
        boolean isPlain = STYLE_MODE == 1;
        return isPlain ? buildPlainItems(gridSize) : buildColorStyleItems(gridSize);
    }

    /**
     * Pick mode merges the "list" and "otherList" entries from buildPairGrid into one list and
     * shuffles it, so their positions change on every reload.
     */
    private List<String> buildShuffledPickList(int gridSize) {
        JSONObject result = GameUtils.buildPairGrid(getContext(), gridSize);
        List<String> dataSource = new ArrayList<>();
        JSONArray list = result.getJSONArray("list");
        JSONArray otherList = result.getJSONArray("otherList");

        for (int i = 0; i < list.size(); i++) {
            dataSource.add(list.getString(i));
        }
        for (int j = 0; j < otherList.size(); j++) {
            dataSource.add(otherList.getString(j));
        }
        Collections.shuffle(dataSource);
        return dataSource;
    }

    /**
     * Marks the central square of cells left blank for each grid size, with positions counted row
     * by row: 2x2 at rows and columns 1–2 for grid 4, 3x3 at 1–3 for 5, 4x4 at 1–4 for 6, 3x3 at
     * 2–4 for 7, 4x4 at 2–5 for 8 and 5x5 at 2–6 for 9. For grid 5, index 12 is row 2, column 2,
     * so it is inside. Grid 3 has no hidden cells; its centre is the start cell.
     */
    private boolean isHiddenCell(int size, int index) {

        if (size == 3 && index == 4) {
            return false;
        }
        switch (size) {
            case 4:
                return index == 5 || index == 6 || index == 9 || index == 10;
            case 5:
                return (index >= 6 && index <= 8) || (index >= 11 && index <= 13) || (index >= 16 && index <= 18);
            case 6:
                return (index >= 7 && index <= 10) || (index >= 13 && index <= 16) ||
                        (index >= 19 && index <= 22) || (index >= 25 && index <= 28);
            case 7:
                return (index >= 16 && index <= 18) || (index >= 23 && index <= 25) || (index >= 30 && index <= 32);
            case 8:
                return (index >= 18 && index <= 21) || (index >= 26 && index <= 29) ||
                        (index >= 34 && index <= 37) || (index >= 42 && index <= 45);
            case 9:
                return (index >= 20 && index <= 24) || (index >= 29 && index <= 33) ||
                        (index >= 38 && index <= 42) || (index >= 47 && index <= 51) ||
                        (index >= 56 && index <= 60);
        }
        return false;
    }

    /**
     * Gives each cell a random palette style that differs from the styles of its top and left
     * neighbours, so visible neighbouring cells do not share colours.
     */
    private List<JSONObject> buildColorStyleItems(int gridSize) {
        List<JSONObject> items = new ArrayList<>();
        // The palette is a JSON array string saved in preferences under "colorStyle".
        String colorStyleString = "" + SPUtils.getPreference(getContext(), "colorStyle", "");
        JSONArray colorStyleList = JSONArray.parseArray(colorStyleString);
        List<JSONObject> colorStyles = new ArrayList<>();

        if (!MatchUtils.isEmptyList(colorStyleList)) {
            for (int i = 0; i < colorStyleList.size(); i++) {
                colorStyles.add(colorStyleList.getJSONObject(i));
            }
        }

        List<JSONObject> tmpStyles = new ArrayList<>();
        for (int i = 0; i < gridSize * gridSize; i++) {
            // The candidate list is refilled from the full palette for every cell before the
            // neighbours' styles are removed.
            tmpStyles.clear();
            tmpStyles.addAll(colorStyles);

            int topIdx = i - gridSize;
            int leftIdx = i - 1;

            // Neighbours inside the hidden block are not excluded, since those cells show the
            // fixed light background instead of their style.
            if (topIdx >= 0 && !isHiddenCell(gridSize, topIdx)) {
                // remove(Object) drops the first palette entry equal to the neighbour's style;
                // every neighbour holds an object taken from this same palette.
                tmpStyles.remove(items.get(topIdx));
            }
            // i % gridSize != 0 stops the first cell of a row from treating the last cell of the
            // row above as its left neighbour; in a 4-wide grid, cell 4 checks only cell 0 above
            // it.
            if (i % gridSize != 0 && leftIdx >= 0 && !isHiddenCell(gridSize, leftIdx)) {
                tmpStyles.remove(items.get(leftIdx));
            }

            int randomIndex = RandomUtil.randomBetween(0, tmpStyles.size());
            items.add(tmpStyles.get(randomIndex));
        }

        return items;
    }

    /**
     * Plain style: one black-on-white object repeated for every cell, so the list holds that same
     * instance n × n times; bindItem's plain branch does not read these colours.
     */
    private List<JSONObject> buildPlainItems(int gridSize) {
        List<JSONObject> items = new ArrayList<>();
        JSONObject item = new JSONObject();
        item.put("textColor", "#000000");
        item.put("bgColor", "#FFFFFF");
        for (int i = 0; i < gridSize * gridSize; i++) {
            items.add(item);
        }
        return items;
    }

    /**
     * Wraps one cell's data as an adapter item: mouse mode stores it as an image icon, other modes
     * as a text title, with colours from the cell's style. Hidden positions are blanked with the
     * light background that bindItem also uses.
     */
    private JSONObject buildCellItem(String itemData, JSONObject itemStyle, int gridSize, int position, boolean isMouse) {
        JSONObject item = new JSONObject();
        if (isMouse) {
            item.put("icon", itemData);
            item.put("type", "image");
        } else {
            item.put("title", itemData);
            item.put("type", "text");
        }
        item.put("bgColor", itemStyle.getString("bgColor"));
        item.put("textColor", itemStyle.getString("textColor"));

        if (isHiddenCell(gridSize, position)) {
            item.put("icon", "");
            item.put("title", "");
            item.put("bgColor", "#EFF9FE");
        }

        return item;
    }

    /**
     * Rebuilds the whole grid for the current mode and level; it runs on create, on mode or level
     * tab selection and on a style toggle.
     */
    public void loadData() {
        int modelIndex = binding.tabLayoutModel.getCurrentTab();
        boolean isMouse = "mouse".equals(WemApplication.getInstance().getModesFirst5().getJSONObject(modelIndex)
                .getString("mode"));
        List<String> itemTitles = loadModeItems();
        List<JSONObject> itemStyles = buildItemStyles();
        List<JSONObject> modelItems = new ArrayList<>();
        int gridSize = getGridSize();

        // Cell size must be set before setData, because binding reads gridCellSize and the
        // decoration reads the spacing.
        computeCellSize(gridSize);
        for (int i = 0; i < gridSize * gridSize; i++) {
            // A cell is created only where the mode supplied an item, up to n × n; the style list
            // always covers n × n cells.
            if (i < itemTitles.size()) {
                JSONObject cellItem = buildCellItem(itemTitles.get(i), itemStyles.get(i), gridSize, i, isMouse);
                modelItems.add(cellItem);
            }
        }
        // The span count changes before the new data arrives, so the grid lays out with the new
        // column count.
        layoutManager.setSpanCount(gridSize);
        recyclerAdapter.setData(modelItems);
        updateLayoutForGrid(gridSize);
    }

    /**
     * The separate start button is hidden for 3x3 grids, which use the centre cell instead, and is
     * sized square by getSpanHeight.
     */
    private void updateLayoutForGrid(int gridSize) {
        binding.btnStartGame.setVisibility(gridSize == 3 ? View.GONE : View.VISIBLE);
        ViewGroup.LayoutParams params = binding.btnStartGame.getLayoutParams();
        params.height = params.width = getSpanHeight(gridSize);
    }

    /**
     * Shows only the level strip at the selected mode's position and hides the rest.
     */
    private void showTab(int position) {
        for (int i = 0; i < tabLayouts.size(); i++) {
            tabLayouts.get(i).setVisibility(i == position ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * VIP users see today's practice count from the database for the current mode and level; other
     * users see their used free starts against the daily limit of 10.
     */
    private void updateVipStatus() {
        boolean isVIP = (boolean) SPUtils.getPreference(getContext(), "isVIP", false);
        if (isVIP) {
            KLog.a("====updateVIPStatus");
            updatePracticeCountFromDb();
        } else {
            updateFreeTimesText();
        }
    }

    /**
     * The count arrives through a callback, and the label update is posted with runOnUiThread so
     * the view is touched on the UI thread whatever thread the helper calls back on. The mode name
     * and the count fill the string resource.
     */
    private void updatePracticeCountFromDb() {
        KLog.a("====updatePracticeCount");
        JSONArray jsonArray = WemApplication.getInstance().getModesFirst5();
        int modelIndex = binding.tabLayoutModel.getCurrentTab();
        String mode = jsonArray.getJSONObject(modelIndex).getString("mode");
        String name = jsonArray.getJSONObject(modelIndex).getString("name");
        int level = getCurrentLevelIndex();
        RecordHelper recordHelper = new RecordHelper(getContext());
        recordHelper.getTodayRecordsCountByLevelAndMode(level, mode, new Consumer<Integer>() {
            @Override
            public void accept(Integer count) {
                KLog.a("=====getTodayRecordsCountByLevelAndMode===" + count);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.tvTodayFreeCount.setText(getString(R.string.today_practice_count, name, count));
                    }
                });
            }
        });
    }

    /**
     * Shows the limit of 10 and today's used count, read under the same dated key that
     * startPracticeIfAllowed checks.
     */
    private void updateFreeTimesText() {
        String todayKey = DateUtils.getToday();
        int todayFreeTimes = (int) SPUtils.getPreference(getContext(), "todayFreeTimes" + todayKey, 0);
        binding.tvTodayFreeCount.setText(getString(R.string.today_free_practice_count, 10, todayFreeTimes));
    }

    @Override
    protected void onResume() {
        super.onResume();
        KLog.a("====onResume");
    }

    /**
     * EventBus delivers TodayCountUpdateEvent on the main thread, and the count label is refreshed
     * for the current VIP state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void todayCountUpdate(TodayCountUpdateEvent event) {
        KLog.a("====ProtocalOKEvent");
        updateVipStatus();
    }
}
