/*
 * Shows the stored game records for one mode and one level, with the best record pinned first. The
 * user picks the mode on a mode tab bar and the level on a per-mode level tab bar. onCreate binds
 * the views and builds the mode tabs, which in turn build six level tab bars for mode indexes 0 to
 * 5. It then builds the record list and loads the records. Selecting a mode tab or a level tab
 * reruns loadData. loadData reads the current mode and level back from the tab bars, turns the
 * level into a column count and queries matching TRecord rows. The close button finishes the
 * activity; the delete button asks for confirmation, then calls GameRecordHelper.deleteData and
 * reloads.
 */
package com.braberia.Shure.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.activeandroid.query.Select;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.util.QMUIDeviceHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.braberia.Shure.R;
import com.braberia.Shure.alertview.AlertView;
import com.braberia.Shure.alertview.OnItemClickListener;
import com.braberia.Shure.adapter.SegmentPagerAdapter;
import com.braberia.Shure.base.BaseActivity;
import com.braberia.Shure.base.WemApplication;
import com.braberia.Shure.custom.recycler.BaseRecyclerAdapter;
import com.braberia.Shure.custom.recycler.RecyclerViewHolder;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.RecordUtils;
import com.braberia.Shure.fragment.EmptyFragment;
import com.braberia.Shure.helper.GameRecordHelper;
import com.braberia.Shure.model.TRecord;

import java.util.ArrayList;
import java.util.List;

