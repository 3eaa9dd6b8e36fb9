/*
 * Runs the advanced practice screen: a row of mode tabs, one row of level tabs per mode, and a
 * fixed square grid of word or number cells whose centre block is left blank. A start button sits
 * either in the 3x3 centre cell or over the grid. The selected mode tab and that mode's selected
 * level tab drive everything: getGridSize turns them into a side length, and loadData rebuilds the
 * words, cell colours, cell size and adapter contents from it. Tab, level and style changes all
 * lead back into loadData. The VIP preference decides whether starting shows a purchase dialog or
 * launches the mode's practice screen, and whether the banner shows a tip or today's practice
 * count. Level rows must be registered in mode order before any size, data or count lookup, so
 * onCreate builds views before loading.
 */
package com.braberia.Shure.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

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
import com.braberia.Shure.activity.practice.CalculateModeActivity;
import com.braberia.Shure.activity.practice.DoubleModeActivity;
import com.braberia.Shure.activity.practice.GameActivity;
import com.braberia.Shure.activity.practice.IdiomModeActivity;
import com.braberia.Shure.activity.practice.PickModeActivity;
import com.braberia.Shure.activity.practice.PoemListActivity;
import com.braberia.Shure.activity.practice.record.RecordAdvanceActivity;
import com.braberia.Shure.adapter.SegmentPagerAdapter;
import com.braberia.Shure.base.BaseActivity;
import com.braberia.Shure.base.WemApplication;
import com.braberia.Shure.custom.BuyVIPAlertView;
import com.braberia.Shure.custom.recycler.BaseRecyclerAdapter;
import com.braberia.Shure.custom.recycler.RecyclerViewHolder;
import com.braberia.Shure.databinding.ActivityPracticeAdvanceBinding;
import com.braberia.Shure.databinding.ItemRecyclerHomeBinding;
import com.braberia.Shure.db.RecordHelper;
import com.braberia.Shure.event.TodayCountUpdateEvent;
import com.braberia.Shure.fragment.EmptyFragment;
import com.braberia.Shure.utils.AppUtils;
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

public class PracticeAdvanceActivity extends BaseActivity {

    private ActivityPracticeAdvanceBinding binding;
    private BaseRecyclerAdapter<JSONObject> adapter;
    private StaggeredGridLayoutManager layoutManager;

    /**
     * Level tab rows in mode order: entry i belongs to mode tab i, and getCurrentLevelIndex relies
     * on that pairing.
     */
    private final List<SlidingTabLayout> tabLayouts = new ArrayList<>();

    /**
     * Set by computeItemSize on every loadData. gap goes straight into item offsets and, through
     * dp2px, into the width sum.
     */
    private int gap;
    /**
     * Side of one square cell in pixels, read when cells are bound and when the overlaid start
     * button is sized.
     */
    private int itemSize;

    /**
     * Shown when a non-VIP user tries to start; its confirm action opens VIPActivity.
     */
    private BuyVIPAlertView vipAlert;

    private static final String[] colors =  {"#ffda6d","#ff5875","#55c0fb",
            "#ffffff"};



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPracticeAdvanceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        KLog.a("=====PracticeAdvanceActivity");

        setupStatusBarPadding();
        setupVipDialog();

        // View setup must come before loadData, because the tab rows, layout manager and adapter
        // that loadData uses are all created there.
        initViews();

        loadData();
        bindClickListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Recounts today's practice for the current mode and level whenever a TodayCountUpdateEvent is
     * posted, handled on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void todayCountUpdate(TodayCountUpdateEvent event){
        KLog.a("====ProtocalOKEvent");
        refreshVipBanner();
    }

    private void setupStatusBarPadding() {
        ViewGroup.LayoutParams params = binding.statusBar.getLayoutParams();
        // The status-bar spacer view takes the device status bar height, so content starts below
        // it.
        params.height = QMUIStatusBarHelper.getStatusbarHeight(getContext());
    }

