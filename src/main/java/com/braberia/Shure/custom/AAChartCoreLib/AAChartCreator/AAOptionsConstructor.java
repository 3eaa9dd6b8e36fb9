/*
 * Copies AAChartModel fields into a tree of option objects: chart, title, subtitle, tooltip, plot
 * options, legend, series, colours and axes. The model's chartType selects, through three separate
 * switch statements, which marker, type-specific plot options and axes are added, so one type can
 * get some parts and not others. For example, "columnrange" gets axes and its own plot options but
 * no marker. The plot-option helpers write into aaPlotOptions.e after it exists, and the axis
 * helper writes into the finished AAOptions. A null chartType throws at the first of these
 * switches.
 */
package com.braberia.Shure.custom.AAChartCoreLib.AAChartCreator;

import com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel.AAAnimation;
import com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel.AABar;
import com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel.AAChart;
import com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel.AAColumn;
import com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel.AAColumnrange;
import com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel.AADataLabels;
import com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel.AAItemStyle;
import com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel.AALabels;
import com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel.AALegend;
import com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel.AAMarker;
import com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel.AAOptions;
import com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel.AAPie;
import com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel.AAPlotOptions;
import com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel.AASeries;
import com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel.AAStyle;
import com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel.AASubtitle;
import com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel.AATitle;
import com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel.AATooltip;
import com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel.AAXAxis;
import com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel.AAYAxis;
import com.braberia.Shure.custom.AAChartCoreLib.AATools.AAColor;

/**
 * Static helpers that turn an AAChartModel into AAOptions. configureChartOptions is the entry
 * point, and configureAAPlotOptionsDataLabels, configureAAPlotOptionsMarkerStyle and
 * configureAxisContentAndStyle fill in the parts that depend on the chart type.
 */
public class AAOptionsConstructor {

    // builds the complete chart options from the model
    public static AAOptions configureChartOptions(AAChartModel model) {
        // panning is always true, and the model's zoomType is used as the pinchType.
        AAChart aaChart = new AAChart()
                .type(model.chartType)
                .inverted(model.inverted)
                .backgroundColor(model.backgroundColor)
                .pinchType(model.zoomType)
                .panning(true)
                .polar(model.polar)
                .margin(model.margin)
                // 折线图滑块滚动
                .scrollablePlotArea(model.scrollablePlotArea);

        // Title text defaults to the empty string, and the style is null unless set.
        AATitle aaTitle = new AATitle()
                .text(model.title)
                .style(model.titleStyle);

        AASubtitle aaSubtitle = new AASubtitle()
                .text(model.subtitle)
                .align(model.subtitleAlign)
                .style(model.subtitleStyle);

        // shared is fixed at true; only enabled and the value suffix come from the model.
        AATooltip aaTooltip = new AATooltip()
                .enabled(model.tooltipEnabled)
                .shared(true)
                .valueSuffix(model.tooltipValueSuffix);

        // Stacking goes on plotOptions.series, so it applies to every series regardless of chart
        // type.
        AASeries aaSeries = new AASeries()
                .stacking(model.stacking);

        AAPlotOptions aaPlotOptions = new AAPlotOptions()
                .series(aaSeries);

        // An animation entry is added only for easings other than "linear", using
        // animationDuration as its duration. A null animationType throws here.
        if (!model.animationType.equals("linear")) {
            // With the defaults, "linear" and 500, no AAAnimation is made; any other easing string
            // adds one whose duration is 500 unless animationDuration was changed.
            aaPlotOptions.e.animation(new AAAnimation()
                    .easing(model.animationType)
                    .duration(model.animationDuration));
        }

        // Both helpers write into aaPlotOptions.e, so they must run after series(aaSeries) above.
        // configureAAPlotOptionsMarkerStyle sets the marker and configureAAPlotOptionsDataLabels sets
        // the data labels, and neither reads what the other writes.
        configureAAPlotOptionsMarkerStyle(model, aaPlotOptions);
        configureAAPlotOptionsDataLabels(aaPlotOptions, model);

        // Legend item text takes axesTextColor, which is null unless set.
        AALegend aaLegend = new AALegend()
                .enabled(model.legendEnabled)
                .itemStyle(new AAItemStyle().color(model.axesTextColor));

        // series and colorsTheme are passed as given; nothing here checks their length or
        // contents.
        AAOptions aaOptions = new AAOptions()
                .chart(aaChart)
                .title(aaTitle)
                .subtitle(aaSubtitle)
                .tooltip(aaTooltip)
                .plotOptions(aaPlotOptions)
                .legend(aaLegend)
                .series(model.series)
                .colors(model.colorsTheme)
                .touchEventEnabled(model.touchEventEnabled);
        // Axes are attached to the finished options. Types outside the list in
        // configureAxisContentAndStyle, such as "pie", get no axes at all.
        configureAxisContentAndStyle(aaOptions, model);

        return aaOptions;
    }

