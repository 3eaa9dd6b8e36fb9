/*
 * Shows stored break records for one game mode and one level, with a row of mode tabs and, below
 * it, one level tab strip per mode, of which only the selected mode's strip is visible. onCreate
 * reads the starting mode and level from the intent, builds the tabs and the list, restores the
 * selection and then calls loadData. Every tab or page change also calls loadData. loadData reads
 * the current mode name and level position on the UI thread and hands the query to a single-thread
 * executor; loadRecords puts the best record first and posts the list back to the UI thread, where
 * the adapter styles position 0 as the best record.
 */
package com.braberia.Shure.activity.practice.record;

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
import com.braberia.Shure.alertview.OnItemClickListener;
import com.braberia.Shure.base.BaseActivity;
import com.braberia.Shure.base.WemApplication;
import com.braberia.Shure.custom.recycler.BaseRecyclerAdapter;
import com.braberia.Shure.custom.recycler.RecyclerViewHolder;
import com.braberia.Shure.databinding.ActivityRecordBasicBinding;
import com.braberia.Shure.db.AppDatabase;
import com.braberia.Shure.db.RecordHelper;
import com.braberia.Shure.db.TBreakRecord;
import com.braberia.Shure.db.TBreakRecordDao;
import com.braberia.Shure.fragment.EmptyFragment;
import com.braberia.Shure.utils.MatchUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RecordBasicActivity extends BaseActivity {

    public ActivityRecordBasicBinding binding;
    public BaseRecyclerAdapter<TBreakRecord> recordAdapter;
    /**
     * A single worker runs queued queries one after another in submission order, so quick tab
     * switches queue several loads and the list shows whichever finished last.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Only read at startup by restoreTabSelection; loadData and getCurrentLevelIndex declare
     * locals of the same names and read the live tabs instead, so these fields keep the intent
     * values.
     */
    public int modeIndex;  // 模式切换的选择
    public int levelIndex; // 发牌张数的选择
    /**
     * Filled by setupTabLayout in the order of the calls in setupModeTabs, so entry i is the level
     * strip for mode position i; showTabLayout, restoreTabSelection and getCurrentLevelIndex all
     * index it by mode position.
     */
    public final List<SlidingTabLayout> tabLayouts = new ArrayList<>(); // 数字、PK、打地鼠、彩票、字母切换组件的缓存集合

    private void onBackClick(View v) {
        closeActivity();
    }

    private void onDeleteClick(View v) {
        showDeleteConfirmDialog();
    }

    /**
     * Runs on the UI thread; the empty-state text is shown exactly when the list has no records.
     */
    private void updateRecords(List<TBreakRecord> records) {
        recordAdapter.setData(records);
        binding.tvEmpty.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs on the executor thread, so the database calls stay off the UI thread; level is the tab
     * position of the level strip, not its title text.
     */
    private void loadRecords(String mode, int level) {
        AppDatabase db = AppDatabase.getInstance(getContext());
        TBreakRecordDao dao = db.levelRecordDao();
        List<TBreakRecord> records = dao.getRecordsByModeAndLevel(mode, level);
        TBreakRecord bestRecord = dao.getBestRecordByLevelAndMode(level, mode);

        // Moves the best record to the front: records with ids [7, 3, 9] and best id 3 become [3,
        // 7, 9]. If the best record's id is not in the list, nothing is removed and the list grows
        // by one.
        if (!MatchUtils.isBlankObject(bestRecord)) {
            for (int i = 0; i < records.size(); i++) {
                if (records.get(i).getId() == bestRecord.getId()) {
                    records.remove(i);
                    break;
                }
            }
            records.add(0, bestRecord);
        }

        // Views may only be touched on the main thread, so the adapter update is posted there.
        runOnUiThread(() -> updateRecords(records));
    }

    public final void closeActivity() {
        finish();
    }

    public final void showDeleteConfirmDialog() {
        // The confirm label is the only entry of the other-buttons array, which the listener
        // receives as index 0.
        new AlertView("提示", "您确定要删除所有记录吗？删除后不可恢复", "取消",
                new String[]{"确定"}, null, getContext(), AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o1, int i) {
                if (i == 0) {
                    // After all records are deleted, the callback reloads the current mode and
                    // level, which leaves the list empty and shows the empty text.
                    new RecordHelper(getContext()).deleteAllData(new TimerTask() {
                        @Override
                        public void run() {
                            loadData();
                        }
                    });
                }
            }
        }).setCancelable(true).show();
    }

    /**
     * Requires modeIndex and levelIndex from the intent to be valid positions: tabLayouts holds
     * five strips, so a modeIndex outside 0 to 4 throws here. The chosen mode is selected first,
     * then its level strip; all strips are hidden before the chosen one is shown.
     */
    public final void restoreTabSelection() {
        binding.tabLayoutModel.setCurrentTab(modeIndex);
        tabLayouts.get(modeIndex).setCurrentTab(levelIndex);

        for (SlidingTabLayout tabLayout : tabLayouts) {
            tabLayout.setVisibility(View.GONE);
        }
        tabLayouts.get(modeIndex).setVisibility(View.VISIBLE);
    }

    // 根据传入的模式来展示对应的发牌张数切换按钮
    public final void showTabLayout(int designedTab) {
        // For example, designedTab 2 leaves only the third strip (whack) visible and hides the
        // other four.
        for (int i = 0; i < tabLayouts.size(); i++) {
            tabLayouts.get(i).setVisibility(i == designedTab ? View.VISIBLE : View.GONE);
        }
    }

    public final void initView() {
        // Sizes the status-bar placeholder to the device's status bar height.
        binding.statusBar.getLayoutParams().height = QMUIStatusBarHelper.getStatusbarHeight(getContext());

        // Must run before restoreTabSelection, which indexes the tabLayouts list that this call
        // fills.
        setupModeTabs();
        setupRecyclerView();

        binding.btnClose.setOnClickListener(this::onBackClick);
        binding.btnDelete.setOnClickListener(this::onDeleteClick);
    }

    public final void loadData() {
        int modeIndex = binding.tabLayoutModel.getCurrentTab();
        // 当前模式名称
        String mode = WemApplication.getInstance().getModesFirst5().getJSONObject(modeIndex).getString("mode");
        int levelIndex = getCurrentLevelIndex();
        // The mode and level are read here on the UI thread and captured by the task, so the
        // worker never touches the views.
        executor.execute(() -> loadRecords(mode, levelIndex));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRecordBasicBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Both default to 0, the first mode and its first level, when the intent does not carry
        // them.
        modeIndex = getIntent().getIntExtra("modeIndex", 0);
        levelIndex = getIntent().getIntExtra("levelIndex", 0);
        initView();

        restoreTabSelection();
        // Loads once for the restored selection.
        loadData();

    }

    /**
     * Reads the level position from the strip of the mode selected right now, not from the
     * levelIndex field.
     */
    public final int getCurrentLevelIndex() {
        int modeIndex = binding.tabLayoutModel.getCurrentTab();
        return tabLayouts.get(modeIndex).getCurrentTab();
    }

    /**
     * 设置指定游戏模式的发牌张数切换组件
     */
    public final void setupTabLayout(final SlidingTabLayout tabLayout, ViewPager viewPager, int pageIndex) {
        // Added before anything else so that its position in tabLayouts equals pageIndex, given
        // the calls run in order 0 to 4.
        tabLayouts.add(tabLayout);
        List<String> titles = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        SimpleTabSelectListener simpleTabSelectListener;
        JSONArray levels = WemApplication.getInstance().getModesFirst5().getJSONObject(pageIndex).getJSONArray("levels");

        // An absent or empty levels array leaves the strip without tabs and the pager without
        // pages.
        if (!MatchUtils.isEmptyList(levels)) {
            for (int index = 0; index < levels.size(); index++) {
                // Level strings only serve as titles; the query uses the tab position.
                titles.add(levels.getString(index));
                fragments.add(new EmptyFragment());
            }
        }

        // 构建发牌张数切换组件
        viewPager.setAdapter(new SegmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // Keeps every empty placeholder page alive, so the pager does not rebuild fragments while
        // swiping.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new SimplePageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A swipe keeps the tab highlight in step with the page and reloads for the new
                // level.
                tabLayout.setCurrentTab(position);
                loadData();
            }
        });
        // Equal tab widths only on tablets.
        tabLayout.setTabSpaceEqual(QMUIDeviceHelper.isTablet(getContext()));
        tabLayout.setViewPager(viewPager);
        simpleTabSelectListener = new SimpleTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tap on a level tab reloads the list for that level within the current mode.
                loadData();
            }
        };
        tabLayout.setOnTabSelectListener(simpleTabSelectListener);
    }

    /**
     * 设置数字、PK、打地鼠、彩票、字母游戏模式的切换组件
     */
    public final void setupModeTabs() {
        List<String> titles = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        SegmentPagerAdapter modeAdapter;
        JSONArray modeArr = WemApplication.getInstance().getModesFirst5();

        if (!MatchUtils.isEmptyList(modeArr)) {
            for (int index = 0; index < modeArr.size(); index++) {
                // Mode titles come from each entry's "name" key; one empty page is created for
                // each title.
                titles.add(modeArr.getJSONObject(index).getString("name"));
                fragments.add(new EmptyFragment());
            }
        }

        // 构建数字、PK、打地鼠、彩票、字母游戏模式的切换组件
        modeAdapter = new SegmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        binding.viewPagerMode.setAdapter(modeAdapter);
        binding.viewPagerMode.setOffscreenPageLimit(fragments.size());
        binding.viewPagerMode.addOnPageChangeListener(new SimplePageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A swipe between mode pages moves the tab highlight, shows that mode's level
                // strip and reloads.
                binding.tabLayoutModel.setCurrentTab(position);
                showTabLayout(position);
                loadData();
            }
        });
        binding.tabLayoutModel.setViewPager(binding.viewPagerMode);
        binding.tabLayoutModel.setOnTabSelectListener(new SimpleTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping a mode tab swaps the visible level strip and reloads using the level
                // already selected in that strip.
                showTabLayout(position);
                loadData();
            }
        });

        // 构建不同模式对应的发牌张数切换组件
        setupTabLayout(binding.tabLayoutLevelNum, binding.viewPagerLevelNum, 0);
        setupTabLayout(binding.tabLayoutLevelPK, binding.viewPagerLevelPK, 1);
        setupTabLayout(binding.tabLayoutLevelWhack,binding.viewPagerLevelWhack, 2);
        setupTabLayout(binding.tabLayoutLevelPick, binding.viewPagerLevelPick, 3);
        setupTabLayout(binding.tabLayoutLevelLetter, binding.viewPagerLevelLetter, 4);
    }

    public final void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                // Gives each row the full width of the list.
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });

        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }
        });

        // Starts without data; updateRecords supplies it after each query.
        recordAdapter = new BaseRecyclerAdapter<TBreakRecord>(getContext(), null) {

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_recycler_record_list;
            }

            @Override
            public void bindItem(RecyclerViewHolder viewHolder, int position, TBreakRecord data) {
                // 设置标签和颜色
                boolean isBest = (position == 0); // 列表的第一个就是最佳记录
                View layoutContainer = viewHolder.getView(R.id.layoutContainer);
                ImageView ivBestTag = viewHolder.getImageView(R.id.ivBestTag);
                TextView tvGrade = viewHolder.getTextView(R.id.tvGrade);
                TextView tvUseTime = viewHolder.getTextView(R.id.tvUseTime);
                TextView tvCreateTime = viewHolder.getTextView(R.id.tvCreateTime);
                TextView tvAvgCorrectClickTime = viewHolder.getTextView(R.id.tvAvgCorrectClickTimeSec);
                TextView tvFastestClickTime = viewHolder.getTextView(R.id.tvFastestClickTime);
                TextView tvErrorClickCount = viewHolder.getTextView(R.id.tvErrorClickCount);
                TextView tvSlowestClickTime = viewHolder.getTextView(R.id.tvSlowestClickTime);
                TextView tvSlowestNum = viewHolder.getTextView(R.id.tvSlowestNum);

                viewHolder.setText2(R.id.tvGrade, data.getGrade());
                viewHolder.setText2(R.id.tvUseTime, "当前用时：" + data.getTime());
                viewHolder.setText2(R.id.tvCreateTime, data.getCreateTime());
                // The average is shown as stored with two decimals, while fastest and slowest are
                // divided by 1000 first: a fastest value of 1234 shows as 1.23.
                String avgTime = String.format("平均用时：%.2f秒", data.getAvgCorrectSpeed());
                viewHolder.setText2(R.id.tvAvgCorrectClickTimeSec, avgTime);
                String fastestTime = String.format("最快用时：%.2f秒", (float) data.getFastestClickTime() / 1000);
                viewHolder.setText2(R.id.tvFastestClickTime, fastestTime);
                String errors = "点错次数：" + data.getErrorClicks() + "次";
                viewHolder.setText2(R.id.tvErrorClickCount, errors);
                String slowestTime = String.format("最慢用时：%.2f秒", (float) data.getSlowestClickTime() / 1000);
                viewHolder.setText2(R.id.tvSlowestClickTime, slowestTime);

                // The slowest-element line is hidden when no slowest element is recorded.
                if (!MatchUtils.isBlank(data.getSlowestNum())) {
                    String slowestNum = String.format("最慢元素：[ " + data.getSlowestNum() + " ]");
                    viewHolder.setText2(R.id.tvSlowestNum, slowestNum);
                    tvSlowestNum.setVisibility(View.VISIBLE);
                } else {
                    tvSlowestNum.setVisibility(View.GONE);
                }

                // Both branches set every color and the background because row views are recycled;
                // without the else branch, a row reused from position 0 would keep the best
                // styling.
                if (isBest) {
                    ivBestTag.setVisibility(View.VISIBLE);
                    layoutContainer.setBackgroundResource(R.drawable.bg_record_item_best);
                    tvCreateTime.setTextColor(0xFFFFFFFF);
                    tvUseTime.setTextColor(0xFFFFFFFF);
                    tvAvgCorrectClickTime.setTextColor(0xFFFFFFFF);
                    tvFastestClickTime.setTextColor(0xFFFFFFFF);
                    tvErrorClickCount.setTextColor(0xFFFFFFFF);
                    tvSlowestClickTime.setTextColor(0xFFFFFFFF);
                    tvSlowestNum.setTextColor(0xFFFFFFFF);
                    tvGrade.setTextColor(0xFFFFFFFF);
                } else {
                    ivBestTag.setVisibility(View.GONE);
                    layoutContainer.setBackgroundResource(R.drawable.bg_record_item);
                    tvCreateTime.setTextColor(0xFF000000);
                    tvUseTime.setTextColor(0xFF000000);
                    tvAvgCorrectClickTime.setTextColor(0xFF000000);
                    tvFastestClickTime.setTextColor(0xFF000000);
                    tvErrorClickCount.setTextColor(0xFF000000);
                    tvSlowestClickTime.setTextColor(0xFF000000);
                    tvSlowestNum.setTextColor(0xFF000000);
                    tvGrade.setTextColor(0xFF000000);
                }
            }

        };

        binding.recyclerView.setAdapter(recordAdapter);
    }

    /**
     * Empty bodies for the callbacks this screen ignores, so each listener only overrides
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
     * Reselecting the tab that is already selected does nothing; subclasses only implement
     * onTabSelect.
     */
    public abstract static class SimpleTabSelectListener implements OnTabSelectListener {
        @Override
        public void onTabReselect(int position) {
        }
    }

}