public class RecordActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;

    @BindView(R.id.btnClose)
    LinearLayout btnClose;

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

    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    /**
     * Created with no data in setupRecyclerView and given a fresh list by each loadData call.
     */
    private BaseRecyclerAdapter<TRecord> adapter;
    /**
     * Level tab bars in mode order. setupModeTabs adds them for modes 0 through 5 in sequence, so
     * index i here is the level bar of mode tab i. getCurrentLevel and the mode tab listener both
     * rely on this alignment.
     */
    private List<SlidingTabLayout> levelTabLayouts = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        // Must come after setContentView so the views exist, and before initView, which reads the
        // bound fields.
        ButterKnife.bind(this);
        initView();
        // Runs after initView because it needs the adapter and the level tab bars that initView
        // creates.
        loadData();
    }

    private void initView() {
        // Sizes the spacer view to the system status bar height. This runs before the first layout
        // pass, so the new height is used when the view is first measured.
        statusBar.getLayoutParams().height = QMUIStatusBarHelper.getStatusbarHeight(this);
        // 设置模式标签栏
        setupModeTabs();

        // RecyclerView初始化
        setupRecyclerView();
    }

    private int getCurrentLevel() {
        // The mode tab index also indexes levelTabLayouts and the mode config array.
        int mode = tabLayoutModel.getCurrentTab();
        // 关卡栏
        SlidingTabLayout tabBar = levelTabLayouts.get(mode);
        return tabBar.getCurrentTab();
    }

    private void loadData() {
        int mode = tabLayoutModel.getCurrentTab();
        // The mode config array uses the same positions as the mode tabs, because setupModeTabs
        // built one tab per entry in order.
        JSONArray arr = WemApplication.getInstance().getModeConfigArray();
        JSONObject obj = arr.getJSONObject(mode);
        String modeStr = obj.getString("mode");
        int column = getCurrentColumn();
        // Fetches the records that match both the mode string and the column count, newest first,
        // capped at 300 rows.
        List<TRecord> recordList = new Select().from(TRecord.class).where("mode='"+modeStr+"' AND column='"+column+"'").orderBy("createTime DESC").limit(300).execute();

        // contains and remove use TRecord's equals, so a best record already among the fetched
        // rows is moved to the front rather than duplicated. A best record outside the 300 newest
        // is still added.
        TRecord best = RecordUtils.getBest(this, column, modeStr);
        if(!MatchUtils.isEmpty(best)){
            if(recordList.contains(best)){
                recordList.remove(best);
            }
            recordList.add(0, best);
        }
        // bindItem styles position 0 as the best record, so this ordering is what marks it.
        adapter.setData(recordList);
        // When a best record was added the list has at least one entry, so the empty hint appears
        // only when the query returned nothing and there was no best record.
        if(recordList.size() == 0){
            tvEmpty.setVisibility(View.VISIBLE);
        }else{
            tvEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the selected mode and level to the column count stored in records. Modes 2 and 3 use
     * fixed sizes. Every other mode reads the first character of the level's title as a digit,
     * e.g. a title starting with '6' gives 6. Those titles must therefore start with a digit, or
     * parseInt throws NumberFormatException.
     */
    private int getCurrentColumn(){
        int mode = tabLayoutModel.getCurrentTab();
        int level = getCurrentLevel();
        JSONArray arr = WemApplication.getInstance().getModeConfigArray();
        JSONObject obj = arr.getJSONObject(mode);
        JSONArray levelArr = obj.getJSONArray("levels");
        String levelStr = levelArr.getString(level);
        if(mode == 2){
            // 数字口算, 第一级4x4, 其余5x5
            if(level == 0){
                return 4;
            }
            return 5;
        }
        if(mode == 3){
            // 古文诗词, 5x5
            return 5;
        }
        return Integer.parseInt(""+levelStr.charAt(0));
    }

    /**
     * Builds one level tab bar. It registers the bar in levelTabLayouts, where the order of calls
     * sets its index. It adds one title and one placeholder EmptyFragment for each entry of the
     * mode's "levels" array, then wires the pager and the tabs together. Selecting a level tab
     * reloads the records.
     */
    private void setupLevelTabs(SlidingTabLayout tabLayout, ViewPager viewPager, int mode){
        levelTabLayouts.add(tabLayout);
        List<String> titles = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();

        JSONArray arr = WemApplication.getInstance().getModeConfigArray();
        JSONObject obj = arr.getJSONObject(mode);
        JSONArray levelArr = obj.getJSONArray("levels");
        // When MatchUtils reports the levels array as empty, no pages are added and the tab bar
        // has no tabs.
        if(!MatchUtils.isEmpty(levelArr)){
            for(int i=0;i<levelArr.size();i++){
                String name = levelArr.getString(i);
                titles.add(name);
                EmptyFragment fragment = new EmptyFragment();
                fragments.add(fragment);
            }
        }

        SegmentPagerAdapter adapter = new SegmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // Keeps every placeholder page alive, so swiping never destroys them. The pages carry no
        // content; the tabs only act as a selector.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) { }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the user swipes the pager instead of
                // tapping a tab.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int position) { }
        });
        // On tablets the tabs are spread evenly across the width; on phones each tab is sized to
        // its title.
        if(QMUIDeviceHelper.isTablet(this)){
            tabLayout.setTabSpaceEqual(true);
        }else{
            tabLayout.setTabSpaceEqual(false);
        }
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // loadData reads the level back from the tab bars, so the tab index passed in is
                // not needed.
                loadData();
            }

            @Override
            public void onTabReselect(int i) { }
        });
    }

    /**
     * 设置模式标签栏
     */
    private void setupModeTabs(){
        List<String> titles = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();

        JSONArray arr = WemApplication.getInstance().getModeConfigArray();
        // Builds one mode tab per config entry, titled by its "name" field, with the same
        // placeholder pages as the level bars.
        if(!MatchUtils.isEmpty(arr)){
            for(int i=0;i<arr.size();i++){
                JSONObject obj = arr.getJSONObject(i);
                String name = obj.getString("name");
                titles.add(name);
                EmptyFragment fragment = new EmptyFragment();
                fragments.add(fragment);
            }
        }

        SegmentPagerAdapter adapter = new SegmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPagerMode.setAdapter(adapter);
        viewPagerMode.setOffscreenPageLimit(fragments.size());
        viewPagerMode.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) { }

            @Override
            public void onPageSelected(int position) {
                tabLayoutModel.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int position) { }
        });
        if(QMUIDeviceHelper.isTablet(this)){
            tabLayoutModel.setTabSpaceEqual(true);
        }else{
            tabLayoutModel.setTabSpaceEqual(false);
        }
        tabLayoutModel.setViewPager(viewPagerMode);
        tabLayoutModel.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // 隐藏所有关卡显示, 只显示当前
                for(int j=0;j<levelTabLayouts.size();j++){
                    levelTabLayouts.get(j).setVisibility(View.GONE);
                }
                // Assumes a level bar exists for every mode tab index. Showing only the selected
                // mode's bar matches getCurrentLevel, which reads the bar at the same index.
                levelTabLayouts.get(i).setVisibility(View.VISIBLE);
                loadData();
            }

            @Override
            public void onTabReselect(int i) { }
        });

        // 数字模式
        setupLevelTabs(tabLayoutLevelNum, viewPagerLevelNum, 0);
        // 选择模式
        setupLevelTabs(tabLayoutLevelPick, viewPagerLevelPick, 1);
        // 数字口算
        setupLevelTabs(tabLayoutLevelCalculate, viewPagerLevelCalculate, 2);
        // 古文诗词
        setupLevelTabs(tabLayoutLevelPoem, viewPagerLevelPoem, 3);
        // 字母模式
        setupLevelTabs(tabLayoutLevelLetter, viewPagerLevelLetter, 4);
        // 成语模式
        setupLevelTabs(tabLayoutLevelIdiom, viewPagerLevelIdiom, 5);
    }

    /**
     * RecyclerView初始化
     */
    private void setupRecyclerView(){
        // LayoutManager
        recyclerView.setLayoutManager(new LinearLayoutManager(this){
            // Every row spans the full list width and takes the height of its content.
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                parent.getChildLayoutPosition(view);
            }
        });

        // Adapter
        (adapter = new BaseRecyclerAdapter<TRecord>(this, null) {
            @Override
            public int getLayoutId(int position) {
                // Every row uses the same layout whatever its position.
                return R.layout.item_recycler_record_list;
            }

            @Override
            public void bindItem(RecyclerViewHolder holder, int position, TRecord item) {
                holder.setText2(R.id.tvCreateTime, item.getCreateTime());

                // Best styling goes purely by position, because loadData puts the best record
                // first. When there is no best record, the newest record gets this styling
                // instead.
                boolean isBest = position == 0;

                ImageView ivBestTag = holder.getImageView(R.id.ivBestTag);
                if(isBest){
                    // 第一条记录为最佳成绩, 文字为白色, 显示最佳标签
                    holder.getView(R.id.layoutContainer).setBackgroundResource(R.drawable.bg_record_item_best);
                    holder.getTextView(R.id.tvCreateTime).setTextColor(Color.WHITE);
                    holder.getTextView(R.id.tvUseTime).setTextColor(Color.WHITE);
                    // The label shows the column count twice as a grid size followed by the time,
                    // e.g. column 5 gives "5x5 用时：" and then the recorded time.
                    holder.setText2(R.id.tvUseTime, item.getColumn()+"x"+item.getColumn()+" 用时："+item.getTime());
                    ivBestTag.setVisibility(View.VISIBLE);
                }else{
                    // Both branches set every styled property, so a row that was styled as best is
                    // fully reset when it is recycled for another position.
                    holder.getView(R.id.layoutContainer).setBackgroundResource(R.drawable.bg_record_item);
                    holder.getTextView(R.id.tvCreateTime).setTextColor(Color.parseColor("#a5a5a5"));
                    holder.getTextView(R.id.tvUseTime).setTextColor(Color.BLACK);
                    holder.setText2(R.id.tvUseTime, item.getColumn()+"x"+item.getColumn()+" 用时："+item.getTime());
                    ivBestTag.setVisibility(View.GONE);
                }
            }
        }).setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
            }
        });
        recyclerView.setAdapter(adapter);
    }


    @OnClick({R.id.btnClose, R.id.btnDelete})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.btnClose:
                finish();
                break;
            case R.id.btnDelete:
                String[] buttonArray = {"确定"};
                // The confirm label is the only entry of buttonArray and the cancel label is
                // passed separately, so the callback treats position 0 as the confirmation.
                AlertView dialog = new AlertView("提示", "您确定要删除所有记录吗？删除后不可恢复", "取消", buttonArray, null, getContext(), AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object item, int position) {
                       if(position == 0){
                           GameRecordHelper helper = new GameRecordHelper(getContext());
                           // Reloads right away, so the list reflects the deletion without leaving
                           // the screen.
                           helper.deleteData();
                           loadData();
                       }
                    }
                });
                dialog.setCancelable(true);
                dialog.show();
                break;
        }
    }
}
