/*
 * Shows statistics about the locally stored TRecord rows for one mode over a run of days. It
 * reports today's progress against a saved daily target and the total row count, and draws a
 * per-day calendar grid plus column, pie and spline charts. The shared dateList holds the days on
 * show: fillDateList fills it from a preset tab and applyDateRange from two picked dates, and each
 * is followed by loadData, which queries the database and redraws everything. The mode is read
 * from the application's mode config array at the current sliding-tab index, so switching that tab
 * also calls loadData. onCreate must bind the views, build the tabs, grid adapter and pickers, and
 * fill the days before the first load.
 */
package com.braberia.Shure.activity;

import com.orhanobut.logger.Logger;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.activeandroid.query.Select;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.util.QMUIDeviceHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.braberia.Shure.R;
import com.braberia.Shure.adapter.SegmentPagerAdapter;
import com.braberia.Shure.base.BaseActivity;
import com.braberia.Shure.base.WemApplication;
import com.braberia.Shure.custom.AAChartCoreLib.AAChartCreator.AAChartModel;
import com.braberia.Shure.custom.AAChartCoreLib.AAChartCreator.AAChartView;
import com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel.AALang;
import com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel.AAOptions;
import com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel.AATooltip;
import com.braberia.Shure.custom.chartcomposer.BasicChartComposer;
import com.braberia.Shure.custom.recycler.BaseRecyclerAdapter;
import com.braberia.Shure.custom.recycler.ProfitCalendarLinearLayoutDecoration;
import com.braberia.Shure.custom.recycler.RecyclerViewHolder;
import com.braberia.Shure.entity.TabEntity;
import com.braberia.Shure.utils.DateUtils;
import com.braberia.Shure.utils.DensityUtils;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.ScreenUtils;
import com.braberia.Shure.utils.SPUtils;
import com.braberia.Shure.utils.ToastUtils;
import com.braberia.Shure.fragment.EmptyFragment;
import com.braberia.Shure.model.TRecord;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