    private void setupVipDialog() {
        vipAlert = new BuyVIPAlertView(getContext(), 0, new BuyVIPAlertView.OnBuyVIPListener() {
            @Override
            public void onConfirm() {
                startActivity(new Intent(getContext(), VIPActivity.class));
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void initViews() {
        setupStyleButton();
        // Tabs come first: setupRecycler reads getGridSize for the initial span count and
        // refreshVipBanner reads the current level, and both need tabLayouts filled.
        setupAllTabs();
        setupRecycler();
        refreshVipBanner();
    }


    private void setupStyleButton() {
        // A STYLE_MODE of 1 marks the button selected; toggleStyle keeps the selected state
        // matching this rule.
        boolean isDarkMode = (int) SPUtils.getPreference(getContext(), "STYLE_MODE",0) == 1;
        binding.btnStyle.setSelected(isDarkMode);
    }

    private void setupAllTabs() {
        setupModePager();
        setupTabs(binding.tabLayoutLevelDouble, binding.viewPagerLevelDouble, 0);
        setupTabs(binding.tabLayoutLevelReverse, binding.viewPagerLevelReverse, 1);
        setupTabs(binding.tabLayoutLevelCalculate, binding.viewPagerLevelCalculate, 2);
        setupTabs(binding.tabLayoutLevelPoem, binding.viewPagerLevelPoem, 3);
        setupTabs(binding.tabLayoutLevelIdiom, binding.viewPagerLevelIdiom, 4);
        // Only the first mode's level row is visible at first, matching the mode pager starting on
        // page 0.
        showTab(0);
    }

    private void setupModePager() {
        List<String> modeTitles = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        JSONArray modes = WemApplication.getInstance().getModesFrom5();
        if (!MatchUtils.isEmptyList(modes)) {
            for (int i = 0; i < modes.size(); i++) {
                modeTitles.add(modes.getJSONObject(i).getString("name"));
                // Each mode gets a placeholder fragment. The pager exists so the sliding tab
                // layout has pages to follow, and an offscreen limit equal to the mode count keeps
                // them all attached.
                fragments.add(new EmptyFragment());
            }
        }
        binding.viewPagerMode.setAdapter(new SegmentPagerAdapter(getSupportFragmentManager(), fragments, modeTitles));
        binding.viewPagerMode.setOffscreenPageLimit(fragments.size());
        binding.viewPagerMode.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                binding.tabLayoutModel.setCurrentTab(position);
            }
        });
        binding.tabLayoutModel.setViewPager(binding.viewPagerMode);
        binding.tabLayoutModel.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching mode shows that mode's level row, then rebuilds the grid and refreshes
                // today's count for the new mode.
                showTab(position);
                loadData();

                loadTodayCount();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void setupRecycler() {
        // The initial span count comes from the current tabs; loadData resets it on every rebuild.
        layoutManager = new NonScrollStaggeredGridLayoutManager(getGridSize(), StaggeredGridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every cell gets a left and bottom offset of gap pixels, so spacing shrinks as
                // the grid size grows, via getSpanForSize.
                outRect.left = gap;
                outRect.bottom = gap;
            }
        });
        // Created with no data; loadData supplies the list.
        adapter = new BaseRecyclerAdapter<JSONObject>(getContext(), null) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_recycler_home;
            }