    // data labels and the plot options specific to the chart type
    public static void configureAAPlotOptionsDataLabels(AAPlotOptions aaPlotOptions, AAChartModel model) {
        // Every chart type gets a data-labels object; the switch below only adds extra plot
        // options for column, bar, pie and columnrange, and other types fall through with none.
        String chartType = model.chartType;
        AADataLabels aaDataLabels = new AADataLabels()
                .enabled(model.dataLabelsEnabled);
        // dataLabelsEnabled must be non-null because it is unboxed here. The style
        // dataLabelsStyle is applied only when labels are enabled.
        if (model.dataLabelsEnabled) {
            aaDataLabels.style(model.dataLabelsStyle);
        }
        switch (chartType) {
            case "column":
                // Border width is fixed at 0 while the radius follows the model, which the
                // constructor sets to 0.
                AAColumn aaColumn = new AAColumn()
                        .borderWidth(0f)
                        .borderRadius(model.borderRadius);
                // When polar is true, columns also get pointPadding(0f) and groupPadding(0.005f). The
                // bar branch below does the same.
                if (model.polar) {
                    aaColumn.pointPadding(0f).groupPadding(0.005f);
                }
                aaPlotOptions.column(aaColumn);
                break;
            case "bar":
                AABar aaBar = new AABar()
                        .borderWidth(0f)
                        .borderRadius(model.borderRadius);
                if (model.polar) {
                    aaBar.pointPadding(0f).groupPadding(0.005f);
                }
                aaPlotOptions.bar(aaBar);
                break;
            case "pie":
                // All three pie settings are fixed and do not read the model.
                AAPie aaPie = new AAPie()
                        .allowPointSelect(true)
                        .cursor("pointer")
                        .showInLegend(true);
                if (model.dataLabelsEnabled) {
                    // The format is set only when labels are on, so a pie with labels off carries
                    // no format string.
                    aaDataLabels.format("<b>{point.name}</b>: {point.percentage:.1f} %");
                }
                aaPlotOptions.pie(aaPie);
                break;
            case "columnrange":
                // Unlike column and bar, columnrange ignores model.borderRadius and polar and
                // always uses radius and width 0.
                AAColumnrange aaColumnrange = new AAColumnrange()
                        .borderRadius(0f)
                        .borderWidth(0f);
                aaPlotOptions.columnrange(aaColumnrange);
                break;
        }
        // Attached after the switch, so even a type with no case, such as "line", still gets the
        // data-labels setting.
        aaPlotOptions.e.dataLabels(aaDataLabels);
    }

