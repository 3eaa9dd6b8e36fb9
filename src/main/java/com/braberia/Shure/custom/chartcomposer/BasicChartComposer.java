/*
 * Turns saved TBreakRecord rows for a list of days into AAChartModel objects: a pie of record
 * counts per mode, a column of one mode's count per day, and a spline of per-level daily seconds
 * for one mode. Each builder first calls loadRecords, which blocks until RecordHelper hands back
 * the records for the whole range. Intermediate results sit in fastjson JSONObjects keyed by mode,
 * date or level before being copied into AADataElement or AASeriesElement arrays. Mode titles,
 * color positions and level names come from the mode config array held by WemApplication.
 * loadDateAry must not be empty, since every builder reads its first and last element.
 */
package com.braberia.Shure.custom.chartcomposer;

import android.content.Context;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.braberia.Shure.base.WemApplication;
import com.braberia.Shure.custom.AAChartCoreLib.AAChartCreator.AAChartModel;
import com.braberia.Shure.custom.AAChartCoreLib.AAChartCreator.AASeriesElement;
import com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel.AADataElement;
import com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel.AADataLabels;
import com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel.AAPie;
import com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel.AAStyle;
import com.braberia.Shure.db.RecordHelper;
import com.braberia.Shure.db.TBreakRecord;
import com.braberia.Shure.utils.DateUtils;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.ScreenUtils;
import com.socks.library.KLog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

/**
 * Builds the pie, column and spline chart models. context must be set before any build, which
 * loads the records through it; buildPieChartModel also reads the screen width from it.
 */
public class BasicChartComposer {
    public Context context;

    public BasicChartComposer() {
    }

    public BasicChartComposer(Context context) {
        this.context = context;
    }


    /**
     * Groups every loaded record by mode and makes one slice per mode, with y set to that mode's
     * record count, so the pie shows each mode's share of records rather than of time.
     */
    public AAChartModel buildPieChartModel(List<Date> loadDateAry) {
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Logs the range handed to loadRecords: the first day and the day after the last day.
        KLog.b("===TAG===", sdf.format(loadDateAry.get(0)), sdf.format(DateUtils.addDays(loadDateAry.get(loadDateAry.size() - 1), 1)));
        List<TBreakRecord> records = loadRecords(loadDateAry);
        JSONObject result = new JSONObject();
        // A color is chosen by the mode's position in the mode config, so a mode found at position
        // ten or later would index past this array and throw.
        String[] colors = {"#ffda6d", "#ff5875", "#55c0fb", "#1e90ff", "#006d4c", "#814468", "#417896", "#a98ab2", "#e07b39", "#5c6bc0"};
        //根据点数位type指定的编号，去模式首次列表获取，模式名称
        JSONArray modes = WemApplication.getInstance().getModeConfig();
        // Collectors.groupingBy throws NullPointerException if any record's getMode returns null.
        records.stream().collect(Collectors.groupingBy(TBreakRecord::getMode, Collectors.toList())).forEach((mode, lists) -> putModeSummary(modes, colors, result, mode, lists));
        KLog.a("===TAG======");
        KLog.a(result.toJSONString());

        //构建图表数据
        List<AADataElement> patients = new ArrayList<>();
        // Slices come out in the key order of result, not in config order.
        for (String key : result.keySet()) {
            JSONObject modeObj = result.getJSONObject(key);
            AADataElement patient = new AADataElement();
            patient.name(modeObj.getString("title")).y(modeObj.getInteger("size")).color(modeObj.getString("color"));
            patients.add(patient);
        }

        // The pie size is a third of the screen width times 0.52; for a 1080-pixel screen, 1080 /
        // 3 * 0.52 = 187.2, which is cast to 187.
        AAChartModel aaChartModel = new AAChartModel()
                .chartType("pie")
                .backgroundColor("#f6f6f6")
                .axesTextColor("#646464")
                .dataLabelsEnabled(true)
                .yAxisTitle("℃")
                .series(new AAPie[]{
                        new AAPie()
                                .name("模式")
                                .innerSize("40%")
                                .size((int) (ScreenUtils.getScreenWidth(context) / 3 * 0.52))
                                .dataLabels(new AADataLabels()
                                        .enabled(true)
                                        .useHTML(true)
                                        .format("<b>{point.name}</b>: <br> {point.percentage:.2f} %"))
                                .data(patients.toArray())});
        return aaChartModel;
    }

