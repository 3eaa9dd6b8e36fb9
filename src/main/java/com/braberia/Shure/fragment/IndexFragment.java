/*
 * Shows the home screen: a row of mode tabs, a row of level tabs for each mode, and a square
 * preview grid of colored cells. Modes and levels come from WemApplication's mode config. Choosing
 * a mode or level calls refreshGrid, which derives the column count from the current tabs, builds
 * cell titles and colors, and sizes the cells and the large start button from the screen width.
 * The start button goes through tryStartGame, which either shows the VIP dialog or launches the
 * activity for the current mode with its column count and level. onInitView must run before
 * onResume, because refreshGrid uses the layout manager and adapter that setupRecyclerView
 * creates.
 */
package com.braberia.Shure.fragment;

import com.orhanobut.logger.Logger;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.braberia.Shure.R;
import com.braberia.Shure.activity.AnalyseActivity;
import com.braberia.Shure.activity.PKActivity;
import com.braberia.Shure.activity.RecordActivity;
import com.braberia.Shure.activity.SignActivity;
import com.braberia.Shure.activity.home.VIPActivity;
import com.braberia.Shure.activity.practice.CalculateModeActivity;
import com.braberia.Shure.activity.practice.GameActivity;
import com.braberia.Shure.activity.practice.PickModeActivity;
import com.braberia.Shure.activity.practice.PoemListActivity;
import com.braberia.Shure.adapter.SegmentPagerAdapter;
import com.braberia.Shure.base.BaseFragment;
import com.braberia.Shure.base.WemApplication;
import com.braberia.Shure.custom.BuyVIPAlertView;
import com.braberia.Shure.custom.recycler.BaseRecyclerAdapter;
import com.braberia.Shure.custom.recycler.RecyclerViewHolder;
import com.braberia.Shure.utils.AppUtils;
import com.braberia.Shure.utils.DensityUtils;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.GameUtils;
import com.braberia.Shure.utils.MathExerciseGenerator;
import com.braberia.Shure.utils.RandomUtil;
import com.braberia.Shure.utils.ScreenUtils;
import com.braberia.Shure.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IndexFragment extends BaseFragment {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tabBar)
    RelativeLayout tabBar;
    @BindView(R.id.layoutSign)
    LinearLayout layoutSign;
    @BindView(R.id.btnAnalyse)
    Button btnAnalyse;
    @BindView(R.id.btnRecord)
    Button btnRecord;
    @BindView(R.id.btnVIP)
    ImageView btnVIP;
    @BindView(R.id.tabLayoutModel)
    SlidingTabLayout tabLayoutModel;
    @BindView(R.id.viewPagerMode)
    ViewPager viewPagerMode;
    @BindView(R.id.tabLayoutLevelNum)
    SlidingTabLayout tabLayoutLevelNum;
    @BindView(R.id.viewPagerLevelNum)
    ViewPager viewPagerLevelNum;
    @BindView(R.id.tabLayoutLevelPick)
    SlidingTabLayout tabLayoutLevelPick;
    @BindView(R.id.viewPagerLevelPick)
    ViewPager viewPagerLevelPick;
    @BindView(R.id.tabLayoutLevelCalculate)
    SlidingTabLayout tabLayoutLevelCalculate;
    @BindView(R.id.viewPagerLevelCalculate)
    ViewPager viewPagerLevelCalculate;
    @BindView(R.id.tabLayoutLevelPoem)
    SlidingTabLayout tabLayoutLevelPoem;
    @BindView(R.id.viewPagerLevelPoem)
    ViewPager viewPagerLevelPoem;
    @BindView(R.id.tabLayoutLevelLetter)
    SlidingTabLayout tabLayoutLevelLetter;
    @BindView(R.id.viewPagerLevelLetter)
    ViewPager viewPagerLevelLetter;
    @BindView(R.id.tabLayoutLevelIdiom)
    SlidingTabLayout tabLayoutLevelIdiom;
    @BindView(R.id.viewPagerLevelIdiom)
    ViewPager viewPagerLevelIdiom;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnStartGame)
    ImageView btnStartGame;
    /**
     * Holds the cell objects built by refreshGrid, each with "title", "bgColor" and "textColor"
     * keys; bindItem reads those keys back.
     */
    private BaseRecyclerAdapter<JSONObject> adapter;
    /**
     * Spacing between cells, set by refreshGrid from the column count. The item decoration reads
     * it on every layout pass, so the latest value applies after notifyDataSetChanged.
     */
    private int itemSpacing;
    /**
     * Side length in pixels of one square cell, computed in refreshGrid and applied to each cell's
     * root layout in bindItem.
     */
    private int itemSize;
    /**
     * One level tab bar per mode, added in the order setupLevelTabs is called. The list index
     * therefore equals the mode tab index, which getCurrentLevel and the mode tab listener rely
     * on.
     */
    List<SlidingTabLayout> levelTabs = new ArrayList<>();
    /**
     * Kept as a field so refreshGrid can change the span count when the column count changes.
     */
    private StaggeredGridLayoutManager layoutManager;

    /**
     * Looks up the level tab bar that belongs to the selected mode and returns its selected index.
     * This needs levelTabs to hold an entry for every mode tab index.
     */
    private int getCurrentLevel() {
        int currentMode = tabLayoutModel.getCurrentTab();
        int currentLevel = levelTabs.get(currentMode).getCurrentTab();
        return currentLevel;
    }

    public static IndexFragment getInstance() {
        return new IndexFragment();
    }

    /**
     * Chooses the grid's column count from the selected mode and level. Mode index 2 uses 4
     * columns for its first level and 5 for the others, and mode index 3 always uses 5. Every
     * other mode takes the first character of the level title as a digit, so a title starting with
     * "6" gives 6. A title that does not start with a digit makes parseInt throw.
     */
    private int getColumnCount() {
        int currentMode = tabLayoutModel.getCurrentTab();
        int currentLevel = getCurrentLevel();
        JSONArray modeConfigArray = WemApplication.getInstance().getModeConfig();
        String level = modeConfigArray.getJSONObject(currentMode).getJSONArray("levels")
                .getString(currentLevel);
        if (currentMode == 2) {//计算
            if (currentLevel == 0) {
                return 4;
            } else {
                return 5;
            }
        } else if (currentMode == 3) {//古诗
            return 5;
        }
        return Integer.parseInt("" + level.charAt(0));
    }


    /**
     * Builds the cell texts for the selected mode, choosing the generator by the config's "mode"
     * string. The list may be shorter or longer than cols*cols, and refreshGrid only uses the
     * first cols*cols entries. A mode string not matched here, such as "pk", gives an empty list,
     * so the grid shows no cells.
     */
    private List<String> getItemTitles() {
        int cols = getColumnCount();
        List<String> titles = new ArrayList<>();
        int currentMode = tabLayoutModel.getCurrentTab();
        JSONArray modeConfigArray = WemApplication.getInstance().getModeConfig();
        String mode = modeConfigArray.getJSONObject(currentMode).getString("mode");

        if (mode.equals("num")) {
            titles = GameUtils.buildNumberList(getContext(), cols);
        } else if (mode.equals("pick")) {
            // The pair data comes back as two arrays, "list" and "otherList". Both are joined and
            // then shuffled, so matching entries end up in random cells.
            JSONObject json = GameUtils.buildPairGrid(getContext(), cols);

            JSONArray items = json.getJSONArray("list");
            JSONArray otherItems = json.getJSONArray("otherList");
            for (int i = 0; i < items.size(); i++) {
                titles.add(items.getString(i));
            }
            for (int i = 0; i < otherItems.size(); i++) {
                titles.add(otherItems.getString(i));
            }
            Collections.shuffle(titles);
        } else if (mode.equals("letter")) {
            titles = GameUtils.buildLetterList(getContext(), cols);
        } else if (mode.equals("poem")) {
            JSONObject json = GameUtils.buildPoemGrid(getContext(), cols);
            JSONArray items = json.getJSONArray("list");
            for (int i = 0; i < items.size(); i++) {
                titles.add(items.getString(i));
            }
            // The blanks are inserted in ascending order, so each one lands exactly at its index:
            // the central 3x3 block of a 5x5 grid (rows 1 to 3, columns 1 to 3). The last insert
            // needs at least 18 entries, so the generator must return at least ten items or add
            // throws IndexOutOfBoundsException. With 16 items the list reaches 25, which fills the
            // grid.
            titles.add(6, "");
            titles.add(7, "");
            titles.add(8, "");
            titles.add(11, "");
            titles.add(12, "");
            titles.add(13, "");
            titles.add(16, "");
            titles.add(17, "");
            titles.add(18, "");
        } else if (mode.equals("idiom")) {
            JSONObject json = GameUtils.buildIdiomGrid(getContext(), cols);
            JSONArray items = json.getJSONArray("list");
            for (int i = 0; i < items.size(); i++) {
                titles.add(items.getString(i));
            }

        } else if (mode.equals("calculate")) {
            // The calculate generator also takes the level index, so its content can change with
            // the level as well as the column count.
            int level = getCurrentLevel();
            JSONObject json = MathExerciseGenerator.buildCalculateData(getContext(), level, cols);
            JSONArray items = json.getJSONArray("list");
            for (int i = 0; i < items.size(); i++) {
                titles.add(items.getString(i));
            }
        }

        return titles;
    }

    /**
     * Gives one color entry to each of the cols*cols cells, chosen at random from the "colorStyle"
     * JSON array in preferences. Each cell's color differs from the cell above and the cell to its
     * left. The result always has exactly cols*cols entries, matching the indices refreshGrid
     * reads.
     */
    private List<JSONObject> buildItemColors() {
        JSONArray colorStyle = JSON.parseArray("" + SPUtils.get(getContext(), "colorStyle", ""));
        List<JSONObject> colors = new ArrayList<>();
        // If the stored style is missing or empty, colors stays empty, and the first cans.get call
        // below throws. At least three distinct entries are needed so that some candidate is
        // always left after removing two neighbors.
        if (!MatchUtils.isEmpty(colorStyle)) {
            for (int i = 0; i < colorStyle.size(); i++) {
                JSONObject color = colorStyle.getJSONObject(i);
                colors.add(color);
            }
        }

        List<JSONObject> oks = new ArrayList<>();
        List<JSONObject> cans = new ArrayList<>();
        int cols = getColumnCount();
        // Cells are numbered row by row, so the cell above is idx - cols and the cell to the left
        // is idx - 1. For example, with cols = 4 and idx = 6, the colors of cells 2 and 5 are
        // excluded.
        for (int idx = 0; idx < cols * cols; idx++) {
            cans.clear();
            cans.addAll(colors);
            int up = idx - cols;
            int left = idx - 1;
            if (up >= 0) {
                cans.remove(oks.get(up));
            }
            // The modulo check skips the left neighbor for the first column, so it is not compared
            // with the last cell of the previous row. With cols = 4 and idx = 4, only cell 0 is
            // excluded, not cell 3.
            if (idx % cols != 0 && left >= 0) {
                cans.remove(oks.get(left));
            }
            // remove(Object) drops only the first entry equal to a neighbor's color. If the style
            // array contains the same color twice, a copy can still be chosen.
            JSONObject color = cans.get(RandomUtil.randomBetween(0, cans.size()));//随机产生一种颜色
            oks.add(color);
        }
        return oks;
    }

    /**
     * Registers tabLayout in levelTabs and fills viewPager with one EmptyFragment per level title
     * of the config entry at position. The pages only give the tab bar something to page through.
     * The page listener keeps the tab in sync with swipes, and selecting a tab rebuilds the grid
     * for the new level.
     */
    private void setupLevelTabs(SlidingTabLayout tabLayout, ViewPager viewPager, int position) {
        levelTabs.add(tabLayout);
        List<String> titles = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        JSONArray levels = WemApplication.getInstance().getModeConfig().getJSONObject(position)
                .getJSONArray("levels");
        if (!MatchUtils.isEmpty(levels)) {
            for (int idx = 0; idx < levels.size(); idx++) {
                titles.add(levels.getString(idx));
                fragments.add(new EmptyFragment());
            }
        }
        SegmentPagerAdapter fragmentPagerAdapter = new SegmentPagerAdapter(getChildFragmentManager(),
                fragments, titles);
        viewPager.setAdapter(fragmentPagerAdapter);
        // Setting the offscreen limit to the page count keeps every placeholder page alive, so
        // switching levels does not recreate fragments.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tabLayout.setViewPager(viewPager);
        // The listener's own position parameter hides the method's position argument. Neither is
        // used, because refreshGrid reads the current tab again through getCurrentLevel.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                refreshGrid();
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
    }

    /**
     * Builds the mode tab bar from the "name" of each mode config entry, backed by placeholder
     * pages like the level bars. It then creates the six level bars, in a fixed order for config
     * indices 0 to 5. The config must therefore hold at least six entries, or getJSONObject fails
     * for the missing positions.
     */
    private void setupModeTabs() {
        List<String> titles = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        JSONArray modeConfigArray = WemApplication.getInstance().getModeConfig();
        if (!MatchUtils.isEmpty(modeConfigArray)) {
            for (int idx = 0; idx < modeConfigArray.size(); idx++) {
                titles.add(modeConfigArray.getJSONObject(idx).getString("name"));
                fragments.add(new EmptyFragment());
            }
        }
        SegmentPagerAdapter fragmentPagerAdapter = new SegmentPagerAdapter(getChildFragmentManager(),
                fragments, titles);
        viewPagerMode.setAdapter(fragmentPagerAdapter);
        viewPagerMode.setOffscreenPageLimit(fragments.size());
        viewPagerMode.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tabLayoutModel.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tabLayoutModel.setViewPager(viewPagerMode);
        tabLayoutModel.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Hides every level tab bar, then shows the one at the selected mode's index. Only
                // one level row is visible at a time, and getCurrentLevel reads that row.
                for (int idx = 0; idx < levelTabs.size(); idx++) {
                    SlidingTabLayout tab = levelTabs.get(idx);
                    tab.setVisibility(View.GONE);
                }
                levelTabs.get(position).setVisibility(View.VISIBLE);

                refreshGrid();
            }

            @Override
            public void onTabReselect(int i) {

            }
        });

        // The call order sets each bar's index in levelTabs, so it must follow the mode order in
        // the config.
        setupLevelTabs(tabLayoutLevelNum, viewPagerLevelNum, 0);
        setupLevelTabs(tabLayoutLevelPick, viewPagerLevelPick, 1);
        setupLevelTabs(tabLayoutLevelCalculate, viewPagerLevelCalculate, 2);
        setupLevelTabs(tabLayoutLevelPoem, viewPagerLevelPoem, 3);
        setupLevelTabs(tabLayoutLevelLetter, viewPagerLevelLetter, 4);
        setupLevelTabs(tabLayoutLevelIdiom, viewPagerLevelIdiom, 5);
    }


    private void setupRecyclerView() {
        // Scrolling is turned off in both directions, so the grid stays fixed and all cells must
        // fit on screen. refreshGrid sizes itemSize so that one row fits the screen width.
        layoutManager = new StaggeredGridLayoutManager(getColumnCount(), StaggeredGridLayoutManager.VERTICAL) {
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
        // Adds itemSpacing to the left and bottom of every cell, which gives the gaps between
        // columns and between rows.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = itemSpacing;
                outRect.bottom = itemSpacing;
            }
        });

        adapter = new BaseRecyclerAdapter<JSONObject>(getContext(), null) {
            @Override
            public void bindItem(RecyclerViewHolder recyclerViewHolder, final int position, final JSONObject item) {
                RelativeLayout rootLayout = recyclerViewHolder.findView(R.id.rootLayout);
                TextView tvTitle = recyclerViewHolder.getTextView(R.id.tvTitle);
                View bgView = recyclerViewHolder.getView(R.id.bgView);

                // Each cell is forced to a square itemSize by itemSize, so all cells share the
                // size computed in the latest refreshGrid.
                ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
                layoutParams.width = itemSize;
                layoutParams.height = itemSize;
                tvTitle.setText(item.getString("title") + "");
                bgView.setBackgroundColor(Color.parseColor(item.getString("bgColor")));
                tvTitle.setTextColor(Color.parseColor(item.getString("textColor")));
                // The text size grows with the cell. For example, itemSize = 200 gives 8 + 10 =
                // 18, and setTextSize(float) treats the value as sp.
                tvTitle.setTextSize(8 + (float) (0.05 * itemSize));//最小字号

                ImageView btnStartGame = recyclerViewHolder.getImageView(R.id.btnStartGame);
                // Only a 3-column grid shows the start button inside a cell, on the center cell at
                // position 4, which refreshGrid left blank. Larger grids use the separate
                // btnStartGame view, which refreshGrid sizes and shows. getColumnCount is read
                // again on every bind, so it reflects the current tabs.
                if (getColumnCount() == 3) {
                    if (position == 4) {
                        btnStartGame.setVisibility(View.VISIBLE);
                    } else {
                        btnStartGame.setVisibility(View.GONE);
                    }
                } else {
                    btnStartGame.setVisibility(View.GONE);
                }
                // The listener is set on every cell, but the button is visible only where the
                // check above shows it.
                btnStartGame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tryStartGame();
                    }
                });

            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_recycler_home;
            }

        };
        recyclerView.setAdapter(adapter);
    }


    private void initViews() {
        setupModeTabs();
        setupRecyclerView();
    }

    /**
     * Rebuilds the whole grid for the current mode and level. Each call generates new titles and
     * new random colors, so the content changes every time the screen resumes or a tab changes.
     */
    private void refreshGrid() {
        List<String> titles = getItemTitles();
        List<JSONObject> colors = buildItemColors();
        final List<JSONObject> itemList = new ArrayList<>();
        int cols = getColumnCount();
        for (int idx = 0; idx < cols * cols; idx++) {
            // If the titles list runs short, the loop simply stops adding cells, so the grid can
            // have fewer than cols*cols items. Colors always cover cols*cols cells, so
            // colors.get(idx) stays in range.
            if (titles.size() > idx) {
                JSONObject item = new JSONObject();
                item.put("title", titles.get(idx));
                item.put("bgColor", colors.get(idx).getString("bgColor"));
                item.put("textColor", colors.get(idx).getString("textColor"));
                // For each column count, the blanked cells form a centered block: 3 to 1x1 (index
                // 4), 4 to 2x2, 5 to 3x3, 6 to 4x4, 7 to 3x3, 8 to 4x4, 9 to 5x5. A blanked cell
                // loses its title and gets the light background, but keeps its text color. Column
                // counts outside 3 to 9 blank nothing.
                switch (cols) {
                    case 3:
                        if (idx == 4) {//给第五个Item显示挑战按钮
                            item.put("title", "");
                            item.put("bgColor", "#eff9fe");
                        }
                        break;
                    case 4:
                        if (idx == 5 || idx == 6 || idx == 9 || idx == 10) {
                            item.put("title", "");
                            item.put("bgColor", "#eff9fe");
                        }
                        break;
                    case 5:
                        // With 5 columns these are the same indices the poem branch of
                        // getItemTitles fills with empty strings, so no poem text is hidden here.
                        if (idx == 6 || idx == 7 || idx == 8
                                || idx == 11 || idx == 12 || idx == 13
                                || idx == 16 || idx == 17 || idx == 18) {
                            item.put("title", "");
                            item.put("bgColor", "#eff9fe");
                        }
                        break;
                    case 6:
                        if (idx == 7 || idx == 8 || idx == 9 || idx == 10
                                || idx == 13 || idx == 14 || idx == 15 || idx == 16
                                || idx == 19 || idx == 20 || idx == 21 || idx == 22
                                || idx == 25 || idx == 26 || idx == 27 || idx == 28) {
                            item.put("title", "");
                            item.put("bgColor", "#eff9fe");
                        }
                        break;
                    case 7:
                        // For 7 columns the block starts at row 2, column 2, so its first index is
                        // 2 * 7 + 2 = 16.
                        if (idx == 16 || idx == 17 || idx == 18
                                || idx == 23 || idx == 24 || idx == 25
                                || idx == 30 || idx == 31 || idx == 32) {
                            item.put("title", "");
                            item.put("bgColor", "#eff9fe");
                        }
                        break;
                    case 8:
                        if (idx == 18 || idx == 19 || idx == 20 || idx == 21
                                || idx == 26 || idx == 27 || idx == 28 || idx == 29
                                || idx == 34 || idx == 35 || idx == 36 || idx == 37
                                || idx == 42 || idx == 43 || idx == 44 || idx == 45) {
                            item.put("title", "");
                            item.put("bgColor", "#eff9fe");
                        }
                        break;
                    case 9:
                        // For 9 columns the block is 5x5, starting at 2 * 9 + 2 = 20, with rows 9
                        // apart.
                        if (idx == 20 || idx == 21 || idx == 22 || idx == 23 || idx == 24
                                || idx == 29 || idx == 30 || idx == 31 || idx == 32 || idx == 33
                                || idx == 38 || idx == 39 || idx == 40 || idx == 41 || idx == 42
                                || idx == 47 || idx == 48 || idx == 49 || idx == 50 || idx == 51
                                || idx == 56 || idx == 57 || idx == 58 || idx == 59 || idx == 60) {
                            item.put("title", "");
                            item.put("bgColor", "#eff9fe");
                        }
                        break;
                }
                itemList.add(item);
            }
        }
        // Larger grids get smaller gaps. A column count outside 3 to 9 leaves the previous
        // itemSpacing in place.
        switch (cols) {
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
        // Divides the screen width, minus 24dp and the gaps between columns, by the number of
        // columns. If dp2px scales by a density of 3, a 1080px screen with 4 columns gives (1080 -
        // 72 - 63) / 4 = 236 after the int cast.
        itemSize = (int) ((1.0 * (ScreenUtils.getScreenWidth(getContext()) -
                DensityUtils.dp2px(getContext(), 24) -
                DensityUtils.dp2px(getContext(), itemSpacing * (cols - 1))) / cols));
        // The new span count and itemSize are set before notifyDataSetChanged, so the rebind that
        // follows uses the new values.
        layoutManager.setSpanCount(cols);
        adapter.setData(itemList);
        adapter.notifyDataSetChanged();

        //挑战按钮
        if (cols == 3) {
            // The 3-column grid shows its start button in the center cell, so the separate button
            // is hidden for that grid only.
            btnStartGame.setVisibility(View.GONE);
        } else {
            btnStartGame.setVisibility(View.VISIBLE);
        }
        // The separate start button's side is a multiple of itemSize, from 1.5 cells at 4 columns
        // to 5 cells at 9 columns. A column count outside 3 to 9 leaves size at 0.
        ViewGroup.LayoutParams layoutParams = btnStartGame.getLayoutParams();
        int size = 0;
        switch (cols) {
            case 3:
                size = 0;
                break;
            case 4:
                size = (int) (1.5 * itemSize);
                break;
            case 5:
                size = (int) (2.5 * itemSize);
                break;
            case 6:
                size = 3 * itemSize;
                break;
            case 7:
                size = 3 * itemSize;
                break;
            case 8:
                size = 4 * itemSize;
                break;
            case 9:
                size = 5 * itemSize;
                break;
        }
        layoutParams.width = size;
        layoutParams.height = size;
    }

    /**
     * Handles clicks on views bound by ButterKnife. The start button goes through the same VIP
     * check as the center cell's button, and the other ids each open one screen.
     */
    @OnClick({R.id.btnVIP, R.id.btnAnalyse, R.id.btnStartGame, R.id.btnRecord, R.id.layoutSign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnStartGame:
                //开始游戏

                tryStartGame();

                break;

            case R.id.btnVIP:
                startActivity(new Intent(getContext(), VIPActivity.class));

                break;
            case R.id.layoutSign:
                startActivity(new Intent(getContext(), SignActivity.class));
                break;
            case R.id.btnAnalyse:
                //数据分析
                startActivity(new Intent(getContext(), AnalyseActivity.class));
                break;
            case R.id.btnRecord:
                //游戏记录
                startActivity(new Intent(getContext(), RecordActivity.class));
                break;
        }
    }

    /**
     * Non-VIP users whose stored "freeTimes" is zero or less see the purchase dialog; everyone
     * else goes straight to the mode activity. vipDialog is created in onInitView, so this must
     * only run after that.
     */
    private void tryStartGame() {
        boolean isVIP = (boolean) SPUtils.get(getContext(), "isVIP", false);
        if (isVIP == false && ((int) SPUtils.get(getContext(), "freeTimes", 0)) <= 0) {
            vipDialog.show();
        } else {
            startModeActivity();
        }
    }

    /**
     * Sends an analytics event, then starts the activity that matches the current config "mode".
     * The extras "col", "mode" and "level" are sent in every case.
     */
    private void startModeActivity() {
        int currentMode = tabLayoutModel.getCurrentTab();
        JSONArray modeConfigArray = WemApplication.getInstance().getModeConfig();
        String mode = modeConfigArray.getJSONObject(currentMode).getString("mode");
        int cols = getColumnCount();
        // The event name joins the upper-cased mode, the mode tab index and the column count. For
        // example, mode "num" on tab 0 with 4 columns gives "NUM_0_4".
        String event = mode.toUpperCase() + "_" + currentMode + "_" + cols;
        Logger.d("===TAG===", event);
        MobclickAgent.onEvent(getContext(), event, AppUtils.getChannel(getContext()));


        Intent intent = null;
        if (mode.equals("pk")) {
            intent = new Intent(getContext(), PKActivity.class);
        } else if (mode.equals("pick")) {
            intent = new Intent(getContext(), PickModeActivity.class);
        } else if (mode.equals("calculate")) {
            intent = new Intent(getContext(), CalculateModeActivity.class);
        } else if (mode.equals("poem")) {
            String type = "";
            JSONArray modeJsonArray = WemApplication.getInstance().getModeConfig();
            if (!MatchUtils.isEmpty(modeJsonArray)) {
                // The poem branch always reads config index 3 and the poem level bar, matching the
                // fixed poem handling in getColumnCount. The selected level title is passed as
                // "type".
                type = modeJsonArray.getJSONObject(3).getJSONArray("levels")
                        .getString(tabLayoutLevelPoem.getCurrentTab());
            }
            intent = new Intent(getContext(), PoemListActivity.class).putExtra("type", type);
        } else {
            // Every mode string not named above, including "num", "letter" and "idiom", opens
            // GameActivity. The mode extra lets that activity tell them apart.
            intent = new Intent(getContext(), GameActivity.class);
        }
        intent.putExtra("col", cols).putExtra("mode", mode)
                .putExtra("level", getCurrentLevel());
        startActivity(intent);
    }

    /**
     * Purchase prompt shown by tryStartGame. Confirming it opens VIPActivity.
     */
    private BuyVIPAlertView vipDialog;

    /**
     * Inflates and binds the layout, then builds the tabs and the grid shell. The grid is not
     * filled here; onResume does that through refreshGrid.
     */
    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        setRootView(layoutInflater.inflate(R.layout.fragment_index, container, false));
        ButterKnife.bind(this, rootView);


        Logger.d("===TAG===", "onCreateView");

        // initViews must run after ButterKnife.bind, because setupModeTabs and setupRecyclerView
        // use the bound views, and refreshGrid later needs the layoutManager and adapter it
        // creates.
        initViews();

        vipDialog = new BuyVIPAlertView(getContext(), new BuyVIPAlertView.OnBuyVIPListener() {
            @Override
            public void onConfirm() {
                startActivity(new Intent(getContext(), VIPActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on each resume refreshes the grid after returning from a game or the VIP
        // screen, and deals new random titles and colors.
        refreshGrid();
    }
}
