/*
 * Shows the saved practice records for one mode and one level, chosen through a row of mode tabs
 * and five rows of level tabs. onCreate reads the starting mode and level indexes from the intent,
 * builds the tabs and the record list, restores the selection and loads the first list. Any tab
 * click or page swipe calls loadData. loadData reads the current selection on the main thread,
 * queries the database on a single background thread, moves the best record to the top and posts
 * the list back to the main thread. onDestroy clears binding, and every posted update checks it
 * first.
 */
package com.braberia.Shure.activity.practice.record;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson2.JSONArray;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.util.QMUIDeviceHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.braberia.Shure.R;
import com.braberia.Shure.adapter.SegmentPagerAdapter;
import com.braberia.Shure.alertview.AlertView;
import com.braberia.Shure.base.BaseActivity;
import com.braberia.Shure.base.WemApplication;
import com.braberia.Shure.custom.recycler.BaseRecyclerAdapter;
import com.braberia.Shure.custom.recycler.RecyclerViewHolder;
import com.braberia.Shure.databinding.ActivityRecordAdvanceBinding;
import com.braberia.Shure.db.AppDatabase;
import com.braberia.Shure.db.RecordHelper;
import com.braberia.Shure.db.TBreakRecord;
import com.braberia.Shure.db.TBreakRecordDao;
import com.braberia.Shure.fragment.EmptyFragment;
import com.braberia.Shure.utils.MatchUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RecordAdvanceActivity extends BaseActivity {
    public ActivityRecordAdvanceBinding binding;
    /**
     * With one thread, queries run in the order they are submitted, so the results for the latest
     * selection are posted last.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public BaseRecyclerAdapter<TBreakRecord> adapter;
    /**
     * Both come from the intent and are used only by restoreTabState. modeIndex picks the mode tab
     * and its level row, and levelIndex picks the tab within that row.
     */
    public int modeIndex, levelIndex;
    /**
     * Filled by setupSegmentTabs in the order 0 to 4, so index i holds the level row for mode i,
     * the same index the mode tab row uses.
     */
    public final List<SlidingTabLayout> tabLayouts = new ArrayList<>();
    /**
     * Leaves scrolling callbacks empty so anonymous listeners only need to override
     * onPageSelected.
     */
    public abstract static class SimplePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Must run on the main thread. The empty-state text is shown exactly when the list has no
     * items.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void showRecords(List<TBreakRecord> records) {
        adapter.setData(records);
        binding.tvEmpty.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Leaves reselection empty so listeners only react to a new tab selection.
     */
    public abstract static class SimpleTabSelectListener implements OnTabSelectListener {
        @Override
        public void onTabReselect(int position) {
        }
    }

    /**
     * Runs on the executor thread, so the database calls stay off the main thread. The best-record
     * query takes its arguments in the order level, then mode.
     */
    private void loadRecords(String mode, int levelIndex) {
        AppDatabase db = AppDatabase.getInstance(getContext());
        TBreakRecordDao breakRecordDao = db.levelRecordDao();

        List<TBreakRecord> recordList = breakRecordDao.getRecordsByModeAndLevel(mode, levelIndex);
        TBreakRecord bestRecord = breakRecordDao.getBestRecordByLevelAndMode(levelIndex, mode);

        // 将最好成绩放到第一位（如果存在）
        if (!MatchUtils.isBlankObject(bestRecord)) {
            // Removes the first entry whose id matches the best record, so it is not listed twice.
            // For example, ids [3, 7, 9] with best id 7 become [7, 3, 9].
            for (int i = 0; i < recordList.size(); i++) {
                if (recordList.get(i).getId() == bestRecord.getId()) {
                    recordList.remove(i);
                    break;
                }
            }
            // The best record goes first even if the filtered list did not contain it. bindItem
            // styles position 0 as the best entry, so when there is no best record, the first
            // record of the query gets that style.
            recordList.add(0, bestRecord);
        }

        runOnUiThread(() -> {
            // The activity may have been destroyed while the query ran. In that case the result is
            // dropped.
            if (binding == null) {
                return;
            }
            showRecords(recordList);
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onDeleteClick(View view) {
        showDeleteConfirm();
    }

    /**
     * Needs tabLayouts filled by setupTabs first. modeIndex must be a valid index into it. It
     * hides every level row and then shows only the one for the restored mode.
     */
    public final void restoreTabState() {
        binding.tabLayoutModel.setCurrentTab(modeIndex);

        tabLayouts.get(modeIndex).setCurrentTab(levelIndex);

        for (SlidingTabLayout tabLayout : tabLayouts) {
            tabLayout.setVisibility(View.GONE);
        }

        tabLayouts.get(modeIndex).setVisibility(View.VISIBLE);
    }

    /**
     * The only button in the array is at index 0. After all data is deleted, the helper's callback
     * reloads the list, which shows the empty state.
     */
    public final void showDeleteConfirm() {
        new AlertView("提示", "您确定要删除所有记录吗？删除后不可恢复", "取消", new String[]{"确定"}, null, getContext(), AlertView.Style.Alert, (o, position) -> {
            // Index 0 is the only entry in the button array. Deletes every record, then reloads.
            if (position == 0) {
                new RecordHelper(getContext()).deleteAllData(this::loadData);
            }
        }).setCancelable(true).show();
    }

    /**
     * Shows the level row at targetIndex and hides every other row.
     */
    public final void showOnlyTab(int targetIndex) {
        for (int i = 0; i < tabLayouts.size(); i++) {
            tabLayouts.get(i).setVisibility(i == targetIndex ? View.VISIBLE : View.GONE);
        }
    }

    public final void initView() {
        // Sizes the status bar placeholder to the device's status bar height so the content starts
        // below it.
        binding.statusBar.getLayoutParams().height = QMUIStatusBarHelper.getStatusbarHeight(getContext());

        setupTabs();
        setupRecyclerView();
    }

    /**
     * Reads the selected tabs on the calling thread and passes them as values, so the background
     * task never touches views.
     */
    public final void loadData() {
        int currentTab = binding.tabLayoutModel.getCurrentTab();
        // The mode string is the "mode" field of the modes entry at the same index as the selected
        // mode tab.
        String mode = WemApplication.getInstance().getModesFrom5().getJSONObject(currentTab).getString("mode");

        int currentSubTabIndex = getCurrentSubTabIndex();
        executor.execute(() -> {
            loadRecords(mode, currentSubTabIndex);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRecordAdvanceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 获取上次跳转传过来的tab和viewPager下标
        modeIndex = getIntent().getIntExtra("modeIndex", 0);
        levelIndex = getIntent().getIntExtra("levelIndex", 0);

        initView();
        // Must follow initView, because restoring the selection reads tabLayouts, which setupTabs
        // fills.
        restoreTabState();
        loadData();
        bindClickListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so that results posted after destruction see null and skip the UI update.
        binding = null;
    }

    public final int getCurrentSubTabIndex() {
        // The selected mode decides which level row's selected tab is returned.
        int currentTab = binding.tabLayoutModel.getCurrentTab();
        return tabLayouts.get(currentTab).getCurrentTab();
    }

    /**
     * The tab argument indexes the modes array. Each string in its "levels" array becomes one tab
     * title, paired with an EmptyFragment, so the pager only drives tab selection. An empty or
     * missing levels list gives a pager with no pages.
     */
    public final void setupSegmentTabs(SlidingTabLayout tabLayout, ViewPager viewPager, int tab) {
        tabLayouts.add(tabLayout);

        List<String> titles = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();

        JSONArray jsonArray = WemApplication.getInstance().getModesFrom5().getJSONObject(tab).getJSONArray("levels");

        if (!MatchUtils.isEmptyList(jsonArray)) {
            for (int i = 0; i < jsonArray.size(); i++) {
                titles.add(jsonArray.getString(i));
                fragments.add(new EmptyFragment());
            }
        }

        SegmentPagerAdapter adapter = new SegmentPagerAdapter(getSupportFragmentManager(), fragments, titles);

        viewPager.setAdapter(adapter);
        // Keeps all level pages in memory at once, since there is one per level.
        viewPager.setOffscreenPageLimit(fragments.size());
        // A swipe moves the tab indicator to the new page and reloads. A tab click reloads through
        // the listener below.
        viewPager.addOnPageChangeListener(new SimplePageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 同步下层tab
                tabLayout.setCurrentTab(position);
                loadData();
            }
        });

        // Tabs share the width equally on tablets and keep their natural width on phones.
        tabLayout.setTabSpaceEqual(QMUIDeviceHelper.isTablet(getContext()));
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(new SimpleTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                loadData();
            }
        });
    }

    public final void setupTabs() {
        List<String> titles = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();

        // Each modes entry gives a tab title from its "name" field. The level rows below are built
        // for indexes 0 to 4, so at least five entries are expected.
        JSONArray jsonArray = WemApplication.getInstance().getModesFrom5();

        if (!MatchUtils.isEmptyList(jsonArray)) {
            for (int i = 0; i < jsonArray.size(); i++) {
                titles.add(jsonArray.getJSONObject(i).getString("name"));
                fragments.add(new EmptyFragment());
            }
        }

        SegmentPagerAdapter pagerAdapter = new SegmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        binding.viewPagerMode.setAdapter(pagerAdapter);
        binding.viewPagerMode.setOffscreenPageLimit(fragments.size());
        // A swipe selects the matching mode tab, shows only that mode's level row and reloads.
        binding.viewPagerMode.addOnPageChangeListener(new SimplePageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                binding.tabLayoutModel.setCurrentTab(i);

                showOnlyTab(i);

                loadData();
            }
        });

        binding.tabLayoutModel.setViewPager(binding.viewPagerMode);
        binding.tabLayoutModel.setOnTabSelectListener(new SimpleTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab click shows that mode's level row before reloading, so
                // getCurrentSubTabIndex reads the right row.
                showOnlyTab(position);
                loadData();
            }
        });

        // The call order fixes the mapping from tabLayouts index to mode index.
        setupSegmentTabs(binding.tabLayoutLevelDouble, binding.viewPagerLevelDouble, 0);
        setupSegmentTabs(binding.tabLayoutLevelReverse, binding.viewPagerLevelReverse, 1);
        setupSegmentTabs(binding.tabLayoutLevelCalculate, binding.viewPagerLevelCalculate, 2);
        setupSegmentTabs(binding.tabLayoutLevelPoem, binding.viewPagerLevelPoem, 3);
        setupSegmentTabs(binding.tabLayoutLevelIdiom, binding.viewPagerLevelIdiom, 4);
    }

    public final void setupRecyclerView() {
        // Each item view without its own layout params fills the list width and wraps its height.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };

        binding.recyclerView.setLayoutManager(layoutManager);

        // Only calls the parent method, so no extra spacing is added between items.
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }
        });

        // Starts with no data. showRecords supplies the list later.
        adapter = new BaseRecyclerAdapter<TBreakRecord>(getContext(), null) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_recycler_record_list;
            }

            @Override
            public void bindItem(RecyclerViewHolder holder, int position, TBreakRecord item) {
                // loadRecords puts the best record at index 0, so position alone marks it.
                boolean isBest = position == 0;

                View layoutContainer = holder.getView(R.id.layoutContainer);
                ImageView ivBestTag = holder.getImageView(R.id.ivBestTag);

                TextView tvGrade = holder.getTextView(R.id.tvGrade);
                TextView tvUseTime = holder.getTextView(R.id.tvUseTime);
                TextView tvCreateTime = holder.getTextView(R.id.tvCreateTime);
                TextView tvAvgCorrectClickTimeSec = holder.getTextView(R.id.tvAvgCorrectClickTimeSec);
                TextView tvFastestClickTime = holder.getTextView(R.id.tvFastestClickTime);
                TextView tvErrorClickCount = holder.getTextView(R.id.tvErrorClickCount);
                TextView tvSlowestClickTime = holder.getTextView(R.id.tvSlowestClickTime);
                TextView tvSlowestNum = holder.getTextView(R.id.tvSlowestNum);

                holder.setText2(R.id.tvGrade, item.getGrade());
                holder.setText2(R.id.tvUseTime, "当前用时：" + item.getTime());
                holder.setText2(R.id.tvCreateTime, item.getCreateTime());
                // The average speed is formatted as it is stored. The fastest and slowest times
                // are divided by 1000, so 1534 becomes 1.53.
                holder.setText2(R.id.tvAvgCorrectClickTimeSec, String.format("平均用时：%.2f秒", item.getAvgCorrectSpeed()));
                holder.setText2(R.id.tvFastestClickTime, String.format("最快用时：%.2f秒", (float) item.getFastestClickTime() / 1000));
                holder.setText2(R.id.tvErrorClickCount, "点错次数：" + item.getErrorClicks() + "次");
                holder.setText2(R.id.tvSlowestClickTime, String.format("最慢用时：%.2f秒", (float) item.getSlowestClickTime() / 1000));

                // The slowest-element line is hidden when the record has no value, and shown again
                // for recycled rows that have one.
                if (!MatchUtils.isBlank(item.getSlowestNum())) {
                    holder.setText2(R.id.tvSlowestNum, String.format("最慢元素：[ " + item.getSlowestNum() + " ]"));
                    tvSlowestNum.setVisibility(View.VISIBLE);
                } else {
                    tvSlowestNum.setVisibility(View.GONE);
                }

                // Both branches set every colour, the background and the tag, because recycled
                // holders keep the styling from their previous item.
                if (isBest) {
                    ivBestTag.setVisibility(View.VISIBLE);
                    layoutContainer.setBackgroundResource(R.drawable.bg_record_item_best);
                    tvCreateTime.setTextColor(0xffffffff);
                    tvUseTime.setTextColor(0xffffffff);
                    tvAvgCorrectClickTimeSec.setTextColor(0xffffffff);
                    tvFastestClickTime.setTextColor(0xffffffff);
                    tvErrorClickCount.setTextColor(0xffffffff);
                    tvSlowestClickTime.setTextColor(0xffffffff);
                    tvSlowestNum.setTextColor(0xffffffff);
                    tvGrade.setTextColor(0xffffffff);
                } else {
                    ivBestTag.setVisibility(View.GONE);
                    layoutContainer.setBackgroundResource(R.drawable.bg_record_item);
                    tvCreateTime.setTextColor(0xff000000);
                    tvUseTime.setTextColor(0xff000000);
                    tvAvgCorrectClickTimeSec.setTextColor(0xff000000);
                    tvFastestClickTime.setTextColor(0xff000000);
                    tvErrorClickCount.setTextColor(0xff000000);
                    tvSlowestClickTime.setTextColor(0xff000000);
                    tvSlowestNum.setTextColor(0xff000000);
                    tvGrade.setTextColor(0xff000000);
                }
            }
        };

        binding.recyclerView.setAdapter(adapter);
    }

    public final void bindClickListeners() {
        // Called last in onCreate, after the views and data are set up.
        binding.btnClose.setOnClickListener(this::onBackClick);
        binding.btnDelete.setOnClickListener(this::onDeleteClick);
    }
}