    /**
     * Looks up the mode's position in modes with a linear scan and stores the color, title and
     * count under the mode key in result.
     */
    public static void putModeSummary(JSONArray modes, String[] colors, JSONObject result, String mode, List<TBreakRecord> lists) {
        JSONObject modeRecords = new JSONObject();
        // If no config entry matches, index stays 0, so an unknown mode takes the first entry's
        // name and "#ffda6d". Two unknown modes would then give two slices with the same title.
        int index = 0;
        for (int i = 0; i < modes.size(); i++) {
            if (modes.getJSONObject(i).getString("mode").equals(mode)) {
                index = i;
                break;
            }
        }
        String modeName = modes.getJSONObject(index).getString("name");
        modeRecords.put("color", colors[index]);
        modeRecords.put("title", modeName);
        modeRecords.put("size", lists.size());
        result.put(mode, modeRecords);
    }

    /**
     * The records saved from the first day of loadDateAry through its last day. The query runs on
     * RecordHelper's thread, off the main thread as Room requires, and is awaited here.
     */
    public List<TBreakRecord> loadRecords(List<Date> loadDateAry) {
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        CompletableFuture<List<TBreakRecord>> records = new CompletableFuture<>();
        // The upper bound is the day after the last date, so for days D1 to D7 the query gets D1
        // and D8.
        new RecordHelper(context).getRecordsBetweenDates(sdf.format(loadDateAry.get(0)), sdf.format(DateUtils.addDays(loadDateAry.get(loadDateAry.size() - 1), 1)), records::complete);
        // join blocks the calling thread until the callback completes the future; it would wait
        // forever if getRecordsBetweenDates never called back.
        return records.join();
    }

    /**
     * The mode's record count per yyyy-MM-dd day within loadDateAry. A day without records has no
     * key.
     */
    public JSONObject countRecordsByDate(List<Date> loadDateAry, String mode) {
        JSONObject result = new JSONObject();
        loadRecords(loadDateAry).stream().filter(record -> mode.equals(record.getMode()))
                .collect(Collectors.groupingBy(TBreakRecord::getDate, Collectors.counting()))
                .forEach((date, count) -> result.put(date, count.intValue()));
        return result;
    }

    /**
     * Makes one column per entry of loadDateAry, in list order, holding the mode's record count
     * for that day. A day with three records gives y 3, color "#00c004" and label "3次"; a day with
     * none gives 0 in "#e00200".
     */
    public AAChartModel buildColumnChartModel(List<Date> loadDateAry, String mode) {
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        KLog.b("===TAG===", sdf.format(loadDateAry.get(0)), sdf.format(DateUtils.addDays(loadDateAry.get(loadDateAry.size() - 1), 1)));
        JSONObject result = countRecordsByDate(loadDateAry, mode);
        List<AADataElement> patients = new ArrayList<>();
        for (int i = 0; i < loadDateAry.size(); i++) {
            String time = sdf.format(loadDateAry.get(i));
            int times = 0;
            // Days without records have no key, and unboxing a missing Integer would throw, so the
            // count stays 0 for them.
            if (result.containsKey(time)) {
                times = result.getInteger(time);
            }
            AADataElement patient = new AADataElement()
                    .y(times).color(times == 0 ? "#e00200" : "#00c004")
                    .dataLabels(new AADataLabels()
                            .format(times + "次")
                            .style(new AAStyle().color(times == 0 ? "#e00200" : "#00c004").fontSize(8)));
            patients.add(patient);
        }


        AAChartModel aaChartModel = new AAChartModel()
                .dataLabelsEnabled(true)
                .yAxisGridLineWidth(1)
                .touchEventEnabled(true)
                .backgroundColor("#f6f6f6")
                .axesTextColor("#646464")
                .chartType("column")
                .legendEnabled(false)
                .animationType("easeOutCubic")
                .series(new AASeriesElement[]{
                        new AASeriesElement()
                                .name("每日次数")
                                .lineWidth(2)
                                .data(patients.toArray()),
                });
        return aaChartModel;
    }

