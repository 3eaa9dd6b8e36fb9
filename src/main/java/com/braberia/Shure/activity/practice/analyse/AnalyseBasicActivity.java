/*
 * Shows practice statistics for one mode over a range of days: a calendar grid or bar chart, a pie
 * chart and a line chart. onCreate wires the views in initView, fills the shared dates list with
 * populateDates, and draws everything through loadData. The mode tabs, date-range tabs and refresh
 * gesture each update state and call loadData again; the date pickers do so through applyDateRange
 * once the range passes its checks. The chart data comes from BasicChartComposer, keyed by the
 * mode string of the selected tab in the application's first-five modes list.
 */
package com.braberia.Shure.activity.practice.analyse;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson2.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.braberia.Shure.R;
import com.braberia.Shure.adapter.SegmentPagerAdapter;
import com.braberia.Shure.base.BaseActivity;
import com.braberia.Shure.base.WemApplication;
import com.braberia.Shure.custom.AAChartCoreLib.AAChartCreator.AAChartModel;
import com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel.AALang;
import com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel.AAOptions;
import com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel.AATooltip;
import com.braberia.Shure.custom.chartcomposer.BasicChartComposer;
import com.braberia.Shure.custom.recycler.BaseRecyclerAdapter;
import com.braberia.Shure.custom.recycler.ProfitCalendarLinearLayoutDecoration;
import com.braberia.Shure.custom.recycler.RecyclerViewHolder;
import com.braberia.Shure.databinding.ActivityAnalyseBasicBinding;
import com.braberia.Shure.entity.TabEntity;
import com.braberia.Shure.fragment.EmptyFragment;
import com.braberia.Shure.utils.DateUtils;
import com.braberia.Shure.utils.DensityUtils;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.ScreenUtils;
import com.braberia.Shure.utils.ToastUtils;
import com.socks.library.KLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 基础数据统计
 */
public class AnalyseBasicActivity extends BaseActivity {
    /**
     * Inflated in onCreate. Every method reaches its views through it, so it must be set before
     * initView runs.
     */
    public ActivityAnalyseBasicBinding binding;

    /**
     * Day-only pickers built once in initView and shown from the start and end date labels. Each
     * writes its label and then calls applyDateRange.
     */
    public TimePickerView startPicker;
    public TimePickerView endPicker;


    /**
     * Adapter of the seven-column calendar. It is created with no data in initCalendarGrid and
     * refilled by buildCalendarGrid on every loadData.
     */
    public BaseRecyclerAdapter<JSONObject> calendarAdapter;
    /**
     * Days being shown, oldest first, one Date per day. populateDates and applyDateRange clear and
     * refill it. loadData, buildCalendarGrid and the type tab listener read it, and
     * buildCalendarGrid takes its first element, so it must not be empty when loadData runs.
     */
    public List<Date> dates = new ArrayList<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = ActivityAnalyseBasicBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must come before populateDates and loadData: populateDates reads the date tab set up in
        // initTabsAndPager, and loadData fills calendarAdapter, which initCalendarGrid creates.
        initView();

