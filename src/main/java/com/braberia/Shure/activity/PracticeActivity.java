/*
 * Shows a practice screen with a row of mode tabs built from the application's mode config, one
 * row of level tabs per mode, and a square grid of count × count cells whose titles and colours
 * depend on the chosen mode and level. Selecting a mode or level tab reruns loadData, which gets
 * the grid size from getLevelCount, fills the titles, picks colours so that neighbouring cells
 * differ, blanks a centre block and sizes the start button over it. Starting a game checks the VIP
 * flag or the free-play count, records an analytics event and opens the activity matched to the
 * mode key. setupViews must run before loadData, because it fills tabLayouts and creates
 * layoutManager and adapter, which loadData uses.
 */
package com.braberia.Shure.activity;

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
import com.qmuiteam.qmui.util.QMUIDeviceHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.braberia.Shure.R;
import com.braberia.Shure.activity.home.VIPActivity;
import com.braberia.Shure.activity.practice.CalculateModeActivity;
import com.braberia.Shure.activity.practice.GameActivity;
import com.braberia.Shure.activity.practice.PickModeActivity;
import com.braberia.Shure.activity.practice.PoemListActivity;
import com.braberia.Shure.adapter.SegmentPagerAdapter;
import com.braberia.Shure.base.BaseActivity;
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
import com.braberia.Shure.fragment.EmptyFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PracticeActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.btnClose)
    LinearLayout btnClose;
    @BindView(R.id.tabLayoutModel)
    SlidingTabLayout tabLayoutModel;
    @BindView(R.id.tabLayoutLevelNum)
    SlidingTabLayout tabLayoutLevelNum;
    @BindView(R.id.viewPagerLevelNum)
    ViewPager viewPagerLevelNum;
    @BindView(R.id.viewPagerLevelPick)
    ViewPager viewPagerLevelPick;
    @BindView(R.id.viewPagerLevelCalculate)
    ViewPager viewPagerLevelCalculate;
    @BindView(R.id.viewPagerLevelPoem)
    ViewPager viewPagerLevelPoem;
    @BindView(R.id.viewPagerLevelLetter)
    ViewPager viewPagerLevelLetter;
    @BindView(R.id.viewPagerLevelIdiom)
    ViewPager viewPagerLevelIdiom;
    @BindView(R.id.viewPagerMode)
    ViewPager viewPagerMode;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnAnalyse)
    Button btnAnalyse;
    @BindView(R.id.btnRecord)
    Button btnRecord;
    @BindView(R.id.btnStartGame)
    ImageView btnStartGame;
    @BindView(R.id.tabLayoutLevelPick)
    SlidingTabLayout tabLayoutLevelPick;
    @BindView(R.id.tabLayoutLevelCalculate)
    SlidingTabLayout tabLayoutLevelCalculate;
    @BindView(R.id.tabLayoutLevelPoem)
    SlidingTabLayout tabLayoutLevelPoem;
    @BindView(R.id.tabLayoutLevelLetter)
    SlidingTabLayout tabLayoutLevelLetter;
    @BindView(R.id.tabLayoutLevelIdiom)
    SlidingTabLayout tabLayoutLevelIdiom;
    @BindView(R.id.tabBar)
    RelativeLayout tabBar;

    /**
     * Holds one JSONObject per cell with title, bgColor and textColor; loadData replaces its data
     * on every reload.
     */
    private BaseRecyclerAdapter<JSONObject> adapter;
    /**
     * Its span count is reset to the current grid size on every reload.
     */
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Gap between cells, chosen per grid size in loadData. It feeds both the cell-size formula and
     * the item decoration's left and bottom offsets.
     */
    private int itemSpacing;
    /**
     * Side length in pixels of each square cell, computed in loadData and applied to every cell in
     * bindItem.
     */
    private int itemSize;
    /**
     * Level tab rows in mode order, so the row at index i belongs to the mode tab at index i;
     * setupLevelTabs appends to it.
     */
    List<SlidingTabLayout> tabLayouts = new ArrayList<>();
    /**
     * Shown by tryStartGame when the user has neither VIP status nor free plays left; confirming
     * it opens VIPActivity.
     */
    private BuyVIPAlertView vipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice);
        ButterKnife.bind(this);

        setupViews();
        vipDialog = new BuyVIPAlertView(this, new BuyVIPAlertView.OnBuyVIPListener() {
            @Override
            public void onConfirm() {
                startActivity(new Intent(PracticeActivity.this, VIPActivity.class));
            }
        });
        loadData();
    }

    private void loadData() {

        // loadTitles, buildCellStyles and the line below each call getLevelCount, and all three
        // get the same size because the tab state does not change in between.
        List<String> list = loadTitles();
        List<JSONObject> colorList = buildCellStyles();
        List<JSONObject> cells = new ArrayList<>();
        int couont = getLevelCount();
        // Cells beyond the end of the title list are skipped, so a short or empty title list gives
        // a short or empty grid.
        for (int i = 0; i < couont * couont; i++) {
            if (list.size() > i) {
                JSONObject config = new JSONObject();
                config.put("title", list.get(i));
                config.put("bgColor", colorList.get(i).getString("bgColor"));
                config.put("textColor", colorList.get(i).getString("textColor"));

                // Each case blanks the centre block of the grid in row-major order. For a 5-wide
                // grid, indices 6–8, 11–13 and 16–18 are rows 1–3 and columns 1–3. The blocks are
                // 1×1 for size 3, 2×2 for 4, 3×3 for 5 and 7, 4×4 for 6 and 8, and 5×5 for 9. Only
                // title and bgColor are overwritten; textColor keeps the palette value.
                switch (couont) {
                    case 3:
                        if (i == 4) {
                            config.put("title", "");
                            config.put("bgColor", "#eff9fe");
                        }
                        break;
                    case 4:
                        if (i == 5 || i == 6 || i == 9 || i == 10) {
                            config.put("title", "");
                            config.put("bgColor", "#eff9fe");
                        }
                        break;
                    case 5:
                        if (i == 6 || i == 7 || i == 8 || i == 11 || i == 12 || i == 13 || i == 16 || i == 17 || i == 18) {
                            config.put("title", "");
                            config.put("bgColor", "#eff9fe");
                        }
                        break;
                    case 6:
                        if (i == 7 || i == 8 || i == 9 || i == 10 || i == 13 || i == 14 || i == 15 || i == 16 || i == 19 || i == 20 || i == 21 || i == 22 || i == 25 || i == 26 || i == 27 || i == 28) {
                            config.put("title", "");
                            config.put("bgColor", "#eff9fe");
                        }
                        break;
                    case 7:
                        if (i == 16 || i == 17 || i == 18 || i == 23 || i == 24 || i == 25 || i == 30 || i == 31 || i == 32) {
                            config.put("title", "");
                            config.put("bgColor", "#eff9fe");
                        }
                        break;
                    case 8:
                        if (i == 18 || i == 19 || i == 20 || i == 21 || i == 26 || i == 27 || i == 28 || i == 29
                                || i == 34 || i == 35 || i == 36 || i == 37 || i == 42 || i == 43 || i == 44 || i == 45) {
                            config.put("title", "");
                            config.put("bgColor", "#eff9fe");
                        }
                        break;
                    case 9:
                        if (i == 20 || i == 21 || i == 22 || i == 23 || i == 24 || i == 29 || i == 30 || i == 31
                                || i == 32 || i == 33 || i == 38 || i == 39 || i == 40 || i == 41 || i == 42
                                || i == 47 || i == 48 || i == 49 || i == 50 || i == 51 || i == 56 || i == 57 || i == 58
                                || i == 59 || i == 60) {
                            config.put("title", "");
                            config.put("bgColor", "#eff9fe");
                        }
                        break;
                }
                cells.add(config);
            }

        }
        switch (couont) {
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
        // Example: with a 1080 px screen where dp2px scales by 3, width = 1080 − 72 = 1008. For
        // size 5 the spacing is 3, so dp2px(12) = 36 and itemSize = (1008 − 36) / 5 = 194.4,
        // truncated to 194.
        int width = ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 24.0F);
        itemSize = (int) ((width - DensityUtils.dp2px(this, itemSpacing * (couont - 1))) * 1.0 / couont);
        layoutManager.setSpanCount(couont);
        adapter.setData(cells);
        // A full notify is needed because itemSize may have changed, so every visible cell has to
        // be rebound with the new size.
        adapter.notifyDataSetChanged();

        // A 3-wide grid has no separate button; bindItem shows an image inside the blank centre
        // cell at position 4 instead.
        if(couont==3){
            btnStartGame.setVisibility(View.GONE);
        }else {
            btnStartGame.setVisibility(View.VISIBLE);
        }

        ViewGroup.LayoutParams layoutParams = btnStartGame.getLayoutParams();
        int btnLength = 0;
        // Sets the button's side as a multiple of itemSize, e.g. 2.5 × 194 = 485 px for size 5, so
        // it sits over the blank centre block. For size 3 it stays 0.
        switch (couont) {
            case 3:
                break;

            case 4:
                btnLength = (int) (itemSize * 1.5);
                break;
            case 5:
                btnLength = (int) (itemSize * 2.5);
                break;
            case 6:
                btnLength = (int) (itemSize * 3);
                break;
            case 7:
                btnLength = (int) (itemSize * 3);
                break;
            case 8:
                btnLength = (int) (itemSize * 4);
                break;
            case 9:
                btnLength = (int) (itemSize * 5);
                break;
        }
        layoutParams.width = btnLength;
        layoutParams.height = btnLength;
    }

    private int getCurrentLevelIndex() {
        // The current mode tab picks which level row to read, so this relies on tabLayouts being
        // in the same order as the mode tabs.
        int index = tabLayoutModel.getCurrentTab();
        SlidingTabLayout tabLayout = tabLayouts.get(index);
        return tabLayout.getCurrentTab();
    }

    private int getLevelCount() {

        //获取当前选择的模式
        int currentMode = tabLayoutModel.getCurrentTab();
        int currentIndex = getCurrentLevelIndex();
        // The level name is read before the mode checks, so the config must have a level at this
        // index even for modes 2 and 3.
        String levelName = WemApplication.getInstance().getModeConfig().getJSONObject(currentMode).getJSONArray("levels").getString(currentIndex);

        //这两个模式的格数固定,其余模式取关卡名的首位数字
        if (currentMode == 2) {
            if (currentIndex == 0) {
                return 4;
            } else {
                return 5;
            }
        } else if (currentMode == 3) {
            return 5;
        }

        // Takes the first character as the size, e.g. a level name starting with "6" gives 6. A
        // non-digit first character makes parseInt throw NumberFormatException, and an empty name
        // fails at charAt.
        return Integer.parseInt("" + levelName.charAt(0));
    }

    private List<String> loadTitles() {
        List<String> list = new ArrayList<>();

        int count = getLevelCount();

        int currentMode = tabLayoutModel.getCurrentTab();
        // The "mode" string of the current mode's config chooses the title source. A key matched
        // by no branch, such as "pk", returns an empty list.
        String key = WemApplication.getInstance().getModeConfig().getJSONObject(currentMode).getString("mode");
        if (key.equals("num")) {
            list.clear();
            list = GameUtils.buildNumberList(this, count);
        }
        if (key.equals("pick")) {
            list.clear();
            JSONObject params = GameUtils.buildPairGrid(this, count);
            JSONArray array1 = params.getJSONArray("list");
            JSONArray array2 = params.getJSONArray("otherList");
            for (int i = 0; i < array1.size(); i++) {
                list.add(array1.getString(i));
            }
            for (int i = 0; i < array2.size(); i++) {
                list.add(array2.getString(i));
            }
            // Pairs from both lists are shuffled together, so matching items land in random cells.
            Collections.shuffle(list);
        } else if (key.equals("letter")) {
            list.clear();
            list = GameUtils.buildLetterList(this, count);
        } else if (key.equals("poem")) {
            list.clear();
            JSONObject params = GameUtils.buildPoemGrid(this, count);
            JSONArray array1 = params.getJSONArray("list");
            for (int i = 0; i < array1.size(); i++) {
                list.add(array1.getString(i));
            }
            // Inserting in ascending order leaves the blanks exactly at indices 6–8, 11–13 and
            // 16–18, the centre 3×3 of the 5-wide grid that mode 3 always uses. The source list
            // needs at least ten entries for the last insert to be in range; sixteen fill all 25
            // cells.
            list.add(6, "");
            list.add(7, "");
            list.add(8, "");
            list.add(11, "");
            list.add(12, "");
            list.add(13, "");
            list.add(16, "");
            list.add(17, "");
            list.add(18, "");
        } else if (key.equals("idiom")) {
            list.clear();
            JSONObject params = GameUtils.buildIdiomGrid(this, count);
            JSONArray array1 = params.getJSONArray("list");
            for (int i = 0; i < array1.size(); i++) {
                list.add(array1.getString(i));
            }
        } else if (key.equals("calculate")) {
            list.clear();
            int currentLevel = getCurrentLevelIndex();
            // Unlike the other sources, the calculate data also depends on the level index, not
            // only on the grid size.
            JSONObject params = MathExerciseGenerator.buildCalculateData(this, currentLevel, count);
            JSONArray array1 = params.getJSONArray("list");
            for (int i = 0; i < array1.size(); i++) {
                list.add(array1.getString(i));
            }
        }

        return list;

    }

    private List<JSONObject> buildCellStyles() {
        // The palette is read from the stored "colorStyle" JSON string. Prefixing "" turns a
        // non-string stored value into text before it is parsed.
        JSONArray allColorList = JSON.parseArray("" + SPUtils.get(this, "colorStyle", ""));
        List<JSONObject> resultList = new ArrayList<>();
        List<JSONObject> tempColors = new ArrayList<>();
        if (!MatchUtils.isEmpty(allColorList)) {
            for (int i = 0; i < allColorList.size(); i++) {
                tempColors.add(allColorList.getJSONObject(i));
            }
        }

        int count = getLevelCount();

        List<JSONObject> tempList = new ArrayList<>();

        // For each cell, the palette is copied and the colours of the cell above (i − count) and
        // the cell to the left (i − 1) are removed before a random pick, so no two adjacent cells
        // share a style. For count 4 and i = 5, entries 1 and 4 are excluded. For i = 4, which
        // starts a row, entry 3 from the end of the previous row is not excluded.
        for (int i = 0; i < count * count; i++) {
            tempList.clear();
            tempList.addAll(tempColors);
            int tempIndex1 = i - count;
            int tempIndex2 = i - 1;
            if (tempIndex1 >= 0) {
                // remove(Object) drops only the first entry equal to that style. With fewer than
                // three palette entries, the candidate list can end up empty and the get below
                // fails.
                tempList.remove(resultList.get(tempIndex1));
            }

            if (i % count != 0) {
                if (tempIndex2 >= 0) {
                    tempList.remove(resultList.get(tempIndex2));
                }
            }

            int index = RandomUtil.randomBetween(0, tempList.size());
            resultList.add(tempList.get(index));
        }
        return resultList;
    }

    private void setupLevelTabs(SlidingTabLayout tabLayout, ViewPager pager, int index) {
        // The row is registered before anything else, so its position in tabLayouts matches the
        // index it is called with.
        tabLayouts.add(tabLayout);
        List<String> titles = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        JSONArray levelArray = WemApplication.getInstance().getModeConfig().getJSONObject(index).getJSONArray("levels");
        if (!MatchUtils.isEmpty(levelArray)) {
            for (int i = 0; i < levelArray.size(); i++) {
                titles.add(levelArray.getString(i));
                // Each level gets an EmptyFragment; the pager only drives the tab strip, and the
                // grid is drawn by the activity's own RecyclerView.
                fragments.add(new EmptyFragment());
            }
        }
        SegmentPagerAdapter pagerAdapter = new SegmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        pager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every level page alive, so none is recreated while
        // swiping.
        pager.setOffscreenPageLimit(fragments.size());
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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


        if (QMUIDeviceHelper.isTablet(this)) {
            tabLayout.setTabSpaceEqual(true);
        } else {
            tabLayout.setTabSpaceEqual(false);
        }
        tabLayout.setViewPager(pager);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // Every level change rebuilds the grid, because the level decides the size and the
                // content.
                loadData();
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
    }

    private void setupModeTabs() {
        List<String> titles = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        JSONArray modeArray = WemApplication.getInstance().getModeConfig();
        if (!MatchUtils.isEmpty(modeArray)) {
            for (int i = 0; i < modeArray.size(); i++) {
                titles.add(modeArray.getJSONObject(i).getString("name"));
                fragments.add(new EmptyFragment());
            }
        }
        SegmentPagerAdapter pagerAdapter = new SegmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPagerMode.setAdapter(pagerAdapter);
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


        if (QMUIDeviceHelper.isTablet(this)) {
            tabLayoutModel.setTabSpaceEqual(true);
        } else {
            tabLayoutModel.setTabSpaceEqual(false);
        }
        tabLayoutModel.setViewPager(viewPagerMode);
        tabLayoutModel.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // Hides all level rows and shows the one for the selected mode. This needs a
                // registered row for index i; six are registered below.
                for (int j = 0; j < tabLayouts.size(); j++) {
                    tabLayouts.get(j).setVisibility(View.GONE);
                }
                tabLayouts.get(i).setVisibility(View.VISIBLE);
                loadData();
            }

            @Override
            public void onTabReselect(int i) {

            }
        });

        // The indices 0–5 must match the order of modes in the config, because
        // getCurrentLevelIndex and startMode look rows up by mode index.
        setupLevelTabs(tabLayoutLevelNum, viewPagerLevelNum, 0);
        setupLevelTabs(tabLayoutLevelPick, viewPagerLevelPick, 1);
        setupLevelTabs(tabLayoutLevelCalculate, viewPagerLevelCalculate, 2);
        setupLevelTabs(tabLayoutLevelPoem, viewPagerLevelPoem, 3);
        setupLevelTabs(tabLayoutLevelLetter, viewPagerLevelLetter, 4);
        setupLevelTabs(tabLayoutLevelIdiom, viewPagerLevelIdiom, 5);
    }

    private void setupRecyclerView() {

        //获取每行格数
        int count = getLevelCount();
        //创建一个宽度为count的list
        layoutManager = new StaggeredGridLayoutManager(count, StaggeredGridLayoutManager.VERTICAL) {
            // Scrolling is turned off in both directions, because the grid is sized to fit the
            // screen width.
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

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
                // Only the left and bottom offsets are set, so each cell is separated from its
                // left neighbour and from the row below.
                outRect.left = itemSpacing;
                outRect.bottom = itemSpacing;
            }
        });


        adapter = new BaseRecyclerAdapter<JSONObject>(this, null) {
            @Override
            public void bindItem(RecyclerViewHolder holder, final int position, JSONObject model) {
                RelativeLayout rootLayout = (RelativeLayout) holder.getView(R.id.rootLayout);
                TextView tvTitle = (TextView) holder.getTextView(R.id.tvTitle);
                View topLine = holder.getView(R.id.bgView);

                ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
                // Every cell is forced square at itemSize, whatever the item layout specifies.
                layoutParams.width = itemSize;
                layoutParams.height = itemSize;

                tvTitle.setText(model.getString("title") + "");

                // Color.parseColor throws IllegalArgumentException if the stored palette or the
                // blank colour is not a valid colour string.
                topLine.setBackgroundColor(Color.parseColor(model.getString("bgColor")));
                tvTitle.setTextColor(Color.parseColor(model.getString("textColor")));
                // The text grows with the cell: a 194 px cell gives 8 + 9.7 = 17.7.
                tvTitle.setTextSize((float) (8 + itemSize * 0.05));

                ImageView imageView = (ImageView) holder.getImageView(R.id.btnStartGame);
                // Only in a 3-wide grid does the blank centre cell, position 4, show its own start
                // image; everywhere else it is hidden, since the separate button is used instead.
                if(getLevelCount()==3){
                    if(position==4){
                        imageView.setVisibility(View.VISIBLE);
                    }else{
                        imageView.setVisibility(View.GONE);
                    }
                }else{
                    imageView.setVisibility(View.GONE);
                }

                // The listener is replaced on every bind, so a recycled holder never keeps an old
                // one.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tryStartGame();
                    }
                });
            }

            @Override
            public int getLayoutId(int i) {
                return R.layout.item_recycler_home;
            }
        };
        recyclerView.setAdapter(adapter);
    }

    private void setupViews() {
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = QMUIStatusBarHelper.getStatusbarHeight(this);

        setupModeTabs();
        setupRecyclerView();
    }

    @OnClick({R.id.btnAnalyse, R.id.btnClose, R.id.btnRecord, R.id.btnStartGame})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAnalyse:
                startActivity(new Intent(this, AnalyseActivity.class));
                break;
            case R.id.btnClose:
                finish();
                break;
            case R.id.btnRecord:
                startActivity(new Intent(this, RecordActivity.class));
                break;
            case R.id.btnStartGame:
                tryStartGame();
                break;
        }
    }

    private void tryStartGame() {
        // Non-VIP users may start a game only while the stored "freeTimes" is above zero;
        // otherwise the purchase dialog is shown and no game starts.
        boolean isVip = (boolean) SPUtils.get(this, "isVIP", false);
        if (!isVip) {
            int freeTimes = (int) SPUtils.get(this, "freeTimes", 0);
            if (freeTimes <= 0) {
                vipDialog.show();
                return;
            }
        }
        startMode();
    }

    private void startMode() {

        //获取模式的 key
        int mode = tabLayoutModel.getCurrentTab();
        String key = WemApplication.getInstance().getModeConfig().getJSONObject(mode).getString("mode");

        int count = getLevelCount();

        //打点
        String eventName = key.toUpperCase() + "_" + mode + "_"+count;
        Logger.d("===TAG===",eventName);
        MobclickAgent.onEvent(this, eventName, AppUtils.getChannel(this));

        Intent intent = null;
        // Each of "pk", "pick", "calculate" and "poem" gets its own activity; any other key, such
        // as "num", "letter" or "idiom", falls through to GameActivity.
        if (key.equals("pk")) {
            intent = new Intent(this, PKActivity.class);
        } else if (key.equals("pick")) {
            intent = new Intent(this, PickModeActivity.class);
        } else if (key.equals("calculate")) {
            intent = new Intent(this, CalculateModeActivity.class);
        } else if(key.equals("poem")){
            String poemKey = "";
            JSONArray modeConfig = WemApplication.getInstance().getModeConfig();
            if (!MatchUtils.isEmpty(modeConfig)) {
                // The poem type is the name of the selected level in the mode at config index 3,
                // read from the poem level row. If the config is empty, it stays "".
                poemKey = modeConfig.getJSONObject(3).getJSONArray("levels").getString(tabLayoutLevelPoem.getCurrentTab());
            }
            intent = new Intent(this, PoemListActivity.class).putExtra("type", poemKey);
        }else {
            intent = new Intent(this, GameActivity.class);
        }

        // Each target receives the grid size as "col", the mode key and the level index of the
        // current mode's row.
        intent.putExtra("col", count)
                .putExtra("mode", key)
                .putExtra("level", getCurrentLevelIndex());
        startActivity(intent);
    }
}