    /**
     * Keeps only the given mode's records and makes one spline series per level that has records.
     * Each point is the getSecond value of one record for that day, or 0 if there is none. level
     * does not filter: 0 takes each day's earliest record by getTime, and any other value takes
     * its latest.
     */
    public AAChartModel buildSplineChartModel(List<Date> loadDateAry, String mode, int level) {
        List<AASeriesElement> captains = new ArrayList<>();
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        KLog.b("===TAG===", sdf.format(loadDateAry.get(0)), sdf.format(DateUtils.addDays(loadDateAry.get(loadDateAry.size() - 1), 1)));
        List<TBreakRecord> records = loadRecords(loadDateAry).stream().filter(record -> mode.equals(record.getMode())).collect(Collectors.toList());
        JSONObject result = new JSONObject();
        //构造模式的档次集合
        records.stream().collect(Collectors.groupingBy(TBreakRecord::getLevel, Collectors.toList())).forEach((levels, lists) -> collectDailyRecords(level, result, levels, lists));
        KLog.a("===TAG======");
        KLog.a(result.toJSONString());
        // Levels with no records in the range get no series, so the four theme colors go to
        // whichever series exist, in key order.
        for (String key : result.keySet()) {
            //对应档次每日时长集合
            List<Integer> times = new ArrayList<>();
            JSONArray levelRecords = result.getJSONArray(key);
            for (int i = 0; i < loadDateAry.size(); i++) {
                String time = sdf.format(loadDateAry.get(i));
                int secs = 0;
                if (!MatchUtils.isEmptyList(levelRecords)) {
                    // addBoundaryRecord leaves one record per date, so at most one entry matches.
                    // If several did match, the last one would win.
                    for (int j = 0; j < levelRecords.size(); j++) {
                        // The cast holds because collectDailyRecords fills these arrays with
                        // TBreakRecord objects, not parsed JSON.
                        TBreakRecord breakRecord = (TBreakRecord) levelRecords.get(j);
                        if (breakRecord.getDate().equals(time)) {
                            secs = breakRecord.getSecond();
                        }
                    }
                }
                times.add(secs);
            }
            String levelName = "";
            //模式编号+档次编号
            JSONArray modes = WemApplication.getInstance().getModeConfig();
            for (int i = 0; i < modes.size(); i++) {
                if (modes.getJSONObject(i).getString("mode").equals(mode)) {
                    // The level key must parse as an integer and index into this mode's levels
                    // array; a non-numeric key throws NumberFormatException. If the mode is not in
                    // the config, the series name stays "".
                    levelName = modes.getJSONObject(i).getJSONArray("levels").getString(Integer.parseInt(key));
                    break;
                }
            }
            AASeriesElement captain = new AASeriesElement()
                    .name(levelName)
                    .lineWidth(2)
                    .data(times.toArray());
            captains.add(captain);
        }
        AAChartModel aaChartModel = new AAChartModel()
                .dataLabelsEnabled(false)
                .yAxisGridLineWidth(1)
                .touchEventEnabled(true)
                .colorsTheme(new String[]{"#1e90ff", "#ef476f", "#ffd066", "#04d69f"})
                .backgroundColor("#f6f6f6")
                .axesTextColor("#646464")
                .chartType("spline")
                .legendEnabled(false)
                .markerRadius(3)
                .markerSymbol("circle")
                .markerSymbolStyle("innerBlank")
                .animationType("swingFromTo")
                .series(captains.toArray());
        return aaChartModel;
    }

    /**
     * Groups one level's records by date and appends that day's chosen record to an array stored
     * under the level key. The array follows map iteration order, not date order; the spline
     * builder matches by date, so order does not matter.
     */
    private void collectDailyRecords(int level, JSONObject result, String levels, List<TBreakRecord> lists) {
        JSONArray records = new JSONArray();
            //按日期分组处理
        lists.stream().collect(Collectors.groupingBy(TBreakRecord::getDate, Collectors.toList()))
                .forEach((s, list) -> addBoundaryRecord(level, records, s, list));
        result.put(levels, records);
    }

    /**
     * Sorts the day's records in place by getTime, ascending. With level 0 it appends the first
     * record, otherwise the last; on a one-record day both are the same record.
     */
    private void addBoundaryRecord(int level, JSONArray records, String s, List<TBreakRecord> list) {
            //按时间排序后取当天首条或末条记录
            list.sort(new Comparator<TBreakRecord>() {
                @Override
                public int compare(TBreakRecord o1, TBreakRecord o2) {
                    return o1.getTime().compareTo(o2.getTime());
                }
            });
            TBreakRecord maxRecord = list.get(0);
            if (level == 0) {
                records.add(list.get(0));
            } else {
                records.add(list.get(list.size() - 1));
            }

    }

}