        populateDates();
        loadData();
    }


    public final void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The placeholder view takes the status bar's height, so the content below it starts under
        // the bar.
        binding.statusBar.getLayoutParams().height = QMUIStatusBarHelper.getStatusbarHeight(getContext());

        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared at once because nothing in loadData stops it.
                binding.refreshLayout.setRefreshing(false);
                loadData();
            }
        });


        initTabsAndPager();

        initCalendarGrid();

        // Built after the labels exist. Each picker starts from its label's current text, so with
        // blank labels both start at today.
        initStartPicker();
        initEndPicker();

        binding.btnClose.setOnClickListener(this::onBackClick);
        binding.tvStartDate.setOnClickListener(this::onStartDateClick);
        binding.tvEndDate.setOnClickListener(this::onEndDateClick);
    }

    /**
     * Redraws the bar chart, calendar grid, pie chart and line chart from dates and the selected
     * mode. Every chart gets the same MM-dd labels, one per date in order; a 7-day range gives
     * seven labels ending with today's.
     */
    public final void loadData() {
        List<String> dateList = new ArrayList<>();


        SimpleDateFormat sdf_mm_dd = new SimpleDateFormat("MM-dd");
        for (int i = 0; i < dates.size(); i++) {
            dateList.add(sdf_mm_dd.format(dates.get(i)));

        }

        // The mode tab position indexes the first-five modes list. initTabsAndPager built the tabs
        // from that same list, so the positions line up.
        String mode = WemApplication.getInstance().getModesFirst5().getJSONObject(binding.slideTabLayout.getCurrentTab()).getString("mode");
        // Column chart for the bar half of the calendar/bar toggle. Its categories are replaced
        // with the MM-dd labels so they match dates.
        AAChartModel pieColumn2 = new BasicChartComposer(getContext()).buildColumnChartModel(dates, mode);
        pieColumn2.categories(dateList.toArray(new String[]{}));
        binding.barChartView.aa_drawChartWithChartModel(pieColumn2);


        buildCalendarGrid();


        // The pie model is built from dates alone, without the mode.
        AAChartModel pieColumn = new BasicChartComposer(getContext()).buildPieChartModel(dates);
        pieColumn.categories(dateList.toArray(new String[]{}));

        binding.pieChartView.aa_drawChartWithChartModel(pieColumn);


        // The third argument is the type tab position: 0 for the shortest time and 1 for the
        // longest, in the order of typeTitles.
        AAChartModel splineModel = new BasicChartComposer(getContext()).buildSplineChartModel(dates, mode, binding.tabLayoutType.getCurrentTab());
        splineModel.categories(dateList.toArray(new String[]{}));
        // Converted to AAOptions so a tooltip can be attached before drawing with
        // aa_drawChartWithChartOptions.
        AAOptions options = splineModel.aa_toAAOptions();
        options.l = new AALang();
        AATooltip tooltip = new AATooltip();
        // The tooltip lists every series at the hovered category under the category label. A
        // non-zero y prints as the value plus 秒 in the series colour, so y of 12 shows "name:
        // 12秒". A y of 0 prints 无数据 in grey, so a zero and a day with no data look the same.
        options.tooltip(tooltip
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
                        "    }"));

        binding.lineChartView.aa_drawChartWithChartOptions(options);
    }


    /**
     * Builds the start-date picker with only year, month and day enabled by the type flags. The
     * selection starts at the parsed label date. It falls back to today when the label is blank or
     * unparsable, because the ParseException is only printed. Selectable days run from the year
     * start set below up to the moment the picker is built.
     */
    public final void initStartPicker() {
        Calendar selectedDate = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");


        try {
            if (!MatchUtils.isBlankObject(binding.tvStartDate.getText())) {
                selectedDate.setTime(formatter.parse(binding.tvStartDate.getText().toString()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January. The time of day stays the one taken
        // from getInstance.
        startDate.set(2022, 0, 1);
        //时间选择器

        startPicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Written in yyyy-MM-dd, the same pattern applyDateRange parses.
                        binding.tvStartDate.setText(formatter.format(date));

                        // applyDateRange changes nothing until both labels hold a date, so picking
                        // only a start just sets the label.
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
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(startDate, endDate)
                .isDialog(false)
                .build();
    }

    /**
     * Same as the start picker, but for the end label. The upper bound is the build moment, so
     * later days cannot be chosen without rebuilding.
     */
    public final void initEndPicker() {
        Calendar selectedDate = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");


        try {
            if (!MatchUtils.isBlankObject(binding.tvEndDate.getText())) {
                selectedDate.setTime(formatter.parse(binding.tvEndDate.getText().toString()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(2022, 0, 1);
        //时间选择器

        endPicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        binding.tvEndDate.setText(formatter.format(date));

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
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(false)
                .build();
    }

    /**
     * Sizes seven equal columns across the screen width, less 25dp on each side and six 1dp gaps.
     * At 1080 px and density 3, dp1 is 3 and w = 1080 − 150 − 18 = 912. itemWidth is then 912 / 7
     * = 130, because the integer division happens before the * 1.0.
     */
    public final void initCalendarGrid() {
        int dp1 = DensityUtils.dp2px(getContext(), 1);
        int w = ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 25 * 2) - dp1 * 6;
        int itemWidth = (int) (w / 7 * 1.0);
        // Each column slot is itemWidth plus dp2px(dp1). At density 3, dp1 is 3 px and dp2px turns
        // it into 9, so the slot is 139 and the recycler is set to 973 px.
        int recyclerWidth = itemWidth + DensityUtils.dp2px(getContext(), dp1);
        ViewGroup.LayoutParams recyclerParams = binding.recyclerView.getLayoutParams();
        ((RelativeLayout.LayoutParams) recyclerParams).width = recyclerWidth * 7;
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        binding.recyclerView.addItemDecoration(new ProfitCalendarLinearLayoutDecoration(dp1, 7));
        // Binds three kinds of item from buildCalendarGrid: week headers carrying a title, date
        // cells carrying date and value, and empty padding objects.
        calendarAdapter = new BaseRecyclerAdapter<JSONObject>(getContext(), null) {

            @Override
            public int getLayoutId(int position) {
                return R.layout.item_recycler_profit_calendar;
            }

            @Override
            public void bindItem(RecyclerViewHolder holder, int position, JSONObject item) {
                RelativeLayout layoutContainer = (RelativeLayout) holder.getView(R.id.layoutContainer);
                TextView tvWeekHeader = holder.getTextView(R.id.tvWeekHeader);
                TextView tvDate = holder.getTextView(R.id.tvDate);
                TextView tvDay = holder.getTextView(R.id.tvDay);
                TextView tvValue = holder.getTextView(R.id.tvValue);

                ViewGroup.LayoutParams params = layoutContainer.getLayoutParams();
                // Forced on every bind, so headers, padding and day cells share one column width.
                params.width = itemWidth;

                // Header cell: 25dp tall and grey, showing 周 plus the title, so 三 becomes 周三.
                if (!MatchUtils.isBlankObject(item.get("title"))) {
                    params.height = DensityUtils.dp2px(AnalyseBasicActivity.this.getContext(), 25);
                    layoutContainer.setBackgroundColor(Color.parseColor("#b5b5b5"));
                    tvWeekHeader.setText("周" + item.getString("title"));
                    tvWeekHeader.setVisibility(View.VISIBLE);
                    tvDate.setVisibility(View.GONE);
                    tvDay.setVisibility(View.GONE);
                    tvValue.setVisibility(View.GONE);
                } else {
                    // Day and padding cells are square, with their height set equal to the column
                    // width.
                    params.height = params.width;
                    if (!MatchUtils.isBlankObject(item.get("date"))) {
                        tvWeekHeader.setVisibility(View.GONE);
                        tvDate.setVisibility(View.VISIBLE);
                        tvDay.setVisibility(View.VISIBLE);
                        tvValue.setVisibility(View.VISIBLE);


                        // Unboxed into an int. buildCalendarGrid puts a value on every date node,
                        // 0 when there are no records.
                        int value = item.getInteger("value");
                        tvValue.setText(value + "次");
                        // A zero count gets the red palette; any other count gets the green one.
                        if (value == 0) {
                            layoutContainer.setBackgroundColor(Color.parseColor("#f5bfbe"));
                            tvValue.setTextColor(Color.parseColor("#e00200"));
                        } else {
                            layoutContainer.setBackgroundColor(Color.parseColor("#bceebe"));
                            tvValue.setTextColor(Color.parseColor("#00c004"));
                        }
                        Date d = item.getDate("date");
                        // tvDate shows the year and month, and tvDay shows the day of the month
                        // without a leading zero.
                        tvDate.setText(DateUtils.formatDate(d, "yyyy年MM月"));
                        tvDay.setText(DateUtils.formatDate(d, "d"));
                    } else {
                        // Padding cells ahead of the first date only get the plain background.
                        layoutContainer.setBackgroundColor(Color.parseColor("#eaeaea"));
                    }
                }

            }

        };
        binding.recyclerView.setAdapter(calendarAdapter);
    }

    /**
     * Builds four tab rows: mode tabs paired with a pager, the date range, the line chart type,
     * and the calendar-or-bar toggle. Mode and date tabs reload everything, the type tab redraws
     * only the line chart, and the toggle only swaps visibility.
     */
    public final void initTabsAndPager() {
        List<String> titles = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();


        // One title and one EmptyFragment per first-five mode, so a tab position equals the list
        // index that loadData and buildCalendarGrid use.
        for (int i = 0; i < WemApplication.getInstance().getModesFirst5().size(); i++) {
            titles.add(WemApplication.getInstance().getModesFirst5().getJSONObject(i).getString("name"));
            fragments.add(new EmptyFragment());
        }


        binding.viewPager.setAdapter(new SegmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // Keeps every mode page alive instead of recreating pages while swiping.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Syncs the tab strip with the swiped page first, because loadData reads its
                // current tab.
                binding.slideTabLayout.setCurrentTab(position);
                loadData();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.slideTabLayout.setViewPager(binding.viewPager);

        binding.slideTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                loadData();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Positions matter: 0–2 map to 7, 14 and 30 days in populateDates, 3 to the current month
        // and 4 to the custom range.
        String[] dateTitles = {"近7天", "近14天", "近30天", "本月", "自定义"};
        ArrayList<CustomTabEntity> dateTabEntities = new ArrayList<>();
        for (int i = 0; i < dateTitles.length; i++) {
            dateTabEntities.add(new TabEntity(dateTitles[i]));
        }


        binding.tabLayoutDate.setTabData(dateTabEntities);
        binding.tabLayoutDate.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The custom tab only reveals the date labels. dates keeps the previous range
                // until applyDateRange accepts a new one.
                if (position == 4) {
                    binding.layoutDateSelect.setVisibility(View.VISIBLE);
                } else {
                    binding.layoutDateSelect.setVisibility(View.GONE);
                    populateDates();
                    loadData();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        String[] typeTitles = {"最短用时", "最长用时"};
        ArrayList<CustomTabEntity> typeTabEntities = new ArrayList<>();
        for (int i = 0; i < typeTitles.length; i++) {
            typeTabEntities.add(new TabEntity(typeTitles[i]));
        }
        binding.tabLayoutType.setTabData(typeTabEntities);
        binding.tabLayoutType.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // Repeats the line-chart part of loadData only, since the other charts do not
                // depend on the type.
                List<String> dateList = new ArrayList<>();
                SimpleDateFormat sdf_mm_dd = new SimpleDateFormat("MM-dd");
                for (int i = 0; i < dates.size(); i++) {
                    dateList.add(sdf_mm_dd.format(dates.get(i)));

                }


                String mode = WemApplication.getInstance().getModesFirst5().getJSONObject(binding.slideTabLayout.getCurrentTab()).getString("mode");
                AAChartModel splineModel = new BasicChartComposer(getContext()).buildSplineChartModel(dates, mode, binding.tabLayoutType.getCurrentTab());
                splineModel.categories(dateList.toArray(new String[]{}));
                AAOptions options = splineModel.aa_toAAOptions();
                options.l = new AALang();
                AATooltip tooltip = new AATooltip();
                options.tooltip(tooltip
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
                                "    }"));

                binding.lineChartView.aa_drawChartWithChartOptions(options);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        String[] profitViewTitles = {"日历", "柱状"};
        ArrayList<CustomTabEntity> profitViewTabEntities = new ArrayList<>();
        for (int i = 0; i < profitViewTitles.length; i++) {
            profitViewTabEntities.add(new TabEntity(profitViewTitles[i]));
        }
        binding.tabLayoutTodayProfit.setTabData(profitViewTabEntities);
        binding.tabLayoutTodayProfit.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only visibility changes here. Both views are redrawn on every loadData, so
                // switching needs no reload.
                if (position == 0) {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.barChartView.setVisibility(View.GONE);
                } else {
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.barChartView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Reads both labels, checks the range, and rebuilds dates with every day from start to end
     * inclusive before reloading. It returns silently while either label is blank.
     */
    public final void applyDateRange() {
        String startDtStr = binding.tvStartDate.getText().toString();
        String endDtStr = binding.tvEndDate.getText().toString();

        if (MatchUtils.isBlank(startDtStr) || MatchUtils.isBlank(endDtStr)) {
            return;
        }
        KLog.b("===TAG===", DateUtils.daysBetween(startDtStr, endDtStr));

        // A gap of 31 or more days is rejected, so a gap of 30 (31 days) is the widest range
        // allowed.
        if (DateUtils.daysBetween(startDtStr, endDtStr) >= 31) {
            ToastUtils.showShort(getContext(), "最多查询31天");

            return;
        }
        Date startDt = DateUtils.parseDate(startDtStr, "yyyy-MM-dd");
        Date endDt = DateUtils.parseDate(endDtStr, "yyyy-MM-dd");


        // Start after end is checked only after the span check.
        if (startDt.after(endDt)) {
            ToastUtils.showShort(getContext(), "开始时间不能大于结束时间");

            return;
        }
        // The shown count is inclusive: equal start and end gives 1.
        binding.tvDateSelectCount.setText(DateUtils.daysBetween(startDtStr, endDtStr) + 1 + "");

        dates.clear();
        Date date = null;
        int i = 0;
        // Each date is added before the test, so endDt itself is the last one added. Equal start
        // and end add one date, and a gap of 2 adds three.
        while (date == null || date.before(endDt)) {
            date = DateUtils.addDays(startDt, i);
            dates.add(date);

            i++;
        }

        loadData();
    }

    /**
     * Fills dates for the preset date tabs. For tab 4 it leaves the list empty, since that range
     * comes from applyDateRange.
     */
    public final void populateDates() {
        dates.clear();

        int[] days = new int[]{7, 14, 30};
        int tabPos = binding.tabLayoutDate.getCurrentTab();
        Date now = DateUtils.now();

        if (tabPos < 3) {
            // For tab 0, dayCount is 6, and i running from 6 to 0 gives seven dates from six days
            // ago up to now, oldest first.
            int dayCount = days[tabPos] - 1;
            for (int i = dayCount; i >= 0; i--) {
                Date date = DateUtils.addDays(now, -i);
                dates.add(date);
            }
        } else if (tabPos == 3) {
            // For the current month, days are added from the first of the month. Each one is added
            // before it is compared with now, so the last date added is the first one not before
            // now.
            Date firstDay = DateUtils.firstDayOfMonth(now);
            Date date = null;
            int i = 0;
            while (date == null || date.before(now)) {
                date = DateUtils.addDays(firstDay, i);
                dates.add(date);

                i++;
            }
        }
    }


    private void onBackClick(View view) {
        finish();
    }


    private void onStartDateClick(View view) {
        showStartPicker();
    }

    /**
     * startPicker must already exist, so this relies on initView having run.
     */
    public final void showStartPicker() {
        startPicker.show();
    }

    private void onEndDateClick(View view) {
        showEndPicker();
    }

    /**
     * Relies on initEndPicker having run in initView.
     */
    public final void showEndPicker() {
        endPicker.show();
    }


    /**
     * Builds the calendar list in order: seven Sunday-first headers, padding blanks for the first
     * date's weekday, then one cell per date with its record count. It needs dates to be
     * non-empty, since it reads the first and last elements.
     */
    public final void buildCalendarGrid() {
        JSONObject modeObject = WemApplication.getInstance().getModesFirst5().getJSONObject(binding.slideTabLayout.getCurrentTab());
        String mode = modeObject.getString("mode");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Logs the first date and the day after the last one.
        KLog.b("===TAG===", sdf.format(dates.get(0)), sdf.format(DateUtils.addDays(dates.get(dates.size() - 1), 1)));

        List<JSONObject> _dayList = new ArrayList<>();
        List<String> _weekList = new ArrayList<>();


        // Sunday first, so each title's index is its grid column.
        String[] weeks = {"日", "一", "二", "三", "四", "五", "六"};
        for (int i = 0; i < weeks.length; i++) {
            JSONObject weekNode = new JSONObject();
            weekNode.put("title", weeks[i]);
            _dayList.add(weekNode);
            _weekList.add(weeks[i]);
        }

        // One cell per date, with the mode's record count for that day, 0 when it has none.
        JSONObject counts = new BasicChartComposer(getContext()).countRecordsByDate(dates, mode);
        for (Date date : dates) {
            JSONObject dateNode = new JSONObject();
            dateNode.put("date", date);
            dateNode.put("value", counts.getIntValue(sdf.format(date)));
            _dayList.add(dateNode);
        }

        Date todayNode = dates.get(0);
        // Locale.CHINA gives the weekday name as "星期X", and stripping "星期" leaves the title used in
        // weeks.
        SimpleDateFormat format = new SimpleDateFormat("EEEE", Locale.CHINA);
        String day = format.format(todayNode);
        day = day.replace("星期", "");
        // A first date on a Wednesday gives 三 and index 3. A name not in _weekList gives -1, and
        // then no padding is added.
        int week = _weekList.indexOf(day);

        // Pad the grid after the week header so the first date lands under its weekday
        for (int i = 0; i < week; i++) {
            // Each insert goes at index 7, right after the headers. A week of 3 puts three blanks
            // at positions 7–9, so the first date lands at 10, which is column 3 under 三.
            _dayList.add(_weekList.size(), new JSONObject());
        }

        KLog.b("===TAG===", day);

        // Replaces the adapter's list, and notifyDataSetChanged rebinds every cell.
        calendarAdapter.setData(_dayList);
        calendarAdapter.notifyDataSetChanged();
    }
}