public class AnalyseActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.btnClose)
    LinearLayout btnClose;
    @BindView(R.id.tabLayoutTodayProfit)
    CommonTabLayout tabLayoutTodayProfit;
    @BindView(R.id.tabLayoutType)
    CommonTabLayout tabLayoutType;
    @BindView(R.id.tabLayoutDate)
    CommonTabLayout tabLayoutDate;
    @BindView(R.id.tvTotalProfit)
    TextView tvTotalProfit;
    @BindView(R.id.tvOverStepPercent)
    TextView tvOverStepPercent;

    @BindView(R.id.tvStartDate)
    TextView tvStartDate;
    @BindView(R.id.tvEndDate)
    TextView tvEndDate;

    @BindView(R.id.tvDateSelectCount)
    TextView tvDateSelectCount;

    @BindView(R.id.layoutDateSelect)
    LinearLayout layoutDateSelect;

    @BindView(R.id.layoutPie)
    LinearLayout layoutPie;

    @BindView(R.id.barChartView)
    AAChartView barChartView;
    @BindView(R.id.lineChartView)
    AAChartView lineChartView;
    @BindView(R.id.pieChartView)
    AAChartView pieChartView;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Both pickers are built once in initView, and onClick only shows them, so they must exist
     * before either date text view can be tapped.
     */
    private TimePickerView startPicker, endPicker;

    /**
     * Ordered days that every chart and the calendar grid are built from, oldest first; loadData,
     * loadCalendarData and the type-tab listener all read it, and only fillDateList and
     * applyDateRange replace its contents.
     */
    private List<Date> dateList = new ArrayList<>();

    /**
     * Created in setupCalendarGrid and refilled by loadCalendarData, so setupCalendarGrid has to
     * run before the first loadData.
     */
    private BaseRecyclerAdapter<JSONObject> calendarAdapter;



    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.slideTabLayout)
    SlidingTabLayout slideTabLayout;



    private void initView() {



        //弹出键盘位置上调
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //修改状态栏高度
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();

        params.height = QMUIStatusBarHelper.getStatusbarHeight(getContext()) ;

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is dismissed at once because loadData runs synchronously on this
                // thread and there is nothing asynchronous to wait for.
                refreshLayout.setRefreshing(false);
                loadData();
            }
        });


        initTabs();



        //设置日历表格
        setupCalendarGrid();

        initStartDatePicker();
        initEndDatePicker();

    }


    private void loadData(){

        List<TRecord> todayList = new Select().from(TRecord.class).where("date == '" + DateUtils.getCurrentDate() + "'").execute();
        // Counts only rows whose date column equals the current date string, across all modes,
        // unlike the calendar which filters by mode.
        int todayCount = new Select().from(TRecord.class).where("date == '" + DateUtils.getCurrentDate() + "'").count();
        Logger.d("===TAG===sql",new Select().from(TRecord.class).where("date == '" + DateUtils.getCurrentDate() + "'").toCountSql());
        Logger.d("===TAG===todayCount",todayCount);

        // Falls back to a target of 10 when no value has been saved.
        int targetDayCount = (int)SPUtils.get(getContext(),"targetDayCount",10);


        // Rounded share of the target done today, e.g. 3 of 10 gives 30 and 7 of 8 gives 87.5,
        // which rounds to 88; it can exceed 100 once the target is passed.
        int percent = (int) Math.round(todayCount*100.0/targetDayCount);

        tvOverStepPercent.setText("今日已完成" + percent + "%的目标");
        // Total of every stored row, not limited to the selected days or mode.
        int allCount = new Select().from(TRecord.class).count();

        Logger.d("===TAG===allCount",allCount,targetDayCount);
        tvTotalProfit.setText(allCount + "");


        List<String> dateStrList = new ArrayList<>();
        // One "MM-dd" label per entry of dateList, in the same order, so each chart category lines
        // up with the series values built from that list.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
        for (int i=0;i< dateList.size(); i++){
            dateStrList.add(simpleDateFormat.format(dateList.get(i)));
        }

        // The current sliding tab index doubles as the index into the mode config array, since
        // initTabs creates exactly one tab per config entry in array order.
        String mode = WemApplication.getInstance().getModeConfigArray().getJSONObject(slideTabLayout.getCurrentTab()).getString("mode");

        //柱状图
        AAChartModel aaChartModel = new BasicChartComposer(getContext()).buildColumnChartModel(dateList,mode);
        // The category labels override whatever the composer set on the x axis so that all charts
        // show the same day labels.
        aaChartModel.categories(dateStrList.toArray(new String[0]));
        barChartView.aa_drawChartWithChartModel(aaChartModel);


        //设置日历表格数据
        loadCalendarData();

        //饼图
        AAChartModel aaPieModel = new BasicChartComposer(getContext()).buildPieChartModel(dateList);
        aaPieModel.categories(dateStrList.toArray(new String[0]));
        pieChartView.aa_drawChartWithChartModel(aaPieModel);

        //PK（每天）
        AAChartModel aaPKLineModel = new BasicChartComposer(getContext()).buildSplineChartModel(dateList,mode,tabLayoutType.getCurrentTab());
        aaPKLineModel.categories(dateStrList.toArray(new String[0]));


        // The model is turned into full options so that a custom tooltip can be attached, which
        // the model form does not expose here.
        AAOptions aaOptions = aaPKLineModel.aa_toAAOptions();


        aaOptions.l = new AALang();

        // The JavaScript formatter writes the x category as a header, then one line per series: a
        // non-zero y is shown in the series colour followed by the unit 秒 (seconds), while a zero
        // y is greyed out and shown as 无数据 (no data).
        aaOptions.tooltip(new AATooltip()
                .useHTML(true)
                .formatter("function () {\n" +
                        "        let wholeContentStr ='<span style=\\\"' + 'color:black; font-size:11px\\\"' + '>' + this.x + '</span><br/>';\n" +
                        "        let length = this.points.length;\n" +
                        "        for (let i = 0; i < length; i++) {\n" +
                        "            let thisPoint = this.points[i];\n" +
                        "            let yValue = thisPoint.y;\n" +
                        "            if (yValue != 0) {\n" +
                        "                let spanStyleStartStr = '<span style=\\\"' + 'color:'+ thisPoint.color + '; font-size:13px\\\"' + '>◉ ';\n" +
                        "                let spanStyleEndStr = '</span> <br/>';\n" +
                        "                wholeContentStr += spanStyleStartStr + thisPoint.series.name + ': ' + thisPoint.y + '秒' + spanStyleEndStr;\n" +
                        "            }else {\n" +
                        "                let spanStyleStartStr = '<span style=\\\"' + 'color:#999999; font-size:13px\\\"' + '>◉ ';\n" +
                        "                let spanStyleEndStr = '</span> <br/>';\n" +
                        "                wholeContentStr += spanStyleStartStr + thisPoint.series.name + ': ' + '无数据' + spanStyleEndStr;\n" +
                        "            }\n" +
                        "        }\n" +
                        "        return wholeContentStr;\n" +
                        "    }")
        );


        // Drawn from the options rather than the model, otherwise the custom tooltip above would
        // be lost.
        lineChartView.aa_drawChartWithChartOptions(aaOptions);


    }

    private void applyDateRange(){
        String startDate = tvStartDate.getText().toString();
        String endDate = tvEndDate.getText().toString();
        // Nothing happens until both dates are picked; choosing only the first leaves the charts
        // as they were.
        if(MatchUtils.isEmpty(startDate) || MatchUtils.isEmpty(endDate) ) return;


        Logger.d("===TAG===", DateUtils.daysBetween(startDate,endDate));


        // Ranges whose day difference is 31 or more are rejected, so at most 31 days are shown,
        // counting both ends.
        if(DateUtils.daysBetween(startDate,endDate) >= 31){
            ToastUtils.showShort(getContext(),"最多查询31天");
            return;
        }


        Date startDateObj = DateUtils.parseDate(startDate,"yyyy-MM-dd");
        Date endDateObj = DateUtils.parseDate(endDate,"yyyy-MM-dd");

        // Checked after the length check; equal start and end dates pass and give a one-day range.
        if(startDateObj.after(endDateObj)){
            ToastUtils.showShort(getContext(),"开始时间不能大于结束时间");
            return;
        }

        // The count includes both ends, e.g. a start and end on the same day gives 0 + 1 = 1.
        tvDateSelectCount.setText((DateUtils.daysBetween(startDate,endDate)+1) + "");

        dateList.clear();
        int toAdd = 0;
        Date addDate = null;
        // Always adds at least the start day, then keeps adding until the day just added is not
        // before the end. Start day 1 and end day 3 add days 1, 2 and 3, then stop because day 3
        // is not before the end.
        while(addDate== null || addDate.before(endDateObj)){
            addDate = DateUtils.addDays(startDateObj,toAdd);
            dateList.add(addDate);
            toAdd++;
        }

        // Only reached after dateList has been rebuilt, which loadCalendarData needs because it
        // reads the first and last entries.
        loadData();

    }

    private void setupCalendarGrid(){
        int padding = DensityUtils.dp2px(getContext(),1);
        int colCount = 7;
        // Seven equal columns share the screen width minus 50dp and six 1dp gaps. The integer
        // division truncates before the * 1.0, e.g. a 1080px screen at density 3 gives (1080 - 150
        // - 18) / 7 = 130px.
        int itemWith = (int) ((ScreenUtils.getScreenWidth(this)-DensityUtils.dp2px(getContext(),50)-padding*(colCount-1)) / colCount * 1.0 );
        //设置recyclerView的宽度（包含margin）
        RelativeLayout.LayoutParams recyclerViewParams = (RelativeLayout.LayoutParams)recyclerView.getLayoutParams();
        // Sizes the grid to seven cell widths plus their spacing, so the columns fill it exactly.
        recyclerViewParams.width = (itemWith + DensityUtils.dp2px(getContext(),padding) ) * colCount;
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),colCount));
        recyclerView.addItemDecoration(new ProfitCalendarLinearLayoutDecoration(padding,colCount));
        // Items are JSON objects of three kinds, all made in loadCalendarData: a weekday header
        // with "title", a day cell with "date" and "value", and an empty filler with neither key.
        calendarAdapter = new BaseRecyclerAdapter<JSONObject>(getContext(),null) {
            @Override
            public void bindItem(RecyclerViewHolder holder, int position, JSONObject item) {

                RelativeLayout layoutContainer = (RelativeLayout) holder.getView(R.id.layoutContainer);


                TextView tvWeekHeader = holder.getTextView(R.id.tvWeekHeader);
                TextView tvDate = holder.getTextView(R.id.tvDate);
                TextView tvDay = holder.getTextView(R.id.tvDay);
                TextView tvValue = holder.getTextView(R.id.tvValue);

                ViewGroup.LayoutParams params = layoutContainer.getLayoutParams();
                // Every cell gets the width computed above, whatever its kind.
                params.width = itemWith;

                // Header cells are a fixed 25dp tall with a grey background and only the weekday
                // label visible.
                if(!MatchUtils.isEmpty(item.get("title"))){

                    params.height = DensityUtils.dp2px(getContext(),25);
                    layoutContainer.setBackgroundColor(Color.parseColor("#b5b5b5"));
                    tvWeekHeader.setText("周" + item.getString("title"));
                    tvWeekHeader.setVisibility(View.VISIBLE);
                    tvDate.setVisibility(View.GONE);
                    tvDay.setVisibility(View.GONE);
                    tvValue.setVisibility(View.GONE);
                }else {
                    // Day and filler cells are square, with height equal to the column width.
                    params.height = params.width;
                    if(!MatchUtils.isEmpty(item.get("date"))){
                        tvWeekHeader.setVisibility(View.GONE);
                        tvDate.setVisibility(View.VISIBLE);
                        tvDay.setVisibility(View.VISIBLE);
                        tvValue.setVisibility(View.VISIBLE);

                        // value is the number of records on that day, 0 when none were found.
                        int value = item.getInteger("value");
                        tvValue.setText( value + "次");
                        // Days with no records are tinted red, and days with at least one are
                        // tinted green.
                        if(value == 0){
                            layoutContainer.setBackgroundColor(Color.parseColor("#f5bfbe"));
                            tvValue.setTextColor(Color.parseColor("#e00200"));
                        }else {
                            layoutContainer.setBackgroundColor(Color.parseColor("#bceebe"));
                            tvValue.setTextColor(Color.parseColor("#00c004"));
                        }

                        Date date = item.getDate("date");
                        // The cell shows the year and month on one line and the day of the month
                        // without padding on another, e.g. 5 rather than 05.
                        tvDate.setText(DateUtils.formatDate(date,"yyyy年MM月"));
                        tvDay.setText(DateUtils.formatDate(date,"d") );
                    }else {
                        // Fillers pad the first week so that the first real day sits under its
                        // weekday header.
                        layoutContainer.setBackgroundColor(Color.parseColor("#eaeaea"));
                    }

                }



            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_recycler_profit_calendar;
            }

        };
        recyclerView.setAdapter(calendarAdapter);
    }

    private void initEndDatePicker(){
        Calendar selectedDate = Calendar.getInstance();
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // The picker opens on the date already in tvEndDate when it parses as yyyy-MM-dd;
        // otherwise it opens on the current moment, and a parse failure is only printed.
        try {
            if(!MatchUtils.isEmpty(tvEndDate.getText())){
                selectedDate.setTime(simpleDateFormat.parse(tvEndDate.getText().toString()));
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Lets the user pick any day from a fixed earliest day up to now; the unset endDate keeps
        // the current time.
        startDate.set(2022,00,01);

        //时间选择器
        endPicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Stores the date as yyyy-MM-dd, which is the format applyDateRange parses back.
                tvEndDate.setText(simpleDateFormat.format(date));
                // Applies the range only once both ends are set and valid, so picking the end
                // first just records it.
                applyDateRange();

            }

        }).setDate(selectedDate)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setTitleText("日期").setRangDate(startDate,endDate)
                .setType(new boolean[]{true, true, true, false, false, false}).isDialog(false)
                .build();

    }

    private void initTabs(){

        List<String> mTitles = new ArrayList<>();
        ArrayList<Fragment> mFragments = new ArrayList<>();

        // One title per mode config entry; the order here fixes which config entry each tab index
        // maps to in loadData.
        for (int i=0; i<WemApplication.getInstance().getModeConfigArray().size(); i++){
            mTitles.add(WemApplication.getInstance().getModeConfigArray().getJSONObject(i).getString("name"));
            // The pages are placeholders: the pager only supplies swipe and tab navigation, and
            // all content is drawn outside it.
            mFragments.add(new EmptyFragment());
        }

        SegmentPagerAdapter pagerAdapter = new SegmentPagerAdapter(getSupportFragmentManager(),mFragments,mTitles);
        viewPager.setAdapter(pagerAdapter);
        // 设置缓存多个页面
        viewPager.setOffscreenPageLimit(mFragments.size());
        // 页面切换时同步顶部标签
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step with a swipe, then reloads so that the data matches
                // the newly selected mode.
                slideTabLayout.setCurrentTab(position);
                loadData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tablets spread the tabs evenly across the width, while phones size each tab to its text.
        if(QMUIDeviceHelper.isTablet(getContext())){
            slideTabLayout.setTabSpaceEqual(true);
        }else {
            slideTabLayout.setTabSpaceEqual(false);
        }

        slideTabLayout.setViewPager(viewPager);

        // Tapping a tab reloads at once for the newly chosen mode.
        slideTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                loadData();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        // The tab positions are meaningful: 0 to 2 index the day counts in fillDateList, 3 is the
        // current month, and 4 is the custom range handled by applyDateRange.
        String[] titles = {"近7天", "近14天", "近30天", "本月","自定义"};
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i]));
        }
        tabLayoutDate.setTabData(tabEntities);
        tabLayoutDate.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The custom tab only reveals the start and end fields; nothing reloads until
                // applyDateRange accepts a range, and until then the previous days stay in
                // dateList.
                if(position == 4){
                    //自定义
                    layoutDateSelect.setVisibility(View.VISIBLE);
                }else {
                    layoutDateSelect.setVisibility(View.GONE);
                    // fillDateList reads the current tab, so this must run after the tab change,
                    // and before loadData, which uses the new list.
                    fillDateList();
                    loadData();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        // The two positions are passed to buildSplineChartModel as the type index: 0 for the first
        // title and 1 for the second.
        String[] typeTitles = {"最短用时", "最长用时"};
        ArrayList<CustomTabEntity> typeTabEntities = new ArrayList<>();
        for (int i = 0; i < typeTitles.length; i++) {
            typeTabEntities.add(new TabEntity(typeTitles[i]));
        }
        tabLayoutType.setTabData(typeTabEntities);
        tabLayoutType.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // Repeats the spline part of loadData so that switching type redraws only the line
                // chart, without querying the counts or rebuilding the other charts and the grid.
                List<String> dateStrList = new ArrayList<>();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
                for (int i=0;i< dateList.size(); i++){
                    dateStrList.add(simpleDateFormat.format(dateList.get(i)));
                }
                String mode = WemApplication.getInstance().getModeConfigArray().getJSONObject(slideTabLayout.getCurrentTab()).getString("mode");
                //PK（每天）
                AAChartModel aaPKLineModel = new BasicChartComposer(getContext()).buildSplineChartModel(dateList,mode,tabLayoutType.getCurrentTab());
                // Uses the same "MM-dd" labels as loadData, so the x axis matches the other
                // charts.
                aaPKLineModel.categories(dateStrList.toArray(new String[0]));

                AAOptions aaOptions = aaPKLineModel.aa_toAAOptions();


                aaOptions.l = new AALang();

                aaOptions.tooltip(new AATooltip()
                        .useHTML(true)
                        .formatter("function () {\n" +
                                "        let wholeContentStr ='<span style=\\\"' + 'color:black; font-size:11px\\\"' + '>' + this.x + '</span><br/>';\n" +
                                "        let length = this.points.length;\n" +
                                "        for (let i = 0; i < length; i++) {\n" +
                                "            let thisPoint = this.points[i];\n" +
                                "            let yValue = thisPoint.y;\n" +
                                "            if (yValue != 0) {\n" +
                                "                let spanStyleStartStr = '<span style=\\\"' + 'color:'+ thisPoint.color + '; font-size:13px\\\"' + '>◉ ';\n" +
                                "                let spanStyleEndStr = '</span> <br/>';\n" +
                                "                wholeContentStr += spanStyleStartStr + thisPoint.series.name + ': ' + thisPoint.y + '秒' + spanStyleEndStr;\n" +
                                "            }else {\n" +
                                "                let spanStyleStartStr = '<span style=\\\"' + 'color:#999999; font-size:13px\\\"' + '>◉ ';\n" +
                                "                let spanStyleEndStr = '</span> <br/>';\n" +
                                "                wholeContentStr += spanStyleStartStr + thisPoint.series.name + ': ' + '无数据' + spanStyleEndStr;\n" +
                                "            }\n" +
                                "        }\n" +
                                "        return wholeContentStr;\n" +
                                "    }")
                );


                // Drawn from options so that the custom tooltip is kept, as in loadData.
                lineChartView.aa_drawChartWithChartOptions(aaOptions);

            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        String[] pieTitles = {"日历", "柱状"};
        ArrayList<CustomTabEntity> pieTabEntities = new ArrayList<>();
        for (int i = 0; i < pieTitles.length; i++) {
            pieTabEntities.add(new TabEntity(pieTitles[i]));
        }
        tabLayoutTodayProfit.setTabData(pieTabEntities);
        tabLayoutTodayProfit.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 shows the calendar grid and position 1 the column chart; the two
                // share one slot, and neither is reloaded by the switch.
                if(position == 0){
                    recyclerView.setVisibility(View.VISIBLE);
                    barChartView.setVisibility(View.GONE);
                }else {
                    recyclerView.setVisibility(View.GONE);
                    barChartView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    private void initStartDatePicker(){
        final Calendar selectedDate = Calendar.getInstance();
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        //这需要实现 xxxx-xx-xx 的格式
        try {
            // Opens on the start date already entered, if any; unparsable text is printed and the
            // picker falls back to now.
            if(!MatchUtils.isEmpty(tvStartDate.getText() )){
                selectedDate.setTime(simpleDateFormat.parse(tvStartDate.getText().toString()));
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Same selectable range as the end picker: a fixed earliest day up to the current time.
        startDate.set(2022,00,01);

        //时间选择器
        startPicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Kept in yyyy-MM-dd so applyDateRange and its day-difference check can parse it.
                tvStartDate.setText(simpleDateFormat.format(date));

                // No reload happens unless the end date is also set and the range passes the
                // length and order checks.
                applyDateRange();

            }

        })
                .setDate(selectedDate)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setTitleText("日期")
                .setType(new boolean[]{true, true, true, false, false, false}).setRangDate(startDate,endDate).isDialog(false)
                .build();

    }


    private void fillDateList(){
        // Cleared first, so any tab index other than 0 to 3 leaves the list empty.
        dateList.clear();
        // Days covered by date tabs 0, 1 and 2, in the same order as their titles.
        int[] nums = {7,14,30};
        int index = tabLayoutDate.getCurrentTab();


        Date today = DateUtils.now();

        // Days run oldest first and end today, e.g. tab 0 makes i go 6, 5, ..., 0, adding today
        // minus 6 through today: 7 entries.
        if(index <3){
            //7,14,30
            for (int i = nums[index]-1; i>=0; i--){
                Date day = DateUtils.addDays(today,-i);
                dateList.add(day);
            }
        }else if(index == 3){
            //本月
            Date monthDay = DateUtils.firstDayOfMonth(today);
            int toAdd = 0;
            Date addDate = null;
            // Adds consecutive days from the first of the month and stops once the day just added
            // is not before now, so the last entry reaches today; on the first of the month the
            // list can hold a single day.
            while(addDate== null || addDate.before(today)){
                addDate = DateUtils.addDays(monthDay,toAdd);
                dateList.add(addDate);
                toAdd++;
            }
        }

    }



    private void loadCalendarData(){

        String mode = WemApplication.getInstance().getModeConfigArray().getJSONObject(slideTabLayout.getCurrentTab()).getString("mode");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // dateList must hold at least one day, because its first and last entries set the query
        // range.
        String startDate = sdf.format(dateList.get(0));
        // The upper bound is one day after the last listed day, so records created during the last
        // day still fall inside the BETWEEN range.
        String endDate = sdf.format(DateUtils.addDays(dateList.get(dateList.size()-1),1));


        //首先请求数据
        Logger.d("===TAG===",startDate,endDate);
        // Only records of the current mode within the range are read, ordered by creation time.
        List<TRecord> todayList = new Select()
                .from(TRecord.class)
                .where("createTime BETWEEN '" + startDate + "' AND '" + endDate + "' AND mode='" + mode + "'")
                .orderBy("createTime").execute();


        if(!MatchUtils.isEmpty(todayList)){
            Logger.d("===TAG===",todayList.size());
        }


        JSONObject timeRecordJson = new JSONObject();
        // The per-day counts are built only on API 24 and above, where streams exist; on older
        // devices the map stays empty and every day shows 0.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            Map<String, List<TRecord>> listMap = todayList.stream().collect(Collectors.groupingBy(TRecord::getDate,
                    Collectors.toList()));
            listMap.forEach(
                    (dateStr, dateValue)->{
                        // Maps each date string to its number of records; the keys must match the
                        // yyyy-MM-dd strings used below to be found.
                        timeRecordJson.put(dateStr,dateValue.size());

                    });

            Logger.d("===TAG======");
            Logger.d(timeRecordJson.toJSONString());
        }


        List<JSONObject> list = new ArrayList<>();

        List<String> valueList = new ArrayList<>();


        // Headers start on Sunday, so a weekday's position in this array is also its grid column.
        String[] weeks = {"日","一", "二", "三", "四", "五", "六"};
        for (int i=0; i<weeks.length; i++){
            JSONObject json = new JSONObject();
            json.put("title",weeks[i]);
            list.add(json);
            valueList.add(weeks[i]);
        }



        // One cell per listed day in order, with days lacking records set to 0 instead of being
        // left out.
        for (int i =0; i< dateList.size(); i++){
            JSONObject  dateJsonObject = new JSONObject();
            dateJsonObject.put("date",dateList.get(i));
            String dateStr = sdf.format(dateList.get(i));

            int value = 0;
            if(timeRecordJson.containsKey(dateStr)){
                value = timeRecordJson.getInteger(dateStr);
            }

            dateJsonObject.put("value",value);
            list.add(dateJsonObject);
        }


        Date startWeek = dateList.get(0);



        // Gets the first day's weekday name in Chinese and strips the common prefix, leaving a
        // single character that matches one of the header titles.
        String dayOfWeek = new SimpleDateFormat("EEEE", Locale.CHINA).format(startWeek).replace("星期","");

        // Column of the first day, e.g. a Wednesday gives 三 and so 3; if no header matches,
        // indexOf returns -1 and no fillers are added.
        int index = valueList.indexOf(dayOfWeek);

        for (int i=0; i< index; i++){
            // Fillers go in at position 7, right after the seven headers and before the first day,
            // e.g. three fillers put a Wednesday first day at grid position 10, which is column 3.
            list.add(valueList.size(),new JSONObject());
        }
        //如果开头不一致，前面那块空间必须留出来
        Logger.d("===TAG===",dayOfWeek);

        // Replaces the whole list each time, so the grid always reflects the current dateList and
        // mode.
        calendarAdapter.setData(list);
        calendarAdapter.notifyDataSetChanged();

    }


    @OnClick({R.id.btnClose, R.id.tvStartDate, R.id.tvEndDate})
    public void onClick(View view){
        // Handles the close button and the two date fields bound in the annotation above; any
        // other view does nothing.
        switch (view.getId()){
            case R.id.btnClose:
                finish();
                break;

            case R.id.tvStartDate:
                // The picker opens on the date that was in the field when initView built it, not
                // on later edits.
                startPicker.show();
                break;

            case R.id.tvEndDate:
                endPicker.show();
                break;

        }

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding and initView depend on this layout being set first.
        setContentView(R.layout.activity_analyse);
        // 绑定ButterKnife
        ButterKnife.bind(this);
        // Builds the tabs, grid adapter and pickers, which loadData and onClick rely on.
        initView();
        // Fills dateList from the date tab's current position before the first load, because
        // loadCalendarData reads its first entry.
        fillDateList();
        // Draws everything once for the initial mode and days; later loads come only from tab
        // changes, range picks and pull-to-refresh.
        loadData();

    }



}