            @Override
            public void bindItem(RecyclerViewHolder holder, int position, JSONObject item) {
                ItemRecyclerHomeBinding itemBinding = ItemRecyclerHomeBinding.bind(holder.itemView);
                bindItemView(itemBinding, item, position);
            }
        };
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Sizes each cell as an itemSize square, then picks one of three looks: the 3x3 centre start
     * button, a blank pale cell, or a titled cell coloured by the style preference.
     */
    private void bindItemView(ItemRecyclerHomeBinding itemBinding, JSONObject item, int position) {
        ViewGroup.LayoutParams rootParams = itemBinding.rootLayout.getLayoutParams();
        rootParams.width = rootParams.height = itemSize;
        itemBinding.rootLayout.setLayoutParams(rootParams);
        int gridSize = getGridSize();
        // On the 3x3 grid the centre cell holds the start button
        boolean showStartButton = gridSize == 3 && position == 4;
        itemBinding.btnStartGame.setVisibility(showStartButton ? View.VISIBLE : View.GONE);
        if (showStartButton) {
            // Both start buttons lead to checkVipAndStart.
            itemBinding.btnStartGame.setOnClickListener(this::onVipStartClick);
            itemBinding.containerLayout.setVisibility(View.GONE);
            return;
        }
        itemBinding.containerLayout.setVisibility(View.VISIBLE);
        // Blank cells of the centre block keep their container but lose title and cover, e.g.
        // positions 5, 6, 9 and 10 on a 4x4 grid.
        if (isBlankCell(gridSize, position)) {
            itemBinding.tvTitle.setText("");
            itemBinding.bgView.setBackgroundColor(Color.parseColor("#EFF9FE"));
            itemBinding.ivCover.setVisibility(View.GONE);
            return;
        }
        itemBinding.tvTitle.setText(item.getString("title"));
        // Text scales with the cell: a 194 px cell gives a size of 23.28.
        itemBinding.tvTitle.setTextSize((float) (itemSize * 0.12));
        // With STYLE_MODE 0 the item's own colours apply and the cover shows. Any other value
        // draws white cells with black text, whatever colours the item holds.
        boolean isDarkMode = (int) SPUtils.getPreference(getContext(), "STYLE_MODE",0) == 0;
        if (isDarkMode) {
            itemBinding.bgView.setBackgroundColor(Color.parseColor(item.getString("bgColor")));
            itemBinding.tvTitle.setTextColor(Color.parseColor(item.getString("textColor")));
            itemBinding.ivCover.setVisibility(View.VISIBLE);
        } else {
            itemBinding.bgView.setBackgroundColor(Color.WHITE);
            itemBinding.tvTitle.setTextColor(Color.BLACK);
            itemBinding.ivCover.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one mode's level row from that mode's levels array in getModesFrom5 and appends it to
     * tabLayouts, so calls must come in mode index order.
     */
    private void setupTabs(SlidingTabLayout tabLayout, ViewPager viewPager, int modeIndex) {
        tabLayouts.add(tabLayout);
        List<String> levelTitles = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        JSONArray levels = WemApplication.getInstance().getModesFrom5().getJSONObject(modeIndex).getJSONArray("levels");
        if (!MatchUtils.isEmptyList(levels)) {
            for (int i = 0; i < levels.size(); i++) {
                levelTitles.add(levels.getString(i));
                fragments.add(new EmptyFragment());
            }
        }
        // Again the placeholder fragments only feed the tab row; the level index is read back from
        // the tab layout's current tab.
        viewPager.setAdapter(new SegmentPagerAdapter(getSupportFragmentManager(), fragments, levelTitles));
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }
        });
        // Tabs stretch to equal widths only on tablets.
        tabLayout.setTabSpaceEqual(QMUIDeviceHelper.isTablet(getContext()));
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // For most modes a level change alters the grid size, so the grid is rebuilt.
                loadData();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void bindClickListeners() {
        binding.btnClose.setOnClickListener(this::onBackClick);
        binding.btnStartGame.setOnClickListener(this::onStartClick);
        binding.btnRecord.setOnClickListener(this::onRecordClick);
        binding.btnStyle.setOnClickListener(this::onStyleClick);
        binding.btnVIP.setOnClickListener(this::onVipClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onStartClick(View view) {
        checkVipAndStart();
    }

    private void onRecordClick(View view) {
        // Passes the current mode tab and level index so the record screen opens on the same
        // selection.
        startActivity(new Intent(getContext(), RecordAdvanceActivity.class)
                .putExtra("modeIndex", binding.tabLayoutModel.getCurrentTab())
                .putExtra("levelIndex", getCurrentLevelIndex()));
    }

    private void onStyleClick(View view) {
        toggleStyle();
    }

    private void onVipClick(View view) {
        openVipOrLogin();
    }

    private void onVipStartClick(View view) {
        checkVipAndStart();
    }

    /**
     * Sends an analytics event, then starts the practice screen for the current selection. A null
     * intent, possible only for poem mode, starts nothing.
     */
    private void startPractice() {
        int modeIndex = binding.tabLayoutModel.getCurrentTab();
        JSONArray modes = WemApplication.getInstance().getModesFrom5();
        String mode = modes.getJSONObject(modeIndex).getString("mode");

        int gridSize = getGridSize();
        logPracticeEvent(mode, modeIndex, gridSize);
        Intent intent = createModeIntent(mode, gridSize);
        if (intent != null) {
            // col carries the grid side and level the current level index; level is set here after
            // any level extra that createPoemIntent already put.
            intent.putExtra("col", gridSize)
                    .putExtra("mode", mode)
                    .putExtra("level", getCurrentLevelIndex());
            startActivity(intent);
        }
    }

    private void checkVipAndStart() {
        // VIP status is read from preferences each time; non-VIP users only get the purchase
        // dialog.
        boolean isVipUser = (boolean) SPUtils.getPreference(getContext(), "isVIP", false);
        if (!isVipUser) {
            vipAlert.show();
            return;
        }
        startPractice();
    }

    private void toggleStyle() {
        // Flips STYLE_MODE between 0 and 1 and rebuilds the grid with the new value before
        // updating the button, so selected matches STYLE_MODE 1 as in setupStyleButton.
        boolean isDarkMode = (int) SPUtils.getPreference(getContext(), "STYLE_MODE",0) == 0;
        SPUtils.putPreference(getContext(), "STYLE_MODE", isDarkMode ? 1 : 0);
        loadData();
        binding.btnStyle.setSelected(isDarkMode);
    }

    private void openVipOrLogin() {
        // A blank stored token sends the user to login instead of the VIP screen.
        String token = SPUtils.getString2(getContext(), "token");
        if (MatchUtils.isBlank(token)) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        startActivity(new Intent(PracticeAdvanceActivity.this, VIPActivity.class));
    }

    /**
     * Rebuilds the whole grid for the current mode and level. Words and per-cell styles are built
     * first, then computeItemSize fixes gap and itemSize before the adapter binds cells that read
     * them.
     */
    private void loadData() {
        List<String> words = buildWordList();
        List<JSONObject> items = buildItemData();
        List<JSONObject> visibleItems = new ArrayList<>();
        int gridSize = getGridSize();
        computeItemSize(gridSize);
        // A cell is kept only while words remain, so a word list shorter than gridSize squared
        // yields fewer cells. The style list always has gridSize squared entries, so items.get(i)
        // stays in range.
        for (int i = 0; i < gridSize * gridSize; i++) {
            if (i < words.size()) {
                visibleItems.add(buildItem(words.get(i), items.get(i), gridSize, i));
            }
        }
        // The span count must equal gridSize so that each row holds one grid row.
        layoutManager.setSpanCount(gridSize);
        adapter.setData(visibleItems);
        updateSizeButton(gridSize);
    }

    /**
     * STYLE_MODE 1 gives the plain white grid with pale blanks; any other value gives random
     * palette colours.
     */
    private List<JSONObject> buildItemData() {
        int gridSize = getGridSize();
        boolean isDarkMode = (int) SPUtils.getPreference(getContext(), "STYLE_MODE",0) == 1;
        if (isDarkMode) {
            return createStyleGrid(gridSize);
        }
        return buildColorItems(gridSize);
    }

    /**
     * Copies the colours from the style entry. Blank centre cells are forced to an empty title and
     * the pale blank colour, whatever word was at that position.
     */
    private JSONObject buildItem(String title, JSONObject source, int gridSize, int position) {
        JSONObject item = new JSONObject();
        item.put("title", title);
        item.put("bgColor", source.getString("bgColor"));
        item.put("textColor", source.getString("textColor"));
        if (isBlankCell(gridSize, position)) {
            item.put("title", "");
            item.put("bgColor", "#eff9fe");
        }
        return item;
    }

    /**
     * Adds the same two style objects by position, so every normal cell refers to one shared
     * instance and every blank cell to the other.
     */
    private List<JSONObject> createStyleGrid(int gridSize) {
        List<JSONObject> items = new ArrayList<>();
        JSONObject normalStyle = new JSONObject();

        normalStyle.put("textColor", "#000000");
        normalStyle.put("bgColor", "#FFFFFF");

        JSONObject blankStyle = new JSONObject();
        blankStyle.put("textColor", "#000000");
        blankStyle.put("bgColor", "#EFF9FE");
        for (int i = 0; i < gridSize * gridSize; i++) {
            if (isBlankCell(gridSize, i)) {
                items.add(blankStyle);
            } else {
                items.add(normalStyle);
            }
        }
        return items;
    }

    /**
     * Draws cell colours from the palette stored as a JSON array string under colorStyle, keeping
     * each cell's colour different from its upper and left neighbours.
     */
    private List<JSONObject> buildColorItems(int gridSize) {
        List<JSONObject> items = new ArrayList<>();
        JSONArray count = JSONArray.parseArray("" + SPUtils.getPreference(getContext(), "colorStyle",""));

        JSONObject fallbackStyle = new JSONObject();
        fallbackStyle.put("textColor", "#000000");
        fallbackStyle.put("bgColor", "#EFF9FE");

        List<JSONObject> colors = new ArrayList<>();
        if(!MatchUtils.isEmptyList(count)){
            for (int i = 0; i < count.size(); i++) {
                colors.add(count.getJSONObject(i));
            }
        }
        List<JSONObject> choices = new ArrayList<>();
        for (int i = 0; i < gridSize * gridSize; i++) {
            if (isBlankCell(gridSize, i)) {
                items.add(fallbackStyle);
                continue;
            }
            // Avoid repeating the colour of the cell above and the cell to the left
            choices.clear();
            choices.addAll(colors);
            int aboveIndex = i - gridSize;
            if (aboveIndex >= 0 && !isBlankCell(gridSize, aboveIndex)) {
                // List.remove(Object) drops the first palette entry equal to the neighbour's
                // colour object.
                choices.remove(items.get(aboveIndex));
            }
            int leftIndex = i - 1;
            // First-column cells skip the left check, since i - 1 would be the end of the previous
            // row. On a 4x4 grid, cell 4 compares only with cell 0, and cell 7 only with cell 3
            // because its left neighbour 6 is blank.
            if (i % gridSize != 0 && leftIndex >= 0 && !isBlankCell(gridSize, leftIndex)) {
                choices.remove(items.get(leftIndex));
            }
            // Picks an index through RandomUtil.randomBetween with bounds 0 and the remaining
            // choice count.
            items.add(choices.get(RandomUtil.randomBetween(0, choices.size())));
        }
        return items;
    }

    /**
     * Chooses the cell texts by the current mode's mode string; an unlisted mode such as pick
     * yields an empty list and so an empty grid.
     */
    private List<String> buildWordList() {
        int gridSize = getGridSize();
        int modeIndex = binding.tabLayoutModel.getCurrentTab();
        JSONArray modes = WemApplication.getInstance().getModesFrom5();
        String mode = modes.getJSONObject(modeIndex).getString("mode");
        switch (mode) {
            case "double":
                return GameUtils.buildNumberList(getContext(), gridSize);
            case "reverse":
                return GameUtils.buildReversedNumberList(getContext(), gridSize);
            case "calculate":
                return getShuffledWords(gridSize);
            case "poem":
                return getPoemWords(gridSize);
            case "idiom":
                return getIdiomWords(gridSize);
            default:
                return new ArrayList<>();
        }
    }

    /**
     * Maps a mode string to its practice screen. reverse and any unlisted mode fall through to
     * GameActivity, and poem may return null.
     */
    private Intent createModeIntent(String mode, int gridSize) {
        switch (mode) {
            case "poem":
                return createPoemIntent();
            case "calculate":
                return new Intent(getContext(), CalculateModeActivity.class);
            case "idiom":
                return new Intent(getContext(), IdiomModeActivity.class);
            case "double":
                return new Intent(getContext(), DoubleModeActivity.class);
            case "pick":
                return new Intent(getContext(), PickModeActivity.class);
            default:
                return new Intent(getContext(), GameActivity.class);
        }
    }

    private void logPracticeEvent(String mode, int modeIndex, int gridSize) {
        // The event name joins the upper-cased mode, mode index and grid size, e.g. mode double at
        // tab 0 on a 4x4 grid gives DOUBLE_0_4.
        String eventName = mode.toUpperCase() + "_" + modeIndex + "_" + gridSize;
        MobclickAgent.onEvent(getContext(), eventName, AppUtils.getChannel(getContext()));
    }

    private void updateSizeButton(int gridSize) {
        // The top-level start button is hidden on 3x3, where the centre cell has its own button,
        // and is otherwise sized from itemSize by getButtonSize.
        binding.btnStartGame.setVisibility(gridSize == 3 ? View.GONE : View.VISIBLE);
        ViewGroup.LayoutParams params = binding.btnStartGame.getLayoutParams();
        params.width = params.height = getButtonSize(gridSize);
    }

    /**
     * Shows only the given mode's level row; the level pagers themselves are left as they are.
     */
    private void showTab(int index) {
        for (int i = 0; i < tabLayouts.size(); i++) {
            tabLayouts.get(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
    }

    private void computeItemSize(int gridSize) {
        gap = getSpanForSize(gridSize);
        // Cell side = (screen width - 24dp - (gridSize - 1) * gap dp) / gridSize, truncated. E.g.
        // 1080 px wide at density 3 with gridSize 5 (gap 3): 1080 - 72 - 36 = 972, so 194.
        int totalWidth = ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 24) - DensityUtils.dp2px(getContext(), gap * (gridSize - 1));
        itemSize = (int) (totalWidth * 1.0 / gridSize);
    }

    /**
     * Calculate mode uses 4 on its first level and 5 otherwise, and poem is always 5. Other modes
     * read the first character of the level title as a digit, so a title starting with 7 gives 7.
     * Only one digit is read, and a non-digit first character throws NumberFormatException.
     */
    private int getGridSize() {
        int modeIndex = binding.tabLayoutModel.getCurrentTab();
        int levelIndex = getCurrentLevelIndex();
        JSONArray modes = WemApplication.getInstance().getModesFrom5();
        JSONObject modeData = modes.getJSONObject(modeIndex);
        String mode = modeData.getString("mode");
        switch (mode) {
            case "calculate":
                return levelIndex == 0 ? 4 : 5;
            case "poem":
                return 5;
            default:
                JSONArray levels = modeData.getJSONArray("levels");
                return Integer.parseInt(String.valueOf(levels.getString(levelIndex).charAt(0)));
        }
    }

    /**
     * Reads the level row paired with the current mode tab, which needs tabLayouts to hold a row
     * at that index.
     */
    private int getCurrentLevelIndex() {
        int modeIndex = binding.tabLayoutModel.getCurrentTab();
        return tabLayouts.get(modeIndex).getCurrentTab();
    }

    /**
     * Marks the centred square block left empty in each grid: 1 cell on 3x3, 2x2 on 4x4, 3x3 on
     * 5x5, 4x4 on 6x6, 3x3 on 7x7, 4x4 on 8x8 and 5x5 on 9x9. E.g. on 5x5, indices 6-8, 11-13 and
     * 16-18 are rows 1 to 3, columns 1 to 3. Other sizes have no blank cells.
     */
    private boolean isBlankCell(int gridSize, int index) {
        switch (gridSize) {
            case 3:
                return index == 4;
            case 4:
                return index == 5 || index == 6 || index == 9 || index == 10;
            case 5:
                return (index >= 6 && index <= 8) || (index >= 11 && index <= 13) || (index >= 16 && index <= 18);
            case 6:
                return (index >= 7 && index <= 10) || (index >= 13 && index <= 16) || (index >= 19 && index <= 22) || (index >= 25 && index <= 28);
            case 7:
                return (index >= 16 && index <= 18) || (index >= 23 && index <= 25) || (index >= 30 && index <= 32);
            case 8:
                return (index >= 18 && index <= 21) || (index >= 26 && index <= 29) || (index >= 34 && index <= 37) || (index >= 42 && index <= 45);
            case 9:
                return (index >= 20 && index <= 24) || (index >= 29 && index <= 33) || (index >= 38 && index <= 42) || (index >= 47 && index <= 51) || (index >= 56 && index <= 60);
            default:
                return false;
        }
    }

    private List<String> getIdiomWords(int gridSize) {
        List<String> words = new ArrayList<>();
        // Copies the list array from GameUtils.buildIdiomGrid into strings.
        JSONArray list = GameUtils.buildIdiomGrid(getContext(), gridSize).getJSONArray("list");
        for (int i = 0; i < list.size(); i++) {
            words.add(list.getString(i));
        }
        return words;
    }

    private List<String> getPoemWords(int gridSize) {
        List<String> words = new ArrayList<>();
        JSONArray list = GameUtils.buildPoemGrid(getContext(), gridSize).getJSONArray("list");
        for (int i = 0; i < list.size(); i++) {
            words.add(list.getString(i));
        }
        // Inserting in ascending order makes each empty string land exactly at its index, since
        // earlier inserts shift later words right. This matches the 5x5 blank block in
        // isBlankCell: a 16-word list becomes 25 entries.
        int[] emptyIndexes = {6, 7, 8, 11, 12, 13, 16, 17, 18};
        for (int index : emptyIndexes) {
            if (index < words.size()) {
                words.add(index, "");
            }
        }
        return words;
    }

    private List<String> getShuffledWords(int gridSize) {
        // Calculate mode shows the same numbers as double mode but in random order;
        // Collections.shuffle needs the returned list to be mutable.
        List<String> words = GameUtils.buildNumberList(getContext(), gridSize);
        Collections.shuffle(words);
        return words;
    }

    /**
     * Looks up the poem entry in getModeConfig rather than getModesFrom5 and uses the poem row's
     * current tab to pick the level title passed as type. Returns null if no entry has mode poem.
     */
    private Intent createPoemIntent() {
        int levelIndex = binding.tabLayoutLevelPoem.getCurrentTab();
        JSONArray modes = WemApplication.getInstance().getModeConfig();
        for (int i = 0; i < modes.size(); i++) {
            if (modes.getJSONObject(i).getString("mode").equals("poem")) {
                String type = modes.getJSONObject(i).getJSONArray("levels").getString(levelIndex);
                return new Intent(getContext(), PoemListActivity.class).putExtra("type", type).putExtra("level", levelIndex);
            }
        }
        return null;
    }

    /**
     * Cell spacing per grid size, shrinking as cells multiply: 15 on 3x3, down to 1 from 7x7
     * upward; unlisted sizes use 3.
     */
    private int getSpanForSize(int gridSize) {
        switch (gridSize) {
            case 3:
                return 15;
            case 4:
                return 7;
            case 5:
                return 3;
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
     * Side of the overlaid start button in cell multiples, e.g. 2.5 cells on 5x5 and 5 cells on
     * 9x9; 0 on 3x3 and on unlisted sizes.
     */
    private int getButtonSize(int gridSize) {
        switch (gridSize) {
            case 3:
                return 0;
            case 4:
                return (int) (itemSize * 1.5);
            case 5:
                return (int) (itemSize * 2.5);
            case 6:
            case 7:
                return 3 * itemSize;
            case 8:
                return 4 * itemSize;
            case 9:
                return 5 * itemSize;
            default:
                return 0;
        }
    }

    /**
     * Keeps the grid fixed in place by refusing both scroll directions, so all cells must fit the
     * laid-out area.
     */
    public static class NonScrollStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
        public NonScrollStaggeredGridLayoutManager(int spanCount, int orientation) {
            super(spanCount, orientation);
        }

        @Override
        public boolean canScrollHorizontally() {
            return false;
        }

        @Override
        public boolean canScrollVertically() {
            return false;
        }
    }

    /**
     * Non-VIP users see the VIP button and a fixed tip. VIP users get the button hidden and, once
     * the record query calls back, a tip with today's count for the current mode and level.
     */
    private void refreshVipBanner() {
        boolean isVipUser = (boolean) SPUtils.getPreference(getContext(), "isVIP", false);
        binding.btnVIP.setVisibility(isVipUser ? View.GONE : View.VISIBLE);
        if (!isVipUser) {
            binding.tvModeVipTip.setText(R.string.advanced_mode_vip_tip);
        }
        if(isVipUser){
            JSONArray modes = WemApplication.getInstance().getModesFrom5();
            int modeIndex = binding.tabLayoutModel.getCurrentTab();
            String mode = modes.getJSONObject(modeIndex).getString("mode");
            String modeName = modes.getJSONObject(modeIndex).getString("name");

            RecordHelper recordHelper = new RecordHelper(getContext());
            recordHelper.getTodayRecordsCountByLevelAndMode(getCurrentLevelIndex(), mode, new Consumer<Integer>() {
                @Override
                public void accept(Integer count) {
                    // runOnUiThread puts the text update on the main thread, whichever thread
                    // delivers the count.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.tvModeVipTip.setText(getString(R.string.today_practice_count,modeName,count));
                        }
                    });

                }
            });
        }
    }

    /**
     * Runs the same count lookup as the VIP branch of refreshVipBanner without touching the VIP
     * button; it is called after a mode switch.
     */
    private void loadTodayCount() {
        boolean isVipUser = (boolean) SPUtils.getPreference(getContext(), "isVIP", false);
        if(isVipUser){
            JSONArray modes = WemApplication.getInstance().getModesFrom5();
            int modeIndex = binding.tabLayoutModel.getCurrentTab();
            String mode = modes.getJSONObject(modeIndex).getString("mode");
            String modeName = modes.getJSONObject(modeIndex).getString("name");

            RecordHelper recordHelper = new RecordHelper(getContext());
            recordHelper.getTodayRecordsCountByLevelAndMode(getCurrentLevelIndex(), mode, new Consumer<Integer>() {
                @Override
                public void accept(Integer count) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.tvModeVipTip.setText(getString(R.string.today_practice_count,modeName,count));

                        }
                    });

                }
            });
        }
    }

}