    // marker options for line-like chart types
    public static void configureAAPlotOptionsMarkerStyle(AAChartModel model, AAPlotOptions aaPlotOptions) {
        String chartType = model.chartType;

        // Only these eight types get a marker; column, bar, pie and any other type leave the
        // marker unset.
        switch (chartType) {
            case "line":
            case "area":
            case "spline":
            case "polygon":
            case "areaspline":
            case "scatter":
            case "arearange":
            case "areasplinerange":
                // The radius is 6 from the model constructor unless changed; the symbol stays null
                // unless set.
                AAMarker marker = new AAMarker()
                        .radius(model.markerRadius)
                        .symbol(model.markerSymbol);

                // innerBlank uses AAColor.whiteColor and an empty string. borderBlank reuses the
                // backgroundColor.
                if (model.markerSymbolStyle.equals("innerBlank")) {
                    // Both styles draw an outline 2 wide; only innerBlank sets a fill, and any
                    // other markerSymbolStyle leaves the outline and fill unset.
                    marker
                            .fillColor(AAColor.whiteColor)
                            .lineWidth(2f)
                            .lineColor("");
                } else if (model.markerSymbolStyle.equals("borderBlank")) {
                    marker
                            .lineWidth(2f)
                            .lineColor(model.backgroundColor);
                }
                aaPlotOptions.e.marker(marker);
                break;
        }
    }

    // x and y axis options; gauge charts get no x axis
    public static void configureAxisContentAndStyle(AAOptions aaOptions, AAChartModel model) {
        String chartType = model.chartType;

        // Fifteen types share one branch; gauge is among them and so gets a y axis, but the check
        // below skips its x axis.
        switch (chartType) {
            case "line":
            case "column":
            case "bar":
            case "area":
            case "spline":
            case "polygon":
            case "areaspline":
            case "scatter":
            case "columnrange":
            case "arearange":
            case "boxplot":
            case "gauge":
            case "areasplinerange":
            case "waterfall":
            case "bubble":
                if (!chartType.equals("gauge")) {
                    Boolean xAxisLabelsEnabled = model.xAxisLabelsEnabled;
                    // With labels on, the label style takes axesTextColor; with labels off no
                    // style is set at all.
                    AALabels aaXAxisLabels = new AALabels()
                            .enabled(xAxisLabelsEnabled);
                    // xAxisLabelsEnabled must be non-null; it is unboxed here.
                    if (xAxisLabelsEnabled) {
                        aaXAxisLabels.style(new AAStyle()
                                .color(model.axesTextColor));
                    }

                    // Only the x axis gets categories and tickInterval; visible stays null unless
                    // the model sets it.
                    AAXAxis aaxAxis = new AAXAxis()
                            .labels(aaXAxisLabels)
                            .reversed(model.xAxisReversed)
                            .gridLineWidth(model.xAxisGridLineWidth)
                            .categories(model.categories)
                            .visible(model.xAxisVisible)
                            .tickInterval(model.xAxisTickInterval);
                    aaOptions.xAxis(aaxAxis);
                }

                Boolean yAxisLabelsEnabled = model.yAxisLabelsEnabled;
                // enabled is set from the field itself while the local copy drives the style
                // check; both hold the same value.
                AALabels aaYAxisLabels = new AALabels()
                        .enabled(model.yAxisLabelsEnabled);
                // yAxisLabelsEnabled must be non-null; it is unboxed here.
                if (yAxisLabelsEnabled) {
                    aaYAxisLabels.style(new AAStyle()
                            .color(model.axesTextColor));
                }

                // The y-axis title always exists, even with the default empty yAxisTitle, and its
                // text colour follows axesTextColor. min, max, allowDecimals, lineWidth and
                // visible pass through as given, null included.
                AAYAxis aayAxis = new AAYAxis()
                        .labels(aaYAxisLabels)
                        .min(model.yAxisMin)
                        .max(model.yAxisMax)
                        .allowDecimals(model.yAxisAllowDecimals)
                        .reversed(model.yAxisReversed)
                        .gridLineWidth(model.yAxisGridLineWidth)
                        .title(new AATitle()
                                .text(model.yAxisTitle)
                                .style(new AAStyle()
                                        .color(model.axesTextColor)))
                        .lineWidth(model.yAxisLineWidth)
                        .visible(model.yAxisVisible);

                aaOptions
                        .yAxis(aayAxis);
                break;
        }
    }
}
